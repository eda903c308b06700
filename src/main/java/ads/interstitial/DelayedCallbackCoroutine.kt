/*
 * Waits two seconds, then tells the listener that no ad was shown.
 */
package ads.interstitial

import kotlinx.coroutines.delay

suspend fun delayedListenerCallback(wrapper: InterstitialAdManager) {
    delay(2000L)
    wrapper.listener?.onAdFinished(false)
}
