package app.db.dao

/**
 * Deletes every area_history row whose isParking flag matches, not a single row.
 */
class ParkingAreaDeleter(val isParking: Boolean) : Function1<J0.a_2, Unit> {
    override fun invoke(_connection: J0.a_2) {
        val sql = "DELETE FROM area_history WHERE isParking=?"
        val st = _connection.b0(sql)
        val isParkingBool = isParking
        // The flag is stored as an integer, so true is matched as 1 and false as 0.
        val isParkingInt = if (isParkingBool) { 1 } else { 0 }
        try {
            var _argIndex = 1
            st.c(_argIndex, isParkingInt.toLong())
            st.a0()
        } finally {
            st.close()
        }
    }
}
