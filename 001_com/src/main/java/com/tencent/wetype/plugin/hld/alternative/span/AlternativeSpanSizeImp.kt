/*
 * Works out how many grid columns each candidate takes, on a row of 50 columns, or 60 when
 * isExpandedSpanMode() is true. getSpanSize first returns any size already held in getSpanSizes()
 * for that index. Otherwise it lazily sets up a shared column width and a reusable TextView, whose
 * paint measures the candidate text. Candidates before breakIndex are sized from their measured
 * width plus padding and extra slots; all others, null candidates and failures take the full row.
 * itemWidth and measureView live in the singleton and persist across calls.
 */
package com.tencent.wetype.plugin.hld.alternative.span

import android.annotation.SuppressLint
import android.graphics.Paint
import android.util.TypedValue
import android.widget.TextView
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyDimensions
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import app.log.AppContext2
import app.log.Logger2
import app.log.StringUtils

@SuppressLint("StaticFieldLeak")
object AlternativeSpanSizeImp : AlternativeSpanCalculator<CandidateWithExtra>() {
    private val TAG = "WxIme.AlterNativeKeyboardSpanSizeImp"
    /**
     * Pixel width of one grid column. It is computed on first use while it is 0 and kept after
     * that.
     */
    private var itemWidth = 0
    /**
     * Kept only for its paint, to measure candidate text; it is created lazily from the
     * application context.
     */
    private var measureView: TextView? = null

    override fun getSpanCount(): Int {
        return if (isExpandedSpanMode()) {
            60
        } else {
            50
        }
    }

    /**
     * Sizes here are counted in single columns, unlike the legacy calculator's step of 10.
     */
    override fun getSpanStep(): Int {
        return 1
    }

    override fun getSpanSize(index: Int, candidate: CandidateWithExtra?, breakIndex: Int): Int {
        try {
            val spanSizes = getSpanSizes()
            // A size already present for this index is returned unchanged, so measuring runs only
            // for indices without one.
            if (spanSizes.containsKey(index)) {
                spanSizes[index]?.let { return it }
            }
            if (itemWidth == 0) {
                // The item width is always split into 60 columns, even when the row is 50; for
                // example, 1080 px gives 18 px per column.
                itemWidth =
                    KeyboardLayoutHelper.getItemWidth() / 60
                Logger2.info(
                    TAG,
                    "getSpanSize itemWidth:$itemWidth, widthPixels:${KeyboardLayoutHelper.getItemWidth()}"
                )
            }

            val textSize =
                KeyDimensions.getKeyGap(ImeSettingUtil.getCandidateWordSizeGear(), 0)
            if (measureView == null) {
                val context = AppContext2.getContext()
                measureView = TextView(context)
            }
            // The size comes from the current candidate word size gear and is set again on every
            // call, so a changed gear is used for the next measurement.
            measureView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            Logger2.info(TAG, "getSpanSize size:$textSize")

            // A null candidate fills the whole row.
            val info = candidate ?: return getSpanCount()
            // Only items before breakIndex get text to measure; the rest keep null and take the
            // full row below.
            val text = if (index < breakIndex) info.leftBracket(
                textSize.toInt(),
                textSize.toInt()
            ) else null
            val epadding = if (isSpanEnabled()) {
                KeyboardLayoutHelper.getBaseValue(DimenRes.keyboard_candidate_item_english_start_end_margin)
            } else {
                WxImeUIUtil.toPx(16)
            }
            // Each candidate info of type 0, plus one slot for a non-empty comment on kinds 14, 0
            // or 128, adds 24 px; for example, two such infos and a comment give 72 px.
            val infoCount = info.candidateInfos?.filter { it.type() == 0 }?.size ?: 0
            val commentSlots = when (info.kind) {
                14, 0, 128 -> if (!info.comment.isNullOrEmpty()) 1 else 0
                else -> 0
            }
            val extraWidth = (infoCount + commentSlots) * 24

            val spanCount = if (index < breakIndex) {
                val textWidth = measureView!!.paint.measureText(text, 0, text?.length ?: 0).toInt()
                // The repeat badge is the width of "x<count>" at toPx(24) text size plus toPx(4)
                // on each side, and never less than toPx(30).
                if (info.hasMultipleRepeats()) {
                    val repeatText = "x${info.countRepeatedInfo()}"
                    val repeatPaint = Paint().apply { this.textSize = WxImeUIUtil.toPx(24).toFloat() }
                    val width = (repeatPaint.measureText(repeatText).toInt() + WxImeUIUtil.toPx(4) * 2)
                        .coerceAtLeast(WxImeUIUtil.toPx(15 * 2))
                    ((epadding * 2 + textWidth + extraWidth + width) / itemWidth) + 1
                } else if (info.hasAnyDisplayType()) {
                    ((textWidth + epadding + epadding * 2 + KeyDimensions.getKeyPadding(
                        ImeSettingUtil.getCandidateWordSizeGear(),
                        2
                    )) / itemWidth) + 1
                } else {
                    // Width divided by column width, plus one; the plus one always adds a column,
                    // even on an exact fit. For example, 200 px text, 40 px padding per side and
                    // 24 px extra at 18 px columns give 304/18+1 = 17.
                    val main = textWidth + epadding * 2
                    val width = main + extraWidth
                    (width / itemWidth) + 1
                }
            } else {
                getSpanCount()
            }
            // Keeps the result between 10 columns and the full row, so even a one-letter candidate
            // takes at least 10 columns.
            return spanCount.coerceAtLeast(10).coerceAtMost(getSpanCount())
        } catch (e: Exception) {
            // Any exception, including division by zero when itemWidth came out 0, is logged and
            // answered with the full row.
            Logger2.error(TAG,
                "getSpanSize ${e.javaClass.simpleName}, ${e.message}, ${StringUtils.toLogText(candidate?.textString)}")
            return getSpanCount()
        }
    }

    override fun getBreakIndex(candidateList: List<CandidateWithExtra>, index: Int): Int {
        // Passes findLineStartIndex through unchanged; getSpanSize measures only the indices below
        // this value.
        val breakIndex = findLineStartIndex(candidateList, index)
        return breakIndex
    }

}
