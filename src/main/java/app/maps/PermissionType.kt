package app.maps

/** What LocationPermissionManager asks for: a runtime permission, or GPS turned on. */
enum class PermissionType { LOCATION, CAMERA, STORAGE, GPS, NOTIFICATION }

/** Hears the end of a request, granted or not; the type is the one that was asked for. */
fun interface PermissionCallback {
    fun onResult(permission: PermissionType?)
}
