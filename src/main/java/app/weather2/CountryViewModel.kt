package app.weather2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.maps.consumeString
import app.weather.ApiLoading
import app.weather.WeatherResult
import countries.CountryApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Country lists from restcountries: a whole region (country info, STD codes) or one country by
 * name (country details). Both fetches publish to the same state.
 */
class CountryViewModel(val repository: CountryApiClient) : ViewModel() {
    val _countries = MutableStateFlow<WeatherResult>(ApiLoading())
    val countries = _countries.asStateFlow()

    fun fetchCountries(region: String) {
        viewModelScope.launch(block = FetchCountriesCoroutine(this, region))
    }

    fun fetchCountry(name: String) {
        viewModelScope.launch(block = FetchCountryCoroutine(this, name))
    }

    /** The names the country info, STD code and country details screens use for the same state. */
    val regions get() = countries
    val uiState get() = countries
    val detailsFlow get() = countries

    fun fetchGroupedCountries(region: String) = fetchCountries(region)

    companion object {
        fun handleResult(viewModel: CountryViewModel, tag: String, result: WeatherResult) {
            consumeString("$tag: ${result.message ?: result.data}")
        }
    }
}
