/*
 * Converts Slk to and from any kotlinx.serialization format, using descriptor index 0 for
 * "official" and index 1 for "common". The descriptor, childSerializers, deserialize and serialize
 * all rely on that shared ordering. Decoding accepts keys in any sequence and creates the Slk once
 * the decoder reports completion, and encoding emits the fields in index order.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.countrydetail

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object SlkSerializer : kotlinx.serialization.internal.GeneratedSerializer<Slk> {
    /**
     * The true flag makes each key optional in the input, and the declared count 2 must stay equal
     * to the elements added here.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.countryDetail.Slk", SlkSerializer, 2).also {
        it.addElement("official", true)
        it.addElement("common", true)
    }
    override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> = arrayOf(String.serializer().nullable, String.serializer().nullable)
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Slk {
        val dec = decoder.beginStructure(descriptor)
        // Bit 0 means "official" was seen and bit 1 means "common" was seen. Input with both keys
        // yields bitMask0 = 3.
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var done = false
        while (!done) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    local0 = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    local1 = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                else -> throw kotlinx.serialization.UnknownFieldException(i)
            }
        }
        // The structure has to be ended after DECODE_DONE and before building Slk, or the
        // decoder's nesting would be left open.
        dec.endStructure(descriptor)
        return Slk().apply {
            // Fields with an unset bit are null. With bitMask0 = 3 both locals are copied across.
            this.official = if ((bitMask0 and (1 shl 0)) == 0) null else local0
            this.common = if ((bitMask0 and (1 shl 1)) == 0) null else local1
        }
    }
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Slk) {
        val output = encoder.beginStructure(descriptor)
        // A null value is dropped from the output unless the format requests defaults, and then
        // the null is encoded explicitly.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.official != null) output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.official)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.common != null) output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.common)
        output.endStructure(descriptor)
    }
    /**
     * Slk is not generic, so there are no type-parameter serializers.
     */
    override fun typeParametersSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
