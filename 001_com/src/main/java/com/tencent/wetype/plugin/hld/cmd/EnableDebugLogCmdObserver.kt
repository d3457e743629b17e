/*
 * Turns on verbose logging for a limited time in response to a remote command. Its JSON args carry
 * enableDebugLog "1" and an optional closeDelay in minutes. It records the close deadline, saves
 * the current level in prevLogLevel and switches Logger2 to level 1. It then schedules a restore
 * of the saved level after the delay and clears the command.
 */
package com.tencent.wetype.plugin.hld.cmd

import android.os.SystemClock
import app.log.Logger2
import app.thread.ThreadPoolManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.wetype.pb.WtRemoteCommend.Command
import com.tencent.wetype.pb.WtRemoteCommend.CommandType
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import java.util.HashMap

class EnableDebugLogCmdObserver : CommandHandler {
    companion object {
        private const val TAG = "EnableDebugLogCmdObserver"

        var prevLogLevel: Int = 2
            private set
    }

    override fun onCommandHandle(command: Command?, hasToast: Boolean) {
        val byteString = command?.args
        Logger2.info(TAG, "onCommandHandle byteString:${byteString?.size()}, hasToast:$hasToast")
        WxElroDex.showTipCoroutine(hasToast, "引擎开始执行")
        byteString ?: return
        // The args must be a flat string-to-string JSON object. Any value of enableDebugLog other
        // than "1" returns without clearing the command.
        val map = Gson().fromJson<HashMap<String, String>>(byteString.toStringUtf8(), object : TypeToken<HashMap<String, String>>() {}.type) ?: return
        if (map["enableDebugLog"] != "1") {
            return
        }
        // closeDelay is given in minutes and converted to milliseconds: "5" gives 5*60*1000 =
        // 300000. A missing or non-numeric value gives the 30-minute default of 1800000.
        val closeDelay = try {
            val closeDelayStr = map["closeDelay"]
            closeDelayStr?.toLong()?.times(60)?.times(1000L) ?: 30L * 60 * 1000
        } catch (e: NumberFormatException) {
            val delay = 30L * 60 * 1000
            Logger2.info(TAG, "onCommandHandle: ${e.message}")
            delay
        }
        // The deadline uses elapsedRealtime, so it is counted from boot and is unaffected by
        // wall-clock changes.
        ImeSettingUtil.setDebugLogCloseTime(SystemClock.elapsedRealtime() + closeDelay)
        prevLogLevel = Logger2.getLogLevel()
        Logger2.setLogLevel(1, true)
        Logger2.info(TAG, "onCommandHandle: set debug log")
        ThreadPoolManager.DEFAULT_EXECUTOR.postDelayed({
            Logger2.info(TAG, "onCommandHandle: restore prevLogLevel")
            Logger2.setLogLevel(prevLogLevel, true)
        }, closeDelay)
        RemoteCommandManager.clearCmd(cmdType = CommandType.enableDebugLog, hasToast, "打开debug日志级别")
    }
}
