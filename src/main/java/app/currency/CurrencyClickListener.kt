/*
 * Handles the two buttons of the premium bottom sheet, chosen by index: 0 closes the sheet and
 * opens PremiumActivity, and any other value closes it and tries to grant access through a
 * rewarded ad. The rewarded path works through shared AdManager state. It clears rewardGranted,
 * registers a TaskHolder as resultCallback, and shows a cached ad if one exists. Otherwise it
 * starts an AdLoadTask and a RewardedAd.load whose listener receives both the task and the holder.
 * When ads are removed it only sets AdState.pendingPremium, and when loading is blocked, offline
 * or lacks consent it reports false to the holder.
 */
package app.currency

import android.content.Intent
import android.view.View
import app.ads.AdState
import ads.interstitial.AdLoadTask
import app.billing.AdManager
import app.billing.RewardedAdLoadListener
import com.google.android.material.bottomsheet.BottomSheetDialog as AreaBottomSheetDialog
import app.tasks2.TaskHolder
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.PremiumActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency.CurrencyLanguagesActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Ref

class CurrencyClickListener(
    private val dialog: AreaBottomSheetDialog,
    private val activity: CurrencyLanguagesActivity,
    private val index: Int
) : View.OnClickListener {

    /**
     * The index is fixed at construction; CurrencyUiUpdater builds one listener with 0 for
     * actionNo and one with 1 for actionYes.
     */
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val activityList = CurrencyLanguagesActivity.currencyModels

                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                activity.startActivity(
                    Intent(
                        activity.activityContext,
                        PremiumActivity::class.java
                    )
                )
            }
            else -> {
                val activityList2 = CurrencyLanguagesActivity.currencyModels
                dialog.dismiss()
                val taskHolder = TaskHolder(activity, 22)

                if (activity.sharedPref.hasAdsRemoved()) {
                    AdState.pendingPremium = true
                } else {
                    val loadAllowed = AdManager.loadAllowed
                    val helpController = activity.activityContext
                    val weatherStore = activity.sharedPref
                    val internet = activity.internetController
                    val consentManager = activity.mConsent
                    // The task is held in an ObjectRef so the load listener and the failure
                    // handler see it once it is set, or null if it never started.
                    val loadTask = Ref.ObjectRef<AdLoadTask?>()

                    // Shows a cached rewarded ad, or loads one when loading, network and consent allow it
                    try {
                        try {
                            // rewardGranted is reset and the callback is set before any branch, so
                            // a cached ad shown below reports to this click's TaskHolder.
                            AdManager.rewardGranted = false
                            AdManager.resultCallback = taskHolder

                            if (weatherStore.hasAdsRemoved()) {
                                AdState.pendingPremium = true
                                return
                            }

                            val ad = AdManager.rewardedAd
                            if (ad != null) {
                                // A cached ad is shown with the shared reward listener, and no new
                                // load starts.
                                ad.show(helpController, AdManager.rewardListener)
                                return
                            }

                            // If any one of these checks fails, the holder gets false, so the
                            // caller still receives a result without an ad.
                            if (!AdManager.loadAllowed || !internet.isOnline() || !consentManager.consentInformation.canRequestAds()) {
                                taskHolder.onSettingToggled(false)
                                return
                            }

                            // This flag is cleared before loading, so later clicks fail the check
                            // above and get false instead of starting another load.
                            AdManager.loadAllowed = false
                        } catch (e: Exception) {
                            // Any exception during this setup ends the click with no load and no
                            // callback.
                            return
                        }

                        try {
                            // If creating or starting the task throws, loadTask stays null, but
                            // the ad load below still runs.
                            val task = AdLoadTask(false, helpController)
                            task.start(helpController)
                            loadTask.element = task
                        } catch (e: Exception) {
                        }
                    } catch (e: NoClassDefFoundError) {
                        return
                    }

                    // Any Exception, NoClassDefFoundError or OutOfMemoryError from the load call
                    // passes the task and holder to handleLoadFailure; errors from that handler
                    // are dropped.
                    try {
                        RewardedAd.load(
                            helpController,
                            helpController.getString(R.string.rewarded_ad),
                            AdRequest.Builder().build(),
                            RewardedAdLoadListener(helpController, loadTask, taskHolder)
                        )
                    } catch (e: Exception) {
                        try {
                            AdManager.handleLoadFailure(loadTask.element, taskHolder)
                        } catch (e2: Exception) {
                        } catch (e2: NoClassDefFoundError) {
                        }
                    } catch (e: NoClassDefFoundError) {
                        try {
                            AdManager.handleLoadFailure(loadTask.element, taskHolder)
                        } catch (e2: Exception) {
                        } catch (e2: NoClassDefFoundError) {
                        }
                    } catch (e: OutOfMemoryError) {
                        try {
                            AdManager.handleLoadFailure(loadTask.element, taskHolder)
                        } catch (e2: Exception) {
                        } catch (e2: NoClassDefFoundError) {
                        }
                    }
                }
            }
        }
    }
}
