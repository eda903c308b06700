package app.di;

/**
 * Holds one BindingFactory per kind, 0 to 10. For example, orientationSourceFactory (kind 0)
 * yields MyLocationViewModel and mapBridgeFactory (kind 10) yields WeatherViewModel.
 */
public final class ActivityComponent implements t7.e_2, w7.a_2 {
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
        // Assigned first because the factories read activityComponent.component when get() runs.
        this.component = appComponent;
        // Each factory keeps this reference, so get() must not be called before the constructor
        // returns.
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
}
