/*
 * Updates clipboard UI once clipboard content is closed. For the latest item it may record a
 * temporary toolbar icon for text or an image, with its reason and unique id. It then cleans
 * expired files, refreshes the candidate view while input is active, and finally forces a
 * surrounding-text update. Temp icon state is always reset before new icon values are stored.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.warn

suspend fun ImeClipBoardManager.closeClipContentCollector(addTempIconForToolbar: Boolean, reason: String, decideByUniqueIdFoText: Boolean) {
    // Without items the method returns here, so the surrounding-text update at the end is skipped
    // as well.
    if (!hasClipboardItems()) {
        return
    }

    val item = latestClipboardItem

    if (item != null) {
        // Temp icons are only recorded when the caller asks for one and the clipboard setting is
        // on; item types other than 0 and 1 add nothing.
        if (addTempIconForToolbar && ImeSettingUtil.isClipboardEnabled()) {
            when (item.type.toInt()) {
                0 -> { // text
                    // With several items the icon is tied to no single item, so unique id 0 is
                    // stored, and only when the clipboard tool (4) is not on the toolbar already.
                    if (hasMultipleClipboardItems()) {
                        resetTempIcons()
                        if (!ToolbarMgr.isValueInList(value = 4)) {
                            setTempTextIconTimestamp(true)
                            setTempIconReason(reason)
                            setTempIconUniqueId(0)
                        }
                    } else {
                        // With decideByUniqueIdFoText set, a single text item that is already
                        // shown as the temp icon is not shown again.
                        if (decideByUniqueIdFoText && getTempIconUniqueId() == item.id) {
                            warn("closeClipContent is text, isShowingTempIconUniqueId equal, not show temp icon")
                        } else {
                            resetTempIcons()
                            setTempTextIconTimestamp(true)
                            setTempIconUniqueId(item.id)
                            setTempIconReason(reason)
                        }
                    }
                }
                1 -> { // image
                    // Unlike text, images skip whenever the stored unique id matches, with no flag
                    // check.
                    if (getTempIconUniqueId() == item.id) {
                        warn("closeClipContent is image, not show temp icon")
                    } else {
                        resetTempIcons()
                        setTempImageIconTimestamp(true)
                        setTempIconUniqueId(item.id)
                        setTempIconReason(reason)
                    }
                }
            }
        }
        cleanupExpiredFiles()

        val imeController = WxHldService.callbackProxy
        if (imeController != null && imeController.isInputActive()) {
            ImeKeyboardSwitch.getCandidateView()?.refreshCandidateView()
        }
    }
    // Runs whenever items exist, even if latestClipboardItem is null.
    WxHldService.callbackProxy?.updateAroundText(isSend = false, forceRefresh = true, fromInputMethodSession = false)
}
