/*
 * Drives one round toolbar button in a list. bindItem records the item kind, position and
 * category, then refreshes the test label, description text, icon and tint, calls release() and
 * plays a bounce-in. The item kind is the state every refresh reads, so it must be set before the
 * update methods run; onRecycle repeats the refresh with the stored kind. Touch goes through
 * inherited hooks: a click filter and handler, a vibrating long press and an ACTION_DOWN notice.
 * Subclasses choose the icon tint through isHighlighted.
 */
package com.tencent.wetype.plugin.hld.toolbar

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.PorterDuff
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.delete.DeleteHandleManager
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.onLongClickWithVibrate
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.skin.utils.applySkin
import ui.colorfilter.ColorFilterModel
import app.log.AppBuildInfo
import keyboard.layout.KeyLayoutValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class ToolbarRoundViewHolder(itemView: View) : ToolbarViewHolder(itemView), TagProvider {

    protected val outContainer: FrameLayout = itemView.findViewById(
        HldResourceIds.custom_toolbar_item_out_container_view)

    private val reduceContainer: ConstraintLayout = itemView.findViewById(
        HldResourceIds.custom_toolbar_item_reduce_container_view)
    private val container: ConstraintLayout = itemView.findViewById(
        HldResourceIds.custom_toolbar_item_container_view)
    private val imageView: ImageView = itemView.findViewById(
        HldResourceIds.custom_toolbar_item_image_view)

    protected val reduceImageView: ImageView = itemView.findViewById(
        HldResourceIds.custom_toolbar_item_reduce_image_view)

    private val descriptionView: TextView = itemView.findViewById(
        HldResourceIds.custom_toolbar_item_description_view)

    /**
     * Item kind set by bindItem; it selects the title, description, icons and enabled state, and
     * spanCount returns it.
     */
    private var itemKind: Int = 1
    protected var source: ToolbarCategory = ToolbarCategory.Invalid
        private set
    protected val itemType: Int
        get() = itemKind

    /**
     * Position from the last bindItem; -1 until the holder is bound.
     */
    private var index: Int = -1

    init {
        // A click passes only when isClickable accepts the view.
        DpUtil.setClickFilter(itemView) {
            isClickable(it)
        }
        DpUtil.setClickHandler(itemView) {
            // Main.immediate runs attachView at once, inside the view's own scope, when already on
            // the main thread instead of posting it.
            ViewScopes.requireViewScope(itemView).launch(Dispatchers.Main.immediate) {
                attachView(it)
            }
        }
        itemView.onLongClickWithVibrate { onItemLongClick(it) }
        // Returns false so the down event still reaches click and long-press handling;
        // onViewAttached only gets an early notice.
        itemView.setOnTouchListener { v, e ->
            if (e.action == MotionEvent.ACTION_DOWN) {
                onViewAttached(v)
            }
            return@setOnTouchListener false
        }
    }

    private fun triggerDeleteIfNeeded() {
        // Only these two item kinds flush the cached delete data, and only when a bounce actually
        // starts.
        if (itemKind == 4194304 || itemKind == 8388608) {
            DeleteHandleManager.commitCacheDeleteData()
        }
    }

    override val TAG: String get() = "ToolbarRoundViewHolder"

    private fun hasDescription(description: String) : Boolean {
        return description.isNotBlank()
    }

    open fun updateContentDescription() {
        // The title is used as content description only in auto-test builds; otherwise the
        // existing description is left unchanged.
        if (AppBuildInfo.IS_AUTO_TEST) {
            itemView.contentDescription = getTitle(itemKind)
        }
    }
    private fun updateDescription() {
        val description = getDescription(itemKind)
        val hasDes = hasDescription(description)

        // A described item gets room for its text: left 13 and right 28 in large dp. Without a
        // description it gets 13 dp on both sides.
        val rightPadding = if (hasDes) DpUtil.dpLarge(28) else DpUtil.dp(13)
        val leftPadding = if (hasDes) DpUtil.dpLarge(13) else DpUtil.dp(13)
        container.setPadding(leftPadding, 0, rightPadding, 0)

        if (hasDes) {
            descriptionView.text = description
            descriptionView.applySkin { setTextColor(AttrIds.ime_color_05) }
            // Disabled items are drawn at half opacity; the icon follows the same rule.
            descriptionView.alpha = if (isEnabledAt(itemKind)) 1.0f else 0.5f
            CandidateSettings.setTextSizeScaled(descriptionView, 36, true)
        }

        // Visibility is set in both cases, so a reused view that had a description hides it.
        descriptionView.visibility = if (hasDes) View.VISIBLE else View.GONE
    }

    private fun updateIcon() {
        val description = getDescription(itemKind)
        val hasDes = hasDescription(description)

        // Described items use getIconRes and all others use getPosition2. A resource id of 0 hides
        // the icon rather than showing an empty image.
        val rid = if (hasDes) getIconRes(itemKind) else getPosition2(itemKind)
        if (rid == 0) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE

            // Clearing the old filter first keeps a previous binding's tint from showing before
            // the skin filter is applied.
            imageView.clearColorFilter()
            imageView.setImageResource(rid)
            imageView.applySkin {
                val colorAttr = if (isHighlighted()) {
                    AttrIds.ime_color_19
                } else {
                    AttrIds.ime_color_05
                }

                // SRC_IN paints the icon's drawn pixels in the skin colour and keeps its shape and
                // transparency.
                val model = ColorFilterModel(colorAttr, mode = PorterDuff.Mode.SRC_IN)
                setColorFilter(model)
            }
            imageView.alpha = if (isEnabledAt(itemKind)) 1.0f else 0.5f
        }
    }

    abstract fun isHighlighted(): Boolean

    private fun startBounceAnimation(view: View = itemView) {
        val canReview = isEditable()
        warn(this, "startBounceAnimation can: $canReview, $bouncing")
        // Skips when the item is not editable or a bounce is already running, so rebinding during
        // the 300 ms animation does not stack a second one.
        if (!canReview || bouncing) {
            debug(this, "startBounceAnimation not Animation")
            return
        }
        bouncing = true

        triggerDeleteIfNeeded()

        // The item grows from 30% to 110% scale in 200 ms, then settles to 100% in 100 ms, played
        // in sequence.
        val anim1 = ObjectAnimator.ofPropertyValuesHolder(view,
            PropertyValuesHolder.ofFloat("scaleX", 0.3f, 1.1f),
            PropertyValuesHolder.ofFloat("scaleY", 0.3f, 1.1f)
        )
        val anim2 = ObjectAnimator.ofPropertyValuesHolder(view,
            PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1.0f),
            PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1.0f)
        )

        anim1.duration = 200
        anim2.duration = 100
        val interpolator = AccelerateDecelerateInterpolator()
        anim1.interpolator = interpolator
        anim2.interpolator = interpolator

        val set = AnimatorSet()
        set.playSequentially(anim1, anim2)

        // Three separate listeners share the flag: start marks the bounce as running, and end and
        // cancel clear it. The guard therefore reopens however the set stops.
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                bouncing = true
            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                bouncing = false
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })
        set.addListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {
                bouncing = false
            }

            override fun onAnimationRepeat(animation: Animator) {}

        })
        set.start()
    }

    /**
     * True only while a bounce set is running; read by the guard in startBounceAnimation.
     */
    private var bouncing = false


    override fun bind() {
        // Sizes, paddings and margins are fixed here; the item's content is filled in by bindItem.
        CandidateSettings.setLayoutSize(imageView, 64, 64, true)
        descriptionView.setPadding(DpUtil.dpLarge(7), 0, 0, 0)

        CandidateSettings.setLayoutWidth(container, DpUtil.dp(90))
        container.setPadding(DpUtil.dp(13), 0, DpUtil.dp(13), 0)
        // The top margin is the item top margin minus 6 dp, the same as the reduce container
        // below, so both layers line up. The reduce image sits 6 dp past the corner through
        // negative margins.
        CandidateSettings.setLayoutMargins(container,
            top = DpUtil.dpScaled(KeyLayoutValues.itemTopMargin) - DpUtil.dp(6), scale = 1.0)
        CandidateSettings.setLayoutAlignment(outContainer,
            KeyLayoutValues.toolbarHeight, centerVertical = true)

        CandidateSettings.setLayoutSize(reduceImageView, 36, 36, true)
        CandidateSettings.setLayoutMargins(reduceImageView,
            top = -DpUtil.dp(6), end = -DpUtil.dp(6), scale = 1.0)
        CandidateSettings.setLayoutMargins(reduceContainer,
            top = DpUtil.dpScaled(KeyLayoutValues.itemTopMargin) - DpUtil.dp(6), scale = 1.0)

        val padding = DpUtil.dp(6)
        reduceContainer.setPadding(padding, padding, padding, padding)

        release()
    }

    override fun bindItem(item: Int, source: ToolbarCategory,
                          count: Int, position: Int, extra: Any?) {
        // State is stored first because each update call reads itemKind.
        this.itemKind = item
        this.index = position
        this.source = source

        updateContentDescription()
        updateDescription()
        updateIcon()
        release()

        // The bounce runs last, after release(), and its guard may skip it.
        startBounceAnimation()
    }

    override val spanCount: Int get() {
        return itemKind
    }

    override fun setEditMode(editMode: Boolean) {
        // INVISIBLE keeps the content's layout space in edit mode, so the item does not collapse.
        container.visibility = if (editMode) View.INVISIBLE else View.VISIBLE
    }

    override fun onRecycle() {
        // Refreshes from the stored itemKind without new data, then replays the bounce under the
        // same guard.
        updateDescription()
        updateIcon()
        startBounceAnimation()
    }
}
