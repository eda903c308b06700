package app.handlers;

import app.billing.PurchasePriceModel;
import app.coroutines.Continuation2;
import app.coroutines.internal.SuspendLambda;
import app.functions.Function2;
import app.premium.PremiumBinding;
import app.runtime.ResultKt;
import app.runtime.Unit;

import com.google.android.material.textview.MaterialTextView;

/**
 * Coroutine block that writes each collected price into the premium price label.
 */
public final class PremiumLabelCollector extends SuspendLambda implements Function2 {

   public Object item;
   public final PremiumBinding binding;

   public PremiumLabelCollector(PremiumBinding premiumBinding, Continuation2 continuation) {
      super(2, continuation);
      binding = premiumBinding;
   }

   @Override
   public final Continuation2 create(Object obj, Continuation2 continuation) {
      PremiumLabelCollector collector = new PremiumLabelCollector(binding, continuation);
      // The collected value is stored on the new instance, and invokeSuspend reads it from there,
      // not from its own argument.
      collector.item = obj;
      return collector;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      PurchasePriceModel purchasePriceModel = (PurchasePriceModel) obj;
      PremiumLabelCollector collector = (PremiumLabelCollector) create(purchasePriceModel, (Continuation2) obj2);
      Unit unit = Unit.INSTANCE;
      // The body never suspends, so it runs to completion within this call and invoke always
      // returns Unit.
      collector.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      ResultKt.throwOnFailure(obj);
      PurchasePriceModel purchasePriceModel = (PurchasePriceModel) item;
      PremiumBinding binding = this.binding;
      MaterialTextView materialTextView = (MaterialTextView) binding.priceText;
      // For example, a price of "$4.99" is shown as "$4.99 Only".
      materialTextView.setText(purchasePriceModel.price + " Only");
      return Unit.INSTANCE;
   }
}
