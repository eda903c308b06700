/*
 * Coroutine body that initialises Google Mobile Ads with the captured context and then starts
 * AppLovinInitTask for the same activity. The order is fixed: AppLovin's coroutine is launched
 * only after MobileAds.initialize returns or throws.
 */
package app.di;

import android.content.Context;
import com.google.android.gms.ads.MobileAds;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MobileAdsInitTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final InjectedActivity $activity;

    public MobileAdsInitTask(Context context, InjectedActivity injectedActivity, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$activity = injectedActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MobileAdsInitTask(this.$context, this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MobileAdsInitTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(obj);
        try {
            // Any exception is dropped so that the AppLovin setup below still runs.
            MobileAds.initialize(this.$context);
        } catch (Exception unused) {
        }
        InjectedActivity activity = this.$activity;
        // A single-entry list, passed on as AppLovin's test device ids.
        List<String> list = CollectionsKt.listOf("");
        // AppLovin is initialised afterwards in its own coroutine
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppLovinInitTask(activity, list, null));
        return unit;
    }
}
