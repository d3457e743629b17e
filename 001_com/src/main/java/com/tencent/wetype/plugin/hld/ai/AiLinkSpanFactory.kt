/*
 * Builds a RequestAiLinkSpan for each Markwon link node, passing the context, the theme, the link
 * destination read from render props and the configured link resolver.
 */
package com.tencent.wetype.plugin.hld.ai

import android.content.Context
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.core.CoreProps

class AiLinkSpanFactory(private val context: Context) :
    SpanFactory {
    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any {
        return RequestAiLinkSpan(
            context,
            configuration.theme(),
            CoreProps.LINK_DESTINATION.require(props),
            configuration.linkResolver()
        )
    }
}
