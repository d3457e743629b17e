/*
 * Tops up the user's custom phrases toward 1000. It reads the hot word count and stops with a
 * toast at 1000 or more; otherwise it adds numbered phrases, with toasts on the main dispatcher
 * before and after.
 */
package com.tencent.wetype.plugin.hld.ui

import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun createThousandPhrasesLoop() {

    val count = WxEngineMgr.getUserHotWord().size
    if (count >= 1000) {
        withContext(Dispatchers.Main) { limitReachedToastCoroutine() }
        return
    }

    withContext(Dispatchers.Main) { createStartToastCoroutine() }

    // Fill up the custom phrases until there are 1000 in total.
    for (i in count + 1..1000) {
        // With a count of 997, i runs from 998 to 1000, which adds three phrases whose text ends
        // in those numbers.
        WxEngineMgr.addCustomPhrase("", "", "自动添加常用语, 行号：$i")
    }

    withContext(Dispatchers.Main) { createThousandPhrasesToast() }
}
