/*
 * One currency row: its country code and fetched response or placeholder.
 */
package app.currency

import app.weather.WeatherResult

data class CurrencyAdapterModel(val name: String, val response: WeatherResult)
