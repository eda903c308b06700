package app.databinding

import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView

/** Views of the home screen's rate sheet (layout rate_us_dialog). */
class ConfiguredRequest(
    @JvmField val root: ConstraintLayout,
    @JvmField val btnRate: AppCompatButton,
    @JvmField val lottieRating: LottieAnimationView,
    @JvmField val ratingBar: RatingBar,
)
