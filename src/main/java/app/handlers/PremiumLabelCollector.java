/*
 * Acts as a Kotlin suspend lambda that takes each PurchasePriceModel handed to it and writes its
 * price, followed by " Only", into the premium screen's price text. create makes a fresh instance
 * that shares the binding and holds the item. invoke builds that instance and runs its body once,
 * and invokeSuspend does the text update.
 */
package app.handlers;

import app.billing.PurchasePriceModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import databinding.PremiumBinding;
import kotlin.ResultKt;
import kotlin.Unit;

import com.google.android.material.textview.MaterialTextView;

public final class PremiumLabelCollector extends SuspendLambda implements Function2<Object, Object, Object> {

   public Object item;
   public final PremiumBinding binding;

   public PremiumLabelCollector(PremiumBinding premiumBinding, Continuation continuation) {
      super(2, continuation);
      binding = premiumBinding;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      PremiumLabelCollector collector = new PremiumLabelCollector(binding, continuation);
      collector.item = obj;
      return collector;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      PurchasePriceModel purchasePriceModel = (PurchasePriceModel) obj;
      // A new instance is made on each call, so the item field of this instance is never
      // overwritten.
      PremiumLabelCollector collector = (PremiumLabelCollector) create(purchasePriceModel, (Continuation) obj2);
      Unit unit = Unit.INSTANCE;
      collector.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      // Rethrows if the resumed value carries a failure, before the view is touched.
      ResultKt.throwOnFailure(obj);
      PurchasePriceModel purchasePriceModel = (PurchasePriceModel) item;
      PremiumBinding binding = this.binding;
      MaterialTextView materialTextView = (MaterialTextView) binding.priceText;
      // A price of "$4.99", for example, is shown as "$4.99 Only".
      materialTextView.setText(purchasePriceModel.getPrice() + " Only");
      return Unit.INSTANCE;
   }
}
