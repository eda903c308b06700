/*
 * Provider that builds a new BannerAdController on each get(). It uses the SingletonComponent's
 * getActivityImpl(), a new WeatherStore, the internet controller from id 1's provider and a new
 * ConsentManager.
 */
package app.di;

import ads.BannerAdController;
import app.maps.InternetController;
import dagger.internal.Provider;

public final class ComponentProvider implements Provider<BannerAdController> {
    public final AppComponent component;
    public final SingletonComponent module;

    public ComponentProvider(AppComponent appComponent, SingletonComponent singletonComponent) {
        this.component = appComponent;
        this.module = singletonComponent;
    }

    @Override
    public final BannerAdController get() {
        AppComponent appComponent = this.component;
        return new BannerAdController(this.module.getActivityImpl(), appComponent.sharedPref(), (InternetController) appComponent.internetControllerProvider.get(), appComponent.consentManager());
    }
}
