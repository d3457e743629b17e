/*
 * Chooses a list item span from the render props that AiListPlugin's visitor sets. Bullet items
 * get a BulletListItemSpan at the stored depth; all other items get a NumberedLeadingMarginSpan.
 */
package com.tencent.wetype.plugin.hld.ai

import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.core.CoreProps
import io.noties.markwon.core.spans.BulletListItemSpan

class ListItemSpanFactory : SpanFactory {
    override fun getSpans(
        configuration: MarkwonConfiguration,
        props: RenderProps
    ): Any {
        return if (CoreProps.ListItemType.BULLET == CoreProps.LIST_ITEM_TYPE.require(
                props
            )
        ) {
            BulletListItemSpan(
                configuration.theme(),
                CoreProps.BULLET_LIST_ITEM_LEVEL.require(props)
            )
        } else {
            // The marker is the number, a dot and a no-break space, for example 3 followed by a
            // dot. This keeps the space attached to the number.
            val number = CoreProps.ORDERED_LIST_ITEM_NUMBER.require(props)
            NumberedLeadingMarginSpan(
                configuration.theme(),
                "$number.\u00A0"
            )
        }
    }
}
