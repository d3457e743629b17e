package com.tencent.wetype.plugin.hld.floating

import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper

/**
 * Full-screen handwriting has a portrait layout only (no Land file in KeyboardDataProvider), so it
 * is offered only while the keyboard has its normal size, not the large one of landscape or an
 * unfolded screen.
 */
object FullScreenHandWrite {
    fun isSupported(): Boolean = !KeyboardLayoutHelper.isFloating()
}
