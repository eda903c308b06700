/*
 * Runnable that writes the place name and the distance to two decimals with US formatting into
 * NavigationScreen's resultText, e.g. "Home" and 3.14159 give "Home (3.14 KM)"; the activity must
 * be a NavigationScreen and run() belongs on the UI thread.
 */
package app.maps

import androidx.appcompat.app.AppCompatActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.NavigationScreen
import java.util.Locale

class DistanceLabelUpdater(private val activity: AppCompatActivity, private val name: String, private val distance: Double) : Runnable {
    override fun run() {
        val binding = (activity as NavigationScreen).binding
        binding.resultText.text =
            name + " (" + String.format(
                Locale.US,
                "%.2f",
                distance
            ) + " KM)"
    }
}
