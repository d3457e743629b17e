/*
 * Receives Mi push callbacks and feeds registration results back to MiPushManager. A successful
 * register command reports its first argument as the token, while a failed result code or any
 * exception is reported as an error. The notification and pass-through callbacks only log or do
 * nothing.
 */
package com.tencent.wetype.push.mi

import android.content.Context
import android.util.Log
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

class MiPushReceiver : PushMessageReceiver() {
    companion object {
        private const val TAG = "WxIme.MiPushReceiver"
    }

    override fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {
    }

    override fun onNotificationMessageClicked(context: Context, message: MiPushMessage) {
        Log.i(TAG, "onNotificationMessageClicked")
    }

    override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage) {

    }

    override fun onCommandResult(context: Context, commandMessage: MiPushCommandMessage) {
        Log.d(TAG, "onCommandResult: $commandMessage")

        // Wrapping the handling in runCatching turns any exception into a reported error, so it
        // does not escape the receiver callback.
        runCatching {
            commandMessage.let {
                val command = it.command
                val arguments = it.commandArguments
                // Only the first argument is used. A null or empty argument list yields an empty
                // string, which is still passed to reportToken on success.
                val cmdArgs = if (null != arguments && arguments.size > 0) arguments.get(0) else ""
                if ("register" == command) {
                    val resultCode = it.resultCode
                    // A result code of 0 counts as success. Any other code, such as 1, is reported
                    // as "onCommandResult error1", with no space before the number.
                    if (resultCode == 0L) {
                        MiPushManager.reportToken(cmdArgs)
                    } else {
                        val error = "onCommandResult error$resultCode"
                        MiPushManager.reportError(error)
                        Log.e(TAG, error)
                    }
                }
            }
        }.onFailure {
            val error = "onCommandResult error ${it.message}"
            MiPushManager.reportError(error)
            Log.e(TAG, error)
        }
    }

    override fun onReceiveRegisterResult(
        context: Context,
        commandMessage: MiPushCommandMessage
    ) {
    }

}
