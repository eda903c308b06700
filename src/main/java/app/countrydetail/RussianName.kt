/*
 * Carries optional official and common Russian names, and a missing JSON key decodes to null.
 */
package app.countrydetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sampleapps.gps.navigation.direction.find.route.map.guide.pro.domain.models.countryDetail.Rus")
data class RussianName(
	val official: String? = null,
	val common: String? = null
) {
	/**
	 * Labels output Rus rather than the class name.
	 */
	override fun toString(): String = "Rus(official=$official, common=$common)"
}
