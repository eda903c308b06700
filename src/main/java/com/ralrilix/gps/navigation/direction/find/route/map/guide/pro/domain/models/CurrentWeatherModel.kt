/*
 * Models a current-weather response that kotlinx.serialization decodes into nested models.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Missing scalar fields take their defaults, but clouds, coord, main, sys, weather and wind have
 * none, so decoding fails without them.
 */
@Keep
@Serializable
data class CurrentWeatherModel(
    val base: String = "",
    val clouds: CastingClouds,
    val cod: Int = 0,
    val coord: CastingCoordinates,
    val dt: Int = 0,
    val id: Int = 0,
    val main: CastingMain,
    val name: String = "",
    val sys: CurrentWeatherSys,
    val timezone: Int = 0,
    val visibility: Long = 0,
    val weather: List<CastingWeatherCondition>,
    val wind: CastingWind
)
