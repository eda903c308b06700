/*
 * A process-wide singleton holds the area screen's drawing state, meaning the chosen points, the
 * placed markers and the current polygon, which the click listeners read. Its helpers compute
 * great-circle distances, format the segment list used for sharing, and build the name-input
 * bottom sheet wired to the dismiss and submit listeners.
 */
package app.area.history

import android.graphics.drawable.ColorDrawable
import com.google.android.material.bottomsheet.BottomSheetDialog as AreaBottomSheetDialog
import app.databinding.DialogInputBinding
import androidx.appcompat.app.AppCompatActivity as ActivityHelper
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object AreaUtils {
    /**
     * These lists are shared by every caller and live as long as the object, so their contents
     * outlast any single screen instance.
     */
    val points = ArrayList<LatLng>()
    val markers = ArrayList<Marker>()
    /**
     * Null means no polygon has been drawn, and the share, save and details actions check this
     * before doing anything.
     */
    var areaPolygon: Polygon? = null

    /**
     * The haversine formula gives a = sin²(Δlat/2) + cos lat1·cos lat2·sin²(Δlng/2), c =
     * 2·asin(√a) and distance = R·c. For two equator points 1° of longitude apart, c ≈ 0.017453
     * and the result is about 111195 m.
     */
    fun distanceBetween(startLatLng : LatLng, endLatLng: LatLng): Double {
        // The radius is in metres, so every distance returned is in metres.
        val earthRadius = 6371009.0 // in meters
        val lat1 = Math.toRadians(startLatLng.latitude)
        val lng1 = Math.toRadians(startLatLng.longitude)
        val lat2 = Math.toRadians(endLatLng.latitude)
        val lng2 = Math.toRadians(endLatLng.longitude)
        val dLat = lat1 - lat2
        val dLng = lng1 - lng2

        val sinLat = sin(dLat / 2)
        val sinLng = sin(dLng / 2)

        val a = sinLat * sinLat + cos(lat1) * cos(lat2) * sinLng * sinLng
        val c = 2 * asin(sqrt(a))

        return earthRadius * c
    }

    /**
     * A null list returns null, a list of zero or one point returns an empty builder, and
     * otherwise there is one line per consecutive pair.
     */
    fun formatSegments(points: List<LatLng>?) : StringBuilder? {
        return points?.let {
            val sb = StringBuilder()
            for (index in it.indices) {
                if (index == 0) continue

                val fromIndex = index - 1
                val toIndex = index
                // The padding shrinks as the target number gains digits: index + 1 below 10 gives
                // ten spaces, exactly 10 gives eight, and above 10 gives six.
                val spaces = when {
                    index + 1 == 10 -> "        "
                    index + 1 > 10 -> "      "
                    else -> "          "
                }

                // The closing segment always uses the fixed padding
                val segmentMessage = if ((it.size - 1) == index) {
                    "$index --> ${1}        "
                } else {
                    "$index --> ${index + 1}$spaces"
                }
                // On the last line only the label names point 1; the distance is still from the
                // second-to-last point to the last. Four points give "1 --> 2", "2 --> 3" and "3
                // --> 1".
                val segmentLength = distanceBetween(
                    it[fromIndex],
                    it[toIndex]
                )

                // The distance is appended as a raw Double without rounding.
                sb.append(segmentMessage).append(segmentLength).append(" (m)")
                sb.append("\n")
            }
            sb
        }
    }

    /**
     * etMsg prefills the field; the dialog closes only through its two buttons, since both cancel
     * paths are turned off.
     */
    fun showInputDialog(
        activity: ActivityHelper,
        title: String?,
        hint: String?,
        etMsg: String,
        onSubmit: (String) -> Any?
    ) {
        val view = activity.layoutInflater.inflate(R.layout.dialog_input, null, false)
        val binding = DialogInputBinding.bind(view)
        val dialog = AreaBottomSheetDialog(activity)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(binding.root)
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        binding.title.text = title
        binding.text.hint = hint
        binding.text.setText(etMsg)
        binding.btnCancel.setOnClickListener(DismissClickListener(dialog, 0))
        // The submit listener checks the input and closes the dialog before onSubmit runs.
        binding.btnSubmit.setOnClickListener(EditTextSubmitListener(binding, dialog, onSubmit, activity))
        dialog.show()
    }
}
