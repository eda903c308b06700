/*
 * Builds app-wide dependencies on demand and chooses what to build by an integer id fixed at
 * construction. Each instance answers for a single id. get() runs that id's branch, which takes
 * what it needs from the providers and helpers of the AppComponent it holds. The branches cover ad
 * and billing managers, connectivity, location and orientation clients, a Glide request manager,
 * an IO coroutine scope, and a Room database with its DAOs.
 */
package app.di

import android.content.Context
import android.hardware.SensorManager
import android.location.Geocoder
import android.net.ConnectivityManager

import ads.interstitial.AppOpenAdManager
import ads.interstitial.InterstitialAdManager
import ads.interstitial.InterstitialManager
import app.ads.AppOpenManager
import app.billing.BillingManager
import app.location.LocationSource
import app.maps.InternetController
import app.maps.MapController
import app.maps.RemoteConfigLoader
import app.nativead.NativeAdPreloader
import app.area.AreaRepository
import app.db.dao.AreaHistoryDao
import androidx.room.Room
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.roomDB.RoomDBClass
import migrations.Migrations

import com.bumptech.glide.Glide
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

import dagger.internal.Preconditions
import dagger.internal.Provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import java.util.Locale

/**
 * Holds only the component and the id and caches nothing itself, so any reuse of built objects
 * must come from whatever wraps this provider.
 */
