/*
 * Checks that the my-location screen shows the geocoded address and latitude for a simulated GPS
 * fix. The activity is only created at first, so the geocoder held by its view model can be given
 * a canned address before start and resume run. The fix is then simulated and the looper pumped.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import android.Manifest
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MyLocationActivityTest {

    @Test
    fun showsTheAddressAndCoordinatesOfTheFix() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // create() rather than setup(), so the geocoder stub is set before start() and resume()
        // run.
        val controller = Robolectric.buildActivity(MyLocationActivity::class.java).create()
        val activity = controller.get()
        shadowOf(activity.viewModel.locationSource.geocoder)
            .setFromLocation(listOf(Address(Locale.US).apply { setAddressLine(0, "Badshahi Mosque, Lahore") }))
        controller.start().resume()

        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.588; longitude = 74.31 })
        // Twenty idles with 5 ms sleeps give work posted back from other threads time to arrive
        // before the views are read.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

        assertEquals("Badshahi Mosque, Lahore", activity.binding.addressText.text.toString())
        // The label and its two spaces are part of the expected text, and 31.588 is shown exactly
        // as simulated.
        assertEquals("Latitude:  31.588", activity.binding.latitudeText.text.toString())
    }
}
