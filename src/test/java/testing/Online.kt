/*
 * Gives the application's active network the internet capability through Robolectric's shadows, so
 * code that checks for internet access finds it.
 */
package testing

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The host's active network reaches the internet (what InternetController checks). */
fun goOnline() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val internet = ShadowNetworkCapabilities.newInstance()
    shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    // Applies to whichever network is active when this is called.
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
}
