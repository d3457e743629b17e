package com.tencent.wetype.plugin.hld.cmd

import com.google.gson.Gson
import com.google.protobuf.ByteString
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.pb.WtRemoteCommend
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import app.log.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reflect.TypeHolder

class PrintStorageInfoCmdObserver : CommandHandler {

    companion object {
        private const val TAG = "WxIme.PrintStorageInfoCmdObserver"
    }

    override fun onCommandHandle(cmd: WtRemoteCommend.Command?, hasToast: Boolean) {
        val byteString: ByteString? = cmd?.args
        Logger2.info(TAG, "onCommandHandle byteString:${byteString?.size()}, hasToast:$hasToast")
        // Null args return before any parsing, tip or clearing.
        byteString ?: return

        // Parse errors and exceptions thrown while launching are caught and logged. Failures
        // inside the launched coroutine are not caught here.
        try {
            val g = Gson()
            val mapType = object : TypeHolder<HashMap<String, String>>() {}.getType()
            val map = g.fromJson<java.util.HashMap<String, String>?>(byteString.toStringUtf8(), mapType) ?: return

            val print = map["print"] == "1"
            Logger2.info(TAG, "print: $print")

            if (print) {
                // The command is cleared before the print runs, so clearing never waits for it.
                RemoteCommandManager.clearCmd(WtRemoteCommend.CommandType.PrintStorageInfo, hasToast, " \u6253\u5370\u5b58\u50a8\u4fe1\u606f\u7ed3\u675f")

                ViewScopes.getAppScope().launch(Dispatchers.Default) {
                    // Elapsed time around printStorageInfo is measured with ServerClock and only
                    // logged.
                    val preTs = ServerClock.currentTime()
                    printStorageInfo()
                    val diff = ServerClock.elapsedSince(preTs)
                    Logger2.info(TAG, "printStorageInfo diffTime:$diff")
                }
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "rank remote execute callback fail " + e.message)
        }
    }
}
