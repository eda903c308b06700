package converters

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Type converters of the Room database; the write side is Gson().toJson in AreaHistoryInsertAdapter. */
object Converters {
    /** JSON of the area's points back to a list; a null column, or "null", gives null. */
    @JvmStatic
    fun toLatLngList(value: String?): ArrayList<LatLng>? =
        value?.let { Gson().fromJson(it, object : TypeToken<ArrayList<LatLng>>() {}.type) }
}
