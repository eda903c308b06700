/*
 * Holds one country record for kotlinx.serialization, nesting Currency and other sub-objects. No
 * property has a default, so decoding fails when any key is absent.
 */
package app.countrydetail

import kotlinx.serialization.Serializable

/**
 * Every list except borders is non-nullable, so a JSON null there fails decoding; the nullable
 * properties accept null.
 */
@Serializable
data class CountryResponse(
    var name: CountryName?,
    var tld: List<String>,
    var cca2: String?,
    var ccn3: String?,
    var cca3: String?,
    var independent: Boolean?,
    var status: String?,
    var unMember: Boolean?,
    var currencies: Map<String, Currency>?,
    var idd: Idd?,
    var capital: List<String>,
    var altSpellings: List<String>,
    var region: String?,
    var subregion: String?,
    var languages: Map<String, String>?,
    var translations: Translations?,
    var latlng: List<Double>,
    var landlocked: Boolean?,
    var area: Double?,
    var demonyms: Demonyms?,
    var flag: String?,
    var maps: Maps?,
    var population: Int?,
    var car: Car?,
    var timezones: List<String>,
    var continents: List<String>,
    var flags: Flags?,
    var startOfWeek: String?,
    var capitalInfo: CapitalInfo?,
    var borders: List<String>?
) {
    /**
     * The empty companion lets code elsewhere attach companion extension functions.
     */
    companion object
}
