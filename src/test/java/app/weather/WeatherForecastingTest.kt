/*
 * Decodes a current-weather JSON body with ApiClients.json into WeatherForecasting. It checks that
 * dateTime is built from dt in the "yyyy-MM-dd HH:mm:ss" form that forecast entries carry in
 * dt_txt.
 */
package app.weather

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherForecastingTest {
    @Test
    fun theCurrentReadingCarriesItsTimeLikeAForecastEntry() {
        val now = ApiClients.json.decodeFromString(WeatherForecasting.serializer(), """
            {"coord":{"lon":139.0,"lat":35.0},"weather":[{"id":801,"main":"Clouds","description":"few clouds","icon":"02d"}],
             "base":"stations","main":{"temp":18.4,"feels_like":17.9,"pressure":1015,"humidity":55},"visibility":10000,
             "wind":{"speed":2.1,"deg":120},"clouds":{"all":20},"dt":1700038800,
             "sys":{"type":2,"id":1,"country":"JP","sunrise":1699997000,"sunset":1700034000},"timezone":32400,"id":1,"name":"Tokyo","cod":200}
        """)
        // WeatherViewModel splits dateTime at the space and compares the time with "09:00:00".
        assertEquals("2023-11-15 09:00:00", now.dateTime)
    }
}
