/*
 * Holds a city decoded with kotlinx.serialization: coord has no default and must be present, while
 * every other field falls back to its default.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CastingCity(
    val coord: CastingCoordinates,
    val country: String = "",
    val id: Int = 0,
    val name: String = "",
    val population: Int = 0,
    val sunrise: Long = 0,
    val sunset: Long = 0,
    val timezone: Int = 0
)
