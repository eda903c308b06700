/*
 * Gathers user consent through the UMP consent information and passes the outcome on to several ad
 * SDKs. gatherConsent launches a main-scope coroutine that suspends on a consent info update run
 * in the IO context. It then writes the canRequestAds() result into the AppLovin, Vungle, MBridge
 * and Unity settings, clears its busy flags, and invokes the most recently stored callback on the
 * main thread. A 10-second timeout on the main looper clears the busy flag, so a request that
 * never finishes does not block later calls.
 */
package app.billing

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.app.Activity
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.unity3d.ads.metadata.MetaData
import com.vungle.ads.VunglePrivacySettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Consent manager using Google UMP SDK
 */
class ConsentManager(private val appContext: Context) {

    /**
     * Created lazily on the first gatherConsent call that gets past the busy check; coroutines
     * launched here start on the main dispatcher.
     */
    private val mainScope by lazy { CoroutineScope(Dispatchers.Main) }
    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(appContext)
    private var job: Job? = null
    /**
     * Stops a second consent job from being launched; it is set by gatherConsent and cleared
     * either when the job finishes or by the timeout.
     */
    private var requestInProgress = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Only clears the busy flag and does not cancel the running job, so an earlier job can still
     * finish later and invoke the callback.
     */
    private val timeoutRunnable = Runnable { requestInProgress = false }
    /**
     * Keeps at most one timeout pending; it is reset together with the busy flag when a job
     * completes.
     */
    private var timeoutPosted = false
    private var listener: ConsentCallback? = null

    fun gatherConsent(activity: Activity, listener: ConsentCallback) {
        // If already in progress, just store the callback — job is already running
        this.listener = listener

        // The callback is replaced before this check, so a call made while a request is running
        // returns here, yet its callback is the one invoked when that request completes.
        if (requestInProgress) return

        requestInProgress = true
        if (!timeoutPosted) {
            timeoutPosted = true
            handler.postDelayed(timeoutRunnable, 10000)
        }

        job = mainScope.launch {
            withContext(Dispatchers.IO) {
                // Suspends until one of the two listeners it is handed resumes cont.
                suspendCancellableCoroutine<String> { cont ->
                    val params = ConsentRequestParameters.Builder().build()
                    consentInformation.requestConsentInfoUpdate(
                        activity,
                        params,
                        ConsentSuccessListener(this@ConsentManager, cont, activity),
                        ConsentFailureListener(cont)
                    )
                }
            }.also {
                // Consent info updated — push the consent status to the ad SDKs
                val hasConsent = consentInformation.canRequestAds()
                
                // AppLovin
                AppLovinPrivacySettings.setHasUserConsent(hasConsent, activity)
                
                // Vungle
                VunglePrivacySettings.setGDPRStatus(hasConsent, "v1.0.0")
                VunglePrivacySettings.setCCPAStatus(hasConsent)
                
                // MBridge
                val mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()
                mBridgeSDK.setConsentStatus(activity, 1)
                mBridgeSDK.setDoNotTrackStatus(activity, false)
                
                // Unity Ads
                val metaData = MetaData(activity)
                metaData.set("gdpr.consent", hasConsent)
                metaData.set("privacy.consent", hasConsent)
                metaData.commit()

                // Reset for the next request
                handler.removeCallbacks(timeoutRunnable)
                // Clearing both flags lets the next gatherConsent call launch a fresh job and post
                // a new timeout.
                requestInProgress = false
                timeoutPosted = false

                // Dispatch the persistConsent to the Main Thread
                withContext(Dispatchers.Main) {
                    // Passes the field rather than the gatherConsent parameter, so the callback
                    // stored by the latest call made while waiting is the one invoked.
                    persistConsent(this@ConsentManager.listener)
                }
            }
        }
    }

    /**
     * The consent answer is stored by the consent SDK itself; the waiting caller is told that the
     * request is over.
     */
    private fun persistConsent(listener: ConsentCallback?) {
        listener?.invoke()
    }
}
