/*
 * Wraps a private SharedPreferences file named WEATHER and the forecast request. Preference reads
 * fall back to fixed defaults when a key is missing, and writes go through apply. fetchForecast
 * builds a metric OpenWeatherMap forecast URL from a LatLng and decodes the body into
 * ForecastingModel. It turns each entry into a display-ready WeatherModel and hands the list back
 * as an ApiResult, reporting request and decode failures as ApiError rather than throwing them.
 * WeatherViewModel calls it from a coroutine and also reads apiKey for its own current-weather
 * request.
 */
package app.weather

import android.content.Context
import android.content.SharedPreferences
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.ForecastingModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.WeatherModel
import com.google.android.gms.maps.model.LatLng
import app.maps.formatTimestamp
import app.maps.getWeatherIconRes
import app.maps.consumeString
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

class WeatherStore(private val context: Context) {
    /**
     * The lazy delegate opens the preferences file on the first getPreferences call, not when the
     * store is built.
     */
    private val preferences = lazy {
        context.getSharedPreferences("WEATHER", Context.MODE_PRIVATE)
    }

    // OpenWeatherMap API key
    val apiKey = lazy {
        "YOUR_OPENWEATHER_API_KEY"
    }

    /**
     * Returns true only when ADS_REMOVED exists and holds true; a missing key gives false.
     */
    fun hasAdsRemoved(): Boolean {
        val sharedPreferences = getPreferences()
        return sharedPreferences.all?.contains("ADS_REMOVED") == true
                && sharedPreferences.getBoolean("ADS_REMOVED", false)
    }

    fun getPreferences(): SharedPreferences = preferences.value

    /**
     * The write is applied asynchronously, and nothing reports whether it reached disk.
     */
    fun saveInt(value: Int, key: String) {
        val editor = getPreferences().edit()
        editor.putInt(key, value).apply()
        editor.apply()
    }

    /**
     * Falls back to USD when FROM_COUNTRY_KEY was never written; fromCountry reads and writes the
     * same key.
     */
    fun getFromCountry(): String {
        return getPreferences()
            .getString("FROM_COUNTRY_KEY", "USD").toString()
    }

    /** The converter's base currency, as the picker writes it. */
    var fromCountry: String
        /**
         * The property getter would otherwise compile to getFromCountry() on the JVM and clash
         * with the function above, so it gets a different JVM name.
         */
        @JvmName("fromCountryValue") get() = getFromCountry()
        set(value) = getPreferences().edit().putString("FROM_COUNTRY_KEY", value).apply()

    /**
     * Returns en when FROM_LANGUAGE_KEY is unset; getToLanguage below defaults to ar.
     */
    fun getFromLanguage(): String {
        return getPreferences()
            .getString("FROM_LANGUAGE_KEY", "en").toString()
    }

    fun getToLanguage(): String {
        return getPreferences()
            .getString("TO_LANGUAGE_KEY", "ar").toString()
    }

    suspend fun fetchForecast(location: LatLng): ApiResult<List<WeatherModel>> {
        // units=metric makes main.temp arrive in Celsius, which the Fahrenheit conversion below
        // relies on.
        val url =
            "https://api.openweathermap.org/data/2.5/forecast?lat=${location.latitude}&lon=${location.longitude}&units=metric&appid=${apiKey.value}"
        val apiResultWeatherProduct: ApiResult<ForecastingModel> = try {
            val response = ApiClients.httpClient.get(url)
            val responseString = response.body<String>()
            // The raw body is logged before decoding, so a body that fails to decode still shows
            // up in the log.
            consumeString("Network Response:$responseString")
            val productsList: ForecastingModel =
                ApiClients.json.decodeFromString(ForecastingModel.serializer(), responseString)
            ApiSuccess(productsList)
        } catch (e: ClientRequestException) {
            ApiError(e.message)
        } catch (e: ServerResponseException) {
            ApiError(e.message)
        } catch (e: CancellationException) {
            // Rethrown so a cancelled caller stops here. It must stay above the generic Exception
            // catch, or cancellation would be turned into an ApiError.
            throw e
        } catch (e: Exception) {
            // Decode failures from decodeFromString land here; a null message becomes "Unknown
            // error".
            ApiError(e.message ?: "Unknown error")
        }

        when (apiResultWeatherProduct) {
            is ApiEmpty -> {
                return ApiEmpty()
            }

            is ApiError -> {
                // A null message becomes an empty string.
                return ApiError(apiResultWeatherProduct.message ?: "")
            }

            is ApiLoading ->
                return ApiLoading()

            is ApiSuccess ->
                if (apiResultWeatherProduct.data != null) {
                    // Builds one WeatherModel per forecast entry, in the same order. City-level
                    // values (sunrise, sunset, name, country) are repeated in every item.
                    val map = apiResultWeatherProduct.data.list.map {
                        // toInt truncates toward zero, so 21.7 gives "21°C" and -3.6 gives "-3°C".
                        val temp =
                            "${it.main.temp.toInt()}".split("\\.")
                                .toTypedArray<String>()[0] + "°C"
                        // 21.7 °C gives 21.7 * 9 / 5 + 32 = 71.06, which truncates to "71°F".
                        val tempFar =
                            "${((it.main.temp * 9 / 5) + 32).toInt()}".split("\\.")
                                .toTypedArray<String>()[0] + "°F"
                        // Takes the first condition only. This runs outside the try, so an entry
                        // with an empty weather list throws out of fetchForecast.
                        val item = it.weather[0]
                        // timeZone receives the upper-cased city name plus the country, for
                        // example PARIS, FR. isGoingToShow is true only when the time part after
                        // the space in dateTime is exactly 09:00:00.
                        WeatherModel(
                            temperature = it.main.temp,
                            condition = item.description,
                            weatherCode = item.icon,
                            weatherID = item.id,
                            pressure = it.main.pressure.toString(),
                            humidity = it.main.humidity.toString(),
                            windSpeed = it.wind.speed.toString(),
                            sunRise = apiResultWeatherProduct.data.city.sunrise.toLong(),
                            sunSet = apiResultWeatherProduct.data.city.sunset.toLong(),
                            cloudyPercentage = it.clouds.all,
                            timeZone = (apiResultWeatherProduct.data.city.name.uppercase(
                                Locale.ROOT
                            ) + ", " + apiResultWeatherProduct.data.city.country),
                            tempInFahrenheit = (((it.main.temp * 9 / 5) + 32)),
                            feelsLike = it.main.feelsLike.toString(),
                            visibility = (it.visibility / 1000).toString(),
                            currentTime = it.dateTime,
                            weatherTime = formatTimestamp(it.timeStamp, "hh:mm a"),
                            getTime = it.dateTime,
                            dayName = formatTimestamp(it.timeStamp, "EE"),
                            weatherIconDrawable = getWeatherIconRes(item.icon, item.id),
                            dayCelsius = temp,
                            dayFahreneit = tempFar,
                            isGoingToShow = it.dateTime.split(" ")
                                .toTypedArray()[1] == "09:00:00",
                            precipitation = it.precipitation
                        )
                    }
                    return ApiSuccess(map)
                } else {
                    // Successful calls with null data are reported with the localized service_err
                    // text.
                    return ApiError(context.getString(R.string.service_err))
                }
        }
    }
}
