/*
 * Supplies the rewrite feature's resources, typefaces, content text and layout constraints to
 * ImeStateView by overriding its hooks. Content text comes from an optional callback and falls
 * back to the text around the cursor, wrapped in curly quotes. The typeface and constraint hooks
 * branch on a numeric state: state 2 changes the content typeface and state 5 changes the vertical
 * bias.
 */
package com.tencent.wetype.plugin.hld.inspiration

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.ime.view.ImeStateView
import app.ext.getTextAroundCursor

/**
 * 改写功能的状态提示视图。
 */
class RewriteStateView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ImeStateView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Optional source of the content text. When set, it replaces the cursor-text fallback.
     */
    var getContentListener: (() -> String)? = null

    /**
     * Uses the same color attribute as the loading image.
     */
    override fun getBackgroundColorSrcId(): Int {
        return AttrIds.ime_color_08
    }

    override fun getBackgroundSrcId(): Int {
        return DrawableIds.icon_placeholder_phrase
    }

    override val content: String get() {
        // Any non-null string from the listener wins, even an empty one. With no listener and
        // "hello" around the cursor, the content is “hello”.
        return getContentListener?.invoke() ?: "“${getTextAroundCursor()}”"
    }

    override fun getLoadingImageColorSrcId(): Int {
        return AttrIds.ime_color_08
    }

    override fun getNotAvailableSrcId(): Int {
        // Shown when the input text needs no rewriting.
        return StringIds.ime_rewrite_input_text_no_need_rewrite_tips
    }

    override fun getNotInputAvailableSrcId(): Int {
        // Shown when there is no input text to work on.
        return StringIds.ime_inspiration_empty_text_tips
    }

    // 状态为 2 时内容文本加粗。
    override fun getStateContentTypeface(): Typeface {
        // All other state values, including ones this class never sets, use the regular typeface.
        return if (currentState == 2) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    // 提示区域的样式配置。
    override fun getStateTipsTypeface(): Typeface {
        // Tips are bold in every state.
        return Typeface.DEFAULT_BOLD
    }

    override fun createConstraints(origin: ConstraintLayout, state: Int): ConstraintSet {
        // State 5 sets 0.5f on state_container, and every other state sets 0.45f. In both branches
        // clone(origin) runs before setVerticalBias, so the bias is applied after it.
        return if (state == 5) {
            // Each call builds a new ConstraintSet, so the origin layout is unchanged until the
            // caller applies the set.
            ConstraintSet().apply {
                clone(origin)
                setVerticalBias(HldResourceIds.state_container, 0.5f)
            }
        } else {
            ConstraintSet().apply {
                clone(origin)
                setVerticalBias(HldResourceIds.state_container, 0.45f)
            }
        }
    }
}
