/*
 * Same shape as Cym: official and common names, each null when its key is absent.
 */
package app.countrydetail

import kotlinx.serialization.Serializable

@Serializable
data class Nld(
    var official: String? = null,
    var common: String? = null
) {
    companion object
}
