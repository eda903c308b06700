package app.db.dao

/**
 * Deletes one history row by key. Mode 0 targets area_history by areaId; every other mode targets
 * translation_history by id.
 */
class HistoryRowDeleter(val key: Long, val mode: Int) : Function1<J0.a_2, Int> {
    override fun invoke(_connection: J0.a_2): Int {
        if (mode == 0) {
            val sql = "DELETE FROM area_history WHERE areaId = ?"
            val st = _connection.b0(sql)
            // The statement is closed in finally, so it is released even when execution throws.
            return try {
                var _argIndex = 1
                st.c(_argIndex, key)
                st.a0()
                R1.a_2.m(_connection)
            } finally {
                st.close()
            }
        } else {
            val sql = "DELETE FROM translation_history WHERE id = ?"
            val st = _connection.b0(sql)
            return try {
                var _argIndex = 1
                st.c(_argIndex, key)
                st.a0()
                R1.a_2.m(_connection)
            } finally {
                st.close()
            }
        }
    }
}
