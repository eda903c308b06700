/*
 * Coroutine body that resets the view model's countries state to ApiEmpty, fetches all countries
 * for the code, publishes the result, then passes it to handleResult.
 */
package app.weather2

import app.weather.ApiEmpty
import app.weather.WeatherResult
import kotlinx.coroutines.CoroutineScope

class FetchCountriesCoroutine(
  private val `$viewModel`: CountryViewModel,
  private val `$countryCode`: String,
) : suspend (CoroutineScope) -> Unit {

  public override suspend fun invoke(p1: CoroutineScope) {
    `$viewModel`._countries.value = ApiEmpty()
    val result: WeatherResult = `$viewModel`.repository.fetchAllCountries(`$countryCode`)
    `$viewModel`._countries.value = result
    CountryViewModel.handleResult(`$viewModel`, "fetchCountries", result)
  }
}
