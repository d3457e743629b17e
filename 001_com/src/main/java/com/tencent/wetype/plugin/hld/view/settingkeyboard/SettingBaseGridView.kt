/*
 * Abstract base for a settings panel that lays out item views in a rounded grid and opens and
 * closes it with a zoom animation. After inflation it computes the shared first-page scale and
 * builds one view per itemConfig entry through createItemView. adjustView then sizes the
 * background and container from the keyboard metrics, and render and renderToGone drive a
 * ZoomAnimator anchored on an icon. curFirstPageScale sits in the companion object, so every
 * instance shares it, and the grid's top margin is only computed once a ViewPositionProvider has
 * been supplied through setSettingsCallBack.
 */
package com.tencent.wetype.plugin.hld.view.settingkeyboard

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.inspiration.keyboard.ViewPositionProvider
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager.KeyboardLayoutMetrics
import com.tencent.wetype.plugin.keyboard.model.report.ImeKeyTrackUtil
import com.tencent.wetype.plugin.keyboard.model.report.UserAction
import com.tencent.wetype.plugin.hld.settings.SettingScaleUtil
import com.tencent.wetype.plugin.hld.settings.SettingsStateHolder
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.ZoomAnimator
import com.tencent.wetype.plugin.ime.view.ImeRadiusLinearLayout
import keyboard.layout.AppConfig
import app.log.Logger2
import kotlin.math.min

abstract class SettingBaseGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), View.OnClickListener, SettingPanelView {
    /**
     * The default is an empty list, which gives no item views and a pageCount of 0.
     */
    open val itemConfig: List<KeyboardItemConfig>
        get() = emptyList()
    abstract val settingBaseGridViewInnerContainer: ViewGroup?
    abstract val settingBaseGridViewContainer: ViewGroup
    abstract val contentContainerFl: ViewGroup
    abstract val firstLineViewGroup: LinearLayout
    abstract val secondLineViewGroup: LinearLayout
    abstract val belowBgFl: FrameLayout
    abstract val settingBaseGridViewBg: ImeRadiusLinearLayout
    /**
     * Filled by addItemViews in itemConfig order; each call appends without clearing.
     */
    protected val itemViews: MutableList<ViewGroup> = ArrayList()

    /**
     * Ceiling division by 8: for example, 9 items give (9 + 7) / 8 = 2 pages, 8 items give 1 and 0
     * items give 0.
     */
    open val pageCount: Int
        get() = (itemConfig.size + ITEM_COUNT_EACH_PAGE - 1) / ITEM_COUNT_EACH_PAGE

    /**
     * The space adjustView and updateGridTopMargin try to keep free below the grid background.
     */
    open val minBottomMargin: Int
        get() = 0

    /**
     * Created by render, or lazily by renderToGone, and then reused so the close animation targets
     * the same anchor and size.
     */
    private var zoomAnimation: ZoomAnimator? = null
    /**
     * Set in adjustView as the area width minus two scaled key widths, and passed to
     * ZoomAnimator.setSize.
     */
    private var keyboardWidth = 0
    protected var bgHeight = 0

    var callBack: ViewPositionProvider? = null

