/*
 * Handles clicks on the STD code screen: mode 0 forwards to onBackClicked, and every other mode
 * starts voice input. Speech recognition is launched only when some installed activity handles
 * ACTION_RECOGNIZE_SPEECH; otherwise a toast reports that no speech input is available. Any
 * exception along the way is shown as a toast of its message. Results go to whatever callback
 * speechLauncher was registered with.
 */
package app.handlers

import android.content.Intent
import android.speech.RecognizerIntent
import android.widget.Toast
import app.maps.logAnalyticsEvent
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.StdCodeActivity

class StdCodeClickListener(
    private val activity: StdCodeActivity,
    private val mode: Int,
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (mode) {
            0 -> activity.onBackClicked()
            else -> {
                // The analytics event is logged on every mic tap, before recognition is known to
                // be available.
                logAnalyticsEvent(activity, "Route_Mic_Btn")
                try {
                    val packageManager = activity.activityContext.packageManager
                    val listOfActivities =
                        packageManager.queryIntentActivities(
                            Intent(
                                RecognizerIntent.ACTION_RECOGNIZE_SPEECH,
                            ),
                            0,
                        )
                    // An empty match list means no recognizer is installed, and launching the
                    // intent anyway would fail with ActivityNotFoundException.
                    if (listOfActivities.size != 0) {
                        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        // Recognition uses the saved app language, or "en" when none is stored.
                        intent.putExtra(
                            RecognizerIntent.EXTRA_LANGUAGE,
                            activity.sharedPref.getPreferences().getString(
                                "APP_LANGUAGE_KEY",
                                "en",
                            ).toString(),
                        )
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Recording...\nPlease Speak")
                        // Only the single best transcription is requested.
                        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
                        activity.speechLauncher.launch(intent)
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.str_no_speech_input), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    Toast.makeText(activity, e.message.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
