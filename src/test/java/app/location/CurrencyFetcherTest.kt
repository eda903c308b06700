package app.location

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import org.robolectric.RuntimeEnvironment
import app.weather.ApiError
import app.weather.ApiSuccess
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CurrencyFetcherTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val paths = mutableListOf<String>()
    private var page = ""
    private var status = 200

    /** The rate-site setting (R.string.eng_to_pak_currency_link) pointed at the local server. */
    private val context: Context by lazy {
        server.createContext("/") { exchange ->
            paths += exchange.requestURI.toString()
            val body = page.toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val base = RuntimeEnvironment.getApplication()
        val local = "http://127.0.0.1:${server.address.port}/"
        @Suppress("DEPRECATION")
        val resources = object : Resources(base.assets, base.resources.displayMetrics, base.resources.configuration) {
            override fun getString(id: Int): String =
                if (id == R.string.eng_to_pak_currency_link) local else super.getString(id)
        }
        object : ContextWrapper(base) {
            override fun getResources(): Resources = resources
        }
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun readsTheConvertedAmountAndBothPerUnitRates() = runBlocking {
        page = """<html><body>
            <h2 class="result-box-conversion"><span class="amount">278.50</span> PKR</h2>
            <div class="result-box-c1-c2"><div>1 USD = 278.50 PKR</div><div>1 PKR = 0.0036 USD</div></div>
            </body></html>"""
        val result = CurrencyFetcher(context, "usd", "pkr").fetch()
        assertEquals(listOf("/usd-pkr/?amount=1"), paths)
        val model = (result as ApiSuccess).data as CurrencyModel
        assertEquals("usd", model.fromCurrency)
        assertEquals("pkr", model.toCurrency)
        assertEquals("1", model.userInput)
        assertEquals("278.50", model.resultValue)
        assertEquals("278.50", model.perUnitFromValue)
        assertEquals("0.0036", model.perUnitToValue)
    }

    @Test
    fun aPageWithoutTheResultBoxesGivesAnEmptyModelAndAFailedPageAnError() = runBlocking {
        page = "<html><body><p>1 USD = 278.50 PKR</p></body></html>"
        val empty = (CurrencyFetcher(context, "usd", "pkr").fetch() as ApiSuccess).data as CurrencyModel
        assertEquals("", empty.resultValue)
        assertEquals("", empty.perUnitFromValue)

        status = 500
        val failed = CurrencyFetcher(context, "usd", "xyz").fetch()
        assertTrue(failed is ApiError)
        assertEquals("Error", failed.message)
    }
}
