/*
 * Runnable that sets NavigationScreen's resultText to the distance alone, e.g. 12.0 gives "12.00
 * KM"; the cast requires a NavigationScreen, and the view update needs the UI thread.
 */
package app.maps

import androidx.appcompat.app.AppCompatActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.NavigationScreen
import java.util.Locale

class DistanceTextUpdater(private val activity: AppCompatActivity, private val distance: Double) : Runnable {
    override fun run() {
        val binding = (activity as NavigationScreen).binding
        binding.resultText.text = String.format(
            Locale.US,
            "%.2f",
            distance
        ) + " KM"
    }
}
