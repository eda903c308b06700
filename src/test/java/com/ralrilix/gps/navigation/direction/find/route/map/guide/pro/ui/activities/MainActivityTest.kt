/*
 * Exercises the home screen: the two tool grids, the cards, the bottom-bar rows, the rate sheet
 * and the exit sheet. Most taps are checked by the intent popped from the shadow's
 * started-activity queue rather than by launching the target. Every test builds a fresh
 * MainActivity with open() after goOnline has run in @Before, and grid taps go through tap(),
 * which lays the list out first so the view holder at a position exists. The last test builds each
 * started screen from its own intent to check that it inflates content.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import android.content.Intent
import testing.goOnline
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun online() {
        // Runs before every test, ahead of any open(), so each activity is created after it.
        goOnline()
    }

    /**
     * A null intent leaves Robolectric to supply a default one, and setup() takes the activity
     * through create, start, resume and visible.
     */
    private fun open(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /** Lays the list out and taps the row at position. */
    private fun tap(list: RecyclerView, position: Int) {
        // Without measure and layout at a fixed size, the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition returns null for the !! below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Idles after the click so anything it posted runs before the caller reads
        // nextStartedActivity.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeShowsTheToolGridAndEachItemStartsItsScreen() {
        val main = open()
        // The 6 and 4 items of the two grids are the same ranges everyScreenTheHomeStartsOpens
        // loops over.
        assertEquals(6, main.binding.recycler.adapter!!.itemCount)
        assertEquals(4, main.binding.recycler2.adapter!!.itemCount)

        tap(main.binding.recycler, 0)
        // Each nextStartedActivity call removes the intent it returns, so every assertion sees
        // only the intent from the tap just before it.
        assertEquals(NavigationScreen::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        tap(main.binding.recycler, 2)
        val route = shadowOf(main).nextStartedActivity
        assertEquals(VoiceNavigationActivity::class.java.name, route.component!!.className)
        // The default of true makes this check fail if the extra is missing, so the voice flag
        // must be present and false.
        assertFalse(route.getBooleanExtra("isForVoiceNav", true))
        tap(main.binding.recycler, 3)
        // The default of false means isForTrafficFinder must be present and true for position 3.
        assertTrue(shadowOf(main).nextStartedActivity.getBooleanExtra("isForTrafficFinder", false))
        tap(main.binding.recycler2, 1)
        assertEquals(SpeedometerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun cardOpensItsScreenAndItsNewBadgeStaysHidden() {
        val main = open()
        // The badge starts visible on a fresh app. Clicking card1 opens its screen and hides the
        // badge.
        assertEquals(View.VISIBLE, main.binding.stdCodeBadge.visibility)
        main.binding.card1.performClick()
        assertEquals(StdCodeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(View.GONE, main.binding.stdCodeBadge.visibility)
        main.binding.card4.performClick()
        // card4 starts a screen with isFromParking set.
        assertTrue(shadowOf(main).nextStartedActivity.getBooleanExtra("isFromParking", false))

        // A second, newly built activity also shows the badge gone, so the hidden state outlives
        // the first activity.
        assertEquals(View.GONE, open().binding.stdCodeBadge.visibility)
    }

    @Test
    fun drawerRowsOpenPrivacyAndLanguages() {
        val main = open()
        // fifth opens the privacy screen with fromPrivacy set. sixth sends fromScreen
        // "fromLocalization", the same value the splash gives the language picker.
        main.binding.bottomBar.fifth.performClick()
        val privacy = shadowOf(main).nextStartedActivity
        assertEquals(PrivacyPolicyActivity::class.java.name, privacy.component!!.className)
        assertTrue(privacy.getBooleanExtra("fromPrivacy", false))
        main.binding.bottomBar.sixth.performClick()
        assertEquals("fromLocalization", shadowOf(main).nextStartedActivity.getStringExtra("fromScreen"))
    }

    @Test
    fun rateSheetShowsTheAnimationAboveThreeStarsAndSendsHighRatingsToTheStore() {
        val main = open()
        // second opens the rate sheet, read back as the latest dialog the shadow recorded.
        main.binding.bottomBar.second.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val stars = sheet.findViewById<android.widget.RatingBar>(com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R.id.ratingBar)!!
        val animation = sheet.findViewById<View>(com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R.id.lottieRating)!!
        // Setting the rating fires the bar's change listener. 3 stars leaves the animation gone
        // and 4 shows it.
        stars.rating = 3f
        assertEquals(View.GONE, animation.visibility)
        stars.rating = 4f
        assertEquals(View.VISIBLE, animation.visibility)

        val store = "https://play.google.com/store/apps/details?id=" + main.packageName
        // Registers a fake browser that resolves the browsable VIEW intent for the store link, so
        // that intent has a handler in the shadow package manager.
        val browser = android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(main.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse(store)).addCategory(Intent.CATEGORY_BROWSABLE), browser)
        // The rating is still 4, so tapping rate counts as a high rating. The sheet closes and the
        // started intent carries the store link.
        sheet.findViewById<View>(com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R.id.btnRate)!!.performClick()
        assertFalse(sheet.isShowing)
        assertEquals(store, shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun backAsksBeforeExitingAndStayKeepsTheScreen() {
        val main = open()
        // Back goes through the dispatcher, and the screen answers with an exit sheet rather than
        // finishing.
        main.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(dialog.isShowing)
        // noButton dismisses the sheet and leaves the activity running.
        dialog.findViewById<View>(com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R.id.noButton)!!.performClick()
        assertFalse(dialog.isShowing)
        assertFalse(main.isFinishing)

        // A second back shows a new sheet, read again as the latest dialog. Its yesButton finishes
        // the activity.
        main.onBackPressedDispatcher.onBackPressed()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog)
            .findViewById<View>(com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R.id.yesButton)!!.performClick()
        assertTrue(main.isFinishing)
    }

    /** Each screen the home starts (tools, cards, drawer rows) is built from its intent and shows its layout. */
    @Test
    fun everyScreenTheHomeStartsOpens() {
        val main = open()
        val started = mutableListOf<Intent>()
        // take drains the whole started queue: generateSequence stops at the first null, so every
        // intent a click started is collected, not only the last.
        fun take() = generateSequence { shadowOf(main).nextStartedActivity }.forEach { started += it }
        for (i in 0 until 6) { tap(main.binding.recycler, i); take() }
        for (i in 0 until 4) { tap(main.binding.recycler2, i); take() }
        // lottie and bottomBar.first are tapped along with the cards. Each click is followed by an
        // idle so any posted start lands before take runs.
        with(main.binding) { listOf(card1, card2, card3, card4, lottie, bottomBar.first, bottomBar.fifth, bottomBar.sixth) }
            .forEach { it.performClick(); shadowOf(Looper.getMainLooper()).idle(); take() }
        // Only intents aimed at this app's package are built, so outside links such as a store
        // page are skipped. The ?. keeps implicit intents with no component from throwing.
        val opened = started.filter { it.component?.packageName == main.packageName }.map { intent ->
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<android.app.Activity>
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // The screen's simpleName is the failure message. A screen whose content frame has no
            // child fails here.
            assertTrue(screen.simpleName, activity.findViewById<ViewGroup>(android.R.id.content).childCount > 0)
            screen.simpleName
        }
        // containsAll allows extra or repeated screens; it only requires each of these 15 to have
        // been built at least once.
        assertTrue(opened.toString(), opened.containsAll(listOf("NavigationScreen", "VoiceNavigationActivity", "ParkingActivity", "MyLocationActivity",
            "NearByActivity", "AreaCalculatorActivity", "SpeedometerActivity", "WeatherActivity", "CurrencyActivity", "StdCodeActivity",
            "FamousPlacesActivity", "CountryInfoActivity", "PremiumActivity", "PrivacyPolicyActivity", "LanguagesActivity")))
    }
}
