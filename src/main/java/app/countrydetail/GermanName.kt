/*
 * Carries optional official and common German names, and a missing JSON key decodes to null.
 */
package app.countrydetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sampleapps.gps.navigation.direction.find.route.map.guide.pro.domain.models.countryDetail.Deu")
data class GermanName(
	val official: String? = null,
	val common: String? = null
) {
	/**
	 * Labels output Deu rather than the class name.
	 */
	override fun toString(): String = "Deu(official=$official, common=$common)"
}
