/*
 * Footer row of a settings section: it inflates its own layout and shows the section's footer text
 * in the title TextView, with settable gravity and colour.
 */
package com.tencent.wetype.plugin.hld.view.setting

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes

class SettingFooterView : FrameLayout {
    /**
     * Found on first use, after init has inflated the layout into this view.
     */
    private val titleLazy = lazy {
        findViewById<TextView>(HldResourceIds.setting_section_title)
    }

    init {
        LayoutInflaterHelper.from(context).inflate(LayoutRes.setting_group_section_footer, this, true)
    }

    private val titleView by titleLazy

    constructor(context: Context) : super(context)

    /**
     * position is not read; the text depends only on the section.
     */
    fun bindSection(section: SettingSection<SettingItem>, position: Int) {
        titleView.text = section.footer
    }

    fun setGravity(gravity: Int) {
        titleView.gravity = gravity
    }

    fun setTextColor(color: Int) {
        titleView.setTextColor(color)
    }
}
