package app.currency

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import androidx.room.Room
import app.location.CurrencyFetcher
import app.weather.ApiError
import app.weather.ApiSuccess
import app.weather.WeatherStore
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.roomDB.RoomDBClass
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CurrencyConverterTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val paths = mutableListOf<String>()
    private val rates = mapOf("eur" to "0.92", "pkr" to "278.50")
    private var status = 200

    private fun page(to: String) = """<html><body>
        <h2 class="result-box-conversion"><span class="amount">${rates[to]}</span> ${to.uppercase()}</h2>
        <div class="result-box-c1-c2"><div>1 USD = ${rates[to]} ${to.uppercase()}</div><div>1 ${to.uppercase()} = 0.0036 USD</div></div>
        </body></html>"""

    /** The rate-site setting (R.string.eng_to_pak_currency_link) pointed at the local server. */
    private val context: Context by lazy {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.toString()
            synchronized(paths) { paths += path }
            val body = (if (status == 200) page(path.substringAfter("-").substringBefore("/")) else "").toByteArray()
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
    fun eachSavedCurrencyGetsItsRateAgainstTheFromCurrency() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RoomDBClass::class.java).build()
        db.routeDao().insert(CurrencyModel("EUR", "Euro", 1))
        db.routeDao().insert(CurrencyModel("PKR", "Pakistani Rupee", 2))
        // The from-currency is the stored default, USD.
        val viewModel = CurrencyViewModel(db.routeDao(), WeatherStore(RuntimeEnvironment.getApplication()))
        val observing = launch { ObserveCurrencyTableCoroutine(viewModel, false, context).run(this) }
        val rows = withTimeout(20_000) {
            viewModel.stateFlow.first { list -> list.size == 2 && list.all { it.response is ApiSuccess<*> } }
        }
        observing.cancel()
        db.close()
        assertEquals(listOf("EUR", "PKR"), rows.map { it.name })
        assertEquals(listOf("0.92", "278.50"), rows.map { (it.response.data as CurrencyModel).resultValue })
        assertEquals(setOf("/usd-eur/?amount=1", "/usd-pkr/?amount=1"), paths.toSet())
    }

    @Test
    fun theRatePageGivesTheAmountAndBothPerUnitRates() = runBlocking {
        val model = (CurrencyFetcher(context, "usd", "pkr").fetch() as ApiSuccess).data as CurrencyModel
        assertEquals("usd", model.fromCurrency)
        assertEquals("1", model.userInput)
        assertEquals("278.50", model.resultValue)
        assertEquals("278.50", model.perUnitFromValue)
        assertEquals("0.0036", model.perUnitToValue)
    }

    @Test
    fun aFailedPageGivesAnError() = runBlocking {
        status = 500
        val failed = CurrencyFetcher(context, "usd", "pkr").fetch()
        assertTrue(failed is ApiError)
        assertEquals("Error", failed.message)
    }
}
