package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One three-hour entry of the forecast list.
 */
@Keep
@Serializable
data class CastingMainData(
    @SerialName("dt")
    val timeStamp: Long = 0,
    val main: CastingMain,
    val weather: List<CastingWeatherCondition>,
    val clouds: CastingClouds = CastingClouds(),
    val wind: CastingWind = CastingWind(),
    val visibility: Long = 0,
    @SerialName("pop")
    val precipitation: Double = 0.0,
    @SerialName("dt_txt")
    val dateTime: String = ""
)
