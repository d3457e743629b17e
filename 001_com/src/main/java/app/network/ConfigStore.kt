package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.ParcelFileDescriptor

/**
 * Moves a socket the business gateway has just opened onto the cellular network and resolves its
 * host through that network's DNS, so the gateway connects to an address reachable over it.
 */
object ConfigStore {

    const val successCode = 0
    const val noCellularCode = -1
    const val bindFailCode = -2
    const val dnsFailCode = -3

    /** [ip] is empty unless [resultCode] is [successCode]. */
    class BindResult(val resultCode: Int, val ip: String = "")

    /** The cellular network that [put] asked for, while the system keeps it up. */
    @Volatile
    private var cellularNetwork: Network? = null

    /**
     * Asks the system, once at start, to keep the cellular network up beside Wi-Fi, so that a
     * socket can still be moved onto it.
     */
    fun put(context: Context) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        cm.requestNetwork(request, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                cellularNetwork = network
            }

            override fun onLost(network: Network) {
                if (cellularNetwork == network) cellularNetwork = null
            }
        })
    }

    fun bindSocketToCellular(fd: Int, host: String, context: Context): BindResult {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return BindResult(noCellularCode)
        val cellular = cellularNetwork ?: cm.allNetworks.firstOrNull {
            cm.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        } ?: return BindResult(noCellularCode)
        try {
            // fromFd duplicates the descriptor; binding the copy binds the socket itself, and
            // closing the copy leaves the gateway's descriptor open.
            ParcelFileDescriptor.fromFd(fd).use { cellular.bindSocket(it.fileDescriptor) }
        } catch (e: Exception) {
            return BindResult(bindFailCode)
        }
        val ip = try {
            cellular.getByName(host).hostAddress
        } catch (e: Exception) {
            null
        }
        return if (ip.isNullOrEmpty()) BindResult(dnsFailCode) else BindResult(successCode, ip)
    }
}
