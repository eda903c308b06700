/*
 * Implements the abstract database by hand. Each DAO getter returns one instance per database,
 * created on first use, and schema creation and opening go through RoomOpenCallback. The
 * invalidation tracker watches the same three tables that clearAllTables empties.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.roomDB

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import app.database2.RoomOpenCallback
import app.db.dao.AreaHistoryDao
import app.db.dao.CurrencyDao
import app.db.dao.TranslationHistoryDao

/** What Room's compiler would generate for RoomDBClass; the schema lives in RoomOpenCallback. */
class RoomDBClass_Impl : RoomDBClass() {
    /**
     * Because of by lazy, each DAO is built once, on the first getter call, and is shared by every
     * later call.
     */
    private val areaHistoryDao by lazy { AreaHistoryDao(this) }
    private val currencyDao by lazy { CurrencyDao(this) }
    private val translationHistoryDao by lazy { TranslationHistoryDao(this) }

    override fun createOpenDelegate(): RoomOpenDelegate = RoomOpenCallback(this)

    /**
     * The empty maps mean there are no shadow tables and no views. The table names must match the
     * ones the DAOs query, or observers of those tables get no change notices.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, emptyMap(), emptyMap(), "area_history", "translation_history", "currency_data_table")

    override fun clearAllTables() {
        // The false argument tells Room that no foreign keys need handling while it deletes from
        // these tables.
        performClear(false, "area_history", "translation_history", "currency_data_table")
    }

    /** Called by RoomOpenCallback.onOpen. */
    fun onConnectionOpened(connection: SQLiteConnection) {
        // The tracker has to be set up on the opened connection before table changes reach
        // observers.
        internalInitInvalidationTracker(connection)
    }

    override fun placeDao(): AreaHistoryDao = areaHistoryDao

    override fun routeDao(): CurrencyDao = currencyDao

    override fun searchDao(): TranslationHistoryDao = translationHistoryDao
}
