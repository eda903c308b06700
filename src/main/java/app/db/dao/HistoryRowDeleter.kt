/*
 * Deletes one history row by key and returns how many rows changed: mode 0 targets area_history by
 * areaId, and any other mode targets translation_history by id.
 */
package app.db.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class HistoryRowDeleter(val key: Long, val mode: Int) : Function1<SQLiteConnection, Int> {
    override fun invoke(_connection: SQLiteConnection): Int {
        if (mode == 0) {
            val sql = "DELETE FROM area_history WHERE areaId = ?"
            val st = _connection.prepare(sql)
            return try {
                var _argIndex = 1
                st.bindLong(_argIndex, key)
                st.step()
                // This is read right after step(), so it counts the rows this DELETE removed, and
                // it is 0 when no row matched.
                getTotalChangedRows(_connection)
            } finally {
                // This runs even when step() throws, so the prepared statement is always released.
                st.close()
            }
        } else {
            val sql = "DELETE FROM translation_history WHERE id = ?"
            val st = _connection.prepare(sql)
            return try {
                var _argIndex = 1
                st.bindLong(_argIndex, key)
                st.step()
                getTotalChangedRows(_connection)
            } finally {
                st.close()
            }
        }
    }
}
