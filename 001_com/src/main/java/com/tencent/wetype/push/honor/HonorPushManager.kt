/*
 * Requests a push token from the Honor push SDK on a coroutine launched in the inherited scope.
 * The request happens only when the stored token is empty or older than seven days. The SDK is
 * initialised with the application context and then asked for the token. The answer arrives
 * through a callback: a non-empty token goes to reportToken, and a failure code goes to
 * reportError. Exceptions thrown during init or the request call are caught and also passed to
 * reportError.
 */
package com.tencent.wetype.push.honor

import android.content.Context
import android.util.Log
import com.hihonor.push.sdk.HonorPushCallback
import com.hihonor.push.sdk.HonorPushClient
import pushbase.BasePushChannel
import kotlinx.coroutines.launch

object HonorPushManager : BasePushChannel() {

    override fun applyRomPush(context: Context, oldPushToken: String, oldUpdateTime: Long) {
        scope.launch {
            try {
                if (isTokenExpired(oldPushToken, oldUpdateTime)) {
                    HonorPushClient.getInstance().init(context.applicationContext, false)
                    // Both calls use the same singleton client, and init comes before the token
                    // request.
                    HonorPushClient.getInstance().getPushToken(object : HonorPushCallback<String> {
                        override fun onSuccess(token: String?) {
                            Log.d("WxIme.HonorPushManager", "applyRomPush honor token: $token")

                            // A null or empty token is logged but never reported.
                            if (!token.isNullOrEmpty()) {
                                reportToken(token)
                            }
                        }

                        override fun onFailure(errorCode: Int, errorString: String?) {
                            val msg = "getPushToken failed code=$errorCode error=$errorString"
                            reportError(msg)
                            Log.e(
                                "WxIme.HonorPushManager", msg)
                        }
                    })
                }
            } catch (e: Throwable) {
                reportError(e.message)
                Log.e("WxIme.HonorPushManager", "applyRomPush ${e.message}")
            }
        }
    }

    private fun isTokenExpired(oldPushToken: String, oldUpdateTime: Long): Boolean {
        //超过7天，重新申请
        val diff = 1000 * 60 * 60 * 24 * 7L
        // An empty token always counts as expired. An oldUpdateTime in the future gives a negative
        // difference, so the token counts as fresh.
        return oldPushToken.isEmpty() || (System.currentTimeMillis() - oldUpdateTime) > diff
    }
}
