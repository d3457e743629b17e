package com.tencent.wetype.plugin.hld.model

/**
 * In key mode 4 the candidates follow the text after the cursor: a change of that text asks the
 * engine for new candidates.
 */
object AfterTextWatcher {
    @Volatile
    private var lastAfterText = ""

    @JvmStatic
    fun onAfterText(afterText: String) {
        if (afterText != lastAfterText) {
            lastAfterText = afterText
            WxEngineMgr.refreshCandidates(false)
        }
    }
}
