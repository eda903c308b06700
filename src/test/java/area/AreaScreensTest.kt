/*
 * Drives the area calculator, area history and parking screens end to end under Robolectric.
 * Before each test, location is granted, GPS is enabled and AdState.selectedArea is cleared.
 * Results that arrive off the main thread are awaited with waitUntil, which idles the main looper
 * and retries. Input sheets are filled through the dialog opened last. The tests check that a
 * drawn polygon is saved, that a history row reopens the calculator with its points, and that
 * parking spots are saved, listed and removed from storage.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdState
import app.area.history.AreaUtils
import app.area.history.SaveAreaEvent
import com.google.android.gms.maps.model.LatLng
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.ParkingActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AreaScreensTest {
    private fun waitUntil(check: () -> Boolean) {
        // Up to 300 tries 20 ms apart, about 6 s, are made before failing. Each try idles the main
        // looper first so that posted results reach the views.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        error("condition never held")
    }

    /** Types [text] into the latest input sheet and submits it. */
    private fun submitSheet(text: String) {
        // This only works on the dialog opened last, which must hold R.id.text and R.id.btnSubmit.
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.text).setText(text)
        sheet.findViewById<View>(R.id.btnSubmit).performClick()
    }

    private fun rowsOf(list: RecyclerView): RecyclerView {
        // Measuring and laying out the list makes its holders exist so they can be found by
        // position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    @Before
    fun locationOn() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // selectedArea is static, so clearing it keeps one test's area from being loaded by the
        // next calculator.
        AdState.selectedArea = null
    }

    @Test
    fun areaDrawnOnTheMapIsSavedIntoHistory() {
        val activity = Robolectric.buildActivity(AreaCalculatorActivity::class.java).setup().get()
        // addPoint needs the map, which becomes ready asynchronously.
        waitUntil { activity.googleMap != null }
        // These are the four corners of a 0.001° square at the equator. The label shows the area
        // to two decimals followed by "(m²)".
        listOf(LatLng(0.0, 0.0), LatLng(0.0, 0.001), LatLng(0.001, 0.001), LatLng(0.001, 0.0)).forEach { activity.addPoint(it, true) }
        assertEquals("Area: 12364.35 (m²)", activity.binding.tvAreaValue.text.toString())

        // Save opens the name sheet. Submitting stores a record titled with the typed text,
        // holding the total area without the "Area: " prefix and all four points.
        activity.binding.frameSave.performClick()
        submitSheet("Field")
        waitUntil { activity.historyViewModel.historyFlow.value.historyList.isNotEmpty() }
        val saved = activity.historyViewModel.historyFlow.value.historyList.single()
        assertEquals("Field", saved.areaTitle)
        assertEquals("12364.35 (m²)", saved.totalArea)
        assertEquals(4, saved.areaLatLngList!!.size)
    }

    @Test
    fun historyRowNavigateReopensTheCalculatorWithItsPoints() {
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val points = arrayListOf(LatLng(0.0, 0.0), LatLng(0.0, 0.001), LatLng(0.001, 0.001))
        // Two records are saved: an area with three points and a parking spot.
        history.viewModel.handleEvent(SaveAreaEvent(AreaModel(areaTitle = "Lot", totalArea = "6182.17 (m²)", areaLatLngList = points)))
        history.viewModel.handleEvent(SaveAreaEvent(AreaModel(areaName = "Car", isParking = true)))
        val list = history.binding.recyclerView
        // Only the non-parking row is listed by HistoryActivity.
        waitUntil { list.adapter!!.itemCount == 1 } // parking rows are not listed here
        rowsOf(list).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnNavigate).performClick()

        // Navigate starts AreaCalculatorActivity with isFromHistory set. The tapped model is
        // handed over through AdState.selectedArea, not through the intent.
        val started = shadowOf(history).nextStartedActivity
        assertEquals(AreaCalculatorActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("isFromHistory", false))
        assertEquals("Lot", AdState.selectedArea!!.areaTitle)

        // Starting the calculator with that intent loads the three points into AreaUtils.points
        // and shows the stored totalArea.
        val calculator = Robolectric.buildActivity(AreaCalculatorActivity::class.java, started).setup().get()
        waitUntil { AreaUtils.points.size == 3 }
        assertEquals("Area: 6182.17 (m²)", calculator.binding.tvAreaValue.text.toString())
    }

    @Test
    fun parkingSpotIsSavedAndListed() {
        val activity = Robolectric.buildActivity(ParkingActivity::class.java).setup().get()
        // Tapping the search layout opens the name sheet for a parking spot.
        activity.binding.mapLayout.searchLayout.performClick()
        submitSheet("Car")
        // After tvHistory is tapped, the saved spot shows in historyList, rvHistory becomes
        // visible and tvEmpty is hidden.
        activity.binding.tvHistory.performClick()
        waitUntil { activity.historyList.any { it.areaTitle == "Car" } }
        val spot = activity.historyList.single()
        assertTrue(spot.isParking)
        assertEquals(View.VISIBLE, activity.binding.rvHistory.visibility)
        assertEquals(View.GONE, activity.binding.tvEmpty.visibility)
        // The adapter diffs off the main thread, so its rows follow the list a little later.
        waitUntil { rowsOf(activity.binding.rvHistory).adapter!!.itemCount == 1 }

        // Clearing, once confirmed, deletes the stored spots, not only the shown list.
        activity.binding.btnClearHistory.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete).performClick()
        waitUntil { activity.historyList.isEmpty() }
        // runBlocking with first() takes a single snapshot of the stored history.
        assertTrue(runBlocking { activity.parkingViewModel.value.repository.getHistory().first() }.none { it.isParking })
    }
}
