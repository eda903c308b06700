/*
 * Coroutine body that sets the view model's countries state to ApiEmpty, looks the code up via
 * fetchCountryByName, publishes the result and reports it to handleResult tagged with the code.
 */
package app.weather2

import app.weather.ApiEmpty
import app.weather.WeatherResult
import kotlinx.coroutines.CoroutineScope

class FetchCountryCoroutine(
  private val `$viewModel`: CountryViewModel,
  private val `$countryCode`: String,
) : suspend (CoroutineScope) -> Unit {

  public override suspend fun invoke(p1: CoroutineScope) {
    val countries = `$viewModel`._countries
    countries.value = ApiEmpty()
    val result: WeatherResult = `$viewModel`.repository.fetchCountryByName(`$countryCode`)
    countries.value = result
    CountryViewModel.handleResult(`$viewModel`, "fetchCountry - ${`$countryCode`}", result)
  }
}
