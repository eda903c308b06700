/*
 * Downloads a search results page for a route and scrapes travel time and distance into a shared
 * RouteTracker, choosing the extraction by travelMode. Driving results are published through the
 * tracker directly. Transit and walking store a time, then post a RouteResultUpdater, and cycling
 * posts only the updater. Each updater, on the UI thread, launches geocoding of both names in the
 * tracker's coroutine scope. An unknown mode does nothing, and a failed download returns before
 * the tracker is touched.
 */
package app.maps

import kotlinx.coroutines.launch
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

class RouteInfoFetcher(private val url: String, private val travelMode: String, private val state: RouteTracker, private val originName: String?, private val destinationName: String?) {
    fun fetch() {
        val doc: Document
        val divs: Elements
        try {
            // Jsoup's get() makes a blocking HTTP request and parses the response, so fetch() has
            // to be called off the main thread.
            doc = Jsoup.connect(url).get()
            logData(url)
            divs = doc.select("div.BbbuR.uc9Qxb.uE1RRc")
        } catch (e: Exception) {
            logData("Exception: " + e.message)
            return
        }
        try {
            val resultString: String?
            when (travelMode) {
                "driving" -> {
                    // Check if route box is present
                    if (!divs.isEmpty()) {
                        // The first matching box is split at "(", e.g. "15 min (12 km)" gives time
                        // "15 min" and distance "12 km"; text without "(" is stored only as the
                        // distance.
                        val text: String =divs.get(0).text()
                        val parts = text.split("(")
                        if (!parts.isEmpty()) {
                            if ( parts.size >= 2) {
                                // Extract time and distance
                                state.timeText = parts.get(0).trim()
                                state.distanceText = parts.get(1).replace(")","").trim()
                            } else {
                                state.distanceText = parts.get(0).trim()
                            }
                        }
                    } else {
                        // Alternative result box when the route box is missing
                        val altDivs = doc.select("div.dDoNo.FzvWSb.vk_bk")
                        // The fallback box supplies only a distance, so the time is set to
                        // "Unknown"; when neither box exists, both texts keep their earlier
                        // values.
                        if (altDivs.size >= 1) {
                            state.distanceText = altDivs.get(0).text()
                            state.timeText = "Unknown"
                        }
                    }

                    // Update UI
                    state.activity?.runOnUiThread { state.publishResult() }

                    // This log line reads the tracker fields on the fetching thread and does not
                    // wait for publishResult to run.
                    val logMsg: String = "Distance: " + state.distanceText + ", Time: " + state.timeText
                    logData("Result: $logMsg")
                }
                "transit" -> {
                    val transitTimeElements = doc.getElementsByClass("tdu-time-delta").toList()
                    // Takes the text of the first element with that class, or an empty string when
                    // none exists, so timeText is overwritten even on a miss.
                    resultString = if (transitTimeElements.isNotEmpty()) transitTimeElements.get(0)?.text() ?: "" else ""
                    state.timeText = resultString
                    // Update UI
                    state.activity?.runOnUiThread(RouteResultUpdater(state, originName,destinationName, 0))
                }

                "walking" -> {
                    // Same extraction as transit but under a different CSS class.
                    val walkTimeElements = doc.getElementsByClass("UdvAnf").toList()
                    resultString = if (walkTimeElements.isNotEmpty()) walkTimeElements.get(0)?.text() ?: "" else ""
                    logData("Result: $resultString")
                    state.timeText = resultString
                    // Update UI
                    state.activity?.runOnUiThread(RouteResultUpdater(state, originName, destinationName, 0))
                }

                "cycling" -> {
                    // Update with cycling route result
                    state.activity?.runOnUiThread(
                        RouteResultUpdater(state, originName, destinationName, 1)
                    )
                }
            }
        } catch (e: Exception) {
            // Parsing or UI-posting errors are only passed to logData, which discards them, so the
            // tracker may be left partly updated.
            logData("Exception: " + e.message)
        }
    }

}

/**
 * Runs when the search page gave no distance for the mode (kind 0 transit and walking, 1 cycling):
 * the straight line between the geocoded origin and destination stands in for it.
 */
class RouteResultUpdater(
    private val state: RouteTracker,
    private val originName: String?,
    private val destinationName: String?,
    private val kind: Int
) : Runnable {
    /**
     * kind is stored but not read here, so transit, walking and cycling all trigger the same
     * geocoding.
     */
    override fun run() {
        // A null name is passed as an empty string, and the coroutine runs in the tracker's scope
        // rather than blocking the UI thread this Runnable runs on.
        state.scope.launch { GeocodeAddressTask(state, originName.orEmpty(), destinationName.orEmpty()).run() }
    }
}
