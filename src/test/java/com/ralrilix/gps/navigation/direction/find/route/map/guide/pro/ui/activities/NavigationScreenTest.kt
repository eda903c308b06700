/*
 * Tests the route screen's result text by serving canned HTML from a local HttpServer and pointing
 * a RouteInfoFetcher at it, and tests the start button's hand-off to a maps app. The server starts
 * on a free port before each test and reads the mutable page field on every request, so showRoute
 * sets page before fetching. TripGeocoder is a Robolectric shadow that one test swaps in for
 * Geocoder to give fixed coordinates.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.location.Address
import android.location.Geocoder
import app.maps.RouteInfoFetcher
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.util.Locale
import testing.waitFor

/** The host's geocoder: Karachi, and Islamabad for any other name. */
@Implements(Geocoder::class)
class TripGeocoder {
    /**
     * Only the listener form of getFromLocationName is replaced. It answers at once with one
     * Address and ignores max.
     */
    @Implementation
    fun getFromLocationName(name: String, max: Int, listener: Geocoder.GeocodeListener) {
        // Names compare case-sensitively, so only "Karachi" gets 24.86, 67.01, and every other
        // name gets 33.68, 73.05.
        val (lat, lon) = if (name == "Karachi") 24.86 to 67.01 else 33.68 to 73.05
        listener.onGeocode(mutableListOf(Address(Locale.US).apply { latitude = lat; longitude = lon }))
    }
}

@RunWith(RobolectricTestRunner::class)
class NavigationScreenTest {

    private lateinit var server: HttpServer
    /**
     * The body served for every path. Until showRoute sets it, a request gets a zero-length 200.
     */
    private var page = ""

    @Before
    fun serve() {
        // Port 0 lets the OS pick a free port, read back later from server.address.port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = page.toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
            // The length header is the byte count of the UTF-8 body, not the string length, so
            // multi-byte text is counted correctly.
            exchange.sendResponseHeaders(200, body.size.toLong())
            // use closes the response body, which ends the exchange.
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Returns the result text the screen shows after one fetch of html. from and to default to
     * Lahore and Multan.
     */
    private fun showRoute(mode: String, html: String, from: String = "Lahore", to: String = "Multan"): String {
        page = html
        val screen = Robolectric.buildActivity(NavigationScreen::class.java).setup().get()
        // The helper is given the activity and mode by hand, since the test constructs the fetcher
        // directly.
        screen.fetchHelper.activity = screen
        screen.fetchHelper.travelMode = mode
        // The fetcher requests /search, and the context registered at / answers it with page.
        RouteInfoFetcher("http://127.0.0.1:${server.address.port}/search", mode, screen.fetchHelper, from, to).fetch()
        // other modes geocode both places on IO before the result is posted
        waitFor { screen.binding.resultText.text.isNotEmpty() }
        return screen.binding.resultText.text.toString()
    }

    @Test
    fun drivingRouteShowsTimeAndDistance() {
        // 25 min with no hours reads as 0 hr 25 min, and 12 km gets two decimals as 12.00 KM.
        assertEquals("0 hr 25 min (12.00 KM)",
            showRoute("driving", """<div class="BbbuR uc9Qxb uE1RRc">25 min (12 km)</div>"""))
        // Miles are converted: 3 mi × about 1.609 gives 4.83 KM.
        assertEquals("1 hr 5 min (4.83 KM)",
            showRoute("driving", """<div class="BbbuR uc9Qxb uE1RRc">1 hr 5 min (3 mi)</div>"""))
    }

    @Test
    fun distanceWithoutRouteBoxShowsDistanceOnly() {
        // With only the distance element, only the distance is shown. The comma in 1,234.5 is
        // dropped, giving 1234.50 KM.
        assertEquals("1234.50 KM",
            showRoute("driving", """<div class="dDoNo FzvWSb vk_bk">1,234.5 km</div>"""))
    }

    @Test
    @Config(shadows = [TripGeocoder::class])
    fun aTransitTripOfOverAThousandKilometresReadsItsDistanceWhole() {
        // The transit markup holds only a time, so the distance comes from the two geocoded points
        // (24.86, 67.01) and (33.68, 73.05). 1139.70 KM is the screen's figure for that pair.
        assertEquals("28 hr 33 min (1139.70 KM)",
            showRoute("transit", """<span class="tdu-time-delta">28 hr 33 min</span>""", "Karachi", "Islamabad"))
    }

    @Test
    fun startOpensTheRouteInTheMapsAppAndAnEmptyFieldSaysSo() {
        val maps = "com.google.android.apps.maps"
        val screen = Robolectric.buildActivity(NavigationScreen::class.java).setup().get()
        // Installs a maps package whose activity accepts https VIEW intents, so an intent pinned
        // to that package can resolve.
        shadowOf(screen.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = maps; applicationInfo = ApplicationInfo().apply { packageName = maps } })
            addActivityIfNotPresent(ComponentName(maps, "$maps.Maps"))
            addIntentFilterForActivity(ComponentName(maps, "$maps.Maps"), IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        }
        // An empty origin with a destination set takes the error path: a toast with the string of
        // that resource id, and no intent started.
        screen.binding.originInput.setText("")
        screen.binding.destinationInput.setText("Multan")
        screen.binding.startButton.performClick()
        assertEquals(screen.getString(2131951857), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivity)

        screen.binding.originInput.setText("Lahore")
        screen.binding.startButton.performClick()
        val route = shadowOf(screen).nextStartedActivity
        assertEquals(maps, route.`package`)
        // With both fields filled, the intent is pinned to the maps package. Its URL lowercases
        // both places and adds travelmode=driving.
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=lahore&destination=multan&travelmode=driving", route.dataString)
    }
}
