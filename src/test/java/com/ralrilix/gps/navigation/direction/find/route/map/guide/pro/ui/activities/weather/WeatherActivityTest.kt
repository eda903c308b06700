package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.weather

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import app.weather.ApiClients
import app.weather.ApiSuccess
import app.weather.WeatherState
import app.weather.WeatherUiUpdater
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.WeatherModel
import com.sun.net.httpserver.HttpServer
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.http.URLProtocol
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class WeatherActivityTest {

    private fun reading(time: String, temp: Double, morning: Boolean) = WeatherModel(
        temperature = temp, condition = "light rain", weatherCode = "10d", weatherID = 500.0,
        humidity = "81", windSpeed = "3.6", visibility = "10.0", timeZone = "LISBON, PT",
        weatherTime = time, dayName = "Mon", dayCelsius = "${temp.toInt()}°C", isGoingToShow = morning
    )

    /** The adapter diffs off the main thread, so its count follows a new list a little later. */
    private fun rows(activity: WeatherActivity, expected: Int): Int {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.weatherAdapter.itemCount == expected) return expected
            Thread.sleep(10)
        }
        return activity.weatherAdapter.itemCount
    }

    @Test
    fun forecastFillsTheHeaderAndTheDailyAndWeeklyLists() {
        val activity = Robolectric.buildActivity(WeatherActivity::class.java).setup().get()
        // offline here: the screen says so instead of loading
        assertEquals(activity.getString(com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R.string.connect_to_internet),
            activity.binding.loadingText.text.toString())

        val list = listOf(reading("06:00 AM", 14.2, false), reading("09:00 AM", 17.8, true), reading("12:00 PM", 21.5, false))
        WeatherUiUpdater(activity.binding, activity).update(WeatherState(list[1], "", ApiSuccess(list)))
        shadowOf(Looper.getMainLooper()).idle()

        with(activity.binding) {
            assertEquals(View.VISIBLE, groupContent.visibility)
            assertEquals("17", tvTemperature.text.toString())
            assertEquals("light rain", tvDescription.text.toString())
            assertEquals("10", tvVisibility.text.toString())
            assertEquals("LISBON, PT", btnCity.text.toString())
        }
        assertEquals(3, rows(activity, 3))

        activity.binding.weeklyButton.performClick()
        assertEquals(1, rows(activity, 1))
        activity.binding.dailyButton.performClick()
        assertEquals(3, rows(activity, 3))
    }

    @Test
    fun sunriseIsTheEarlierTimeInTheReadingAndTheForecast() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        // OpenWeatherMap's answers for Lisbon, from a server on this machine
        val sky = """"main":{"temp":18.0},"weather":[{"id":800,"description":"clear sky","icon":"01d"}]"""
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = (if (exchange.requestURI.path.endsWith("forecast"))
                """{"city":{"coord":{},"name":"Lisbon","country":"PT","sunrise":1700032000,"sunset":1700068000},"list":[{"dt":1700038800,$sky,"dt_txt":"2023-11-15 09:00:00"}]}"""
            else """{"dt":1700038800,$sky,"name":"Lisbon","sys":{"country":"PT","sunrise":1700032000,"sunset":1700068000}}""").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val port = server.address.port
        var redirect = true  // only during this test
        ApiClients.httpClient.plugin(HttpSend).intercept { request ->
            if (redirect && request.url.host == "api.openweathermap.org") {
                request.url.protocol = URLProtocol.HTTP
                request.url.host = "127.0.0.1"
                request.url.port = port
            }
            execute(request)
        }
        try {
            val activity = Robolectric.buildActivity(WeatherActivity::class.java).setup().get()
            shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 38.7; longitude = -9.1 })
            var state = activity.viewModel.state.value
            for (round in 1..300) {
                shadowOf(Looper.getMainLooper()).idle()
                state = activity.viewModel.state.value
                if (state.currentWeather != null && state.response is ApiSuccess) break
                Thread.sleep(10)
            }
            assertEquals(1700032000L to 1700068000L, state.currentWeather!!.sunRise to state.currentWeather!!.sunSet)
            val forecast = (state.response as ApiSuccess).data!!.single()
            assertEquals(1700032000L to 1700068000L, forecast.sunRise to forecast.sunSet)
        } finally {
            redirect = false
            server.stop(0)
        }
    }
}
