/*
 * Serializable pair of nullable official and common names, with a toString labelled "Hrv".
 */
package app.countrydetail

import kotlinx.serialization.Serializable

@Serializable
data class HrvName(
	var official: String? = null,
	var common: String? = null
) {
	override fun toString(): String = "Hrv(official=$official, common=$common)"
	
	companion object
}
