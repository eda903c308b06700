package app.di;

import android.content.Context;
import app.billing.ConsentManager;
import app.weather.WeatherStore;

/**
 * Root component: every provider field is built once, in the constructor, from an integer id.
 */
public final class AppComponent implements AppInjector, r7.a_2, u7.c_2, u7.h_2, w7.a_2 {
    public final AppComponent selfRef = this;
    /**
     * The b field of this holder supplies the Context for every binding here and in
     * BindingFactory.
     */
    public final a2.e_2 contextHolder;
    public final x7.c_2 orientationFactory;
    public final x7.c_2 sensorFactory;
    public final x7.c_2 placeFactory;
    public final x7.c_2 cameraFactory;
    public final x7.c_2 weatherFactory;
    public final x7.c_2 currencyFactory;
    public final x7.c_2 translatorFactory;
    public final x7.c_2 repository;
    public final x7.c_2 navigationFactory;
    public final x7.c_2 parkingFactory;
    public final x7.c_2 nearbyFactory;
    public final x7.c_2 speedFactory;
    public final x7.c_2 compassFactory;
    public final x7.c_2 timeFactory;
    public final x7.c_2 coroutineScope;
    public final x7.c_2 areaFactory;
    public final x7.c_2 historyFactory;
    public final x7.c_2 languageFactory;
    public final x7.c_2 premiumFactory;
    public final x7.c_2 standardCodeFactory;
    public final x7.c_2 voiceFactory;
    public final x7.c_2 sensorSource;
    public final x7.c_2 fusedOrientationClient;
    public final x7.c_2 orientationRequest;
    public final x7.c_2 sensorManager;
    public final x7.c_2 sessionFactory;
    public final x7.c_2 gpsSource;
    public final x7.c_2 storage;
    public final x7.c_2 routeStore;
    public final x7.c_2 geocoderFactory;
    public final x7.c_2 placeSource;
    public final x7.c_2 mapFactory;
    public final x7.c_2 settingsSource;

    /**
     * Ids are not in field order; for example repository takes 5 after translatorFactory takes 8,
     * and standardCodeFactory takes 21 before voiceFactory takes 20. Each id belongs to its field,
     * so keep the pair together when reordering lines.
     */
    public AppComponent(a2.e_2 contextModule) {
        this.contextHolder = contextModule;
        this.orientationFactory = SingletonProviders.create(this, 2);
        this.sensorFactory = SingletonProviders.create(this, 1);
        this.placeFactory = SingletonProviders.create(this, 0);
        this.cameraFactory = SingletonProviders.create(this, 3);
        this.weatherFactory = SingletonProviders.create(this, 6);
        this.currencyFactory = SingletonProviders.create(this, 7);
        this.translatorFactory = SingletonProviders.create(this, 8);
        this.repository = SingletonProviders.create(this, 5);
        this.navigationFactory = SingletonProviders.create(this, 4);
        this.parkingFactory = SingletonProviders.create(this, 9);
        this.nearbyFactory = SingletonProviders.create(this, 10);
        this.speedFactory = SingletonProviders.create(this, 11);
        this.compassFactory = SingletonProviders.create(this, 12);
        this.timeFactory = SingletonProviders.create(this, 13);
        this.coroutineScope = SingletonProviders.create(this, 15);
        this.areaFactory = SingletonProviders.create(this, 14);
        this.historyFactory = SingletonProviders.create(this, 16);
        this.languageFactory = SingletonProviders.create(this, 17);
        this.premiumFactory = SingletonProviders.create(this, 18);
        this.standardCodeFactory = SingletonProviders.create(this, 21);
        this.voiceFactory = SingletonProviders.create(this, 20);
        this.sensorSource = SingletonProviders.create(this, 19);
        this.fusedOrientationClient = SingletonProviders.create(this, 22);
        this.orientationRequest = SingletonProviders.create(this, 23);
        this.sensorManager = SingletonProviders.create(this, 24);
        // Ids 25 to 32 go through SwitchingProvider wrapped by x7.a_2.b rather than
        // SingletonProviders.create; they never overlap ids 0 to 24.
        this.sessionFactory = x7.a_2.b(new SwitchingProvider(this, 26));
        this.gpsSource = x7.a_2.b(new SwitchingProvider(this, 25));
        this.storage = x7.a_2.b(new SwitchingProvider(this, 27));
        this.routeStore = x7.a_2.b(new SwitchingProvider(this, 28));
        this.geocoderFactory = x7.a_2.b(new SwitchingProvider(this, 30));
        this.placeSource = x7.a_2.b(new SwitchingProvider(this, 29));
        this.mapFactory = x7.a_2.b(new SwitchingProvider(this, 32));
        this.settingsSource = x7.a_2.b(new SwitchingProvider(this, 31));
    }

    /**
     * Not cached: each call builds a new ConsentManager on the holder's context.
     */
    public final ConsentManager createConsentManager() {
        Context context = this.contextHolder.b;
        com.bumptech.glide.c_2.g(context);
        return new ConsentManager(context);
    }

    /**
     * Not cached: each call builds a new WeatherStore with argument 1. BindingFactory case 10
     * builds its own store with 0 instead.
     */
    public final WeatherStore createWeatherStore() {
        Context context = this.contextHolder.b;
        com.bumptech.glide.c_2.g(context);
        return new WeatherStore(context, 1);
    }
}
