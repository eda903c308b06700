package app.database2

import app.database.DatabaseOpenDelegate
import app.database.SchemaCheckResult
import app.schema.AdEventListener
import app.schema.ContextSource
import app.sqlite.SQLiteConnection
import app.sqlutil.SQLiteUtils
import app.dbutil.FlowUtils
import com.bumptech.glide.c_2
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.roomDB.RoomDBClass_Impl

/**
 * The first hash must equal the identity hash written into room_master_table by createAllTables;
 * changing one without the other leaves the stored value out of step with this delegate.
 */
class RoomOpenCallback(val database: RoomDBClass_Impl) : DatabaseOpenDelegate(3, "dcf2bd8090958ec6d0cc4585676e026f", "49323960375f3848056ec979b5d95b93") {
   override fun createAllTables(connection: SQLiteConnection) {
      // Every column here must match its entry in onValidateSchema by name, type, nullability and
      // primary-key flag, or validation of a freshly created database fails.
      SQLiteUtils.execSql(connection, "CREATE TABLE IF NOT EXISTS `area_history` (`areaId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `areaTitle` TEXT NOT NULL, `totalArea` TEXT NOT NULL, `areaName` TEXT NOT NULL, `areaValue` TEXT NOT NULL, `isParking` INTEGER NOT NULL, `parkingLat` REAL NOT NULL, `parkingLng` REAL NOT NULL, `dateTime` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `areaLatLngList` TEXT)")
      SQLiteUtils.execSql(connection, "CREATE TABLE IF NOT EXISTS `translation_history` (`name` TEXT NOT NULL, `flag` TEXT NOT NULL, `speakAvailable` TEXT NOT NULL, `speechAvailable` TEXT NOT NULL, `translationAbbr` TEXT NOT NULL, `fromText` TEXT NOT NULL, `fromLang` TEXT NOT NULL, `toLang` TEXT NOT NULL, `toText` TEXT NOT NULL, `toCode` TEXT NOT NULL, `fromCode` TEXT NOT NULL, `toFlag` TEXT NOT NULL, `fromFlag` TEXT NOT NULL, `dateTime` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
      SQLiteUtils.execSql(connection, "CREATE TABLE IF NOT EXISTS `currency_data_table` (`countryCode` TEXT NOT NULL, `countryName` TEXT NOT NULL, `flag` INTEGER NOT NULL, `fromCurrency` TEXT NOT NULL, `toCurrency` TEXT NOT NULL, `userInput` TEXT NOT NULL, `resultValue` TEXT NOT NULL, `perUnitToValue` TEXT NOT NULL, `perUnitFromValue` TEXT NOT NULL, `errorMsg` TEXT NOT NULL, `isAdded` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
      // dropAllTables never drops this table, so the stored hash survives a drop of the three data
      // tables.
      SQLiteUtils.execSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
      // A fixed id of 42 with INSERT OR REPLACE keeps exactly one row, so reruns overwrite the
      // hash instead of adding rows.
      SQLiteUtils.execSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dcf2bd8090958ec6d0cc4585676e026f')")
   }

   /**
    * Only the three data tables are removed, and IF EXISTS lets this run on a database where some
    * of them are missing.
    */
   override fun dropAllTables(connection: SQLiteConnection) {
      SQLiteUtils.execSql(connection, "DROP TABLE IF EXISTS `area_history`")
      SQLiteUtils.execSql(connection, "DROP TABLE IF EXISTS `translation_history`")
      SQLiteUtils.execSql(connection, "DROP TABLE IF EXISTS `currency_data_table`")
   }

   override fun onPreMigrate(connection: SQLiteConnection) {
   }

   override fun onOpen(connection: SQLiteConnection) {
      this.database.onConnectionOpened(connection)
   }

   override fun onPostMigrate(connection: SQLiteConnection) {
   }

   override fun onCreate(connection: SQLiteConnection) {
      FlowUtils.prepareConnection(connection)
   }

   // Compares each expected table layout with the one read from the database.
   override fun onValidateSchema(connection: SQLiteConnection): SchemaCheckResult {
      val areaColumns: MutableMap<String, AdEventListener> = LinkedHashMap()
      // The first argument is 1 only for the primary-key column and 0 for every other column,
      // matching the CREATE TABLE statements.
      areaColumns.put("areaId", AdEventListener(1, "areaId", "INTEGER", null, true, 1))
      areaColumns.put("areaTitle", AdEventListener(0, "areaTitle", "TEXT", null, true, 1))
      areaColumns.put("totalArea", AdEventListener(0, "totalArea", "TEXT", null, true, 1))
      areaColumns.put("areaName", AdEventListener(0, "areaName", "TEXT", null, true, 1))
      areaColumns.put("areaValue", AdEventListener(0, "areaValue", "TEXT", null, true, 1))
      areaColumns.put("isParking", AdEventListener(0, "isParking", "INTEGER", null, true, 1))
      areaColumns.put("parkingLat", AdEventListener(0, "parkingLat", "REAL", null, true, 1))
      areaColumns.put("parkingLng", AdEventListener(0, "parkingLng", "REAL", null, true, 1))
      areaColumns.put("dateTime", AdEventListener(0, "dateTime", "TEXT", null, true, 1))
      areaColumns.put("timeStamp", AdEventListener(0, "timeStamp", "INTEGER", null, true, 1))
      // The fifth argument is false only here because areaLatLngList is the one column declared
      // without NOT NULL.
      areaColumns.put("areaLatLngList", AdEventListener(0, "areaLatLngList", "TEXT", null, false, 1))
      // The two sets are left empty, so the table read back must compare equal with both of them
      // empty.
      val expectedArea: ContextSource = ContextSource("area_history", areaColumns, LinkedHashSet(), LinkedHashSet())
      var foundTable: ContextSource? = c_2.F(connection, "area_history")
      // Kotlin's != yields true when foundTable is null, so a missing table counts as a mismatch.
      if (expectedArea != foundTable) {
         // The message includes both layouts so the exact column difference can be seen in the
         // failure.
         return SchemaCheckResult(false, "area_history(com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel).\n Expected:\n$expectedArea\n Found:\n$foundTable")
      } else {
         val translationColumns: MutableMap<String, AdEventListener> = LinkedHashMap()
         translationColumns.put("name", AdEventListener(0, "name", "TEXT", null, true, 1))
         translationColumns.put("flag", AdEventListener(0, "flag", "TEXT", null, true, 1))
         translationColumns.put("speakAvailable", AdEventListener(0, "speakAvailable", "TEXT", null, true, 1))
         translationColumns.put("speechAvailable", AdEventListener(0, "speechAvailable", "TEXT", null, true, 1))
         translationColumns.put("translationAbbr", AdEventListener(0, "translationAbbr", "TEXT", null, true, 1))
         translationColumns.put("fromText", AdEventListener(0, "fromText", "TEXT", null, true, 1))
         translationColumns.put("fromLang", AdEventListener(0, "fromLang", "TEXT", null, true, 1))
         translationColumns.put("toLang", AdEventListener(0, "toLang", "TEXT", null, true, 1))
         translationColumns.put("toText", AdEventListener(0, "toText", "TEXT", null, true, 1))
         translationColumns.put("toCode", AdEventListener(0, "toCode", "TEXT", null, true, 1))
         translationColumns.put("fromCode", AdEventListener(0, "fromCode", "TEXT", null, true, 1))
         translationColumns.put("toFlag", AdEventListener(0, "toFlag", "TEXT", null, true, 1))
         translationColumns.put("fromFlag", AdEventListener(0, "fromFlag", "TEXT", null, true, 1))
         translationColumns.put("dateTime", AdEventListener(0, "dateTime", "TEXT", null, true, 1))
         translationColumns.put("timeStamp", AdEventListener(0, "timeStamp", "INTEGER", null, true, 1))
         // id is declared last in CREATE TABLE as well, and it is the primary key here.
         translationColumns.put("id", AdEventListener(1, "id", "INTEGER", null, true, 1))
         val expectedTranslation: ContextSource = ContextSource("translation_history", translationColumns, LinkedHashSet(), LinkedHashSet())
         foundTable = c_2.F(connection, "translation_history")
         if (expectedTranslation != foundTable) {
            return SchemaCheckResult(false, "translation_history(com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel).\n Expected:\n$expectedTranslation\n Found:\n$foundTable")
         } else {
            val currencyColumns: MutableMap<String, AdEventListener> = LinkedHashMap()
            currencyColumns.put("countryCode", AdEventListener(0, "countryCode", "TEXT", null, true, 1))
            currencyColumns.put("countryName", AdEventListener(0, "countryName", "TEXT", null, true, 1))
            currencyColumns.put("flag", AdEventListener(0, "flag", "INTEGER", null, true, 1))
            currencyColumns.put("fromCurrency", AdEventListener(0, "fromCurrency", "TEXT", null, true, 1))
            currencyColumns.put("toCurrency", AdEventListener(0, "toCurrency", "TEXT", null, true, 1))
            currencyColumns.put("userInput", AdEventListener(0, "userInput", "TEXT", null, true, 1))
            currencyColumns.put("resultValue", AdEventListener(0, "resultValue", "TEXT", null, true, 1))
            currencyColumns.put("perUnitToValue", AdEventListener(0, "perUnitToValue", "TEXT", null, true, 1))
            currencyColumns.put("perUnitFromValue", AdEventListener(0, "perUnitFromValue", "TEXT", null, true, 1))
            currencyColumns.put("errorMsg", AdEventListener(0, "errorMsg", "TEXT", null, true, 1))
            currencyColumns.put("isAdded", AdEventListener(0, "isAdded", "INTEGER", null, true, 1))
            currencyColumns.put("isSelected", AdEventListener(0, "isSelected", "INTEGER", null, true, 1))
            currencyColumns.put("timeStamp", AdEventListener(0, "timeStamp", "INTEGER", null, true, 1))
            currencyColumns.put("id", AdEventListener(1, "id", "INTEGER", null, true, 1))
            val expectedCurrency: ContextSource = ContextSource("currency_data_table", currencyColumns, LinkedHashSet(), LinkedHashSet())
            foundTable = c_2.F(connection, "currency_data_table")
            // A null message goes only with the success result, after all three tables have
            // matched.
            return if (expectedCurrency != foundTable) SchemaCheckResult(
               false,
               "currency_data_table(com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel).\n Expected:\n$expectedCurrency\n Found:\n$foundTable"
            ) else SchemaCheckResult(true, null)
         }
      }
   }
}
