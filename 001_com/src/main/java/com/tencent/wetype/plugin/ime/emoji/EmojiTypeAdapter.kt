/*
 * Supplies the category icon strip for the emoji keyboard: each row is a FrameLayout holding a
 * centered, tinted ImageView, and the view holder fills it from one EmojiSubTypeInfo. The
 * selection is kept as a single EmojiSubTypeInfo and matched to rows by typeName, not by index, so
 * it still applies after setTypes replaces the list. selectType redraws only the old and new rows.
 * setItemWidth stores a width without redrawing, so the caller must notify afterwards.
 */
package com.tencent.wetype.plugin.ime.emoji

import android.graphics.PorterDuff
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.log.AppContext2
import app.log.StringUtils
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.utils.DictStore
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.skin.utils.applySkin

/**
 * typeList is kept by reference and refilled in place by setTypes, so a caller that passed its own
 * list sees the same contents.
 */
class EmojiTypeAdapter(
    private val typeList: ArrayList<EmojiSubTypeInfo>,
    private val clickListener: EmojiTypeViewHolder.ItemClickListener?
) : RecyclerView.Adapter<EmojiTypeViewHolder>() {

    private var itemWidth = 0
    /**
     * Starts as the default type from DictStore; the lookups below also work when that type is not
     * in typeList.
     */
    private var currentSelectedSubType = DictStore.defaultEmojiType()

    override fun onBindViewHolder(
        holder: EmojiTypeViewHolder,
        position: Int
    ) {
        // Passes the last index so the holder can tell which row is final; itemWidth stays 0 until
        // setItemWidth has been called.
        holder.bind(typeList[position], position, itemCount - 1, this.itemWidth)
        holder.updateSelected(
            StringUtils.isEqual(
                currentSelectedSubType.typeName,
                typeList[position].typeName
            )
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EmojiTypeViewHolder {
        return EmojiTypeViewHolder(this.createItemView(), clickListener)
    }

    override fun getItemCount(): Int {
        return typeList.size
    }

    private fun createItemView(): ViewGroup {
        val rootLayout = FrameLayout(AppContext2.getContext()).apply {
            id = HldResourceIds.emoji_type_root
            rootView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            addView(FrameLayout(AppContext2.getContext()).apply {
                id = HldResourceIds.emoji_item_container_rl
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
                addView(ImageView(AppContext2.getContext()).apply {
                    id = HldResourceIds.emoji_keys_item_iv
                    setColorFilter(
                        WxImeUIUtil.getAttrColor(
                            context,
                            AttrIds.S11_img_type_icon_color_normal
                        ),
                        PorterDuff.Mode.SRC_IN
                    )
                    applySkin {
                        imageTint(AttrIds.S11_img_type_icon_color_normal)
                    }
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    layoutParams =
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER
                        }
                })
            })
        }
        return rootLayout
    }


    val selectedEmojiSubType: EmojiSubTypeInfo
        get() {
            return currentSelectedSubType
        }

    val selectedPosition: Int
        get() {
            // Returns 0 rather than -1 when no row has the selected name, for example after a
            // fallback to a default type that is not in the list.
            var ret = typeList.indexOfFirst { it.typeName == currentSelectedSubType.typeName }
            if (ret != -1) return ret
            ret = 0;
            return ret;
        }

    fun selectType(type: String) {
        if (currentSelectedSubType.typeName == type) {
            return
        }
        // The old position must be read before the assignment, because selectedPosition is derived
        // from currentSelectedSubType. Example: with list [a, b, c] and b selected,
        // selectType("c") redraws rows 1 and 2.
        val oldPos = selectedPosition
        // An unknown name falls back to the default type rather than keeping the previous
        // selection.
        this.currentSelectedSubType = typeList.firstOrNull { it.typeName == type } ?: DictStore.defaultEmojiType()
        if (oldPos != -1) {
            notifyItemChanged(oldPos)
        }
        val newPos = selectedPosition
        if (newPos != -1) {
            notifyItemChanged(newPos)
        }

    }

    fun setTypes(typeList: List<EmojiSubTypeInfo>) {
        this.typeList.clear()
        this.typeList.addAll(typeList)
        // A full refresh, since rows may be added, removed or reordered; the selection is kept by
        // name and matched again on each bind.
        notifyDataSetChanged()
    }

    fun setItemWidth(width: Int) {
        this.itemWidth = width
    }
}
