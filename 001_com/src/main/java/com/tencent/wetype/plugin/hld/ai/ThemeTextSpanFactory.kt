package com.tencent.wetype.plugin.hld.ai

import android.content.Context
import xm.g_2
import xm.q_2
import xm.s_2

/**
 * Each call returns a new span, so every span keeps its own dark-mode state and color.
 */
class ThemeTextSpanFactory(private val context: Context) : s_2 {
    override fun a(configuration: g_2, props: q_2): Any {
        return ThemeTextSpan(context)
    }
}
