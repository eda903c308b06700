/*
 * Feeds forecast states straight into a WeatherUiUpdater bound to a real WeatherActivity's views,
 * then checks the header, the error view and the adapter behind the daily and weekly toggles. No
 * network is set up, so the screen's own load never fills anything, and every value shown comes
 * from the states built here.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.weather

import android.os.Looper
import android.view.View
import app.weather.ApiEmpty
import app.weather.ApiError
import app.weather.ApiSuccess
import app.weather.WeatherState
import app.weather.WeatherUiUpdater
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.WeatherModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeatherActivityTest {

    /**
     * Builds one forecast step in which only the time, the temperature and the morning flag vary;
     * the flag is passed as isGoingToShow.
     */
    private fun reading(time: String, temp: Double, morning: Boolean) = WeatherModel(
        temperature = temp, condition = "light rain", weatherCode = "10d", weatherID = 500.0,
        humidity = "81", windSpeed = "3.6", visibility = "10.0", timeZone = "LISBON, PT",
        weatherTime = time, dayName = "Mon", dayCelsius = "${temp.toInt()}°C", isGoingToShow = morning
    )

    /** The adapter diffs off the main thread, so its count follows a new list a little later. */
    private fun rows(activity: WeatherActivity, expected: Int): Int {
        // Runs up to 300 rounds of idling plus a 10 ms sleep, about three seconds in all. On
        // timeout the real count is returned so the assertion reports it.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.weatherAdapter.itemCount == expected) return expected
            Thread.sleep(10)
        }
        return activity.weatherAdapter.itemCount
    }

    @Test
    fun forecastFillsTheHeaderAndTheDailyAndWeeklyLists() {
        val activity = Robolectric.buildActivity(WeatherActivity::class.java).setup().get()
        // offline here: the screen says so instead of loading
        assertEquals(activity.getString(com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R.string.connect_to_internet),
            activity.binding.loadingText.text.toString())

        val list = listOf(reading("06:00 AM", 14.2, false), reading("09:00 AM", 17.8, true), reading("12:00 PM", 21.5, false))
        // The second reading is the current one and all three readings form the list. The second
        // argument carries error text, which is empty on success.
        WeatherUiUpdater(activity.binding, activity).update(WeatherState(list[1], "", ApiSuccess(list)))
        shadowOf(Looper.getMainLooper()).idle()

        with(activity.binding) {
            assertEquals(View.VISIBLE, groupContent.visibility)
            // 17.8 is shown as "17", so the header drops the fraction rather than rounding;
            // visibility "10.0" likewise shows as "10".
            assertEquals("17", tvTemperature.text.toString())
            assertEquals("light rain", tvDescription.text.toString())
            assertEquals("10", tvVisibility.text.toString())
            assertEquals("LISBON, PT", btnCity.text.toString())
        }
        assertEquals(3, rows(activity, 3))

        // Only the 09:00 reading has isGoingToShow set, and the weekly list holds just that one
        // row; switching back restores all three.
        activity.binding.weeklyButton.performClick()
        assertEquals(1, rows(activity, 1))
        activity.binding.dailyButton.performClick()
        assertEquals(3, rows(activity, 3))
    }

    @Test
    fun aFailedForecastStopsTheSpinnerAndSaysWhy() {
        val activity = Robolectric.buildActivity(WeatherActivity::class.java).setup().get()
        val updater = WeatherUiUpdater(activity.binding, activity)
        // The error comes after an ApiEmpty update and must still leave the progress bar gone and
        // show its own message.
        updater.update(WeatherState(null, "", ApiEmpty()))
        updater.update(WeatherState(null, "Server unavailable", ApiError("Server unavailable")))
        with(activity.binding) {
            assertEquals(View.GONE, progressBar.visibility)
            assertEquals(View.VISIBLE, tvError.visibility)
            assertEquals("Server unavailable", tvError.text.toString())
        }
    }
}
