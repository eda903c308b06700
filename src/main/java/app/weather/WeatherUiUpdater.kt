/*
 * Renders one WeatherState onto the main screen. An error shows the error text, an empty state
 * shows the progress bar, and a success fills the current-weather views and the forecast list.
 * Views are reached both through the passed binding and through activity.binding. On success the
 * received list is stored in activity.weatherList before it goes to the adapter and the weekly
 * filter is reset.
 */
package app.weather

import android.view.View
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.ActivityMainBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.weather.WeatherActivity
import app.weather.ApiEmpty
import app.weather.ApiError
import app.weather.ApiLoading
import app.weather.ApiSuccess
import app.maps.getWeatherIconRes
import app.maps.setVisibleOrGone

class WeatherUiUpdater(
    private val binding: ActivityMainBinding,
    private val activity: WeatherActivity
) {
    fun update(state: WeatherState) {
        when (val response = state.response) {
            is ApiError -> {
                setVisibleOrGone(activity.binding.progressBar, false)
                binding.tvError.run {
                    visibility = View.VISIBLE
                    // The text comes from state.error, not from the ApiError's own message.
                    text = state.error
                }
            }

            is ApiLoading -> {}
            is ApiEmpty -> {
                // Empty only shows the spinner; nothing here hides it except an error or a
                // success that carries current weather.
                activity.binding.progressBar.visibility = View.VISIBLE
            }

            is ApiSuccess -> {
                // A success without currentWeather leaves the header views and the progress bar
                // unchanged, but the list below is still replaced.
                state.currentWeather?.let { weather ->
                    activity.binding.apply {
                        rvWeather.adapter = activity.weatherAdapter
                        setVisibleOrGone(tvError, false)
                        setVisibleOrGone(progressBar, false)
                        setVisibleOrGone(groupContent, true)

                        tvDescription.text = weather.condition
                        btnCity.text = weather.timeZone
                        // This keeps only the text before the first dot, so "10.5" shows as "10";
                        // a value without a dot is shown whole.
                        tvVisibility.text =
                            weather.visibility.split(".", limit = 2).toTypedArray().first()
                        tvHumidity.text =
                            weather.humidity.split(".", limit = 2).toTypedArray().first()
                        tvWindSpeed.text =
                            weather.windSpeed.split(".", limit = 2).toTypedArray().first()

                        // The icon resource is recomputed from code and ID here, not read from
                        // weatherIconDrawable.
                        val weatherIconRes = getWeatherIconRes(
                            weather.weatherCode, weather.weatherID
                        )

                        activity.requestManager
                            .load(weatherIconRes)
                            .into(ivWeatherIcon)

                        // toInt truncates toward zero, so 21.7 shows as 21 and -3.8 as -3.
                        tvTemperature.text = weather.temperature.toInt().toString()
                    }
                }

                // A null list becomes empty, so the adapter receives an empty list instead of
                // null.
                activity.weatherList = response.data.orEmpty()
                activity.weatherAdapter.submitList(activity.weatherList)
                // This runs on every success, after the list has been stored and submitted.
                activity.setWeeklyFilter(false)
            }
        }
    }
}
