/*
 * Coroutine body that initialises the AppLovin SDK with the "max" mediation provider and the given
 * test device ids, using the activity's context. MobileAdsInitTask launches it after the Google
 * Mobile Ads setup.
 */
package app.di;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AppLovinInitTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InjectedActivity $app;
    public final List<String> $testDeviceIds;

    public AppLovinInitTask(InjectedActivity injectedActivity, List<String> list, Continuation continuation) {
        super(2, continuation);
        this.$app = injectedActivity;
        this.$testDeviceIds = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh task with the same captured values and the given continuation, which the
        // coroutine machinery needs for each start.
        return new AppLovinInitTask(this.$app, this.$testDeviceIds, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AppLovinInitTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Rethrows if resumed with a failure. The body has no suspension point, so it finishes
        // within this one call.
        ResultKt.throwOnFailure(obj);
        try {
            AppLovinSdkInitializationConfiguration configuration = AppLovinSdkInitializationConfiguration.builder("", this.$app.getActivityContext()).setMediationProvider("max").setTestDeviceAdvertisingIds(this.$testDeviceIds).build();
            // The completion callback is empty, and any exception from building the configuration
            // or initialising is dropped.
            AppLovinSdk.getInstance(this.$app.getActivityContext()).initialize(configuration, sdkConfiguration -> { });
        } catch (Exception unused) {
        }
        return unit;
    }
}
