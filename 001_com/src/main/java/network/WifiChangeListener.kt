package network

/**
 * Told when the device moves onto or off Wi-Fi.
 */
fun interface WifiChangeListener {
    fun onChange(isWifiConnected: Boolean)
}