    /**
     * Copied from curFirstPageScale on each resetFirstPageScale call.
     */
    var lastFirstPageScale = 0.0
    /**
     * Keeps the provider's top margin unless that leaves minBottomMargin or less below the grid.
     * For example, usable 600, bgHeight 500, margin 80 and minimum 30 give an offset of 20, so the
     * grid is centred at (600 - 500 - 30) / 2 = 35; an offset of 0 or less gives 0.
     */
    private fun updateGridTopMargin() {
        val provider = callBack ?: return
        val originalGridTopMargin = provider.topMargin

        val kh = KeyboardLayoutHelper
        val usableHeight = kh.getKeyboardPadding().height - kh.computeScale() * kh.keyMarginStartRule()

        var gridTopMargin = originalGridTopMargin
        val gridBottomOffset = (usableHeight - bgHeight - gridTopMargin).toInt()

        if (gridBottomOffset <= minBottomMargin) {
            gridTopMargin = if (gridBottomOffset > 0) {
                ((usableHeight - bgHeight - minBottomMargin) / 2).toInt()
            } else {
                0
            }
        }

        // The container and background both get the same margin so they stay vertically aligned.
        val containerLp = settingBaseGridViewContainer.layoutParams
        if (containerLp is ViewGroup.MarginLayoutParams) {
            containerLp.topMargin = gridTopMargin
            settingBaseGridViewContainer.layoutParams = containerLp
        }

        val bgLp = settingBaseGridViewBg.layoutParams
        if (bgLp is ViewGroup.MarginLayoutParams) {
            bgLp.topMargin = gridTopMargin
            settingBaseGridViewBg.layoutParams = bgLp
        }
    }

    /**
     * Recomputes only when the shared scale is still 0.0 or when forced; otherwise it keeps the
     * value cached by any earlier instance.
     */
    private fun resetFirstPageScale(removeCache: Boolean) {
        if (curFirstPageScale == 0.0 || removeCache) {
            curFirstPageScale = computeFirstPageScale()
        }
        lastFirstPageScale = curFirstPageScale
    }

    /**
     * Recomputes sizes, paddings and margins from the current keyboard metrics; removeCache also
     * forces the shared scale to be recomputed.
     */
    override fun adjustView(removeCache: Boolean) {
        Logger2.d(TAG, "adjustView ")
        if (removeCache) {
            resetFirstPageScale(true)
        }

        val kh = KeyboardLayoutHelper
        // The height is capped by the scaled list content height.
        bgHeight = kh.getKeyboardAreaHeight(KeyboardType.Setting).toInt().coerceAtMost(
            SettingScaleUtil.getScaledSize(DimenRes.ime_settings_list_content_height)
        )

        val usableHeight = kh.getKeyboardPadding().height - kh.computeScale() * kh.keyMarginStartRule()
        // The height is then shrunk so minBottomMargin still fits: usable 400, height 380 and
        // minimum 30 give a height of 370.
        if (usableHeight - bgHeight < minBottomMargin) {
            bgHeight = (usableHeight - minBottomMargin).toInt()
        }

        val scale = SettingScaleUtil.getKeyboardScale()
        val horizontalPadding = DimenRes.ime_settings_keyboard_page_margin_horizontal

        val areaWidth = kh.getKeyboardWidth(KeyboardType.Setting)
        val keyWidth = kh.keyWidthFor(horizontalPadding)
        keyboardWidth = (areaWidth - keyWidth * 2 * scale).toInt()

        kh.setHeightScaled(settingBaseGridViewBg, bgHeight)
        kh.setHeightScaled(settingBaseGridViewContainer, bgHeight)

        kh.setPaddingScaled(
            settingBaseGridViewBg,
            horizontalPadding, null, horizontalPadding, null,
            scale.toDouble()
        )
        kh.setPaddingScaled(
            settingBaseGridViewContainer,
            horizontalPadding, null, horizontalPadding, null,
            scale.toDouble()
        )

        settingBaseGridViewBg.radius =
            SettingScaleUtil.getScaledSize(DimenRes.ime_settings_keyboard_page_radius)

        val verticalMargin = SettingScaleUtil.getScaledSize(DimenRes.ime_settings_keyboard_page_padding)
        // Only these two subclasses get vertical padding here; other subclasses keep whatever
        // padding they set.
        when (this) {
            is S10SettingCustomToolbarView -> {
                settingBaseGridViewContainer.setPadding(0, verticalMargin, 0, 0)
                settingBaseGridViewInnerContainer?.setPadding(verticalMargin, 0, verticalMargin, 0)
            }
            is S10SettingKeyboardTypeView -> {
                settingBaseGridViewContainer.setPadding(
                    verticalMargin, verticalMargin, verticalMargin, verticalMargin
                )
            }
        }

        // Requires margin layout params on the second row; any other type throws
        // ClassCastException.
        val secondLineParams = secondLineViewGroup.layoutParams as ViewGroup.MarginLayoutParams
        secondLineParams.topMargin = SettingScaleUtil.getScaledSize(DimenRes.ime_settings_keyboard_page_padding)
        secondLineViewGroup.layoutParams = secondLineParams

        // bgHeight must already be final here, because updateGridTopMargin reads it.
        updateGridTopMargin()
        updateItemViews(true)
    }

