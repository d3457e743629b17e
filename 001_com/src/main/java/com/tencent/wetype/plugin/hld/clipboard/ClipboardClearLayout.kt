/*
 * Holds the confirmation panel shown before every clipboard record is wiped. The panel is a single
 * ClipboardConfirmView. Its callback gives click feedback and, only on confirm, clears the records
 * and reports which page is left. It then always reloads the current keyboard, so confirm and
 * cancel both leave this panel. layoutClearButton sizes the view to the clipboard content area and
 * can be called again when those sizes change.
 */
package com.tencent.wetype.plugin.hld.clipboard

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.settings.roundScaledSize
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.constrainToParent
import com.tencent.wetype.plugin.hld.utils.performClickFeedback
import keyboard.layout.AppConfig
import app.beltalio.ClipboardAction
import app.beltalio.ClipboardScene

/**
 * Shown when clearing all clipboard records.
 * Shows tip text and a confirm button. Confirm clears the records; either result reloads the keyboard.
 */
class ClipboardClearLayout(context: Context) : ConstraintLayout(context), TagProvider {

    private val clearButton: ClipboardConfirmView =
        ClipboardConfirmView(context, "剪贴板的所有内容将被清空", "清 空").apply {
            id = View.generateViewId()
            // The reported scene is chosen after clearAllRecord runs. The empty-page scene is used
            // when nothing is left, and the content-page scene when records remain after the
            // clear.
            confirmResultCallback = { isConfirm ->
                // 根据二次确认的点击结果，来执行不同的逻辑
                this.performClickFeedback()
                if (isConfirm) {
                    ImeClipboardMgr.clearAllRecord()
                    ImeLogReporter.reportClipboardAction(
                        if (ImeClipboardMgr.isClipboardIfEmpty()) ClipboardScene.clipboard_scene_clipboard_null_page else ClipboardScene.clipboard_scene_clipboard_content_page,
                        ClipboardAction.clipboard_action_click_confirm_clear
                    )
                }
                ImeKeyboardSwitch.reloadCurrentKeyboard(true)
            }
        }

    init {
        // The match-parent width and wrap-content height are only placeholders, because
        // layoutClearButton overwrites both right away.
        val buttonParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).also { it.constrainToParent() }
        addView(clearButton, buttonParams)

        // This must come after addView, because layoutClearButton casts clearButton.layoutParams
        // to ConstraintLayout.LayoutParams and that is only set once the view is added.
        layoutClearButton()
    }

    /**
     * This reads the current content size and scaled keyboard side margin, so call it again after
     * those change. Reassigning layoutParams makes the view lay itself out again, and
     * updateLayoutSizes then resizes the view's own contents.
     */
    fun layoutClearButton() {
        val layoutParams = clearButton.layoutParams as LayoutParams
        layoutParams.height = ClipboardLayouts.getContentHeight()
        layoutParams.width = ClipboardLayouts.getContentWidth()
        layoutParams.leftMargin = AppConfig.getKeyboardSideMargin().roundScaledSize()
        layoutParams.rightMargin = AppConfig.getKeyboardSideMargin().roundScaledSize()
        clearButton.layoutParams = layoutParams

        //进行相应的刷新
        clearButton.updateLayoutSizes()
    }
}
