/*
 * Wind block of a forecast entry; a missing JSON key decodes to zero.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CastingWind(
    val deg: Int = 0,
    val gust: Double = 0.0,
    val speed: Double = 0.0
)
