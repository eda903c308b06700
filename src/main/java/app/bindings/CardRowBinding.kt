package app.bindings

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of the scan page of the translator (layout c_local). */
class CardRowBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val scanButton: View,
    @JvmField val cameraButton: View,
)
