/*
 * A language or country picker whose "fromScreen" extra chooses which stored setting it reads on
 * open and writes on save. onCreate loads the current code into LanguageConfig.languageCode, fills
 * the injected adapter from CurrencyTranslatorCatalog and registers this activity as the adapter's
 * listener, so item actions reach onItemAction. saveLanguageAndNavigate stores
 * LanguageConfig.languageCode under the matching preference key. It then either finishes or, when
 * opened from splash, moves on to MainActivity or OnBoardingActivity. The native ad preloaded in
 * onCreate follows the same AdState.onboardAppear switch, so the two switches must change
 * together.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.core.content.edit
import app.ads.AdState
import app.maps.logAnalyticsEvent
import app.maps.setVisibleOrGone
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityLanguagesBinding
import app.handlers.ActivityInjector
import app.handlers.SearchFilterWatcher
import app.home.adapters.LanguageConfig
import app.home.adapters.ToolsAdapter
import listeners.AreaActionHandler
import app.nativead.NativeAdPreloader
import app.maps.CurrencyTranslatorCatalog
import javax.inject.Inject

@AndroidEntryPoint
class LanguagesActivity : ActivityInjector(0) , AreaActionHandler {

    companion object {
        /**
         * Shared by every instance and replaced on each onCreate, so it holds whichever catalog
         * list was loaded last.
         */
        var languageList = ArrayList<Any>()
    }

    private lateinit var binding: ActivityLanguagesBinding

    @Inject
    lateinit var languagesAdapter: ToolsAdapter

    /**
     * Set from intent extras in onCreate; these defaults stay when the intent has no extras.
     */
    private var afterAdShow: Boolean = false
    private var fromScreen: String = ""
    private var fromSplash: Boolean = false

    @Inject
    lateinit var preLoad: NativeAdPreloader

    /**
     * With true it stores the selection and navigates. With false it only finishes when not opened
     * from splash, so back alone cannot leave the splash flow.
     */
    fun saveLanguageAndNavigate(isSaveBtnClicked: Boolean) {
        if (isSaveBtnClicked) {
            // Example: "fromCurrency" writes FROM_COUNTRY_KEY. An unknown value gives null, so
            // nothing is stored, but RESULT_OK is still set below.
            val languageKey = when (fromScreen) {
                "fromTranslation" -> "FROM_LANGUAGE_KEY"
                "toTranslation" -> "TO_LANGUAGE_KEY"
                "fromCurrency" -> "FROM_COUNTRY_KEY"
                "fromLocalization" -> "APP_LANGUAGE_KEY"
                else -> null
            }
            languageKey?.let {
                // Writes whatever LanguageConfig.languageCode holds at the moment of saving, not
                // the value loaded in onCreate.
                sharedPref.getPreferences().edit { putString(it, LanguageConfig.languageCode).apply() }
            }

            setResult(RESULT_OK)

            if (!fromSplash) {
                finish()
            } else {
                // Next screen after the language picker opened from splash
                when (AdState.onboardAppear) {
                    0 -> {
                        startActivity(Intent(activityContext, MainActivity::class.java).putExtra("KEY_AFTER_AD_SHOW", afterAdShow))
                        finish()
                    }
                    1 -> {
                        val onboardAppeared = sharedPref.getPreferences().getBoolean("onboardAppeared", false)

                        if (!onboardAppeared) {
                            // The flag is set before onboarding starts, so an interrupted
                            // onboarding is not shown again.
                            sharedPref.getPreferences().edit { putBoolean("onboardAppeared", true).apply() }
                            startActivity(Intent(activityContext, OnBoardingActivity::class.java).putExtra("KEY_AFTER_AD_SHOW", afterAdShow))
                        } else {
                            startActivity(Intent(activityContext, MainActivity::class.java).putExtra("KEY_AFTER_AD_SHOW", afterAdShow))
                        }
                        finish()
                    }
                    2 -> {
                        startActivity(Intent(activityContext, OnBoardingActivity::class.java).putExtra("KEY_AFTER_AD_SHOW", afterAdShow))
                        finish()
                    }
                }
            }
        } else {
            // From splash, back without saving does nothing and the picker stays open.
            if (!fromSplash) {
                finish()
            }
        }
    }


    /**
     * Ignores its arguments; every adapter action reloads the native ad under the refresh key
     * instead of the main key.
     */
    override fun onItemAction(position: Int, item: Any?, action: Any?, flag: Boolean?) {
        showNativeAd(AdState.languageNativeEnable, binding.nativeAdContainer, "Language_Screen", "REFRESH_NATIVE_KEY", AdState.languageNativeAdType, true, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        logAnalyticsEvent(this, "Language_Screen_Launch")

        intent?.extras?.let {
            fromScreen = it.getString("fromScreen", "")
            fromSplash = it.getBoolean("isFromSplash", false)
            afterAdShow = it.getBoolean("KEY_AFTER_AD_SHOW", false)
        }

        languagesAdapter.listener = this
        showNativeAd(AdState.languageNativeEnable, binding.nativeAdContainer, "Language_Screen", "MAIN_NATIVE_KEY", AdState.languageNativeAdType, true, false)

        // Seeds the selection the save step writes back. Localization falls back to "en", and an
        // unknown source keeps the code already in LanguageConfig.
        LanguageConfig.languageCode = when (fromScreen) {
            "fromTranslation" -> sharedPref.getFromLanguage()
            "toTranslation" -> sharedPref.getToLanguage()
            "fromCurrency" -> sharedPref.getFromCountry()
            "fromLocalization" -> sharedPref.getPreferences().getString("APP_LANGUAGE_KEY", "en").toString()
            else -> LanguageConfig.languageCode
        }


        if (fromSplash) {
            // Preloads the ad for the screen saveLanguageAndNavigate will open. COMMON_NATIVE_KEY
            // is for onboarding and COMMON_NATIVE_2_KEY is for main, reading the same
            // onboardAppeared flag.
            when (AdState.onboardAppear) {
                0 -> {
                    preLoad.requestNativeAd(activityContext, AdState.mainNativeAdType, "COMMON_NATIVE_2_KEY")
                }
                1 -> {
                    val onboardAppeared = sharedPref.getPreferences().getBoolean("onboardAppeared", false)
                    if (!onboardAppeared) {
                        preLoad.requestNativeAd(activityContext, AdState.onBoardNativeAdType, "COMMON_NATIVE_KEY")
                    } else {
                        preLoad.requestNativeAd(activityContext, AdState.mainNativeAdType, "COMMON_NATIVE_2_KEY")
                    }
                }
                2 -> {
                    preLoad.requestNativeAd(activityContext, AdState.onBoardNativeAdType, "COMMON_NATIVE_KEY")
                }

                else -> {}
            }

        }

        // App-language mode uses the basic list; all other modes use getTranslatorsOrCreate.
        languageList = if (fromScreen == "fromLocalization") {
            CurrencyTranslatorCatalog.getBasicTranslators()
        } else {
            CurrencyTranslatorCatalog.getTranslatorsOrCreate()
        }

        // Search is hidden for app language, and back is hidden when opened from splash, where
        // leaving needs a save.
        setVisibleOrGone(binding.searchEditText, fromScreen != "fromLocalization")
        setVisibleOrGone(binding.backButton, !fromSplash)

        binding.languagesRecyclerView.adapter = languagesAdapter
        // The list is submitted after the adapter is attached to the RecyclerView.
        languagesAdapter.submitList(languageList)

        binding.backButton.setOnClickListener {
            finish()
        }

        // Save always stores the selection. System back only saves when saveLanguageOnBack is on.
        binding.saveButton.setOnClickListener {
            saveLanguageAndNavigate(true)
        }

        binding.searchEditText.addTextChangedListener(SearchFilterWatcher(this, 0))
    }


    /**
     * AdState.saveLanguageOnBack decides whether system back stores the selection like the save
     * button or only closes.
     */
    override fun handleBackPress() {
        if (AdState.saveLanguageOnBack) {
            saveLanguageAndNavigate(true)
        } else {
            saveLanguageAndNavigate(false)
        }
    }

}
