package com.tencent.wetype.plugin.hld.model

import app.log.AppContext2
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper

/** What the keyboard layouts are inflated for, so a view inflated ahead of time is only reused when it still fits. */
object ImeUiUtil {
    /**
     * The screen a layout was inflated on: orientation, density and dark mode, and whether the
     * wide-screen (pad) arrays are used.
     */
    data class LayoutConfig(val orientation: Int, val densityDpi: Int, val darkMode: Boolean, val arrayCompat: Boolean) {
        fun isArrayCompat(): Boolean = arrayCompat
    }

    fun layoutConfig(): LayoutConfig {
        val configuration = AppContext2.getResources().configuration
        return LayoutConfig(
            configuration.orientation,
            configuration.densityDpi,
            KeyboardLayoutHelper.isDarkMode(),
            KeyboardLayoutHelper.isWideScreen()
        )
    }
}
