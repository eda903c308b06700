/*
 * Holds what the weather screen shows: the current conditions, an error message and the state of
 * the forecast request.
 */
package app.weather

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.WeatherModel

    data class WeatherState(
        val currentWeather: WeatherModel?,
        val error: String,
        val response: ApiResult<List<WeatherModel>>
    )
