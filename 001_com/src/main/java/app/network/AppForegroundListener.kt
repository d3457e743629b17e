package app.network

import network.WifiChangeListener

/**
 * A listener of [AppLifecycleRegistry]: told when the device moves onto or off Wi-Fi.
 */
interface AppForegroundListener : WifiChangeListener
