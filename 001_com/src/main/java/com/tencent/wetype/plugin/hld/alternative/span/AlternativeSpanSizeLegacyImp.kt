/*
 * Sizes candidates on a fixed 50-span row in steps of 10, so a row holds five column units. The
 * column width comes from a fixed toPx(990) content width minus toPx(13) per side, split five
 * ways, rather than from the current keyboard layout. getSpanSize returns sizes already held in
 * getSpanSizes() first. It then measures the widest digit once and the candidate text with a
 * shared TextView, adding padding, extra slots and that digit width. The column count found is
 * multiplied by 10 and clamped to the range 10 to 50.
 */
package com.tencent.wetype.plugin.hld.alternative.span

import android.annotation.SuppressLint
import android.graphics.Paint
import android.util.TypedValue
import android.widget.TextView
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyDimensions
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import app.log.AppContext2
import app.log.Logger2
import app.log.StringUtils
import kotlin.math.max

@SuppressLint("StaticFieldLeak")
object AlternativeSpanSizeLegacyImp : AlternativeSpanCalculator<CandidateWithExtra>() {
    private val TAG = "WxIme.AlterNativeKeyboardSpanSizeImp"
    /**
     * Pixel width of one of the five column units; it is set on first use while it is 0.
     */
    private var itemWidth = 0
    /**
     * Width of the widest digit from 0 to 9 at the num pad size, plus toPx(10). It is measured
     * once and kept for the life of the object.
     */
    private var digitMaxWidth = 0
    private var measureView: TextView? = null

    override fun getSpanCount(): Int {
        return 50
    }

    override fun getSpanStep(): Int {
        // Each column unit is worth 10 spans, so results are multiples of 10 within the 50-span
        // row.
        return 10
    }

    override fun getSpanSize(index: Int, candidate: CandidateWithExtra?, breakIndex: Int): Int {
        try {
            val spanSizes = getSpanSizes()
            if (spanSizes.containsKey(index)) {
                spanSizes[index]?.let { return it }
            }
            if (itemWidth == 0) {
                //内容宽度-两边间距
                itemWidth = (WxImeUIUtil.toPx(990) - WxImeUIUtil.toPx(13) * 2) / 5
                Logger2.info(
                    TAG,
                    "getSpanSize itemWidth:$itemWidth, widthPixels:${AppContext2.getContext().resources.displayMetrics.widthPixels}"
                )
            }
            val textSize =
                KeyDimensions.getKeyGap(ImeSettingUtil.getCandidateWordSizeGear(), 2).toFloat()
            // Digits are measured at a size taken from getKeyHeight for the gear, a different
            // source from the candidate textSize.
            val numPadTextSize =
                KeyDimensions.getKeyHeight(ImeSettingUtil.getCandidateWordSizeGear(), 2).toFloat()
            if (measureView == null) {
                val context = AppContext2.getContext()
                measureView = TextView(context)
            }
            measureView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            Logger2.info(TAG, "getSpanSize size:$textSize")

            if (digitMaxWidth == 0) {
                for (i in 0..9) {
                    // The view is switched to the digit size for this loop and set back to
                    // textSize right after it, so candidate text is measured at the candidate
                    // size.
                    measureView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, numPadTextSize)
                    digitMaxWidth = max(
                        digitMaxWidth,
                        measureView!!.paint.measureText(i.toString(), 0, 1).toInt()
                    )
                }
                digitMaxWidth += WxImeUIUtil.toPx(10)
            }
            measureView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            val info = candidate ?: return getSpanCount()
            val leftToken =
                if (index < breakIndex) info.leftBracket(
                    textSize.toInt(),
                    textSize.toInt()
                ) else null
            // Every measured candidate reserves room for one digit, except in the repeat badge
            // branch.
            val value = digitMaxWidth
            // Fixed padding of toPx(20) on each side, with no isSpanEnabled() switch as in the
            // other two calculators.
            val epadding = WxImeUIUtil.toPx(20)
            val infoCount = info.candidateInfos?.filter { it.type() == 0 }?.size ?: 0
            val commentSlots = when (info.kind) {
                14, 0, 128 -> if (!info.comment.isNullOrEmpty()) 1 else 0
                else -> 0
            }
            val extraWidth = (infoCount + commentSlots) * 24

            // For example, 150 px text, 20 px padding, a 40 px digit and no extras give (150 + 40
            // + 40) / 192 + 1 = 2 column units.
            val spanCount = if (index < breakIndex) {
                val textWidth = measureView!!.paint.measureText(leftToken, 0, leftToken?.length ?: 0).toInt()
                if (info.hasMultipleRepeats()) {
                    val repeatText = "x${info.countRepeatedInfo()}"
                    val repeatPaint = Paint().apply { this.textSize = WxImeUIUtil.toPx(24).toFloat() }
                    val width = (repeatPaint.measureText(repeatText).toInt() + WxImeUIUtil.toPx(4) * 2)
                        .coerceAtLeast(WxImeUIUtil.toPx(15 * 2))
                    ((epadding * 2 + textWidth + extraWidth + width) / itemWidth) + 1
                } else if (info.hasAnyDisplayType()) {
                    ((textWidth + epadding + value + epadding * 2 + KeyDimensions.getKeyPadding(
                        ImeSettingUtil.getCandidateWordSizeGear(),
                        2
                    )) / itemWidth) + 1
                } else {
                    val main = textWidth + epadding * 2 + value
                    val width = main + extraWidth
                    (width / itemWidth) + 1
                }
            } else {
                getSpanCount()
            }
            // Column units become spans at 10 each; 2 units give 20, and anything above 5 units is
            // capped at the full 50.
            return (spanCount * 10).coerceAtLeast(10).coerceAtMost(getSpanCount())
        } catch (e: Exception) {
            // Any exception is logged with the candidate text and answered with the full 50-span
            // row.
            Logger2.error(
                TAG,
                "getSpanSize " + e.javaClass.simpleName + ", " + e.message + ", " + StringUtils.toLogText(candidate?.textString)
            )
            return getSpanCount()
        }
    }

    override fun getBreakIndex(candidateList: List<CandidateWithExtra>, index: Int): Int {
        // Passes findLineStartIndex through unchanged; only indices below it are measured.
        val breakIndex = findLineStartIndex(candidateList, index)
        return breakIndex
    }

}
