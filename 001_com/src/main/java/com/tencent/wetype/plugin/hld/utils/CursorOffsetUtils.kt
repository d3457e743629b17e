/*
 * Computes where the caret should land when it moves or deletes across text. It treats surrogate
 * pairs, emoji sequences, CR LF and ReplacementSpan ranges as single units. getCursorMoveOffset is
 * the entry point for stepping moves. Forward, it steps with Paint.getTextRunCursor, called by
 * reflection on the lazily built TextView's paint, and falls back to a code point walk. Backward,
 * it repeats getOffsetForBackspaceKey on API 24+ and walks code points on older versions.
 * getOffsetForBackspaceKey runs a backward state machine that adds up the chars to remove, then
 * moves the result out of any ReplacementSpan; getDirectionalCount only signs a count, cutting it
 * to one step when the surrounding text has a selection.
 */
package com.tencent.wetype.plugin.hld.utils

import android.graphics.Paint
import android.icu.lang.UCharacter
import android.os.Build
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.widget.TextView
import app.log.AppContext2
import app.log.Logger2
import com.tencent.wetype.plugin.resources.WxHldService
import java.lang.reflect.Method

/**
 * 光标偏移工具类
 * 核心功能：
 * 1. 计算前后光标移动偏移；
 * 2. 处理Emoji、复合字符、代理对等特殊字符移动；
 * 3. 反射获取Paint的文本游标；
 * 4. 按Android版本选择不同的回退计算方式；
 * 5. 适配替换Span（ReplacementSpan）的偏移调整。
 */
object CursorOffsetUtils {

    private const val LINE_FEED = 0x0A
    private const val CARRIAGE_RETURN = 0x0D

    // 退格计算状态机的状态
    private const val STATE_START = 0
    private const val STATE_LF = 1
    private const val STATE_BEFORE_KEYCAP = 2
    private const val STATE_BEFORE_VS_AND_KEYCAP = 3
    private const val STATE_BEFORE_EMOJI_MODIFIER = 4
    private const val STATE_BEFORE_VS_AND_EMOJI_MODIFIER = 5
    private const val STATE_BEFORE_VS = 6
    private const val STATE_BEFORE_EMOJI = 7
    private const val STATE_BEFORE_ZWJ = 8
    private const val STATE_BEFORE_VS_AND_ZWJ = 9
    private const val STATE_ODD_NUMBERED_RIS = 10
    private const val STATE_EVEN_NUMBERED_RIS = 11
    private const val STATE_IN_TAG_SEQUENCE = 12
    /**
     * Terminal state: the do-while in getOffsetForBackspaceKey exits as soon as this is set.
     */
    private const val STATE_FINISHED = 13

    /**
     * 调整偏移量以适配ReplacementSpan（如自定义Span）
     * 功能：避免光标落在替换Span的内部
     * 原理：
     * - 遍历文本中的ReplacementSpan，检查偏移量是否在Span内部；
     * - 若在内部，根据toStart调整到Span的起始/结束位置。
     *
     * @param charSequence 原文本
     * @param offset 原偏移
     * @param toStart 是否调整到Span起始位置（true=起始，false=结束）
     * @return 调整后的偏移
     */
    private fun adjustOffsetForReplacementSpans(
        charSequence: CharSequence,
        offset: Int,
        toStart: Boolean
    ): Int {
        // A CharSequence that is not Spanned carries no spans, so the offset comes back unchanged.
        if (charSequence !is Spanned) return offset

        // 取出所有ReplacementSpan
        val spanned = charSequence
        // Querying the empty range offset..offset also returns spans that only start or end at the
        // offset; the strict comparison below leaves those boundary cases alone.
        val spans = spanned.getSpans(offset, offset, ReplacementSpan::class.java)
        var off = offset

        for (span in spans) {
            val spanStartOrEnd = spanned.getSpanStart(span)
            val spanEnd = spanned.getSpanEnd(span)

            // 偏移量在Span内部时调整
            if (spanStartOrEnd < off && spanEnd > off) {
                // Example: a span over 3..7 and offset 5 gives 3 when toStart is true and 7
                // otherwise, while offset 3 or 7 stays put; with several spans each one is tested
                // against the offset as already moved.
                off = if (toStart) spanStartOrEnd else spanEnd
            }
        }
        return off
    }

