/*
 * Reads and writes translation_history as TranslatorModel, with the same pattern as CurrencyDao.
 * getAll wraps readAll in a Room flow that reruns the full SELECT whenever the table changes.
 * insert and delete each run through performSuspending in a non-read-only transaction. Writes go
 * through CurrencyAndTranslatorInsertAdapter and deletes through HistoryRowDeleter, classes this
 * DAO shares with the other DAOs and builds with its own number.
 */
package app.db.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel
import kotlinx.coroutines.flow.Flow

/** DAO of translation_history (RoomDBClass.searchDao()). */
class TranslationHistoryDao(val database: RoomDatabase) {
    /**
     * Built with 1 where CurrencyDao builds the same adapter class with 0.
     */
    private val insertAdapter = CurrencyAndTranslatorInsertAdapter(1)

    /** Emits the whole history again after every change to it. */
    fun getAll(): Flow<List<TranslatorModel>> =
        createFlow(database, false, arrayOf("translation_history")) { readAll(it) }

    /**
     * Returns the id the adapter reports for the inserted row, from inside a write transaction.
     */
    suspend fun insert(model: TranslatorModel): Long =
        performSuspending(database, false, true) { insertAdapter.insertAndReturnId(it, model) }

    /**
     * Passes the HistoryRowDeleter itself as the transaction block and returns its Int.
     * AreaHistoryDao builds the same class with 0 for its own delete.
     */
    suspend fun delete(id: Long): Int = performSuspending(database, false, true, HistoryRowDeleter(id, 1))

    companion object {
        // A companion function, so the flow block can call it with just a connection. It holds no
        // DAO state and returns rows in whatever order SQLite yields, since the query has no ORDER
        // BY.
        fun readAll(_connection: SQLiteConnection): List<TranslatorModel> {
            // Column indexes are looked up by name once, before the loop, so the order of
            // columns in the table does not matter.
            val _stmt = _connection.prepare("SELECT * FROM translation_history")
            return try {
                // Throws if any of the sixteen columns is missing, before any row is read, and
                // finally still closes the statement.
                val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfFlag = getColumnIndexOrThrow(_stmt, "flag")
                val _columnIndexOfSpeakAvailable = getColumnIndexOrThrow(_stmt, "speakAvailable")
                val _columnIndexOfSpeechAvailable = getColumnIndexOrThrow(_stmt, "speechAvailable")
                val _columnIndexOfTranslationAbbr = getColumnIndexOrThrow(_stmt, "translationAbbr")
                val _columnIndexOfFromText = getColumnIndexOrThrow(_stmt, "fromText")
                val _columnIndexOfFromLang = getColumnIndexOrThrow(_stmt, "fromLang")
                val _columnIndexOfToLang = getColumnIndexOrThrow(_stmt, "toLang")
                val _columnIndexOfToText = getColumnIndexOrThrow(_stmt, "toText")
                val _columnIndexOfToCode = getColumnIndexOrThrow(_stmt, "toCode")
                val _columnIndexOfFromCode = getColumnIndexOrThrow(_stmt, "fromCode")
                val _columnIndexOfToFlag = getColumnIndexOrThrow(_stmt, "toFlag")
                val _columnIndexOfFromFlag = getColumnIndexOrThrow(_stmt, "fromFlag")
                val _columnIndexOfDateTime = getColumnIndexOrThrow(_stmt, "dateTime")
                val _columnIndexOfTimeStamp = getColumnIndexOrThrow(_stmt, "timeStamp")
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                // An empty table gives an empty list, never null.
                val _result = ArrayList<TranslatorModel>()
                // step() returns false once no row is left, which also ends the loop at once for
                // an empty table.
                while (_stmt.step()) {
                    val _tmpName = _stmt.getText(_columnIndexOfName)
                    // flag is read as text here, unlike CurrencyDao's integer flag. speakAvailable
                    // and speechAvailable are also text, not booleans.
                    val _tmpFlag = _stmt.getText(_columnIndexOfFlag)
                    val _tmpSpeakAvailable = _stmt.getText(_columnIndexOfSpeakAvailable)
                    val _tmpSpeechAvailable = _stmt.getText(_columnIndexOfSpeechAvailable)
                    val _tmpTranslationAbbr = _stmt.getText(_columnIndexOfTranslationAbbr)
                    val _tmpFromText = _stmt.getText(_columnIndexOfFromText)
                    val _tmpFromLang = _stmt.getText(_columnIndexOfFromLang)
                    val _tmpToLang = _stmt.getText(_columnIndexOfToLang)
                    val _tmpToText = _stmt.getText(_columnIndexOfToText)
                    val _tmpToCode = _stmt.getText(_columnIndexOfToCode)
                    val _tmpFromCode = _stmt.getText(_columnIndexOfFromCode)
                    val _tmpToFlag = _stmt.getText(_columnIndexOfToFlag)
                    val _tmpFromFlag = _stmt.getText(_columnIndexOfFromFlag)
                    // dateTime is kept as a string next to the numeric timeStamp, and nothing here
                    // derives one from the other.
                    val _tmpDateTime = _stmt.getText(_columnIndexOfDateTime)
                    // timeStamp and id are read as longs, matching how the insert adapter
                    // writes them.
                    val _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp)
                    val _tmpId = _stmt.getLong(_columnIndexOfId)
                    // TranslatorModel receives its sixteen values by position, so this order must
                    // match its constructor. Misordered text fields would still compile and
                    // silently mix up properties.
                    _result.add(
                        TranslatorModel(
                            _tmpName, _tmpFlag, _tmpSpeakAvailable, _tmpSpeechAvailable, _tmpTranslationAbbr,
                            _tmpFromText, _tmpFromLang, _tmpToLang, _tmpToText, _tmpToCode, _tmpFromCode,
                            _tmpToFlag, _tmpFromFlag, _tmpDateTime, _tmpTimeStamp, _tmpId
                        )
                    )
                }
                // Returned as the try expression's value after finally runs.
                _result
            } finally {
                // Closing here releases the prepared statement whether reading finished or threw.
                _stmt.close()
            }
        }
    }
}
