package app.location

import android.content.Context
import android.hardware.SensorManager
import com.google.android.gms.location.DeviceOrientationListener
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.FusedOrientationProviderClient

/**
 * The orientation client and request a compass reads from, and the listener it has registered.
 */
class OrientationSource(
    val orientationClient: FusedOrientationProviderClient,
    val request: DeviceOrientationRequest,
    val sensorManager: SensorManager,
    val context: Context
) {
    var orientationListener: DeviceOrientationListener? = null
}
