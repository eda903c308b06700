/*
 * Inflates the language picker and holds its ad container, search field, back and save buttons and
 * language list. The root stays a plain View, so the layout's root class can change without
 * touching this code.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the language picker (layout activity_languages). */
class ActivityLanguagesBinding(
    @JvmField val root: View,
    @JvmField val nativeAdContainer: LinearLayout,
    @JvmField val searchEditText: EditText,
    @JvmField val backButton: View,
    @JvmField val saveButton: View,
    @JvmField val languagesRecyclerView: RecyclerView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLanguagesBinding {
            val r = inflater.inflate(R.layout.activity_languages, null, false)
            // A missing id gives a null from findViewById, which the constructor's non-null
            // parameters reject at once with an exception.
            return ActivityLanguagesBinding(
                r, r.findViewById(R.id.nativeAdContainer), r.findViewById(R.id.searchEditText), r.findViewById(R.id.backButton),
                r.findViewById(R.id.saveButton), r.findViewById(R.id.languagesRecyclerView)
            )
        }
    }
}
