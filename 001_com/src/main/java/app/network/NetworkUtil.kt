/*
 * Reads the device's network state through the connectivity and wifi services of the app context
 * and derives a client IPv4 string from it. Callers get a coarse type code from getNetworkType,
 * where 0 means wifi, 9 means any other active type and -1 means the type could not be read.
 * getClientIp chooses its source from the state: loopback when offline, the wifi connection
 * address on wifi, and otherwise the first non-loopback IPv4 from the interface list. Exceptions
 * in the address lookups become null instead of propagating.
 */
package app.network

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import app.log.AppContext2
import com.tencent.wetype.plugin.hld.utils.warnTag
import java.net.Inet4Address
import java.net.NetworkInterface

object NetworkUtil {

  private const val TAG = "WxIme.NetworkUtil"

  private const val NETTYPE_WIFI = 0x00
  private const val NETTYPE_UNKNOWN = 0x09

  /**
   * True only when getNetworkType returns 0, so a missing permission (-1) or a non-wifi network
   * reads as false.
   */
  fun isWifiConnected(): Boolean {
    val context = AppContext2.getContext()
    return isWifiType(getNetworkType(context))
  }

  fun isWifiType(netType: Int): Boolean {
    return netType == NETTYPE_WIFI
  }

  private fun getWifiIp(): String? {
    // Any failure, such as the service cast or connection info access throwing, yields null.
    return runCatching {
      val context = AppContext2.getContext()
      val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
      val info = wifiManager.getConnectionInfo()
      val ipv4Address = formatIpv4(info.getIpAddress())
      ipv4Address
    }.getOrNull()
  }

  // The lowest byte of the int holds the first octet of the address
  private fun formatIpv4(ip: Int): String {
    // For example, 0x0100A8C0 gives 192.168.0.1.
    return "${(ip and 0xff)}.${(ip shr 8 and 0xff)}.${(ip shr 16 and 0xff)}.${(ip shr 24 and 0xff)}"
  }

  /**
   * Scans interfaces in enumeration order and returns the first IPv4 address that is not loopback;
   * returns null when none is found or the scan throws.
   */
  private fun findIpv4Address(): String? {
    runCatching {
      val wifiNetworkInterfaces = NetworkInterface.getNetworkInterfaces()
      while (wifiNetworkInterfaces.hasMoreElements()) {
        val netInterface = wifiNetworkInterfaces.nextElement()
        val addrs = netInterface.getInetAddresses()
        while (addrs.hasMoreElements()) {
          val inetAddress = addrs.nextElement()
          if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
            // runCatching is inline, so this returns straight from findIpv4Address.
            return inetAddress.getHostAddress()
          }
        }
      }
    }.getOrNull()
    return null
  }

  fun getClientIp(): String? {
    return runCatching {
      val isNetworkAvailable = isNetworkAvailable()
      if (!isNetworkAvailable) warnTag(TAG, "getClientIp is not network available")

      // Offline reports loopback rather than null; the warning above has already been logged.
      val hasNetwork = if (!isNetworkAvailable) {
        "127.0.0.1"
      } else {
        val isWifiConnectedValue = isWifiConnected()
        if (isWifiConnectedValue) {
          getWifiIp()
        } else {
          findIpv4Address()
        }
      }
      hasNetwork
    }.getOrNull().also {
      // Logs the outcome, null included.
      warnTag(TAG, "getClientIp ip: $it")
    }
  }

  /**
   * Returns -1 when the type cannot be read.
   */
  @Suppress("DEPRECATION")
  fun getNetworkType(context: Context): Int {
    val netType: Int
    val networkInfo: NetworkInfo?

    val result = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE")
    if (result != PackageManager.PERMISSION_GRANTED) {
      return -1
    }

    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
      ?: return -1

    // No active network also reads as -1.
    networkInfo = manager.activeNetworkInfo ?: return -1
    netType = toNetworkType(networkInfo)
    return netType
  }

  private fun toNetworkType(networkInfo: NetworkInfo): Int {
    return when {
      // Only TYPE_WIFI maps to 0; mobile, ethernet and the rest all become 9.
      networkInfo.type == ConnectivityManager.TYPE_WIFI -> {
        NETTYPE_WIFI
      }

      else -> {
        NETTYPE_UNKNOWN
      }
    }
  }

  /**
   * Same checks as isNetworkAvailable except when the active network has no capabilities, where
   * this one falls back instead of returning false.
   */
  @SuppressLint("MissingPermission")
  fun hasInternetCapability(): Boolean {
    val context = AppContext2.getContext()
    val permission = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    if (permission != PackageManager.PERMISSION_GRANTED) {
      return false
    }

    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false

    // With no active network, the legacy connected-or-connecting flag decides.
    val network = manager.activeNetwork
    if (network == null) {
      @Suppress("DEPRECATION")
      val activeInfo = manager.activeNetworkInfo
      return activeInfo?.isConnectedOrConnecting == true
    }

    val capabilities = manager.getNetworkCapabilities(network)
    if (capabilities == null) {
      // Without capabilities of the active network, any network with internet access counts
      @Suppress("DEPRECATION")
      val activeInfo = manager.activeNetworkInfo
      return activeInfo?.isConnectedOrConnecting == true || manager.allNetworks.any {
        manager.getNetworkCapabilities(it)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
      }
    }
    if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
      return true
    }
    // Internet capability alone is enough, validated or not.
    if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
      return true
    }

    // Legacy state is the last resort when neither capability is present.
    @Suppress("DEPRECATION")
    val activeInfo = manager.activeNetworkInfo
    return activeInfo?.isConnectedOrConnecting == true
  }

  @SuppressLint("MissingPermission")
  fun isNetworkAvailable(): Boolean {
    val context = AppContext2.getContext()
    val permission = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE")
    if (permission != PackageManager.PERMISSION_GRANTED) {
      return false
    }

    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false

    val network = manager.activeNetwork
    if (network == null) {
      @Suppress("DEPRECATION")
      val activeInfo = manager.activeNetworkInfo
      return activeInfo?.isConnectedOrConnecting == true
    }

    // Missing capabilities count as unavailable here.
    val capabilities = manager.getNetworkCapabilities(network) ?: return false

    if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
      return true
    }
    if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
      return true
    }

    @Suppress("DEPRECATION")
    val activeInfo = manager.activeNetworkInfo
    return activeInfo?.isConnectedOrConnecting == true
  }
}
