package layouts

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Views of the splash layout (activity_splash) that the splash screen updates.
 */
class SplashBinding(
    private val rootView: ConstraintLayout,
    val progressBar: View,
    val progress: View,
    val txtAppName: View
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
