/*
 * Listens to in-app update install progress and, once the download is complete, asks the user to
 * apply it; the dialog's only button calls completeUpdate. Every other install status is ignored.
 */
package app.handlers

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.SplashAppActivity

class UpdateDialogHelper(
    private val activity: SplashAppActivity,
) : InstallStateUpdatedListener {
    override fun onStateUpdate(info: InstallState) {
        // The update has finished downloading
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            try {
                // The dialog cannot be cancelled, so the update button is the only way to close
                // it; if appUpdateManager is null, tapping the button does nothing.
                MaterialAlertDialogBuilder(activity.activityContext)
                    .setMessage(activity.getString(R.string.update_app))
                    .setCancelable(false)
                    .setPositiveButton(activity.getString(R.string.lbl_update)) { _, _ ->
                        activity.appUpdateManager?.completeUpdate()
                    }
                    .create()
                    .show()
            } catch (e: Exception) {
                // If building or showing the dialog throws, the update is completed directly in
                // place of the prompt.
                activity.appUpdateManager?.completeUpdate()
            }
        }
    }
}
