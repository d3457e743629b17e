package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService

/** Listens to the keyboard's editor events once registered, as the other click reporters do. */
object ImeClickChineseToEnglishReporter : EmptyImeEventListener() {
    fun registerListener() {
        WxHldService.addActionCallback(this)
    }
}