    /**
     * Each view carries its config as its tag, so an onClick override can recover the config from
     * the clicked view.
     */
    fun addItemViews() {
        isSoundEffectsEnabled = false
        for (config in itemConfig) {
            val itemView = createItemView(config)
            itemView.tag = config
            // Every item view gets the same id.
            itemView.id = HldResourceIds.ime_click_keyboard_choose
            ImeKeyTrackUtil.doSetAction(itemView, UserAction.SETTING_CLICK, itemView.context.getString(config.titleResId))
            DpUtil.setClickListener(itemView) { onClick(it) }
            itemViews.add(itemView)
        }
    }

    abstract fun createItemView(config: KeyboardItemConfig): ViewGroup

    open fun isVisibleNow(): Boolean {
        return this.visibility == View.VISIBLE
    }

    open fun updateItemViews(isInit: Boolean = false) {
    }

    /**
     * Without an explicit anchor, the keyboard management icon from the provider is used, and it
     * may be null.
     */
    open fun render(anchorIcon: View?, args: Bundle?, withAnim: Boolean) {
        Logger2.i(TAG, "render")
        updateItemViews()
        SettingsStateHolder.setPanelShown(false)
        onBeforeRender()
        val anchor = anchorIcon ?: callBack?.getViewByPosition(HldResourceIds.s10_keyboard_management, true)
        // With no args, fromSceneByBundle keeps its previous value, which starts at -1.
        if (args != null) {
            fromSceneByBundle = args.getInt("key_from")
        }
        SettingsStateHolder.setSelectedIndex(fromSceneByBundle)

        // Replaces any earlier animator; the open animation plays only when withAnim is set and
        // animations are enabled globally.
        zoomAnimation = ZoomAnimator().apply {
            setContent(anchor)
            setSize(keyboardWidth, bgHeight)
            startOpen(
                settingBaseGridViewBg, belowBgFl, settingBaseGridViewContainer,
                withAnim && ImeSettingUtil.isAnimationEnabled(),
                RenderAnimationListener()
            )
        }
    }

    open fun onBeforeRender() {}

    /**
     * Set through setFrom and not read in this class.
     */
    protected var fromSceneByCreate: Int = 1

    protected var fromSceneByBundle: Int = -1

    /**
     * Makes the view visible first so the close animation can show, then sets it to GONE when the
     * animation ends.
     */
    open fun renderToGone() {
        Logger2.i(TAG, "renderToGone")
        SettingsStateHolder.setPanelShown(true)
        this.visibility = View.VISIBLE

        // Built lazily when render never ran, anchored on the keyboard management icon.
        if (zoomAnimation == null) {
            zoomAnimation = ZoomAnimator().also {
                it.setContent(callBack?.getViewByPosition(HldResourceIds.s10_keyboard_management, true))
                it.setSize(keyboardWidth, bgHeight)
            }
        }
        val animator = zoomAnimation
        if (animator != null) {
            animator.startClose(
                settingBaseGridViewBg, belowBgFl, settingBaseGridViewContainer,
                ImeSettingUtil.isAnimationEnabled(),
                object : ZoomAnimator.AnimationListener {
                    override fun onAnimationStart() {}
                    override fun onAnimationEnd(animation: Animation?) {
                        this@SettingBaseGridView.visibility = View.GONE
                    }
                }
            )
        } else {
            Logger2.e(TAG, "renderToGone zoomAnimation is null")
        }
    }

