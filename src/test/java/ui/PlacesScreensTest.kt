/*
 * Checks that item actions on the nearby and famous places screens start map intents, and that the
 * GPS time screen filters zones and lays out a matching row. The handles helper registers a
 * package with a VIEW filter for a scheme, so the started intent resolves in Robolectric's package
 * manager.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import android.content.ComponentName
import testing.goOnline
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.GpsTimeModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.NearByModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.gps_time.GpsTimeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlacesScreensTest {

    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun handles(pkg: String, scheme: String) {
        val component = ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme)
        })
    }

    @Test
    fun nearbyPlaceOpensAMapSearchForItsName() {
        goOnline()
        handles("org.example.maps", "geo")
        val screen = Robolectric.buildActivity(NearByActivity::class.java).setup().get()
        // The list's second entry is taken as a NearByModel and acted on at the same index.
        val place = screen.places[1] as NearByModel

        screen.onItemAction(1, place, null, null)

        // The name goes into the query in lowercase with spaces as +, so "Gas Station" would give
        // geo:0,0?q=gas+station.
        assertEquals("geo:0,0?q=" + place.name.replace(" ", "+").lowercase(), shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun famousPlaceOpensStreetViewInMaps() {
        goOnline()
        handles("com.google.android.apps.maps", "google.streetview")
        val screen = Robolectric.buildActivity(FamousPlacesActivity::class.java).setup().get()

        screen.onItemAction(0, screen.famousPlacesAdapter.currentList[0], null, null)

        val started = shadowOf(app).nextStartedActivity
        // The first famous place opens Street View at its coordinates, addressed explicitly to the
        // maps package registered above.
        assertEquals("google.streetview:cbll=48.8589493,2.293408", started.dataString)
        assertEquals("com.google.android.apps.maps", started.`package`)
    }

    @Test
    fun gpsTimeListsTheZonesMatchingTheSearch() {
        val screen = Robolectric.buildActivity(GpsTimeActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, screen.binding.searchInput.visibility)
        screen.binding.searchInput.setText("karachi")
        // Twenty idle rounds of 5 ms give the search time to deliver.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

        assertEquals(listOf(GpsTimeModel("Asia", "Karachi", "GMT+05:00", "Asia/Karachi")), screen.gpsTimeAdapter.currentList)
        // the world-time tab lays the row out
        screen.binding.secondTab.performClick()
        val list = screen.binding.recyclerView
        // The list is measured and laid out by hand at 360 by 640 so that it creates views for its
        // rows. Exactly one child is expected for the single zone, and it must be shown after the
        // tab switch.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 360, 640)
        assertEquals(1, list.childCount)
        assertTrue(list.findViewHolderForAdapterPosition(0)!!.itemView.isShown)
    }
}
