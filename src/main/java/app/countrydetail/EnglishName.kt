/*
 * Carries optional English female and male strings, decoded from the JSON keys f and m, each null
 * when absent.
 */
package app.countrydetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sampleapps.gps.navigation.direction.find.route.map.guide.pro.domain.models.countryDetail.Eng")
data class EnglishName(
	@SerialName("f")
	val female: String? = null,
	@SerialName("m")
	val male: String? = null
) {
	/**
	 * Labels output Eng rather than the class name.
	 */
	override fun toString(): String = "Eng(f=$female, m=$male)"
}
