/*
 * Declares the Room database at schema version 2 over favorites, areas, routes and currencies,
 * with custom column conversions supplied by Converters. It provides one abstract DAO accessor per
 * entity group, and Room generates their bodies. The companion holds the 1→2 migration, which Room
 * applies only when it is passed to the database builder.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import q.Converters
import r.AreaDao
import r.AreaEntity
import s.CurrencyDao
import s.CurrencyEntity
import t.RouteDao
import t.RouteEntity
import u.FavoriteDao
import u.FavoriteEntity

@Database(
    entities = [FavoriteEntity::class, AreaEntity::class, RouteEntity::class, CurrencyEntity::class],
    version = 2,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class DatabaseGPS: RoomDatabase() {

    companion object {
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Add currency names and drawables resource names columns
                database.execSQL("ALTER TABLE currency_table ADD COLUMN currency_name_res_name TEXT")
                // The columns have no NOT NULL constraint or default, so rows that existed before
                // the upgrade get NULL in both.
                database.execSQL("ALTER TABLE currency_table ADD COLUMN currency_drawable_res_name TEXT")
            }
        }
    }

    abstract fun favoriteDao(): FavoriteDao
    abstract fun areaDao(): AreaDao
    abstract fun routeDao(): RouteDao
    abstract fun currencyDao(): CurrencyDao
}
