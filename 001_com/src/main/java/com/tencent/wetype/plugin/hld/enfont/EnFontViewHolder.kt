/*
 * Binds one English font row and forwards clicks on it to EnFontMgr. Position 0 shows a fixed
 * label in defaultText, and other rows show the item's sampleText cut to 20 characters. Text size
 * and highlight color come from EnFontMgr state at bind time, so rows show a new selection only
 * when they are bound again.
 */
package com.tencent.wetype.plugin.hld.enfont

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import widget.TextColorView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.utils.TextTruncator
import com.tencent.wetype.plugin.hld.utils.dp
import com.tencent.wetype.plugin.hld.utils.setDebouncedClick
import com.tencent.wetype.skin.utils.skin
import keyboard.layout.AppConfig

@SuppressLint("ClickableViewAccessibility")
open class EnFontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    private val container: FrameLayout = itemView.findViewById(HldResourceIds.en_font_recyclerview_item_container)
    private val text: TextColorView = itemView.findViewById(HldResourceIds.en_font_recyclerview_item_text)
    private val defaultText: TextView = itemView.findViewById(HldResourceIds.en_font_recyclerview_item_text_default)
    /**
     * Stays null until fillContent runs, and a click before that does nothing.
     */
    private var item: EnFontItem? = null

    init {
        // Clicks on the whole row go through a debounce before reaching onClick.
        itemView.setDebouncedClick {
            onClick(it)
        }
    }

    /**
     * 绑定数据
     */
    fun fillContent(item: EnFontItem, position: Int) {
        this.item = item
        // Row 0 always uses the fixed label, whatever the item's font id.
        if (position == 0) {
            text.visibility = View.GONE
            defaultText.visibility = View.VISIBLE

            // The selected size goes to rows whose font id is 0, not to the highlighted row.
            val textSize = if (EnFontMgr.isDefaultTypeId(item.fontId)) AppConfig.enFontSelectedSize() else AppConfig.enFontNormalSize()
            defaultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.dp().toFloat())
            defaultText.text = "默认字体"
            // Same rule as findSelectedIndex: needHighLight while a selection is active, otherwise
            // a match with the current type id.
            val isSelected = if (EnFontMgr.hasAroundText) item.needHighLight else EnFontMgr.isCurrentType(item.fontId)
            defaultText.skin {
                textColor(if (isSelected) AttrIds.ime_color_19 else AttrIds.ime_color_00)
            }
        } else {
            defaultText.visibility = View.GONE
            text.visibility = View.VISIBLE

            val textSize = if (EnFontMgr.isDefaultTypeId(item.fontId)) AppConfig.enFontSelectedSize() else AppConfig.enFontNormalSize()
            text.updateTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.dp().toFloat())
            // Long sample texts are cut to 20 characters before display.
            text.setContentText(TextTruncator.truncate(item.sampleText, 20))
            val isSelected = if (EnFontMgr.hasAroundText) item.needHighLight else EnFontMgr.isCurrentType(item.fontId)
            text.skin {
                textColor(if (isSelected) AttrIds.ime_color_19 else AttrIds.ime_color_00)
            }
        }
    }

    override fun onClick(v: View?) {
        // 处理item点击事件
        item?.let {
            // Passing true makes updateTypeId send a click report, even when the id is unchanged.
            EnFontMgr.updateTypeId(it.fontId, true)
        }
    }
}
