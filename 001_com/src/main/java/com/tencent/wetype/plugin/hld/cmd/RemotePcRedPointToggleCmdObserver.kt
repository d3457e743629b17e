/*
 * Applies a remote command that switches the PC download entry on or off. The command's args are
 * read as a UTF-8 JSON object of string pairs, and its "show" value sets both stored settings
 * before the command is cleared. A null payload returns early, and an exception is logged and
 * swallowed; in both cases the command is not cleared.
 */
package com.tencent.wetype.plugin.hld.cmd

import app.log.Logger2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.wetype.pb.WtRemoteCommend
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

/**
 * pc导流项红点开关
 */
class RemotePcRedPointToggleCmdObserver : CommandHandler {

    override fun onCommandHandle(cmd: WtRemoteCommend.Command?, hasToast: Boolean) {
        val byteString = cmd?.args
        Logger2.info(TAG, "onCommandHandle byteString:${byteString?.size()}, hasToast:$hasToast")
        try {
            if (byteString == null) return
            // A JSON null payload gives null here, so the method returns without changing settings
            // or clearing the command.
            val pcGuideMap: HashMap<String, String> = Gson().fromJson(byteString.toStringUtf8(), PcRedPointToggleMapType().type)
                ?: return
            // A missing "show" key or any value other than exactly "1", such as "true", hides the
            // entry.
            val show = pcGuideMap["show"] == "1"
            ImeSettingUtil.setShowPcDownloadEntry(show)
            ImeConfig.setFunctionEnableAllowPcSettingGuide(show)
            RemoteCommandManager.clearCmd(WtRemoteCommend.CommandType.ShowPCDownloadEntry, hasToast, "是否展示PC导流红点")
        } catch (e: Exception) {
            Logger2.error(TAG, "pc remote execute callback fail ${e.message}")
            return
        }
    }

    /**
     * Subclassing keeps the generic HashMap<String, String> type so that Gson can read it.
     */
    class PcRedPointToggleMapType : TypeToken<HashMap<String, String>>()
    companion object {
        private const val TAG = "WxIme.RemotePcRedPointToggleCmdObserver"
    }

}