    override fun onClick(v: View) {
    }

    /**
     * The shared scale is computed first, because item views created next may read it. Item views
     * must exist before adjustView, which ends with updateItemViews(true).
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        resetFirstPageScale(false)
        Logger2.d(TAG, "onFinishInflate curFirstPageScale:$curFirstPageScale")
        addItemViews()
        adjustView()
        updateItemViews()
        isClickable = true
    }

    fun setFrom(fromScene: Int) {
        fromSceneByCreate = fromScene
    }

    /**
     * Recomputes the margin because updateGridTopMargin returns early while no provider is set.
     */
    open fun setSettingsCallBack(callBack: ViewPositionProvider?) {
        this.callBack = callBack
        updateGridTopMargin()
    }

    companion object {
        const val TAG: String = "WxIme.S10SettingBaseGridView"

        /**
         * Shared by all instances, where 0.0 means not yet computed; SettingToolbarItemView reads
         * it for its sizes.
         */
        var curFirstPageScale: Double = 0.0

        private const val ITEM_COUNT_EACH_PAGE: Int = 8

        /**
         * 部分设备高度不够, 需要调整小
         */
        fun computeFirstPageScale(): Double {
            //以比例最小的为准
            val kh = KeyboardLayoutHelper
            // Returns the smallest of a width-based scale, a height-based scale and scaledRatio.
            // heightScale is the usable height divided by the portrait padding base.
            val padding = kh.getKeyboardPadding()
            val scale = kh.scaledRatio
            val contentWidth = kh.getScreenWidth() - padding.getLeftPadding() - padding.getRightPadding()
            val appCfg = AppConfig

            val padding1 = DpUtil.dpToPx(appCfg.horizontalPadding) * 2
            val space = DpUtil.dpToPx(appCfg.gridColumnGap)
            val kWidth = appCfg.keyWidthUnits
            val heightScale =
                (padding.height - kh.computeScale() * kh.keyMarginStartRule()) / KeyboardLayoutMetrics.getPortraitPaddingBase()

            val space2 = DpUtil.dpToPx(appCfg.gridColumnGapNarrow)
            val rowGap = appCfg.rowGap
            val scale2 = min(heightScale, scale)

            // When height allows more than scaledRatio, the height scale is recomputed from the
            // remaining height after subtracting fixed element sizes, divided by scaleBase;
            // otherwise it is the smaller of the two.
            val scaleHight =
                if (heightScale > scale) {
                    (padding.height - kh.computeScale() * kh.keyMarginStartRule() - DpUtil.dpToPxRaw(appCfg.keyWidthUnits) * 2 - DpUtil.dpToPxRaw(
                        48
                    ) - DpUtil.dpToPxAlt(appCfg.gapOffset) - DpUtil.dpToPxRaw(appCfg.keyGap)) / appCfg.scaleBase
                } else {
                    scale2
                }
            // Four columns split the width with three gaps; for example, contentWidth 1000,
            // padding 40, gap 20 and key width 200 give (1000 - 40 - 60) / 800 = 1.125 before
            // capping. Otherwise three columns plus rowGap share the width with three narrow gaps.
            return if (ImeSettingUtil.isWideColumns()) {
                // 宽四列风格
                val scaleWidth = (contentWidth - padding1 - space * 3) / (kWidth * 4.0)
                min(min(scaleWidth, scaleHight), scale)
            } else {
                val scaleWidth = (contentWidth - padding1 - space2 * 3) / (kWidth * 3.0 + rowGap)
                min(min(scaleWidth, scaleHight), scale)
            }
        }
    }

    /**
     * Only logs the start and end of the open animation.
     */
    private class RenderAnimationListener : ZoomAnimator.AnimationListener {
        override fun onAnimationStart() {
            Logger2.i(TAG, "render onAnimationStart")
        }

        override fun onAnimationEnd(animation: Animation?) {
            Logger2.i(TAG, "render onAnimationEnd1")
        }
    }
}
