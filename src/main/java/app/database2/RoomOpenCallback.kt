/*
 * Creates the schema of three data tables plus Room's bookkeeping table, and checks an opened
 * database against that same schema. Room's open logic calls createAllTables for a new database,
 * dropAllTables for a destructive reset, and onValidateSchema to confirm the layout. The migration
 * hooks do nothing. The only shared state is the database reference, which onOpen uses to hand
 * back each opened connection. Validation reads the tables one at a time, stops at the first
 * mismatch and reports both the expected and the found layout.
 */
package app.database2

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.roomDB.RoomDBClass_Impl

/**
 * The constructor passes schema version 3 and two identity hashes. The first hash is also written
 * into room_master_table in createAllTables, so the two literals must change together whenever the
 * schema changes.
 */
class RoomOpenCallback(val database: RoomDBClass_Impl) : RoomOpenDelegate(3, "dcf2bd8090958ec6d0cc4585676e026f", "4902067ec8654ebc86bfee4280ba4d30") {
   /**
    * Each CREATE uses IF NOT EXISTS, so an existing table and its rows are kept. An existing table
    * with a different layout is not altered and will fail onValidateSchema instead.
    */
   override fun createAllTables(connection: SQLiteConnection) {
      // areaLatLngList is the only nullable column here. areaId is an AUTOINCREMENT key, so SQLite
      // does not reuse the ids of deleted rows.
      connection.execSQL("CREATE TABLE IF NOT EXISTS `area_history` (`areaId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `areaTitle` TEXT NOT NULL, `totalArea` TEXT NOT NULL, `areaName` TEXT NOT NULL, `areaValue` TEXT NOT NULL, `isParking` INTEGER NOT NULL, `parkingLat` REAL NOT NULL, `parkingLng` REAL NOT NULL, `dateTime` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `areaLatLngList` TEXT)")
      // id is declared last but is still the table's primary key. The validation map also lists it
      // last, with primary-key position 1.
      connection.execSQL("CREATE TABLE IF NOT EXISTS `translation_history` (`name` TEXT NOT NULL, `flag` TEXT NOT NULL, `speakAvailable` TEXT NOT NULL, `speechAvailable` TEXT NOT NULL, `translationAbbr` TEXT NOT NULL, `fromText` TEXT NOT NULL, `fromLang` TEXT NOT NULL, `toLang` TEXT NOT NULL, `toText` TEXT NOT NULL, `toCode` TEXT NOT NULL, `fromCode` TEXT NOT NULL, `toFlag` TEXT NOT NULL, `fromFlag` TEXT NOT NULL, `dateTime` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
      connection.execSQL("CREATE TABLE IF NOT EXISTS `currency_data_table` (`countryCode` TEXT NOT NULL, `countryName` TEXT NOT NULL, `flag` INTEGER NOT NULL, `fromCurrency` TEXT NOT NULL, `toCurrency` TEXT NOT NULL, `userInput` TEXT NOT NULL, `resultValue` TEXT NOT NULL, `perUnitToValue` TEXT NOT NULL, `perUnitFromValue` TEXT NOT NULL, `errorMsg` TEXT NOT NULL, `isAdded` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
      connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
      // The fixed row id and INSERT OR REPLACE keep a single row in room_master_table, so a rerun
      // overwrites the stored hash instead of adding a second row.
      connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dcf2bd8090958ec6d0cc4585676e026f')")
   }

   /**
    * Drops only the three data tables. room_master_table is left in place, and createAllTables
    * replaces its row on the next create.
    */
   override fun dropAllTables(connection: SQLiteConnection) {
      connection.execSQL("DROP TABLE IF EXISTS `area_history`")
      connection.execSQL("DROP TABLE IF EXISTS `translation_history`")
      connection.execSQL("DROP TABLE IF EXISTS `currency_data_table`")
   }

   /**
    * Does nothing before migrations run.
    */
   override fun onPreMigrate(connection: SQLiteConnection) {
   }

   override fun onOpen(connection: SQLiteConnection) {
      // Hands the opened connection to the database object. This callback keeps no connection of
      // its own.
      this.database.onConnectionOpened(connection)
   }

   /**
    * Does nothing after migrations finish.
    */
   override fun onPostMigrate(connection: SQLiteConnection) {
   }

   override fun onCreate(connection: SQLiteConnection) {
      // Removes any FTS sync triggers from a newly created database. None of the three tables here
      // is an FTS table.
      dropFtsSyncTriggers(connection)
   }

   // Compares each expected table layout with the one read from the database.
   override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
      // Keys are column names. For each column, the type, notNull flag, primary-key position and
      // null default must equal what TableInfo.read returns for the same table.
      val areaColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap()
      // The fourth argument (primary-key position) is 1 only for the primary-key column and 0 for every other column,
      // matching the CREATE TABLE statements.
      areaColumns.put("areaId", TableInfo.Column("areaId", "INTEGER", true, 1, null, 1))
      areaColumns.put("areaTitle", TableInfo.Column("areaTitle", "TEXT", true, 0, null, 1))
      areaColumns.put("totalArea", TableInfo.Column("totalArea", "TEXT", true, 0, null, 1))
      areaColumns.put("areaName", TableInfo.Column("areaName", "TEXT", true, 0, null, 1))
      areaColumns.put("areaValue", TableInfo.Column("areaValue", "TEXT", true, 0, null, 1))
      areaColumns.put("isParking", TableInfo.Column("isParking", "INTEGER", true, 0, null, 1))
      areaColumns.put("parkingLat", TableInfo.Column("parkingLat", "REAL", true, 0, null, 1))
      areaColumns.put("parkingLng", TableInfo.Column("parkingLng", "REAL", true, 0, null, 1))
      areaColumns.put("dateTime", TableInfo.Column("dateTime", "TEXT", true, 0, null, 1))
      areaColumns.put("timeStamp", TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1))
      // The third argument (notNull) is false only here because areaLatLngList is the one column declared
      // without NOT NULL.
      areaColumns.put("areaLatLngList", TableInfo.Column("areaLatLngList", "TEXT", false, 0, null, 1))
      // The two empty sets mean no foreign keys and no indices are expected. Adding an index to
      // area_history without listing it here would make this comparison fail.
      val expectedArea: TableInfo = TableInfo("area_history", areaColumns, LinkedHashSet(), LinkedHashSet())
      // foundTable is reused for all three reads, and whichever read fails is printed as Found in
      // the returned message.
      var foundTable: TableInfo? = TableInfo.read(connection, "area_history")
      // A mismatch returns at once, so translation_history and currency_data_table are only
      // checked after area_history matches.
      if (expectedArea != foundTable) {
         // The message names the table and its model class, then prints both layouts so that the
         // differing column can be spotted.
         return RoomOpenDelegate.ValidationResult(false, "area_history(com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel).\n Expected:\n$expectedArea\n Found:\n$foundTable")
      } else {
         val translationColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap()
         translationColumns.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
         translationColumns.put("flag", TableInfo.Column("flag", "TEXT", true, 0, null, 1))
         translationColumns.put("speakAvailable", TableInfo.Column("speakAvailable", "TEXT", true, 0, null, 1))
         translationColumns.put("speechAvailable", TableInfo.Column("speechAvailable", "TEXT", true, 0, null, 1))
         translationColumns.put("translationAbbr", TableInfo.Column("translationAbbr", "TEXT", true, 0, null, 1))
         translationColumns.put("fromText", TableInfo.Column("fromText", "TEXT", true, 0, null, 1))
         translationColumns.put("fromLang", TableInfo.Column("fromLang", "TEXT", true, 0, null, 1))
         translationColumns.put("toLang", TableInfo.Column("toLang", "TEXT", true, 0, null, 1))
         translationColumns.put("toText", TableInfo.Column("toText", "TEXT", true, 0, null, 1))
         translationColumns.put("toCode", TableInfo.Column("toCode", "TEXT", true, 0, null, 1))
         translationColumns.put("fromCode", TableInfo.Column("fromCode", "TEXT", true, 0, null, 1))
         translationColumns.put("toFlag", TableInfo.Column("toFlag", "TEXT", true, 0, null, 1))
         translationColumns.put("fromFlag", TableInfo.Column("fromFlag", "TEXT", true, 0, null, 1))
         translationColumns.put("dateTime", TableInfo.Column("dateTime", "TEXT", true, 0, null, 1))
         translationColumns.put("timeStamp", TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1))
         // Example: id has position 1 and every other column has 0. A table read back with no
         // primary key, or with a key on another column, differs here and fails.
         translationColumns.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
         val expectedTranslation: TableInfo = TableInfo("translation_history", translationColumns, LinkedHashSet(), LinkedHashSet())
         // This second read replaces the area_history result, which already matched.
         foundTable = TableInfo.read(connection, "translation_history")
         if (expectedTranslation != foundTable) {
            return RoomOpenDelegate.ValidationResult(false, "translation_history(com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel).\n Expected:\n$expectedTranslation\n Found:\n$foundTable")
         } else {
            val currencyColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap()
            currencyColumns.put("countryCode", TableInfo.Column("countryCode", "TEXT", true, 0, null, 1))
            currencyColumns.put("countryName", TableInfo.Column("countryName", "TEXT", true, 0, null, 1))
            // flag is INTEGER in this table but TEXT in translation_history. Each map must follow
            // its own CREATE TABLE statement, not the column name.
            currencyColumns.put("flag", TableInfo.Column("flag", "INTEGER", true, 0, null, 1))
            currencyColumns.put("fromCurrency", TableInfo.Column("fromCurrency", "TEXT", true, 0, null, 1))
            currencyColumns.put("toCurrency", TableInfo.Column("toCurrency", "TEXT", true, 0, null, 1))
            currencyColumns.put("userInput", TableInfo.Column("userInput", "TEXT", true, 0, null, 1))
            currencyColumns.put("resultValue", TableInfo.Column("resultValue", "TEXT", true, 0, null, 1))
            currencyColumns.put("perUnitToValue", TableInfo.Column("perUnitToValue", "TEXT", true, 0, null, 1))
            currencyColumns.put("perUnitFromValue", TableInfo.Column("perUnitFromValue", "TEXT", true, 0, null, 1))
            currencyColumns.put("errorMsg", TableInfo.Column("errorMsg", "TEXT", true, 0, null, 1))
            currencyColumns.put("isAdded", TableInfo.Column("isAdded", "INTEGER", true, 0, null, 1))
            currencyColumns.put("isSelected", TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1))
            currencyColumns.put("timeStamp", TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1))
            // As in translation_history, the AUTOINCREMENT id is the last column and the only one
            // with primary-key position 1.
            currencyColumns.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            val expectedCurrency: TableInfo = TableInfo("currency_data_table", currencyColumns, LinkedHashSet(), LinkedHashSet())
            foundTable = TableInfo.read(connection, "currency_data_table")
            // A passing result with no message is returned only when all three tables match.
            // Otherwise the message names currency_data_table and shows both layouts.
            return if (expectedCurrency != foundTable) RoomOpenDelegate.ValidationResult(
               false,
               "currency_data_table(com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel).\n Expected:\n$expectedCurrency\n Found:\n$foundTable"
            ) else RoomOpenDelegate.ValidationResult(true, null)
         }
      }
   }
}
