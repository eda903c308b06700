/*
 * Reads and writes CapitalInfo as a one-element structure whose only element, latlng at index 0,
 * is a list of doubles handled by CapitalInfo.latlngSerializers[0]. deserialize loops over the
 * indices the decoder reports and then copies the list into a default instance. serialize leaves
 * out an empty list unless the format encodes defaults. Both methods must pair beginStructure with
 * endStructure around the element work.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.countrydetail

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CapitalInfoSerializer : GeneratedSerializer<CapitalInfo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.countryDetail.CapitalInfo", this, 1).apply {
            // Optional, so input without a latlng key still decodes and leaves the list empty.
            addElement("latlng", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(CapitalInfo.latlngSerializers[0]
    )

    override fun deserialize(decoder: Decoder): CapitalInfo {
        decoder.beginStructure(descriptor).apply {
            var readAll = true
            var hasLatlng = false
            var _latlng: ArrayList<Double>? = null
            while (readAll) {
                // The loop ends at DECODE_DONE; any index other than 0 throws
                // UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> readAll = false
                    0 -> {
                        // The earlier list is passed as the previous value, so the format decides
                        // what a repeated latlng key does.
                        _latlng = decodeSerializableElement(descriptor, index, CapitalInfo.latlngSerializers[0], _latlng)
                        hasLatlng = true
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            return CapitalInfo().also {
                // The non-null assertion holds because hasLatlng becomes true only after _latlng
                // is assigned. Input with no latlng gives an empty list.
                it.latlng = if (!hasLatlng) arrayListOf() else _latlng!!
            }
        }
    }

    override fun serialize(encoder: Encoder, value: CapitalInfo) {
        encoder.beginStructure(descriptor).apply {
            // An empty list is the default and is skipped unless defaults are encoded
            if (shouldEncodeElementDefault(descriptor,0) || value.latlng != java.util.ArrayList<Double>()) {
                encodeSerializableElement(descriptor, 0, CapitalInfo.latlngSerializers[0], value.latlng)
            }
            endStructure(descriptor)
        }
    }

    /**
     * Empty because CapitalInfo has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
