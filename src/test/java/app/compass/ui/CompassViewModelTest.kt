package app.compass.ui

import android.Manifest
import android.app.Application
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.location.LocationSource
import app.location.OrientationSource
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CompassViewModelTest {

    @Test
    fun headingAndPlaceOfTheDeviceReachTheState() {
        val app: Application = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val sensors = app.getSystemService(SensorManager::class.java)
        val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        shadowOf(sensors).addSensor(rotation)
        val manager = app.getSystemService(LocationManager::class.java)
        val geocoder = Geocoder(app, Locale.US)
        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.US).apply { setAddressLine(0, "Champ de Mars, Paris") }))
        val locations = LocationSource(
            LocationServices.getFusedLocationProviderClient(app),
            LocationRequest.Builder(100, 0L).build(), app, geocoder
        )
        val viewModel = CompassViewModel(
            OrientationSource(LocationServices.getFusedOrientationProviderClient(app), DeviceOrientationRequest.Builder(20000L).build(), sensors, app),
            locations
        )

        viewModel.startOrientationUpdates(app)
        // a turn of 120.4° to the east about the vertical axis, as a rotation vector
        val half = Math.toRadians(-60.2)
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(rotation, floatArrayOf(0f, 0f, Math.sin(half).toFloat(), Math.cos(half).toFloat())).build()
        )
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.8589; longitude = 2.2934 })
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

        val state = viewModel.stateFlow.value
        assertEquals("120°", state.formattedDegree)
        assertEquals(48.8589, state.location!!.latitude, 0.0)
        assertEquals("Champ de Mars, Paris", state.address)
    }
}
