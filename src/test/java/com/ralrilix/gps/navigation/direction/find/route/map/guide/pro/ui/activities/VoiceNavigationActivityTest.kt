/*
 * Drives the route-finder mode of the voice navigation screen: a missing destination is refused
 * with a toast, and a filled form plus a chosen travel card opens a directions link. Opening with
 * isForVoiceNav false is what makes btnFindRoute visible.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VoiceNavigationActivityTest {

    @Test
    fun routeFinderOpensDirectionsForTheChosenMode() {
        val app = RuntimeEnvironment.getApplication()
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
        })
        val intent = Intent(app, VoiceNavigationActivity::class.java).putExtra("isForVoiceNav", false)
        val screen = Robolectric.buildActivity(VoiceNavigationActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, screen.binding.btnFindRoute.visibility)

        screen.binding.etSource.setText("Lahore Fort")
        // Earlier starts are cleared, so a null next activity below shows that the refused click
        // started nothing.
        shadowOf(app).clearNextStartedActivities()
        screen.binding.btnFindRoute.performClick()
        assertEquals(screen.getString(R.string.please_enter_destination), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)

        screen.binding.etDestination.setText("Multan")
        screen.binding.cardWalking.performClick()
        screen.binding.btnFindRoute.performClick()

        // Both place names reach the link lowercased with spaces as %20, so "Lahore Fort" becomes
        // lahore%20fort. The walking card sets travelmode=walking, and unlike the spoken route no
        // dir_action is added.
        assertEquals(
            "https://www.google.com/maps/dir/?api=1&origin=lahore%20fort&destination=multan&travelmode=walking",
            shadowOf(app).nextStartedActivity.dataString
        )
    }
}
