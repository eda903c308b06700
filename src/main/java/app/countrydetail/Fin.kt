/*
 * Holds an official and a common name, each optional and null until set.
 */
package app.countrydetail

@kotlinx.serialization.Serializable
data class Fin(
    @kotlinx.serialization.SerialName("official")
    var official: String? = null,
    @kotlinx.serialization.SerialName("common")
    var common: String? = null
) {
    companion object {
    }
}
