package com.tencent.wetype.plugin.hld.key

import app.log.Logger2

/**
 * The mode the keys work in: 1 is plain typing; the candidate bar moves it to 13 while a
 * clipboard item is offered, and other panels set their own (4 follows the text after the cursor,
 * 16 keeps the symbol association). The engine reads it through WxEngineMgr.refreshKeyMode.
 */
object KeyModeManager {
    private const val TAG = "WxIme.KeyModeManager"

    @Volatile
    private var currentMode = 1

    @JvmStatic
    fun mode(): Int = currentMode

    @JvmStatic
    fun setMode(mode: Int) {
        if (currentMode != mode) {
            Logger2.i(TAG, "setMode $currentMode -> $mode")
            currentMode = mode
        }
    }
}
