/*
 * Holds an official and a common name, both nullable strings.
 */
package app.countrydetail

import kotlinx.serialization.Serializable

@Serializable
data class Tur(
    var official: String? = null,
    var common: String? = null
) {
    companion object
}
