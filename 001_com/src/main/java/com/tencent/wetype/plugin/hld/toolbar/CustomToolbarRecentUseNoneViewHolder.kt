/*
 * Shows one fixed toolbar tile; tapping it asks ToolbarMgr to add and select the item keyed by
 * spanCount. bind sizes the tile, icon, label and delete badge through KeyboardLayoutHelper.
 * bindItem records the item's index, recomputes the outer padding and switches delete mode, which
 * shakes the tile and shows the badge. The padding set in release depends on index, so it means
 * little until bindItem has run; before that index is -1. One rotation animator is created lazily
 * and reused across binds.
 */
package com.tencent.wetype.plugin.hld.toolbar

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.beltalio.SceneType
import app.log.AppBuildInfo
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.dp
import com.tencent.wetype.plugin.hld.utils.dpPadding
import com.tencent.wetype.plugin.hld.utils.layoutPx
import com.tencent.wetype.plugin.hld.utils.setDebounceClick
import keyboard.layout.AppConfig
import keyboard.layout.KeyLayoutValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomToolbarRecentUseNoneViewHolder(itemView: View) : ToolbarViewHolder(itemView) {
    /**
     * Passed to ToolbarMgr.addToolbarItem as the item to add, and to getTitle, which ignores it.
     */
    override val spanCount: Int = 1073741824
    private val outContainer = itemView.findViewById<FrameLayout>(HldResourceIds.custom_toolbar_item_out_container_view)
    private val interContainer = itemView.findViewById<ConstraintLayout>(HldResourceIds.custom_toolbar_item_inter_container_view)
    private val reduceContainer = itemView.findViewById<ConstraintLayout>(HldResourceIds.custom_toolbar_item_reduce_container_view)
    private val reduceImage = itemView.findViewById<ImageView>(HldResourceIds.custom_toolbar_item_reduce_image_view)
    private val container = itemView.findViewById<ConstraintLayout>(HldResourceIds.custom_toolbar_item_container_view)
    private val image = itemView.findViewById<ImageView>(HldResourceIds.custom_toolbar_item_image_view)
    private val description = itemView.findViewById<TextView>(HldResourceIds.custom_toolbar_item_description_view)

    init {
        // Taps run attachView on the immediate main dispatcher inside the scope ViewScopes keeps
        // for itemView, so the add runs at once when already on the main thread.
        itemView.setDebounceClick {
            ViewScopes.getViewScope(itemView).launch(Dispatchers.Main.immediate) {
                attachView(it)
            }
        }
    }

    /**
     * Position of this tile in the toolbar list, set by bindItem and read by release to work out
     * the side padding.
     */
    private var index = -1

    /**
     * Built on the first bind in delete mode and kept for later binds; null until then.
     */
    private var rotationAnimator: ObjectAnimator? = null

    override fun getTitle(id: Int): String {
        // Fixed label used as accessibility text in auto test builds; id is not used.
        return "recent_use_none"
    }

    override fun bind() {
        description.setPadding(dpPadding(12), 0, 0, 0)
        KeyboardLayoutHelper.setTextOffset(description, dp(-4))
        KeyboardLayoutHelper.setLayoutSize(container, 90, 90)
        KeyboardLayoutHelper.setDpPadding(interContainer, end = 24)
        KeyboardLayoutHelper.setWidth(interContainer, 90)
        KeyboardLayoutHelper.setLayoutSize(image, 64, 64)
        KeyboardLayoutHelper.setWidth(outContainer, KeyLayoutValues.getLayoutValueH())

        KeyboardLayoutHelper.setLayoutSize(reduceImage, 36, 36)
        KeyboardLayoutHelper.setOffsets(reduceImage, top = -dp(6), end = -dp(6))
        // The badge container moves down by layout value J in pixels, less 6 dp, matching the 6 dp
        // padding set on every side on the next line.
        KeyboardLayoutHelper.setOffsets(reduceContainer, top = layoutPx(KeyLayoutValues.getLayoutValueJ()) - dp(6))
        reduceContainer.setPadding(dp(6), dp(6), dp(6), dp(6))

        // Applies the side padding with the current index, which is still -1 on a first bind until
        // bindItem sets it.
        release()
    }

    override fun bindItem(id: Int, source: ToolbarCategory, column: Int, index: Int, data: Any?) {
        this.index = index
        // Delete mode is on only when data is a Pair whose second is true. Null or any other type
        // turns it off.
        val showDelete = (data as? Pair<*, *>)?.second == true
        // Padding is recomputed first because index has just changed.
        release()
        updateContentDescription()
        if (showDelete) {
            // Shake the item while it can be removed
            if (rotationAnimator == null) {
                // One swing goes 0 to 2.5 to 0 to -2.5 to 0 degrees in 350 ms. With 1000 repeats
                // it plays 1001 swings, about 350 seconds, unless it is cancelled.
                rotationAnimator = ObjectAnimator.ofFloat(itemView, View.ROTATION, 0f, 2.5f, 0f, -2.5f, 0f).apply {
                    duration = 350
                    repeatCount = 1000
                    interpolator = LinearInterpolator()

                    addUpdateListener {
                        itemView.rotation = it.animatedValue as Float
                    }

                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        // End and cancel both set the tile back to 0 degrees, so a stopped shake
                        // leaves it upright.
                        override fun onAnimationEnd(animation: Animator) {
                            itemView.rotation = 0f
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }

                    })
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {

                        }

                        override fun onAnimationCancel(animation: Animator) {
                            itemView.rotation = 0f
                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }
                    })
                }
            }
            // If a shake is running, cancel resets rotation to 0 through the cancel listener, and
            // the shake then restarts from its first frame.
            rotationAnimator?.cancel()
            rotationAnimator?.start()

            // The badge icon is picked again on each bind, so it follows the current dark mode.
            reduceImage.setImageResource(
                if (KeyboardLayoutHelper.isDarkMode()) DrawableIds.icon_toolbar_delete_dark
                else DrawableIds.icon_toolbar_delete)
            reduceImage.visibility = View.VISIBLE

        } else {
            // Leaving delete mode stops the shake, and the listeners return the tile to 0 degrees.
            rotationAnimator?.cancel()
            reduceImage.visibility = View.GONE
        }
    }

    /**
     * Edit mode has no effect here; delete state comes only from bindItem's data.
     */
    override fun setEditMode(isEditMode: Boolean) {

    }

    override fun attachView(view: View) {
        // Adds the item keyed by spanCount, selects it and reports the toolbar manage scene.
        ToolbarMgr.addToolbarItem(spanCount, select = true, reportScene = SceneType.scene_keyboard_toolbar_manage)
    }

    override fun release() {
        // Left padding is the centered offset for index. The right side uses the same value,
        // except at position 0, which takes AppConfig's toolbar padding in dp.
        val paddingPx = ToolbarLayout.centeredOffset(index)
        outContainer.setPadding(paddingPx, 0, if (position == 0) dpPadding(AppConfig.toolbarPadding) else paddingPx, 0)
    }

    override fun onRecycle() {

    }

    fun updateContentDescription() {
        // Only auto test builds set the label here.
        if (AppBuildInfo.IS_AUTO_TEST) {
            itemView.contentDescription = getTitle(spanCount)
        }
    }

}
