/*
 * Checks that the voice-directions screen asks for speech recognition as soon as it is set up, and
 * that a recognized phrase becomes a driving-directions link. The recognizer request is answered
 * directly through Robolectric, so no speech engine runs.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.speech.RecognizerIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VoiceDirectionsActivityTest {

    @Test
    fun spokenDestinationOpensDrivingDirections() {
        val app = RuntimeEnvironment.getApplication()
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        // Registers an activity with an https VIEW filter so the maps link has something to
        // resolve to in Robolectric's package manager.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
        })
        val activity = Robolectric.buildActivity(VoiceDirectionsActivity::class.java).setup().get()
        val speech = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.action)

        shadowOf(activity).receiveResult(speech.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Eiffel Tower")))

        // "Eiffel Tower" arrives percent-encoded as Eiffel%20Tower with its case kept, and the
        // link also asks for driving mode and immediate navigation.
        val maps = shadowOf(app).nextStartedActivity
        assertEquals(
            "https://www.google.com/maps/dir/?api=1&destination=Eiffel%20Tower&travelmode=driving&dir_action=navigate",
            maps.dataString
        )
        assertTrue(activity.isFinishing)
    }
}
