/*
 * Runs the launch screen: it first requires an installed and enabled system WebView, then runs an
 * update check, and only after that check settles starts the app flow and moves to MainActivity.
 * Every outcome of checkForUpdate, including the return through onActivityResult, leads to
 * startAppFlow. That step syncs local data, starts network monitoring, shows the splash ad with
 * navigateToMain as its callback, and fetches remote config into AppUtils. If WebView is missing,
 * the flow stops at a dialog whose button opens an external screen and re-runs the check on
 * return. The ad manager is paused, resumed and destroyed along with this activity.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro

import a4.b_2
import a4.c
import android.app.AlertDialog
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.activities.MainActivity
import com.google.firebase.messaging.FirebaseMessaging
import core.AppUtils
import core.BaseActivity
import core.WebViewUtils
import entity.RouteEntity
import kotlinx.coroutines.launch
import m6.j_2
import m6.l_2

class WSplashActivity : BaseActivity() {

    /**
     * Assigned only in checkForUpdate, so it stays unset when the WebView check returns early;
     * onResume and onDestroy wrap their uses in try, which absorbs the
     * UninitializedPropertyAccessException thrown in that case.
     */
    private lateinit var appUpdateManager: b_2
    /**
     * Set on the first navigateToMain call, so repeated calls open MainActivity only once.
     */
    private var navigationStarted = false

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED; on return from the install screen the check re-runs with delayed
     * set to true.
     */
    private val webViewInstallLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            checkUpdateOrWebView(true)
        }

    // 11: update downloaded
    private val installStateListener = d4.a_2 { state ->
        if (state.c() == 11)
            // Kept in a field so onResume and onDestroy pass the same instance to
            // appUpdateManager.
            showInstallCompleteDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, since window features cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)

        // Ad and application setup run before the WebView check, so they happen even when the flow
        // later stops at the WebView dialog.
        adManager().initialize()
        (AppClass.getContext() as AppClass).initialize()
        // Passing false shows any WebView dialog at once; only the return from the install screen
        // uses the delay.
        checkUpdateOrWebView(false)
    }

    override fun initViews() = Unit

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100: immediate update flow started in checkForUpdate
        if (requestCode == 100) {
            // resultCode is not checked, so the app flow starts whether the update was accepted,
            // cancelled or failed.
            startAppFlow()
        }
    }



    private fun navigateToMain() {
        if (navigationStarted) return
        navigationStarted = true
        analytics().logScreen(screenName(), true)
        // finish removes the splash from the back stack, so Back from MainActivity does not return
        // here.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }



    private fun checkForUpdate() {

        // The success and failure listeners are exclusive. Each outcome below calls startAppFlow
        // once, except a launch by appUpdateManager.d that does not throw, which defers it to
        // onActivityResult.
        appUpdateManager = c.a(this)
        val appUpdateInfoTask = appUpdateManager.c()
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            // 2: update available, 1: immediate update flow
            if (appUpdateInfo.c() == 2 &&
                appUpdateInfo.a(1)
            ) {
                try {
                    appUpdateManager.d(appUpdateInfo, 1, this, 100)
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                    // Falling back to startAppFlow keeps the splash from stalling when the update
                    // screen cannot be launched.
                    startAppFlow()
                }
            } else {
                startAppFlow()
            }
        }
        appUpdateInfoTask.addOnFailureListener {
            startAppFlow()
        }
    }

    private fun checkUpdateOrWebView(delayed: Boolean) {
        // Either condition stops the flow; the dialog asks to install when WebView is missing and
        // to enable it when it is installed but disabled.
        if (!WebViewUtils.isWebViewInstalled(this) || !WebViewUtils.isWebViewEnabled()) {
            if (delayed) {
                // isWebViewInstalled is read again when the delayed post runs, so the dialog
                // reflects the state one second after returning.
                handler().postDelayed({
                    showWebViewDialog(!WebViewUtils.isWebViewInstalled(this))
                }, 1000L)
            } else {
                showWebViewDialog(!WebViewUtils.isWebViewInstalled(this))
            }
            // Returning here means checkForUpdate, and with it startAppFlow and navigation, does
            // not run until a later check passes.
            return
        }
        checkForUpdate()
    }

    private fun loadRemoteConfig(   ) {

        try {
            val remoteConfig = j_2.m()
            remoteConfig.w(l_2.b_2().e(0L).c())
            remoteConfig.y(R.xml.remote_config_defaults)
            // The listener runs asynchronously after showSplashAd has already been called, so any
            // code reading these flags before completion sees the values AppUtils held before.
            remoteConfig.i().addOnCompleteListener { task ->
                try {
                    // On failure nothing is assigned and every field keeps its previous value; one
                    // try covers all assignments, so an exception stops the rest and leaves them
                    // unchanged.
                    if (task.isSuccessful) {

                        AppUtils.interHomeDelayInSeconds =
                            remoteConfig.o("inter_home_delay_in_seconds")
                        AppUtils.interHomeAddInSeconds =
                            remoteConfig.o("inter_home_add_in_seconds")

                        AppUtils.interstitialTimeBasExperiment =
                            remoteConfig.k("InterstitialTimeBasExperiment")
                        AppUtils.overallApplovinInterEnable =
                            remoteConfig.k("Overall_Applovin_Inter_Enable")

                        AppUtils.interLoadingEnabled =
                            remoteConfig.k("IS_INTER_LOADING_ENABLED")

                        AppUtils.areaHistoryBackInterstitial =
                            remoteConfig.k("AREA_HISTORY_BACK_INTERSTITIAL")
                        AppUtils.splashInterEnable =
                            remoteConfig.k("Splash_Inter_Enable")
                        AppUtils.splashApplovinEnable =
                            remoteConfig.k("Splash_Applovin_Enable")
                        AppUtils.calculateAreaBackInterstitial =
                            remoteConfig.k("CALCULATE_AREA_BACK_INTERSTITIAL")
                        AppUtils.compassBackInterstitial =
                            remoteConfig.k("COMPASS_BACK_INTERSTITIAL")
                        AppUtils.currencyBackInterstitial =
                            remoteConfig.k("CURRENCY_BACK_INTERSTITIAL")
                        AppUtils.gpsTimeBackInterstitial =
                            remoteConfig.k("GPS_TIME_BACK_INTERSTITIAL")
                        AppUtils.navigationMainBackInterstitial =
                            remoteConfig.k("NAVIGATION_MAIN_BACK_INTERSTITIAL")
                        AppUtils.nearbyPlaceBackInterstitial =
                            remoteConfig.k("NEARBY_PLACE_BACK_INTERSTITIAL")
                        AppUtils.parkingMainBackInterstitial =
                            remoteConfig.k("PARKING_MAIN_BACK_INTERSTITIAL")
                        AppUtils.routeMainBackInterstitial =
                            remoteConfig.k("ROUTE_MAIN_BACK_INTERSTITIAL")
                        AppUtils.speedometerBackInterstitial =
                            remoteConfig.k("SPEEDOMETER_BACK_INTERSTITIAL")
                        AppUtils.translatorMainBackInterstitial =
                            remoteConfig.k("TRANSLATOR_MAIN_BACK_INTERSTITIAL")
                        AppUtils.weatherMainBackInterstitial =
                            remoteConfig.k("WEATHER_MAIN_BACK_INTERSTITIAL")
                        AppUtils.exitNoInterstitialEnable =
                            remoteConfig.k("EXIT_NO_INTERSTITIAL_ENABLE")
                        AppUtils.backCountEnable =
                            remoteConfig.k("is_back_count_enable")
                        AppUtils.bannerLoadingEnable =
                            remoteConfig.k("banner_loading_enable")
                        AppUtils.backCount =
                            remoteConfig.o("back_count")
                        AppUtils.interShowing =
                            remoteConfig.k("INTER_SHOWING")
                        AppUtils.interLoadingTime =
                            remoteConfig.o("INTER_LOADING_TIME")
                        AppUtils.exitYesInterstitialEnable =
                            remoteConfig.k("EXIT_YES_INTERSTITIAL_ENABLE")

                        // AppClass.showAppOpenAd reads openAdEnable, so an open ad requested
                        // before this listener completes is gated by the earlier value.
                        AppUtils.openAdEnable =
                            remoteConfig.k("OPEN_AD_ENABLE")
                        AppUtils.nativeTranslatorEnableAd =
                            remoteConfig.k("Native_Translator_Enable_Ad")
                        AppUtils.nativeSaveParkingEnableAd =
                            remoteConfig.k("Native_Save_parking_Enable_Ad")
                        AppUtils.exitInterstitialEnable =
                            remoteConfig.k("EXIT_INTERSTITIAL_ENABLE")
                        AppUtils.mainBannerEnable =
                            remoteConfig.k("MAIN_BANNER_ENABLE")
                        AppUtils.mainNativeSmallEnable =
                            remoteConfig.k("MAIN_NATIVE_SMALL_ENABLE")
                        AppUtils.navigationBannerEnable =
                            remoteConfig.k("NAVIGATION_BANNER_ENABLE")
                        AppUtils.routefinderBannerEnable =
                            remoteConfig.k("ROUTEFINDER_BANNER_ENABLE")
                        AppUtils.mylocationNativeSmallEnable =
                            remoteConfig.k("MYLOCATION_NATIVE_SMALL_ENABLE")
                        AppUtils.areaDetailsBannerEnable =
                            remoteConfig.k("AREA_DETAILS_BANNER_ENABLE")
                        AppUtils.calculatorAreaHistoryBannerEnable =
                            remoteConfig.k("CALCULATOR_AREA_HISTORY_BANNER_ENABLE")
                        AppUtils.calculatorAreaHistorySmallNativeEnable =
                            remoteConfig.k("CALCULATOR_AREA_HISTORY_SMALL_NATIVE_ENABLE")
                        AppUtils.calculatorAreaBannerEnable =
                            remoteConfig.k("CALCULATOR_AREA_BANNER_ENABLE")
                        AppUtils.compassBannerEnable =
                            remoteConfig.k("COMPASS_BANNER_ENABLE")
                        AppUtils.compassNativeEnable =
                            remoteConfig.k("COMPASS_NATIVE_ENABLE")
                        AppUtils.currencyBannerEnable =
                            remoteConfig.k("CURRENCY_BANNER_ENABLE")
                        AppUtils.currencyNativeEnable =
                            remoteConfig.k("CURRENCY_NATIVE_ENABLE")
                        AppUtils.currencySelectedBannerEnable =
                            remoteConfig.k("CURRENCY_SELECTED_BANNER_ENABLE")
                        AppUtils.currencySelectedNativeEnable =
                            remoteConfig.k("CURRENCY_SELECTED_NATIVE_ENABLE")
                        AppUtils.currentBannerEnable =
                            remoteConfig.k("CURRENT_BANNER_ENABLE")
                        AppUtils.detectorBannerEnable =
                            remoteConfig.k("DETECTOR_BANNER_ENABLE")
                        AppUtils.nearbyBannerEnable =
                            remoteConfig.k("NEARBY_BANNER_ENABLE")
                        AppUtils.nearbySmallNativeEnable =
                            remoteConfig.k("NEARBY_SMALL_NATIVE_ENABLE")
                        AppUtils.parkingBannerEnable =
                            remoteConfig.k("PARKING_BANNER_ENABLE")
                        AppUtils.speedometerBannerEnable =
                            remoteConfig.k("SPEEDOMETER_BANNER_ENABLE")
                        AppUtils.translatorBannerEnable =
                            remoteConfig.k("TRANSLATOR_BANNER_ENABLE")
                        AppUtils.weatherBannerEnable =
                            remoteConfig.k("WEATHER_BANNER_ENABLE")
                        AppUtils.weatherSmallNativeEnable =
                            remoteConfig.k("WEATHER_SMALL_NATIVE_ENABLE")

                        AppUtils.enableInterstitialOrOpenAd =
                            remoteConfig.k("ENABLE_INTERSTITIAL_OR_OPEN_AD")
                        AppUtils.tranvelNativeEnable =
                            remoteConfig.k("TRANVEL_NATIVE_ENABLE")

                        AppUtils.gpsTranslatorSmallNativeEnable =
                            remoteConfig.k("GPS_TRANSLATOR_SMALL_NATIVE_ENABLE")
                        AppUtils.gpsTimeSmallNativeEnable =
                            remoteConfig.k("GPS_TIME_SMALL_NATIVE_ENABLE")
                        AppUtils.textDetectorSmallNativeEnable =
                            remoteConfig.k("TEXT_DETECTOR_SMALL_NATIVE_ENABLE")


                    }
                } catch (_: Exception) {
                }
            }
        } catch (_: Exception) {
        }
    }

    private fun syncBackgroundData() {
        // Each block has its own try, so a failure here does not skip the route or currency steps.
        try {
            FirebaseMessaging.l().C(packageName)
        } catch (_: Exception) {
        }

        try {
            val sharedPref = sharePref()
            // The flag is set before the insert, so this runs at most once per install. A thrown
            // insert is swallowed and never retried, and a route origin of "0" sets the flag
            // without inserting anything.
            if (!sharedPref.isRouteSaved()) {
                sharedPref.setRouteSaved(true)
                if (sharedPref.getRouteFrom() != "0") {
                    database().insert(
                        RouteEntity(
                            sharedPref.getRouteFrom(),
                            sharedPref.getRouteTo(),
                            AppUtils.getTimestamp()
                        )
                    )
                }
            }
        } catch (_: Exception) {
        }

        // Launched on coroutineScope, so startAppFlow moves on to the splash ad without waiting
        // for the currency data.
        coroutineScope().launch {
            try {
                AppUtils.initCurrencyList()
                val sharedPref = sharePref()
                // The saved flag is set only after insertAll, so an empty list or an exception
                // leaves it false and the load runs again on the next launch; deleteAll first
                // clears rows left by an earlier partial run.
                if (!sharedPref.isCurrencyListSaved()) {
                    val list = AppUtils.getCurrencyList()
                    if (list.size > 0) {
                        currencyViewModel().deleteAll()
                        currencyViewModel().insertAll(list)
                        sharedPref.setCurrencyListSaved(true)
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    private fun startAppFlow() {
        // Navigation happens only in the callback passed to showSplashAd; loadRemoteConfig starts
        // after that call returns.
        syncBackgroundData()
        (AppClass.getContext() as AppClass).startNetworkMonitoring()

        adManager().showSplashAd(this, true) {
            navigateToMain()
        }
        loadRemoteConfig()


    }

    private fun showInstallCompleteDialog() {
        // The dialog is not cancelable, so the user must pick a button. If building or showing
        // throws, the catch calls appUpdateManager.b() directly, the same call the Install button
        // makes.
        try {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(getString(R.string.the_update_has_been_downloaded_in_the_background_do_you_wish_to_install_it))
            builder.setCancelable(false)
            builder.setPositiveButton(getString(R.string.install)) { dialog, _ ->
                appUpdateManager.b()
                dialog.dismiss()
            }
            builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            val alertDialog = builder.create()
            // Showing a dialog on a finishing or destroyed activity throws a BadTokenException, so
            // these checks skip it then.
            if (!isFinishing && !isDestroyed && !alertDialog.isShowing) {
                alertDialog.show()
            }
        } catch (e: Exception) {
            appUpdateManager.b()
        }
    }

    private fun showWebViewDialog(shouldInstall: Boolean) {
        try {
            // The delayed post from checkUpdateOrWebView can run after the activity has finished,
            // so this check also covers that call.
            if (isFinishing || isDestroyed)
                return

            val alert = androidx.appcompat.app.AlertDialog.Builder(this)
            alert.setTitle("Alert")
            alert.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_app_logo))
            alert.setMessage(
                if (shouldInstall) {
                    "Android webview is not installed in your device.Please Install It."
                } else {
                    "Android system webview is currently disabled.Please enable it."
                }
            )
            alert.setPositiveButton(if (shouldInstall) "Install" else "Enable") { _, _ ->
                WebViewUtils.openWebViewInstall(webViewInstallLauncher)
            }

            // Cancel finishes the activity; with the dialog not cancelable, this and the Install
            // or Enable button are the only ways to leave it.
            alert.setNegativeButton("Cancel") { _, _ ->
                finish()
            }

            alert.setCancelable(false)
            val dialog = alert.create()


            // getButton returns null until the dialog is shown, so the buttons are styled after
            // show.
            dialog.show()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.white))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.black))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
        } catch (_: Exception) {
        }
    }

    override fun onDestroy() {
        // Each teardown call has its own try, so appUpdateManager.a is still reached if destroy
        // throws.
        try {
            adManager().destroy()
        } catch (_: Exception) {
        }
        try {
            appUpdateManager.a(installStateListener)
        } catch (_: Exception) {
        }
        super.onDestroy()
    }

    override fun onPause() {
        try {
            adManager().pause()
        } catch (_: Exception) {
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        try {
            appUpdateManager.e(installStateListener)
        } catch (_: Exception) {
        }
        try {
            // splashApplovinEnable is read at each resume, so a value changed by loadRemoteConfig
            // takes effect from the next resume.
            adManager().resume(screenName(), AppUtils.splashApplovinEnable)
        } catch (_: Exception) {
        }
    }
}
