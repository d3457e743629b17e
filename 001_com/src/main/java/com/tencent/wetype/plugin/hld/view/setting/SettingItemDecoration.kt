/*
 * Sets the item offsets for a settings grid. Adapter position 0 is a full-width header, and the
 * remaining positions alternate between a left and a right column. All margins are read once at
 * construction from CandidateSettings dimensions. The outer margin is then multiplied by a column
 * count derived from the full available width, so wider screens get wider side gutters. Other code
 * can read leftRightMargin and recInsideMargin.
 */
package com.tencent.wetype.plugin.hld.view.setting

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.log.AppContext2
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import density.DensityUtil

class SettingItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private var titleTopMargin: Int = 0
    private var titleBottomMargin: Int = 0

    var leftRightMargin: Int = 0
        private set

    var recInsideMargin: Int = 0
        private set
    private var halfRecInsideMargin: Int = 0

    /**
     * This value is passed through DensityUtil.toPx in init to give minItemWidth.
     */
    private var maxWidth: Int = 400

    private var minItemWidth: Int = 0
    private var columnCount: Int = 0

    init {
        with(CandidateSettings) {
            titleTopMargin =
                keyWidthFor(DimenRes.ime_app_title_top_margin)
            titleBottomMargin =
                keyWidthFor(DimenRes.ime_app_title_bottom_margin)

            leftRightMargin =
                keyWidthFor(DimenRes.ime_app_left_right_margin)

            recInsideMargin =
                keyWidthFor(DimenRes.ime_app_left_right_margin_rec_inside)
        }
        halfRecInsideMargin = recInsideMargin / 2

        minItemWidth = DensityUtil.toPx(AppContext2.context, maxWidth)

        val minWidth = minItemWidth
        val maxWidth = CandidateSettings.getAvailableWidth(fullWidth = true)
        // Example: with 1200 px available, minWidth 1000 and leftRightMargin 20, the result is
        // 200/20/2 = 5. When leftRightMargin is zero and the width exceeds minWidth, the integer
        // division throws.
        columnCount = if (maxWidth <= minWidth) {
            1
        } else {
            val availableWidth = maxWidth - minWidth
            Math.max(availableWidth / leftRightMargin / 2, 1)
        }
        // The outer margin is scaled by the column count, for example 20 × 5 = 100 px per side.
        leftRightMargin *= columnCount
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION (-1) is odd under and(1), so a view without a position takes the left-column
        // offsets.
        if (position == 0) {
            // 第一个是标题header,左右不留间距
            outRect.left = 0
            outRect.right = 0
        } else {
            // 每行有两个,所以左列的子Position都是奇数,右列的都是偶数
            if (position.and(1) == 1) {
                outRect.left = leftRightMargin
                outRect.right = halfRecInsideMargin
            } else {
                outRect.right = leftRightMargin
                outRect.left = halfRecInsideMargin
            }
            // Only grid items get the bottom gap; the header keeps a zero bottom offset.
            outRect.bottom = recInsideMargin
        }
    }
}
