/*
 * Times a busy loop each time the keyboard window is shown, for a number of showings set remotely.
 * onCommandHandle parses the JSON args, stores the mode ("main" or "other") and the count ("num")
 * in fields, and clears the command. onWindowShown, received as an IME event listener, counts
 * showings down and launches runPerformanceCheck on the app scope. Both methods share mode and
 * remainingCount, so showings are only counted once a valid command has set them.
 */
package com.tencent.wetype.plugin.hld.cmd

import com.google.gson.Gson
import com.tencent.wetype.pb.WtRemoteCommend
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.utils.warnTag
import app.log.Logger2
import app.log.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.gson.reflect.TypeToken

class PerformanceCheckCmdObserver : EmptyImeEventListener(), CommandHandler, TagProvider {

    /**
     * Stays Invalid until a "main" or "other" command arrives. While it is Invalid, onWindowShown
     * does nothing.
     */
    private var mode: PerformanceCheckMode = PerformanceCheckMode.Invalid
    /**
     * Window showings still to count. It is parsed from "num" with 0 as the fallback, and a count
     * of 0 or less disables the check.
     */
    private var remainingCount = 0

    /**
     * Times three rounds of an empty 100,000,000-step loop with System.nanoTime and logs each
     * duration in nanoseconds, labelled with the mode.
     */
    private fun runPerformanceCheck(label: String) {
        /* check 一下在当前线程执行是否卡顿 */
        for (i in 0 until 3) {
            // addNum is remainingCount modulo 5 at that moment, e.g. 7 gives 2. It only appears in
            // the log line.
            val addNum = remainingCount % 5
            val beginTime = System.nanoTime()
            for (j in 0 until 100_000_000) {
            }
            val costTime = System.nanoTime() - beginTime
            warn("checkPerformance on $label, addNum:$addNum, diff time:$costTime")
        }
    }

    override fun onCommandHandle(cmd: WtRemoteCommend.Command?, hasToast: Boolean) {
        val byteString = cmd?.args
        Logger2.info(TAG, "onCommandHandle byteString:${byteString?.size()}, hasToast:$hasToast")

        WxElroDex.showTipCoroutine(hasToast, "\u524d\u53f0\u68c0\u67e5\u4efb\u52a1")

        byteString ?: return
        val g = Gson()
        val mapType = object : TypeToken<java.util.HashMap<String, String>>() {}.type
        val map = g.fromJson<java.util.HashMap<String, String>?>(byteString.toStringUtf8(), mapType) ?: return
        // Only "main" and "other" set state and clear the command. Any other or missing type is
        // just logged, and the command stays pending.
        when (map["type"]) {
            "main" -> {
                mode = PerformanceCheckMode.Main
                remainingCount = StringUtils.parseInt(map["num"], 0)
                RemoteCommandManager.clearCmd(WtRemoteCommend.CommandType.PerformanceCheck, hasToast, "\u540e\u53f0\u81ea\u6740")
            }

            "other" -> {
                mode = PerformanceCheckMode.Other
                remainingCount = StringUtils.parseInt(map["num"], 0)
                RemoteCommandManager.clearCmd(WtRemoteCommend.CommandType.PerformanceCheck, hasToast, "\u540e\u53f0\u81ea\u6740")
            }

            else -> {
                warnTag(TAG, "onCommandHandle cmd:${byteString.toStringUtf8()}")
            }
        }
    }

    override val TAG: String get() {
        return "WxIme.PerformanceCheckCmdObserver"
    }

    /**
     * Called on each keyboard window showing. The base handler runs first, then the countdown.
     */
    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        super.onWindowShown(onWindowShownParam)
        val currMode = mode
        if (remainingCount > 0 && currMode != PerformanceCheckMode.Invalid) {
            // The count drops before the check. With num=15, the first four showings only
            // decrement it (14, 13, 12, 11). From the fifth on, each showing runs a check until
            // the count reaches 0.
            remainingCount--
            if (remainingCount > 10) {
                /* 只在剩余的最后 10 次执行检查 */
                return
            }
            when (currMode) {
                // Main mode launches on the app scope without a dispatcher, so it uses that
                // scope's own context. Other mode forces Dispatchers.Default.
                PerformanceCheckMode.Main -> ViewScopes.getAppScope().launch {
                    runPerformanceCheck("main")
                }

                PerformanceCheckMode.Other -> ViewScopes.getAppScope().launch(Dispatchers.Default) {
                    runPerformanceCheck("other")
                }

                else -> {}
            }
        }
    }
}
