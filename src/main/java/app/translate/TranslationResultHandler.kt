/*
 * Handles one scan result. It hides the progress bar, then for non-empty text stores it as
 * TranslationHistoryFragment.lastQuery and switches the activity's pager to page 0. A null or
 * empty result shows a short no-translation toast through the application context, and nothing is
 * shown when that context is null.
 */
package app.translate

import android.view.View
import android.widget.Toast
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.base.AppClass
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.translator.TranslatorActivity

class TranslationResultHandler(private val f: TextScanFragment, private val r: String?) {

    fun run() {
        f.binding.apply {
            progressBar.visibility = View.GONE
        }
        if (r?.isNotEmpty() == true) {
            r.also {
                TranslationHistoryFragment.selectedTranslation
                TranslationHistoryFragment.lastQuery = it
            }

            (f.activityContext as TranslatorActivity).binding.viewPager.currentItem = 0
        } else {
            val message = f.getString(R.string.no_translation)
            AppClass.appContext?.let { it ->
                Toast.makeText(
                    it, message, Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