    /**
     * 向左移动指定数量的码点（处理代理对）
     * 原理：
     * - 码点超出BMP（Basic Multilingual Plane）时，用两个char（代理对）表示；
     * - 移动时逐字符处理high/low surrogate，避免从代理对中间拆分。
     *
     * @param text 原文本
     * @param start 起始偏移
     * @param offset 移动的码点数量（<0时返回-1）
     * @return 移动后的偏移（-1表示失败）
     */
    private fun offsetByCodePointsBackward(
        text: CharSequence,
        start: Int,
        offset: Int
    ): Int {
        val textLength = text.length
        // Start may equal the length, meaning the caret sits after the last char.
        if (start in 0..textLength) {
            if (offset < 0) return -1

            var x = start
            var remaining = offset
            var lastHighSurrogate = false
            // Each pass steps x one char left; a low surrogate only sets the flag, and remaining
            // drops once its high surrogate is seen, so a code point is counted only when
            // complete.
            while (remaining != 0) {
                if (--x < 0) {
                    // Running past the text start clamps to 0, unless the walk stopped between the
                    // two halves of a pair, which is reported as -1.
                    return if (lastHighSurrogate) -1 else 0
                } else {
                    val ch = text[x]
                    // A low surrogate must be followed (going left) by a high one, and a high
                    // surrogate met on its own is unpaired; both cases return -1.
                    if (lastHighSurrogate) {
                        if (!Character.isHighSurrogate(ch)) {
                            return -1
                        }
                        --remaining
                        lastHighSurrogate = false
                    } else if (!Character.isSurrogate(ch)) {
                        --remaining
                    } else {
                        if (Character.isHighSurrogate(ch)) {
                            return -1
                        }

                        lastHighSurrogate = true
                    }
                }
            }

            // Example: "a" followed by one supplementary character (chars 1 and 2), start 3,
            // offset 1: x=2 is the low surrogate, x=1 the high one, remaining hits 0, result 1.
            return x
        } else {
            return -1
        }
    }

    /**
     * 向右移动指定数量的码点（处理代理对）
     * 原理同[offsetByCodePointsBackward]，仅方向相反
     *
     * @param text 原文本
     * @param start 起始偏移
     * @param offset 移动的码点数量（<0时返回-1）
     * @return 移动后的偏移（-1表示失败）
     */
    private fun offsetByCodePointsForward(
        text: CharSequence,
        start: Int,
        offset: Int
    ): Int {
        val textLength = text.length
        if (start >= 0 && textLength >= start) {
            if (offset < 0) return -1

            var x = start
            var remaining = offset
            var lastLowSurrogate = false
            while (remaining != 0) {
                // Reaching the end before the count is used up clamps to the length, unless the
                // last char read was a high surrogate still waiting for its low half.
                if (x >= textLength) {
                    return if (lastLowSurrogate) -1 else textLength
                } else {
                    val ch = text[x]
                    if (lastLowSurrogate) {
                        if (!Character.isLowSurrogate(ch)) {
                            return -1
                        }
                        --remaining
                        ++x
                        lastLowSurrogate = false
                    } else if (!Character.isSurrogate(ch)) {
                        --remaining
                        ++x
                    } else {
                        // A low surrogate with no high surrogate before it is malformed.
                        if (Character.isLowSurrogate(ch)) {
                            return -1
                        }

                        ++x
                        lastLowSurrogate = true
                    }
                }
            }

            // Example: one supplementary character then "b", start 0, offset 1: the high surrogate
            // at 0 sets the flag, the low one at 1 completes the code point, result 2.
            return x
        } else {
            return -1
        }
    }

    /**
     * 反射获取Paint的文本游标（getTextRunCursor）
     * 功能：
     * - 处理复杂字符（如Emoji）的光标移动；
     * - 适配不同场景下的游标获取（CURSOR_AFTER/CURSOR_BEFORE/CURSOR_AT）。
     *
     * @param paint Paint实例
     * @param text 文本
     * @param start 起始偏移
     * @param end 结束偏移
     * @param isRtl 是否是从右向左文本
     * @param offset 原偏移
     * @param cursorOpt 游标选项（如Paint.CURSOR_AFTER）
     * @return 调整后的游标偏移（Int.MAX_VALUE表示异常）
     */
    private fun getTextRunCursorByReflection(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        isRtl: Boolean,
        offset: Int,
        cursorOpt: Int
    ): Int {
        // The method is looked up on every call; any failure in lookup, invocation or the Int cast
        // yields Int.MAX_VALUE, which getCursorMoveOffset treats as the signal to fall back to
        // counting code points.
        return try {
            val clazz: Class<*> = Class.forName("android.graphics.Paint")
            val method: Method = clazz.getMethod(
                "getTextRunCursor",
                CharSequence::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            )
            method.invoke(
                paint,
                *arrayOf<Any>(
                    text,
                    start,
                    end,
                    isRtl,
                    offset,
                    cursorOpt
                )
            ) as Int
        } catch (e: Exception) {
            e.printStackTrace()
            Int.MAX_VALUE
        }
    }