class SwitchingProvider(
    private val singletonImpl: AppComponent,
    private val providerId: Int
) :
    Provider<Any> {
    /**
     * Every call runs its branch again, so most branches build a new object each time. Ids 11,
     * 14, 17, 25 and 27 to 31 build nothing yet: no class here fills their role.
     */
    override fun get(): Any {
        // get returns Any, so callers and the branches below cast what they receive; a provider
        // wired to the wrong id fails at that cast with ClassCastException.
        return when (providerId) {
            // AppOpenManager, InterstitialManager, InterstitialAdManager and NativeAdPreloader
            // take the same three values: the connectivity checker, the store from sharedPref and
            // the consent manager.
            0 -> AppOpenManager(
                singletonImpl.internetControllerProvider.get() as InternetController,
                singletonImpl.sharedPref(),
                singletonImpl.consentManager()
            )
            1 -> InternetController(singletonImpl.connectivityManagerProvider.get() as ConnectivityManager)
            2 -> {
                val context: Context = singletonImpl.applicationContext()
                // checkNotNullFromProvides throws NullPointerException on a null context, so the
                // failure happens here and not in a later call. The same guard comes before each
                // use of the context below.
                Preconditions.checkNotNullFromProvides(context)
                // The string is the value of Context.CONNECTIVITY_SERVICE.
                context.getSystemService("connectivity") as ConnectivityManager
            }
            3 -> InterstitialManager(
                singletonImpl.internetControllerProvider.get() as InternetController,
                singletonImpl.sharedPref(),
                singletonImpl.consentManager()
            )
            4 -> {
                // The cast requires the location repository provider to return a LocationSource,
                // the type that branch 5 builds from a client, a request, the context and a
                // geocoder.
                val repository = singletonImpl.locationRepositoryProvider.get() as LocationSource
                val context: Context = singletonImpl.applicationContext()
                Preconditions.checkNotNullFromProvides(context)
                MapController(repository, context)
            }
            5 -> {
                val client = singletonImpl.fusedLocationClientProvider.get() as FusedLocationProviderClient
                val request = singletonImpl.locationRequestProvider.get() as LocationRequest
                val context: Context = singletonImpl.applicationContext()
                Preconditions.checkNotNullFromProvides(context)
                val geocoder = singletonImpl.geocoderProvider.get() as Geocoder
                LocationSource(client, request, context, geocoder)
            }
            6 -> {
                val context: Context = singletonImpl.applicationContext()
                Preconditions.checkNotNullFromProvides(context)
                LocationServices.getFusedLocationProviderClient(context)
            }
            // The builder takes the priority first and then the update interval in milliseconds.
            // With a zero interval and a zero minimum distance, neither time nor movement holds
            // updates back.
            7 -> LocationRequest.Builder(100, 0L).setMinUpdateDistanceMeters(0.0f).build()
            8 -> {
                val context: Context = singletonImpl.applicationContext()
                Preconditions.checkNotNullFromProvides(context)
                // The locale is read when the geocoder is built, so an instance already built does
                // not follow a later locale change.
                Geocoder(context, Locale.getDefault())
            }
            9 -> InterstitialAdManager(
                singletonImpl.internetControllerProvider.get() as InternetController,
                singletonImpl.sharedPref(),
                singletonImpl.consentManager()
            )
            10 -> {
                val context: Context = singletonImpl.applicationContext()
                Preconditions.checkNotNullFromProvides(context)
                // Glide.with on the application context gives a RequestManager tied to the
                // application's lifetime, so its loads are not paused or cleared with any one
                // screen.
                Glide.with(context)
            }
            12 -> NativeAdPreloader(
                singletonImpl.internetControllerProvider.get() as InternetController,
                singletonImpl.sharedPref(),
                singletonImpl.consentManager()
            )
            13 -> RemoteConfigLoader()
            // The scope has no parent job and nothing here cancels it, so work launched in it runs
            // until done or until its caller cancels it.
            15 -> CoroutineScope(Dispatchers.IO)
            16 -> {
                val context: Context = singletonImpl.applicationContext()
                Preconditions.checkNotNullFromProvides(context)
                // BillingManager takes its scope from the component's coroutine scope provider,
                // the type that branch 15 builds.
                BillingManager(
                    context,
                    singletonImpl.internetControllerProvider.get() as InternetController,
                    singletonImpl.sharedPref(),
                    singletonImpl.coroutineScopeProvider.get() as CoroutineScope
                )
            }
            // Unlike the other ad managers, this one also takes an AppOpenManager, the type that
            // branch 0 builds.
            18 -> AppOpenAdManager(
                singletonImpl.internetControllerProvider.get() as InternetController,
                singletonImpl.sharedPref(),
                singletonImpl.consentManager(),
                singletonImpl.appOpenManagerProvider.get() as AppOpenManager
            )
            22 -> {
                val context: Context = singletonImpl.applicationContext()
                Preconditions.checkNotNullFromProvides(context)
                LocationServices.getFusedOrientationProviderClient(context)
            }
            // The argument is the sampling period in microseconds: 20000 µs is 20 ms, so about 50
            // samples per second.
            23 -> DeviceOrientationRequest.Builder(20000L).build()
            24 -> {
                val context: Context = singletonImpl.applicationContext()
                Preconditions.checkNotNullFromProvides(context)
                // The string is the value of Context.SENSOR_SERVICE.
                context.getSystemService("sensor") as SensorManager
            }
            // The ids need not be in numeric order, because each id matches exactly one branch.
            // The repository gets its area history DAO from placeDaoProvider.
            19 -> AreaRepository(singletonImpl.placeDaoProvider.get() as AreaHistoryDao)
            20 -> {
                // Ids 20, 26 and 32 each take the database from roomDatabaseProvider and return
                // one of its DAOs. Branch 21 runs a new builder on each call, so whether these ids
                // share one database depends on that provider.
                val dao = (singletonImpl.roomDatabaseProvider.get() as RoomDBClass).placeDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            21 -> {
                val context: Context = singletonImpl.applicationContext()
                Preconditions.checkNotNullFromProvides(context)
                // The string is the database file name; changing it makes Room open a different,
                // empty file and leave the old data where it was.
                val builder = Room.databaseBuilder(context, RoomDBClass::class.java, "area_translator_database")
                // No destructive fallback is set. If the stored version can't be brought to the
                // current schema by these two migrations, Room throws on open instead of wiping
                // the data.
                builder.addMigrations(Migrations.FIRST_UPGRADE, Migrations.SECOND_UPGRADE)
                builder.build()
            }
            26 -> {
                val dao = (singletonImpl.roomDatabaseProvider.get() as RoomDBClass).routeDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            32 -> {
                val dao = (singletonImpl.roomDatabaseProvider.get() as RoomDBClass).searchDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            else -> throw AssertionError(providerId)
        }
    }
}
