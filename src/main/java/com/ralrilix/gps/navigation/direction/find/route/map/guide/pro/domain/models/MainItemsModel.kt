/*
 * One list entry: a name, icon resource and background string, plus type (defaulting to
 * "default"), extras, event and a nullable destination class.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models

import androidx.annotation.Keep

@Keep
data class MainItemsModel(
    val name:String,
    val icon:Int,
    val bg:String,
    val type: String = "default",
    val extras: String = "",
    val event:String = "",
    val destination: Class<*>? = null
)
