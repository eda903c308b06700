/*
 * Builds the view model map Hilt reads for a view model component. The constructor makes eleven
 * BindingFactory instances, one per kind 0 to 10, all on the same AppComponent, and
 * getHiltViewModelMap pairs some of them with fully qualified view model class names. Hilt asks
 * the returned providers for a view model by class. Each get() on a factory builds a new instance,
 * so nothing here caches view models.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

/**
 * View model component: holds one BindingFactory per kind, 0 to 10. For example,
 * orientationSourceFactory (kind 0) yields the location screens' MainViewModel and mapBridgeFactory
 * (kind 10) yields WeatherViewModel.
 */
public final class ActivityComponent implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * The shared root component; every factory built here reads its singleton providers through
     * it.
     */
    public final AppComponent component;
    public final BindingFactory orientationSourceFactory;
    public final BindingFactory orientationTrackerFactory;
    public final BindingFactory placeProviderFactory;
    public final BindingFactory cachedLocationFactory;
    public final BindingFactory locationClientFactory;
    public final BindingFactory storageFactory;
    public final BindingFactory repositoryFactory;
    public final BindingFactory routeFactory;
    public final BindingFactory placeFactory;
    public final BindingFactory settingsFactory;
    public final BindingFactory mapBridgeFactory;

    public ActivityComponent(AppComponent appComponent, ScopeComponent scopeComponent) {
        this.component = appComponent;
        // The first factory takes the constructor argument and the rest read this.component, which
        // is the same object, so every factory sees one AppComponent. The ScopeComponent argument
        // is not kept.
        this.orientationSourceFactory = new BindingFactory(appComponent, this, 0);
        this.orientationTrackerFactory = new BindingFactory(this.component, this, 1);
        this.placeProviderFactory = new BindingFactory(this.component, this, 2);
        this.cachedLocationFactory = new BindingFactory(this.component, this, 3);
        this.locationClientFactory = new BindingFactory(this.component, this, 4);
        this.storageFactory = new BindingFactory(this.component, this, 5);
        this.repositoryFactory = new BindingFactory(this.component, this, 6);
        this.routeFactory = new BindingFactory(this.component, this, 7);
        this.placeFactory = new BindingFactory(this.component, this, 8);
        this.settingsFactory = new BindingFactory(this.component, this, 9);
        this.mapBridgeFactory = new BindingFactory(this.component, this, 10);
    }

    /**
     * The view models this component builds, by class; the keys are the ones
     * SingletonComponent.buildViewModelFactory lists.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // The size hint 9 matches the nine put calls. Keys are full class names, so the two
        // CurrencyViewModel classes (app.currency and currency) map to different factories, kinds
        // 3 and 4. The two HistoryViewModel classes (app.translate and app.area.history) likewise
        // map to kinds 8 and 5.
        Map<String, Provider<ViewModel>> byName = MapBuilder.<String, Provider<ViewModel>>newMapBuilder(9)
            .put("viewmodel.MainViewModel", (Provider<ViewModel>) (Provider<?>) orientationSourceFactory)
            .put("app.weather2.CountryViewModel", (Provider<ViewModel>) (Provider<?>) placeProviderFactory)
            .put("app.currency.CurrencyViewModel", (Provider<ViewModel>) (Provider<?>) cachedLocationFactory)
            .put("currency.CurrencyViewModel", (Provider<ViewModel>) (Provider<?>) locationClientFactory)
            .put("translation.TranslationViewModel", (Provider<ViewModel>) (Provider<?>) repositoryFactory)
            .put("app.translate.HistoryViewModel", (Provider<ViewModel>) (Provider<?>) placeFactory)
            .put("app.compass.ui.CompassViewModel", (Provider<ViewModel>) (Provider<?>) orientationTrackerFactory)
            .put("app.weather.WeatherViewModel", (Provider<ViewModel>) (Provider<?>) mapBridgeFactory)
            .put("app.area.history.HistoryViewModel", (Provider<ViewModel>) (Provider<?>) storageFactory)
            .build();
        // Wraps the name-keyed map so that a lookup by Class matches on the class's name; the view
        // model classes need not be loaded to build it.
        return LazyClassKeyMap.of(byName);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Empty, so no view model here is created through an assisted factory.
        return Collections.emptyMap();
    }
}
