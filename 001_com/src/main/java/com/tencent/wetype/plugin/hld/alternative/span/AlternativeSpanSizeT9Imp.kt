/*
 * Sizes candidates for the T9 keyboard on a grid of 50 or 60 columns, as the standard calculator
 * does. Its column width, however, comes from the current keyboard's cached gap and layout. The
 * first call reads the current keyboard type and takes its cached gap minus the layout's middle
 * part. It halves that, subtracts toPx(32) per side and splits the result into 60 columns.
 * Candidate text is measured as plain textString, at a text size scaled by the keyboard height
 * ratio. Results are clamped between 10 and AlternativeSpanSizeImp's span count, and null
 * candidates or failures get this object's full row.
 */
package com.tencent.wetype.plugin.hld.alternative.span

import android.annotation.SuppressLint
import android.graphics.Paint
import android.util.TypedValue
import android.widget.TextView
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyDimensions
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import app.log.AppContext2
import app.log.Logger2
import app.log.StringUtils

@SuppressLint("StaticFieldLeak")
object AlternativeSpanSizeT9Imp : AlternativeSpanCalculator<CandidateWithExtra>() {
    private val TAG = "WxIme.AlterNativeKeyboardSpanSizeT9Imp"
    /**
     * Computed only on the first call, from whatever keyboard type is current then; it stays
     * unchanged while it is non-zero.
     */
    private var itemWidth = 0
    private var measureView: TextView? = null

    override fun getSpanCount(): Int {
        return if (isExpandedSpanMode()) {
            60
        } else {
            50
        }
    }

    override fun getSpanStep(): Int {
        return 1
    }

    override fun getSpanSize(index: Int, candidate: CandidateWithExtra?, breakIndex: Int): Int {
        // Read once up front so that the null-candidate path, the non-measured path and the catch
        // block all return the same full-row value.
        val defaultSpanCount = getSpanCount()
        try {
            val spanSizes = getSpanSizes()
            if (spanSizes.containsKey(index)) {
                spanSizes[index]?.let { return it }
            }
            if (itemWidth == 0) {
                val keyboardType =
                    ImeKeyboardSwitch.getKeyboardOfCurrentValue()?.keyboardType
                val cachedGap = KeyboardLayoutHelper.getCachedGap(keyboardType)
                val params = KeyboardLayoutHelper.layoutFor(keyboardType)
                // For example, a cached gap of 1000 and a middle of 200, with toPx(32) = 32, give
                // (800 / 2) - 64 = 336 px, which is 5 px per column.
                val widthPixels = (cachedGap - params.middle) / 2 - WxImeUIUtil.toPx(32) * 2
                itemWidth = widthPixels / 60
                Logger2.info(
                    TAG,
                    "getSpanSize itemWidth:$itemWidth"
                )
            }

            if (measureView == null) {
                val context = AppContext2.getContext()
                measureView = TextView(context)
            }
            // Recomputed on every call as the key gap value for the gear times getHeightRatio(),
            // so keyboard height scaling changes the measured text.
            val textSize =
                (KeyboardLayoutHelper.getHeightRatio() * KeyDimensions.getKeyGap(ImeSettingUtil.getCandidateWordSizeGear(), 3)).toFloat()
            measureView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            Logger2.info(TAG, "getSpanSize size:$breakIndex")

            val info = candidate ?: return defaultSpanCount
            // Unlike the other calculators, the plain textString is measured rather than
            // leftBracket output.
            val text = if (index < breakIndex) info.textString else null
            val epadding = if (isSpanEnabled()) {
                KeyboardLayoutHelper.getBaseValue(DimenRes.keyboard_candidate_item_english_start_end_margin)
            } else {
                WxImeUIUtil.toPx(16)
            }
            val infoCount = info.candidateInfos?.filter { it.type() == 0 }?.size ?: 0
            val commentSlots = when (info.kind) {
                14, 0, 128 -> if (!info.comment.isNullOrEmpty()) 1 else 0
                else -> 0
            }
            val extraWidth = (infoCount + commentSlots) * 24

            val spanCount = if (index < breakIndex) {
                if (info.hasMultipleRepeats()) {
                    val repeatText = "x${info.countRepeatedInfo()}"
                    val repeatPaint = Paint().apply { this.textSize = WxImeUIUtil.toPx(24).toFloat() }
                    // Here the badge padding is epadding on each side rather than toPx(4), with
                    // the same floor of toPx(30).
                    val width = (repeatPaint.measureText(repeatText).toInt() + epadding * 2)
                        .coerceAtLeast(WxImeUIUtil.toPx(15 * 2))
                    val textWidth = measureView!!.paint.measureText(text).toInt()
                    val value = textWidth + epadding * 2 + extraWidth + width
                    (value / itemWidth) + 1
                } else if (info.hasAnyDisplayType()) {
                    val textWidth = measureView!!.paint.measureText(text).toInt()
                    ((textWidth + epadding + epadding * 2 + KeyDimensions.getKeyPadding(ImeSettingUtil.getCandidateWordSizeGear(), 3)) / itemWidth) + 1
                } else if (info.isTypeSeven()) {
                    20
                } else {
                    val textWidth = measureView!!.paint.measureText(text).toInt()
                    val main = textWidth + epadding * 2
                    val width = main + extraWidth
                    (width / itemWidth) + 1
                }
            } else {
                defaultSpanCount
            }
            // The upper bound is AlternativeSpanSizeImp.getSpanCount() rather than this object's
            // own count, and the lower bound is 10 columns.
            return spanCount.coerceAtLeast(10).coerceAtMost(AlternativeSpanSizeImp.getSpanCount())
        } catch (e: Exception) {
            // Any exception, including division by zero when itemWidth came out 0, is logged and
            // answered with the full row value read at entry.
            Logger2.error(TAG,
                "getSpanSize ${e.javaClass.simpleName}, ${e.message}, ${StringUtils.toLogText(candidate?.textString)}")
            return defaultSpanCount
        }
    }

    override fun getBreakIndex(candidateList: List<CandidateWithExtra>, index: Int): Int {
        // Passes findLineStartIndex through unchanged; getSpanSize measures only the indices below
        // it.
        val breakIndex = findLineStartIndex(candidateList, index)
        return breakIndex
    }

}
