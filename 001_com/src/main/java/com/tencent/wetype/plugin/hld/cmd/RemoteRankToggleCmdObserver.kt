/*
 * Applies a remote command that enables or disables the rank market prompt. It parses the
 * command's UTF-8 JSON args into a string map and takes "show" equal to "1" as the flag. It stores
 * the flag, resets the exposure record and then clears the command; a parse or storage exception
 * is logged and leaves the command uncleared.
 */
package com.tencent.wetype.plugin.hld.cmd

import app.log.Logger2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.wetype.pb.WtRemoteCommend
import com.tencent.wetype.plugin.hld.utils.ImeConfig

class RemoteRankToggleCmdObserver: CommandHandler {
    override fun onCommandHandle(cmd: WtRemoteCommend.Command?, hasToast: Boolean) {
        val byteString = cmd?.args
        Logger2.info(TAG, "onCommandHandle byteString:${byteString?.size()}, hasToast:$hasToast")
        try {
            if (byteString == null) return
            val rankMap: HashMap<String, String> = Gson().fromJson(byteString.toStringUtf8(), RankToggleMapType().type)
                ?: return
            val show = rankMap["show"] == "1"
            ImeConfig.setFunctionEnableAllowRankMarket(show)
            // The exposure record is reset to 0 on every applied toggle, whether show is true or
            // false.
            ImeConfig.recordRankMarketExposure(0)
            RemoteCommandManager.clearCmd(WtRemoteCommend.CommandType.ShowScoringEntry, hasToast, "是否展示评分弹窗")
        } catch (e: Exception) {
            Logger2.error(TAG, "rank remote execute callback fail ${e.message}")
            return
        }
    }

    /**
     * Keeps the generic map type so that Gson can read it.
     */
    class RankToggleMapType : TypeToken<HashMap<String, String>>()

    companion object {
        private const val TAG = "WxIme.RemoteRankToggleCmdObserver"
    }
}
