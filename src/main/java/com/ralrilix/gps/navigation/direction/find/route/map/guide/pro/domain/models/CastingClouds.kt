/*
 * Holds one cloud figure for kotlinx.serialization, defaulting to 0 when absent.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CastingClouds(
    val all: Int = 0
)
