/*
 * Holds a capital's coordinates as a mutable list of doubles, empty by default, along with the
 * list serializer that CapitalInfoSerializer uses for that element.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.countrydetail

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.ArrayListSerializer

@Serializable
data class CapitalInfo(

    @SerialName("latlng")
    var latlng: ArrayList<Double> = ArrayList()

) {
    companion object {
        /**
         * Slot 0 is the serializer for the latlng element. CapitalInfoSerializer reads this slot
         * in childSerializers, deserialize and serialize.
         */
        val latlngSerializers: Array<KSerializer<List<Double>>> = arrayOf(
                ArrayListSerializer(Double.serializer())
        )
    }
}
