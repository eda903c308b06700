/*
 * An immutable snapshot of what the compass screen shows: orientation, location, heading text,
 * address line and the last error.
 */
package app.compass.ui

import android.location.Location
import com.google.android.gms.location.DeviceOrientation

data class CompassState(
    val orientation: DeviceOrientation?,
    val location: Location?,
    val formattedDegree: String,
    val address: String?,
    val error: String
)
