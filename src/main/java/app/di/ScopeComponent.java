/*
 * Retained activity scope component, created by AppComponent's retained builder. It holds one
 * lazily created retained lifecycle and gives Hilt a builder that turns an activity into a
 * SingletonComponent over the same AppComponent.
 */
package app.di;

import android.app.Activity;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ScopeComponent implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final ScopeComponent selfRef = this;
    public final AppComponent component;
    public final Provider<Object> provider;

    public ScopeComponent(AppComponent appComponent) {
        this.component = appComponent;
        // DoubleCheck makes the first get() create the RetainedLifecycleImpl and every later call
        // return it, so one lifecycle lives per ScopeComponent.
        this.provider = DoubleCheck.provider((Provider<Object>) RetainedLifecycleImpl::new);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) provider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            private Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponent build() {
                // Returns Hilt's ActivityComponent type, not app.di.ActivityComponent. The cast
                // throws ClassCastException if the activity is not an InjectedActivity, and if
                // activity() was never called, null is passed on.
                return new SingletonComponent(component, selfRef, (InjectedActivity) activity);
            }
        };
    }
}
