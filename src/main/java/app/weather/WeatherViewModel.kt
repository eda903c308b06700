/*
 * Holds the weather screen's state and fills it from two independent requests, one for current
 * conditions and one for the forecast. Construction starts loadWeather, which waits for a location
 * from LocationSource. It then launches both requests side by side in viewModelScope. Each request
 * writes only its own WeatherState fields through MutableStateFlow.update, so the results merge in
 * whichever order they finish. The private Weather class turns the current-weather JSON into a
 * WeatherModel and reports failures as ApiError, letting only cancellation propagate.
 */
package app.weather

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.LocationSource
import app.maps.consumeString
import app.maps.formatTimestamp
import app.maps.getWeatherIconRes
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.WeatherModel
import com.google.android.gms.maps.model.LatLng
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import java.text.ParseException
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeatherViewModel(
    private val weatherStore: WeatherStore,
    private val locationRepository: LocationSource
) : ViewModel() {

    /**
     * Starts with no current weather, an empty error and ApiLoading, which observers see until the
     * location resolves.
     */
    private val _state = MutableStateFlow(
        WeatherState(
            currentWeather = null,
            error = "",
            response = ApiLoading()
        )
    )
    val state = _state.asStateFlow()

    /**
     * Constructor properties are initialized before this block runs, so loadWeather can use them
     * here.
     */
    init {
        loadWeather()
    }

    /**
     * Each call launches new requests without cancelling earlier ones. When calls overlap, the
     * last request to finish sets each field.
     */
    fun loadWeather() {
        viewModelScope.launch {
            // With no location, nothing is requested and the state keeps its previous values.
            val location = locationRepository.currentLocation() ?: return@launch
            val point = LatLng(location.latitude, location.longitude)
            // This child coroutine and the forecast one below run concurrently once the location
            // is known.
            viewModelScope.launch {
                // Throws CancellationException if viewModelScope was cancelled before the request
                // starts.
                ensureActive()
                val url =
                    "https://api.openweathermap.org/data/2.5/weather?lat=${point.latitude}&lon=${point.longitude}&units=metric&appid=${weatherStore.apiKey.value}"
                // The network call and JSON parsing run on the IO dispatcher, off the main thread.
                val apiResult = withContext(Dispatchers.IO) {
                    val weatherProduct = Weather(url, weatherStore).fetch()
                    weatherProduct
                }
                // update applies the copy atomically, so it cannot overwrite the response field
                // the forecast coroutine sets.
                _state.update {
                    it.copy(
                        currentWeather = apiResult.data,
                        error = apiResult.message ?: ""
                    )
                }
            }

            viewModelScope.launch {
                // Observers see ApiEmpty instead of the initial ApiLoading while the forecast is
                // in flight.
                _state.update {
                    it.copy(
                        response = ApiEmpty()
                    )
                }

                // Runs on viewModelScope's dispatcher; failures caught inside fetchForecast arrive
                // here as ApiError in response.
                val state = weatherStore.fetchForecast(point)
                _state.update {
                    it.copy(
                        response = state
                    )
                }
            }
        }
    }

    /**
     * Fetches and maps the current-weather endpoint. Every failure comes back as ApiError, never
     * as an exception; only a cancellation passes through.
     */
    private class Weather(private val location: String, private val store: WeatherStore) {
        /**
         * The location field holds the full request URL built by loadWeather.
         */
        suspend fun fetch(): ApiResult<WeatherModel?> {
            return try {
                val response = ApiClients.httpClient.get(location)
                val rootJSON = response.body<String>()

                consumeString("Network Response:$rootJSON")

                val productsList: WeatherForecasting =
                    ApiClients.json.decodeFromString(WeatherForecasting.serializer(), rootJSON)
                // Truncates like the Celsius value: 21.7 °C gives 71.06, which becomes "71°F".
                val productsList2 =
                    "${(((productsList.main.temp * 9 / 5) + 32).toInt())}".split("\\.")
                        .toTypedArray<String>()[0] + "°F"

                val dayCelsius =
                    "${productsList.main.temp.toInt()}".split("\\.")
                        .toTypedArray<String>()[0] + "°C"


                // Unlike the forecast mapping, this runs inside the try. An empty weather list
                // therefore becomes an ApiError through the generic Exception catch.
                val item = productsList.weather[0]
                // Here currentTime gets the formatted hh:mm a string and weatherTime the raw
                // dateTime, the reverse of WeatherStore's forecast mapping.
                val weatherModel = WeatherModel(
                    temperature = productsList.main.temp,
                    condition = item.description,
                    weatherCode = item.icon,
                    weatherID = item.id,
                    pressure = productsList.main.pressure.toString(),
                    humidity = productsList.main.humidity.toString(),
                    windSpeed = productsList.wind.speed.toString(),
                    sunRise = productsList.sys.sunrise.toLong(),
                    sunSet = productsList.sys.sunset.toLong(),
                    cloudyPercentage = productsList.clouds.all,
                    timeZone = (productsList.name.uppercase(Locale.ROOT) + ", " + productsList.sys.country),
                    tempInFahrenheit = (((productsList.main.temp * 9 / 5) + 32)),
                    feelsLike = productsList.main.feelsLike.toString(),
                    visibility = (productsList.visibility / 1000).toString(),
                    precipitation = productsList.precipitation,
                    getTime = productsList.dateTime,
                    currentTime = formatTimestamp(productsList.timeStamp, "hh:mm a"),
                    weatherTime = productsList.dateTime,
                    dayName = formatTimestamp(productsList.timeStamp, "EE"),
                    weatherIconDrawable = getWeatherIconRes(item.icon, item.id),
                    dayCelsius = dayCelsius,
                    dayFahreneit = productsList2,
                    isGoingToShow = productsList.dateTime.split(" ")
                        .toTypedArray()[1] == "09:00:00"
                )
                ApiSuccess(weatherModel)
            } catch (_: ParseException) {
                // A null message makes loadWeather store an empty error string.
                ApiError(null)
            } catch (_: NumberFormatException) {
                ApiError(null)
            } catch (e: ClientRequestException) {
                ApiError(e.message)
            } catch (e: ServerResponseException) {
                ApiError(e.message)
            } catch (e: CancellationException) {
                // Kept above the Exception catch so cancelling viewModelScope still stops this
                // coroutine.
                throw e
            } catch (e: Exception) {
                ApiError(e.message ?: "Unknown error")
            }

        }
    }
}
