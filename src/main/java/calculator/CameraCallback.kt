package calculator

import com.google.android.gms.maps.GoogleMap

/** Runs [onFinished] once the camera has moved to the area's bounds. */
class CameraCallback(private val onFinished: () -> Any?) : GoogleMap.CancelableCallback {
    override fun onFinish() {
        onFinished()
    }

    override fun onCancel() {}
}
