/*
 * Push channel that registers with HeytapPushManager only when the stored token is missing or
 * stale. Results arrive through one shared OppoPushCallback, and any exception from init or
 * register is caught, logged and reported through reportError.
 */
package push.oppo

import android.content.Context
import android.util.Log
import com.heytap.msp.push.HeytapPushManager
import pushbase.BasePushChannel

private const val LOG_TAG = "WxIme.OPushManager"

object OppoPushManager : BasePushChannel() {
    @Volatile
    private var initialized = false
    /**
     * Created on first use and then reused, so repeated registrations share one callback.
     */
    private val callback by lazy { OppoPushCallback() }
    override fun applyRomPush(context: Context, oldPushToken: String, timestamp: Long) {
        if (isTokenExpired(oldPushToken, timestamp)) {
            runCatching {
                HeytapPushManager.init(context, true)
                initialized = true
                HeytapPushManager.register(
                    context,
                    "YOUR_OPPO_APP_KEY",
                    "YOUR_OPPO_APP_SECRET",
                    callback
                )
            }.onFailure {
                "applyRomPush(OPPO) Failed: ${it.message}".let {
                    reportError(it)
                    Log.e(LOG_TAG, it)
                }
            }

        }
    }

    // A token is renewed when missing or older than 14 days
    private fun isTokenExpired(oldPushToken: String, timestamp: Long): Boolean {
        // For example, a timestamp 15 days old gives 1296000000 ms, which is above the limit, so
        // registration runs again.
        return oldPushToken.isEmpty() || System.currentTimeMillis() - timestamp > 1209600000L
    }
}
