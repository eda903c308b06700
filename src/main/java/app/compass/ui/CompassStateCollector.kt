/*
 * Collects the view model's state on the activity and redraws the compass screen, turning the dial
 * from the previous heading to the new one.
 */
package app.compass.ui

import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.compass.CompassActivity
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.abs

internal suspend fun CompassActivity.collectCompassState() {
    // collectLatest cancels an unfinished block when a newer state arrives.
    viewModel.stateFlow.collectLatest { state ->
        val heading = state.orientation?.headingDegrees ?: 0f

        // The angles are negated so the dial turns against the heading; with a previous heading of
        // 30 and a new one of 90, it rotates from -30 to -90 about its centre.
        val rotation = RotateAnimation(
            -lastHeading,
            -heading,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 500
            fillAfter = true
            repeatCount = 0
        }

        binding.compassImage.startAnimation(rotation)

        binding.formattedDegree.text = state.formattedDegree
        // Saved only after the animation starts, so the next state turns from here; a missing
        // orientation counts as 0.
        lastHeading = heading

        // The sign becomes a hemisphere letter, so latitude -33.9 shows as "33.9 S"; with no
        // location, the previous coordinates stay on screen.
        state.location?.let { location ->
            binding.latitude.text = "${abs(location.latitude)} ${if (location.latitude < 0) "S" else "N"}"
            binding.longitude.text = "${abs(location.longitude)} ${if (location.longitude < 0) "W" else "E"}"
        }

        binding.address.text = state.address
    }
}
