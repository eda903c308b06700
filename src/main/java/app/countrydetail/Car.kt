/*
 * Data holder with a string list and an optional string; CarSerializer reads and writes it.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.countrydetail

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer

@kotlinx.serialization.Serializable
data class Car(var signs: ArrayList<String> = ArrayList<String>(), var side: String? = null) {

    companion object {
        /**
         * Only slot 0 is filled, with the list serializer that CarSerializer fetches via !!; slot
         * 1 stays null.
         */
        val serializers = arrayOfNulls<KSerializer<*>>(2)
            .apply { set(0, ArrayListSerializer(StringSerializer)) }
    }

}
