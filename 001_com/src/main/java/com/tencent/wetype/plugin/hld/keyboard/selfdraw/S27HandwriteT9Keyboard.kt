/*
 * Extends the T26 handwriting keyboard as the T9 find-word variant. It adjusts button layout from
 * the extra-buttons setting. In floating mode it attaches a shared words panel to this view's
 * container when the keyboard opens and detaches it when the keyboard is hidden.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.alternativet9.WordsPanelHolder
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import app.textinput.ClipboardArgs

open class S27HandwriteT9Keyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : S28HandwriteT26Keyboard(context, attrs, defStyleAttr, defStyleRes) {

    companion object {}

    override val keyboardType get() = KeyboardType.HandwriteFindWordT9

    /**
     * Looked up once on first use; the null-safe calls below skip the panel work when no container
     * is found.
     */
    private val panelContainer by lazy { findViewById<FrameLayout>(HldResourceIds.panel_container) }

    override fun dynamicAdjustKeyboard(updateTabButton: Boolean) {
        // With extra buttons on, emoji is made visible and both emoji and enter get new alignment
        // anchors, each applied through updateButton; with them off, a full relayout runs only
        // when updateTabButton is false.
        if (ImeSettingUtil.isExtraButtonsEnabled()) {
            getButton("emoji")?.let {
                it.keyData.visible = true
                it.keyData.alignLeft = "newline_clear"
                it.keyData.alignRight = "newline_clear"
                updateButton(it)
            }
            getButton("enter")?.let {
                it.keyData.alignTop = "chSwitch"
                it.keyData.alignLeft = "newline_clear"
                it.keyData.alignRight = "newline_clear"
                updateButton(it)
            }
        } else if (!ImeSettingUtil.isExtraButtonsEnabled() && !updateTabButton) {
            relayoutKeyboard()
        }
    }

    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        // The parent's hide steps run first, and the panel is detached only in floating mode.
        if (KeyboardLayoutHelper.isFloating) {
            panelContainer?.let { WordsPanelHolder.detachFrom(it) }
        }
    }

    override fun onKeyboardOpened(clipboardArgs: ClipboardArgs?, options: Bundle?) {
        super.onKeyboardOpened(clipboardArgs, options)
        if (KeyboardLayoutHelper.isFloating) {
            panelContainer?.let { container ->
                WordsPanelHolder.getPanel().reset()
                WordsPanelHolder.attachTo(container, clipboardArgs)
                WordsPanelHolder.updateGravity(this)
            }
        }
    }

}
