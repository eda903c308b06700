/*
 * Fetches country data from the public REST Countries service through the shared Ktor client in
 * ApiClients and returns it as a WeatherResult. Each call sends a GET to one endpoint, reads the
 * body as text, decodes it with the shared Json instance into a list of CountryResponse and wraps
 * that list in ApiSuccess. Failures inside the try become ApiError, except coroutine cancellation,
 * which is rethrown. A second pass then logs the outcome under the tag appData and rebuilds the
 * result, turning a success with null data into an error text read from resources.
 */
package countries

import android.content.Context
import android.util.Log
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import app.weather.ApiClients
import app.weather.ApiEmpty
import app.weather.ApiError
import app.weather.ApiLoading
import app.weather.ApiSuccess
import app.weather.WeatherResult
import app.countrydetail.CountryResponse
import app.maps.consumeString
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import kotlin.coroutines.cancellation.CancellationException

/**
 * The Context is used only to look up the fallback error message in string resources.
 */
class CountryApiClient(private val context: Context) {

    /**
     * Places region in the path as given, so "europe" requests region/europe; failures inside the
     * try come back as ApiError rather than being thrown, apart from cancellation.
     */
    suspend fun fetchAllCountries(region: String): WeatherResult {
        return try {

            val response = ApiClients.httpClient.get("https://restcountries.com/v3.1/region/$region")
            val rawJson: String = response.body()
            consumeString("Network Response:$rawJson")
            // Malformed JSON, or a body that is not an array of countries, makes decoding throw,
            // and the general Exception branch below catches it.
            val countryList = ApiClients.json.run {
                decodeFromString<List<CountryResponse>>(rawJson)
            }
            ApiSuccess(countryList)
        } catch (e: ClientRequestException) {
            // Ktor gives you fine-grained exceptions depending on the type of error  4XX , 5XX, IOException
            ApiError(e.message)
        } catch (e: ServerResponseException) {
            ApiError(e.message)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine still stops it; without this the
            // catch-all below would swallow the cancellation and return an ApiError. It must stay
            // ahead of that catch.
            throw e
        } catch (e: Exception) {
            // An exception without a message gets a fixed text, so this ApiError always carries
            // one.
            ApiError(e.message ?: "Unknown error")
        }
            .run {
                when (this) {
                    is ApiEmpty -> {
                        ApiEmpty()
                    }

                    is ApiLoading -> {
                        ApiLoading()
                    }

                    is ApiError -> {
                        Log.d("appData", "getAllCountries: $message")
                        // A null message is replaced with an empty string.
                        ApiError(message ?: "")
                    }

                    is ApiSuccess<*> -> {
                        // The cast below is unchecked; if data is null, the result becomes an
                        // ApiError with the resource text instead of a success.
                        Log.d("appData", "getAllCountries: $data")
                        (data as List<CountryResponse>?)?.let { ApiSuccess(it) }
                            ?: ApiError(context.getString(R.string.error_no_weather_data_found_for_the_location))
                    }
                }
            }
    }

    /**
     * Follows the same flow as fetchAllCountries, but calls the name endpoint and logs with its
     * own prefix.
     */
    suspend fun fetchCountryByName(name: String): WeatherResult {
        return try {

            val response = ApiClients.httpClient.get("https://restcountries.com/v3.1/name/$name")
            val rawJson: String = response.body()
            consumeString("Network Response:$rawJson")
            val countryList = ApiClients.json.run {
                decodeFromString<List<CountryResponse>>(rawJson)
            }
            ApiSuccess(countryList)
        } catch (e: ClientRequestException) {
            // Ktor gives you fine-grained exceptions depending on the type of error  4XX , 5XX, IOException
            ApiError(e.message)
        } catch (e: ServerResponseException) {
            ApiError(e.message)
        } catch (e: CancellationException) {
            // Kept ahead of the catch-all for the same cancellation reason as in
            // fetchAllCountries.
            throw e
        } catch (e: Exception) {
            ApiError(e.message ?: "Unknown error")
        }
            .run {
                when (this) {
                    is ApiEmpty -> {
                        ApiEmpty()
                    }

                    is ApiLoading -> {
                        ApiLoading()
                    }

                    is ApiError -> {
                        Log.d("appData", "getCountryByName: $message")
                        ApiError(message ?: "")
                    }

                    is ApiSuccess<*> -> {
                        Log.d("appData", "getCountryByName: $data")
                        (data as List<CountryResponse>?)?.let { ApiSuccess(it) } ?: ApiError(
                            context.getString(R.string.error_no_weather_data_found_for_the_location)
                        )
                    }
                }
            }
    }
}
