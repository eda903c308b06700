/*
 * kotlinx.serialization model with one rain value, defaulting to 0.0 so input without that field
 * still decodes.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models

import kotlinx.serialization.Serializable

import androidx.annotation.Keep

@Serializable
@Keep
data class Rain(
    val rain:Double = 0.0
)
