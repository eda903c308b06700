/*
 * Maps Kor to and from a kotlinx.serialization format through its two nullable string elements,
 * official at index 0 and common at index 1. Decoding loops over the indices the decoder reports,
 * stores each value and marks a bit, then builds Kor from a default instance. Encoding writes an
 * element only when it is non-null or the format asks for defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.countrydetail

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object KorSerializer : GeneratedSerializer<Kor> {

    /**
     * Optional elements: inputs without these keys still decode.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.countryDetail.Kor", this, 2).also { it.addElement("official", true); it.addElement("common", true) }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer.nullable, StringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): Kor {
        val dec = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var notDone: Boolean = true
        var local0: String? = null
        var local1: String? = null
        while (notDone) {
            // The loop runs until DECODE_DONE; a repeated key overwrites its local, and any other
            // index raises UnknownFieldException.
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    notDone = false
                }

                0 -> {
                    local0 = dec.decodeNullableSerializableElement(descriptor, 0, StringSerializer, local0)
                    bitMask0 = bitMask0 or 0x1
                }

                1 -> {
                    local1 = dec.decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
                    bitMask0 = bitMask0 or 0x2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        val retVal = Kor()
        // Worked case: input with only official gives bitMask0 = 0x1, so official takes the
        // decoded string and common stays null.
        retVal.official = if ((1 and bitMask0) == 0) null else local0
        retVal.common = if ((2 and bitMask0) == 0) null else local1
        return retVal
    }

    override fun serialize(encoder: Encoder, value: Kor) {
        val output = encoder.beginStructure(descriptor)

        run {
            val tmp0 = output.shouldEncodeElementDefault(descriptor, 0)
            val tmp1 = value.official
            // Null is skipped here; a format that encodes defaults makes tmp0 true, and null is
            // then written too.
            if (tmp0 || tmp1 != null) {
                output.encodeNullableSerializableElement<String>(descriptor, 0, StringSerializer, tmp1)
            }
        }

        run {
            val tmp0 = output.shouldEncodeElementDefault(descriptor, 1)
            val tmp1 = value.common
            if (tmp0 || tmp1 != null) {
                output.encodeNullableSerializableElement<String>(descriptor, 1, StringSerializer, tmp1)
            }
        }

        // Closes the structure opened by beginStructure; it must follow the last element.
        output.endStructure(descriptor)
    }

}
