/*
 * Encodes and decodes an Idd as a structure with an optional, nullable "root" string at index 0
 * and an optional "suffixes" string list at index 1. The list serializer comes from slot 1 of
 * Idd.serializers, read at the start of each method, while root uses the string serializer
 * directly. When an element is absent, decoding gives null for root and a new empty list for
 * suffixes. When encoding, a null root or an empty list is skipped unless the encoder asks for
 * default values.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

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

object IddSerializer : GeneratedSerializer<Idd> {
    override val descriptor: SerialDescriptor
    init {
        val serialDesc = PluginGeneratedSerialDescriptor("com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.countryDetail.Idd", IddSerializer, 2)
        serialDesc.addElement("root", true)
        serialDesc.addElement("suffixes", true)
        descriptor = serialDesc
    }
    
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = Idd.serializers
        return arrayOf(
            StringSerializer.nullable,
            serializers[1]!!
        )
    }
    
    override fun deserialize(decoder: Decoder): Idd {
        val serializers = Idd.serializers
        val decoder1 = decoder.beginStructure(descriptor)
        var root: String? = null
        var suffixes: ArrayList<String>? = null
        // one bit per element that was present in the input
        var presentMask = 0
        var field = true
        while (field) {
            val index = decoder1.decodeElementIndex(descriptor)
            when (index) {
                -1 -> field = false
                0 -> {
                    root = decoder1.decodeNullableSerializableElement(descriptor, 0, StringSerializer, root)
                    presentMask = presentMask or 0x1
                }
                1 -> {
                    // Decoded without a nullable wrapper, so when suffixes is present the result
                    // is a non-null list, and the cast in the assignment below depends on that.
                    suffixes = decoder1.decodeSerializableElement(descriptor, 1, serializers[1]!!, suffixes) as ArrayList<String>?
                    presentMask = presentMask or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decoder1.endStructure(descriptor)
        val result = Idd()
        // Bit 0x1 is root and bit 0x2 is suffixes; a clear bit means that element never appeared
        // in the input.
        if (presentMask and 0x1 == 0) {
            result.root = null
        } else {
            result.root = root
        }
        if (presentMask and 0x2 == 0) {
            // An absent suffixes element gets a fresh empty list, which matches the constructor
            // default.
            result.suffixes = ArrayList<String>()
        } else {
            result.suffixes = suffixes as ArrayList<String>
        }
        return result
    }
    
    override fun serialize(encoder: Encoder, value: Idd) {
        val serializers = Idd.serializers
        val encoder1 = encoder.beginStructure(descriptor)
        val root = value.root
        if (encoder1.shouldEncodeElementDefault(descriptor, 0) || root != null) {
            encoder1.encodeNullableSerializableElement(descriptor, 0, StringSerializer, root)
        }
        val suffixes = value.suffixes
        // The comparison uses ArrayList equality, so with default encoding off Idd(null,
        // arrayListOf()) encodes with no elements, while arrayListOf("1") is written.
        if (encoder1.shouldEncodeElementDefault(descriptor, 1) || suffixes != ArrayList<String>()) {
            encoder1.encodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<ArrayList<String>>, suffixes)
        }
        encoder1.endStructure(descriptor)
    }
    
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
