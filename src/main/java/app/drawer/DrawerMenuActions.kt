package app.drawer

import android.app.Activity
import android.content.Intent
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.PrivacyPolicyActivity

/** Rows of the home screen's drawer that open another screen. */
object DrawerMenuActions {
    /** The privacy policy row: opens the policy page, marked as opened from the app. */
    @JvmStatic
    fun openFromDrawer(activity: Activity) {
        activity.startActivity(Intent(activity, PrivacyPolicyActivity::class.java).putExtra("fromPrivacy", true))
    }
}
