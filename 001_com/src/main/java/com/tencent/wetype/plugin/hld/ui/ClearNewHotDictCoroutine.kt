/*
 * Shows a short toast confirming the clear; it does no clearing itself.
 */
package com.tencent.wetype.plugin.hld.ui

import com.tencent.wetype.plugin.hld.utils.showShortToast

class ClearNewHotDictCoroutine {
    fun run() {
        showShortToast("已清空")
    }
}
