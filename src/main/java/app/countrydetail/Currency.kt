/*
 * A serializable currency whose name and symbol default to null when their keys are missing.
 */
package app.countrydetail

import kotlinx.serialization.Serializable

@Serializable
data class Currency(
    var name: String? = null,
    var symbol: String? = null
) {
    companion object
}
