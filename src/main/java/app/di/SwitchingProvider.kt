package app.di

import adcontrol.AdControl

import adunits.AdUnitController
import adunits.AdUnitLoader

import android.content.Context
import android.hardware.SensorManager
import android.location.Geocoder
import android.net.ConnectivityManager

import com.bumptech.glide.Glide
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.roomDB.RoomDBClass
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

import consent.AdInitializer

import dao.PlaceDao
import dao.RouteDao
import dao.SearchDao

import database.DatabaseFactory

import featuredata.FeatureRepository

import features.FeatureHelper
import features.FeatureLoader
import features.FeatureStore

import helpers.CommonUtils
import app.maps.InternetController
import helpers.LocationTracker
import app.maps.MapController

import interstitial.AdsCoordinator
import ads.interstitial.InterstitialAdManager
import ads.interstitial.InterstitialManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import migrations.Migrations

import providers.ServiceProvider

import repository.LocationRepository
import repository.PlaceRepository
import repository.RouteRepository
import repository.SearchRepository

import tools.Toolkit

import java.util.Locale

/**
 * One class serves every binding, and providerId selects what get() builds. The ids must match the
 * ones AppComponent assigns to each provider. An unknown id throws AssertionError.
 */
class SwitchingProvider(
    private val singletonImpl: AppComponent,
    private val providerId: Int
) :
    ServiceProvider {
    /**
     * Every call runs its branch again, so most branches build a new object each time.
     */
    override fun get(): Any {
        return when (providerId) {
            // Ids 0, 3, 9, 11 and 12 build ad classes from the same three dependencies: internet
            // controller, sharedPref and consent manager.
            0 -> AdControl(
                singletonImpl.internetControllerProvider.get() as InternetController,
                singletonImpl.sharedPref(),
                singletonImpl.consentManager()
            )
            1 -> InternetController(singletonImpl.connectivityManagerProvider.get() as ConnectivityManager)
            2 -> {
                val context: Context = singletonImpl.applicationContextModule.applicationContext
                com.bumptech.glide.c_2.g(context)
                // "connectivity" is Context.CONNECTIVITY_SERVICE.
                context.getSystemService("connectivity") as ConnectivityManager
            }
            3 -> InterstitialManager(
                singletonImpl.internetControllerProvider.get() as InternetController,
                singletonImpl.sharedPref(),
                singletonImpl.consentManager()
            )
            // MapController needs a LocationRepository (id 5), so the first map controller request
            // also builds the location client, request and geocoder.
            4 -> {
                val repository = singletonImpl.locationRepositoryProvider.get() as LocationRepository
                val context: Context = singletonImpl.applicationContextModule.applicationContext
                com.bumptech.glide.c_2.g(context)
                MapController(repository, context)
            }
            5 -> {
                val client = singletonImpl.fusedLocationClientProvider.get() as FusedLocationProviderClient
                val request = singletonImpl.locationRequestProvider.get() as LocationRequest
                val context: Context = singletonImpl.applicationContextModule.applicationContext
                com.bumptech.glide.c_2.g(context)
                val geocoder = singletonImpl.geocoderProvider.get() as Geocoder
                LocationRepository(client, request, context, geocoder)
            }
            6 -> {
                val context: Context = singletonImpl.applicationContextModule.applicationContext
                com.bumptech.glide.c_2.g(context)
                LocationServices.getFusedLocationProviderClient(context)
            }
            // With a 0 ms interval and a 0 m minimum distance, updates arrive as often as the
            // provider delivers them, even when the device has not moved.
            7 -> LocationRequest.Builder(100, 0L).setMinUpdateDistanceMeters(0.0f).build()
            8 -> {
                val context: Context = singletonImpl.applicationContextModule.applicationContext
                com.bumptech.glide.c_2.g(context)
                Geocoder(context, Locale.getDefault())
            }
            9 -> InterstitialAdManager(
                singletonImpl.internetControllerProvider.get() as InternetController,
                singletonImpl.sharedPref(),
                singletonImpl.consentManager()
            )
            10 -> {
                val context: Context = singletonImpl.applicationContextModule.applicationContext
                com.bumptech.glide.c_2.g(context)
                Glide.with(context)
            }
            11 -> AdUnitController(
                singletonImpl.internetControllerProvider.get() as InternetController,
                singletonImpl.sharedPref(),
                singletonImpl.consentManager()
            )
            12 -> AdUnitLoader(
                singletonImpl.internetControllerProvider.get() as InternetController,
                singletonImpl.sharedPref(),
                singletonImpl.consentManager()
            )
            13 -> CommonUtils()
            14 -> {
                val tracker = LocationTracker(
                    singletonImpl.coroutineScopeProvider.get() as CoroutineScope,
                    singletonImpl.locationRepositoryProvider.get() as LocationRepository
                )
                // The result is discarded. The call only makes the map controller provider run
                // whenever a tracker is built.
                singletonImpl.mapControllerProvider.get()
                tracker
            }
            // Each call creates a separate scope on Dispatchers.IO, and nothing here cancels it.
            15 -> CoroutineScope(Dispatchers.IO)
            16 -> {
                val context: Context = singletonImpl.applicationContextModule.applicationContext
                com.bumptech.glide.c_2.g(context)
                AdInitializer(
                    context,
                    singletonImpl.internetControllerProvider.get() as InternetController,
                    singletonImpl.sharedPref(),
                    singletonImpl.coroutineScopeProvider.get() as CoroutineScope
                )
            }
            17 -> {
                val context: Context = singletonImpl.applicationContextModule.applicationContext
                com.bumptech.glide.c_2.g(context)
                FeatureLoader(context, singletonImpl.coroutineScopeProvider.get() as CoroutineScope)
            }
            18 -> AdsCoordinator(
                singletonImpl.internetControllerProvider.get() as InternetController,
                singletonImpl.sharedPref(),
                singletonImpl.consentManager(),
                singletonImpl.adControlProvider.get() as AdControl
            )
            19 -> PlaceRepository(singletonImpl.placeDaoProvider.get() as PlaceDao)
            20 -> {
                // The DAOs for ids 20, 26 and 32 all come from the database provider (id 21).
                val dao = (singletonImpl.roomDatabaseProvider.get() as RoomDBClass).placeDao()
                com.bumptech.glide.c_2.g(dao)
                dao
            }
            21 -> {
                val context: Context = singletonImpl.applicationContextModule.applicationContext
                com.bumptech.glide.c_2.g(context)
                // The file name locates the existing database on installed devices, so renaming it
                // opens a new, empty one. Both migrations must stay registered so databases with
                // older schemas can be upgraded in place.
                val builder = DatabaseFactory.databaseBuilder(context, RoomDBClass::class.java, "area_translator_database")
                builder.addMigrations(Migrations.FIRST_UPGRADE, Migrations.SECOND_UPGRADE)
                builder.build() as RoomDBClass
            }
            22 -> {
                val context: Context = singletonImpl.applicationContextModule.applicationContext
                com.bumptech.glide.c_2.g(context)
                LocationServices.getFusedOrientationProviderClient(context)
            }
            // The sampling period is in microseconds: 20000 µs is 20 ms, about 50 updates a
            // second.
            23 -> DeviceOrientationRequest.Builder(20000L).build()
            24 -> {
                val context: Context = singletonImpl.applicationContextModule.applicationContext
                com.bumptech.glide.c_2.g(context)
                // "sensor" is Context.SENSOR_SERVICE.
                context.getSystemService("sensor") as SensorManager
            }
            25 -> RouteRepository(singletonImpl.routeDaoProvider.get() as RouteDao)
            26 -> {
                val dao = (singletonImpl.roomDatabaseProvider.get() as RoomDBClass).routeDao()
                com.bumptech.glide.c_2.g(dao)
                dao
            }
            27 -> Toolkit()
            28 -> {
                val context: Context = singletonImpl.applicationContextModule.applicationContext
                com.bumptech.glide.c_2.g(context)
                FeatureHelper(context)
            }
            // FeatureRepository takes the store from featureStoreProvider (id 30), which itself
            // constructs a new FeatureStore on each call.
            29 -> FeatureRepository(singletonImpl.featureStoreProvider.get() as FeatureStore)
            30 -> FeatureStore()
            31 -> SearchRepository(singletonImpl.searchDaoProvider.get() as SearchDao)
            32 -> {
                val dao = (singletonImpl.roomDatabaseProvider.get() as RoomDBClass).searchDao()
                com.bumptech.glide.c_2.g(dao)
                dao
            }
            else -> throw AssertionError(providerId)
        }
    }
}
