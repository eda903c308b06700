/*
 * Holds an optional official name and common name, both null until assigned.
 */
package app.countrydetail

@kotlinx.serialization.Serializable
data class Slk(
    @kotlinx.serialization.SerialName("official")
    var official: String? = null,
    @kotlinx.serialization.SerialName("common")
    var common: String? = null
) {
    companion object {
    }
}
