/*
 * Vibrates the input container unless this is an end event with long-press enabled.
 */
package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

internal fun vibrateForTipsCoroutine(isEnd: Boolean, isLongPress: Boolean) {
    if (!isEnd || !isLongPress) {
        val view = ImeKeyboardSwitch.inputContainerOrEmpty()
        ImeSettingUtil.vibrate(view)
    }
}
