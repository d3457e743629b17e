/*
 * Gives Markwon a fresh ThemeTextSpan on every call, so no span's dark-mode state is shared.
 */
package com.tencent.wetype.plugin.hld.ai

import android.content.Context
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory

class ThemeTextSpanFactory(private val context: Context) : SpanFactory {
    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any {
        return ThemeTextSpan(context)
    }
}
