package countries

import a2.b_2
import a2.g_2
import a2.s_2
import a2.t_2
import a2.y_2
import android.content.Context
import android.content.res.Resources
import android.util.Log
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
import java.io.InputStream

class CountryApiClient(
    private val context: Context,
    private val mode: Int) : t_2<Int, InputStream>,
    g_2<InputStream> {

    suspend fun fetchAllCountries(region: String): WeatherResult {
        return try {

            val response = ApiClients.httpClient.get("https://restcountries.com/v3.1/region/$region")
            val rawJson: String = response.body()
            consumeString("Network Response:$rawJson")
            val countryList = ApiClients.json.run {
                // Malformed JSON throws here and lands in the generic catch below, so it comes
                // back as an ApiError with that exception's message.
                decodeFromString<List<CountryResponse>>(rawJson)
            }
            ApiSuccess(countryList)
        } catch (e: ClientRequestException) {
            // Ktor gives you fine-grained exceptions depending on the type of error  4XX , 5XX, IOException
            ApiError(e.message)
        } catch (e: ServerResponseException) {
            ApiError(e.message)
        } catch (e: Exception) {
            // This catch must stay last, because both Ktor exceptions above are Exceptions and
            // would never be reached after it.
            ApiError(e.message ?: "Unknown error")
        }
            .run {
                // The try block only ever produces ApiSuccess or ApiError, so the Empty and
                // Loading branches just rebuild the same state. An ApiError with a null message
                // leaves as one with an empty string.
                when (this) {
                    is ApiEmpty -> {
                        ApiEmpty()
                    }

                    is ApiLoading -> {
                        ApiLoading()
                    }

                    is ApiError -> {
                        Log.d("appData", "getAllCountries: $message")
                        ApiError(message ?: "")
                    }

                    is ApiSuccess<*> -> {
                        // A null list in ApiSuccess turns into an ApiError carrying the localized
                        // string from resources.
                        Log.d("appData", "getAllCountries: $data")
                        (data as List<CountryResponse>?)?.let { ApiSuccess(it) }
                            ?: ApiError(context.getString(R.string.error_no_weather_data_found_for_the_location))
                    }
                }
            }
    }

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

    /**
     * The theme is ignored. The stream comes straight from the raw resource id given as model and
     * is released in d.
     */
    override fun c(
        model: Int,
        theme: Resources.Theme?,
        resources: Resources
    ): InputStream = resources.openRawResource(model)

    /**
     * Tells the caller that this opener produces InputStream data.
     */
    override fun a(): Class<InputStream> = InputStream::class.java

    /**
     * Closes the stream that c opened.
     */
    override fun d(data: InputStream) {
        data.close()
    }

    /**
     * Defaults mode to 1, so s always takes the else branch and wraps the loader from
     * multiFactory.
     */
    constructor(mContext: Context) : this(mContext, 1)

    override fun s(multiFactory: y_2): s_2<Int, InputStream> {
        // Mode 2 opens raw resources through this opener; other modes wrap the registered Integer loader
        return when (mode) {
            2 -> {
                b_2(context, this)
            }

            else -> {
                val big: s_2<Int, InputStream> =
                    multiFactory.b(Int::class.javaObjectType, InputStream::class.java)
                b_2(
                    context,
                    big
                )
            }
        }


    }

}
