package com.tencent.wetype.plugin.hld.ai

import android.text.Spannable
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import gr.i_2
import gr.q_2
import gr.r_2
import xm.l
import xm.t_2

/**
 * Adds spacing after block nodes with a TrimmedLineHeightSpan: 8 by default, 52 inside list items,
 * in dp when dpScaled.
 */
class IndentSpanVisitor(private val dpScaled: Boolean) : l.a_2 {
    private val indent = 8
    private val listIndent = 44

    // Puts the spacing span on the last character of the builder.
    private fun applyIndentSpan(indent: Int, builder: t_2) {
        // An empty builder gets no span.
        if (builder.length > 0) {
            builder.i(
                TrimmedLineHeightSpan(indent),
                builder.length - 1,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun a(visitor: l, node: r_2) {
        // Nothing is applied when visitor.h(node) is false.
        if (visitor.h(node)) {
            visitor.A()
            val parent = node.e()
            // q_2 is checked first, so a q_2 node under i_2 still gets the base spacing.
            when {
                node is q_2 -> {
                    visitor.x()
                    val builder = visitor.builder()
                    applyIndentSpan(if (dpScaled) WxImeUIUtil.dpToPx(indent) else indent, builder)
                }

                // Blocks inside a list item get the list spacing on top of the base one.
                parent is i_2 -> {
                    visitor.x()
                    val builder = visitor.builder()
                    // 44 + 8 = 52.
                    val listIndentStyle = listIndent + indent
                    applyIndentSpan(
                        indent = if (dpScaled) WxImeUIUtil.dpToPx(listIndentStyle) else listIndentStyle,
                        builder = builder
                    )
                }
                else -> {
                    visitor.x()
                    val builder = visitor.builder()
                    applyIndentSpan(if (dpScaled) WxImeUIUtil.dpToPx(indent) else indent, builder)
                }
            }
        }
    }

    override fun b(visitor: l, node: r_2) {
        visitor.A()
    }
}
