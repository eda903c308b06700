/*
 * Carries optional official and common Persian names, and a missing JSON key decodes to null.
 */
package app.countrydetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sampleapps.gps.navigation.direction.find.route.map.guide.pro.domain.models.countryDetail.Per")
data class PersianName(
	val official: String? = null,
	val common: String? = null
) {
	/**
	 * Labels output Per rather than the class name.
	 */
	override fun toString(): String = "Per(official=$official, common=$common)"
}
