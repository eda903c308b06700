/*
 * Acts as a Kotlin suspend lambda that receives a Boolean; when it is true, the lambda sets the
 * premium activity's result and finishes it, and when it is false it does nothing. create stores
 * the unboxed flag in a new instance, and invoke runs that instance's body at once.
 */
package app.handlers;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.PremiumActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

public final class PremiumResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {

   public boolean finished;
   public final PremiumActivity activity;

   public PremiumResultCollector(PremiumActivity activity, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      PremiumResultCollector collector = new PremiumResultCollector(activity, continuation);
      // Unboxing assumes a non-null Boolean; a null value would throw a NullPointerException here.
      collector.finished = ((Boolean) obj).booleanValue();
      return collector;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      PremiumResultCollector collector = (PremiumResultCollector) create(obj, (Continuation) obj2);
      Unit unit = Unit.INSTANCE;
      collector.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      ResultKt.throwOnFailure(obj);
      if (finished) {
         int defaultValue = PremiumActivity.DEFAULT_VALUE;
         PremiumActivity premiumActivity = activity;
         // -1 is Activity.RESULT_OK, so the launching screen receives an OK result before this
         // activity finishes.
         premiumActivity.setResult(-1);
         premiumActivity.finish();
      }
      return Unit.INSTANCE;
   }
}
