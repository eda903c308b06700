/*
 * Handles clicks on LanguagesActivity. Mode 0 refreshes the list, and any other mode saves the
 * chosen language, sometimes after an interstitial ad. The ad path is taken only when the screen
 * was opened from "fromLocalization" and from splash. In every other case
 * saveLanguageAndNavigate(isFromDrawer = true) runs at once.
 */
package app.handlers

import android.view.View
import app.ads.AdDismissCallback
import app.ads.AdState
import ads.interstitial.InterstitialManager
import app.support.helpers.MultiTypeHolder
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.LanguagesActivity

class LanguagesClickListener(
    private val activity: LanguagesActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            // Only refreshes; nothing is saved in this mode.
            0 -> run {
                activity.refreshList()
            }
            else -> run {
                // Exact string match, so a null or any other fromScreen skips the ads.
                if (activity.fromScreen == "fromLocalization") {
                    if (activity.fromSplash) {
                        // An ad the manager already holds is shown directly; what follows its
                        // dismissal is left to AdDismissCallback.
                        if (activity.interstitialManager.getAd() != null) {
                            activity.interstitialManager.showAd(
                                activity.activityContext(),
                                AdState.L,
                                AdDismissCallback(activity, 17)
                            )
                        } else if (activity.interstitialManager.checkTimeout()
                                .not()
                        ) {
                            // With no held ad and checkTimeout() false, an ad is loaded and shown
                            // now, with follow-up handed to MultiTypeHolder; when checkTimeout()
                            // is true the language is saved without an ad.
                            InterstitialManager.loadAndShow(
                                activity.appContext(),
                                activity.activityContext(),
                                AdState.L,
                                "Lang_Screen",
                                MultiTypeHolder(
                                    activity,
                                    19
                                ),
                                "LANGUAGE_CLICK_INTER_KEY"
                            )
                        } else
                            activity.saveLanguageAndNavigate(isFromDrawer = true)
                    } else
                        activity.saveLanguageAndNavigate(isFromDrawer = true)
                } else
                    activity.saveLanguageAndNavigate(isFromDrawer = true)
            }
        }
    }
}
