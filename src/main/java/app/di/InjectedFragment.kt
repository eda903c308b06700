/*
 * Gives fragments a Hilt fragment component and fills their fields from it. On attach,
 * initComponentContext wraps the host context once, then injectMembers gets the component from
 * generatedComponent, which creates a FragmentComponentManager on first use. It copies three
 * app-wide values out of that component. getContext and the layout inflater both hand out the
 * wrapped context, and onCreate stores the host activity in mContext.
 */
package app.di

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import app.billing.ConsentManager

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

import app.maps.InternetController

import app.weather.WeatherStore

abstract class InjectedFragment : Fragment(), GeneratedComponentManager<Any> {

    final override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // The manager builds the component through the host activity's component;
        // SingletonComponent's fragment builder returns a ModuleBindings, which the cast in
        // injectMembers relies on.
        return componentManager!!.generatedComponent()
    }

    lateinit var internetController: InternetController
        private set
    lateinit var mContext: FragmentActivity

    lateinit var sharedPref: WeatherStore
        private set
    private var injectedContext: Context? = null
    private var componentContext = false
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private val lock = Any()
    /**
     * Both onAttach overloads call injectMembers, so this flag makes injection happen once.
     */
    private var injected = false

    // Wraps the host context once, so the fragment hands out a component-aware context
    fun initComponentContext() {
        if (injectedContext == null) {
            // super<Fragment>.getContext() skips the getContext override below, which would
            // otherwise call back into this method without end.
            val base: Context? = super<Fragment>.getContext()
            injectedContext = FragmentComponentManager.createContextWrapper(base, this)
            componentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    // ==== Injection entry ====
    open fun injectMembers() {
        if (!injected) {
            injected = true
            val singletonImpl = (generatedComponent() as ModuleBindings).singletonImpl
            internetController = singletonImpl.internetControllerProvider.get() as InternetController
            sharedPref = singletonImpl.sharedPref()
            consent = singletonImpl.consentManager()
        }
    }

    override fun getContext(): Context? {
        // With no host context and componentContext false (before attach, or after detach), null
        // is returned and no wrapper is built.
        if (super<Fragment>.getContext() == null && !componentContext) return null
        initComponentContext()
        return injectedContext
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(activity: Activity) {
        // In androidx, Fragment.onAttach(Context) calls this overload when the host has an
        // activity, so this body runs first. The Context overload then repeats both calls, and the
        // null and injected checks turn them into no-ops.
        super<Fragment>.onAttach(activity)
        // The wrapper outlives detach, so a later attach must be to the same activity; attaching
        // to another one throws IllegalStateException.
        Preconditions.checkState(
            injectedContext == null || FragmentComponentManager.findActivity(injectedContext!!) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentContext()
        injectMembers()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super<Fragment>.onGetLayoutInflater(savedInstanceState)
        // Views inflated with the cloned inflater get the wrapper as their context, and through it
        // the fragment component can be found.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        injectMembers()
    }
    protected lateinit  var consent : ConsentManager
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = requireActivity()
    }
    var speechInputLauncher: ActivityResultLauncher<Intent>? = null

}
