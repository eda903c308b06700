/*
 * Encodes and decodes a CountryNameAra as a structure with two optional, nullable string elements:
 * "official" at index 0 and "common" at index 1. The descriptor is built once in the init block,
 * and every method below addresses elements by those same indexes. Decoding builds an empty object
 * and fills each field from the input, or with null when the element is absent. Encoding writes
 * only non-null fields unless the encoder asks for default values.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.countrydetail

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object AraSerializer : GeneratedSerializer<CountryNameAra> {
    override val descriptor: SerialDescriptor
    init {
        // The count 2 matches the two addElement calls that follow, and the true passed to each
        // marks that element optional, so input may leave it out.
        val serialDesc = PluginGeneratedSerialDescriptor("com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.countryDetail.Ara", AraSerializer, 2)
        serialDesc.addElement("official", true)
        serialDesc.addElement("common", true)
        descriptor = serialDesc
    }
    
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable
    )
    
    override fun deserialize(decoder: Decoder): CountryNameAra {
        val decoder1 = decoder.beginStructure(descriptor)
        var official: String? = null
        var common: String? = null
        // one bit per element that was present in the input
        var presentMask = 0
        var field = true
        while (field) {
            // Elements may arrive in any order, and any of them may be missing; -1 ends the
            // structure, and any index other than 0 or 1 throws UnknownFieldException.
            val index = decoder1.decodeElementIndex(descriptor)
            when (index) {
                -1 -> field = false
                0 -> {
                    // If the key repeats, the later occurrence overwrites official.
                    official = decoder1.decodeNullableSerializableElement(descriptor, 0, StringSerializer, official)
                    presentMask = presentMask or 0x1
                }
                1 -> {
                    common = decoder1.decodeNullableSerializableElement(descriptor, 1, StringSerializer, common)
                    presentMask = presentMask or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decoder1.endStructure(descriptor)
        val result = CountryNameAra()
        // Example: input holding only common = "X" leaves presentMask at 0x2, so official becomes
        // null and common becomes "X".
        if (presentMask and 0x1 == 0) {
            result.official = null
        } else {
            result.official = official
        }
        if (presentMask and 0x2 == 0) {
            result.common = null
        } else {
            result.common = common
        }
        return result
    }
    
    override fun serialize(encoder: Encoder, value: CountryNameAra) {
        val encoder1 = encoder.beginStructure(descriptor)
        val official = value.official
        // When the format does not encode defaults, a null official is left out entirely rather
        // than written as null, while a non-null value is always written.
        if (encoder1.shouldEncodeElementDefault(descriptor, 0) || official != null) {
            encoder1.encodeNullableSerializableElement(descriptor, 0, StringSerializer, official)
        }
        val common = value.common
        if (encoder1.shouldEncodeElementDefault(descriptor, 1) || common != null) {
            encoder1.encodeNullableSerializableElement(descriptor, 1, StringSerializer, common)
        }
        encoder1.endStructure(descriptor)
    }
    
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
