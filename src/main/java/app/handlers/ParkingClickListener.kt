/*
 * Routes clicks on the parking screen to actions chosen by the mode fixed at construction, so one
 * class serves many buttons. Modes 0 to 8 open the area-title dialog, toggle the map-type icon
 * row, and set satellite, hybrid, terrain or normal map type. They also go back, or switch to map
 * or list view; any other mode opens the delete dialog.
 */
package app.handlers

import android.view.View
import android.view.animation.Animation
import androidx.core.view.children
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import app.area.history.AreaUtils
import app.maps.setViewAndChildrenEnabled
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.ParkingActivity
import com.google.android.gms.maps.GoogleMap
import app.ads.AdState

class ParkingClickListener(
    val activity: ParkingActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> showChangeAreaDialog()
            1 -> toggleLocationButtons()
            2 -> switchToMapType2()
            3 -> switchToMapType4()
            4 -> switchToMapType3()
            5 -> switchToDefaultMapType()
            6 -> activity.handleBackPress()
            7 -> switchToMapView()
            8 -> switchToListView()
            else -> activity.showDeleteDialog(null, true)
        }
    }

    private fun showChangeAreaDialog() {
        // The dialog is prefilled with the selected area's title, or empty if none, and submitted
        // text goes to ParkingAreaCallback mode 0, which saves it as a parking area.
        AreaUtils.showInputDialog(
            activity,
            title = activity.getString(R.string.allow_location_access),
            hint = activity.getString(R.string.with_location_enabled),
            etMsg = AdState.selectedArea?.areaTitle ?: "",
            onSubmit = ParkingAreaCallback(activity,0)
        )
    }

    private fun toggleLocationButtons() {
        // The flag is flipped before it is read, so showItems is the new state: if it was false,
        // the icons are now shown.
        activity.isLocationRequested = !activity.isLocationRequested
        val showItems = activity.isLocationRequested

        val layout = activity.binding.mapLayout
        val icons = listOf(
            layout.ivTabFirst,
            layout.ivTabSecond,
            layout.ivTabThird,
            layout.ivTabFourth
        )
        val parentLayout = layout.iconsLayout

        if (showItems) {
            parentLayout.isEnabled = true
            parentLayout.children.forEach { setViewAndChildrenEnabled(it, true) }
            icons.forEach {
                it.visibility = View.VISIBLE
                // Showing plays the animation from mapProvider and hiding the one from
                // locationProvider; both are cast to Animation, so those providers must yield
                // Animation objects.
                it.startAnimation(activity.mapProvider.value as Animation)
            }
        } else {
            parentLayout.isEnabled = false
            parentLayout.children.forEach { setViewAndChildrenEnabled(it, false) }
            icons.forEach {
                it.visibility = View.GONE
                it.startAnimation(activity.locationProvider.value as Animation)
            }
        }
    }

    private fun switchToMapType2() {
        // Each map-type method highlights its tab index first; map is nullable, so the type change
        // is skipped while no map exists.
        activity.highlightTab(0)
        activity.map?.mapType = GoogleMap.MAP_TYPE_SATELLITE
    }

    private fun switchToMapType4() {
        activity.highlightTab(2)
        activity.map?.mapType = GoogleMap.MAP_TYPE_HYBRID
    }

    private fun switchToMapType3() {
        activity.highlightTab(3)
        activity.map?.mapType = GoogleMap.MAP_TYPE_TERRAIN
    }

    private fun switchToDefaultMapType() {
        activity.highlightTab(1)
        activity.map?.mapType = GoogleMap.MAP_TYPE_NORMAL
    }

    private fun switchToMapView() {
        // Both view switches only set the flag and let updateEmptyState redraw.
        activity.isListMode = false
        activity.updateEmptyState()
    }

    private fun switchToListView() {
        activity.isListMode = true
        activity.updateEmptyState()
    }
}
