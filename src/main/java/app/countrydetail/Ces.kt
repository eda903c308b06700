/*
 * Holds an optional official and common name pair.
 */
package app.countrydetail

@kotlinx.serialization.Serializable
data class Ces(
    var official: String? = null,
    var common: String? = null
) {

    companion object

}
