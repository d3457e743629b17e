/*
 * Holds one syllable row. A click sends the bound syllable to the listener, together with 0L and
 * the current server time, unless the bound item is EmptySyllable. bind sets the text and height
 * and applies the background skin, which is cleared for EmptySyllable. setSelectedState drives the
 * root view's isSelected flag.
 */
package com.tencent.wetype.plugin.hld.alternativet9

import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.onClick
import com.tencent.wetype.skin.utils.applySkin
import com.tencent.wetype.skin.utils.clearSkin
import com.tencent.wxhld.info.Syllable

class SyllableViewHolder(itemView: View, height: Int, private val adapterCallback: SyllableClickListener?) : RecyclerView.ViewHolder(itemView) {
    private var pinyinText: TextView = itemView.findViewById(HldResourceIds.pinyin_item_tv)
    private val syllableRootView = itemView.findViewById<RelativeLayout>(HldResourceIds.alternative_py_item_root)
    /**
     * The click handler reads this field, so a click always reports the most recently bound item.
     */
    private var syllable: Syllable? = null

    interface SyllableClickListener {
        fun dispatch(param: WxEngineMgr.SelectPinyinParam)
    }

    init {
        itemView.onClick {
            //点击选择拼音
            if (syllable !is EmptySyllable) {
                adapterCallback?.dispatch(WxEngineMgr.SelectPinyinParam(syllable, 0L, ServerClock.now()))
            }
        }
        val layoutParams = itemView.layoutParams
        layoutParams.height = height
        itemView.layoutParams = layoutParams
        // The text size in pixels is the height ratio times 42. It is set once, at creation.
        pinyinText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (KeyboardLayoutHelper.getHeightRatio() * 42).toFloat())
    }

    fun bind(item: Syllable?, height: Int) {
        syllable = item
        pinyinText.text = syllable?.syllable
        val layoutParams = itemView.layoutParams
        layoutParams.height = height
        itemView.layoutParams = layoutParams

        // Clearing the background also removes any background that an earlier bind left on a
        // recycled holder.
        if (syllable is EmptySyllable){
            syllableRootView.background = null
            syllableRootView.clearSkin()
        }  else {
            syllableRootView.applySkin {
                background(AttrIds.ime_key_alternative_py_item_bg_t9_landscape)
            }
        }
    }

    /**
     * 设置联想词的选中状态
     */
    fun setSelectedState(selected: Boolean) {
        // The flag is written only when it changes, which avoids a redundant state refresh.
        if (syllableRootView.isSelected != selected) syllableRootView.isSelected = selected
    }

}
