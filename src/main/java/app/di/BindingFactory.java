package app.di;

import android.content.Context;
import android.hardware.SensorManager;
import app.area.AreaViewModel;
import app.compass.ui.CompassViewModel;
import app.geocoding.GeocoderClient;
import app.location.AppRepository;
import app.location.LocationRepository;
import app.location.LocationSource;
import app.location.OrientationSource;
import app.location.SettingsSource;
import app.mylocation.MyLocationViewModel;
import app.navigation.NavigationViewModel;
import app.navigation.RouteViewModel;
import app.parking.ParkingStore;
import app.parking.ParkingViewModel;
import app.parking.SettingsViewModel;
import app.places.PlaceStore;
import app.places.PlacesViewModel;
import app.search.SearchViewModel;
import app.speedometer.SpeedViewModel;
import app.storage.AreaStorage;
import app.util.DefaultCallback;
import app.weather.WeatherStore;
import app.weather.WeatherViewModel;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.gms.location.FusedOrientationProviderClient;
import kotlinx.coroutines.CoroutineScope;

/**
 * One provider class covers eleven view model bindings; kind 0 to 10 selects which. Every get()
 * returns a new view model. When built by ActivityComponent, component and
 * activityComponent.component are the same AppComponent.
 */
public final class BindingFactory implements x7.c_2 {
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
                LocationRepository locationRepository = (LocationRepository) component.sensorSource.get();
                return new MyLocationViewModel(locationRepository);
            }
            case 1: {
                // A new OrientationSource is built for each CompassViewModel. Only its client,
                // request and sensor manager come from providers.
                AppComponent parent = activityComponent.component;
                FusedOrientationProviderClient client = (FusedOrientationProviderClient) parent.fusedOrientationClient.get();
                DeviceOrientationRequest request = (DeviceOrientationRequest) parent.orientationRequest.get();
                SensorManager manager = (SensorManager) parent.sensorManager.get();
                Context context = parent.contextHolder.b;
                com.bumptech.glide.c_2.g(context);
                OrientationSource orientationSource = new OrientationSource(client, request, manager, context);
                AppRepository appRepository = (AppRepository) component.repository.get();
                return new CompassViewModel(orientationSource, appRepository);
            }
            case 2: {
                // Each SearchViewModel gets its own GeocoderClient.
                Context context = activityComponent.component.contextHolder.b;
                com.bumptech.glide.c_2.g(context);
                GeocoderClient geocoderClient = new GeocoderClient(context);
                return new SearchViewModel(geocoderClient);
            }
            case 3: {
                LocationSource locationSource = (LocationSource) component.gpsSource.get();
                // createWeatherStore builds a new store on each call, so navigation, route and
                // places view models never share a WeatherStore.
                WeatherStore weatherStore = component.createWeatherStore();
                DefaultCallback callback = new DefaultCallback(8);
                return new NavigationViewModel(locationSource, weatherStore, callback);
            }
            case 4: {
                LocationSource locationSource = (LocationSource) component.gpsSource.get();
                WeatherStore weatherStore = component.createWeatherStore();
                return new RouteViewModel(locationSource, weatherStore);
            }
            case 5: {
                AreaStorage areaStorage = (AreaStorage) component.storage.get();
                return new AreaViewModel(areaStorage);
            }
            case 6: {
                AppRepository appRepository = (AppRepository) component.repository.get();
                return new SpeedViewModel(appRepository);
            }
            case 7: {
                // Parking and places view models draw their scope from the same coroutineScope
                // provider.
                CoroutineScope scope = (CoroutineScope) component.coroutineScope.get();
                ParkingStore parkingStore = (ParkingStore) component.routeStore.get();
                return new ParkingViewModel(scope, parkingStore);
            }
            case 8: {
                CoroutineScope scope = (CoroutineScope) component.coroutineScope.get();
                PlaceStore placeStore = (PlaceStore) component.placeSource.get();
                WeatherStore weatherStore = component.createWeatherStore();
                return new PlacesViewModel(scope, placeStore, weatherStore);
            }
            case 9: {
                SettingsSource settingsSource = (SettingsSource) component.settingsSource.get();
                return new SettingsViewModel(settingsSource);
            }
            case 10: {
                Context context = activityComponent.component.contextHolder.b;
                com.bumptech.glide.c_2.g(context);
                // Unlike cases 3, 4 and 8, this store is built with argument 0 rather than through
                // createWeatherStore, which uses 1.
                WeatherStore weatherStore = new WeatherStore(context, 0);
                AppRepository appRepository = (AppRepository) component.repository.get();
                return new WeatherViewModel(weatherStore, appRepository);
            }
            default:
                // Reached only for a kind outside 0 to 10. ActivityComponent never passes such a
                // kind.
                throw new AssertionError(kind);
        }
    }
}
