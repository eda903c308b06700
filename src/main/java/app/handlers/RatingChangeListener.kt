/*
 * Shows the request's animation view only for ratings above 3 (3.5 shows it, 3 hides it as GONE),
 * whether the change came from the user or from code.
 */
package app.handlers

import android.view.View
import android.widget.RatingBar
import app.databinding.ConfiguredRequest

class RatingChangeListener(
    private val request: ConfiguredRequest,
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        request.lottieRating.visibility = if (rating > 3.0f) View.VISIBLE else View.GONE
    }
}
