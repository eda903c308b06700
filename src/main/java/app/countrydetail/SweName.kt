/*
 * Serializable pair of nullable official and common names, with a toString labelled "Swe".
 */
package app.countrydetail

import kotlinx.serialization.Serializable

@Serializable
data class SweName(
	var official: String? = null,
	var common: String? = null
) {
	override fun toString(): String = "Swe(official=$official, common=$common)"
	
	companion object
}
