/*
 * Renders one header row of a settings section: a bold single-line title on the left and a bold
 * tappable action label on the right, both coloured through applySkin. The child views and their
 * constraints are built once in init. bind then fills them from the ActionItem at the given
 * position, connecting the click to that item's actionClick and its text colour to actionCode.
 */
package com.tencent.wetype.plugin.hld.view.setting

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.dp
import com.tencent.wetype.plugin.hld.utils.setClickListener
import com.tencent.wetype.plugin.hld.utils.setDefaults
import com.tencent.wetype.plugin.hld.utils.setTextDefaults
import com.tencent.wetype.skin.utils.applySkin
import app.ext.setBigClickArea

class SettingSectionActionItemView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context), TagProvider {
    override val TAG: String
        get() = "ImeSettingSectionActionItemView"
    private val titleView: TextView
    private val actionView: TextView
    init {
        titleView = TextView(context).apply {
            setTextDefaults()
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
            // TextView.lineHeight can only be set from API 28, so older versions keep the default
            // line spacing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lineHeight = dp(22)
            }
            typeface = Typeface.DEFAULT_BOLD
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER_VERTICAL
            maxLines = 1
            applySkin { setTextColor(AttrIds.ime_color_03) }
        }

        actionView = TextView(context).apply {
            setTextDefaults()
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lineHeight = dp(20)
            }
            typeface = Typeface.DEFAULT_BOLD
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER
            maxLines = 1
            applySkin { setTextColor(AttrIds.ime_color_06) }
        }

        applySkin { setBackgroundColor(AttrIds.transparent) }
        setPadding(dp(20), dp(21), dp(20), dp(13))

        // The title is constrained between the parent's left edge and actionView's left edge with
        // MATCH_CONSTRAINT width. It takes the remaining space and ellipsizes instead of running
        // under the action.
        addView(titleView, LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT).apply {
            setDefaults()
            leftToLeft = ConstraintSet.PARENT_ID
            rightToLeft = actionView.id
        })
        // The action wraps its text and is pinned to the parent's right edge, so it sets the width
        // left over for the title.
        addView(actionView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            setDefaults()
            rightToRight = ConstraintSet.PARENT_ID
        })
        actionView.setBigClickArea()
    }

    fun bind(section: SettingSection<SettingItem>, position: Int) {
        // An item that is not an ActionItem leaves the view untouched, so a recycled row keeps its
        // previous text and listener.
        val actionItem = section.getItem(position) as? ActionItem ?: return
        titleView.text = actionItem.title

        with(actionView) {
            text = actionItem.actionString
            // The listener is rebuilt on every bind so that it invokes the currently bound item.
            setClickListener { actionItem.actionClick() }
            // actionCode is applied the same way as the AttrIds colours in init, letting each item
            // choose the action's colour.
            applySkin { setTextColor(actionItem.actionCode) }
        }
    }
}
