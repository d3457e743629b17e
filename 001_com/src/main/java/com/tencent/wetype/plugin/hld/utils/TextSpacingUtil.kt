/*
 * Adds spaces where Chinese characters meet Latin letters or unit symbols, and builds a clickable
 * tips text that ends in an arrow icon. addSpacesToText reads the two spacing settings and runs
 * the character walk in insertSpacesBetweenScripts. needsUnitSpace and needsLetterSpace apply the
 * same boundary rule to a single character pair, and they ignore the settings. Letter and unit
 * detection comes from ImeSymbolUtil, while isChineseChar is local.
 */
package com.tencent.wetype.plugin.hld.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.tencent.wetype.plugin.resources.DrawableIds

/**
 * 输入法 - 文本空格助手
 *
 */
object TextSpacingUtil {

    /**
     * 在不同语系间添加空格
     *
     * @param text          目标字符串
     * @param spaceLetters  是否需要在中文和字母间添加空格
     * @param spaceUnits    是否需要在中文和单位间添加空格
     */
    private fun insertSpacesBetweenScripts(text: CharSequence, spaceLetters: Boolean, spaceUnits: Boolean): CharSequence {
        // Empty input returns a new empty string; when both switches are off the input is returned
        // as is, so its spans survive only on that path.
        if (text.isEmpty()) {
            return ""
        }

        if (!spaceLetters && !spaceUnits) {
            return text
        }

        // The initial capacity reserves about one extra char per four input chars for inserted
        // spaces.
        val result = StringBuilder(text.length + text.length / 4)
        var prevChinese = false
        var prevLetter = false
        var prevUnit = false
        for (currentIndex in text.indices) {
            val currentChar = text[currentIndex]
            val currentChinese = isChineseChar(currentChar)
            // When a switch is off, its flag stays false, so the matching prev flag can never
            // trigger a space.
            val currentLetter = spaceLetters && ImeSymbolUtil.isLetter(currentChar)
            val currentUnit = spaceUnits && ImeSymbolUtil.isUnitSymbol(currentChar)

            if (currentIndex > 0) {
                // A space is added only at a direct Chinese/letter or Chinese/unit boundary: with
                // letters on, "中A" becomes "中 A". A char that is neither, such as an existing
                // space, breaks the pair because prevChinese is then false.
                val needSpace1 = spaceLetters && ((prevChinese && currentLetter) || (prevLetter && currentChinese))
                val needSpace2 = spaceUnits && ((prevChinese && currentUnit) || (prevUnit && currentChinese))
                if (needSpace1 || needSpace2) {
                    result.append(" ")
                }
            }
            result.append(currentChar)

            prevChinese = currentChinese
            prevLetter = currentLetter
            prevUnit = currentUnit
        }
        // A StringBuilder is returned here, so any spans in the input are dropped.
        return result
    }

    private fun isChineseChar(c: Char): Boolean {
        // Only U+4E00 through U+9FA5 count as Chinese, so full-width punctuation and extension
        // ideographs never trigger a space.
        return (c.code in 0x4E00 until 0x9FA6)
    }

    /**
     * The text must be non-empty: its last char is replaced by the arrow image, and an empty
     * string would give span start -1.
     */
    @SuppressLint("ResourceType")
    fun createTipsSpannable(context: Context, text: String, callback: () -> Unit): Spannable {
        val spannable = SpannableStringBuilder(text)
        val arrowDrawable: Drawable? = if (KeyboardLayoutHelper.isDarkMode()) {
            ContextCompat.getDrawable(context, DrawableIds.icon_tips_end_right_arrow_black)
        } else {
            ContextCompat.getDrawable(context, DrawableIds.icon_tips_end_right_arrow)
        }
        if (arrowDrawable != null) {
            // The arrow is scaled by the keyboard height ratio; for example, a 24px intrinsic size
            // with ratio 1.5 gives 36px.
            val ratio = KeyboardLayoutHelper.getHeightRatio()
            arrowDrawable.setBounds(
                0,
                0,
                (arrowDrawable.intrinsicWidth * ratio).toInt(),
                (arrowDrawable.intrinsicHeight * ratio).toInt()
            )
            val imageSpan = ImageSpan(arrowDrawable)
            spannable.setSpan(
                imageSpan,
                spannable.length - 1,
                spannable.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The click span covers the whole text, not just the arrow, so tapping anywhere runs
            // the callback; if the drawable is missing, neither span is added.
            spannable.setSpan(ArrowClickSpan(callback), 0, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * Same rule as the unit branch of the walk, but evaluated without consulting the unit spacing
     * setting.
     */
    fun needsUnitSpace(previous: Char, current: Char): Boolean {
        val previousIsChinese = isChineseChar(previous)
        val previousIsUnit = ImeSymbolUtil.isUnitSymbol(previous)
        val currentIsChinese = isChineseChar(current)
        val currentIsUnit = ImeSymbolUtil.isUnitSymbol(current)
        return (previousIsChinese && currentIsUnit) || (previousIsUnit && currentIsChinese)
    }

    fun needsLetterSpace(previous: Char, current: Char): Boolean {
        val previousIsChinese = isChineseChar(previous)
        val previousIsLetter = ImeSymbolUtil.isLetter(previous)
        val currentIsChinese = isChineseChar(current)
        val currentIsLetter = ImeSymbolUtil.isLetter(current)
        return (previousIsChinese && currentIsLetter) || (previousIsLetter && currentIsChinese)
    }

    /**
     * 中文与字母、中文与单位间添加空格
     *
     * @param originContent 原字段
     * @return 处理后的字符串
     */
    fun addSpacesToText(originContent: CharSequence): CharSequence {
        val startTimestamp = SystemClock.elapsedRealtime()
        // Both settings are read on every call, so a settings change applies to the next call
        // without any caching.
        val result = insertSpacesBetweenScripts(originContent, spaceLetters = ImeSettingUtil.isLetterSpacingEnabled(), spaceUnits = ImeSettingUtil.isUnitSpacingEnabled())
        val finishTimestamp = SystemClock.elapsedRealtime()
        debugTag("WxIme.TextUtil", "tryAddSpaceOnFullText time cost = ${finishTimestamp - startTimestamp}")
        // The result is always wrapped in a new SpannableString, even when the text comes back
        // unchanged.
        return SpannableString(result)
    }

    //---------------------------------- inner class ----------------------------------

    private class ArrowClickSpan(private val callback: () -> Unit) : ClickableSpan() {

        override fun onClick(widget: View) {
            callback.invoke()
        }

        /**
         * Left empty so the clickable text keeps its normal colour and gets no link underline.
         */
        override fun updateDrawState(ds: TextPaint) {
        }
    }
}
