/*
 * Decodes forecast and current-weather JSON with the shared ApiClients.json and checks which JSON
 * names map to renamed properties and which fields must be present.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models

import app.weather.ApiClients
import kotlinx.serialization.MissingFieldException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherModelsTest {
    /**
     * This single forecast entry is used by both tests. dt, dt_txt, pop and feels_like reach the
     * model as timeStamp, dateTime, precipitation and feelsLike.
     */
    private val entry = """{"dt":1700000000,"main":{"temp":21.7,"feels_like":20.5,"pressure":1012,"humidity":60},
        "weather":[{"id":800,"main":"Clear","description":"clear sky","icon":"01d"}],"clouds":{"all":5},
        "wind":{"speed":3.4,"deg":200,"gust":5.1},"visibility":10000,"pop":0.2,"dt_txt":"2023-11-14 09:00:00"}"""

    @Test
    fun decodesTheForecastWithItsRenamedFields() {
        val forecast = ApiClients.json.decodeFromString(ForecastingModel.serializer(),
            """{"cod":"200","cnt":1,"list":[$entry],"city":{"coord":{"lat":35.0,"lon":139.0},"name":"Tokyo","country":"JP"}}""")
        val item = forecast.list.single()
        assertEquals("Tokyo", forecast.city.name)
        assertEquals(1700000000L, item.timeStamp)
        assertEquals("2023-11-14 09:00:00", item.dateTime)
        assertEquals(0.2, item.precipitation, 0.0)
        assertEquals(20.5, item.main.feelsLike, 0.0)
        // The weather id is held as a Double, so the JSON 800 reads back as 800.0.
        assertEquals(800.0, item.weather[0].id, 0.0)
        assertEquals(3.4, item.wind.speed, 0.0)
        assertEquals(5, item.clouds.all)
    }

    @Test
    fun aForecastWithoutItsCityFailsAndACurrentReadingWithoutWindToo() {
        // A forecast body without city, cod and cnt fails with MissingFieldException.
        assertThrows(MissingFieldException::class.java) {
            ApiClients.json.decodeFromString(ForecastingModel.serializer(), """{"list":[$entry]}""")
        }
        assertThrows(MissingFieldException::class.java) {
            // A current reading holding only clouds, coord, main, sys and weather fails the same
            // way.
            ApiClients.json.decodeFromString(CurrentWeatherModel.serializer(),
                """{"clouds":{"all":1},"coord":{"lat":1.0,"lon":2.0},"main":{"temp":1.0},"sys":{},"weather":[]}""")
        }
    }
}
