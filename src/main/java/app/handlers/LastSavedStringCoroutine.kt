/*
 * Saves "city,country" to AdState.lastLocation only when the trimmed text is longer than 2
 * characters; two empty names give ",", of length 1, which is skipped and leaves the old value in
 * place.
 */
package app.handlers

import app.mainscreen.LocationInfo
import app.ads.AdState

fun lastSavedString(value: LocationInfo) {
    val stringBuilder = StringBuilder()
    stringBuilder.append(value.cityName).append(",").append(value.countryName)
    if (stringBuilder.toString().trim().trimEnd().length > 2) {
        AdState.lastLocation = stringBuilder.toString()
    }
}
