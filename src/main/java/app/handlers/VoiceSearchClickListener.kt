/*
 * Handles clicks on the country info screen. Kind 0 rebuilds the layout. Any other kind logs an
 * analytics event and launches speech recognition in the saved app language through
 * speechLauncher. When no installed app handles recognition, a string resource is shown as a toast
 * instead, and any exception is shown as a toast with its message.
 */
package app.handlers

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.maps.logAnalyticsEvent
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryInfoActivity

class VoiceSearchClickListener(val activity: CountryInfoActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.setupLayout()
            else -> {
                logAnalyticsEvent(activity, "Route_Mic_Btn")
                try {
                    val intent1 = Intent("android.speech.action.RECOGNIZE_SPEECH")
                    val activityContext2 = activity.activityContext
                    val packageManager3 = activityContext2.packageManager
                    // queryIntentActivities lists the apps that can handle the recognize-speech
                    // action. A count of 0 means launching would fail, so the toast branch runs
                    // instead.
                    val size = packageManager3.queryIntentActivities(intent1, 0).size
                    if (size != 0) {
                        val intent3 = Intent("android.speech.action.RECOGNIZE_SPEECH")
                        // The APP_LANGUAGE_KEY preference, defaulting to en, sets the recognition
                        // language. MAX_RESULTS of 1 asks for a single transcript.
                        val string3 = activity.sharedPref.getPreferences().getString("APP_LANGUAGE_KEY", "en")
                        intent3.putExtra("android.speech.extra.LANGUAGE", string3.toString())
                        intent3.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                        intent3.putExtra("android.speech.extra.PROMPT", "Recording...\nPlease Speak")
                        intent3.putExtra("android.speech.extra.MAX_RESULTS", 1)
                        activity.speechLauncher.launch(intent3)
                    } else {
                        val context2 = activity
                        val resultId2 = 2131952306
                        val text2 = context2.getString(resultId2)
                        Toast.makeText(context2, text2, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    Toast.makeText(activity, e.message.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
