package app.countrydetail

import kotlinx.serialization.Serializable

/**
 * A country's common and official names; an absent nativeName decodes as an empty NativeName.
 */
@Serializable
data class CountryName(
    var common: String? = null,
    var official: String? = null,
    var nativeName: NativeName? = NativeName()
)
