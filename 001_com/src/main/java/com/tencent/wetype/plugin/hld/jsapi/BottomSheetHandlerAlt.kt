/*
 * Function-object wrapper around a callback: invoking it with an ErrorReason passes that reason,
 * unchanged, straight to the wrapped callback.
 */
package com.tencent.wetype.plugin.hld.jsapi

import com.tencent.wetype.plugin.hld.view.bottomsheet.ErrorReason

internal class BottomSheetHandlerAlt(
    private val handleCall: (ErrorReason) -> Unit
) : (ErrorReason) -> Unit {
    fun handleParams(params: ErrorReason) {
        handleCall(params)
    }

    override fun invoke(params: ErrorReason) {
        handleParams(params)
    }
}
