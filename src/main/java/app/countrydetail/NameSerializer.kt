/*
 * Converts CountryName to and from a kotlinx.serialization format over three elements: two
 * nullable strings, common and official, and a nullable nativeName handled by
 * NativeNameSerializer. deserialize records which elements arrived in a three-bit mask and fills a
 * fresh CountryName, using null for missing strings and a new NativeName() for a missing
 * nativeName. serialize drops each element that equals those defaults unless the format asks for
 * defaults.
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

object NameSerializer : GeneratedSerializer<CountryName> {

    /**
     * Three optional elements, indexed 0 common, 1 official, 2 nativeName; the serial name ends in
     * Name while the Kotlin type is CountryName.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.countryDetail.Name", this, 3).also { it.addElement("common", true); it.addElement("official", true); it.addElement("nativeName", true) }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 2 uses the nullable form of NativeNameSerializer, matching the nullable decode
        // below.
        return arrayOf(StringSerializer.nullable, StringSerializer.nullable, NativeNameSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): CountryName {
        val dec = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var notDone: Boolean = true
        var local0: String? = null
        var local1: String? = null
        var local2: NativeName? = null
        while (notDone) {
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

                2 -> {
                    // The nested object is decoded by NativeNameSerializer inside this structure;
                    // an explicit null is accepted and sets bit 0x4.
                    local2 = dec.decodeNullableSerializableElement(descriptor, 2, NativeNameSerializer, local2)
                    bitMask0 = bitMask0 or 0x4
                }

                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        val retVal = CountryName()
        retVal.common = if ((1 and bitMask0) == 0) null else local0
        retVal.official = if ((2 and bitMask0) == 0) null else local1
        // Absent and null differ here: with no nativeName key, bit 0x4 stays clear and nativeName
        // becomes a new NativeName(), while an explicit null sets 0x4 and leaves nativeName null.
        retVal.nativeName = if ((4 and bitMask0) == 0) NativeName() else local2
        return retVal
    }

    override fun serialize(encoder: Encoder, value: CountryName) {
        val output = encoder.beginStructure(descriptor)

        run {
            val tmp0 = output.shouldEncodeElementDefault(descriptor, 0)
            val tmp1 = value.common
            if (tmp0 || tmp1 != null) {
                output.encodeNullableSerializableElement<String>(descriptor, 0, StringSerializer, tmp1)
            }
        }

        run {
            val tmp0 = output.shouldEncodeElementDefault(descriptor, 1)
            val tmp1 = value.official
            if (tmp0 || tmp1 != null) {
                output.encodeNullableSerializableElement<String>(descriptor, 1, StringSerializer, tmp1)
            }
        }

        run {
            val tmp0 = output.shouldEncodeElementDefault(descriptor, 2)
            val tmp1 = value.nativeName
            // The value is compared with a fresh NativeName() via ==, so a value equal to that
            // default is skipped unless defaults are requested; a null nativeName differs from it
            // and is written as an explicit null.
            if (tmp0 || !(tmp1 == NativeName())) {
                output.encodeNullableSerializableElement<NativeName>(descriptor, 2, NativeNameSerializer, tmp1)
            }
        }

        output.endStructure(descriptor)
    }

}
