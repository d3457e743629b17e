/*
 * Shows a toolbar tile with a fixed recent-use icon followed by one icon per entry in ToolbarMgr's
 * recent use list; tapping it asks ToolbarMgr to add and select the item keyed by spanCount. bind
 * and bindItem both end in refreshRecentUse. That method recomputes padding, cancels every cached
 * shake animator, shows or hides the delete badge and rebuilds the row's children from scratch.
 * bindItem stores index and the delete flag before refreshing, so a bind that comes before any
 * bindItem uses index -1 and the last delete state. Shake animators are cached per list size.
 */
package com.tencent.wetype.plugin.hld.toolbar

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.beltalio.SceneType
import app.log.AppBuildInfo
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.dp
import com.tencent.wetype.plugin.hld.utils.dpPadding
import com.tencent.wetype.plugin.hld.utils.layoutPx
import com.tencent.wetype.plugin.hld.utils.DpUtil.resetLayoutParams as resetConstraints
import com.tencent.wetype.plugin.hld.utils.setDebounceClick
import com.tencent.wetype.skin.utils.applySkin
import keyboard.layout.AppConfig
import keyboard.layout.KeyLayoutValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.colorfilter.ColorFilterModel

class CustomToolbarRecentUseViewHolder(itemView: View) : ToolbarViewHolder(itemView) {
    override val spanCount: Int = 1073741824
    private val outContainer = itemView.findViewById<FrameLayout>(HldResourceIds.custom_toolbar_item_out_container_view)
    private val reduceContainer = itemView.findViewById<ConstraintLayout>(HldResourceIds.custom_toolbar_item_reduce_container_view)
    private val reduceImage = itemView.findViewById<ImageView>(HldResourceIds.custom_toolbar_item_reduce_image_view)
    private val container = itemView.findViewById<LinearLayout>(HldResourceIds.custom_toolbar_item_container_view)
    /**
     * Delete mode flag, set by bindItem and read by refreshRecentUse; false until a bindItem turns
     * it on.
     */
    private var showDelete = false

    init {
        // Taps run attachView on the immediate main dispatcher in the scope ViewScopes keeps for
        // itemView.
        itemView.setDebounceClick {
            ViewScopes.getViewScope(itemView).launch(Dispatchers.Main.immediate) {
                attachView(it)
            }
        }
    }

    private var index = -1

    /**
     * Shake animators keyed by capped list size; once created, an animator for a given size stays
     * cached as the list grows or shrinks.
     */
    private val animators = HashMap<Int, ObjectAnimator>()

    /**
     * Builds a tile holding one 64 dp image tinted with ime_color_05 in SRC_IN mode; callers then
     * add a second filter on the tile itself.
     */
    private fun createRecentUseItem(context: Context, resId: Int): ViewGroup {
        val layout = ConstraintLayout(context).apply {
            id = HldResourceIds.custom_toolbar_item_container_for_recent_use_item
            val image = ImageView(context).apply {
                id = HldResourceIds.custom_toolbar_item_image_view_for_recent_use_item
                isSoundEffectsEnabled = false
                scaleType = ImageView.ScaleType.FIT_CENTER
                setImageResource(resId)
                applySkin {
                    addFilter(ColorFilterModel(attr = AttrIds.ime_color_05, mode = PorterDuff.Mode.SRC_IN))
                }
            }
            addView(image, ConstraintLayout.LayoutParams(dp(64), dp(64)).apply {
                resetConstraints(this)
            })
        }
        return layout
    }

    private fun getShakeAnimator(index: Int): ObjectAnimator {
        // Reuses the cached animator for index, or creates one with createShakeAnimator and index
        // + 1. For example, 3 recent entries give key 3 and argument 4.
        return animators.getOrPut(index) { createShakeAnimator(itemView, index + 1) }
    }

