/*
 * Condition of a forecast entry; every field has a default, so a missing JSON key decodes to it.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CastingWeatherCondition(
    val description: String = "",
    val icon: String = "",
    val id: Double = 0.0,
    val main: String = ""
)
