package app.service

import android.app.Service
import app.log.Logger2
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The services the app hands to outside SDKs before they start, such as the one the hot-fix SDK
 * sends its patch results to. Registering a class twice keeps one entry.
 */
object ServiceRegistry {
    private const val TAG = "WxIme.ServiceRegistry"
    private val services = CopyOnWriteArraySet<Class<out Service>>()

    fun register(service: Class<out Service>) {
        if (services.add(service)) Logger2.i(TAG, "register ${service.name}")
    }
}
