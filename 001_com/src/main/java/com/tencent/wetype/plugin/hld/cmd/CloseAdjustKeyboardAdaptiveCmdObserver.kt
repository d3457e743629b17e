/*
 * Handles a remote command that sets two adaptive keyboard levels in ImeConfig from the JSON in
 * its arguments. The args bytes are read as UTF-8 JSON into a string map whose "open" entry picks
 * the level. The command is cleared through RemoteCommandManager once the map is read. Null args,
 * a disabled app context or a null map end the call without clearing, and any exception is logged.
 */
package com.tencent.wetype.plugin.hld.cmd

import app.log.AppContext2
import app.log.Logger2
import com.google.gson.Gson
import com.tencent.wetype.pb.WtRemoteCommend
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.google.gson.reflect.TypeToken

class CloseAdjustKeyboardAdaptiveCmdObserver : CommandHandler {
    /**
     * Subclassing TypeToken keeps the HashMap<String, String> type, so Gson builds a typed map.
     */
    private class MapTypeToken : TypeToken<HashMap<String, String>>()

    override fun onCommandHandle(cmd: WtRemoteCommend.Command?, hasToast: Boolean) {
        Logger2.info("WxIme.CloseAdjustKeyboardAdaptiveCmdObserver", "onCommandHandle byteString:${cmd?.args?.size()}, hasToast:$hasToast")
        cmd?.args?.let { bytes ->
            try {
                if (!AppContext2.isEnabled()) {
                    return
                }

                val map: HashMap<String, String>? = Gson().fromJson(bytes.toStringUtf8(), MapTypeToken().type)
                if (map == null) {
                    return
                }
                // value need 0, 1, 2
                val openArg = map["open"]
                // 0 turns both levels off, 1 turns on only the first, and 2 turns on both; any
                // other or missing value changes neither, but the command is still cleared.
                when (openArg) {
                    "0" -> {
                        ImeConfig.setAdaptiveLevelOne(false)
                        ImeConfig.setAdaptiveLevelTwo(false)
                    }

                    "1" -> {
                        ImeConfig.setAdaptiveLevelOne(true)
                        ImeConfig.setAdaptiveLevelTwo(false)
                    }

                    "2" -> {
                        ImeConfig.setAdaptiveLevelOne(true)
                        ImeConfig.setAdaptiveLevelTwo(true)
                    }
                }
                RemoteCommandManager.clearCmd(WtRemoteCommend.CommandType.CloseAdjustKeyboardAdaptive, hasToast, " 打印存储信息结束")
                Logger2.info("WxIme.CloseAdjustKeyboardAdaptiveCmdObserver", "onCommandHandle openArg:$openArg")
            } catch (e: Exception) {
                Logger2.error("WxIme.CloseAdjustKeyboardAdaptiveCmdObserver", "onCommandHandle callback fail ${e.message}")
            }
        }
    }
}
