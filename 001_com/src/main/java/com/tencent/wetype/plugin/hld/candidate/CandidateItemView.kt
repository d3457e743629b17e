/*
 * A self-drawn candidate row that lays out five child views in a row and draws them. The child
 * views are looked up lazily by resource id. measureContent sizes the row from the widths its
 * non-gone children have already measured, or from fixed margin values, and then adds the margins.
 * layoutChildren moves a cursor left to right and sets each child's left and top. onDraw2 then
 * paints every visible child within the row's bounds.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview.SelfApngView
import com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview.SelfDrawGroupView
import com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview.SelfImageView
import com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview.SelfTextView
import kotlin.math.max

class CandidateItemView(context: Context) : SelfDrawGroupView(context) {

    /**
     * Resolved on first access and cast, so a child of a different type under this id fails only
     * when first used.
     */
    private val orderIcon: SelfTextView by lazy {
        findViewById(HldResourceIds.candidate_item_order_iv) as SelfTextView
    }

    private val recommendTypeIcon: SelfApngView by lazy {
        findViewById(HldResourceIds.candidate_item_recommend_type_iv) as SelfApngView
    }

    private val itemText: SelfTextView by lazy {
        findViewById(HldResourceIds.candidate_item_text) as SelfTextView
    }

    private val sourceTypeText: SelfTextView by lazy {
        findViewById(HldResourceIds.candidate_item_source_type_tv) as SelfTextView
    }

    private val sourceTypeIcon: SelfImageView by lazy {
        findViewById(HldResourceIds.candidate_item_source_type_iv) as SelfImageView
    }

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    override fun onDraw2(context: Context, canvas: Canvas, rect: Rect) {
        for (v in children.values) {
            if (v.isVisible) {
                // The bounds are recomputed from rect once for each visible child.
                v.draw(context, canvas, getBoundsIn(rect))
            }
        }
    }

    override fun layoutChildren() {
        // Cursor example: marginLeft 4, order 10 wide, text 30 wide, recommend gone → order at 4,
        // text at 14, source slot at 44.
        var p = marginLeft
        val order = orderIcon
        if (!order.isGone) {
            order.left = p
            p += order.measuredWidth
        }
        val recommenType = recommendTypeIcon
        if (!recommenType.isGone) {
            recommenType.left = p
            p += recommenType.measuredWidth
        }
        val item = itemText
        if (!item.isGone) {
            item.left = p
            p += item.measuredWidth
        }
        val typeText = sourceTypeText
        // The cursor does not advance here, so the source-type text and icon start at the same x.
        if (!typeText.isGone) {
            typeText.left = p
        }
        val typeIcon = sourceTypeIcon
        if (!typeIcon.isGone) {
            typeIcon.left = p
        }

        // Vertically center the order, recommend type and text; source type sticks to the top.
        val availableHeight: Int = measuredHeight - marginTop - marginBottom
        // Centering ignores marginTop: availableHeight 40 and child height 20 give top 10. Gone
        // children still get a top.
        order.topPosition = (availableHeight - order.measuredHeight) / 2
        recommenType.topPosition = (availableHeight - recommenType.measuredHeight) / 2
        item.topPosition = (availableHeight - item.measuredHeight) / 2
        typeText.topPosition = marginTop
        typeIcon.topPosition = marginTop
    }

    override fun measureContent() {
        var width = 0
        // A positive width is used as given. -2 takes the root view's width, or 0 with no root.
        // Any other value sums the children.
        if (margins.width > 0) {
            contentWidth = margins.width
        } else if (margins.width == -2) {
            contentWidth = rootView?.width ?: 0
        } else {
            val split = orderIcon
            if (!split.isGone) {
                width += split.measuredWidth
            }
            val recommenType = recommendTypeIcon
            if (!recommenType.isGone) {
                width += recommenType.measuredWidth
            }
            val item = itemText
            if (!item.isGone) {
                width += item.measuredWidth
            }
            // Source type text and icon share the same slot, so only the wider one counts.
            var sourceW = 0
            val sourceType = sourceTypeText
            if (!sourceType.isGone) {
                sourceW = max(sourceType.measuredWidth, sourceW)
            }
            val sourceTypeIk = sourceTypeIcon
            if (!sourceTypeIk.isGone) {
                sourceW = max(sourceTypeIk.measuredWidth, sourceW)
            }
            width += sourceW
            contentWidth = width
        }
        // Margins are added in every branch, so a fixed width excludes them.
        contentWidth += marginLeft + marginRight

        var height = 0
        // Height comes only from margins. With any other value the content height is 0 plus
        // margins, since children's heights are never summed.
        if (margins.height > 0) {
            height = margins.height
        } else if (margins.height == -2) {
            height = rootView?.height ?: 0
        }
        contentHeight = height
        contentHeight += marginTop + marginBottom
    }


    companion object DEFAULT
}
