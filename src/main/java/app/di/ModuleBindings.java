package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment component: carries the two components a fragment injects from.
 */
public final class ModuleBindings implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    public final AppComponent singletonImpl;
    public final SingletonComponent activityComponent;

    public ModuleBindings(AppComponent appComponent, SingletonComponent singletonComponent) {
        this.singletonImpl = appComponent;
        this.activityComponent = singletonComponent;
    }

    /** A fragment's view models come from its activity's factory. */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }
}
