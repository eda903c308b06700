/*
 * Serializable pair of nullable official and common names, with a toString labelled "Fra".
 */
package app.countrydetail

import kotlinx.serialization.Serializable

@Serializable
data class FraName(
	var official: String? = null,
	var common: String? = null
) {
	override fun toString(): String = "Fra(official=$official, common=$common)"
	
	companion object
}
