package app.countrydetail

import kotlinx.serialization.Serializable

/**
 * Only the English demonym is read.
 */
@Serializable
data class Demonyms(
    var eng: EnglishName? = EnglishName()
)
