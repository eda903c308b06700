/*
 * Checks that RemoteConfigLoader copies Remote Config values into the static AdState fields and
 * tells its listener when a fetch is done. FirebaseApp is initialised before each test because
 * FirebaseRemoteConfig.getInstance needs a default app.
 */
package app.maps

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.ads.AdState
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteConfigLoaderTest {

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
    }

    @Test
    fun fetchAppliesInAppDefaultsAndTellsTheListener() {
        // AdState fields are global, so these are zeroed first to show that the fetch itself sets
        // them.
        AdState.langAppear = 0
        AdState.onboardAppear = 0
        var told = 0
        val loader = RemoteConfigLoader()
        loader.listener = app.ads.AdViewProvider { told++ }

        // Idling the main looper lets the fetch's completion callbacks run before the asserts.
        loader.fetchRemoteConfig()
        shadowOf(Looper.getMainLooper()).idle()

        // The listener runs once, and the in-app defaults give langAppear and onboardAppear the
        // value 1.
        assertEquals(1, told)
        assertEquals(1, AdState.langAppear)
        assertEquals(1, AdState.onboardAppear)
    }

    @Test
    fun remoteKeysLandInTheirFields() {
        val config = FirebaseRemoteConfig.getInstance()
        // applyRemoteConfig reads these values from the instance as they stand, so no fetch is
        // involved.
        config.setDefaultsAsync(
            mapOf<String, Any>(
                "langAppear" to 2, "onboardAppear" to 0, "SPLASH_TIME" to 6,
                "SPLASH_INTER_ENABLE" to true, "SPLASH_OPEN_Ad_ENABLE" to true,
                "ON_BOARD_NATIVE_AD_TYPE" to 1, "MAIN_NATIVE_AD_TYPE" to 2,
                "INTER_AD_PRIORITY" to "ADMOB", "minInterDelay" to 30
            )
        )

        RemoteConfigLoader.applyRemoteConfig(config)

        assertEquals(2, AdState.langAppear)
        assertEquals(0, AdState.onboardAppear)
        // splashTime and minInterDelay are stored as Long.
        assertEquals(6L, AdState.splashTime)
        assertTrue(AdState.splashInterEnable && AdState.splashOpenAdEnable)
        assertEquals(1, AdState.onBoardNativeAdType)
        assertEquals(2, AdState.mainNativeAdType)
        assertEquals("ADMOB", AdState.interAdPriority)
        assertEquals(30L, AdState.minInterDelay)
        // keys with no value fall back to the library defaults
        assertEquals(false, AdState.openAdEnable)
    }
}
