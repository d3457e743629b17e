/*
 * Turns on Vivo push and reports its registration id when no token is stored or the stored one is
 * older than seven days. The work runs in a coroutine on the shared scope. The SDK is initialized
 * and push is turned on, and the state callback then queries the reg id. A successful query goes
 * to reportToken and a failed one to reportError.
 */
package com.tencent.wetype.push.vivo

import android.content.Context
import android.util.Log
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.listener.IPushQueryActionListener
import pushbase.BasePushChannel
import kotlinx.coroutines.launch

object VivoPushManager : BasePushChannel() {

    override fun applyRomPush(context: Context, oldPushToken: String, oldUpdateTime: Long) {
        scope.launch {
            runCatching {
                // The refresh check sits inside runCatching, so any exception thrown by the SDK
                // calls becomes a reported error.
                if (shouldRefreshToken(oldPushToken, oldUpdateTime)) {
                    val config = PushConfig.Builder()
                        .agreePrivacyStatement(true)
                        .build()
                    // Initialization comes before turnOnPush, which calls back with a state code
                    // that handleTurnOnState acts on.
                    PushClient.getInstance(context).initialize(config)
                    PushClient.getInstance(context).turnOnPush {
                        handleTurnOnState(context, it)
                    }
                }
            }.onFailure {
                val error = "applyRomPush error ${it.message}"
                reportError(error)
                Log.e("WxIme.VivoPushManager", error)
            }
        }
    }

    private fun shouldRefreshToken(oldPushToken: String, oldUpdateTime: Long): Boolean {
        // Seven days is 604,800,000 ms, so an update made eight days ago exceeds it and triggers a
        // refresh.
        return oldPushToken.isEmpty() || (System.currentTimeMillis() - oldUpdateTime) > 7 * 24 * 60 * 60 * 1000L //7 days
    }

    private fun handleTurnOnState(context: Context, state: Int) {
        Log.i("WxIme.VivoPushManager", "applyRomPush onStateChanged state = $state")
        // A non-zero state is only logged here, not sent to reportError.
        if (state == 0) {
            // 状态码为0时查询RegId，否则记录错误
            PushClient.getInstance(context).getRegId(object : IPushQueryActionListener {
                override fun onSuccess(regid: String) {
                    if (regid.isNullOrEmpty().not()) {
                        reportToken(regid)
                    }
                    Log.d("WxIme.VivoPushManager", "onSuccess getRegId: regid = $regid")
                }

                override fun onFail(state: Int) {
                    val error = "Error getRegId: state = $state"
                    reportError(error)
                    Log.e("WxIme.VivoPushManager", error)
                }
            })
        } else {
            Log.e("WxIme.VivoPushManager", "Error turnOnPush: state = $state")
        }
    }
}
