package app.maps

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Answers whether the device has a network that reaches the internet.
 */
class InternetController(private val connectivityManager: ConnectivityManager) {

    fun isConnected(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    // The callers ask the same question under these names.
    fun checkInternetConnection(): Boolean = isConnected()

    fun isNetworkAvailable(): Boolean = isConnected()

    fun isOnline(): Boolean = isConnected()
}
