/*
 * Reads and writes Ces through kotlinx.serialization by walking its two nullable string elements,
 * official and common, by index. deserialize gathers decoded values into locals, sets one bit per
 * element seen, then copies them onto a fresh Ces. serialize leaves out any null element unless
 * the format requests defaults. Both methods open a structure with beginStructure and close it
 * with endStructure after the last element.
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

object CesSerializer : GeneratedSerializer<Ces> {

    /**
     * Elements are flagged optional, so a missing official or common key is not an error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.countryDetail.Ces", this, 2).also { it.addElement("official", true); it.addElement("common", true) }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Array position must equal element index; both are nullable strings.
        return arrayOf(StringSerializer.nullable, StringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): Ces {
        val dec = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var notDone: Boolean = true
        var local0: String? = null
        var local1: String? = null
        while (notDone) {
            // decodeElementIndex returns indices in input order until DECODE_DONE; unexpected
            // indices throw UnknownFieldException.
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
        val retVal = Ces()
        // A clear bit means the key never appeared, giving null; a key present with an explicit
        // null also yields null, so the two cases end up the same.
        retVal.official = if ((1 and bitMask0) == 0) null else local0
        retVal.common = if ((2 and bitMask0) == 0) null else local1
        return retVal
    }

    override fun serialize(encoder: Encoder, value: Ces) {
        val output = encoder.beginStructure(descriptor)

        run {
            val tmp0 = output.shouldEncodeElementDefault(descriptor, 0)
            val tmp1 = value.official
            // Null equals the default, so it is written only when shouldEncodeElementDefault is
            // true; for example common = null and official = "x" writes just official by default.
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

        output.endStructure(descriptor)
    }

}
