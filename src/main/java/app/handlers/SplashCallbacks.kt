/*
 * One object serves as the splash screen's activity-result, task-failure, task-cancellation and
 * consent callbacks. Failure, cancellation and result codes 0 and 1 all lead to requestConsent.
 * The consent callback's invoke instead moves on to initServicesAndFetchConfig.
 */
package app.handlers

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.billing.ConsentCallback
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.SplashAppActivity
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener

class SplashCallbacks(
    private val activity: SplashAppActivity,
) : ActivityResultCallback<ActivityResult>,
    OnFailureListener,
    OnCanceledListener,
    ConsentCallback {
    override fun onActivityResult(result: ActivityResult) {
        // Other values of result.resultCode do nothing.
        when (result.resultCode) {
            0 -> activity.requestConsent()
            1 -> activity.requestConsent()
        }
    }
    override fun invoke() {
        activity.initServicesAndFetchConfig()
    }
    override fun onCanceled() {
        activity.requestConsent()
    }
    override fun onFailure(e: Exception) {
        activity.requestConsent()
    }
}
