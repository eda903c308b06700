package app.di;

import ads.BannerAdController;
import app.maps.InternetController;

public final class ComponentProvider implements x7.c_2 {
    public final AppComponent component;
    public final SingletonComponent module;

    public ComponentProvider(AppComponent appComponent, SingletonComponent singletonComponent) {
        this.component = appComponent;
        this.module = singletonComponent;
    }

    /**
     * Every call returns a new BannerAdController, with a new weather store and consent manager
     * each time.
     */
    @Override
    public final Object get() {
        AppComponent appComponent = this.component;
        return new BannerAdController(this.module.activity, appComponent.createWeatherStore(), (InternetController) appComponent.sensorFactory.get(), appComponent.createConsentManager());
    }
}
