/*
 * Launches the splash through the package's launch intent and checks where it goes: the language
 * picker on a first launch, or the main screen once stored flags say the language and onboarding
 * screens were shown. startFromLauncher advances the main looper clock in 100 ms steps until the
 * splash starts something, so delayed starts are caught without a fixed wait.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import android.content.Intent
import android.os.Looper
import app.weather.WeatherStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashStartTest {

    /** Starts the launcher activity the way the launcher does and returns the screen it opens. */
    private fun startFromLauncher(): Pair<SplashAppActivity, Intent?> {
        val app = RuntimeEnvironment.getApplication()
        // The launch intent carries the action and category a launcher sends, and !! fails if the
        // package declares no launch activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashAppActivity::class.java, launch).setup().get()
        var next: Intent? = null
        repeat(100) {
            // idleFor moves the looper clock forward, so runnables posted with a delay also run.
            // 100 rounds cover 10 s of simulated time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(splash).nextStartedActivity
            // Returns on the first started intent. If none came, null is returned and the caller's
            // !! fails.
            if (next != null) return splash to next
            Thread.sleep(5)
        }
        return splash to next
    }

    @Test
    fun firstLaunchOpensTheLanguageScreen() {
        val (splash, next) = startFromLauncher()

        assertEquals(LanguagesActivity::class.java.name, next!!.component!!.className)
        assertEquals("fromLocalization", next.getStringExtra("fromScreen"))
        assertTrue(next.getBooleanExtra("isFromSplash", false))
        // The default of true means KEY_AFTER_AD_SHOW must be present and false.
        assertFalse(next.getBooleanExtra("KEY_AFTER_AD_SHOW", true))
        assertTrue(splash.isFinishing)
        // The first launch stores langAppeared, the key the second test presets to skip the
        // picker.
        assertTrue(WeatherStore(splash).getPreferences().getBoolean("langAppeared", false))
    }

    @Test
    fun laterLaunchOpensTheMainScreen() {
        // Both flags are set before launch. apply() updates the in-memory preferences at once, so
        // the splash reads them.
        WeatherStore(RuntimeEnvironment.getApplication()).getPreferences().edit()
            .putBoolean("langAppeared", true).putBoolean("onboardAppeared", true).apply()

        val (splash, next) = startFromLauncher()

        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
