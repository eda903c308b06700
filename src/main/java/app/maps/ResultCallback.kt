/*
 * Turns launcher results and settings-check failures into calls on LocationPermissionManager,
 * choosing the branch by the code fixed at construction.
 */
package app.maps

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener

class ResultCallback<T>(private val locationPermissionManager: LocationPermissionManager, private val code:Int):
    ActivityResultCallback<T>,
    OnFailureListener {
    /**
     * Codes 0 and 1 ignore the result and recheck through onPermissionResult. Other codes expect
     * an ActivityResult. RESULT_OK reports the stored type as granted without a recheck,
     * RESULT_CANCELED rechecks, and any other result code leaves the callback unanswered.
     */
    override fun onActivityResult(result: T) {
        when (code) {
            0 -> {
                locationPermissionManager.onPermissionResult()
            }
            1 -> {
                locationPermissionManager.onPermissionResult()
            }
            else -> {
                when ((result as ActivityResult).resultCode) {
                    Activity.RESULT_OK -> {
                        locationPermissionManager.callback?.onResult(locationPermissionManager.permission)
                    }
                    Activity.RESULT_CANCELED -> {
                        locationPermissionManager.onPermissionResult()
                    }


                }
            }
        }



    }

    override fun onFailure(e: Exception) {
        // Failures that cannot be resolved fall through to a recheck, so the waiting callback hears back.
        if (e is ResolvableApiException) {
            // Show dialog to enable GPS
            try {
                // The resolution's intent sender goes through notificationLauncher, and its result
                // comes back as code 2. If sending fails, the location settings screen is opened,
                // and its result comes back as code 1.
                locationPermissionManager.notificationLauncher?.launch(
                    IntentSenderRequest.Builder(
                        e.resolution
                            .intentSender
                    ).build()
                )
                return
            } catch (sendEx: IntentSender.SendIntentException) {
                try {
                    locationPermissionManager.settingsLauncher?.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    return
                } catch (ignored: Exception) {
                    // Ignore the error.
                }
            }
        }
        // Reached for failures without a resolution, or when the settings screen could not be
        // launched either. With GPS still off, the recheck shows the explanation sheet.
        locationPermissionManager.onPermissionResult()


    }


}
