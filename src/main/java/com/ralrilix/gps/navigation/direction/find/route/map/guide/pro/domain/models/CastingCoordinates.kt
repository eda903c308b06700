/*
 * Holds latitude and longitude for kotlinx.serialization; a missing value decodes as 0.0.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CastingCoordinates(
    val lat: Double = 0.0,
    val lon: Double = 0.0
)
