/*
 * Makes the Mi SDK call with the app id and key when no token is stored or the stored token is
 * over three days old. The call runs in a coroutine on the inherited scope, and any exception
 * message goes to reportError.
 */
package com.tencent.wetype.push.mi

import android.content.Context
import android.util.Log
import com.xiaomi.mipush.sdk.m_2
import pushbase.BasePushChannel
import kotlinx.coroutines.launch

object MiPushManager : BasePushChannel() {
    private val TAG = MiPushManager::class.java.simpleName

    override fun applyRomPush(context: Context, oldPushToken: String, oldUpdateTime: Long) {
        scope.launch {
            if (shouldRefreshToken(oldPushToken, oldUpdateTime)) {
                runCatching {
                    m_2.I(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY")
                }.onFailure {
                    val error = "applyRomPush(Mi) Failed: ${it.message}"
                    reportError(error)
                    Log.e(TAG, error)
                }
            }
        }
    }

    private fun shouldRefreshToken(oldPushToken: String, oldUpdateTime: Long): Boolean {
        // Three days is 259,200,000 ms, so an update made four days ago (345,600,000 ms) passes
        // the check and triggers a refresh.
        return oldPushToken.isEmpty() || (System.currentTimeMillis() - oldUpdateTime) > 3 * 24 * 60 * 60 * 1000L //3 days
    }
}
