package app.di

import area.AreaCalculatorInjector

import builders.ComponentBuilder

import collections.MapBuilder

import components.BuilderEntryPoint

import explore.ExploreInjector
import explore.StreetViewInjector

import factories.ObjectPair

import features.FeaturesInjector

import generated.GeneratedComponentMarker

import helpers.ActivityUtils

import navigation.NavigationInjector

import places.NearbyPlacesInjector
import places.PlaceDetailsInjector

import providers.LazyKeyMap

import remote.RemoteService
import remote.RemoteTask

import screens.CompassScreenInjector
import screens.DisplayScreenInjector
import screens.ExitScreenInjector
import screens.HomeScreenInjector
import screens.LanguageScreenInjector
import screens.MapScreenInjector
import screens.OnboardingScreenInjector
import screens.PermissionScreenInjector
import screens.PremiumScreenInjector
import screens.RouteScreenInjector
import screens.SearchScreenInjector
import screens.SpeedometerScreenInjector
import screens.SplashScreenInjector

import settings.SettingsInjector

import support.SupportUtils

import viewmodels.ActivityEntryPoint

/**
 * One instance per activity. It implements every screen injector, so a single object serves all
 * screens.
 */
class SingletonComponent(
    val singletonImpl: AppComponent,
    val activityRetainedImpl: ScopeComponent,
    val activityImpl: InjectedActivity
) :
    InjectedActivityInjector,
    SplashScreenInjector,
    HomeScreenInjector,
    MapScreenInjector,
    SearchScreenInjector,
    RouteScreenInjector,
    CompassScreenInjector,
    SpeedometerScreenInjector,
    DisplayScreenInjector,
    LanguageScreenInjector,
    PremiumScreenInjector,
    PermissionScreenInjector,
    OnboardingScreenInjector,
    ExitScreenInjector,
    NearbyPlacesInjector,
    PlaceDetailsInjector,
    NavigationInjector,
    ExploreInjector,
    StreetViewInjector,
    AreaCalculatorInjector,
    FeaturesInjector,
    SettingsInjector,
    ActivityEntryPoint,
    BuilderEntryPoint,
    GeneratedComponentMarker {
    val viewModelCImpl: ComponentProvider = ComponentProvider(singletonImpl, this)
    val selfRef: SingletonComponent = this
    fun buildViewModelFactory(): ObjectPair {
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
    fun createApiService(): RemoteService {
        singletonImpl.internetControllerProvider.get()
        singletonImpl.sharedPref()
        singletonImpl.consentManager()
        return RemoteService(RemoteTask(9), 2)
    }

    /**
     * Returns a new ActivityUtils on every call, bound to this activity.
     */
    fun createDataSource(): ActivityUtils {
        return ActivityUtils(activityImpl)
    }
}
