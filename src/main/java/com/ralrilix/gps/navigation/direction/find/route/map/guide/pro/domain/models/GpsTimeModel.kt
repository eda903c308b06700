/*
 * Holds a place's country and state names, time text, time-zone ID and flag resource, each
 * defaulting to empty or zero.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models

import androidx.annotation.Keep

@Keep
data class GpsTimeModel(
    val countryName: String = "",
    val stateName: String = "",
    val time: String = "",
    val timeZoneId: String = "",
    val countryFlag: Int = 0,
)
