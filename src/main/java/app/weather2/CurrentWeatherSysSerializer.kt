/*
 * Converts the CurrentWeatherSys model, the object at index 8 of CurrentWeatherModel, to and from
 * kotlinx.serialization formats. All five elements (country, id, sunrise, sunset and type) are
 * optional. CurrentWeatherModelSerializer calls this singleton directly for that element, so its
 * descriptor and index layout take part in decoding the outer model. Decoding fills locals by
 * index and ORs in a presence bit for each element, while encoding defers to the model's
 * write$Self.
 */
package app.weather2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(InternalSerializationApi::class)
object CurrentWeatherSysSerializer : kotlinx.serialization.internal.GeneratedSerializer<com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrentWeatherSys> {
  public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrentWeatherSys", this, 5).apply {
        addElement("country", true)
        addElement("id", true)
        addElement("sunrise", true)
        addElement("sunset", true)
        addElement("type", true)
      }

  /**
   * sunrise and sunset are Longs and must stay at indexes 2 and 3 to line up with the
   * decodeLongElement calls below.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Int.serializer(), Long.serializer(), Long.serializer(), Int.serializer())

  public override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrentWeatherSys = decoder.decodeStructure(descriptor) {
    // With country, sunrise and sunset present, the mask is 1 + 4 + 8 = 13. Missing Long times
    // stay 0L, and a missing country stays null.
    var bitMask_0: Int = 0
    var local_country: String? = null
    var local_id: Int = 0
    var local_sunrise: Long = 0L
    var local_sunset: Long = 0L
    var local_type: Int = 0
    var done = false
    while (!done) {
      // Decoding stops at -1. An index beyond 4 throws UnknownFieldException, which also ends the
      // outer decode when this runs from CurrentWeatherModelSerializer.
      val index = decodeElementIndex(descriptor)
      when (index) {
        -1 -> {
          done = true
        }
        0 -> {
          local_country = decodeStringElement(descriptor, 0)
          bitMask_0 = bitMask_0 or (1 shl 0)
        }
        1 -> {
          local_id = decodeIntElement(descriptor, 1)
          bitMask_0 = bitMask_0 or (1 shl 1)
        }
        2 -> {
          local_sunrise = decodeLongElement(descriptor, 2)
          bitMask_0 = bitMask_0 or (1 shl 2)
        }
        3 -> {
          local_sunset = decodeLongElement(descriptor, 3)
          bitMask_0 = bitMask_0 or (1 shl 3)
        }
        4 -> {
          local_type = decodeIntElement(descriptor, 4)
          bitMask_0 = bitMask_0 or (1 shl 4)
        }
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrentWeatherSys(seen1 = bitMask_0, country = local_country, id = local_id, sunrise = local_sunrise, sunset = local_sunset, type = local_type, serializationConstructorMarker = null)
  }

  public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrentWeatherSys): Unit = encoder.encodeStructure(descriptor) {
    com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrentWeatherSys.`write$Self`(value, this, descriptor)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
