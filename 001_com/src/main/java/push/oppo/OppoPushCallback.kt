/*
 * Receives HeytapPushManager results. A successful registration hands its ID to
 * OppoPushManager.reportToken, while a failed one goes to reportError and the log. Unregistration
 * is only logged, and status, push-time and notification callbacks are ignored.
 */
package push.oppo

import android.util.Log
import com.heytap.msp.push.callback.ICallBackResultService

class OppoPushCallback : ICallBackResultService {
    companion object {
        private const val LOG_TAG = "WxIme.OPushAdapter"
    }

    override fun onRegister(code: Int, registerId: String) {
        // Code 0 means success, and any other code is a failure whose message includes the code
        // and the ID.
        if (code == 0) {
            Log.d(LOG_TAG, "Oppo Rom Push Register Success: registerId = $registerId")
            OppoPushManager.reportToken(registerId)
        } else {
            "Error register Oppo Push Failed, result = $code, s = $registerId".let {
                OppoPushManager.reportError(it)
                Log.e(LOG_TAG, it)
            }
        }

    }

    override fun onUnRegister(code: Int) {
        if (code == 0) {
            Log.e(LOG_TAG, "unRegister Oppo Push Success!")
        } else {
            Log.e(LOG_TAG, "unRegister Oppo Push Failed: code = $code")
        }
    }

    override fun onGetPushStatus(code: Int, status: Int) {}

    override fun onSetPushTime(code: Int, data: String) {}

    override fun onGetNotificationStatus(code: Int, status: Int) {}

    override fun onError(code: Int, msg: String) {
        // Errors here are only logged and are not passed to reportError.
        Log.e(LOG_TAG, "register Oppo Push onError: code = $code msg = $msg")
    }
}
