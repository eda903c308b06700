/*
 * Serializes Maps with kotlinx.serialization by index over two nullable strings, googleMaps (0)
 * and openStreetMaps (1). deserialize reads elements as the decoder yields them, tracks presence
 * in bitMask0, and fills a new Maps only after endStructure. serialize emits each element unless
 * it is null and defaults are not requested.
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

object MapsSerializer : GeneratedSerializer<Maps> {

    /**
     * The serial name string, not the Kotlin class name, is what formats see as this type's name;
     * both elements are optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.countryDetail.Maps", this, 2).also { it.addElement("googleMaps", true); it.addElement("openStreetMaps", true) }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries follow descriptor index order.
        return arrayOf(StringSerializer.nullable, StringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): Maps {
        val dec = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var notDone: Boolean = true
        var local0: String? = null
        var local1: String? = null
        while (notDone) {
            // Unknown indices throw UnknownFieldException; DECODE_DONE ends the loop, after which
            // endStructure must run.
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
        val retVal = Maps()
        // Bit 0x1 tracks googleMaps and 0x2 openStreetMaps; with both keys present bitMask0 is 0x3
        // and both decoded values are kept.
        retVal.googleMaps = if ((1 and bitMask0) == 0) null else local0
        retVal.openStreetMaps = if ((2 and bitMask0) == 0) null else local1
        return retVal
    }

    override fun serialize(encoder: Encoder, value: Maps) {
        val output = encoder.beginStructure(descriptor)

        run {
            val tmp0 = output.shouldEncodeElementDefault(descriptor, 0)
            val tmp1 = value.googleMaps
            // Null is the default, so it is omitted unless shouldEncodeElementDefault returns true
            // for this index.
            if (tmp0 || tmp1 != null) {
                output.encodeNullableSerializableElement<String>(descriptor, 0, StringSerializer, tmp1)
            }
        }

        run {
            val tmp0 = output.shouldEncodeElementDefault(descriptor, 1)
            val tmp1 = value.openStreetMaps
            if (tmp0 || tmp1 != null) {
                output.encodeNullableSerializableElement<String>(descriptor, 1, StringSerializer, tmp1)
            }
        }

        output.endStructure(descriptor)
    }

}