    private fun refreshRecentUse() {
        // Padding comes first because bindItem may have just changed index.
        release()
        val list = ToolbarMgr.getRecentUseList()
        // Every cached animator is cancelled, so at most the one for the current size runs
        // afterwards.
        animators.forEach {
            it.value.cancel()
        }
        if (showDelete) {
            // The size is capped at maxRecentUseCount, so every list at or above the cap shares
            // one animator.
            getShakeAnimator(list.size.coerceAtMost(ToolbarMgr.maxRecentUseCount)).start()
            reduceImage.setImageResource(
                if (KeyboardLayoutHelper.isDarkMode()) DrawableIds.icon_toolbar_delete_dark
                else DrawableIds.icon_toolbar_delete)
            reduceImage.visibility = View.VISIBLE
        } else {
            reduceImage.visibility = View.GONE
        }
        // Children are rebuilt on every refresh, so the row tracks the current list. For example,
        // a list of 3 gives 4 tiles: the fixed icon, then the 3 entries.
        container.removeAllViews()

        // The leading tile is tinted with ime_color_05, while entry tiles use ime_color_07.
        container.addView(createRecentUseItem(itemView.context, DrawableIds.icon_toolbar_recent_use).apply {
            applySkin {
                addFilter(ColorFilterModel(attr = AttrIds.ime_color_05, mode = PorterDuff.Mode.SRC_IN))
            }
        }, ConstraintLayout.LayoutParams(dp(90), dp(90)))
        list.forEach {
            val view = createRecentUseItem(itemView.context, getToolResId(it)).apply {
                applySkin {
                    addFilter(ColorFilterModel(attr = AttrIds.ime_color_07, mode = PorterDuff.Mode.SRC_IN))
                }
            }
            // Each entry tile is 90 dp square and overlaps the tile before it by 4 dp through the
            // negative start margin.
            container.addView(view, ConstraintLayout.LayoutParams(dp(90), dp(90)).apply {
                marginStart = dp(-4)
            })
        }
    }

    override fun getTitle(id: Int): String {
        return "recent_use_more_than_one"
    }

    override fun bind() {
        KeyboardLayoutHelper.setDpPadding(container, start = 12, end = 12)
        KeyboardLayoutHelper.setWidth(container, 90)
        KeyboardLayoutHelper.setWidth(outContainer, AppConfig.getToolbarHeight())

        KeyboardLayoutHelper.setLayoutSize(reduceImage, 36, 36)
        KeyboardLayoutHelper.setOffsets(reduceImage, top = -dp(6), end = -dp(6))
        KeyboardLayoutHelper.setOffsets(reduceContainer, top = layoutPx(KeyLayoutValues.getLayoutValueJ()) - dp(6))
        reduceContainer.setPadding(dp(6), dp(6), dp(6), dp(6))
        // This refresh uses whatever index and showDelete the holder already holds.
        refreshRecentUse()
    }

    override fun bindItem(id: Int, source: ToolbarCategory, column: Int, index: Int, data: Any?) {
        this.index = index
        // Delete mode is on only when data is a Pair whose second is true. Null or any other type
        // turns it off.
        showDelete = (data as? Pair<*, *>)?.second == true
        updateContentDescription()
        // Rebuilding here applies the new delete state and the current list together.
        refreshRecentUse()
    }

    /**
     * Edit mode has no effect; delete state comes only from bindItem's data.
     */
    override fun setEditMode(isEditMode: Boolean) {

    }

    override fun attachView(view: View) {
        // Adds the item keyed by spanCount, selects it and reports the toolbar manage scene.
        ToolbarMgr.addToolbarItem(spanCount, select = true, reportScene = SceneType.scene_keyboard_toolbar_manage)
    }

    override fun release() {
        val paddingPx = ToolbarLayout.centeredOffset(index)
        // Both sides get the centered offset for index, except the right side at position 0, which
        // takes AppConfig's toolbar padding in dp.
        outContainer.setPadding(paddingPx, 0, if (position == 0) dpPadding(AppConfig.toolbarPadding) else paddingPx, 0)
    }

    override fun onRecycle() {

    }

    fun updateContentDescription() {
        // Only auto test builds set the fixed title as the content description.
        if (AppBuildInfo.IS_AUTO_TEST) {
            itemView.contentDescription = getTitle(spanCount)
        }
    }

}
