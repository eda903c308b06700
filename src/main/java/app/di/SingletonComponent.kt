/*
 * Acts as an activity's Hilt component, holding the app component, the retained component and the
 * activity. InjectedActivity casts its generated component to this type to read providers. The
 * view-model factory gets a set of view-model class names and a builder for their component.
 * Fragments get a builder whose result InjectedFragment casts to ModuleBindings.
 */
package app.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle

import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap
import dagger.internal.MapBuilder

/**
 * One instance per activity. Every screen's injection reads this component, so a single object
 * serves all screens.
 */
class SingletonComponent(
    @JvmField val singletonImpl: AppComponent,
    val activityRetainedImpl: ScopeComponent,
    val activityImpl: InjectedActivity
) :
    ActivityComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint,
    GeneratedComponent {
    /**
     * InjectedActivity wraps this provider in DoubleCheck.lazy, so the banner controller is built
     * on the first get and then reused by that activity.
     */
    @JvmField val bannerAdControllerProvider: ComponentProvider = ComponentProvider(singletonImpl, this)
    /**
     * The anonymous fragment builder below uses this reference to pass the component on, because
     * this inside that object means the builder.
     */
    val selfRef: SingletonComponent = this

    /**
     * The view model classes this activity's factory builds, and the builder of their component.
     */
    fun buildViewModelFactory(): Pair<Map<Class<*>, Boolean>, ViewModelComponentBuilder> {
        // The size matches the entries below, and the map is presized to that count. Adding or
        // removing an entry means changing both together.
        val keys = MapBuilder.newMapBuilder<String, Boolean>(9)
            .put("viewmodel.MainViewModel", java.lang.Boolean.TRUE)
            .put("app.weather2.CountryViewModel", java.lang.Boolean.TRUE)
            .put("app.currency.CurrencyViewModel", java.lang.Boolean.TRUE)
            .put("currency.CurrencyViewModel", java.lang.Boolean.TRUE)
            .put("translation.TranslationViewModel", java.lang.Boolean.TRUE)
            .put("app.translate.HistoryViewModel", java.lang.Boolean.TRUE)
            .put("app.compass.ui.CompassViewModel", java.lang.Boolean.TRUE)
            .put("app.weather.WeatherViewModel", java.lang.Boolean.TRUE)
            .put("app.area.history.HistoryViewModel", java.lang.Boolean.TRUE)
            .build()
        // The handle and lifecycle passed in are dropped. The view-model component is built only
        // from the app and retained components, and build makes a new one on each call.
        val builder = object : ViewModelComponentBuilder {
            override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this
            override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this
            // The name is fully qualified because the imported ActivityComponent is the Hilt
            // interface, not this package's class.
            override fun build(): ViewModelComponent = app.di.ActivityComponent(singletonImpl, activityRetainedImpl)
        }
        // LazyClassKeyMap matches Class keys by their names against these strings, so a listed
        // class that is renamed or moved stops matching.
        return Pair(LazyClassKeyMap.of(keys), builder)
    }

    /**
     * A new map and builder are built on every call; nothing is cached.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
        val factories = buildViewModelFactory()
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(factories.first, factories.second)
    }

    override fun fragmentComponentBuilder(): FragmentComponentBuilder {
        return object : FragmentComponentBuilder {
            /**
             * The fragment argument is ignored; each build returns a new ModuleBindings over the
             * app component and this component.
             */
            override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
            override fun build(): FragmentComponent = ModuleBindings(singletonImpl, selfRef)
        }
    }
}
