/*
 * Holds two optional strings, googleMaps and openStreetMaps, default null.
 */
package app.countrydetail

@kotlinx.serialization.Serializable
data class Maps(
    var googleMaps: String? = null,
    var openStreetMaps: String? = null
) {

    companion object

}
