package app.support.helpers

import ads.interstitial.AdEventListener as AdShowListener
import app.overlay.MapOverlay as MapEventListener
import android.location.Location
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.ParkingActivity
import java.lang.reflect.Modifier
import java.util.Collections

/**
 * Holds a single [delegate] whose type and role depend on [mode]; each callback
 * assumes the delegate type that belongs to the mode it was created with. Mode 19 is the Languages
 * ad-finished listener, mode 20 the Parking map listener. The parts that copy library internals
 * (Gson constructors, Firebase Messaging prefs, Crashlytics settings, Play Billing alternative
 * billing, Glide fetchers, DataStore corruption handler, content info) and the media-player host
 * (PlayerHost, which no file has) stand in MultiTypeHolderLibraryKinds.kt, left out of the build.
 */
open class MultiTypeHolder : AdShowListener,
    MapEventListener {

    val mode: Int
    var delegate: Any? = null

    /**
     * The delegate stays null until assigned directly.
     */
    constructor(mode: Int, ignored: Boolean) {
        this.mode = mode
    }

    constructor(delegate: Any?, mode: Int) {
        this.mode = mode
        this.delegate = delegate
    }

    companion object {
        @JvmStatic
        fun getInstantiationError(rawType: Class<*>): String? {
            val modifiers = rawType.modifiers
            return when {
                // Interfaces also carry the abstract modifier, so this check must come first to
                // get the interface message.
                Modifier.isInterface(modifiers) -> "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + rawType.name

                Modifier.isAbstract(modifiers) -> "Abstract classes can't be instantiated! Adjust the R8 configuration or register " +
                        "an InstanceCreator or a TypeAdapter for this type. Class name: " + rawType.name + "\n" +
                        "See " + "https://github.com/google/gson/blob/main/Troubleshooting.md#" + "r8-abstract-class"
                else -> null
            }
        }
    }

    override fun toString(): String =
        when (mode) {
            17 -> {
                // Mode 17 always prints as "{}".
                Collections.EMPTY_MAP.toString()
            }
            else -> super.toString()
        }

    override fun onMarkerClick(marker: Marker) {}

    override fun onCameraTargetChanged(latLng: LatLng) = Unit

    // Mode 19 and mode 20's map click belong to handlers of another version (MultiTypeHolderOtherVersionKinds.kt).
    override fun onMapClick(latLng: LatLng) = Unit

    // Mode 20 (its onLocationReady): the Parking screen keeps the map that MapController has set up.
    override fun drawOverlay(map: GoogleMap, location: Location) {
        (delegate as ParkingActivity).map = map
    }

    override fun onAdShow() { // no-op
    }

    override fun onAdFinished(booleanFlag: Boolean) = Unit

}
