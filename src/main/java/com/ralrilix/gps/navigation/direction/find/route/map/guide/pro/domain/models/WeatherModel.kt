/*
 * Carries one weather reading already shaped for display. Most measurements are preformatted
 * strings, while sunRise and sunSet stay Long and the temperatures stay Double. Every property has
 * a default, so a reading can be built from any subset of fields. The getters after the
 * constructor only rename fields for the list code.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models

import androidx.annotation.Keep

/**
 * One weather reading as the screen shows it.
 */
@Keep
data class WeatherModel(
    val temperature: Double = 0.0,
    val condition: String = "",
    val weatherCode: String = "",
    val weatherID: Double = 0.0,
    val pressure: String = "",
    val humidity: String = "",
    val windSpeed: String = "",
    val sunRise: Long = 0,
    val sunSet: Long = 0,
    val cloudyPercentage: Int = 0,
    val timeZone: String = "",
    val tempInFahrenheit: Double = 0.0,
    val feelsLike: String = "",
    val visibility: String = "",
    val currentTime: String = "",
    val weatherTime: String = "",
    val getTime: String = "",
    val dayName: String = "",
    val weatherIconDrawable: Int = 0,
    val dayCelsius: String = "",
    val dayFahreneit: String = "",
    val isGoingToShow: Boolean = false,
    val precipitation: Double = 0.0
) {
    /** The 09:00 reading of each day stands for that day in the weekly list. */
    val isWeekly: Boolean get() = isGoingToShow
    /**
     * Returns dayName unchanged, not a formatted date; likewise, temp returns the Celsius string
     * dayCelsius rather than the temperature Double.
     */
    val dateTimeFormatted: String get() = dayName
    val time: String get() = weatherTime
    val temp: String get() = dayCelsius
    val icon: Int get() = weatherIconDrawable
}
