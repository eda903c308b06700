package app.countrydetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.ArrayListSerializer

@Serializable
data class CapitalInfo(

    @SerialName("latlng")
    var latlng: ArrayList<Double> = ArrayList()

) {
    /**
     * Shared with the serializer so both directions use the same list serializer.
     */
    companion object {
        val latlngSerializers = arrayOf(
                ArrayListSerializer(Double.serializer())
        )
    }
}
