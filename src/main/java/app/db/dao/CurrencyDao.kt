/*
 * Maps currency_data_table rows to CurrencyModel and back. getAll hands readAll to Room's
 * createFlow, which reruns the whole SELECT on a connection each time the table is marked changed,
 * then emits the new list. insert goes through performSuspending as a non-read-only transaction
 * and leaves the actual write to CurrencyAndTranslatorInsertAdapter. Each readAll call builds a
 * fresh list of new model objects.
 */
package app.db.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel
import kotlinx.coroutines.flow.Flow

/** DAO of currency_data_table (RoomDBClass.routeDao()). */
class CurrencyDao(val database: RoomDatabase) {
    /**
     * The argument 0 is what sets this adapter apart: TranslationHistoryDao builds the same class
     * with 1.
     */
    private val insertAdapter = CurrencyAndTranslatorInsertAdapter(0)

    /** Emits the whole table again after every change to it. */
    fun getAll(): Flow<List<CurrencyModel>> =
        createFlow(database, false, arrayOf("currency_data_table")) { readAll(it) }

    /**
     * Returns the id the adapter reports for the written row, and the write runs inside a
     * transaction.
     */
    suspend fun insert(model: CurrencyModel): Long =
        performSuspending(database, false, true) { insertAdapter.insertAndReturnId(it, model) }

    companion object {
        /**
         * Kept in the companion so the createFlow block can call it with only a connection. It
         * uses no DAO state and returns rows in whatever order SQLite yields, since the query has
         * no ORDER BY.
         */
        fun readAll(_connection: SQLiteConnection): List<CurrencyModel> {
            // Indexes are resolved by name before reading, and the statement is closed in finally.
            val _stmt = _connection.prepare("SELECT * FROM currency_data_table")
            return try {
                // getColumnIndexOrThrow fails on a missing column before any row is read, and the
                // finally block still closes the statement in that case.
                val _columnIndexOfCountryCode = getColumnIndexOrThrow(_stmt, "countryCode")
                val _columnIndexOfCountryName = getColumnIndexOrThrow(_stmt, "countryName")
                val _columnIndexOfFlag = getColumnIndexOrThrow(_stmt, "flag")
                val _columnIndexOfFromCurrency = getColumnIndexOrThrow(_stmt, "fromCurrency")
                val _columnIndexOfToCurrency = getColumnIndexOrThrow(_stmt, "toCurrency")
                val _columnIndexOfUserInput = getColumnIndexOrThrow(_stmt, "userInput")
                val _columnIndexOfResultValue = getColumnIndexOrThrow(_stmt, "resultValue")
                val _columnIndexOfPerUnitToValue = getColumnIndexOrThrow(_stmt, "perUnitToValue")
                val _columnIndexOfPerUnitFromValue = getColumnIndexOrThrow(_stmt, "perUnitFromValue")
                val _columnIndexOfErrorMsg = getColumnIndexOrThrow(_stmt, "errorMsg")
                val _columnIndexOfIsAdded = getColumnIndexOrThrow(_stmt, "isAdded")
                val _columnIndexOfIsSelected = getColumnIndexOrThrow(_stmt, "isSelected")
                val _columnIndexOfTimeStamp = getColumnIndexOrThrow(_stmt, "timeStamp")
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _result = ArrayList<CurrencyModel>()
                // step() moves to the next row and returns false once rows run out. With no rows,
                // it returns false on the first call.
                while (_stmt.step()) {
                    val _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
                    val _tmpCountryName = _stmt.getText(_columnIndexOfCountryName)
                    // flag is stored as an integer and narrowed with toInt(), which keeps only
                    // the low 32 bits.
                    val _tmpFlag = _stmt.getLong(_columnIndexOfFlag).toInt()
                    val _tmpFromCurrency = _stmt.getText(_columnIndexOfFromCurrency)
                    val _tmpToCurrency = _stmt.getText(_columnIndexOfToCurrency)
                    val _tmpUserInput = _stmt.getText(_columnIndexOfUserInput)
                    val _tmpResultValue = _stmt.getText(_columnIndexOfResultValue)
                    val _tmpPerUnitToValue = _stmt.getText(_columnIndexOfPerUnitToValue)
                    val _tmpPerUnitFromValue = _stmt.getText(_columnIndexOfPerUnitFromValue)
                    val _tmpErrorMsg = _stmt.getText(_columnIndexOfErrorMsg)
                    // Any nonzero stored value reads as true, matching the 1/0 written by
                    // CurrencyAndTranslatorInsertAdapter.
                    val _tmpIsAdded = _stmt.getLong(_columnIndexOfIsAdded).toInt() != 0
                    // Same rule as isAdded: a stored 1 gives true and a stored 0 gives false.
                    val _tmpIsSelected = _stmt.getLong(_columnIndexOfIsSelected).toInt() != 0
                    // timeStamp and id stay full 64-bit longs, with none of the narrowing applied
                    // to flag.
                    val _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp)
                    val _tmpId = _stmt.getLong(_columnIndexOfId)
                    // CurrencyModel takes its fourteen values by position, so this order must
                    // match its constructor. Swapping two text fields would still compile but put
                    // data in the wrong property.
                    _result.add(
                        CurrencyModel(
                            _tmpCountryCode, _tmpCountryName, _tmpFlag, _tmpFromCurrency, _tmpToCurrency,
                            _tmpUserInput, _tmpResultValue, _tmpPerUnitToValue, _tmpPerUnitFromValue,
                            _tmpErrorMsg, _tmpIsAdded, _tmpIsSelected, _tmpTimeStamp, _tmpId
                        )
                    )
                }
                // The list is the try expression's value and is returned after finally has closed
                // the statement.
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
