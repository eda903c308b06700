/*
 * Root component of the app's dependency graph. It holds the application context module and one
 * provider per singleton binding, each paired with an id that SingletonProviders.create or
 * SwitchingProvider uses to pick what to build. ScopeComponent, ActivityComponent, BindingFactory
 * and ComponentProvider read its providers and its applicationContext(), consentManager() and
 * sharedPref() helpers. retainedComponentBuilder gives Hilt the builder that creates a
 * ScopeComponent over this component, and injectAppClass fills the application object's fields.
 */
package app.di;

import android.content.Context;
import app.billing.ConsentManager;
import app.weather.WeatherStore;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.base.AppClass;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppComponent implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
    /**
     * Lets the anonymous builder in retainedComponentBuilder pass this component on, since inside
     * that class this names the builder.
     */
    public final AppComponent selfRef = this;
    /**
     * Supplies the Context for every binding here and in BindingFactory.
     */
    public final ApplicationContextModule applicationContextModule;
    /**
     * Each provider field below is assigned once in the constructor with a numeric id; callers
     * such as BindingFactory cast the Object result to the type they expect.
     */
    public final Provider<Object> connectivityManagerProvider;
    public final Provider<Object> internetControllerProvider;
    public final Provider<Object> appOpenManagerProvider;
    public final Provider<Object> interstitialManagerProvider;
    public final Provider<Object> fusedLocationClientProvider;
    public final Provider<Object> locationRequestProvider;
    public final Provider<Object> geocoderProvider;
    public final Provider<Object> locationRepositoryProvider;
    public final Provider<Object> mapControllerProvider;
    public final Provider<Object> interstitialAdManagerProvider;
    public final Provider<Object> requestManagerProvider;
    public final Provider<Object> nativeAdControllerProvider;
    public final Provider<Object> nativeAdPreloaderProvider;
    public final Provider<Object> remoteConfigLoaderProvider;
    public final Provider<Object> coroutineScopeProvider;
    public final Provider<Object> routeTrackerProvider;
    public final Provider<Object> billingManagerProvider;
    public final Provider<Object> featureLoaderProvider;
    public final Provider<Object> appOpenAdManagerProvider;
    public final Provider<Object> roomDatabaseProvider;
    public final Provider<Object> placeDaoProvider;
    public final Provider<Object> areaRepositoryProvider;
    public final Provider<Object> fusedOrientationClientProvider;
    public final Provider<Object> orientationRequestProvider;
    public final Provider<Object> sensorManagerProvider;
    public final Provider<Object> routeDaoProvider;
    public final Provider<Object> routeRepositoryProvider;
    public final Provider<Object> toolkitProvider;
    public final Provider<Object> featureHelperProvider;
    public final Provider<Object> featureStoreProvider;
    public final Provider<Object> featureRepositoryProvider;
    public final Provider<Object> searchDaoProvider;
    public final Provider<Object> searchRepositoryProvider;

    /**
     * Ids are not in field order; for example locationRepositoryProvider takes 5 after
     * geocoderProvider takes 8, and roomDatabaseProvider takes 21 before placeDaoProvider takes 20.
     * Each id belongs to its field, so keep the pair together when reordering lines.
     */
    public AppComponent(ApplicationContextModule contextModule) {
        this.applicationContextModule = contextModule;
        // SingletonProviders resolves ids 0 to 24, and its code decides what each id builds and
        // whether the value is kept. For example, id 21 yields the value behind
        // roomDatabaseProvider.
        this.connectivityManagerProvider = SingletonProviders.create(this, 2);
        this.internetControllerProvider = SingletonProviders.create(this, 1);
        this.appOpenManagerProvider = SingletonProviders.create(this, 0);
        this.interstitialManagerProvider = SingletonProviders.create(this, 3);
        this.fusedLocationClientProvider = SingletonProviders.create(this, 6);
        this.locationRequestProvider = SingletonProviders.create(this, 7);
        this.geocoderProvider = SingletonProviders.create(this, 8);
        this.locationRepositoryProvider = SingletonProviders.create(this, 5);
        this.mapControllerProvider = SingletonProviders.create(this, 4);
        this.interstitialAdManagerProvider = SingletonProviders.create(this, 9);
        this.requestManagerProvider = SingletonProviders.create(this, 10);
        this.nativeAdControllerProvider = SingletonProviders.create(this, 11);
        this.nativeAdPreloaderProvider = SingletonProviders.create(this, 12);
        this.remoteConfigLoaderProvider = SingletonProviders.create(this, 13);
        this.coroutineScopeProvider = SingletonProviders.create(this, 15);
        this.routeTrackerProvider = SingletonProviders.create(this, 14);
        this.billingManagerProvider = SingletonProviders.create(this, 16);
        this.featureLoaderProvider = SingletonProviders.create(this, 17);
        this.appOpenAdManagerProvider = SingletonProviders.create(this, 18);
        this.roomDatabaseProvider = SingletonProviders.create(this, 21);
        this.placeDaoProvider = SingletonProviders.create(this, 20);
        this.areaRepositoryProvider = SingletonProviders.create(this, 19);
        this.fusedOrientationClientProvider = SingletonProviders.create(this, 22);
        this.orientationRequestProvider = SingletonProviders.create(this, 23);
        this.sensorManagerProvider = SingletonProviders.create(this, 24);
        // Ids 25 to 32 go through SwitchingProvider wrapped by DoubleCheck.provider rather than
        // SingletonProviders.create; they never overlap ids 0 to 24.
        this.routeDaoProvider = DoubleCheck.provider(new SwitchingProvider(this, 26));
        this.routeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 25));
        this.toolkitProvider = DoubleCheck.provider(new SwitchingProvider(this, 27));
        this.featureHelperProvider = DoubleCheck.provider(new SwitchingProvider(this, 28));
        this.featureStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 30));
        this.featureRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 29));
        this.searchDaoProvider = DoubleCheck.provider(new SwitchingProvider(this, 32));
        this.searchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 31));
    }

    /**
     * The application context every binding is built on.
     */
    public final Context applicationContext() {
        // Delegates to Hilt's factory, which returns the context held by the module given to the
        // constructor, so every call yields that same context object.
        return ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule);
    }

    /**
     * Not cached: each call builds a new ConsentManager on the application context.
     */
    public final ConsentManager consentManager() {
        return new ConsentManager(applicationContext());
    }

    /**
     * Not cached: each call builds a new WeatherStore; all of them share the "WEATHER" preferences.
     */
    public final WeatherStore sharedPref() {
        // Callers such as injectAppClass, ComponentProvider and BindingFactory kinds 3 and 10 each
        // get a separate instance from their own call.
        return new WeatherStore(applicationContext());
    }

    /**
     * Fills the application's injected fields.
     */
    public final void injectAppClass(AppClass app) {
        // The app's appComponent field receives a fresh WeatherStore, and its settingsStore field
        // receives the value from id 0's provider. The cast throws ClassCastException if that
        // provider yields something other than an AppOpenManager.
        app.appComponent = sharedPref();
        app.settingsStore = (app.ads.AppOpenManager) appOpenManagerProvider.get();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new builder on each call. It keeps no state, so every build() creates a new
        // ScopeComponent over this same AppComponent.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // Only rejects a null holder with a NullPointerException; the holder is then
                // dropped and build() does not use it.
                Preconditions.checkNotNull(holder);
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return new ScopeComponent(selfRef);
            }
        };
    }

    /**
     * No binding turns the fragment getContext fix off.
     */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }
}
