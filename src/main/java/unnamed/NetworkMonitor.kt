package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/** Tells the Evam SDK each time the default network comes (true) or goes (false). */
class NetworkMonitor {
    fun observeNetworkState(context: Context, onChange: (Boolean) -> Unit) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = onChange(true)
            override fun onLost(network: Network) = onChange(false)
        })
    }
}
