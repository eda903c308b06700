/*
 * Fetches a currency conversion page for one unit of fromCode into toCode and scrapes it into a
 * CurrencyModel. A failed connection yields ApiError. A page that loads yields ApiSuccess unless
 * parsing throws, and the result fields are filled only when the expected elements are present.
 */
package app.location

import android.content.Context
import app.weather.ApiError
import app.weather.ApiResult
import app.weather.ApiSuccess
import app.maps.consumeString
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import java.security.KeyStore
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class CurrencyFetcher(
    private val context: Context,
    private val fromCode: String,
    private val toCode: String,
) {

    suspend fun fetch(): ApiResult<CurrencyModel> {
        // For fromCode "USD" and toCode "EUR" the URL is the string resource followed by
        // "USD-EUR/?amount=1".
        val url = context.getString(R.string.eng_to_pak_currency_link) + fromCode + "-" + toCode + "/?amount=1"

        val modelData = CurrencyModel()
        modelData.fromCurrency = fromCode
        modelData.toCurrency = toCode
        // userInput is fixed at "1" to match the amount=1 requested in the URL.
        modelData.userInput = "1"
        return try {
            val response: Document? = try {
                // SSL context for the Jsoup connection
                val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory use the platform's default trust store, so the
                // SSL context checks server certificates against it.
                tmf.init(null as KeyStore?)
                val trustManagers: Array<TrustManager> = tmf.trustManagers
                val sc = SSLContext.getInstance("SSL")
                sc.init(null, trustManagers, SecureRandom())
                Jsoup.connect(url).sslContext(sc).get()
            } catch (e: Exception) {
                // On a connection or HTTP failure the message is kept on the model, and the null
                // response selects the ApiError branch below.
                modelData.errorMsg = e.message.toString()
                consumeString("JsoupException: " + e.message + " ")
                null
            }

            return when {
                response != null -> {
                    val getTitle = response.select("h2.result-box-conversion")
                    val getresultBox = response.select("div.result-box-c1-c2")

                    if (getTitle.size > 0 && getresultBox.isNotEmpty()) {
                        val box1 = getTitle.select("span.amount")

                        // The texts of the first and last matching div elements are read; with a
                        // single div both are the same text, and with none they are empty.
                        val opBox1 = getresultBox.select("div").first()?.text() ?: ""
                        val opBox2 = getresultBox.select("div").last()?.text() ?: ""

                        // Takes the first decimal number, e.g. "1 USD = 0.9213 EUR" gives
                        // "0.9213"; a whole number such as "5" has no point and gives "Not Found".
                        val getresultOp1 = "\\d+\\.\\d+".toRegex().find(opBox1)?.value ?: "Not Found"
                        val getresultOp2 = "\\d+\\.\\d+".toRegex().find(opBox2)?.value ?: "Not Found"

                        // Without the amount span the model is still returned as a success,
                        // holding only the codes and the input.
                        if (box1.size > 0) {
                            val fetchresultValue = box1.text()
                            modelData.resultValue = fetchresultValue
                            modelData.perUnitFromValue = getresultOp1
                            modelData.perUnitToValue = getresultOp2

                            ApiSuccess(modelData)

                        } else {
                            ApiSuccess(modelData)
                        }
                    } else {
                        ApiSuccess(modelData)
                    }
                }
                else -> {
                    ApiError("Error")
                }
            }
        }catch (e:Exception){
            consumeString("fetchCurrency: "+e.message)
            modelData.errorMsg = e.message.toString()
            ApiError("Error")
        }
    }

}
