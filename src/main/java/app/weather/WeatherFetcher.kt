/*
 * Downloads current weather from a URL as raw text, passes it to consumeString, decodes it into
 * CurrentWeatherModel and turns the outcome into a WeatherResult. Client, server and other
 * failures become ApiError, while coroutine cancellation is rethrown. A decoded model is reshaped
 * into a WeatherModel of display strings and derived values such as Fahrenheit. A null model
 * becomes an error built from the context's string resources.
 */
package app.weather

import android.content.Context
import app.maps.consumeString
import app.maps.getWeatherIconRes
import app.weather.ApiClients
import app.weather.ApiError
import app.weather.ApiEmpty
import app.weather.ApiLoading
import app.weather.ApiSuccess
import app.weather.WeatherResult
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrentWeatherModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.WeatherModel
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

class WeatherFetcher(
    private val url: String,
    private val contextSource: Context
) {
    suspend fun fetch(): WeatherResult = when (
        val response = try {
            // The body is read as a String first, so the raw text reaches consumeString before it
            // is decoded.
            ApiClients.httpClient.get(url).body<String>().also { raw ->
                consumeString("Network Response:$raw")
            }.let {
                ApiClients.json.decodeFromString(CurrentWeatherModel.serializer(), it)
            }.let {
                ApiSuccess(it)
            }
        } catch (e: ClientRequestException) {
            ApiError(e.message)
        } catch (e: ServerResponseException) {
            ApiError(e.message)
        } catch (e: CancellationException) {
            // This catch comes before the general Exception branch. Without it, a cancelled
            // coroutine would come back as an ApiError instead of stopping.
            throw e
        } catch (e: Exception) {
            // An exception with a null message gets a fixed fallback text.
            ApiError(e.message ?: "Unknown error")
        }
    ) {
        is ApiError -> ApiError(response.message.orEmpty())
        is ApiLoading -> ApiLoading()
        is ApiEmpty -> ApiEmpty()
        is ApiSuccess -> {
            (response.data as CurrentWeatherModel?)?.let { response ->
                with(response) {
                    // Description, icon code and ID all come from the first entry of the weather
                    // list only.
                    val weatherModel = weather[0]

                    // Fahrenheit is C * 9 / 5 + 32; for 21.7 °C dayCelsius is "21°C" and
                    // dayFahreneit "71°F" (71.06 truncated).
                    WeatherModel(
                        temperature = main.temp,
                        condition = weatherModel.description,
                        weatherCode = weatherModel.icon,
                        weatherID = weatherModel.id,
                        pressure = main.pressure.toString(),
                        humidity = main.humidity.toString(),
                        windSpeed = wind.speed.toString(),
                        sunSet = sys.sunset,
                        sunRise = sys.sunrise,
                        cloudyPercentage = clouds.all,
                        timeZone = "${name.uppercase(Locale.ROOT)}, ${sys.country}",
                        tempInFahrenheit = main.temp * 9 / 5 + 32,
                        feelsLike = main.feelsLike.toString(),
                        visibility = "${(visibility / 1000)}",
                        weatherIconDrawable = getWeatherIconRes(
                            weatherModel.icon,
                            weatherModel.id
                        ),

                        // The "\\." delimiter is matched literally, so the whole number is kept
                        dayCelsius = "${main.temp.toInt()}".split("\\.").toTypedArray()[0] + "\u00b0C",
                        dayFahreneit = "${(main.temp * 9 / 5 + 32).toInt()}".split("\\.")
                            .toTypedArray()[0] + "\u00b0F"
                    )
                }
            }?.run {
                // This is reached only when the decoded data is non-null; a null model falls
                // through to the resource error message.
                ApiSuccess(this)
            } ?: ApiError(contextSource.getString(R.string.no_location_set_yet))
        }
    }
}
