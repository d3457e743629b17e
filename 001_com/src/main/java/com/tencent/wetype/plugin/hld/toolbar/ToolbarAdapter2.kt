/*
 * Feeds toolbar buttons to a RecyclerView and builds the view trees those buttons are drawn with.
 * The ordered itemIds list decides item count and order, and it maps each item id to a category in
 * sourceMap. onBindViewHolder caches each bound holder by id in itemViews, so later calls can
 * reach a live holder by item id: refreshing, rebinding, hiding, measuring and the fold animation.
 * setFolded drives a single reused ValueAnimator whose frames move and fade the cached item views,
 * with input disabled while folding. The companion builds the nested container layouts by hand,
 * reusing the same resource id values across its variants.
 */
package com.tencent.wetype.plugin.hld.toolbar

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ui.colorfilter.ColorFilterModel
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.coroutine.appScope
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.debugLazyTag
import com.tencent.wetype.skin.utils.applySkin
import keyboard.layout.AppConfig
import keyboard.layout.KeyLayoutValues
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import strings.loadString

/**
 * Also acts as a ToolbarStateListener whose state is the current item count, so views built
 * outside the list can be bound with that count.
 */
abstract class ToolbarAdapter2(val source: ToolbarType) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ToolbarStateListener {
    override fun getState(): Int = itemCount

    override fun getItemCount(): Int = itemIds.size

    /**
     * Swaps one item id for another in place, keeping the position, and rebinds only that row; if
     * oldValue is absent nothing changes, and with duplicates only the first occurrence is
     * replaced.
     */
    override fun onItemSelected(oldValue: Int, newValue: Int) {
        itemIds.indexOf(oldValue).takeIf { it != -1 }?.let { index ->
            itemIds.removeAt(index)
            itemIds.add(index, newValue)
            notifyItemChanged(index)
        }
    }

    /**
     * Ids not in itemIds, or ids with no cached holder, are ignored; otherwise onRecycle is called
     * on the holder last bound to that id.
     */
    fun refreshItem(value: Int) {
        if (itemIds.contains(value)) {
            itemViews[value]?.onRecycle()
        }
    }

    /**
     * Rebinds every cached holder on the main thread. Off the main thread the body is dispatched
     * to it (DEFAULT); already on it, UNDISPATCHED with Main.immediate runs the loop in this call
     * before adjustView returns.
     */
    fun adjustView() {
        // 已在主线程时立即执行
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        appScope.launch(Dispatchers.Main.immediate, start) {
            for ((_, holder) in itemViews) {
                holder.bind()
            }
        }
    }

    /**
     * Created lazily on the first animated setFolded and reused afterwards; each call strips and
     * re-adds its listeners.
     */
    private var animator: ValueAnimator? = null

    private var folded = false
    /**
     * Set true when an animation starts and false when it ends or is cancelled; the non-animated
     * path does not touch it.
     */
    private var animating = false
    /**
     * Durations in milliseconds for ValueAnimator: expanding takes 250, folding 200.
     */
    private val expandDuration = 250L
    private val foldDuration = 200L

