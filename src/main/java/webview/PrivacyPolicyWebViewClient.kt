package webview

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.PrivacyPolicyActivity

/**
 * Hides the screen's loader once the policy page has loaded.
 */
class PrivacyPolicyWebViewClient(private val activity: PrivacyPolicyActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.findViewById<View>(R.id.loader)?.visibility = View.GONE
    }
}
