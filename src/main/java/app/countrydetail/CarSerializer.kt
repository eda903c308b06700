/*
 * Converts Car to and from a kotlinx.serialization format by walking its two elements, signs and
 * side, by index. deserialize gathers the elements the decoder reports into locals plus a presence
 * bitmask, then builds one Car. serialize writes each element only when it differs from its
 * default or the format asks for defaults. Element 0 works only while Car.serializers slot 0 is
 * filled.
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

object CarSerializer : GeneratedSerializer<Car> {

    /**
     * Both elements are marked optional, so input lacking either key decodes without error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.countryDetail.Car", this, 2).also { it.addElement("signs", true); it.addElement("side", true) }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Order must match descriptor indices: 0 is the string list, 1 the nullable string.
        return arrayOf(Car.serializers[0]!!, StringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): Car {
        val dec = decoder.beginStructure(descriptor)
        val ds0 = Car.serializers
        var bitMask0 = 0
        var notDone: Boolean = true
        var local0: ArrayList<String>? = null
        var local1: String? = null
        while (notDone) {
            // Elements may come in any order, and each case records its bit; an index outside 0
            // and 1 throws UnknownFieldException.
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    notDone = false
                }

                0 -> {
                    local0 = dec.decodeSerializableElement(descriptor, 0, ds0[0]!! as KSerializer<ArrayList<String>>, local0)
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
        val retVal = Car()
        // Absent keys fall back to constructor defaults: with input holding only side, bitMask0 is
        // 0x2, so signs becomes a new empty list and side takes the decoded value.
        retVal.signs = if ((1 and bitMask0) == 0) ArrayList<String>() else local0!!
        retVal.side = if ((2 and bitMask0) == 0) null else local1
        return retVal
    }

    override fun serialize(encoder: Encoder, value: Car) {
        val output = encoder.beginStructure(descriptor)
        val ds0 = Car.Companion

        run {
            val tmp0 = output.shouldEncodeElementDefault(descriptor, 0)
            val tmp1 = value.signs
            // An empty list equals the default by content, so it is skipped unless
            // shouldEncodeElementDefault is true; a list with any entry is always written.
            if (tmp0 || !(tmp1 == ArrayList<String>())) {
                output.encodeSerializableElement(descriptor, 0, Car.serializers[0]!! as KSerializer<ArrayList<String>>, tmp1)
            }
        }

        run {
            val tmp0 = output.shouldEncodeElementDefault(descriptor, 1)
            val tmp1 = value.side
            // A null side is omitted by default, and decoding maps the absent key back to null.
            if (tmp0 || tmp1 != null) {
                output.encodeNullableSerializableElement<String>(descriptor, 1, StringSerializer, tmp1)
            }
        }

        output.endStructure(descriptor)
    }

}
