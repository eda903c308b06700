/*
 * Holds two optional strings under the keys png and svg, null by default.
 */
package app.countrydetail

@kotlinx.serialization.Serializable
data class Flags(
    @kotlinx.serialization.SerialName("png")
    var png: String? = null,
    @kotlinx.serialization.SerialName("svg")
    var svg: String? = null
) {
    companion object {
    }
}
