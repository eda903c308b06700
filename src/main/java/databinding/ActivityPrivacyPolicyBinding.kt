/*
 * Inflates the privacy policy layout and holds its FrameLayout root, a loader view and the WebView
 * that shows the page.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the privacy policy screen (layout activity_privacy_policy). */
class ActivityPrivacyPolicyBinding(@JvmField val root: FrameLayout, @JvmField val loader: View, @JvmField val webview: WebView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPrivacyPolicyBinding {
            // The root must be a FrameLayout for this cast, and both ids must exist inside it.
            val r = inflater.inflate(R.layout.activity_privacy_policy, null, false) as FrameLayout
            return ActivityPrivacyPolicyBinding(r, r.findViewById(R.id.loader), r.findViewById(R.id.webview))
        }
    }
}
