/*
 * Feeds the compass screen a shadow rotation-vector reading and two GPS fixes, then checks the
 * heading and the hemisphere-lettered coordinates it shows. Fine-location permission is granted
 * and the sensor is registered with the shadow SensorManager before the activity is built, so both
 * are already in place when the screen starts.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import android.Manifest
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.compass.CompassActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class CompassActivityTest {

    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Idles the main looper 20 times with 5 ms sleeps between rounds. This gives work posted back
     * from other threads time to arrive before the views are read.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    @Test
    fun compassShowsTheHeadingAndWhereTheDeviceIs() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val sensors = app.getSystemService(SensorManager::class.java)
        // addSensor on the next line makes this sensor findable through the SensorManager by its
        // type.
        val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        shadowOf(sensors).addSensor(rotation)
        val activity = Robolectric.buildActivity(CompassActivity::class.java).setup().get()

        val half = Math.toRadians(-45.2)  // a turn of 90.4° to the east
        // The vector's x, y and z are the axis times the sine of half the angle, and its last
        // value is the cosine of half the angle. With the z axis and a half angle of -45.2°, the
        // turn is 90.4°, which the screen is expected to show as 90°.
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(rotation, floatArrayOf(0f, 0f, Math.sin(half).toFloat(), Math.cos(half).toFloat())).build()
        )
        // The fix is sent after the sensor event, and idle() then lets both updates reach the
        // views.
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.0; longitude = 3.5 })
        idle()

        assertEquals("90°", activity.binding.formattedDegree.text.toString())
        // Positive latitude is written with N and positive longitude with E, keeping one decimal.
        assertEquals("40.0 N", activity.binding.latitude.text.toString())
        assertEquals("3.5 E", activity.binding.longitude.text.toString())

        // south of the equator and west of Greenwich
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = -34.6; longitude = -58.4 })
        idle()
        // Negative values lose their sign and take S and W instead, so -34.6 shows as 34.6 S and
        // -58.4 as 58.4 W.
        assertEquals("34.6 S", activity.binding.latitude.text.toString())
        assertEquals("58.4 W", activity.binding.longitude.text.toString())
    }
}
