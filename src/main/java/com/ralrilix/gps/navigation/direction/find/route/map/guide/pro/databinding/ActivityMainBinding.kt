/*
 * Inflates the weather screen layout and collects its views into one holder. These views cover
 * loading progress and texts, the daily and weekly toggles, the back and location icons, the city,
 * error and message texts, the forecast list, and the current-condition texts and icon under
 * groupContent. The weather activity inflates once and then reads these fields instead of calling
 * findViewById for each view.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the weather screen (layout activity_weather). */
class ActivityMainBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val adContainer: LinearLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val loadingText: MaterialTextView,
    @JvmField val messageText: MaterialTextView,
    @JvmField val dailyButton: MaterialButton,
    @JvmField val weeklyButton: MaterialButton,
    @JvmField val backButton: ImageView,
    @JvmField val cityNameText: MaterialTextView,
    @JvmField val locationButton: ImageView,
    @JvmField val tvError: MaterialTextView,
    @JvmField val rvWeather: RecyclerView,
    @JvmField val groupContent: Group,
    @JvmField val tvDescription: MaterialTextView,
    @JvmField val btnCity: MaterialButton,
    @JvmField val tvVisibility: MaterialTextView,
    @JvmField val tvHumidity: MaterialTextView,
    @JvmField val tvWindSpeed: MaterialTextView,
    @JvmField val tvTemperature: MaterialTextView,
    @JvmField val ivWeatherIcon: ImageView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // This inflates with no parent and attachToRoot false, so the returned root has no
            // container layout params, and the caller attaches it itself, for example through
            // setContentView.
            val v = inflater.inflate(R.layout.activity_weather, null, false)
            // The arguments follow the constructor's order one to one. Swapping two ids of the
            // same view type, such as two MaterialTextViews, still compiles but binds the wrong
            // view. An id missing from the layout passes null into a non-null parameter, which
            // makes the constructor throw.
            return ActivityMainBinding(
                v as ConstraintLayout, v.findViewById(R.id.adContainer), v.findViewById(R.id.progressBar),
                v.findViewById(R.id.loadingText), v.findViewById(R.id.messageText), v.findViewById(R.id.dailyButton),
                v.findViewById(R.id.weeklyButton), v.findViewById(R.id.backButton), v.findViewById(R.id.cityNameText),
                v.findViewById(R.id.locationButton), v.findViewById(R.id.tvError), v.findViewById(R.id.rvWeather),
                v.findViewById(R.id.groupContent), v.findViewById(R.id.tvDescription), v.findViewById(R.id.btnCity),
                v.findViewById(R.id.tvVisibility), v.findViewById(R.id.tvHumidity), v.findViewById(R.id.tvWindSpeed),
                v.findViewById(R.id.tvTemperature), v.findViewById(R.id.ivWeatherIcon),
            )
        }
    }
}
