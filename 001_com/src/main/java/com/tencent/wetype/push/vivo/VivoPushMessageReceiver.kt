/*
 * Receives Vivo push callbacks. A notification click is only logged, and a non-empty registration
 * id is passed to VivoPushManager.reportToken, alongside the reg id query made in VivoPushManager.
 */
package com.tencent.wetype.push.vivo

import android.content.Context
import android.util.Log
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver

class VivoPushMessageReceiver : OpenClientPushMessageReceiver() {
    companion object {
        private const val TAG = "VivoPushMessageReceiver"
    }

    override fun onNotificationMessageClicked(
        context: Context,
        message: UPSNotificationMessage
    ) {
        Log.i(TAG, "onNotificationMessageClicked")
    }

    override fun onReceiveRegId(context: Context, regId: String) {
        Log.e(TAG, "vivo onReceiveRegId: $regId")
        if (regId.isNotEmpty()) {
            VivoPushManager.reportToken(regId)
        }
    }
}
