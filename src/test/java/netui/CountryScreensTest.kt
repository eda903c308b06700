/*
 * Checks the search boxes of the country-info and STD-code screens against a fixed list of three
 * countries. The list is placed straight into each screen's view model in place of a loaded one.
 * The country-info search matches common names and the STD-code search matches official names.
 */
package netui

import android.os.Looper
import app.countrydetail.CountryResponse
import app.weather.ApiClients
import app.weather.ApiSuccess
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryInfoActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.StdCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CountryScreensTest {
    companion object {
        /**
         * Returns one country object as JSON text. Only the names, the region and the calling-code
         * parts vary; every other field is fixed.
         */
        fun country(common: String, official: String, region: String, root: String, suffix: String) = """
            {"name":{"common":"$common","official":"$official"},"tld":[".x"],"cca2":"XX","ccn3":"1","cca3":"XXX",
             "independent":true,"status":"","unMember":true,"currencies":{},"idd":{"root":"$root","suffixes":["$suffix"]},
             "capital":["C"],"altSpellings":[],"region":"$region","subregion":"","languages":{},"translations":{},
             "latlng":[1.0,2.0],"landlocked":false,"area":1.0,"flag":"","maps":{"googleMaps":"","openStreetMaps":""},
             "population":1,"car":{"signs":[],"side":"right"},"timezones":["UTC"],"continents":["$region"],
             "flags":{"png":"","svg":""},"startOfWeek":"monday","demonyms":null,"capitalInfo":{"latlng":[]},"borders":[]}"""
        /**
         * Decoded once, on first use, with the app's own ApiClients.json, from the three objects
         * joined into a JSON array.
         */
        val local: List<CountryResponse> by lazy {
            ApiClients.json.decodeFromString("[" + listOf(
                country("Germany", "Federal Republic of Germany", "Europe", "+4", "9"),
                country("Georgia", "Georgia", "Asia", "+9", "95"),
                country("France", "French Republic", "Europe", "+3", "3"),
            ).joinToString(",") + "]")
        }
    }

    /**
     * Thirty rounds of idling with a 20 ms pause, roughly 600 ms, for work that comes back from
     * other threads.
     */
    private fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun countrySearchFiltersTheList() {
        val activity = Robolectric.buildActivity(CountryInfoActivity::class.java).setup().get()
        // Lets whatever setup() started run its course before _countries is overwritten, so the
        // three-country list is the value the screen ends up with.
        idle(); Thread.sleep(500); idle()
        activity.viewModel.value._countries.value = ApiSuccess(local)
        idle()
        assertEquals(3, activity.regionAdapter.itemCount)
        activity.binding.etSearch.setText("ge")
        idle()
        // "ge" matches the capitalized start of Germany and Georgia, so matching ignores case;
        // France does not contain it, and the list keeps its original order.
        assertEquals(listOf("Germany", "Georgia"), activity.regionAdapter.currentList.map { it.name?.common })
    }

    @Test
    fun stdCodeSearchMatchesOfficialNames() {
        val activity = Robolectric.buildActivity(StdCodeActivity::class.java).setup().get()
        idle(); Thread.sleep(500); idle()
        activity.viewModel.value._countries.value = ApiSuccess(local)
        idle()
        assertEquals(3, activity.regionAdapter.value.itemCount)
        activity.binding.edtSearch.setText("republic")
        idle()
        // "republic" appears in the official names of Germany and France but not in "Georgia".
        assertEquals(listOf("Germany", "France"), activity.regionAdapter.value.currentList.map { it.name?.common })
    }
}
