/*
 * Runs add animations for a list in which the items after a focus position appear folded behind
 * the focused item. setFocusPosition sets that position, and -1 turns the fold off, so every item
 * then gets the base animation. animateAdd leaves the focused item fully opaque and gives each
 * later item a faded, raised, narrowed and lowered-depth transform. endAnimation resets the
 * focused item's properties by hand and dispatches its finish, while other items go through the
 * base class.
 */
package com.tencent.wetype.plugin.hld.clipboard

import androidx.recyclerview.widget.RecyclerView
import anim.BaseItemAnimator
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.utils.CandidateSettings

class FoldItemAnimator : BaseItemAnimator() {
    private var FOCUS_POSITION = -1

    fun setFocusPosition(focusPosition: Int) {
        this.FOCUS_POSITION = focusPosition
    }

    override fun endAnimation(holder: RecyclerView.ViewHolder) {
        val currentPosition = holder.adapterPosition
        // The focused item is reset to plain values and reported as finished here instead of
        // through super. This stops an interrupted animation from leaving it partly transformed.
        if (FOCUS_POSITION != -1 && currentPosition == FOCUS_POSITION) {
            resetAnimation(holder)
            holder.itemView.alpha = 1f
            holder.itemView.translationY = 0f
            holder.itemView.translationZ = 0f
            holder.itemView.scaleX = 1f
            dispatchAddFinished(holder)
            dispatchFinishedWhenDone()
        } else {
            super.endAnimation(holder)
        }
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        val currentPosition = holder.adapterPosition

        // The fold is applied after super.animateAdd, so it replaces whatever starting values the
        // base animator set on later items.
        if (FOCUS_POSITION != -1 && currentPosition > FOCUS_POSITION) {
            val superRet = super.animateAdd(holder)
            applyFoldTransform(holder)
            return superRet
        } else if (FOCUS_POSITION != -1 && currentPosition == FOCUS_POSITION) {
            val superRet = super.animateAdd(holder)
            holder.itemView.alpha = 1f
            return superRet
        } else {
            return super.animateAdd(holder)
        }
    }

    // 焦点之后的条目折叠到焦点条目后面，最多叠两层
    private fun applyFoldTransform(holder: RecyclerView.ViewHolder) {
        val currentPosition = holder.adapterPosition
        // The depth is capped at 2, so alpha takes only two values: 0.1875 one step behind the
        // focus and 0.375 two or more steps behind.
        holder.itemView.alpha =
            (currentPosition - FOCUS_POSITION).coerceAtMost(2) * 0.75f * 0.25f
        // Each item moves up by one line height per step, so it sits under the focused row. It
        // then moves down by the fold margin for up to two steps, so at most two edges peek out.
        // With a line height of 100, a margin of 10 and a depth of 3, the result is -300 + 20 =
        // -280.
        holder.itemView.translationY =
            -CandidateSettings.sizeFor(R.dimen.keyboard_custom_phrase_item_line1_height)
                .toFloat() * (currentPosition - FOCUS_POSITION) + CandidateSettings
                .sizeFor(R.dimen.keyboard_custom_phrase_fold_margin_top_bottom_height2)
                .toFloat() * (currentPosition - FOCUS_POSITION).coerceAtMost(2)

        // A negative Z draws folded items below the focused item.
        holder.itemView.translationZ = -1f
        val containerWidth = CandidateSettings
            .getKeyboardWidth(KeyboardType.CustomPhraseAndClipboard)
        val leftRightMarginRes = R.dimen.ime_custom_phrase_list_margin_start_end_bottom
        // scaleX shrinks the row by two fold margins per depth level, up to two levels. For
        // example, with a width of 1080, a side margin of 20 and a fold width of 10 at depth 1,
        // the result is (1040 - 20) / 1040, about 0.98.
        val foldScale = (containerWidth - CandidateSettings.sizeFor(leftRightMarginRes) * 2 - (
                currentPosition - FOCUS_POSITION
                ).coerceAtMost(2) * 2 *
                CandidateSettings.sizeFor(
                    R.dimen.keyboard_custom_phrase_fold_margin_left_right_width2
                )).toFloat() / (
                CandidateSettings
                    .getKeyboardWidth(
                        KeyboardType.CustomPhraseAndClipboard
                    ) - CandidateSettings.sizeFor(leftRightMarginRes) * 2)
        holder.itemView.scaleX = foldScale
    }
}
