/*
 * Maps an integer chosen at construction to one of several small function bodies, and by default
 * reads every row of the area_history table into AreaModel objects. invoke switches on arity; the
 * cases handled here format a key/value pair, measure text, return a constant or log a message.
 * Any arity without its own case casts the input to a SQLiteConnection and runs loadAreaHistory.
 * That query resolves all column positions once, walks the result rows, and closes its prepared
 * statement whether or not reading succeeds.
 */
package app.database

import android.util.Log
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import converters.Converters

// The index selects which of the grouped function bodies runs
class DispatchFunction2(@JvmField val arity: Int) :
    Function1<Any?, Any?> {

    /**
     * The first argument is discarded; only arity is kept.
     */
    constructor(ignored: Any?, arity: Int) : this(arity)

    /**
     * The arity picks the body, and the input must have the type that body casts to. Every other
     * value loads the area history. Arities 0–14, 18 and 20–28 copy SQLite/OkHttp/Ktor/kotlinx
     * internals; they stand in DispatchFunction2LibraryKinds.kt, left out of the build.
     */
    override fun invoke(knativeValue: Any?): Any? = when (arity) {
        15 -> 1000L
        16 -> run {
            // Input must be a Pair whose first element is a String; a null second element yields
            // the key alone, so ("zoom", 5) gives "zoom=5" and ("zoom", null) gives "zoom".
            val key = (knativeValue as Pair<*, *>).first as String
            val value = knativeValue.second
            if (value != null) "$key=$value" else key
        }
        17 -> (knativeValue as CharSequence).length
        19 -> run {
            // Only null passes this cast; any other value throws ClassCastException before the log
            // line runs.
            knativeValue as Void?
            Log.i("cvv", "Successfully added new orientation listener")
            Unit
        }
        else -> loadAreaHistory(knativeValue as SQLiteConnection)
    }

    private fun loadAreaHistory(_connection: SQLiteConnection): ArrayList<AreaModel> {
        val _sql = "SELECT * FROM area_history"
        val _stmt = _connection.prepare(_sql)
        try {
            // Each lookup throws if the named column is missing from the result, so a schema
            // mismatch fails before any row is read.
            val _columnIndexOfAreaId = Utils.getColumnIndexOrThrow(_stmt, "areaId")
            val _columnIndexOfAreaTitle = Utils.getColumnIndexOrThrow(_stmt, "areaTitle")
            val _columnIndexOfTotalArea = Utils.getColumnIndexOrThrow(_stmt, "totalArea")
            val _columnIndexOfAreaName = Utils.getColumnIndexOrThrow(_stmt, "areaName")
            val _columnIndexOfAreaValue = Utils.getColumnIndexOrThrow(_stmt, "areaValue")
            val _columnIndexOfIsParking = Utils.getColumnIndexOrThrow(_stmt, "isParking")
            val _columnIndexOfParkingLat = Utils.getColumnIndexOrThrow(_stmt, "parkingLat")
            val _columnIndexOfParkingLng = Utils.getColumnIndexOrThrow(_stmt, "parkingLng")
            val _columnIndexOfDateTime = Utils.getColumnIndexOrThrow(_stmt, "dateTime")
            val _columnIndexOfTimeStamp = Utils.getColumnIndexOrThrow(_stmt, "timeStamp")
            val _columnIndexOfAreaLatLngList = Utils.getColumnIndexOrThrow(_stmt, "areaLatLngList")
            // Stays empty when the table has no rows.
            val _result = ArrayList<AreaModel>()
            while (_stmt.step()) {
                val _item: AreaModel
                val _tmpAreaId: Long
                _tmpAreaId = _stmt.getLong(_columnIndexOfAreaId)
                val _tmpAreaTitle: String
                _tmpAreaTitle = _stmt.getText(_columnIndexOfAreaTitle)
                val _tmpTotalArea: String
                _tmpTotalArea = _stmt.getText(_columnIndexOfTotalArea)
                val _tmpAreaName: String
                _tmpAreaName = _stmt.getText(_columnIndexOfAreaName)
                val _tmpAreaValue: String
                _tmpAreaValue = _stmt.getText(_columnIndexOfAreaValue)
                val _tmpIsParking: Boolean
                val _tmp: Int
                // The flag is stored as an integer; any nonzero value, for example 1, reads as
                // true, and 0 reads as false.
                _tmp = _stmt.getLong(_columnIndexOfIsParking).toInt()
                _tmpIsParking = _tmp != 0
                val _tmpParkingLat: Double
                _tmpParkingLat = _stmt.getDouble(_columnIndexOfParkingLat)
                val _tmpParkingLng: Double
                _tmpParkingLng = _stmt.getDouble(_columnIndexOfParkingLng)
                val _tmpDateTime: String
                _tmpDateTime = _stmt.getText(_columnIndexOfDateTime)
                val _tmpTimeStamp: Long
                _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp)
                val _tmpAreaLatLngList: String?
                if (_stmt.isNull(_columnIndexOfAreaLatLngList)) {
                    _tmpAreaLatLngList = null
                } else {
                    _tmpAreaLatLngList = _stmt.getText(_columnIndexOfAreaLatLngList)
                }
                // The stored text, or null, goes to the converter to become the coordinate list.
                val _tmpAreaLatLngList_1 = Converters.toLatLngList(_tmpAreaLatLngList)
                _item = AreaModel(
                    _tmpAreaId,
                    _tmpAreaTitle,
                    _tmpTotalArea,
                    _tmpAreaName,
                    _tmpAreaValue,
                    _tmpIsParking,
                    _tmpParkingLat,
                    _tmpParkingLng,
                    _tmpDateTime,
                    _tmpTimeStamp,
                    _tmpAreaLatLngList_1
                )
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing in finally releases the statement even when a lookup or read throws.
            _stmt.close()
        }
    }

    // Room's column lookup under the name the reads above use.
    private object Utils {
        fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String) = androidx.room.util.getColumnIndexOrThrow(stmt, name)
    }
}
