/*
 * Builds a horizontal row of tappable action tiles for the chat popup menu. updateActions replaces
 * the list and callback, then refreshLayout reapplies padding and rebuildItems recreates every
 * tile through createItemView and bindActionItem. Each tile dims while pressed and reports a
 * MenuAction with ChatOutcome.TappedButton through clickOptionCall. optionsWidth and optionsHeight
 * are what the surrounding outline is sized from, so they only match the tiles after the list and
 * padding are set.
 */
package com.tencent.wetype.plugin.hld.aichat.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.aichat.ChatActionType
import com.tencent.wetype.plugin.hld.aichat.ChatOutcome
import com.tencent.wetype.plugin.hld.aichat.MenuAction
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.dpToPx
import com.tencent.wetype.plugin.hld.utils.DpUtil.resolveColor
import com.tencent.wetype.skin.utils.applySkin

class AiActionListView(context: Context) : LinearLayout(context) {

    /**
     * Does not depend on the number of actions: one 163 dp tile height plus vertical padding,
     * matching the tile height set in createItemView.
     */
    val optionsHeight: Int
        get() = paddingTop + paddingBottom + dpToPx(163)

    /**
     * Grows by 160 dp per action; with three actions it is the left and right padding plus three
     * times dpToPx(160), and with an empty list it is padding only.
     */
    val optionsWidth: Int
        get() = paddingLeft + actionList.size * dpToPx(160) + paddingRight

    val actionList = mutableListOf<ChatActionType>()

    var clickOptionCall: ((MenuAction) -> Unit)? = null

    /**
     * One listener instance is shared by every tile; it only changes alpha and never consumes the
     * event.
     */
    val touchListenerForPress = View.OnTouchListener { view, event -> onPressTouch(view, event) }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindActionItem(holder: ActionViewHolder) {
        val actionType = holder.actionType

        // Unlisted action types fall back to the image-save text and picture icon in
        // toTextAndIcon.
        val (labelResId, iconResId) = actionType.toTextAndIcon()
        holder.label.text = holder.label.context.getString(labelResId)
        holder.icon.setImageResource(iconResId)

        // The touch listener returns false, so the click listener set next still receives the tap.
        holder.itemView.setOnTouchListener(touchListenerForPress)

        holder.itemView.setOnClickListener { view ->
            onOptionTapped(actionType, view)
        }
    }

    private fun onOptionTapped(type: ChatActionType, view: View) {
        // Does nothing until updateActions has supplied a callback; only the raw type value and
        // the tapped outcome are passed on.
        clickOptionCall?.invoke(MenuAction(type.type, ChatOutcome.TappedButton))
    }

    private fun createItemView(actionType: ChatActionType): ActionViewHolder {
        // Tile width and height here must stay equal to the per-item sizes used by optionsWidth
        // and optionsHeight, or the outline will not fit the tiles.
        val itemContainer = LinearLayout(context).apply {
            orientation = VERTICAL
            layoutParams = LayoutParams(dpToPx(160), dpToPx(163))
        }
        // Ids 1 and 2 are looked up again by ActionViewHolder
        val iv = ImageView(itemContainer.context).apply {
            id = 1
            setColorFilter(resolveColor(context, AttrIds.ime_color_01))
            applySkin { tintColor(AttrIds.ime_color_01) }
            alpha = 0.9f
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        itemContainer.gravity = Gravity.CENTER_HORIZONTAL
        val ivLp = LayoutParams(dpToPx(68), dpToPx(68)).apply {
            topMargin = dpToPx(22)
        }
        iv.layoutParams = ivLp
        itemContainer.addView(iv)
        val label = TextView(itemContainer.context).apply {
           id = 2
           setTextColor(resolveColor(context, AttrIds.ime_color_04))
           applySkin { textColor(AttrIds.ime_color_04) }
           alpha = 0.6f
           gravity = Gravity.CENTER_HORIZONTAL
        }
        val tvLp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPx(12)
        }
        label.layoutParams = tvLp
        KeyboardLayoutHelper.setTextStrokeWidth(label.paint, 0.5f)
        // Text size is given in pixels derived from 28 dp, so it follows density rather than the
        // user font scale.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(28).toFloat())
        itemContainer.addView(label)
        return ActionViewHolder(itemContainer, actionType)
    }

    /**
     * Dims on ACTION_DOWN and restores on ACTION_UP or ACTION_CANCEL; other actions such as moves
     * leave alpha unchanged.
     */
    private fun onPressTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                view.alpha = 0.5f
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                view.alpha = 1.0f
            }
        }
        return false
    }

    private fun rebuildItems() {
        // Clearing first keeps repeated refreshes from stacking duplicate tiles.
        removeAllViews()
        actionList.forEach { action ->
            val view = createItemView(action)
            addView(view.itemView)
            bindActionItem(view)
        }
    }

    fun refreshLayout() {
        // Padding is reapplied before the rebuild so optionsWidth and optionsHeight, read by
        // callers afterwards, include it.
        this@AiActionListView.apply {
            KeyboardLayoutHelper.setPaddingsScaled(this, 16, null, 16, null, true)
        }
        rebuildItems()
    }

    fun updateActions(updateActionList: List<ChatActionType>, clickCall: (MenuAction) -> Unit) {
        // Copies the elements, so later changes to the caller's list do not affect this view until
        // the next update.
        actionList.clear()
        actionList.addAll(updateActionList)
        clickOptionCall = clickCall
        refreshLayout()
    }

    companion object {

        /**
         * First value is a string resource id for the label, second a drawable id for the icon.
         */
        fun ChatActionType.toTextAndIcon(): Pair<Int, Int> {
            return when (this) {
                ChatActionType.TEXT_COPY -> StringIds.ime_ai_pop_up_action_text_copy to DrawableIds.icon_web_copy
                ChatActionType.TEXT_PASTE -> StringIds.ime_ai_pop_up_action_text_paste to DrawableIds.icon_web_paste
                ChatActionType.TEXT_SEND -> StringIds.ime_ai_pop_up_action_text_send to DrawableIds.icon_web_sending
                ChatActionType.IMAGE_SEND -> StringIds.ime_ai_pop_up_action_image_send to DrawableIds.icon_web_picture
                ChatActionType.IMAGE_SAVE -> StringIds.ime_ai_pop_up_action_image_save to DrawableIds.icon_web_picture
                ChatActionType.IMAGE_ADD -> StringIds.ime_ai_pop_up_action_image_add to DrawableIds.icon_web_add
                else -> StringIds.ime_ai_pop_up_action_image_save to DrawableIds.icon_web_picture
            }
        }
    }
}
