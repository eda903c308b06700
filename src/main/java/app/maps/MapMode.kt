package app.maps

/** What a map screen shows; MapController and MapSetupJob set the map up by it. */
enum class MapMode { MY_LOCATION, ROUND_DRAW, RECORDING, TRAFFIC_FINDER, AREA_CALCULATOR, PARKING }
