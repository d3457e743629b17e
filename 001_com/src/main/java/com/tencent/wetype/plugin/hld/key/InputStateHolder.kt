package com.tencent.wetype.plugin.hld.key

import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.resources.WxHldService

/** The input's state that the panels read: the candidate bar's type and the field's whole text. */
object InputStateHolder {
    /** The candidate bar's type (ImeKeyboardSwitch.candidateType; 14 while it offers an SMS code). */
    fun getSceneType(): Int = ImeKeyboardSwitch.candidateType()

    /** The field's whole text around the cursor, as the running service reads it; null without one. */
    fun getFullText(): ImeAroundText? = WxHldService.callbackProxy?.getFullAroundText()
}
