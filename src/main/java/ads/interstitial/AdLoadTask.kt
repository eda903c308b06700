/*
 * Builds the loading dialog once, in the constructor, and lets callers show and close it. Every
 * close drops the dialog reference, so after the first close the instance cannot show again and
 * later calls do nothing.
 */
package ads.interstitial

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/**
 * The "loading ad" screen shown just before a full-screen ad; fullScreen covers the whole window.
 */
class AdLoadTask(private val fullScreen: Boolean, activity: Activity) {
    /**
     * Null after the first dismiss, cancel or onAdReady; every method copes with that through the
     * safe calls.
     */
    private var dialog: Dialog? = null

    init {
        dialog = Dialog(
            activity,
            if (fullScreen) android.R.style.Theme_Black_NoTitleBar_Fullscreen else android.R.style.Theme_Dialog
        ).apply {
            val content = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(48, 48, 48, 48)
                setBackgroundColor(Color.WHITE)
                addView(ProgressBar(activity))
                addView(TextView(activity).apply {
                    setText(R.string.loading_ad)
                    setTextColor(Color.BLACK)
                })
            }
            setContentView(content)
            // The back key cannot close it, so one of the close methods below has to be called.
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        }
    }

    fun show(activity: Activity) {
        // Nothing is shown over a finishing activity.
        if (!activity.isFinishing) dialog?.show()
    }

    fun start(activity: Activity) = show(activity)

    fun dismiss(activity: Activity) {
        dialog?.dismiss()
        dialog = null
    }

    fun cancel(activity: Activity) = dismiss(activity)

    /**
     * Does the same close as dismiss, without needing an activity.
     */
    fun onAdReady() {
        dialog?.dismiss()
        dialog = null
    }
}
