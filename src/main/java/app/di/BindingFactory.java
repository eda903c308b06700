/*
 * Provider behind each view model binding. get() switches on kind and builds a new view model from
 * AppComponent providers and, for some kinds, from new helper objects such as OrientationSource,
 * CountryApiClient or TranslationRepository. ActivityComponent creates one instance per kind and
 * exposes them to Hilt through its view model map.
 */
package app.di;

import android.content.Context;
import android.hardware.SensorManager;
import app.compass.ui.CompassViewModel;
import app.location.LocationSource;
import app.location.OrientationSource;
import app.weather.WeatherViewModel;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.gms.location.FusedOrientationProviderClient;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import viewmodel.MainViewModel;

/**
 * One provider class covers the view model bindings; the kind selects which. Every get() returns
 * a new view model. When built by ActivityComponent, component and activityComponent.component are
 * the same AppComponent.
 */
public final class BindingFactory implements Provider<Object> {
    public final AppComponent component;
    public final ActivityComponent activityComponent;
    public final int kind;

    public BindingFactory(AppComponent appComponent, ActivityComponent activityComponent, int kind) {
        this.component = appComponent;
        this.activityComponent = activityComponent;
        this.kind = kind;
    }

    // Builds the binding selected by kind
    @Override
    public final Object get() {
        ActivityComponent activityComponent = this.activityComponent;
        AppComponent component = this.component;
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // The location screens' view model, on the shared location source.
                LocationSource locationSource = (LocationSource) component.locationRepositoryProvider.get();
                return new MainViewModel(locationSource);
            }
            case 1: {
                // Reads through activityComponent.component, the same AppComponent as component,
                // and builds a new OrientationSource on each call.
                AppComponent parent = activityComponent.component;
                FusedOrientationProviderClient client = (FusedOrientationProviderClient) parent.fusedOrientationClientProvider.get();
                DeviceOrientationRequest request = (DeviceOrientationRequest) parent.orientationRequestProvider.get();
                SensorManager manager = (SensorManager) parent.sensorManagerProvider.get();
                Context context = parent.applicationContext();
                // Throws NullPointerException before OrientationSource is built if the application
                // context is null.
                Preconditions.checkNotNullFromProvides(context);
                OrientationSource orientationSource = new OrientationSource(client, request, manager, context);
                LocationSource locationSource = (LocationSource) component.locationRepositoryProvider.get();
                return new CompassViewModel(orientationSource, locationSource);
            }
            // Kinds 5 and 7 both return the area HistoryViewModel, each built on the repository
            // from id 19's provider.
            case 5: case 7:
                return new app.area.history.HistoryViewModel((app.area.AreaRepository) component.areaRepositoryProvider.get());
            case 10: {
                LocationSource locationSource = (LocationSource) component.locationRepositoryProvider.get();
                // sharedPref() builds a new WeatherStore, so each WeatherViewModel gets its own
                // store.
                return new WeatherViewModel(component.sharedPref(), locationSource);
            }
            case 2:
                return new app.weather2.CountryViewModel(new countries.CountryApiClient(activityComponent.component.applicationContext()));
            case 3:
                // Kinds 3 and 4 both read routeDaoProvider, which DoubleCheck caches, so the two
                // currency view models share one CurrencyDao object. Kind 3 also gets a new
                // WeatherStore.
                return new app.currency.CurrencyViewModel((app.db.dao.CurrencyDao) component.routeDaoProvider.get(), component.sharedPref());
            case 4:
                return new currency.CurrencyViewModel((app.db.dao.CurrencyDao) component.routeDaoProvider.get());
            case 6:
                // Each call builds a new TranslationRepository over a new ServerHit and a new
                // WeatherStore. The coroutine scope comes from id 15's provider.
                return new translation.TranslationViewModel((kotlinx.coroutines.CoroutineScope) component.coroutineScopeProvider.get(),
                        new translation.TranslationRepository(new network.ServerHit()), component.sharedPref());
            case 8:
                // searchDaoProvider is also cached by DoubleCheck, so every history view model of
                // this kind shares one DAO object.
                return new app.translate.HistoryViewModel((app.db.dao.TranslationHistoryDao) component.searchDaoProvider.get());
            default:
                // Kind 9 (the settings view model) waits for its view model class.
                throw new AssertionError(kind);
        }
    }
}
