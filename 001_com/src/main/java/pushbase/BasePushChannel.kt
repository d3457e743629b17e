package pushbase

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import pushcallback.PushTokenListener

/**
 * One vendor's push channel: it registers with the vendor SDK when the stored token is missing or
 * old, and hands the token it gets, or the failure, to the listener of the last refresh.
 */
abstract class BasePushChannel {

    @Volatile
    private var listener: PushTokenListener? = null

    /** Registration runs off the main thread; one failed job leaves the others running. */
    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    abstract fun applyRomPush(context: Context, oldPushToken: String, oldUpdateTime: Long)

    fun applyRomPush(context: Context, oldPushToken: String, oldUpdateTime: Long, listener: PushTokenListener) {
        this.listener = listener
        applyRomPush(context, oldPushToken, oldUpdateTime)
    }

    fun reportToken(token: String) {
        listener?.onRegisterSuccess(token)
    }

    fun reportError(message: String?) {
        listener?.onRegisterFailure(message)
    }
}
