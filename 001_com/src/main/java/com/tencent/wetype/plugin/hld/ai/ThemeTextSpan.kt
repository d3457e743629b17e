/*
 * Makes text fake-bold and colors it, following dark mode lazily. Each measure or draw checks
 * CandidateSettings.isDarkMode(). Only when the mode differs from the last seen state does it
 * switch the color: white in dark mode, ime_color_01 otherwise. A color from setColor stays until
 * the next mode change replaces it.
 */
package com.tencent.wetype.plugin.hld.ai

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import span.BaseMetricAffectingSpan

class ThemeTextSpan(private val context: Context) : BaseMetricAffectingSpan() {
    /**
     * Starts as light mode, matching the initial ime_color_01 color.
     */
    private var isDark = false
    private var color = WxImeUIUtil.getColor(context, AttrIds.ime_color_01)

    // Re-resolves the color only when the dark mode state changed.
    private fun refreshColor() {
        val dark = CandidateSettings.isDarkMode()
        if (dark == isDark) return
        isDark = dark
        color = ThemeColors.colorForTheme(context, dark)
    }

    fun setColor(color: Int) {
        this.color = color
    }

    override fun updateDrawState(ds: TextPaint?) {
        refreshColor()
        ds?.setFakeBoldText(true)
        ds?.setColor(color)
    }

    override fun updateMeasureState(p: TextPaint) {
        refreshColor()
        p.setFakeBoldText(true)
        p.setColor(color)
    }

    companion object ThemeColors {
        fun colorForTheme(context: Context, isDark: Boolean): Int {
            return if (isDark) Color.WHITE else WxImeUIUtil.getColor(context, AttrIds.ime_color_01)
        }
    }
}
