/*
 * Reads and writes CountryNameBre as a structure with official at index 0 and common at index 1,
 * both nullable strings. deserialize collects elements in whatever order the decoder reports them,
 * then fills a default instance. serialize writes only non-null fields unless the format asks for
 * defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.countrydetail

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CountryNameBreSerializer : GeneratedSerializer<CountryNameBre> {
    /**
     * The order of the elements fixes the indices that deserialize, serialize and childSerializers
     * all rely on.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.countryDetail.Bre", this, 2).apply {
            // Optional, so input may omit either key without error.
            addElement("official", isOptional = true)
            addElement("common", isOptional = true)
        }

    /**
     * One nullable String serializer per index, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable,
            String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): CountryNameBre {
        decoder.beginStructure(descriptor).apply {
            var readAll = true
            var hasOfficial = false
            var hasCommon = false
            var _official: String? = null
            var _common: String? = null
            // The loop ends at DECODE_DONE; an index other than 0 or 1 throws
            // UnknownFieldException.
            while (readAll) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> readAll = false
                    0 -> {
                        // A null in the input decodes to null. The prior value is passed in, so
                        // the format settles a repeated key.
                        _official = decodeNullableSerializableElement(descriptor, index, String.serializer(), _official)
                        hasOfficial = true
                    }
                    1 -> {
                        _common = decodeNullableSerializableElement(descriptor, index, String.serializer(), _common)
                        hasCommon = true
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            // A missing key and an explicit null both give null, so JSON {"common":"X"} yields
            // official = null and common = "X".
            return CountryNameBre().also {
                it.official = if (!hasOfficial) null else _official
                it.common = if (!hasCommon) null else _common
            }
        }
    }

    override fun serialize(encoder: Encoder, value: CountryNameBre) {
        encoder.beginStructure(descriptor).apply {
            // With default settings, official = "A" and common = null writes only official; a
            // format that encodes defaults writes both.
            if (shouldEncodeElementDefault(descriptor,0) || value.official != null) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.official)
            }
            if (shouldEncodeElementDefault(descriptor,1) || value.common != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.common)
            }
            endStructure(descriptor)
        }
    }

    /**
     * Empty because CountryNameBre has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
