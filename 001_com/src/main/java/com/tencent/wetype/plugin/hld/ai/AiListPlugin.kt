/*
 * Customises how Markwon renders list items, links and bold text. configureVisitor installs
 * IndentSpanVisitor as the block handler and adds a ListItem visitor. That visitor writes the list
 * type into render props, plus either the ordered number or the bullet depth. The span factories
 * registered in configureSpansFactory read those props when the visitor sets spans. configureTheme
 * colours list markers with themeColor, keeps every heading at body size in bold, and sets the
 * link colour and the block margin.
 */
package com.tencent.wetype.plugin.hld.ai

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import com.tencent.wetype.plugin.hld.utils.DpUtil.resolveColor
import display.DensityUtil
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.core.CoreProps
import io.noties.markwon.core.MarkwonTheme
import org.commonmark.node.Link
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.StrongEmphasis

class AiListPlugin(
    private val context: Context,
    private val themeColor: Int,
    private val softBreaks: Boolean,
) : AbstractMarkwonPlugin() {

    private fun registerListRenderer(builder: MarkwonVisitor.Builder) {
        builder.on(ListItem::class.java, object : MarkwonVisitor.NodeVisitor<ListItem> {
            override fun visit(visitor: MarkwonVisitor, listItem: ListItem) {
                // Remember where the item's text starts, so the span covers only the text produced
                // by visiting its children.
                val length = visitor.length()
                visitor.visitChildren(listItem)
                val parent = listItem.parent
                if (parent is OrderedList) {
                    val orderedList: OrderedList = parent
                    val number: Int = orderedList.startNumber
                    CoreProps.LIST_ITEM_TYPE.set(
                        visitor.renderProps(),
                        CoreProps.ListItemType.ORDERED
                    )
                    CoreProps.ORDERED_LIST_ITEM_NUMBER.set(visitor.renderProps(), number)
                    // Each visited item increments the parent's startNumber, so a list that starts
                    // at 3 yields 3, 4, 5. Because the parsed node itself is changed, rendering
                    // the same node tree again continues from the last number.
                    orderedList.startNumber = orderedList.startNumber + 1
                } else {
                    CoreProps.LIST_ITEM_TYPE.set(
                        visitor.renderProps(),
                        CoreProps.ListItemType.BULLET
                    )
                    CoreProps.BULLET_LIST_ITEM_LEVEL.set(
                        visitor.renderProps(),
                        listDepth(listItem)
                    )
                }
                // The props must be set before this call, because ListItemSpanFactory reads them
                // while building the span.
                visitor.setSpansForNodeOptional(listItem, length)
                // A newline is forced only between items, never after the last one.
                if (visitor.hasNext(listItem)) {
                    visitor.ensureNewLine()
                }
            }
        })
    }

    // 统计节点外层 ListItem 的层数
    private fun listDepth(node: Node): Int {
        var depth = 0
        // Counting starts at the parent, so the node passed in is never counted. A top-level item
        // gets 0, and an item nested inside one outer item gets 1.
        var list = node.parent
        while (list != null) {
            if (list is ListItem) {
                depth += 1
            }
            list = list.parent
        }
        return depth
    }

    companion object {
        private val paint = Paint()
    }

    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        super.configureSpansFactory(builder)
        builder.setFactory(
            ListItem::class.java,
            ListItemSpanFactory()
        )
        builder.setFactory(
            Link::class.java,
            AiLinkSpanFactory(context)
        )
        builder.setFactory(
            StrongEmphasis::class.java,
            ThemeTextSpanFactory(context)
        )
    }

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        builder.blockHandler(IndentSpanVisitor(softBreaks))
        registerListRenderer(builder)
    }

    override fun configureTheme(builder: MarkwonTheme.Builder) {
        super.configureTheme(builder)
        builder.listItemColor(themeColor)
        builder.headingTextSizeMultipliers(floatArrayOf(1f, 1f, 1f, 1f, 1f, 1f))
        builder.headingTypeface(Typeface.DEFAULT_BOLD)
        builder.linkColor(
            resolveColor(
                context,
                RequestAiLinkSpan.linkColor
            )
        )
        // 15sp converted to pixels; NumberedLeadingMarginSpan uses this as its minimum indent.
        builder.blockMargin(DensityUtil.spToPx(context, 15).toInt())
    }
}
