/*
 * Pairs an optional official name with an optional common name.
 */
package app.countrydetail

@kotlinx.serialization.Serializable
data class Kor(
    var official: String? = null,
    var common: String? = null
) {

    companion object

}
