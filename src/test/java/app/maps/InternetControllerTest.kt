/*
 * Drives InternetController through a shadowed ConnectivityManager. It changes the active
 * network's capabilities and then removes its network info, and checks one of the controller's
 * three checks after each change.
 */
package app.maps

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class InternetControllerTest {

    @Test
    fun onlineOnlyWhenTheActiveNetworkReachesTheInternet() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val controller = InternetController(connectivity)
        val network = connectivity.activeNetwork!!

        // Capabilities carrying NET_CAPABILITY_INTERNET make isConnected true.
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(network, internet)
        assertTrue(controller.isConnected())

        // Empty capabilities on the same network make isNetworkAvailable false.
        shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        assertFalse(controller.isNetworkAvailable())

        // With no active network info, checkInternetConnection is false.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertFalse(controller.checkInternetConnection())
    }
}
