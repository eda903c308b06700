package migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.database2.RoomOpenCallback
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.roomDB.RoomDBClass_Impl

/**
 * Upgrades of "area_translator_database" to schema 3. The earlier schemas are not known, so each
 * step creates whichever of the version 3 tables is missing (RoomOpenCallback.createAllTables uses
 * CREATE TABLE IF NOT EXISTS) and keeps the rows of the tables that are there.
 */
object Migrations {
    @JvmField
    val FIRST_UPGRADE: Migration = CreateMissingTables(1, 2)

    @JvmField
    val SECOND_UPGRADE: Migration = CreateMissingTables(2, 3)

    private class CreateMissingTables(from: Int, to: Int) : Migration(from, to) {
        override fun migrate(connection: SQLiteConnection) {
            RoomOpenCallback(RoomDBClass_Impl()).createAllTables(connection)
        }
    }
}
