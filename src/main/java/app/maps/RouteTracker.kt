/*
 * Keeps the two end points of a route, works out the straight-line distance between them, and
 * publishes distance and travel time to the activity on its UI thread. updateDistance fills
 * distanceText and calls publishResult. publishResult parses the distance and time back out of the
 * text with a regex, converts miles to kilometres and picks which updater to post.
 */
package app.maps

import kotlinx.coroutines.CoroutineScope
import app.location.LocationSource
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.model.LatLng
import java.util.regex.Pattern

class RouteTracker(
    val scope: CoroutineScope,
    val locationRepository: LocationSource
) {

    var activity: AppCompatActivity? = null
    var startPoint: LatLng? = null
    var endPoint: LatLng? = null

    var timeText: String? = null
    var distanceText: String? = null

    var travelMode: String = ""

    /**
     * Reads the route summary for travelMode from the search page at url. Blocking, so it runs in
     * scope (IO).
     */
    fun fetchRouteInfo(url: String, mode: String, originName: String, destinationName: String) {
        RouteInfoFetcher(url, mode, this, originName, destinationName).fetch()
    }

    fun updateDistance() {
        val start = startPoint
        val end = endPoint
        if (start == null || end == null) return

        // distanceBetween writes metres into results[0], and dividing by 1000 gives kilometres, so
        // 2500.0 m becomes "2.5 KM".
        val results = FloatArray(1)
        android.location.Location.distanceBetween(
            start.latitude, start.longitude,
            end.latitude, end.longitude,
            results
        )
        val dist = results[0] / 1000
        distanceText = "$dist KM"
        // For other modes timeText keeps whatever value it already had.
        if (travelMode == "cycling") {
            timeText = "Unknown"
        }
        publishResult()
    }

    fun publishResult() {
        // A null timeText becomes "Unknown", so "2.5 KM, Time: Unknown" takes the Unknown branch
        // of group 2.
        val resultStr = "$distanceText, Time: ${timeText ?: "Unknown"}"
        // Captures the distance number and the hour and minute parts of the summary
        val p = Pattern.compile("(\\d+(?:,\\d{3})*(?:\\.\\d+)?)(?: km| mi)?.*, Time: (Unknown|(?:(\\d+) hr)? ?(?:(\\d+) min)?)")
        val matcher = p.matcher(resultStr)

        if (matcher.find()) {
            try {
                val numberStr = matcher.group(1)?.replace(",", "") ?: ""
                val duration = distanceText
                // A null or blank distanceText stops here even if the pattern found digits
                // elsewhere, for example in "null, Time: 25 min".
                if (duration != null && !duration.isBlank()) {
                    val distance = if (duration.contains("mi")) {
                        // Any "mi" in the distance text switches to miles, so "3 mi" gives 3 ×
                        // 1.60934 = 4.82802 km.
                        numberStr.toDouble() * 1.60934
                    } else {
                        numberStr.toDouble()
                    }

                    // Group 2 is the whole time part. Groups 3 and 4 are the optional hour and
                    // minute digits, each defaulting to 0, so "1 hr 5 min" gives 1 and 5 and
                    // "25 min" gives 0 and 25.
                    val duration2 = matcher.group(2)
                    // A time text with neither hours nor minutes, such as an empty one, leaves
                    // groups 3 and 4 null and produces "0 hr 0 min".
                    val finalDuration = if (duration2 == "Unknown") {
                        "Unknown"
                    } else {
                        val hr = matcher.group(3)?.toIntOrNull() ?: 0
                        val min = matcher.group(4)?.toIntOrNull() ?: 0
                        "$hr hr $min min"
                    }

                    val currentActivity = activity
                    if (currentActivity != null) {
                        if (finalDuration == "Unknown") {
                            currentActivity.runOnUiThread(DistanceTextUpdater(currentActivity, distance))
                        } else {
                            currentActivity.runOnUiThread(DistanceLabelUpdater(currentActivity, finalDuration, distance))
                        }
                    }
                }
            } catch (e: Exception) {
                // Ignore
            }
        }
    }
}
