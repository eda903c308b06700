/*
 * Converts CurrentWeatherModel, which nests the other models, to and from kotlinx.serialization
 * formats. Its thirteen-element descriptor marks clouds, coord, main, sys, weather and wind as
 * required and the rest as optional. Nested objects are decoded through their own serializers: sys
 * and wind through the sibling singletons CurrentWeatherSysSerializer and CastingWindSerializer,
 * the others through their models' serializer() functions, and weather as a list of
 * CastingWeatherCondition. The decoded values and a bitmask of seen indexes go to the model's
 * constructor. Encoding is left to the model's write$Self.
 */
package app.weather2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(InternalSerializationApi::class)
object CurrentWeatherModelSerializer : kotlinx.serialization.internal.GeneratedSerializer<com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrentWeatherModel> {
  /**
   * The false flag marks six elements as required. The decoding loop below still accepts any
   * subset of keys, and only the mask records which ones appeared.
   */
  public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrentWeatherModel", this, 13).apply {
        addElement("base", true)
        addElement("clouds", false)
        addElement("cod", true)
        addElement("coord", false)
        addElement("dt", true)
        addElement("id", true)
        addElement("main", false)
        addElement("name", true)
        addElement("sys", false)
        addElement("timezone", true)
        addElement("visibility", true)
        addElement("weather", false)
        addElement("wind", false)
      }

  /**
   * Entry i must serialize element i. Positions 8 and 12 reuse the singletons from this package,
   * so changing those serializers also changes how sys and wind are read here. Index 10 is Long to
   * match decodeLongElement for visibility.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingClouds.serializer(), Int.serializer(), com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingCoordinates.serializer(), Int.serializer(), Int.serializer(), com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingMain.serializer(), String.serializer(), CurrentWeatherSysSerializer, Int.serializer(), Long.serializer(), kotlinx.serialization.builtins.ListSerializer(com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingWeatherCondition.serializer()), CastingWindSerializer)

  public override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrentWeatherModel = decoder.decodeStructure(descriptor) {
    // Thirteen elements fit in one Int mask as bits 0 to 12. A payload with only coord, main and
    // weather sets bits 3, 6 and 11, giving 8 + 64 + 2048 = 2120.
    var bitMask_0: Int = 0
    var local_base: String? = null
    // Nested values start as null and stay null if their key never appears. Int fields start at 0
    // and visibility at 0L.
    var local_clouds: com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingClouds? = null
    var local_cod: Int = 0
    var local_coord: com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingCoordinates? = null
    var local_dt: Int = 0
    var local_id: Int = 0
    var local_main: com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingMain? = null
    var local_name: String? = null
    var local_sys: com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrentWeatherSys? = null
    var local_timezone: Int = 0
    var local_visibility: Long = 0L
    var local_weather: kotlin.collections.List<com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingWeatherCondition>? = null
    var local_wind: com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingWind? = null
    var done = false
    while (!done) {
      val index = decodeElementIndex(descriptor)
      when (index) {
        -1 -> {
          done = true
        }
        0 -> {
          local_base = decodeStringElement(descriptor, 0)
          bitMask_0 = bitMask_0 or (1 shl 0)
        }
        1 -> {
          // The value decoded so far is passed as the previous value, so on a repeated clouds key
          // the decoder receives the earlier object rather than null.
          local_clouds = decodeSerializableElement(descriptor, 1, com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingClouds.serializer(), local_clouds)
          bitMask_0 = bitMask_0 or (1 shl 1)
        }
        2 -> {
          local_cod = decodeIntElement(descriptor, 2)
          bitMask_0 = bitMask_0 or (1 shl 2)
        }
        3 -> {
          local_coord = decodeSerializableElement(descriptor, 3, com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingCoordinates.serializer(), local_coord)
          bitMask_0 = bitMask_0 or (1 shl 3)
        }
        4 -> {
          local_dt = decodeIntElement(descriptor, 4)
          bitMask_0 = bitMask_0 or (1 shl 4)
        }
        5 -> {
          local_id = decodeIntElement(descriptor, 5)
          bitMask_0 = bitMask_0 or (1 shl 5)
        }
        6 -> {
          local_main = decodeSerializableElement(descriptor, 6, com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingMain.serializer(), local_main)
          bitMask_0 = bitMask_0 or (1 shl 6)
        }
        7 -> {
          local_name = decodeStringElement(descriptor, 7)
          bitMask_0 = bitMask_0 or (1 shl 7)
        }
        8 -> {
          local_sys = decodeSerializableElement(descriptor, 8, CurrentWeatherSysSerializer, local_sys)
          bitMask_0 = bitMask_0 or (1 shl 8)
        }
        9 -> {
          local_timezone = decodeIntElement(descriptor, 9)
          bitMask_0 = bitMask_0 or (1 shl 9)
        }
        10 -> {
          // Visibility is the only Long element here, which lines up with Long.serializer() at
          // index 10.
          local_visibility = decodeLongElement(descriptor, 10)
          bitMask_0 = bitMask_0 or (1 shl 10)
        }
        11 -> {
          // A fresh ListSerializer is built each time weather appears, and its element serializer
          // decodes each array entry as a CastingWeatherCondition.
          local_weather = decodeSerializableElement(descriptor, 11, kotlinx.serialization.builtins.ListSerializer(com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingWeatherCondition.serializer()), local_weather)
          bitMask_0 = bitMask_0 or (1 shl 11)
        }
        12 -> {
          local_wind = decodeSerializableElement(descriptor, 12, CastingWindSerializer, local_wind)
          bitMask_0 = bitMask_0 or (1 shl 12)
        }
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrentWeatherModel(seen1 = bitMask_0, base = local_base, clouds = local_clouds, cod = local_cod, coord = local_coord, dt = local_dt, id = local_id, main = local_main, name = local_name, sys = local_sys, timezone = local_timezone, visibility = local_visibility, weather = local_weather, wind = local_wind, serializationConstructorMarker = null)
  }

  /**
   * encodeStructure begins the structure, lets write$Self emit the fields, and ends the structure
   * afterwards.
   */
  public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder,
      value: com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrentWeatherModel): Unit = encoder.encodeStructure(descriptor) {
    com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrentWeatherModel.`write$Self`(value, this, descriptor)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
