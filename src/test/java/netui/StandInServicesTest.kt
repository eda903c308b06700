/*
 * Runs each screen end to end through the app's real network clients against StandInServer. The
 * server is started before every test, which does nothing after the first start, and it is stopped
 * once after the class. Each test waits with waitFor, which idles the main looper until a
 * condition holds, and then asserts on the final views or view-model state. A reply that never
 * comes therefore shows up as a failed assertion rather than a hang.
 */
package netui

import android.Manifest
import testing.goOnline
import testing.waitFor
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import app.translate.TranslatorFragment
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryDetailsActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryInfoActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.NavigationScreen
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.StdCodeActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency.CurrencyActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.translator.TranslatorActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.weather.WeatherActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import java.util.Locale
import app.weather.ApiSuccess
import standin.StandInServer

/** Each job from its screen, through the app's own clients, against the local stand-in server (stubs/standin). */
@RunWith(RobolectricTestRunner::class)
class StandInServicesTest {
    companion object {
        @AfterClass @JvmStatic fun stop() = StandInServer.stop()
    }

    /** Once per class (a no-op while it runs), after Robolectric has set up its TLS provider. */
    @Before fun serve() = StandInServer.start()

    /**
     * Robolectric's application, read once per test instance; JUnit creates a fresh instance for
     * each test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun weatherOfTwoPlacesComesFromTheNearestPlaceOfTheTable() {
        // The weather screen checks the active network first; without this it shows the offline
        // text instead of loading, as WeatherActivityTest sees.
        goOnline()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        // Each entry is nested pairs, ((point, city), temperature). The map flattens it into a
        // Triple so the loop can destructure the point, the city and the expected temperature.
        for ((point, city, temperature) in listOf(Pair(38.70, -9.10) to "LISBON, PT" to "17", Pair(31.50, 74.40) to "LAHORE, PK" to "29")
            .map { Triple(it.first.first, it.first.second, it.second) }) {
            val fix = Location(LocationManager.GPS_PROVIDER).apply {
                latitude = point.first; longitude = point.second
                // The fix carries both a wall-clock stamp and an elapsed-realtime stamp taken now,
                // so it reads as a current reading.
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            }
            shadowOf(manager).simulateLocation(fix)
            val activity = Robolectric.buildActivity(WeatherActivity::class.java).setup().get()
            // The fix is sent again each round because the screen may only start listening after
            // setup. The wait ends once the city of the nearest table place and all 40 forecast
            // steps are shown.
            waitFor({ shadowOf(manager).simulateLocation(fix) }) {
                activity.binding.btnCity.text.toString() == city && activity.weatherAdapter.itemCount == 40
            }
            assertEquals(city, activity.binding.btnCity.text.toString())
            assertEquals(temperature, activity.binding.tvTemperature.text.toString())
            assertEquals(40, activity.weatherAdapter.itemCount)
            // sunrise before sunset, in the reading and in each forecast step
            val state = activity.viewModel.state.value
            assertTrue(state.currentWeather!!.sunRise < state.currentWeather!!.sunSet)
            assertTrue((state.response as ApiSuccess).data!!.all { it.sunRise < it.sunSet })
            // one forecast step a day is at 09:00 UTC: the weekly list
            activity.binding.weeklyButton.performClick()
            waitFor { activity.weatherAdapter.itemCount == 5 }
            assertEquals(5, activity.weatherAdapter.itemCount)
        }
    }

    @Test
    fun countriesOfARegionAndTheDetailsOfOne() {
        val activity = Robolectric.buildActivity(CountryInfoActivity::class.java).setup().get()
        // Waits until the loaded countries cover six distinct regions, so the filter below runs on
        // data that has arrived.
        waitFor { activity.countries.map { it.region }.distinct().size == 6 }
        activity.filterCountries("Europe", null)
        // Filtering Europe keeps the order the server gave: Germany, France, Portugal.
        waitFor { activity.regionAdapter.currentList.size == 3 }
        assertEquals(listOf("Germany", "France", "Portugal"), activity.regionAdapter.currentList.map { it.name?.common })

        val intent = Intent(app, CountryDetailsActivity::class.java).putExtra(CountryDetailsActivity.COUNTRY_NAME, "Portugal")
        val details = Robolectric.buildActivity(CountryDetailsActivity::class.java, intent).setup().get()
        // The calling code is the field waited on; the official name and the capital are then read
        // without further waiting.
        waitFor { details.binding.callingCodeText.text.toString() == "+351" }
        assertEquals("Portuguese Republic", details.binding.officialNameText.text.toString())
        assertEquals("Lisbon", details.binding.capitalText.text.toString())
        assertEquals("+351", details.binding.callingCodeText.text.toString())
    }

    @Test
    fun anUnknownCountryShowsTheErrorView() {
        val intent = Intent(app, CountryDetailsActivity::class.java).putExtra(CountryDetailsActivity.COUNTRY_NAME, "Atlantis")
        val details = Robolectric.buildActivity(CountryDetailsActivity::class.java, intent).setup().get()
        // A name the server does not know must switch to the error view and hide the content view.
        waitFor { details.binding.errorView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, details.binding.errorView.visibility)
        assertEquals(View.GONE, details.binding.contentView.visibility)
    }

    @Test
    fun stdCodesOfEveryRegionWithACallingCode() {
        val activity = Robolectric.buildActivity(StdCodeActivity::class.java).setup().get()
        waitFor { activity.regionAdapter.value.itemCount == 13 }
        // Each row's value joins the idd root with its first suffix into one code. The map is
        // keyed by common name, so a size of 13 also shows that no two rows share a name.
        val codes = activity.regionAdapter.value.currentList.associate { it.name?.common to it.idd?.root + it.idd?.suffixes?.first() }
        assertEquals(13, codes.size)
        assertEquals("+92", codes["Pakistan"])
        assertEquals("+47", codes["Bouvet Island"])
    }

    @Test
    fun translatesWordByWordAndBackAfterTheSwap() {
        // The language pair is written with commit(), which writes synchronously, before the
        // screen is built, so the page starts out translating from en to es.
        app.getSharedPreferences("WEATHER", 0).edit().putString("FROM_LANGUAGE_KEY", "en").putString("TO_LANGUAGE_KEY", "es").commit()
        val activity = Robolectric.buildActivity(TranslatorActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<TranslatorFragment>().single()
        // a blank field is not sent: the screen says so and no spinner starts
        page.binding.inputEdit.setText("  ")
        page.binding.translateButton.performClick()
        assertEquals(page.getString(R.string.pplleeasssseee), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, page.binding.translateProgress.visibility)

        page.binding.inputEdit.setText("Good morning, friend")
        page.binding.translateButton.performClick()
        waitFor { page.binding.outputEdit.text.toString().isNotEmpty() }
        // The answer is built word by word, so "Good morning" comes back as "Bueno mañana" rather
        // than a set phrase, and the comma stays in place.
        assertEquals("Bueno mañana, amigo", page.binding.outputEdit.text.toString())

        // After the swap the pair runs es to en, so "agua" comes back as "water".
        page.binding.swapButton.performClick()
        page.binding.inputEdit.setText("agua")
        page.binding.translateButton.performClick()
        waitFor { page.binding.outputEdit.text.toString().isNotEmpty() }
        assertEquals("water", page.binding.outputEdit.text.toString())
    }

    @Test
    fun distanceAndTimeByCarAndOnFoot() {
        val screen = Robolectric.buildActivity(NavigationScreen::class.java).setup().get()
        screen.binding.originInput.setText("Lahore")
        screen.binding.destinationInput.setText("Multan")
        // The result appears from the two names alone, with no button press, and is the by-car
        // time and distance.
        waitFor { screen.binding.resultText.text.isNotEmpty() }
        assertEquals("5 hr 10 min (310.40 KM)", screen.binding.resultText.text.toString())

        // on foot the page gives the time; the distance is the geocoder's (here one address for both names)
        shadowOf(screen.fetchHelper.locationRepository.geocoder).setFromLocation(listOf(Address(Locale.US).apply { latitude = 31.55; longitude = 74.34 }))
        screen.binding.thirdTabCard.performClick()
        waitFor { screen.binding.resultText.text.isNotEmpty() }
        assertEquals("62 hr 5 min (0.00 KM)", screen.binding.resultText.text.toString())
    }

    @Test
    fun convertsAnAmountIntoTwoCurrenciesAtTheSiteRates() {
        val activity = Robolectric.buildActivity(CurrencyActivity::class.java).setup().get()
        // Both currencies are inserted through the view model's repository and awaited with
        // runBlocking before any waiting starts, so the state gains EUR and PKR rows.
        val vm = activity.viewModel.value
        runBlocking {
            vm.repository.insert(CurrencyModel(countryCode = "EUR"))
            vm.repository.insert(CurrencyModel(countryCode = "PKR"))
        }
        val rates = { vm.state.value.associate { it.name.uppercase() to (it.response.data as? CurrencyModel)?.perUnitFromValue } }
        // Waits until both rows carry a per-unit rate that parses as a number, then compares the
        // rates as text.
        waitFor { rates().size == 2 && rates().values.all { it?.toDoubleOrNull() != null } }
        assertEquals(mapOf("EUR" to "0.9200", "PKR" to "278.5000"), rates())
        // a rate list that arrives later replaces the converted one, so the amount is entered again until it holds
        val converted = { vm.state.value.associate { it.name.uppercase() to (it.response.data as? CurrencyModel)?.resultValue } }
        // 10 × 0.92 gives 9.2 and 10 × 278.5 gives 2785.0.
        waitFor({ activity.binding.input.setText("10") }) { converted() == mapOf("EUR" to "9.2", "PKR" to "2785.0") }
        assertEquals(mapOf("EUR" to "9.2", "PKR" to "2785.0"), converted())
    }
}
