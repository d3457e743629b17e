/*
 * Supplies a RecyclerView with English-font entries. By default these are built from
 * WxEngineMgr.enFonts, and each is shown in a cell built in code. onCreateViewHolder builds the
 * cell through createItemView and wraps it in an EnFontViewHolder. onBindViewHolder then gives
 * that holder the item and its position to fill. setItems swaps the list and rebinds every cell.
 */
package com.tencent.wetype.plugin.hld.enfont

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.skin.utils.skin
import app.log.AppContext2 as AppContext
import keyboard.layout.AppConfig
import widget.TextColorView

class EnFontAdapter @JvmOverloads constructor(
    enFontItemList: List<EnFontItem> = EnFontItem.fromEnFonts(
        WxEngineMgr.enFonts
    )
) :
    RecyclerView.Adapter<EnFontViewHolder>() {
    private var enFontItems: List<EnFontItem>

    init {
        enFontItems = enFontItemList
    }

    private val holderCache: HashMap<Int, EnFontViewHolder> = HashMap()

    /**
     * Stacks two centred single-line text views in one FrameLayout: a TextColorView and a plain
     * TextView. Both are sized dp(AppConfig.textSize()) in pixels and skinned with ime_color_02.
     */
    private fun createItemView(): ViewGroup {
        val itemContainer = FrameLayout(AppContext.context())
        itemContainer.setId(R.id.en_font_recyclerview_item_container)
        // The 15 px taken off each side here comes back as the text views' own 15 px padding, so
        // the text still sits dp(AppConfig.containerPadding()) from the edge; with a dp value of
        // 30 that is 15 + 15.
        itemContainer.setPadding(
            WxImeUIUtil.dp(AppConfig.containerPadding()) - 15, 0,
            WxImeUIUtil.dp(AppConfig.containerPadding()) - 15, 0
        )
        // The container has no parent yet, so getRootView returns the container itself, and the
        // wrap-width, match-height params below are set on it.
        val rootView = itemContainer.getRootView()
        val frameLayoutParams = FrameLayout.LayoutParams(-2, -1)
        itemContainer.setMinimumWidth(WxImeUIUtil.dp(144))
        rootView.setLayoutParams(frameLayoutParams)

        val tv = TextColorView(AppContext.context())
        tv.setId(R.id.en_font_recyclerview_item_text)
        tv.updateTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            WxImeUIUtil.dp(AppConfig.textSize()).toFloat()
        )
        tv.setMaxLines(1)
        tv.setPadding(15, 0, 15, 0)
        tv.skin { textColor(AttrIds.ime_color_02) }
        val tvLp = FrameLayout.LayoutParams(-2, -2)
        tvLp.gravity = Gravity.CENTER
        itemContainer.addView(tv, tvLp)

        val tvDef = TextView(AppContext.context())
        tvDef.setId(R.id.en_font_recyclerview_item_text_default)
        tvDef.setGravity(Gravity.CENTER)
        tvDef.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            WxImeUIUtil.dp(AppConfig.textSize()).toFloat()
        )
        tvDef.setIncludeFontPadding(false)
        tvDef.setMaxLines(1)
        tvDef.setPadding(15, 0, 15, 0)
        tvDef.skin { textColor(AttrIds.ime_color_02) }
        val tvDefLp = FrameLayout.LayoutParams(-2, -2)
        tvDefLp.gravity = Gravity.CENTER
        itemContainer.addView(tvDef, tvDefLp)

        return itemContainer
    }

    override fun onBindViewHolder(holder: EnFontViewHolder, position: Int) {
        holderCache.put(position, holder)
        holder.fillContent(enFontItems.get(position), position)
    }

    override fun getItemCount(): Int {
        return enFontItems.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EnFontViewHolder {
        return EnFontViewHolder(createItemView())
    }

    /**
     * A null list keeps the current items but still triggers a full rebind.
     */
    fun setItems(items: List<EnFontItem>?) {
        if (items != null) {
            enFontItems = items
        }
        notifyDataSetChanged()
    }
}
