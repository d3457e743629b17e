/*
 * Shows a network-settings guide panel with a back button, and picks where back leads from how the
 * panel was opened. onKeyboardOpened stores the key_from extra in keyFrom, and onClick reads it:
 * KEY_FROM_PHONE_MANUFACTURER returns to the main keyboard and any other value to the last one.
 * The view binding is created lazily from this view on first use. applyStyles sizes the back
 * button, texts and margins at creation and again on each relayout.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import app.binding.NetworkSettingKeyboardBinding
import app.textinput.ClipboardArgs
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.skin.utils.SkinDrawables
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.getSkinDrawable
import com.tencent.wetype.plugin.hld.utils.toPxFloat
import com.tencent.wetype.skin.utils.skin
import keyboard.layout.AppConfig
import keyboard.layout.KeyLayoutValues

/**
 *
 * 网络设置引导面板
 *
 */
class S24NetworkSettingKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ImeKeyboard(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {

    companion object {
        /**
         * Values expected in the key_from extra; a missing bundle falls back to KEY_FROM_UNKNOWN.
         */
        private const val KEY_FROM_UNKNOWN = 0
        private const val KEY_FROM_PHONE_MANUFACTURER = 1

    }

    /**
     * Written only when the keyboard opens and kept until the next open.
     */
    private var keyFrom = KEY_FROM_UNKNOWN

    /**
     * Binding needs the inflated children, so it is deferred until onCreate2 first reads it rather
     * than done at construction.
     */
    private val bindingLazy = lazy {
        NetworkSettingKeyboardBinding.bind(this)
    }

    private val binding: NetworkSettingKeyboardBinding
        get() {
            return bindingLazy.value
        }

    override val keyboardType: KeyboardType get() {
        return KeyboardType.NetworkSetting
    }

    override fun onCreate2() {
        super.onCreate2()
        binding.backBtn.setOnClickListener(this)

        applyStyles()
    }

    override fun relayoutKeyboard() {
        super.relayoutKeyboard()
        applyStyles()
    }

    override fun onKeyboardOpened(clipboardBox: ClipboardArgs?, extras: Bundle?) {
        super.onKeyboardOpened(clipboardBox, extras)
        // getInt returns 0 for a missing key, which equals KEY_FROM_UNKNOWN; a null bundle reaches
        // the elvis fallback.
        keyFrom = extras?.getInt("key_from") ?: KEY_FROM_UNKNOWN
    }

    private fun applyStyles() {
        // Constant true, passed as the canvasWidth or autoRtl flag to each adaptive helper.
        val isCurrentKeyboardAutomaticConfigurationAdaptation = true
        CandidateSettings.setAdaptiveHeight(
            binding.backContainer,
            canvasHeight = KeyLayoutValues.headerHeight,
            canvasWidth = isCurrentKeyboardAutomaticConfigurationAdaptation
        )
        CandidateSettings.setAdaptiveSize(
            binding.backBtn,
            width = 90,
            height = 90,
            canvasWidth = isCurrentKeyboardAutomaticConfigurationAdaptation,
        )
        // The back button background switches between light and dark drawables built from the two
        // skin colors with the current icon tint.
        binding.backBtn.skin(
            block = {
                SkinDrawables.background(this,
                    lightDrawableFactory = {
                        getSkinDrawable(
                            this@S24NetworkSettingKeyboard,
                            ColorResourceIds.ime_skin_color_16,
                            AppConfig.getIconTint(),
                            true,
                        )
                    },
                    darkDrawableFactory = {
                        getSkinDrawable(
                            this@S24NetworkSettingKeyboard,
                            ColorResourceIds.ime_skin_dark_color_16,
                            AppConfig.getIconTint(),
                            true,
                        )
                    },
                )
            },
        )
        CandidateSettings.applyAdaptiveMargins(
            binding.backBtn,
            leftMargin = AppConfig.getBackButtonMargin(),
            rightMargin = KeyLayoutValues.getBarMargin(),
            autoRtl = isCurrentKeyboardAutomaticConfigurationAdaptation,
        )
        CandidateSettings.setAdaptiveTextSize(
            binding.line1Text,
            height = 48,
            canvasWidth = isCurrentKeyboardAutomaticConfigurationAdaptation
        )
        // Text sizes are absolute pixels, 42 times the height ratio; for example a ratio of 0.8
        // gives 33.6 px.
        val scale = CandidateSettings.getHeightRatio()
        binding.line2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42f * scale.toFloat())
        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42f * scale.toFloat())
        CandidateSettings.applyHorizontalMargins(
            binding.descLayout,
            leftMargin = 100,
            rightMargin = 100
        )
        CandidateSettings.applyAdaptiveMargins(binding.line2Text, rightMargin = 48)
        CandidateSettings.applyAdaptiveMargins(binding.titleText, rightMargin = 48)
        // Adds 15 converted to pixels as extra spacing between lines; multiplier 1 keeps the
        // normal line height.
        binding.line2Text.setLineSpacing(15.toPxFloat(), 1f)
        binding.titleText.setLineSpacing(15.toPxFloat(), 1f)
    }

    override fun onClick(v: View?) {
        // Only the back button is handled; clicks on other views do nothing.
        if (v?.id == HldResourceIds.back_btn) {
            if (keyFrom == KEY_FROM_PHONE_MANUFACTURER) {
                ImeKeyboardSwitch.backToMainKeyboard()
            } else {
                ImeKeyboardSwitch.backToLastKeyboard()
            }
        }
    }
}
