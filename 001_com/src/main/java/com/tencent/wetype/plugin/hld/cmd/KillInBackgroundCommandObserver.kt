/*
 * Handles a remote command that restarts the keyboard in the background. It shows a tip if asked
 * and reads the command's args as a UTF-8 JSON object of string pairs. Only when the "kill" entry
 * is "1" does it restart the keyboard hidden and then ask RemoteCommandManager to clear the
 * command on the server.
 */
package com.tencent.wetype.plugin.hld.cmd

import app.log.Logger2
import com.google.gson.Gson
import com.tencent.wetype.pb.WtRemoteCommend
import com.tencent.wetype.pb.WtRemoteCommend.CommandType
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.warnTag

class KillInBackgroundCommandObserver : CommandHandler {
    override fun onCommandHandle(command: WtRemoteCommend.Command?, hasToast: Boolean) {
        val byteString = command?.args
        Logger2.info(TAG, "onCommandHandle byteString:${byteString?.size()}, hasToast:$hasToast")
        WxElroDex.showTipCoroutine(hasToast, "后台自杀收到命令")
        if (byteString == null) return
        // 类型绑定，把json串转为类
        val map = Gson().fromJson<HashMap<String, String>?>(
            byteString.toStringUtf8(),
            KillCommandTypeToken().type
        )
        if (map == null) return
        // A missing key or any value other than the string "1" is only logged as a warning, and
        // the command is not cleared.
        if (map["kill"] != "1") {
            warnTag(TAG, "onCommandHandle cmd:${byteString.toStringUtf8()}")
            return
        }
        // The restart is requested first and the clear second, so the server is told the command
        // was handled only after the restart has been asked for.
        WxHldService.restartKbInHide(true, afterRestart = RestartInputMethodAction)
        RemoteCommandManager.clearCmd(CommandType.KillInBackground, hasToast, "后台自杀")
    }

    companion object {
        const val TAG = "WxIme.KillInBackgroundCmdObserver"
    }

    class KillCommandTypeToken : com.google.gson.reflect.TypeToken<HashMap<String, String>>()

    /**
     * Passed as the afterRestart action; it only writes a log line.
     */
    object RestartInputMethodAction : () -> Unit {
        override fun invoke() {
            Logger2.info(TAG, "trigger restart inputmethod for cmd")
        }
    }
}
