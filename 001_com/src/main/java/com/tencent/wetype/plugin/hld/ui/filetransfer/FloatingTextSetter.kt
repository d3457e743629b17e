/*
 * Function object that sets a debug overlay's floating text to a fixed label.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wetype.plugin.hld.debug.DebugOverlayView

internal object FloatingTextSetter : Function1<DebugOverlayView, Unit> {

    override fun invoke(overlay: DebugOverlayView) {
        overlay.setFloatingText("FT")
    }
}
