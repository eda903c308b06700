/*
 * Tests LocationSource against Robolectric's shadowed LocationManager and Geocoder, and
 * MainViewModel built on top of it. Before each test, fine location is granted and GPS is enabled,
 * and single tests then switch one of these off to reach the fallback paths. The await helper runs
 * a suspend call on Dispatchers.IO while the test thread keeps the main looper idle-pumped. This
 * lets work posted there run and lets a fix be simulated once the request is waiting.
 */
package app.location

import android.Manifest
import android.app.Application
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import viewmodel.LocationMode
import viewmodel.MainViewModel
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocationSourceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(LocationManager::class.java)
    private val geocoder = Geocoder(app, Locale.US)
    /**
     * A 0 ms interval and a 0 m minimum update distance keep any simulated fix from being filtered
     * out by time or distance.
     */
    private val source = LocationSource(
        LocationServices.getFusedLocationProviderClient(app),
        LocationRequest.Builder(100, 0L).setMinUpdateDistanceMeters(0f).build(),
        app,
        geocoder
    )

    @Before
    fun grant() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    private fun fix(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> await(onWaiting: () -> Unit = {}, block: suspend () -> T): T {
        // The block runs on IO so this thread stays free to pump the main looper while it waits.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        var rounds = 0
        // The loop allows at most 400 rounds of 5 ms sleep plus idling. getCompleted throws if the
        // block has not finished by then.
        while (!result.isCompleted && rounds++ < 400) {
            // onWaiting runs on every round, so a fix simulated here arrives after currentLocation
            // has started listening.
            onWaiting()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result.getCompleted()
    }

    @Test
    fun currentLocationIsTheFreshFixElseTheLastKnownElseNull() {
        val fresh = fix(31.5, 74.3)
        // A fresh fix delivered while currentLocation waits is what it returns.
        assertEquals(31.5, await({ shadowOf(manager).simulateLocation(fresh) }) { source.currentLocation() }!!.latitude, 0.0)

        // no fix comes in (provider off): the last known location stands in
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(24.8, 67.0))
        // With the provider off no fix arrives, and currentLocation returns the last known
        // location.
        assertEquals(24.8, await { source.currentLocation() }!!.latitude, 0.0)

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Without the permission, currentLocation returns null.
        assertNull(await { source.currentLocation() })
    }

    @Test
    fun updatesStreamLocationsAndStopWithTheCollector() {
        // Collecting on Main and idling once registers the listener before the fix is simulated.
        val first = CoroutineScope(Dispatchers.Main).async { source.locationUpdates().first() }
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(manager).simulateLocation(fix(48.85, 2.29))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(48.85, (await { first.await() } as Location).latitude, 0.0)
        // first() ends the collection after one value, and no location update listener is left
        // registered.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty())
    }

    @Test
    fun addressOfAPointComesFromTheGeocoderAndAFailureIsNull() {
        val address = Address(Locale.US).apply { setAddressLine(0, "Mall Road, Lahore") }
        shadowOf(geocoder).setFromLocation(listOf(address))
        // getAddress returns the geocoder's first result, and a geocoder error gives null rather
        // than an exception.
        assertEquals("Mall Road, Lahore", await { source.getAddress(LatLng(31.5, 74.3)) }!!.getAddressLine(0))

        shadowOf(geocoder).setErrorMessage("service not available")
        assertNull(await { source.getAddress(LatLng(31.5, 74.3)) })
    }

    @Test
    fun mainViewModelPublishesTheAddressOfTheCurrentFix() {
        // With GPS off and a last known fix, fetchCurrentLocation works from that fix.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(27.17, 78.04))
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val address = Address(Locale.US).apply { setAddressLine(0, "Agra, India") }
        shadowOf(geocoder).setFromLocation(listOf(address))
        val viewModel = MainViewModel(source)
        viewModel.fetchCurrentLocation(LocationMode.CURRENT)
        // Null values of currentAddress are skipped until the address line arrives.
        assertEquals("Agra, India", await { viewModel.currentAddress.first { it != null } })
    }
}
