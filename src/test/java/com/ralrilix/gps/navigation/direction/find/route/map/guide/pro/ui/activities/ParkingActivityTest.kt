/*
 * Checks the parking screen's map in two uses. Opened as the traffic finder from the home grid,
 * traffic is on and the camera sits on the fix; opened directly, the map type follows the tabs.
 * @Before grants location permissions, enables the GPS provider and calls goOnline, and mapOf
 * keeps simulating the same fix while it waits, so a location is present whenever the map arrives.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import android.Manifest
import testing.goOnline
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ParkingActivityTest {
    /**
     * Getters, so each use reads the running test's application and its LocationManager.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = app.getSystemService(LocationManager::class.java)
    private val here = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 31.52
        longitude = 74.35
        // JUnit builds a new instance per test, so these stamps are taken when each test starts.
        // The same fix, with the same stamps, is sent on every round of mapOf.
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    @Before
    fun locationOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        goOnline()
    }

    /** Waits for the map that the map layer hands the screen, feeding the host's fix meanwhile. */
    private fun mapOf(screen: ParkingActivity): GoogleMap {
        // Up to 300 rounds of about 20 ms each, roughly 6 s, feeding the fix and idling every
        // round. The first non-null map returns at once.
        repeat(300) {
            shadowOf(manager).simulateLocation(here)
            shadowOf(Looper.getMainLooper()).idle()
            screen.map?.let { return it }
            Thread.sleep(20)
        }
        // Reached only when no map arrived within all rounds, which fails the test.
        error("the screen got no map")
    }

    @Test
    fun trafficFinderFromHomeShowsTrafficAtTheCurrentLocation() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.binding.recycler
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Position 3 of the first grid is the same tap MainActivityTest checks for
        // isForTrafficFinder.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(main).nextStartedActivity
        assertEquals(ParkingActivity::class.java.name, started.component!!.className)
        // Built from the started intent so its extras reach the screen.
        val finder = Robolectric.buildActivity(ParkingActivity::class.java, started).setup().get()
        val map = mapOf(finder)
        assertTrue(map.isTrafficEnabled)
        // 31.52, 74.35 equal the simulated fix, so the camera was moved to the device location.
        assertEquals(LatLng(31.52, 74.35), map.cameraPosition.target)
    }

    @Test
    fun parkingMapTypeChangesWithTheTab() {
        val parking = Robolectric.buildActivity(ParkingActivity::class.java).setup().get()
        val map = mapOf(parking)
        // Opened without the home's intent, the map keeps traffic off.
        assertFalse(map.isTrafficEnabled)
        // ivTabFirst sets satellite and ivTabFourth sets terrain, each on the same map object read
        // above.
        parking.binding.mapLayout.ivTabFirst.performClick()
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType)
        parking.binding.mapLayout.ivTabFourth.performClick()
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.mapType)
    }
}
