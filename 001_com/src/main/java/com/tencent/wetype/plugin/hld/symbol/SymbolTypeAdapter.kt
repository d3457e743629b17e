/*
 * Binds symbol categories to icon views and tints the one whose name matches the selected name.
 * Once setWidth has run, each icon is a seventh of the strip's width. setTypes and selectType both
 * rebind every row, so the tint stays in step with the isSelected flag that SymbolItemDecoration
 * paints behind. A tap passes the category and its startIndex to the listener, but the adapter
 * does not change the selection itself, so the caller must call selectType.
 */
package com.tencent.wetype.plugin.hld.symbol

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.hld.utils.ImeSymbolParentTypeData
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.skin.utils.applySkin

/**
 * The symbol keyboard's category strip: one icon per category; a tap hands the category and the
 * page its symbols start on to [listener]. The selected category is kept by name and drawn in the
 * selected colour.
 */
class SymbolTypeAdapter(private val listener: SymbolTypeClickListener) :
    RecyclerView.Adapter<SymbolTypeAdapter.Holder>() {

    class Holder(val icon: ImageView) : RecyclerView.ViewHolder(icon)

    private val types = ArrayList<ImeSymbolParentTypeData>()
    private var selectedType = ""
    /**
     * This index is only stored and returned. Binding compares by name, so two categories sharing
     * a name would both show as selected.
     */
    private var selectedIndex = 0
    private var itemWidth = 0

    fun getTypes(): List<ImeSymbolParentTypeData> = types

    fun setTypes(list: List<ImeSymbolParentTypeData>) {
        types.clear()
        types.addAll(list)
        notifyDataSetChanged()
    }

    fun getSelectedType(): String = selectedType

    fun getSelectedIndex(): Int = selectedIndex

    fun selectType(typeName: String, index: Int) {
        selectedType = typeName
        selectedIndex = index
        notifyDataSetChanged()
    }

    /** The strip's width, shared by [VISIBLE_COUNT] icons. */
    fun setWidth(width: Int) {
        // Integer division: a 1000 px strip gives 142 px per icon. Until this runs, the width is 0
        // and icons wrap their content.
        itemWidth = width / VISIBLE_COUNT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER })

    override fun getItemCount() = types.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val type = types[position]
        val selected = type.typeName == selectedType
        holder.icon.layoutParams = RecyclerView.LayoutParams(
            if (itemWidth > 0) itemWidth else ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        holder.icon.setImageResource(type.icon)
        holder.icon.isSelected = selected
        holder.icon.applySkin {
            imageTint(if (selected) AttrIds.S5_img_type_icon_color_selected else AttrIds.S5_img_type_icon_color_normal)
        }
        holder.icon.setOnClickListener { listener.onTypeSelected(type, type.startIndex) }
    }

    companion object {
        private const val VISIBLE_COUNT = 7
    }
}
