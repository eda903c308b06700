package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment component: declares no methods, it only carries the two components a fragment injects
 * from.
 */
public final class ModuleBindings implements FragmentComponent, GeneratedComponent {
    public final AppComponent singletonImpl;
    public final SingletonComponent activityComponent;

    public ModuleBindings(AppComponent appComponent, SingletonComponent singletonComponent) {
        this.singletonImpl = appComponent;
        this.activityComponent = singletonComponent;
    }
}
