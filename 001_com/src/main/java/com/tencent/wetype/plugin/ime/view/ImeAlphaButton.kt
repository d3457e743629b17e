/*
 * Shows button state through opacity: 1 when enabled, 0.5 when disabled, and 0.5 while pressed if
 * the button is enabled and clickable.
 */
package com.tencent.wetype.plugin.ime.view

import android.content.Context
import android.util.AttributeSet

/**
 * Ime 统一的 AlphaButton
 *
 */
class ImeAlphaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : androidx.appcompat.widget.AppCompatButton(context, attrs, defStyleAttr) {

    private val enabledAlpha = 1f
    private val pressedAlpha = 0.5f
    private val disabledAlpha = 0.5f

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) enabledAlpha else disabledAlpha
    }

    /**
     * Disabled buttons keep the disabled alpha while pressed, and enabled but non-clickable
     * buttons stay at full alpha.
     */
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        if (isEnabled) {
            alpha = if (pressed && isClickable) pressedAlpha else enabledAlpha
        } else {
            alpha = disabledAlpha
        }
    }
}
