/*
 * Holds an optional pair of official and common names, both defaulting to null.
 */
package app.countrydetail

@kotlinx.serialization.Serializable
data class Spa(
    @kotlinx.serialization.SerialName("official")
    var official: String? = null,
    @kotlinx.serialization.SerialName("common")
    var common: String? = null
) {
    companion object {
    }
}
