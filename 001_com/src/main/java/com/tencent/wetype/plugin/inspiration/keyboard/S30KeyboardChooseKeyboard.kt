/*
 * A keyboard panel that shows a title and a keyboard-choose item, and keeps a shared "dialog
 * visible" flag in SettingsStateHolder set while the panel is open. On creation, relayout and each
 * open it reapplies the scaled title background and text style and re-renders the choose item
 * through layoutViews. Opening also hides the choose item first, and hiding clears the flag again.
 * The companion's isAvailable decides from four settings checks whether this panel can be offered.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.Context
import android.os.Bundle
import android.view.View
import android.util.AttributeSet
import app.binding.KeyboardChooseKeyboardBinding
import app.textinput.ClipboardArgs
import com.tencent.wetype.plugin.hld.settings.SettingsStateHolder
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import keyboard.layout.KeyLayoutValues

class S30KeyboardChooseKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ImeKeyboard(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Bound lazily on first access, so the view's children must already be inflated before any
     * hook below first reads the binding.
     */
    private val binding: KeyboardChooseKeyboardBinding by lazy {
        KeyboardChooseKeyboardBinding.bind(this)
    }

    override fun onCreate2() {
        super.onCreate2()
        layoutViews()
        // Runs after layoutViews, so the item has been rendered once before its source value is
        // set.
        binding.keyboardChooseItem.root.setFrom(2)
    }

    override fun relayoutKeyboard() {
        super.relayoutKeyboard()
        layoutViews()
    }

    override fun onKeyboardOpened(inputInfo: ClipboardArgs?, restarting: Bundle?) {
        super.onKeyboardOpened(inputInfo, restarting)
        // Every open hides the choose item before re-layout. The dialog-visible flag set below
        // stays true until onKeyboardHidden clears it.
        binding.keyboardChooseItem.root.visibility = View.GONE
        layoutViews()
        SettingsStateHolder.setDialogVisible(true)
    }

    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        SettingsStateHolder.setDialogVisible(false)
    }

    override val keyboardType: KeyboardType get() {
        return KeyboardType.KeyboardChoose
    }

    /**
     * Shared by onCreate2, relayoutKeyboard and onKeyboardOpened, so a size or skin change is
     * picked up on each of them.
     */
    private fun layoutViews() {
        KeyboardLayoutHelper.applyBackground(
            binding.titleContainer, KeyLayoutValues.getBackgroundValue(), scale = true
        )
        KeyboardLayoutHelper.setTextSizeScaled(binding.titleText, 48, true)
        KeyboardLayoutHelper.applyTextStyle(
            binding.titleText, styleValue = 61, scale = true
        )
        binding.keyboardChooseItem.root.render(null, null, false)
    }

    companion object {
        /**
         * True only when the platform is supported, the default setting is enabled, and neither
         * legacy layout nor debug mode is on. Any one failing check makes the panel unavailable.
         */
        fun isAvailable(): Boolean {
            return !WxElroDex.isPlatformUnsupported() && ImeSettingUtil.isDefaultEnabled() && !ImeSettingUtil.isLegacyLayout() && !ImeSettingUtil.isDebugMode()
        }
    }
}
