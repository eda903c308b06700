/*
 * Holds the sys block of CurrentWeatherModel; every field has a default, so any of them may be
 * absent when decoded.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CurrentWeatherSys(
    val country: String = "",
    val id: Int = 0,
    val sunrise: Long = 0,
    val sunset: Long = 0,
    val type: Int = 0
)
