package app.mainscreen

/** City and country of the device's position, as the home screen caches them. */
data class LocationInfo(val cityName: String, val countryName: String)
