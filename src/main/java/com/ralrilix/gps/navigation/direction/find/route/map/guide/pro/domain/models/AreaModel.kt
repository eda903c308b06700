/*
 * Holds one saved area record, with optional parking coordinates and a creation time in epoch
 * milliseconds, and makes it Java-serializable. The @Transient point list is skipped by default
 * serialization, so writeObject and readObject carry it as a JSON string placed after the default
 * fields.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models

import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import converters.Converters
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.Calendar

@Keep
data class AreaModel(
    var areaId: Long = 0,
    var areaTitle: String = "",
    var totalArea: String = "",
    var areaName: String = "",
    val areaValue: String = "",
    var isParking: Boolean = false,
    val parkingLat: Double = 0.0,
    val parkingLng: Double = 0.0,
    val dateTime: String = "",
    val timeStamp: Long = Calendar.getInstance().timeInMillis,
    @Transient var areaLatLngList: ArrayList<LatLng>? = null
) : Serializable {
    // LatLng is Parcelable, not Serializable, so the points are written as the JSON the database stores.
    private fun writeObject(out: ObjectOutputStream) {
        // This writes every non-transient field first, and readObject must read them back in the
        // same order.
        out.defaultWriteObject()
        out.writeObject(Gson().toJson(areaLatLngList))
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        // The JSON string comes after the default fields, matching the order writeObject wrote
        // them in.
        areaLatLngList = Converters.toLatLngList(input.readObject() as String?)
    }
}
