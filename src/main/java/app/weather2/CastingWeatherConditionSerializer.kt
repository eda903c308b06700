/*
 * Converts the CastingWeatherCondition model to and from kotlinx.serialization formats through a
 * singleton that implements the library's GeneratedSerializer interface. The descriptor lists four
 * optional elements, and their indexes tie together the descriptor, childSerializers and the
 * branches of deserialize. Decoding reads elements in whatever order the input gives, records each
 * index it sees in a bitmask, and passes the values and the mask to the model's constructor.
 * Encoding hands field writing to the model's own write$Self.
 */
package app.weather2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(InternalSerializationApi::class)
object CastingWeatherConditionSerializer : kotlinx.serialization.internal.GeneratedSerializer<com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingWeatherCondition> {
  /**
   * Each element's index is the position of its addElement call, so reordering these lines shifts
   * every index used below. The true flag marks the element optional.
   */
  public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingWeatherCondition", this, 4).apply {
        addElement("description", true)
        addElement("icon", true)
        addElement("id", true)
        addElement("main", true)
      }

  /**
   * Entry i serializes element i: description, icon, id as a Double, then main.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), Double.serializer(), String.serializer())

  public override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingWeatherCondition = decoder.decodeStructure(descriptor) {
    // Bit i is set once element i is read, so input with only description and main ends with a
    // mask of 1 or 8 = 9. A repeated key overwrites the local and leaves the mask unchanged.
    var bitMask_0: Int = 0
    var local_description: String? = null
    var local_icon: String? = null
    // An absent id stays 0.0 and absent strings stay null. Only the mask tells these placeholders
    // apart from decoded values.
    var local_id: Double = 0.0
    var local_main: String? = null
    var done = false
    while (!done) {
      val index = decodeElementIndex(descriptor)
      when (index) {
        -1 -> {
          done = true
        }
        0 -> {
          local_description = decodeStringElement(descriptor, 0)
          bitMask_0 = bitMask_0 or (1 shl 0)
        }
        1 -> {
          local_icon = decodeStringElement(descriptor, 1)
          bitMask_0 = bitMask_0 or (1 shl 1)
        }
        2 -> {
          local_id = decodeDoubleElement(descriptor, 2)
          bitMask_0 = bitMask_0 or (1 shl 2)
        }
        3 -> {
          local_main = decodeStringElement(descriptor, 3)
          bitMask_0 = bitMask_0 or (1 shl 3)
        }
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingWeatherCondition(seen1 = bitMask_0, description = local_description, icon = local_icon, id = local_id, main = local_main, serializationConstructorMarker = null)
  }

  public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingWeatherCondition): Unit = encoder.encodeStructure(descriptor) {
    com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingWeatherCondition.`write$Self`(value, this, descriptor)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
