package app.di;

import H8.F_2;
import H8.O;
import android.content.Context;
import com.google.android.gms.ads.MobileAds;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that sets up Google Mobile Ads, then starts AppLovin setup.
 */
public final class MobileAdsInitTask extends SuspendLambda implements Function2 {
    public final Context $context;
    public final InjectedActivity $activity;

    /**
     * The context is used only for Mobile Ads; the activity is handed on to the AppLovin task.
     */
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
        h8.a_2.f(obj);
        // Failures are swallowed so the AppLovin launch below still runs even if Mobile Ads setup
        // throws.
        try {
            MobileAds.initialize(this.$context);
        } catch (Exception unused) {
        }
        int flags = InjectedActivity.flags;
        InjectedActivity activity = this.$activity;
        // This list becomes the AppLovin test device IDs.
        List list = a.a_2.t("");
        O8.e_2 dispatcher = O.a;
        // AppLovin is initialised afterwards in its own coroutine
        F_2.x(F_2.c(O8.d_2.b), null, null, new AppLovinInitTask(activity, list, null), 3);
        return unit;
    }
}
