package models

/** A famous place: its name, icon drawable, "lat,lng" for Street View and the analytics event name. */
data class FamousPlacesModel(
    val name: String,
    val iconRes: Int,
    val latLng: String,
    val eventName: String,
)
