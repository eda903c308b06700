package app.billing

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * The consent status is up to date: the consent form is shown if the user still has to answer,
 * then the waiting request resumes.
 */
class ConsentSuccessListener(
    private val manager: ConsentManager,
    private val cont: CancellableContinuation<String>,
    private val activity: Activity
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        activity.runOnUiThread {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error: FormError? ->
                if (cont.isActive) cont.resume(error?.message ?: "")
            }
        }
    }
}

/**
 * The consent status could not be updated; the waiting request resumes with the error.
 */
class ConsentFailureListener(
    private val cont: CancellableContinuation<String>
) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        if (cont.isActive) cont.resume(error.message)
    }
}
