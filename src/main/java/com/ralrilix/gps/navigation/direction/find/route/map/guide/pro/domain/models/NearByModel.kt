/*
 * Pairs a name with an icon resource, plus an optional category string and a showCategory flag
 * that defaults to false.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models

import androidx.annotation.Keep

@Keep
data class NearByModel(
    val name:String,
    val icon:Int,
    val category:String = "",
    val showCategory:Boolean = false
)
