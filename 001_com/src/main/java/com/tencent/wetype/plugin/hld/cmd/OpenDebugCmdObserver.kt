/*
 * Handles the remote open-debug command. After showing a receipt tip, it parses the args as a JSON
 * string map, and only when "enableDebug" is "1" it turns on the ime_debug_enter_show setting and
 * clears the pending command.
 */
package com.tencent.wetype.plugin.hld.cmd

import com.google.gson.Gson
import com.tencent.wetype.pb.WtRemoteCommend
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import app.log.Logger2
import com.google.gson.reflect.TypeToken

class OpenDebugCmdObserver : CommandHandler {

    companion object {
        private const val TAG = "OpenDebugCmdObserver"
    }

    override fun onCommandHandle(cmd: WtRemoteCommend.Command?, hasToast: Boolean) {
        val byteString = cmd?.args
        Logger2.info(TAG, "onCommandHandle byteString:${byteString?.size()}, hasToast:$hasToast")

        WxElroDex.showTipCoroutine(hasToast, "\u6253\u5f00debug\u5165\u53e3\u547d\u4ee4\u6536\u5230")

        // Null args, or JSON that parses to null, end the handling after the tip and leave the
        // command pending.
        byteString ?: return
        val g = Gson()
        val mapType = object : TypeToken<java.util.HashMap<String, String>>() {}.type
        val map = g.fromJson<java.util.HashMap<String, String>?>(byteString.toStringUtf8(), mapType) ?: return
        // For example, {"enableDebug":"0"} or a map without that key returns here without changing
        // the setting.
        if (map["enableDebug"] != "1") {
            return
        }

        ImeSettingUtil.setBooleanSetting("ime_debug_enter_show", true)

        RemoteCommandManager.clearCmd(WtRemoteCommend.CommandType.OpenDebug, hasToast, "\u6253\u5f00debug\u5165\u53e3")
    }
}
