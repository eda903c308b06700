package app.countrydetail

import kotlinx.serialization.Serializable

/**
 * The names in the country's own languages; the app reads none of them.
 */
@Serializable
class NativeName
