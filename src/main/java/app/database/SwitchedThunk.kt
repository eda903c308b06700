/*
 * Wraps a payload and a case number as a no-argument function, and runs the body that caseId
 * selects when it is invoked. Each case first casts payload to the type it expects, so a
 * mismatched pair throws ClassCastException. Cases 13, 16 and 17 act on UI objects and return
 * Unit, case 18 returns an iterator, and any other id does nothing.
 */
package app.database

import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import app.maps.logAnalyticsEvent
import app.maps.openMapsNavigation
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.base.AppClass
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryInfoActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.NavigationScreen
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.StdCodeBinding

/** Deferred initializers and callbacks; [caseId] selects which body runs on [payload]. */
class SwitchedThunk(
    val payload: Any?, val caseId: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (caseId) {
        // The other cases (library internals, and app bodies whose classes are not in the tree)
        // stand in SwitchedThunkLibraryKinds.kt, left out of the build.
        13 -> { (payload as CountryInfoActivity).refreshData(); Unit }
        16 -> {
            val screen = payload as NavigationScreen
            val binding = screen.binding
            val origin = (binding.originInput as TextInputEditText).text.toString().trim()
            val destination = (binding.destinationInput as TextInputEditText).text.toString().trim()
            // Both fields are trimmed, so whitespace-only input counts as empty; origin is checked
            // first, so with both blank only the origin message appears.
            if (origin.length == 0) {
                val string = screen.getString(2131951857)
                val context = AppClass.appContext
                // If the application context is null, the toast is skipped and nothing is shown.
                if (context != null) {
                    Toast.makeText(context, string, Toast.LENGTH_SHORT).show()
                }
            } else if (destination.length == 0) {
                val string = screen.getString(2131951852)
                val context = AppClass.appContext
                if (context != null) {
                    Toast.makeText(context, string, Toast.LENGTH_SHORT).show()
                }
            } else {
                // With a travel mode of "driving", the event name becomes
                // "Navigation_driving_start_btn".
                logAnalyticsEvent(screen, "Navigation_" + screen.travelMode + "_start_btn")
                openMapsNavigation(screen, origin, destination, screen.travelMode)
            }
            Unit
        }
        17 -> {
            val binding = payload as StdCodeBinding
            (binding.searchInput as AppCompatEditText).setText("")
            val text = (binding.searchInput as AppCompatEditText).text
            text?.clear()
            val icVoiceSearch: View = binding.icVoiceSearch as ShapeableImageView
            // With the box emptied, the voice icon is shown and the cancel icon hidden.
            icVoiceSearch.visibility = View.VISIBLE
            val icCancel: View = binding.icCancel as ShapeableImageView
            icCancel.visibility = View.GONE
            Unit
        }
        // Returns a new iterator each call rather than Unit.
        18 -> (payload as Array<*>).iterator()
        else -> Unit
    }
}
