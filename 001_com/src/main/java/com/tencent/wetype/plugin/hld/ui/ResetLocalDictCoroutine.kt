/*
 * Shows a short toast telling the user to wait before further actions.
 */
package com.tencent.wetype.plugin.hld.ui

import com.tencent.wetype.plugin.hld.utils.showShortToast

class ResetLocalDictCoroutine {
    fun run() {
        showShortToast("已重置，3秒后进行其他操作")
    }
}
