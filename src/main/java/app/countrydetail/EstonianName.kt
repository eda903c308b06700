/*
 * Carries optional official and common Estonian names, and a missing JSON key decodes to null.
 */
package app.countrydetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sampleapps.gps.navigation.direction.find.route.map.guide.pro.domain.models.countryDetail.Est")
data class EstonianName(
	val official: String? = null,
	val common: String? = null
) {
	/**
	 * Labels output Est rather than the class name.
	 */
	override fun toString(): String = "Est(official=$official, common=$common)"
}
