/*
 * Binds one rounded-rectangle toolbar cell in either a large style (icon plus text) or a compact
 * style (icon only). bind() first applies fixed default sizes, paddings and margins. bindItem()
 * then stores the position and restyles the icon, label, tip point and outer spacing for that
 * slot. onRecycle() reruns the same three bind steps against the last stored position. Subclasses
 * supply the per-position icon, title, description, enabled and selected state that these steps
 * read.
 */
package com.tencent.wetype.plugin.hld.toolbar

import android.graphics.PorterDuff
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.colorfilter.ColorFilterModel
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.coroutine.getViewScope
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.dpToPx
import com.tencent.wetype.plugin.hld.utils.dpToScaledPx
import com.tencent.wetype.plugin.hld.utils.dpValueToPx
import com.tencent.wetype.plugin.hld.utils.setOnClickAction
import com.tencent.wetype.plugin.hld.utils.setOnLongClickAction
import com.tencent.wetype.skin.utils.skin
import app.log.AppBuildInfo
import app.log.Logger2 as Logger
import keyboard.layout.AppConfig
import keyboard.layout.KeyLayoutValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The large flag is fixed for the holder's lifetime, so every bind step picks its large or compact
 * padding, icon size and label visibility from it.
 */
abstract class ToolbarRoundRectViewHolder(itemView: View, private val large: Boolean) :
    ToolbarViewHolder(itemView) {
    private val outContainerView: FrameLayout =
        itemView.findViewById(R.id.custom_toolbar_item_out_container_view)
    private val containerView: ConstraintLayout =
        itemView.findViewById(R.id.custom_toolbar_item_container_view)
    private val tipPointView: View =
        itemView.findViewById(R.id.custom_toolbar_item_tip_point_view)
    private val imageView: ImageView =
        itemView.findViewById(R.id.custom_toolbar_item_image_view)
    private val descriptionView: TextView =
        itemView.findViewById(R.id.custom_toolbar_item_description_view)

    /**
     * Starts at 1 until bindItem() runs, so anything that reads it earlier sees 1.
     */
    private var position = 1

    init {
        itemView.apply {
            setOnLongClickAction { onItemLongClick(it) }
            setOnClickAction {
                // Main.immediate runs attachView without a re-dispatch when the click already
                // arrives on the main thread, and the launch is tied to the view's scope.
                getViewScope().launch(Dispatchers.Main.immediate) {
                    attachView(it)
                }
            }
        }
    }

    fun isLarge(): Boolean {
        return large
    }

    private fun bindDescription() {
        // The same padding values are subtracted in bindTipPoint, so changing one without the
        // other moves the tip point off the container edge.
        val padding = if (large) dpToPx(36) else dpToScaledPx(13)
        containerView.setPadding(padding, 0, padding, 0)
        if (large) {
            descriptionView.text = getDescription(position)
            Logger.info(
                "refreshDescription",
                "refreshDescription ${getDescription(position)}"
            )
            descriptionView.skin { textColor(R.attr.ime_color_01) }
            // Disabled entries keep their label visible but at half opacity, matching the icon
            // treatment in bindImage.
            descriptionView.alpha = if (isEnabledAt(position)) 1f else .5f
            CandidateSettings.setTextSizeScaled(descriptionView, 42, true)
        }
        descriptionView.setVisibility(if (large) View.VISIBLE else View.GONE)
    }

    private fun bindImage() {
        val size = if (large) 48 else 64
        // A resource id of 0 means the position has no icon, and the image view is then removed
        // from the layout instead of showing an empty slot.
        val resId = if (large) getIconRes(position) else getPosition2(position)
        if (resId == 0) {
            imageView.setVisibility(View.GONE)
        } else {
            imageView.setVisibility(View.VISIBLE)
            // Any filter left from a previous binding is cleared before the new drawable gets the
            // skin colour filter, which tints it with SRC_IN.
            imageView.clearColorFilter()
            imageView.setImageResource(resId)
            imageView.skin {
                colorFilter(ColorFilterModel(R.attr.ime_color_00, mode = PorterDuff.Mode.SRC_IN))
            }
            imageView.alpha = if (isEnabledAt(position)) 1f else .5f
            CandidateSettings.setViewSize(imageView, size, size, true)
        }
    }

    private fun bindTipPoint() {
        tipPointView.setVisibility(if (isSelectedAt(position)) View.VISIBLE else View.GONE)
        // Shift the tip point into the container's end padding
        val marginEnd = -(if (large) dpToPx(36) else dpToScaledPx(13)) + dpToPx(3)
        CandidateSettings.setMargins(tipPointView, top = dpToPx(3), end = marginEnd, ratio = 1.0)
    }

    /**
     * These defaults describe the compact layout. bindItem() must follow to apply the large values
     * and the per-item paddings.
     */
    override fun bind() {
        CandidateSettings.setViewSize(imageView, 64, 64, true)
        descriptionView.setPadding(dpToPx(12), 0, 0, 0)
        CandidateSettings.setViewSize(tipPointView, 21, 21, true)
        CandidateSettings.setMargins(
            tipPointView,
            top = dpToScaledPx(3),
            end = dpToPx(3) - dpToPx(13),
            ratio = 1.0
        )
        containerView.setPadding(dpToScaledPx(13), 0, dpToScaledPx(13), 0)
        CandidateSettings.setViewWidth(containerView, dpToScaledPx(90))
        CandidateSettings.setMargins(
            containerView,
            top = dpValueToPx(KeyLayoutValues.itemTopMargin),
            ratio = 1.0
        )
        CandidateSettings.setViewHeight(outContainerView, KeyLayoutValues.toolbarHeight, scaled = true)
    }

    override fun bindItem(
        position: Int,
        source: ToolbarCategory,
        index: Int,
        size: Int,
        payload: Any?
    ) {
        this.position = position
        updateAccessibility()
        bindImage()
        bindDescription()
        bindTipPoint()
        // index is the item's place in its list, separate from the position passed to the content
        // lookups.
        val isFirst = index == 0
        val itemSpacing = AppConfig.getItemSpacing()
        // The first item gets the full spacing at its end, the others half of it
        val endPadding = dpToPx(if (isFirst) itemSpacing else itemSpacing / 2)
        // With a spacing of 10, the first item gets 10 at its end and 5 at its start, and every
        // later item gets 5 on both sides.
        var startPadding = dpToPx(AppConfig.getItemSpacing() / 2)
        // In floating mode, lists with more than five items use a fixed 13dp start padding instead
        // of half the spacing.
        if (!CandidateSettings.isNotFloating() && size > 5) {
            startPadding = dpToPx(13)
        }
        if (isFirst) {
            Logger.debug(
                "RoundView",
                "round rect fillContent $endPadding"
            )
        }
        outContainerView.setPadding(startPadding, 0, endPadding, 0)
    }

    override val spanCount: Int get() {
        return position
    }

    override fun setEditMode(editMode: Boolean) {
        // INVISIBLE keeps the container's space, so cells do not resize when edit mode toggles.
        containerView.setVisibility(if (editMode) View.INVISIBLE else View.VISIBLE)
    }

    protected fun getCurrentPosition(): Int {
        return position
    }

    override fun onRecycle() {
        bindImage()
        bindDescription()
        bindTipPoint()
    }

    /**
     * Only auto-test builds set the content description, which uses the current position's title.
     */
    open fun updateAccessibility() {
        if (AppBuildInfo.IS_AUTO_TEST) {
            itemView.contentDescription = getTitle(position)
        }
    }
}
