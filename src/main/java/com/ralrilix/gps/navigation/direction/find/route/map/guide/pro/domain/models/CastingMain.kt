/*
 * Main block of a forecast entry; the JSON key feels_like fills feelsLike, and missing keys decode
 * to zero.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CastingMain(
    val temp: Double = 0.0,
    @SerialName("feels_like")
    val feelsLike: Double = 0.0,
    val pressure: Int = 0,
    val humidity: Int = 0
)
