/*
 * Runs the premium screen against BillingClient test purchases. One test restores an
 * unacknowledged purchase and expects it acknowledged, premium unlocked and the screen closed with
 * RESULT_OK; the other has no purchase and checks the shown price and that buying ends unpaid. The
 * connection is started by hand after the screen is built, and pumpUntil then drives the main
 * looper while billing work finishes. testPurchases is shared static state and is cleared after
 * each test.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import android.app.Activity
import testing.goOnline
import android.os.Looper
import app.billing.BillingManager
import app.di.AppComponent
import app.weather.WeatherStore
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.base.AppClass
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {

    @Before
    fun online() {
        goOnline()
    }

    @After
    fun tearDown() = BillingClient.testPurchases.clear()

    private fun billingManager(): BillingManager {
        val app = RuntimeEnvironment.getApplication() as AppClass
        // Fetched from the application's generated component so it can be compared with the
        // screen's purchaseHelper.
        return (app.generatedComponent() as AppComponent).billingManagerProvider.get() as BillingManager
    }

    /** Runs the main looper until done() holds, letting the billing coroutines on IO threads finish. */
    private fun pumpUntil(done: () -> Boolean) {
        // At most 400 rounds of an idle plus a 5 ms sleep, about 2 s. It returns early once done()
        // holds and otherwise just stops, so callers assert afterwards.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(5)
        }
    }

    @Test
    fun restoredPurchaseIsAcknowledgedUnlocksPremiumAndClosesTheScreen() {
        // purchaseState 1 is PURCHASED in the billing library. With acknowledged false, the
        // manager is left to acknowledge it.
        BillingClient.testPurchases.add(
            Purchase("""{"productId":"com.ralrilix.gps.navigation.pro","purchaseState":1,"acknowledged":false,"purchaseToken":"token-1"}""", "")
        )
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        // the screen gets the one billing manager of the process
        assertSame(billingManager(), activity.purchaseHelper)

        // The connection is started explicitly, after the screen already exists.
        BillingManager.startConnection(activity.purchaseHelper)
        pumpUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // hasAdsRemoved reads the unlocked state back from WeatherStore and is true after the
        // restore.
        assertTrue(WeatherStore(activity).hasAdsRemoved())
        // The list entry itself is checked, so the acknowledgement has to land on that same
        // Purchase object.
        assertTrue(BillingClient.testPurchases[0].isAcknowledged)
    }

    @Test
    fun withoutAPurchaseThePriceShowsAndBuyComesBackUnpaid() {
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()

        BillingManager.startConnection(activity.purchaseHelper)
        // The price text reads " Only" until a price is put in front of it, so the loop waits for
        // that change.
        pumpUntil { activity.binding.priceText.text.toString() != " Only" }
        assertEquals("$4.99 Only", activity.binding.priceText.text.toString())

        activity.binding.premiumFeatures.performClick()
        // A condition that never holds runs all 400 rounds, giving the purchase flow its full time
        // before the checks.
        pumpUntil { false }
        // the flow ran (no "price not available" toast) and ended unpaid
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertFalse(WeatherStore(activity).hasAdsRemoved())
    }
}
