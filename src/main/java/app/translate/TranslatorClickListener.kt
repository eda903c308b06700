/*
 * Routes the scan screen's button clicks by action code. Action 0 starts the crop flow with the
 * gallery, and any other code uses the camera. The camera flow launches at once if the CAMERA
 * permission is granted; otherwise the activity's permissions manager is asked for it, and its
 * callback starts the camera flow.
 */
package app.translate

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import app.maps.PermissionType as Permission
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.translator.TranslatorActivity

class TranslatorClickListener(
    private val f: TextScanFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> f.launchScanner(false)

            else  // camera click
            -> if (ContextCompat.checkSelfPermission(
                    f.activityContext, Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                f.launchScanner(true)
            } else {
                val activity = f.activityContext as TranslatorActivity
                val onGranted = { f.launchScanner(true) }
                activity.permissionsManager.requestPermission(
                    activity.permissionHost(), Permission.CAMERA
                ) { onGranted() }
            }
        }
    }
}
