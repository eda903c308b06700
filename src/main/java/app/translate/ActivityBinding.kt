package app.translate

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.button.MaterialButton
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the translate page (layout fragment_translate). */
class ActivityBinding(
    @JvmField val root: View,
    @JvmField val fromLanguage: TextView,
    @JvmField val toLanguage: TextView,
    @JvmField val fromFlag: ImageView,
    @JvmField val toFlag: ImageView,
    @JvmField val inputEdit: AppCompatEditText,
    @JvmField val outputEdit: AppCompatEditText,
    @JvmField val resultLayout: LinearLayout,
    @JvmField val nativeAdContainer: LinearLayout,
    @JvmField val clearButton: ImageView,
    @JvmField val swapButton: ImageView,
    @JvmField val translateButton: MaterialButton,
    @JvmField val copyButton: ImageView,
    @JvmField val shareButton: ImageView,
    @JvmField val fromLanguageLayout: LinearLayout,
    @JvmField val toLanguageLayout: LinearLayout,
    @JvmField val speakButton: ImageView,
    @JvmField val speakInputButton: ImageView,
    @JvmField val translateProgress: ProgressBar,
    @JvmField val speakProgress: ProgressBar,
) {
    // The names this page's other listeners (TranslateClickListener, SpeakTextCoroutine,
    // TranslateCallback, InputTextWatcher) give the same views.
    val inputText: AppCompatEditText get() = inputEdit
    val resultText: AppCompatEditText get() = outputEdit
    val clResult: LinearLayout get() = resultLayout
    val adView: LinearLayout get() = nativeAdContainer
    val ivClear: ImageView get() = clearButton

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBinding {
            val v = inflater.inflate(R.layout.fragment_translate, null, false)
            return ActivityBinding(
                v, v.findViewById(R.id.fromLanguage), v.findViewById(R.id.toLanguage), v.findViewById(R.id.fromFlag),
                v.findViewById(R.id.toFlag), v.findViewById(R.id.inputEdit), v.findViewById(R.id.outputEdit),
                v.findViewById(R.id.resultLayout), v.findViewById(R.id.nativeAdContainer), v.findViewById(R.id.clearButton),
                v.findViewById(R.id.swapButton), v.findViewById(R.id.translateButton), v.findViewById(R.id.copyButton),
                v.findViewById(R.id.shareButton), v.findViewById(R.id.fromLanguageLayout), v.findViewById(R.id.toLanguageLayout),
                v.findViewById(R.id.speakButton), v.findViewById(R.id.speakInputButton), v.findViewById(R.id.translateProgress),
                v.findViewById(R.id.speakProgress),
            )
        }
    }
}
