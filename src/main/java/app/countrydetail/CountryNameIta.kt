/*
 * Keeps a country's official and common names as nullable strings that start as null and may be
 * reassigned.
 */
package app.countrydetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountryNameIta(
    @SerialName("official")
    var official: String? = null,

    @SerialName("common")
    var common: String? = null
) {
    // Printed under the short model name
    override fun toString(): String = "Ita(official=$official, common=$common)"
}
