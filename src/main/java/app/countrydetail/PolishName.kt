/*
 * Carries optional official and common Polish names, and a missing JSON key decodes to null.
 */
package app.countrydetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sampleapps.gps.navigation.direction.find.route.map.guide.pro.domain.models.countryDetail.Pol")
data class PolishName(
	val official: String? = null,
	val common: String? = null
) {
	/**
	 * Labels output Pol rather than the class name.
	 */
	override fun toString(): String = "Pol(official=$official, common=$common)"
}