    /**
     * Folds or expands the row by sliding each item horizontally and fading it, either animated or
     * applied at once. With zero or one item, or when fold already matches the current state, the
     * call returns without changing anything, the folded flag included.
     */
    fun setFolded(fold: Boolean, animate: Boolean) {
        if (fold == folded) return

        if(itemIds.size <= 1){
            return
        }
        // Gives earlier items a higher elevation so they draw above later ones while sliding; with
        // 4 items, index 0 gets 4 and index 3 gets 1. Only holders whose spanCount equals their
        // item id are touched, and the same check gates the animation below.
        itemIds.forEachIndexed { index, item ->
            val holder = itemViews[item]
            if (holder != null && item == holder.spanCount) {
                holder.itemView.elevation = (itemIds.size - index).toFloat()
            }
        }

        // Holders still cached under ids no longer in the list get their offset and alpha reset,
        // so a reused view does not keep a half-folded look.
        folded = fold
        // 不再可见的项目复位位移和透明度
        itemViews.forEach { key, value ->
            if (!visibleItemIds.contains(key)) {
                value.itemView.translationX = 0f
                value.itemView.alpha = 1f
            }
        }
        // Applies one frame for fraction f in 0..1. Each item's full offset is index × (keyGap
        // width + toPx(0xA + 80)), so index 0 never moves. Folding: offset × f, alpha 1 − f, but
        // index 0 only fades to 0.5. Expanding: offset × (1 − f), alpha f, index 0 from 0.5 up.
        // Example with a 100 px step at f = 0.5 while folding: index 2 is at 100 px with alpha
        // 0.5, and index 0 stays at 0 with alpha 0.75.
        val animationExecutor : (Float)-> Unit  = { animatedFraction: Float ->
            visibleItemIds.forEachIndexed { index, itemId ->
                itemViews[itemId]?.let {
                    if ( itemId == it.spanCount){
                        val splitPoint: Int = (DpUtil.toWidthPx(AppConfig.keyGap)
                                + DpUtil.toPx(0xA + 80)) * index
                        if (fold) {
                            // 折叠
                            it.itemView.translationX = splitPoint * animatedFraction
                            // 从 0 的位置，滑动到不可见的位置
                            if(index != 0) it.itemView.alpha = (1 -animatedFraction)
                            else it.itemView.alpha = (1 - (animatedFraction / 2))
                            // Input is cut off at the very first folding frame and given back only
                            // at the last expanding frame, so items are never clickable
                            // mid-animation.
                            if (animatedFraction == 0f) {
                                it.itemView.isClickable = false
                                it.itemView.isEnabled = false
                            }
                        } else {
                            // 展开
                            // 第 0 个元素，水平位移为 0，下一个元素的位置，则应该为最大的分离位置
                            it.itemView.translationX = splitPoint * (1 - animatedFraction)
                            // 展示
                            if(index != 0) it.itemView.alpha = animatedFraction
                            else it.itemView.alpha = (animatedFraction / 2 + 0.5).toFloat()
                            if (animatedFraction == 1f) {
                                it.itemView.isClickable = true
                                it.itemView.isEnabled = true
                            }
                        }
                    }
                }
            }
        }

        // Cancelling before the listeners are replaced lets the previous call's cancel listener
        // snap that earlier animation to its own final frame before the new one takes over.
        animator?.cancel()
        if(animate){
            if (animator == null) {
                animator = ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                }
            }
            animator?.duration = if (fold) foldDuration else expandDuration
            // Clearing first matters because the animator is shared; otherwise listeners from
            // earlier calls, holding the old fold direction, would keep firing.
            animator?.removeAllListeners()
            animator?.removeAllUpdateListeners()
            // On start the first frame is applied at once, disabling input for a fold before any
            // update arrives.
            animator?.addListener(object :Animator.AnimatorListener {
                override fun onAnimationStart(past: Animator) {
                    animating = true
                    animationExecutor(0f)
                }

                override fun onAnimationEnd(past: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

                override fun onAnimationCancel(past: Animator) {
                }
            })
            // A cancelled animation still jumps to its end frame, so the views never stay stuck
            // between states.
            animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {
                    animating = false
                    animationExecutor(1f)
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            // Applying fraction 1 again on end guarantees the final offset, alpha and enabled
            // state even if the last update was skipped.
            animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    animationExecutor(1f)
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            animator?.addUpdateListener { animation ->
                animationExecutor(animation.animatedValue as Float)
            }
            animator?.start()
        }else{
            // Without animation both end frames run in order: 0 applies the disable step of a
            // fold, and 1 applies the final layout and the enable step of an expand.
            animationExecutor(0f)
            animationExecutor(1f)
        }
    }

    /** The settings keyboard's bar rather than the input toolbar. */
    open fun isSettingBar(): Boolean = source == ToolbarType.SETTINGBAR

    /**
     * Passed unchanged to every bindItem call from onBindViewHolder.
     */
    protected var payload: Any? = null

    /**
     * Currently the same list as itemIds, so the reset loop in setFolded only affects holders
     * cached for ids that have left the list.
     */
    protected val visibleItemIds: List<Int>
        get() = itemIds

    /**
     * 工具栏的项目 id 集合
     */
    var itemIds : MutableList<Int> = ArrayList()
        protected set
    /**
     * Captured in onAttachedToRecyclerView; it stays null until the adapter is attached.
     */
    protected var recyclerView: RecyclerView? = null
        private set

    /**
     * Item id to category; ids missing here bind as ToolbarCategory.Invalid.
     */
    protected var sourceMap: HashMap<Int, ToolbarCategory> = HashMap()

    /**
     * The position argument is matched against item ids, not list indices; an unknown id or a
     * holder not yet bound gives 0, and so does a view not yet laid out.
     */
    fun getItemWidth(position: Int): Int {
        return if (itemIds.contains(position)) itemViews[position]?.itemView?.width ?: 0 else 0
    }

    /**
     * Predicts an item's horizontal offset from its index instead of measuring it: index × (gap +
     * toPx(0xA + 80)). The gap is the key gap when floating or with at most 5 items, otherwise 26
     * width units. Example: the id at index 3 in a docked row of 6 gets 3 × (toWidthPx(26) +
     * toPx(0xA + 80)); an id not in the list gives 0.
     */
    fun getItemOffset(position: Int): Int {
        if (itemIds.contains(position)) {
            val index = itemIds.indexOf(position)
            val maxSize = DpUtil.toWidthPx(AppConfig.keyGap)
            val normalSplitWidth = maxSize
            val floatWidthSplitWidth = DpUtil.toWidthPx(26)
            return index * (((if(CandidateSettings.isFloating() || itemIds.size <= 5)normalSplitWidth else {floatWidthSplitWidth}) + DpUtil.toPx(0xA + 80 )))
        }
        return 0
    }

    /**
     * Distance from the item's right edge to the right edge of the screen, from its window
     * position. Example: screen width 1080, left x 900, width 120 gives 60. Unknown or unbound ids
     * give 0.
     */
    fun getRightMarginForKeyboard(position: Int): Int {
        if (!itemIds.contains(position)) {
            return 0
        }
        val view = itemViews[position] ?: return 0
        val pos = IntArray(2)
        view.itemView.getLocationInWindow(pos)
        debugLazyTag("WxIme.ToolbarAdapter") { "getRightMarginForKeyboard screenWidth:${CandidateSettings.getScreenWidth()}, pos[${pos.joinToString(";")}], width:${view.itemView.width}" }
        return CandidateSettings.getScreenWidth() - pos[0] - view.itemView.width
    }


    /**
     * 项目的 holder 视图缓存映射
     */
    private val itemViews = HashMap<Int, ToolbarViewHolder>()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Out-of-range positions and holders that are not ToolbarViewHolder are skipped. Otherwise the
     * holder is cached under the item id before binding, which is what lets the id-based methods
     * above find it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        itemIds.getOrNull(position)?.let { value ->
            (holder as? ToolbarViewHolder)?.let {
                itemViews[value] = it
                debugLazyTag("WxIme.ToolbarAdapter"){"onBindViewHolder position:${position}, it:${it}, value:${value}, translationX:${it.itemView.translationX}, alpha:${it.itemView.alpha}"}
                val category = sourceMap[value] ?: ToolbarCategory.Invalid
                it.bindItem(value, category, position, itemCount, payload)
            }
        }
    }

