package app.db.dao

import androidx.sqlite.SQLiteConnection

/**
 * Removes every area_history row whose isParking flag equals the given value, encoding true as 1
 * and false as 0 as the insert adapter does. It returns no count.
 */
class ParkingAreaDeleter(val isParking: Boolean) : Function1<SQLiteConnection, Unit> {
    override fun invoke(_connection: SQLiteConnection) {
        val sql = "DELETE FROM area_history WHERE isParking=?"
        val st = _connection.prepare(sql)
        val isParkingBool = isParking
        val isParkingInt = if (isParkingBool) { 1 } else { 0 }
        try {
            var _argIndex = 1
            st.bindLong(_argIndex, isParkingInt.toLong())
            st.step()
        } finally {
            st.close()
        }
    }
}
