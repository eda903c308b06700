/*
 * One click listener serves many buttons of the area calculator screen, and the integer mode fixed
 * at construction picks the action in onClick. The actions read state shared through AreaUtils,
 * namely the markers list and areaPolygon. They call into the activity to switch the map type,
 * clear or undo points, share, save, open history, go back, or toggle the floating button menu.
 * Mode 6 builds a details bottom sheet whose share button reuses this class with mode 3. Mode 4
 * passes the typed name through AreaUtils.showInputDialog to DispatchFunction(activity, 20).
 */
package app.area.history

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.animation.Animation
import android.widget.Toast
import app.ads.AdState
import com.google.android.material.bottomsheet.BottomSheetDialog as AreaBottomSheetDialog
import app.database.DispatchFunction
import app.area.databinding.AreaDialogBinding
import app.maps.setViewAndChildrenEnabled
import app.maps.shareText
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area.AreaCalculatorActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area.HistoryActivity
import com.google.android.gms.maps.GoogleMap

/**
 * The mode must match a branch below, and any value other than 0 to 10 falls into the else branch,
 * which selects the terrain map.
 */
class AreaClickListener(val activity: AreaCalculatorActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Modes 0, 9, 10 and else each pair a tab index with a map type: 0 gives tab 1 and normal,
        // 9 gives tab 0 and satellite, 10 gives tab 2 and hybrid, else gives tab 3 and terrain. A
        // null googleMap skips only the map change.
        when(mode) {
            0 -> {
                activity.highlightTab(1)
                activity.googleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
            }
            1 -> {
                activity.clearArea()
            }
            2 -> {
                // Undo removes only the most recently added marker, and an empty list shows a
                // toast instead.
                val markers = AreaUtils.markers
                if (markers.size > 0) {
                    activity.removeMarker(markers[markers.size - 1])
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_location_selected), Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                if (AreaUtils.areaPolygon != null) {
                    // The shared text is the displayed area value, a blank line, then one distance
                    // line per polygon segment from formatSegments.
                    val message = activity.binding.tvAreaValue.text.toString().trim() + "\n\n" + AreaUtils.formatSegments(AreaUtils.areaPolygon!!.points)
                    shareText(activity, message, "Area")
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_area_split), Toast.LENGTH_SHORT).show()
                }
            }
            4 -> {
                if (AreaUtils.areaPolygon != null) {
                    val title = activity.getString(R.string.save_area)
                    val hint =  activity.getString(R.string.enter_area_name_here)
                    // The name is prefilled with the stored title only when the screen came from
                    // history and an area is selected; otherwise the field starts empty.
                    val areaName = if (activity.fromHistory && AdState.selectedArea != null) AdState.selectedArea?.areaTitle.orEmpty() else ""
                    // The trimmed, non-blank name typed by the user is handed to
                    // DispatchFunction(activity, 20) after the dialog closes.
                    AreaUtils.showInputDialog(activity, title, hint, areaName, onSubmit = DispatchFunction(activity, 20))
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_location_selected), Toast.LENGTH_SHORT).show()
                }
            }
            5 -> {
                val intent = Intent(activity.activityContext, HistoryActivity::class.java)
                activity.historyLauncher.launch(intent)
            }
            6 -> {
                if (AreaUtils.areaPolygon != null) {
                    val binding = AreaDialogBinding.inflate(activity.layoutInflater)
                    val dialog = AreaBottomSheetDialog(activity)
                    // The back button cannot cancel this sheet, but a touch outside it still
                    // dismisses it.
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.setContentView(binding.root)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                    AreaUtils.areaPolygon?.let {
                        // The total area is computed from the polygon points, formatted and given
                        // a square metre suffix.
                        val calculatedArea = AreaCalculatorActivity.formatArea(
                            AreaCalculatorActivity.computeArea(
                                it.points
                            )
                        ) + " (m\u00B2)"
                        binding.areaText.text = calculatedArea
                        activity.areaAdapter.submitList(
                            it.points.run {
                                if (this != null) {
                                    val points = this
                                    val areaModelList = mutableListOf<AreaModel>()
                                    // One row is made per consecutive pair of points. With points
                                    // A, B, C and D the rows are "1 - 2", "2 - 3" and "3 - 4",
                                    // holding the distances AB, BC and CD.
                                    for (i in 1 until points.size) {
                                        val calculatedArea = AreaCalculatorActivity.formatArea(
                                            AreaUtils.distanceBetween(
                                                points[i - 1],
                                                points[i]
                                            )
                                        ) + " (m)"
                                        val areaModel =
                                            AreaModel(areaName = "$i - ${i + 1}", areaValue = calculatedArea)
                                        areaModelList.add(areaModel)
                                    }

                                    // Only the label of the last row changes, to point back at 1:
                                    // with three rows, "3 - 4" becomes "3 - 1", and its distance
                                    // stays that between the last two points. An empty list is
                                    // left as is.
                                    areaModelList.size.takeIf { it > 0 }?.let {
                                        areaModelList[it - 1].areaName = "$it - 1"
                                    }
                                    areaModelList.toList()

                                } else {
                                    null
                                }
                            })
                    }
                    // The adapter is attached after submitList, so the sheet shows the rows built
                    // above.
                    binding.recyclerView.adapter = activity.areaAdapter
                    binding.imageTextBinding.closeButton.setOnClickListener(DismissClickListener(dialog, 1))
                    binding.imageTextBinding.titleText.text = activity.getString(R.string.area_details)

                    // The sheet's share button shares exactly the same text as the main screen's
                    // mode 3 button.
                    binding.shareButton.setOnClickListener(AreaClickListener(activity, 3))

                    // When the sheet is shown, its listener stretches it to full screen height and
                    // expands it.
                    dialog.setOnShowListener(BottomSheetShowListener(dialog))
                    dialog.show()

                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_location_selected), Toast.LENGTH_SHORT).show()
                }
            }
            7 -> {
                activity.handleBackPress()
            }
            8 -> {
                // also returns the old value while the flag is flipped, so areaMenuOpen holds the
                // state before this click: false leads to the show branch, true to the hide
                // branch.
                val areaMenuOpen = activity.areaMenuOpen.also { activity.areaMenuOpen = !it }
                val binding = activity.binding
                val fabContainer = binding.fabContainer
                val fab1 = binding.fab1
                val fab2 = binding.fab2
                val fab3 = binding.fab3
                val fab4 = binding.fab4
                if (!areaMenuOpen) {
                    fabContainer.isEnabled = true
                    if (fabContainer.childCount > 0) {
                        var index = 0
                        while (index < fabContainer.childCount) {
                            val child = fabContainer.getChildAt(index) ?: throw IndexOutOfBoundsException()
                            // Children are enabled recursively so the menu buttons take clicks
                            // only while the menu is open; the hide branch disables them the same
                            // way.
                            setViewAndChildrenEnabled(view = child, enabled = true)
                            index++
                        }
                    }

                    val fabs = listOf(fab4, fab3, fab2, fab1)
                    // The lazy holder's value is cast to Animation, and the same instance is
                    // started on all four buttons, from fab4 to fab1.
                    val animation = activity.showAnimation.value as Animation
                    fabs.forEach {
                        it.visibility = View.VISIBLE
                        it.startAnimation(animation)
                    }

                } else {
                    fabContainer.isEnabled = false
                    if (fabContainer.childCount > 0) {
                        var index = 0
                        while (index < fabContainer.childCount) {
                            val child = fabContainer.getChildAt(index) ?: throw IndexOutOfBoundsException()
                            setViewAndChildrenEnabled(view = child, enabled = false)
                            index++
                        }
                    }

                    val fabs = listOf(fab4, fab3, fab2, fab1)
                    val animation = activity.hideAnimation.value as Animation
                    fabs.forEach {
                        it.visibility = View.GONE
                        it.startAnimation(animation)
                    }
                }
            }
            9 -> {
                activity.highlightTab(0)
                activity.googleMap?.mapType = GoogleMap.MAP_TYPE_SATELLITE

            }
            10 -> {
                activity.highlightTab(2)
                activity.googleMap?.mapType = GoogleMap.MAP_TYPE_HYBRID

            }
            else -> {
                activity.highlightTab(3)
                activity.googleMap?.mapType = GoogleMap.MAP_TYPE_TERRAIN

            }
        }

    }
}
