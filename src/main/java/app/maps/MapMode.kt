package app.maps

/**
 * What a map screen shows; MapController picks the map setup from it.
 */
enum class MapMode {
    MY_LOCATION,
    ROUND_DRAW,
    RECORDING,
    AREA_CALCULATOR,
    PARKING,
    TRAFFIC_FINDER
}
