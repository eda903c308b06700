/*
 * Handles taps on the main screen's feature entries, chosen by mode: each branch first sets its
 * own "clicked" flag in shared preferences, then opens the feature screen with a transition from
 * the tapped view. Modes 0, 1 and 2 open STD code, famous places and country info; any other value
 * opens parking. apply updates the in-memory preferences at once and writes to disk in the
 * background, so the screen opens without waiting for storage.
 */
package app.handlers

import databinding.ActivityMainBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryInfoActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.FamousPlacesActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.MainActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.ParkingActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.StdCodeActivity
import com.google.android.material.imageview.ShapeableImageView

class MainNewBadgeClick(
    private val activity: MainActivity,
    private val binding: ActivityMainBinding,
    private val mode: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                val editor = activity.sharedPref.getPreferences().edit()
                // Each mode writes a different key, so each feature's flag is tracked separately.
                editor.putBoolean("clickNewSTDCode", true).apply()
                editor.apply()
                // The badge view is cast to ShapeableImageView to serve as the transition source,
                // and an empty string is passed as the last argument.
                activity.openScreenWithTransition(
                    StdCodeActivity::class.java,
                    binding.stdCodeBadge as ShapeableImageView,
                    "",
                )
            }
            1 -> {
                val editor = activity.sharedPref.getPreferences().edit()
                editor.putBoolean("clickNewFamousPlace", true).apply()
                editor.apply()
                activity.openScreenWithTransition(
                    FamousPlacesActivity::class.java,
                    binding.famousBadge as ShapeableImageView,
                    "",
                )
            }
            2 -> {
                val editor = activity.sharedPref.getPreferences().edit()
                editor.putBoolean("clickNewCountryInfo", true).apply()
                editor.apply()
                activity.openScreenWithTransition(
                    CountryInfoActivity::class.java,
                    binding.countryBadge as ShapeableImageView,
                    "",
                )
            }
            else -> {
                val editor = activity.sharedPref.getPreferences().edit()
                editor.putBoolean("clickNewParking", true).apply()
                editor.apply()
                // Parking uses its card rather than a badge as the transition view, and passes
                // "isFromParking" where the other modes pass an empty string.
                activity.openScreenWithTransition(ParkingActivity::class.java, binding.parkingCard, "isFromParking")
            }
        }
    }
}
