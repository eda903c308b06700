package app.di;

import app.translate.PrefsBinder;
import app.translate.RepoBinder;
import app.translate.UtilityBinder;

/**
 * Declares no methods, so it only carries the two components for the interfaces it implements.
 */
public final class ModuleBindings implements BillingBinding, PrefsBinder, RepoBinder, UtilityBinder, t7.b_2, w7.a_2 {
    public final AppComponent component;
    public final SingletonComponent module;

    public ModuleBindings(AppComponent appComponent, SingletonComponent singletonComponent) {
        this.component = appComponent;
        this.module = singletonComponent;
    }
}
