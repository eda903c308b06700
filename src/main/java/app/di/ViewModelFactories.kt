package app.di

import builders.ComponentBuilder
import collections.MapBuilder
import factories.ObjectPair
import helpers.ActivityUtils
import providers.LazyKeyMap
import remote.RemoteService
import remote.RemoteTask
import support.SupportUtils

// Parts of the activity component that wait for the view models and services they build. Out of
// the build until those classes exist; then they return into SingletonComponent, which then also
// implements DefaultViewModelFactories.ActivityEntryPoint with the factory below.

    fun SingletonComponent.buildViewModelFactory(): ObjectPair {
        // 11 matches the 11 entries below, and the map is presized to that count. Adding or
        // removing an entry means changing both 11s together.
        SupportUtils.checkNonNegative(11, "expectedSize")
        val keys = MapBuilder(11)
            .put("f3.q", java.lang.Boolean.TRUE)
            .put("h3.i", java.lang.Boolean.TRUE)
            .put("Z2.u", java.lang.Boolean.TRUE)
            .put("i3.q", java.lang.Boolean.TRUE)
            .put("i3.F", java.lang.Boolean.TRUE)
            .put("j3.g", java.lang.Boolean.TRUE)
            .put("W2.j", java.lang.Boolean.TRUE)
            .put("m3.l", java.lang.Boolean.TRUE)
            .put("n3.j", java.lang.Boolean.TRUE)
            .put("m3.z", java.lang.Boolean.TRUE)
            .put("o3.n", java.lang.Boolean.TRUE)
            .build()
        return ObjectPair(
            21,
            LazyKeyMap(keys),
            ComponentBuilder(3, singletonImpl, activityRetainedImpl)
        )
    }

    /**
     * The three provider results are discarded. The calls only force those providers to run before
     * the service is built.
     */
    fun SingletonComponent.createApiService(): RemoteService {
        singletonImpl.internetControllerProvider.get()
        singletonImpl.sharedPref()
        singletonImpl.consentManager()
        return RemoteService(RemoteTask(9), 2)
    }

    /**
     * Returns a new ActivityUtils on every call, bound to this activity.
     */
    fun SingletonComponent.createDataSource(): ActivityUtils {
        return ActivityUtils(activityImpl)
    }

