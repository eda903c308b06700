/*
 * Converts the CastingWind model to and from kotlinx.serialization formats. It uses a
 * three-element descriptor of optional deg, gust and speed. Deserialization loops, decoding
 * elements by index until the decoder reports the end of the structure. Serialization opens a
 * structure and lets the model's write$Self fill it.
 */
package app.weather2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(InternalSerializationApi::class)
object CastingWindSerializer : kotlinx.serialization.internal.GeneratedSerializer<com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingWind> {
  public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingWind", this, 3).apply {
        addElement("deg", true)
        addElement("gust", true)
        addElement("speed", true)
      }

  /**
   * The order must match the descriptor: deg is an Int, and gust and speed are Doubles.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Double.serializer(), Double.serializer())

  public override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingWind = decoder.decodeStructure(descriptor) {
    // Input with only deg and speed gives a mask of 1 or 4 = 5, and gust keeps its 0.0
    // placeholder.
    var bitMask_0: Int = 0
    var local_deg: Int = 0
    var local_gust: Double = 0.0
    var local_speed: Double = 0.0
    var done = false
    while (!done) {
      val index = decodeElementIndex(descriptor)
      when (index) {
        -1 -> {
          done = true
        }
        0 -> {
          local_deg = decodeIntElement(descriptor, 0)
          bitMask_0 = bitMask_0 or (1 shl 0)
        }
        1 -> {
          local_gust = decodeDoubleElement(descriptor, 1)
          bitMask_0 = bitMask_0 or (1 shl 1)
        }
        2 -> {
          local_speed = decodeDoubleElement(descriptor, 2)
          bitMask_0 = bitMask_0 or (1 shl 2)
        }
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingWind(seen1 = bitMask_0, deg = local_deg, gust = local_gust, speed = local_speed, serializationConstructorMarker = null)
  }

  public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingWind): Unit = encoder.encodeStructure(descriptor) {
    com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingWind.`write$Self`(value, this, descriptor)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
