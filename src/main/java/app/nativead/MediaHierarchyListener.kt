package app.nativead

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Lets an image the ad puts into its media view keep its proportions inside the frame.
 */
class MediaHierarchyListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is ImageView) {
            child.adjustViewBounds = true
            child.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {}
}
