/*
 * Opens RoomDBClass under its app file name with both migrations and checks the area history,
 * translation history and currency DAOs, plus the upgrade of a file written at version 2. Every
 * test opens its own instance through open(), which keeps it in db so that close() can shut it
 * after the test.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.roomDB

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.util.performSuspending
import app.area.AreaRepository
import app.db.dao.ParkingAreaDeleter
import com.google.android.gms.maps.model.LatLng
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import migrations.Migrations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoomDBClassTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private var db: RoomDBClass? = null

    // Built the way the app's DI builds it.
    private fun open(): RoomDBClass = Room.databaseBuilder(context, RoomDBClass::class.java, "area_translator_database")
        .addMigrations(Migrations.FIRST_UPGRADE, Migrations.SECOND_UPGRADE).build().also { db = it }

    @After
    fun close() {
        db?.close()
    }

    @Test
    fun areaHistorySavesListsReplacesAndDeletes() = runBlocking {
        val repository = AreaRepository(open().placeDao())
        val points = arrayListOf(LatLng(1.5, 2.5), LatLng(3.0, 4.0), LatLng(5.0, 6.0))
        // saveArea returns the new row id, and the list of LatLng points reads back equal to what
        // was saved.
        val id = repository.saveArea(AreaModel(areaTitle = "Field", totalArea = "12.00", areaLatLngList = points))
        assertTrue(id > 0)
        val saved = repository.getHistory().first().single()
        assertEquals(id, saved.areaId)
        assertEquals(points, saved.areaLatLngList)

        // The same areaId replaces the row instead of adding one.
        assertEquals(id, repository.saveArea(saved.copy(areaTitle = "Renamed")))
        assertEquals(listOf("Renamed"), repository.getHistory().first().map { it.areaTitle })

        // deleteHistory removes by id, after which the history flow emits an empty list.
        repository.deleteHistory(id)
        assertEquals(emptyList<AreaModel>(), repository.getHistory().first())
    }

    @Test
    fun parkingRowsAreDeletedByTheirFlagOnly() = runBlocking {
        val database = open()
        val repository = AreaRepository(database.placeDao())
        repository.saveArea(AreaModel(areaName = "Lot A", isParking = true, parkingLat = 10.0, parkingLng = 20.0))
        repository.saveArea(AreaModel(areaTitle = "Garden"))
        val parking = repository.getHistory().first().single { it.isParking }
        assertEquals(10.0 to 20.0, parking.parkingLat to parking.parkingLng)
        // A parking row saved without points reads back with a null areaLatLngList.
        assertEquals(null, parking.areaLatLngList)

        // ParkingAreaDeleter(true) runs as a write in a transaction through Room's
        // performSuspending. It removes the isParking rows and leaves the area row.
        performSuspending(database, false, true, ParkingAreaDeleter(true))
        assertEquals(listOf("Garden"), repository.getHistory().first().map { it.areaTitle })
    }

    @Test
    fun translationHistoryRoundTrips() = runBlocking {
        val dao = open().searchDao()
        // insert returns the new id, and delete returns the number of removed rows, 1 here.
        val id = dao.insert(TranslatorModel(fromText = "hello", fromCode = "en", toText = "hola", toCode = "es"))
        val row = dao.getAll().first().single()
        assertEquals(Triple(id, "hello", "hola"), Triple(row.id, row.fromText, row.toText))
        assertEquals(1, dao.delete(id))
        assertEquals(0, dao.getAll().first().size)
    }

    @Test
    fun currencyRowsKeepFlagsAndReplaceById() = runBlocking {
        val dao = open().routeDao()
        val model = CurrencyModel("EUR", "Euro", 7, isAdded = true, resultValue = "0.92")
        val id = dao.insert(model)
        // The row reads back equal to the model with its id filled in, so isAdded and resultValue
        // survive the round trip.
        assertEquals(listOf(model.copy(id = id)), dao.getAll().first())
        // Inserting again with the same id replaces the row, so a single row remains.
        dao.insert(model.copy(id = id, isSelected = true))
        assertTrue(dao.getAll().first().single().isSelected)
    }

    @Test
    fun version2FileIsUpgradedKeepingItsRows() = runBlocking {
        // A version-2 file holding only area_history, with one row of areaId 5, is written by hand
        // under the same name before Room opens it.
        val file = context.getDatabasePath("area_translator_database").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE `area_history` (`areaId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `areaTitle` TEXT NOT NULL, `totalArea` TEXT NOT NULL, `areaName` TEXT NOT NULL, `areaValue` TEXT NOT NULL, `isParking` INTEGER NOT NULL, `parkingLat` REAL NOT NULL, `parkingLng` REAL NOT NULL, `dateTime` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `areaLatLngList` TEXT)")
            it.execSQL("INSERT INTO area_history VALUES (5, 'Old', '', '', '', 0, 0, 0, '', 1, NULL)")
            it.version = 2
        }
        // Opening runs the migrations. The old row keeps its id, and the currency table exists and
        // starts empty.
        val database = open()
        assertEquals(listOf(5L), database.placeDao().getHistory().first().map { it.areaId })
        assertEquals(0, database.routeDao().getAll().first().size)
    }
}
