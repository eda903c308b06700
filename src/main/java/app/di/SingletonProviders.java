package app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Builds the memoized provider for one of the root component's ids 0 to 24.
 */
public final class SingletonProviders {
    private SingletonProviders() {}

    public static Provider<Object> create(AppComponent component, int id) {
        return DoubleCheck.provider(new SwitchingProvider(component, id));
    }
}
