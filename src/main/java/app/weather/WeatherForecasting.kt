package app.weather

import androidx.annotation.Keep
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingClouds
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingMain
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingWeatherCondition
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CastingWind
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrentWeatherSys
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The current-weather reply (/data/2.5/weather) as WeatherViewModel reads it. main and weather are
 * required; the API sends no probability of precipitation here, so precipitation stays 0.
 */
@Keep
@Serializable
data class WeatherForecasting(
    @SerialName("dt")
    val timeStamp: Long = 0,
    val main: CastingMain,
    val weather: List<CastingWeatherCondition>,
    val wind: CastingWind = CastingWind(),
    val clouds: CastingClouds = CastingClouds(),
    val sys: CurrentWeatherSys = CurrentWeatherSys(),
    val visibility: Long = 0,
    val name: String = "",
    val precipitation: Double = 0.0
) {
    /** The reading's time written like a forecast entry's dt_txt: UTC "yyyy-MM-dd HH:mm:ss". */
    val dateTime: String
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(timeStamp * 1000))
}
