/*
 * Follows the same flow as the Honor channel, using the HMS SDK. In the inherited coroutine scope,
 * it checks whether the stored token is empty or older than seven days. If so, it fetches a token
 * directly and reports a non-empty result through reportToken. Any Throwable goes to reportError.
 */
package com.tencent.wetype.push.huawei

import android.content.Context
import android.util.Log
import com.huawei.hms.aaid.HmsInstanceId
import pushbase.BasePushChannel
import kotlinx.coroutines.launch

object HWPushManager : BasePushChannel() {

    private val TAG = HWPushManager::class.java.simpleName

    override fun applyRomPush(context: Context, oldPushToken: String, oldUpdateTime: Long) {
        scope.launch {
            try {
                if (isTokenExpired(oldPushToken, oldUpdateTime)) {
                    // The token comes back as the return value, with no callback, so the null or
                    // empty check below can run immediately inside the coroutine.
                    val token = HmsInstanceId.getInstance(context).getToken("HMS_APP_ID_PLACEHOLDER","HCM")
                    Log.d(TAG, "applyRomPush hw $token")

                    if (!token.isNullOrEmpty()) {
                        reportToken(token)
                    }

                }
            } catch (e: Throwable) {
                reportError(e.message)
                Log.e(TAG,"applyRomPush ${e.message}")
            }

        }
    }

    private fun isTokenExpired(oldPushToken: String, oldUpdateTime: Long): Boolean {
        //超过7天，重新申请
        val diff = 1000 * 60 * 60 * 24 * 7L
        return oldPushToken.isEmpty() || (System.currentTimeMillis() - oldUpdateTime) > diff
    }



}
