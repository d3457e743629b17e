/*
 * Holds one icon in the emoji type row and keeps its look in step with its selected state. At
 * construction it sizes the container and the icon as squares from the keyboard ratio, gives the
 * container light and dark skin backgrounds, and sets up a throttled click that reports the last
 * bound item. bind stores the item, sets the horizontal gaps and the icon, then colors the icon.
 * Selection lives only in the root view's isSelected flag, which updateSelected changes and both
 * methods read to choose the icon color.
 */
package com.tencent.wetype.plugin.ime.emoji

import android.graphics.PorterDuff
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.skin.utils.setSkinDrawables
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.skin.utils.skin
import keyboard.layout.AppConfig

class EmojiTypeViewHolder(itemView: View, private val listener: ItemClickListener?) :
    RecyclerView.ViewHolder(itemView) {
    interface ItemClickListener {
        fun onItemClick(item: EmojiSubTypeInfo)
    }

    private val typeRoot = itemView.findViewById<FrameLayout>(HldResourceIds.emoji_type_root)
    private var symbolContainerRl: FrameLayout =
        itemView.findViewById(HldResourceIds.emoji_item_container_rl) // 按钮容器
    private var keyImage: ImageView = itemView.findViewById(HldResourceIds.emoji_keys_item_iv)
    /**
     * Read when the click fires, not when it is registered, so each rebind redirects clicks; while
     * null, clicks are dropped.
     */
    private var currentItem: EmojiSubTypeInfo? = null

    init {

        CandidateSettings.setViewSize(
            symbolContainerRl,
            DpUtil.dimensionOf(AppConfig.keyboardRatio),
            DpUtil.dimensionOf(AppConfig.keyboardRatio),
            true
        )
        CandidateSettings.setViewSize(
            keyImage,
            DpUtil.dimensionOf(AppConfig.keyboardRatio),
            DpUtil.dimensionOf(AppConfig.keyboardRatio),
            true
        )

        // The first lambda builds the light-skin drawable and the second the dark one; both use
        // transparent fills and differ only in their color set.
        symbolContainerRl.skin {
            setSkinDrawables(
                // light skin
                {
                    CandidateSettings.createGradientDrawable(
                        symbolContainerRl.context,
                        DpUtil.toPx(AppConfig.screenWidth),
                        ColorResourceIds.ime_skin_transparent,
                        ColorResourceIds.ime_skin_transparent,
                        ColorResourceIds.ime_skin_S11_img_type_selected_color
                    )
                },
                // dark skin
                {
                    CandidateSettings.createGradientDrawable(
                        symbolContainerRl.context,
                        DpUtil.toPx(AppConfig.screenWidth),
                        ColorResourceIds.ime_skin_dark_transparent,
                        ColorResourceIds.ime_skin_dark_transparent,
                        ColorResourceIds.ime_skin_dark_S11_img_type_selected_color
                    )
                }
            )
        }

        // The whole item view takes the click, not just the icon.
        DpUtil.setThrottledClick(itemView) {
            currentItem?.let { listener?.onItemClick(it) }
        }
    }

    private fun isTypeSelected(): Boolean = typeRoot.isSelected

    private fun updateIconColor(select: Boolean) {
        val context = itemView.context
        val color = DpUtil.getColor(
            context,
            if (select) AttrIds.S11_img_type_icon_color_selected
            else AttrIds.S11_img_type_icon_color_normal
        )
        // SRC_IN paints the icon in the chosen color and keeps its alpha, so the shape stays and
        // only the color changes.
        keyImage.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        keyImage.skin {
            tintColor(if (select) AttrIds.S11_img_type_icon_color_selected else AttrIds.S11_img_type_icon_color_normal)
        }
    }

    private fun setTypeSelected(selected: Boolean) {
        typeRoot.isSelected = selected
    }

    /** The gaps the type row shares out between its items, by position (see EmojiDecorationSizeCache). */
    private fun applyPadding(position: Int, lastPosition: Int, rowWidth: Int) {
        // Only left and right padding come from the returned pair; top and bottom are always zero.
        EmojiDecorationSizeCache.getDecorationSize(position, lastPosition, rowWidth).also {
            itemView.setPadding(it.first, 0, it.second, 0)
        }
    }

    /**
     * pharse1Index, pharse2Index and subTypeIndex are passed on as position, last position and row
     * width for the padding.
     */
    fun bind(item: EmojiSubTypeInfo?, pharse1Index: Int, pharse2Index: Int, subTypeIndex: Int) {
        currentItem = item
        applyPadding(pharse1Index, pharse2Index, subTypeIndex)
        // A null item leaves the previous image in place.
        item?.let {
            keyImage.setImageResource(it.minWidth)
        }
        // Colors from the root's current flag, which bind does not reset, so a recycled holder
        // keeps its old selected look until updateSelected runs.
        updateIconColor(isTypeSelected())
    }

    fun updateSelected(select: Boolean) {
        // The flag is written only when it changes, but the icon is recolored on every call.
        if (isTypeSelected() != select) {
            setTypeSelected(select)
        }
        updateIconColor(select)
    }
}
