/*
 * Carries optional official and common Portuguese names, and a missing JSON key decodes to null.
 */
package app.countrydetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sampleapps.gps.navigation.direction.find.route.map.guide.pro.domain.models.countryDetail.Por")
data class PortugueseName(
	val official: String? = null,
	val common: String? = null
) {
	/**
	 * Labels output Por rather than the class name.
	 */
	override fun toString(): String = "Por(official=$official, common=$common)"
}
