/*
 * Holds a nullable root string and a list of suffix strings that defaults to empty, plus a shared
 * two-slot serializer table that IddSerializer reads.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.countrydetail

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer

@Serializable
data class Idd(
    var root: String? = null,
    var suffixes: ArrayList<String> = arrayListOf()
) {
    companion object {
        val serializers: Array<KSerializer<*>?>
        
        init {
            @Suppress("LeakingThis")
            serializers = arrayOfNulls<KSerializer<*>>(2)
            // Slot 0 stays null because root uses the string serializer directly.
            serializers[1] = ArrayListSerializer(StringSerializer)
        }
    }
}
