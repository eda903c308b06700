package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.roomDB

import androidx.room.RoomDatabase
import app.db.dao.AreaHistoryDao
import app.db.dao.CurrencyDao
import app.db.dao.TranslationHistoryDao

/**
 * The app's Room database (file "area_translator_database", schema version 3 in
 * app.database2.RoomOpenCallback). Room.databaseBuilder finds RoomDBClass_Impl beside it.
 */
abstract class RoomDBClass : RoomDatabase() {
    /** area_history: saved areas and parking spots. */
    abstract fun placeDao(): AreaHistoryDao

    /** currency_data_table. */
    abstract fun routeDao(): CurrencyDao

    /** translation_history. */
    abstract fun searchDao(): TranslationHistoryDao
}
