package app.maps

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Connectivity checks over the system ConnectivityManager. The callers use four names for the
 * same question: does the active network reach the internet?
 */
class InternetController(private val connectivityManager: ConnectivityManager) {

    fun isConnected(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun checkInternetConnection(): Boolean = isConnected()

    fun isNetworkAvailable(): Boolean = isConnected()

    fun isOnline(): Boolean = isConnected()
}
