package app.maps

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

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

    /**
     * Tells onChange the connection state now and, on the main thread, each time it changes while
     * owner is alive.
     */
    fun observeConnectivity(owner: LifecycleOwner, onChange: (Boolean) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) { main.post { onChange(isConnected()) } }
            override fun onLost(network: Network) { main.post { onChange(isConnected()) } }
        }
        onChange(isConnected())
        connectivityManager.registerDefaultNetworkCallback(callback)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = connectivityManager.unregisterNetworkCallback(callback)
        })
    }
}
