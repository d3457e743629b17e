package com.tencent.wetype.plugin.hld.ai

import android.text.Spannable
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.SpannableBuilder
import org.commonmark.node.ListBlock
import org.commonmark.node.ListItem
import org.commonmark.node.Node

/**
 * Adds spacing after block nodes with a TrimmedLineHeightSpan: 8 by default, 52 inside list items,
 * in dp when dpScaled.
 */
class IndentSpanVisitor(private val dpScaled: Boolean) : MarkwonVisitor.BlockHandler {
    private val indent = 8
    private val listIndent = 44

    // Puts the spacing span on the last character of the builder.
    private fun applyIndentSpan(indent: Int, builder: SpannableBuilder) {
        // An empty builder gets no span.
        if (builder.length > 0) {
            builder.setSpan(
                TrimmedLineHeightSpan(indent),
                builder.length - 1,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun blockEnd(visitor: MarkwonVisitor, node: Node) {
        // Nothing is applied when the node is the last one.
        if (visitor.hasNext(node)) {
            visitor.ensureNewLine()
            val parent = node.parent
            // A list is checked first, so a list nested in a list item still gets the base spacing.
            when {
                node is ListBlock -> {
                    visitor.forceNewLine()
                    val builder = visitor.builder()
                    applyIndentSpan(if (dpScaled) WxImeUIUtil.dpToPx(indent) else indent, builder)
                }

                // Blocks inside a list item get the list spacing on top of the base one.
                parent is ListItem -> {
                    visitor.forceNewLine()
                    val builder = visitor.builder()
                    // 44 + 8 = 52.
                    val listIndentStyle = listIndent + indent
                    applyIndentSpan(
                        indent = if (dpScaled) WxImeUIUtil.dpToPx(listIndentStyle) else listIndentStyle,
                        builder = builder
                    )
                }
                else -> {
                    visitor.forceNewLine()
                    val builder = visitor.builder()
                    applyIndentSpan(if (dpScaled) WxImeUIUtil.dpToPx(indent) else indent, builder)
                }
            }
        }
    }

    override fun blockStart(visitor: MarkwonVisitor, node: Node) {
        visitor.ensureNewLine()
    }
}
