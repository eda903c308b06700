package app.countrydetail

import app.weather.ApiClients
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.decodeFromString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CountryResponseTest {
    private val country = """
        {"name":{"common":"Japan","official":"Japan","nativeName":{"jpn":{"official":"日本","common":"日本"}}},
         "tld":[".jp"],"cca2":"JP","ccn3":"392","cca3":"JPN","independent":true,"status":"officially-assigned",
         "unMember":true,"currencies":{"JPY":{"name":"Japanese yen","symbol":"¥"}},
         "idd":{"root":"+8","suffixes":["1"]},"capital":["Tokyo"],"altSpellings":["JP","Nippon"],
         "region":"Asia","subregion":"Eastern Asia","languages":{"jpn":"Japanese"},
         "translations":{"fra":{"official":"Japon","common":"Japon"},"ita":null,"xxx":{"common":"?"}},
         "latlng":[36.0,138.0],"landlocked":false,"area":377930.0,
         "demonyms":{"eng":{"f":"Japanese","m":"Japanese"},"fra":{"f":"Japonaise","m":"Japonais"}},
         "flag":"🇯🇵","maps":{"googleMaps":"https://goo.gl/maps/x","openStreetMaps":"https://osm.org/r/1"},
         "population":125836021,"car":{"signs":["J"],"side":"left"},"timezones":["UTC+09:00"],
         "continents":["Asia"],"flags":{"png":"https://flagcdn.com/w320/jp.png","svg":"https://flagcdn.com/jp.svg"},
         "startOfWeek":"monday","capitalInfo":{"latlng":[35.68,139.75]}%s}
    """.trimIndent()

    @Test
    fun decodesTheCountriesListTheAppReads() {
        val list = ApiClients.json.decodeFromString<List<CountryResponse>>("[" + country.format(",\"borders\":null") + "]")
        val japan = list.single()
        assertEquals("Japan", japan.name?.common)
        assertEquals("Japanese", japan.demonyms?.eng?.male)
        assertEquals("+8", japan.idd?.root)
        assertEquals(listOf("1"), japan.idd?.suffixes)
        assertEquals("¥", japan.currencies?.get("JPY")?.symbol)
        assertEquals(listOf(35.68, 139.75), japan.capitalInfo?.latlng)
        assertEquals("left", japan.car?.side)
        // a missing language is an empty name, an explicit null stays null
        assertEquals("Japon", japan.translations?.fra?.common)
        assertNotNull(japan.translations?.deu)
        assertNull(japan.translations?.deu?.common)
        assertNull(japan.translations?.ita)
        assertNull(japan.borders)
    }

    @Test
    fun aMissingKeyWithoutDefaultFailsTheDecode() {
        assertThrows(MissingFieldException::class.java) {
            ApiClients.json.decodeFromString<CountryResponse>(country.format(""))
        }
    }
}