    /**
     * 懒加载TextView（用于获取Paint实例）
     * 用途：反射调用Paint方法时需要Paint实例，通过TextView获取
     */
    private val textView by lazy {
        // Built on first access with AppContext2's context and kept for the object's lifetime;
        // only its paint is used.
        TextView(AppContext2.getContext())
    }

    /**
     * 检查码点是否具有ICU二进制属性36（变体选择符）
     */
    private fun hasSpecialProperty(codePoint: Int): Boolean {
        // The backspace state machine accepts one code point with this property between a keycap,
        // emoji modifier or joiner and the code point before it.
        return UCharacter.hasBinaryProperty(codePoint, 36)
    }

    /**
     * 获取光标移动偏移量（核心方法）
     * 功能：计算光标移动给定次数后相对起始位置的偏移
     * 逻辑：按SDK版本适配不同的偏移计算策略
     *
     * @param text 原文本
     * @param isBackward true=向左移动（回退），false=向右移动
     * @param start 起始偏移
     * @param offset 移动次数
     * @return 相对起始位置的偏移量（向左时为负）
     */
    fun getCursorMoveOffset(
        text: CharSequence,
        isBackward: Boolean,
        start: Int,
        offset: Int
    ): Int {
        // Zero moves give zero; def is the plain signed count, returned whenever a code point walk
        // reports -1.
        if (offset == 0) return 0

        // 默认偏移值（无法计算时返回）
        val def = if (isBackward) {
            -offset
        } else {
            offset
        }

        // 向右移动的处理
        val newStart = if (!isBackward) {
            // 优先用反射getTextRunCursor，失败则用offsetByCodePointsForward
            var cursor = start
            // Each pass asks for the position after the current cursor within cursor..length, with
            // option 0 (Paint.CURSOR_AFTER), so one pass steps over one cluster as the paint
            // measures it.
            for (i in 0 until offset) {
                cursor = getTextRunCursorByReflection(
                    textView.paint, text, cursor, text.length, false, cursor, 0
                )
                // A failed reflective call ends the loop so the fallback below runs; reaching or
                // passing the end clamps to the length and stops early.
                if (cursor == Int.MAX_VALUE) break
                if (cursor >= text.length) {
                    cursor = text.length
                    break
                }
            }
            if (cursor == Int.MAX_VALUE) {
                // The fallback restarts from start and counts code points rather than clusters;
                // malformed surrogates give def.
                val forward = offsetByCodePointsForward(text, start, offset)
                if (forward == -1) return def
                forward
            } else {
                cursor
            }
        } else {
            // 向左移动：按SDK版本适配
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 按退格规则逐个回退
                var start2 = start
                // Each pass applies one backspace unit to the previous result. Reaching 0, which
                // includes the 0 returned on errors, ends early with -start, a move to the text
                // start. Example: start 6, offset 2, each unit one char: 5, then 4, result -2.
                for (i in 0 until offset) {
                    start2 = getOffsetForBackspaceKey(text, start2)
                    if (start2 <= 0) return -start
                }
                start2
            } else {
                // Before API 24 the backward move counts code points only.
                val backward = offsetByCodePointsBackward(text, start, offset)
                if (backward == -1) return def
                backward
            }
        }
        // 返回相对偏移（newStart - start）
        return newStart - start
    }

    /**
     * 获取移动方向的偏移量
     * 功能：根据移动方向确定偏移量符号；光标附近存在选中文本时只移动一位
     *
     * @param isBackward true=向左移动，false=向右移动
     * @param offset 原偏移
     * @return 调整后的偏移量
     */
    fun getDirectionalCount(
        isBackward: Boolean,
        offset: Int
    ): Int {
        // Zero stays zero; otherwise the count is negated for backward moves.
        if (offset == 0) return 0

        val result = if (isBackward) {
            -offset
        } else {
            offset
        }

        val controller = WxHldService.callbackProxy
        if (controller != null) {
            // The proxy is asked for text around the caret with five times the count as argument;
            // a non-empty selection there cuts the move to one step, while a null proxy or null
            // answer keeps the signed count.
            val around = controller.getAroundTextAt(5 * offset)
            if (around != null && around.getSelection().length > 0) {
                return if (isBackward) -1 else 1
            }
        }

        return result
    }

    /**
     * 计算Backspace键的偏移量（核心方法）
     * 功能：按“退格键”规则，计算删除后光标应处的位置
     * 逻辑要点：
     * 1. 处理复合字符（Emoji、变体选择符、键帽、区域旗帜、标签序列等）；
     * 2. 按状态机模式处理字符类型。
     *
     * @param text 原文本
     * @param offset 原偏移
     * @return 退格后光标应处的偏移（异常时为0）
     */
    fun getOffsetForBackspaceKey(text: CharSequence, offset: Int): Int {
        // Offsets of 0 or 1 give 0 without reading the text, and so does an offset past the
        // length.
        if (offset <= 1) return 0

        try {
            if (offset > text.length) return 0

            // caret walks left one code point per pass while delta totals the chars the deletion
            // spans; lastSeenVSCharCount holds a selector's char count until the code point before
            // it decides whether it joins the unit.
            var caret = offset
            var state = STATE_START
            var delta = 0
            var lastSeenVSCharCount = 0

            do {
                // codePointBefore joins a low surrogate with its high half, so caret drops by 1 or
                // 2.
                val codePoint = Character.codePointBefore(text, caret)
                caret -= Character.charCount(codePoint)

                when (state) {
                    // The first code point is always removed; its kind picks which preceding code
                    // points may join it, and the branches are tried in order, so the first match
                    // wins.
                    STATE_START -> {
                        delta = Character.charCount(codePoint)
                        state = when {
                            codePoint == LINE_FEED -> STATE_LF
                            hasSpecialProperty(codePoint) -> STATE_BEFORE_VS
                            CharClassUtils.isRegionalIndicator(codePoint) -> STATE_ODD_NUMBERED_RIS
                            CharClassUtils.isEmojiModifier(codePoint) -> STATE_BEFORE_EMOJI_MODIFIER
                            codePoint == CharClassUtils.COMBINING_KEYCAP -> STATE_BEFORE_KEYCAP
                            CharClassUtils.isEmoji(codePoint) -> STATE_BEFORE_EMOJI
                            codePoint == CharClassUtils.CANCEL_TAG -> STATE_IN_TAG_SEQUENCE
                            else -> STATE_FINISHED
                        }
                    }
                    STATE_LF -> {
                        // Example: text ending in CR LF with offset 10 gives delta 2 and result 8,
                        // so both chars go together.
                        if (codePoint == CARRIAGE_RETURN) {
                            delta++
                        }
                        state = STATE_FINISHED
                    }
                    // Regional indicators pair up, each counted as two chars: delta grows by 2 on
                    // the second of a pair and shrinks by 2 on the third. Example: two indicators
                    // give delta 4, three give delta 2, so only the last unpaired one goes.
                    STATE_ODD_NUMBERED_RIS -> {
                        state = if (CharClassUtils.isRegionalIndicator(codePoint)) {
                            delta += 2
                            STATE_EVEN_NUMBERED_RIS
                        } else {
                            STATE_FINISHED
                        }
                    }
                    STATE_EVEN_NUMBERED_RIS -> {
                        state = if (CharClassUtils.isRegionalIndicator(codePoint)) {
                            delta -= 2
                            STATE_ODD_NUMBERED_RIS
                        } else {
                            STATE_FINISHED
                        }
                    }
                    // A keycap may be preceded by a selector and then its base; the base joins
                    // only if isKeycapBase accepts it, otherwise only the keycap is removed.
                    STATE_BEFORE_KEYCAP -> {
                        if (hasSpecialProperty(codePoint)) {
                            lastSeenVSCharCount = Character.charCount(codePoint)
                            state = STATE_BEFORE_VS_AND_KEYCAP
                        } else {
                            if (CharClassUtils.isKeycapBase(codePoint)) {
                                delta += Character.charCount(codePoint)
                            }
                            state = STATE_FINISHED
                        }
                    }
                    STATE_BEFORE_VS_AND_KEYCAP -> {
                        if (CharClassUtils.isKeycapBase(codePoint)) {
                            // Example: a one-char base, a one-char selector and a one-char keycap
                            // give delta 1 + 1 + 1 = 3; without an accepted base the selector is
                            // not counted and delta stays 1.
                            delta += lastSeenVSCharCount + Character.charCount(codePoint)
                        }
                        state = STATE_FINISHED
                    }
                    // Same shape as the keycap states, with isEmojiModifierBase deciding whether
                    // the code point before a modifier joins it.
                    STATE_BEFORE_EMOJI_MODIFIER -> {
                        if (hasSpecialProperty(codePoint)) {
                            lastSeenVSCharCount = Character.charCount(codePoint)
                            state = STATE_BEFORE_VS_AND_EMOJI_MODIFIER
                        } else {
                            if (CharClassUtils.isEmojiModifierBase(codePoint)) {
                                delta += Character.charCount(codePoint)
                            }
                            state = STATE_FINISHED
                        }
                    }
                    STATE_BEFORE_VS_AND_EMOJI_MODIFIER -> {
                        if (CharClassUtils.isEmojiModifierBase(codePoint)) {
                            delta += lastSeenVSCharCount + Character.charCount(codePoint)
                        }
                        state = STATE_FINISHED
                    }
                    // After a trailing selector, an emoji continues as a possible joiner sequence;
                    // any other code point is counted only if it lacks the selector property and
                    // has combining class 0, so a selector after a combining mark is removed
                    // alone.
                    STATE_BEFORE_VS -> {
                        if (CharClassUtils.isEmoji(codePoint)) {
                            delta += Character.charCount(codePoint)
                            state = STATE_BEFORE_EMOJI
                        } else {
                            if (!hasSpecialProperty(codePoint) && UCharacter.getCombiningClass(codePoint) == 0) {
                                delta += Character.charCount(codePoint)
                            }
                            state = STATE_FINISHED
                        }
                    }
                    // Only a zero-width joiner before the emoji extends the unit; the joiner
                    // itself is counted once the emoji before it is found.
                    STATE_BEFORE_EMOJI -> {
                        state = if (codePoint == CharClassUtils.ZERO_WIDTH_JOINER) {
                            STATE_BEFORE_ZWJ
                        } else {
                            STATE_FINISHED
                        }
                    }
                    STATE_BEFORE_ZWJ -> {
                        // Example: emoji A (2 chars), joiner, emoji B (2 chars), caret after B:
                        // start gives delta 2, the joiner leads to BEFORE_ZWJ, A adds 2 + 1 for
                        // the joiner, giving delta 5, and the loop stops at caret 0.
                        if (CharClassUtils.isEmoji(codePoint)) {
                            // 加上ZWJ本身的1个char
                            delta += Character.charCount(codePoint) + 1
                            // An emoji that is also a modifier goes on into the modifier states so
                            // its base can join the unit.
                            state = if (CharClassUtils.isEmojiModifier(codePoint)) {
                                STATE_BEFORE_EMOJI_MODIFIER
                            } else {
                                STATE_BEFORE_EMOJI
                            }
                        } else if (hasSpecialProperty(codePoint)) {
                            lastSeenVSCharCount = Character.charCount(codePoint)
                            state = STATE_BEFORE_VS_AND_ZWJ
                        } else {
                            state = STATE_FINISHED
                        }
                    }
                    STATE_BEFORE_VS_AND_ZWJ -> {
                        // A selector between joiner and emoji is counted together with the
                        // joiner's one char and the emoji; with no emoji there, neither joiner nor
                        // selector is removed.
                        if (CharClassUtils.isEmoji(codePoint)) {
                            // 加上ZWJ本身的1个char
                            lastSeenVSCharCount++
                            delta += lastSeenVSCharCount + Character.charCount(codePoint)
                            lastSeenVSCharCount = 0
                            state = STATE_BEFORE_EMOJI
                        } else {
                            state = STATE_FINISHED
                        }
                    }
                    STATE_IN_TAG_SEQUENCE -> {
                        // Each tag code point adds 2 chars; an emoji before the tags ends the
                        // sequence and is included, while any other code point resets delta to 2
                        // so only the cancel tag is removed.
                        if (CharClassUtils.isEmojiTag(codePoint)) {
                            delta += 2
                        } else {
                            if (CharClassUtils.isEmoji(codePoint)) {
                                delta += Character.charCount(codePoint)
                            } else {
                                delta = 2
                            }
                            state = STATE_FINISHED
                        }
                    }
                    else -> throw IllegalArgumentException("state ${state} is unknown")
                }
            } while (caret > 0 && state != STATE_FINISHED)

            // The loop also stops at caret 0, so a sequence reaching the text start is counted up
            // to there; offset - delta is then moved to the start of any ReplacementSpan it lands
            // inside.
            return adjustOffsetForReplacementSpans(text, offset - delta, true)
        } catch (e: Exception) {
            // Any exception, including an unknown state, is logged and mapped to 0.
            Logger2.info(
                "WxIme.InputConnectionUtil",
                "getOffsetForBackspaceKey: catch ${e.javaClass.simpleName}, ${e.message}"
            )
            return 0
        }
    }
}
