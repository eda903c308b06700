package app.di

import adunits.AdUnitController
import android.content.Context
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.roomDB.RoomDBClass
import dao.PlaceDao
import dao.RouteDao
import dao.SearchDao
import database.DatabaseFactory
import featuredata.FeatureRepository
import features.FeatureHelper
import features.FeatureLoader
import features.FeatureStore
import app.maps.InternetController
import helpers.LocationTracker
import kotlinx.coroutines.CoroutineScope
import migrations.Migrations
import repository.LocationRepository
import repository.PlaceRepository
import repository.RouteRepository
import repository.SearchRepository
import tools.Toolkit

/**
 * The root component's ids whose classes come with the view models and the database (ids 11, 14,
 * 17, 19 to 21 and 25 to 32). Out of the build until those classes exist; then SwitchingProvider's
 * else branch hands these ids here.
 */
internal fun pendingProvider(singletonImpl: AppComponent, providerId: Int): Any {
        return when (providerId) {
            11 -> AdUnitController(
                singletonImpl.internetControllerProvider.get() as InternetController,
                singletonImpl.sharedPref(),
                singletonImpl.consentManager()
            )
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
            17 -> {
                val context: Context = singletonImpl.applicationContextModule.applicationContext
                com.bumptech.glide.c_2.g(context)
                FeatureLoader(context, singletonImpl.coroutineScopeProvider.get() as CoroutineScope)
            }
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
