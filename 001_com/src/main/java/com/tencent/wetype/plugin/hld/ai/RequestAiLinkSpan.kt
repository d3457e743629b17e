/*
 * Renders a Markdown link that keeps the surrounding text style, and on click it reports a
 * zero-based index to a listener in place of resolving the link.
 */
package com.tencent.wetype.plugin.hld.ai

import android.content.Context
import android.text.TextPaint
import android.view.View
import com.tencent.wetype.plugin.resources.AttrIds
import io.noties.markwon.LinkResolver
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.core.spans.LinkSpan

class RequestAiLinkSpan(
    private val context: Context,
    theme: MarkwonTheme,
    link: String,
    resolver: LinkResolver
) : LinkSpan(theme, link, resolver) {

    interface IndexClickListener {
        fun onIndexClick(index: Int)
    }

    /**
     * A click does something only when both the callback and the index have been set.
     */
    private var callback: IndexClickListener? = null
    private var index: Int? = null

    fun setIndexClickListener(callback: IndexClickListener?) {
        this.callback = callback
    }

    fun setLinkIndex(index: Int?) {
        this.index = index
    }

    override fun updateDrawState(ds: TextPaint) {
        // 不使用默认的链接样式
    }

    override fun onClick(widget: View) {
        index?.let {
            // Turns the one-based index into a zero-based one, clamped at 0; for example, 3 gives
            // 2, and 0 gives 0.
            callback?.onIndexClick((it - 1).coerceAtLeast(0))
        }
    }

    companion object {
        val linkColor = AttrIds.ime_color_02
    }

}
