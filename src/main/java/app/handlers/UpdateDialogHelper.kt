package app.handlers

import app.dialogs.DialogButtonListener
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.SplashAppActivity
import com.google.android.play.core.install.zza

class UpdateDialogHelper(
    private val activity: SplashAppActivity,
) {
    fun showUpdateDialog(info: zza) {
        // 11: the update has finished downloading
        if (info.a == 11) {
            try {
                val builder = h4.b_2(activity.activityContext)
                val params = builder.c as h.b_2
                params.f = activity.getString(R.string.update_app)
                params.i = false
                val buttonText = activity.getString(R.string.lbl_update)
                val listener = DialogButtonListener(activity, 2)
                params.g = buttonText
                params.h = listener
                builder.b().show()
            } catch (e: Exception) {
                // If building or showing the dialog throws, appUpdateManager.a() is called
                // directly in place of the prompt.
                activity.appUpdateManager.a()
            }
        }
    }
}
