/*
 * Keeps a set of Wi-Fi listeners. From the first addListener on, one default-network callback
 * turns each capability change or loss into a Wi-Fi flag. update compares that flag with the last
 * known state, first read from NetworkUtil when watching starts, and calls every listener only
 * when the flag flips. The callback stays registered after listeners are removed.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.log.AppContext2
import app.log.Logger2
import network.WifiChangeListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Follows the default network of this process and tells its listeners each time the device moves
 * onto or off Wi-Fi. The network is watched from the first listener on.
 */
object AppLifecycleRegistry {

    private const val TAG = "WxIme.AppLifecycleRegistry"

    @JvmField
    val instance: AppLifecycleRegistry = this

    /**
     * Copy-on-write, so update can go through the listeners while other threads add or remove
     * them.
     */
    private val listeners = CopyOnWriteArraySet<WifiChangeListener>()

    @Volatile
    private var isWifi: Boolean? = null

    @Volatile
    private var watching = false

    fun getInstance(): AppLifecycleRegistry = this

    fun addListener(listener: WifiChangeListener) {
        listeners.add(listener)
        startWatching()
    }

    fun removeListener(listener: WifiChangeListener) {
        listeners.remove(listener)
    }

    @Synchronized
    private fun startWatching() {
        // Together with @Synchronized, this check lets two first listeners register only one
        // callback. A failed registration leaves watching false, so the next addListener tries
        // again.
        if (watching) return
        val manager = AppContext2.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        isWifi = NetworkUtil.isWifiConnected()
        runCatching {
            manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                    update(capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                }

                // Losing the default network counts as leaving Wi-Fi.
                override fun onLost(network: Network) = update(false)
            })
            watching = true
        }.onFailure { Logger2.e(TAG, "registerDefaultNetworkCallback failed: $it") }
    }

    private fun update(wifi: Boolean) {
        // Capability callbacks that repeat the same value are dropped here, so listeners hear only
        // real flips.
        if (isWifi == wifi) return
        isWifi = wifi
        Logger2.i(TAG, "wifi changed: $wifi")
        listeners.forEach { it.onChange(wifi) }
    }
}
