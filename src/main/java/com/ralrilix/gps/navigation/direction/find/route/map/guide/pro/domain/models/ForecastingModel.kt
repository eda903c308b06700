/*
 * Models a forecast response from kotlinx.serialization: one city plus a list of forecast entries.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * city and list have no defaults, so decoding fails if either is missing; cod is a String here,
 * unlike the Int in CurrentWeatherModel.
 */
@Keep
@Serializable
data class ForecastingModel(
    val city: CastingCity,
    val cnt: Int = 0,
    val cod: String = "",
    val list: List<CastingMainData>,
    val message: Int = 0
)
