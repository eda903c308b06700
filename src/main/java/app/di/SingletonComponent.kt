package app.di

import androidx.fragment.app.Fragment

import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent

/**
 * One instance per activity. Every screen's injection reads this component, so a single object
 * serves all screens.
 */
class SingletonComponent(
    val singletonImpl: AppComponent,
    val activityRetainedImpl: ScopeComponent,
    val activityImpl: InjectedActivity
) :
    ActivityComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent {
    val bannerAdControllerProvider: ComponentProvider = ComponentProvider(singletonImpl, this)
    val selfRef: SingletonComponent = this

    override fun fragmentComponentBuilder(): FragmentComponentBuilder {
        return object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
            override fun build(): FragmentComponent = ModuleBindings(singletonImpl, selfRef)
        }
    }
}