    /**
     * Switches to the main thread before touching the view; if no holder is cached for the id,
     * nothing happens.
     */
    suspend fun hideItemView(valueBit: Int, hide: Boolean) = withContext(Dispatchers.Main) {
        itemViews[valueBit]?.setEditMode(hide)
    }

    companion object ItemViewFactory {
        /**
         * Builds a plain item: outer frame at toolbar height, holding a rounded container 90 dp
         * high placed itemTopMargin from the top. Inside are a 64 dp icon centred vertically, a
         * description placed after the icon, and a hidden tip dot.
         */
        fun createDefaultItemView(context: Context): View {
            val container = FrameLayout(context)

            val outContainer = FrameLayout(context)
            outContainer.id = HldResourceIds.custom_toolbar_item_out_container_view

            val mainContainer = ConstraintLayout(context)
            mainContainer.id = HldResourceIds.custom_toolbar_item_container_view

            val image = ImageView(context)
            image.id = HldResourceIds.custom_toolbar_item_image_view
            image.isSoundEffectsEnabled = false
            image.scaleType = ImageView.ScaleType.FIT_CENTER

            val imageLp = ConstraintLayout.LayoutParams(
                DpUtil.toPx(64),
                DpUtil.toPx(64)
            )
            DpUtil.centerVertically(imageLp)
            mainContainer.addView(image, imageLp)

            val desc = TextView(context)
            desc.id = HldResourceIds.custom_toolbar_item_description_view
            desc.isSoundEffectsEnabled = false
            desc.gravity = Gravity.CENTER_VERTICAL
            desc.setPadding(
                DpUtil.toWidthPx(12),
                0, 0, 0
            )
            val descLp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            descLp.startToEnd = HldResourceIds.custom_toolbar_item_image_view
            DpUtil.centerVertically(descLp)
            mainContainer.addView(desc, descLp)

            val redPoint = View(context)
            redPoint.id = HldResourceIds.custom_toolbar_item_tip_point_view
            redPoint.visibility = View.GONE
            // Turned off so the tip dot, whose end margin below is negative, can draw into the 13
            // dp end padding instead of being clipped.
            mainContainer.clipToPadding = false
            redPoint.applySkin {
                background(AttrIds.ime_keyboard_red_point_bg)
            }
            val redPointLp = ConstraintLayout.LayoutParams(
                DpUtil.toPx(21),
                DpUtil.toPx(21)
            )
            redPointLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            redPointLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            redPointLp.topMargin = DpUtil.toHeightPx(3)
            // Net margin is 3 − 13 width units, which is negative, so the dot is pushed 10 units
            // past the content edge toward the corner of the rounded background.
            redPointLp.rightMargin = DpUtil.toWidthPx(3) - DpUtil.toWidthPx(13)
            mainContainer.addView(redPoint, redPointLp)

            mainContainer.setPadding(
                DpUtil.toPx(13),
                0,
                DpUtil.toPx(13),
                0
            )
            mainContainer.applySkin {
                background(AttrIds.ime_icon_round_white_bg)
            }
            val mainLp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                DpUtil.toPx(90)
            )
            mainLp.topMargin = DpUtil.toHeightPx(KeyLayoutValues.itemTopMargin)
            outContainer.addView(mainContainer, mainLp)

            val containerLp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                DpUtil.toHeightPx(KeyLayoutValues.toolbarHeight)
            )
            container.addView(outContainer, containerLp)
            return container
        }

        /**
         * Same as the default item, with a bold description, no tip dot, and a 36 dp secondary
         * image pinned to the top-end corner of a wrapper padded 6 dp on every side.
         */
        fun createReduceItemView(context: Context): View {
            val container = FrameLayout(context)

            val outContainer = FrameLayout(context)
            outContainer.id = HldResourceIds.custom_toolbar_item_out_container_view

            val reduceContainer = ConstraintLayout(context)
            reduceContainer.id = HldResourceIds.custom_toolbar_item_reduce_container_view
            val mainContainer = ConstraintLayout(context)
            mainContainer.id = HldResourceIds.custom_toolbar_item_container_view
            mainContainer.applySkin {
                background(AttrIds.ime_icon_round_white_bg)
            }

            val image = ImageView(context)
            image.id = HldResourceIds.custom_toolbar_item_image_view
            image.isSoundEffectsEnabled = false
            image.scaleType = ImageView.ScaleType.FIT_CENTER

            val imageLp = ConstraintLayout.LayoutParams(
                DpUtil.toPx(64),
                DpUtil.toPx(64)
            )
            DpUtil.centerVertically(imageLp)
            mainContainer.addView(image, imageLp)

            val desc = TextView(context)
            desc.id = HldResourceIds.custom_toolbar_item_description_view
            desc.typeface = Typeface.DEFAULT_BOLD
            desc.isSoundEffectsEnabled = false
            desc.gravity = Gravity.CENTER_VERTICAL
            desc.setPadding(DpUtil.toWidthPx(7), 0, 0, 0)
            val descLp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            descLp.startToEnd = HldResourceIds.custom_toolbar_item_image_view
            DpUtil.centerVertically(descLp)
            mainContainer.addView(desc, descLp)

            mainContainer.setPadding(
                DpUtil.toPx(13),
                0,
                DpUtil.toPx(13),
                0
            )

            val mainLp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                DpUtil.toPx(90)
            )
            // Added with no constraints, so the ConstraintLayout places the main container at its
            // top-left, inside the 6 dp padding.
            reduceContainer.addView(mainContainer, mainLp)

            val reduceImage = ImageView(context)
            reduceImage.id = HldResourceIds.custom_toolbar_item_reduce_image_view
            reduceImage.isSoundEffectsEnabled = false
            reduceImage.scaleType = ImageView.ScaleType.FIT_CENTER

            val reduceImageLp = ConstraintLayout.LayoutParams(
                DpUtil.toPx(36),
                DpUtil.toPx(36)
            )
            reduceImageLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            reduceImageLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            reduceContainer.clipToPadding = false
            // Negative margins of 6 dp equal the wrapper's padding, which puts the corner image
            // flush with the wrapper's outer top-end corner, overlapping the main container.
            reduceImageLp.topMargin = -DpUtil.toPx(6)
            reduceImageLp.rightMargin = -DpUtil.toPx(6)
            reduceContainer.addView(reduceImage, reduceImageLp)

            reduceContainer.setPadding(
                DpUtil.toPx(6),
                DpUtil.toPx(6),
                DpUtil.toPx(6),
                DpUtil.toPx(6)
            )

            val containerLp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // Subtracting 6 dp offsets the wrapper's top padding, so the main container still
            // starts itemTopMargin from the top, level with default items; for example, a 20 px
            // margin with 6 px padding gives 14 + 6 = 20.
            containerLp.topMargin = DpUtil.toHeightPx(KeyLayoutValues.itemTopMargin) - DpUtil.toPx(6)
            outContainer.addView(reduceContainer, containerLp)

            val outContainerLp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                DpUtil.toHeightPx(KeyLayoutValues.toolbarHeight)
            )
            container.addView(outContainer, outContainerLp)
            return container
        }

        /**
         * Same corner-image wrapper as createReduceItemView, but the main container is a
         * horizontal LinearLayout with 12 dp side padding, and this method adds no child to it.
         */
        fun createReduceLinearItemView(context: Context): View {
            val container = FrameLayout(context)

            val outContainer = FrameLayout(context)
            outContainer.id = HldResourceIds.custom_toolbar_item_out_container_view

            val reduceContainer = ConstraintLayout(context)
            reduceContainer.id = HldResourceIds.custom_toolbar_item_reduce_container_view

            val mainContainer = LinearLayout(context)
            mainContainer.id = HldResourceIds.custom_toolbar_item_container_view
            mainContainer.orientation = LinearLayout.HORIZONTAL
            mainContainer.setPadding(
                DpUtil.toPx(12),
                0,
                DpUtil.toPx(12),
                0
            )
            mainContainer.applySkin {
                background(AttrIds.ime_icon_round_white_bg)
            }

            val mainContainerLp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DpUtil.toPx(90)
            )
            reduceContainer.addView(mainContainer, mainContainerLp)

            val reduceImage = ImageView(context)
            reduceImage.id = HldResourceIds.custom_toolbar_item_reduce_image_view
            reduceImage.isSoundEffectsEnabled = false
            reduceImage.scaleType = ImageView.ScaleType.FIT_CENTER

            val reduceImageLp = ConstraintLayout.LayoutParams(
                DpUtil.toPx(36),
                DpUtil.toPx(36)
            )
            reduceImageLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            reduceImageLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            reduceContainer.clipToPadding = false
            reduceImageLp.topMargin = -DpUtil.toPx(6)
            reduceImageLp.rightMargin = -DpUtil.toPx(6)
            reduceContainer.addView(reduceImage, reduceImageLp)

            reduceContainer.setPadding(
                DpUtil.toPx(6),
                DpUtil.toPx(6),
                DpUtil.toPx(6),
                DpUtil.toPx(6)
            )

            val containerLp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            containerLp.topMargin = DpUtil.toHeightPx(KeyLayoutValues.itemTopMargin) - DpUtil.toPx(6)
            outContainer.addView(reduceContainer, containerLp)

            val outContainerLp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                DpUtil.toHeightPx(KeyLayoutValues.toolbarHeight)
            )
            container.addView(outContainer, outContainerLp)
            return container

        }

        /**
         * Fixed recent-use entry: it sets its own icon, tinted with ime_color_05 in SRC_IN mode,
         * and its own title text, then uses the same corner-image wrapper as the reduce layouts.
         */
        fun createRecentUseItemView(context: Context): View {
            val container = FrameLayout(context)

            val outContainer = FrameLayout(context)
            outContainer.id = HldResourceIds.custom_toolbar_item_out_container_view

            val reduceContainer = ConstraintLayout(context)
            reduceContainer.id = HldResourceIds.custom_toolbar_item_reduce_container_view

            val mainContainer = ConstraintLayout(context)
            // Here the 90 dp square that frames the icon, not the outer rounded box, carries
            // custom_toolbar_item_container_view; the rounded box gets the inter-container id
            // instead.
            mainContainer.id = HldResourceIds.custom_toolbar_item_inter_container_view
            val dummy = ConstraintLayout(context)
            dummy.id = HldResourceIds.custom_toolbar_item_container_view
            val image = ImageView(context)
            image.id = HldResourceIds.custom_toolbar_item_image_view
            image.isSoundEffectsEnabled = false
            image.scaleType = ImageView.ScaleType.FIT_CENTER

            image.setImageResource(DrawableIds.icon_toolbar_recent_use)
            image.applySkin {
                colorFilter(ColorFilterModel(AttrIds.ime_color_05, mode = PorterDuff.Mode.SRC_IN))
            }

            val imageLp = ConstraintLayout.LayoutParams(
                DpUtil.toPx(64),
                DpUtil.toPx(64)
            )
            DpUtil.centerInParent(imageLp)
            dummy.addView(image, imageLp)

            val dummyLp = ConstraintLayout.LayoutParams(
                DpUtil.toPx(90),
                DpUtil.toPx(90)
            )
            mainContainer.addView(dummy, dummyLp)


            val desc = TextView(context)
            desc.id = HldResourceIds.custom_toolbar_item_description_view
            desc.isSoundEffectsEnabled = false
            desc.gravity = Gravity.CENTER_VERTICAL
            desc.text = loadString(context, StringIds.ime_s10_custom_toolbar_recent_use_title)

            val descLp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            descLp.startToEnd = HldResourceIds.custom_toolbar_item_container_view
            DpUtil.centerVertically(descLp)
            // A start margin of −4 dp pulls the title slightly into the icon's 90 dp square, and
            // the 24 dp end padding below balances the right side.
            descLp.marginStart = DpUtil.toPx(-4)
            mainContainer.addView(desc, descLp)

            mainContainer.setPadding(
                0,
                0,
                DpUtil.toPx(24),
                0
            )
            mainContainer.applySkin {
                background(AttrIds.ime_icon_round_white_bg)
            }

            val mainLp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                DpUtil.toPx(90)
            )
            reduceContainer.addView(mainContainer, mainLp)

            val reduceImage = ImageView(context)
            reduceImage.id = HldResourceIds.custom_toolbar_item_reduce_image_view
            reduceImage.isSoundEffectsEnabled = false
            reduceImage.scaleType = ImageView.ScaleType.FIT_CENTER

            val reduceImageLp = ConstraintLayout.LayoutParams(
                DpUtil.toPx(36),
                DpUtil.toPx(36)
            )
            reduceImageLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            reduceImageLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            reduceContainer.clipToPadding = false
            reduceImageLp.topMargin = -DpUtil.toPx(6)
            reduceImageLp.rightMargin = -DpUtil.toPx(6)
            reduceContainer.addView(reduceImage, reduceImageLp)

            reduceContainer.setPadding(
                DpUtil.toPx(6),
                DpUtil.toPx(6),
                DpUtil.toPx(6),
                DpUtil.toPx(6)
            )

            val containerLp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            containerLp.topMargin = DpUtil.toHeightPx(KeyLayoutValues.itemTopMargin) - DpUtil.toPx(6)
            outContainer.addView(reduceContainer, containerLp)

            val outContainerLp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                DpUtil.toHeightPx(KeyLayoutValues.toolbarHeight)
            )
            container.addView(outContainer, outContainerLp)
            return container

        }

        /**
         * Creates a hide-keyboard button outside the list and binds it as a Permanent item at
         * position 0, using the listener's state as the item count. It then inserts the view into
         * rootView at child index pos, pinned to the bottom-end corner and sized to the toolbar
         * height. The caller receives both the view and its holder, since the adapter's itemViews
         * cache never sees this holder.
         */
        fun addHideKeyboardView(
            context: Context,
            rootView: ViewGroup,
            hideKeyboardButtonId: Int,
            pos: Int,
            customToolbarItemCallback: ToolbarStateListener
        ): Pair<View, CustomToolbarViewHolder>{
            val view = createReduceItemView(context)
            view.id = HldResourceIds.custom_toolbar_hide_keyboard_fixed_view
            val viewHolder =
                CustomToolbarViewHolder(view, customToolbarItemCallback)
            viewHolder.bindItem(
                hideKeyboardButtonId,
                ToolbarCategory.Permanent,
                0,
                customToolbarItemCallback.state,
                Pair(false, true)
            )
            // ConstraintLayout roots get bottom and end constraints; any other root gets
            // RelativeLayout params with the matching parent-alignment rules, which only take
            // effect if that root is a RelativeLayout.
            if (rootView is ConstraintLayout) {
                val layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    DpUtil.toHeightPx(KeyLayoutValues.toolbarHeight)
                )
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                rootView.addView(
                    view,
                    pos,
                    layoutParams
                )
            } else {
                val layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    DpUtil.toHeightPx(KeyLayoutValues.toolbarHeight)
                )
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                rootView.addView(
                    view,
                    pos,
                    layoutParams
                )
            }
            return Pair(view, viewHolder)
        }
    }
}
