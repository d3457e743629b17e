/*
 * Settings-keyboard page where the user picks which tools are pinned to the custom toolbar, shown
 * as a horizontally paged grid of two rows. onFinishInflate builds the ordered item list from
 * toolIds and itemConfigMap, and updateItemViews places item views into the two rows and pads them
 * with invisible placeholders. render starts a collector on SettingsStateHolder.tools that reloads
 * the stored config and re-syncs selection. A click toggles a tool through ToolbarMgr and keeps
 * the returned config; when adding is refused, a timed tip appears. toolbarConfig is the shared
 * state behind every selection and limit check.
 */
package com.tencent.wetype.plugin.hld.view.settingkeyboard

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import callback.CustomToolbarHorizontalScrollViewCallback
import com.tencent.wetype.pb.ImeLocalCustomToolbarConfigOuterClass
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.settings.SettingScaleUtil
import com.tencent.wetype.plugin.hld.settings.SettingsStateHolder
import com.tencent.wetype.plugin.hld.skin.utils.setSkinDrawables
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wetype.plugin.ime.view.ImeRadiusImageView
import com.tencent.wetype.plugin.ime.view.ImeRadiusLinearLayout
import com.tencent.wetype.plugin.ime.view.getToastDuration
import com.tencent.wetype.skin.utils.skin
import keyboard.layout.AppConfig
import app.binding.CustomToolbarSettingBinding
import drawable.DrawableFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.log.Logger2
import app.beltalio.SceneType

/**
 * The grid container, rows and background all come from the view binding, so the inflated layout
 * must contain every id the overrides below read.
 */
class S10SettingCustomToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SettingBaseGridView(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "WxIme.S10SettingCustomToolbarView"
    }

    /**
     * Lazy, so binding only happens on first use, after the children have been inflated.
     */
    val binding by lazy {
        CustomToolbarSettingBinding.bind(this)
    }

    /**
     * Holds the collector started in render; it is cancelled on each new render and in
     * renderToGone, so at most one collector runs.
     */
    private var renderJob: Job? = null

    /**
     * Last known toolbar config, or null before the first load; a null config counts as zero
     * selected tools.
     */
    private var toolbarConfig: ImeLocalCustomToolbarConfigOuterClass.ImeLocalCustomToolbarConfig? = null

    /**
     * Written by updateItemViews and refreshToolSelection with the result of isBelowToolLimit.
     */
    private var lastHasTools: Boolean? = null

    /**
     * The running tip timer; it is cancelled before a new tip is shown and when the view stops
     * being visible.
     */
    private var exceedTipJob: Job? = null

    /**
     * Tip label that showExceedNumTips adds to contentContainerFl and removes again after the
     * toast duration.
     */
    private val tipView =
        TextView(context).apply {
            id = View.generateViewId()
            text = "最多支持固定${Int.MAX_VALUE}个功能"
            includeFontPadding = false
            // The size is given in raw pixels converted from 30dp; minBottomMargin reuses the same
            // 30dp figure.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtil.dpToPx(30).toFloat())
            skin {
                textColor(R.attr.ime_color_06)
            }
            gravity = Gravity.CENTER
        }

    /**
     * Each key equals the value stored in its own config, so a lookup by tool value returns the
     * matching icon and title; display order comes from toolIds, not from this unordered map.
     */
    private val itemConfigMap = hashMapOf(
        // 最近使用
        0x40000000 to KeyboardItemConfig(
            0x40000000, R.drawable.icon_custom_toolbar_recent_use,
            R.string.ime_s10_recent_use
        ),
        // 语音输入
        0x1 to KeyboardItemConfig(
            0x1, R.drawable.icon_custom_toolbar_voice_input,
            R.string.ime_s10_voice_input
        ),
        // 手写
        0x10 to KeyboardItemConfig(
            0x10, R.drawable.icon_custom_toolbar_handwrite_find_word,
            R.string.ime_s10_handwrite_find_word
        ),

        // 表情包
        0x2 to KeyboardItemConfig(
            0x2, R.drawable.icon_custom_toolbar_sticker,
            R.string.ime_s10_emoji
        ),

        // 灵感
        0x20000 to KeyboardItemConfig(
            0x20000, R.drawable.icon_custom_toolbar_retouching,
            R.string.ime_s10_inspiration
        ),

        // 剪贴板
        0x4 to KeyboardItemConfig(
            0x4, R.drawable.icon_custom_toolbar_clipboard,
            R.string.ime_s10_clip_board
        ),
        // ai
        0x100000 to KeyboardItemConfig(
            0x100000, R.drawable.icon_settings_item_ai,
            R.string.ime_s10_ai
        ),
        // 写作翻译
        0x20 to KeyboardItemConfig(
            0x20, R.drawable.icon_custom_toolbar_translate_while_writing,
            R.string.ime_s10_translating_while_writing
        ),
        // 自定义短语
        0x8 to KeyboardItemConfig(
            0x8, R.drawable.icon_custom_toolbar_custom_phrase,
            R.string.ime_s10_custom_phrase
        ),

        // 收键盘
        0x40 to KeyboardItemConfig(
            0x40, R.drawable.icon_custom_toolbar_hide_keyboard,
            R.string.ime_s10_custom_toolbar_hide_keyboard
        ),
        // 扇形键盘
        0x200 to KeyboardItemConfig(
            0x200, R.drawable.icon_custom_toolbar_fan,
            R.string.ime_s10_fan
        ),

        // 快捷发送
        0x400 to KeyboardItemConfig(
            0x400, R.drawable.icon_custom_toolbar_smart_recommend,
            R.string.ime_s10_quick_send
        ),
        // 纠错回环
        0x800 to KeyboardItemConfig(
            0x800, R.drawable.icon_custom_toolbar_correction,
            R.string.ime_s10_correction
        ),
        // 单手模式
        0x10000 to KeyboardItemConfig(
            0x10000, R.drawable.icon_custom_toolbar_single_hand_mode,
            R.string.ime_s10_single_hand
        ),
        // 键盘选择
        0x8000 to KeyboardItemConfig(
            0x8000, R.drawable.icon_custom_toolbar_keyboard_choose,
            R.string.ime_keyboard_active_setting_exchange
        ),
        // 浮动键盘
        0x80 to KeyboardItemConfig(
            0x80, R.drawable.icon_custom_toolbar_keyboard_floating,
            R.string.ime_s10_floating_keyboard
        ),
        // 字体
        0x200000 to KeyboardItemConfig(
            0x200000, R.drawable.icon_custom_toolbar_font,
            R.string.ime_s10_font
        ),

        // 表情
        0x1000000 to KeyboardItemConfig(
            0x1000000, R.drawable.icon_custom_toolbar_custom_emoji,
            R.string.ime_s10_custom_emoji
        ),

        // 文字转图片
        0x2000000 to KeyboardItemConfig(
            0x2000000, R.drawable.icon_custom_toolbar_text_to_image,
            R.string.ime_s10_text_to_image
        ),

        // 文本润色
        0x4000000 to KeyboardItemConfig(
            0x4000000, R.drawable.icon_custom_toolbar_text_polish,
            R.string.ime_s10_text_polish
        ),
        // 文件传输
        0x20000000 to KeyboardItemConfig(
            0x20000000, R.drawable.icon_custom_toolbar_file_transfer,
            R.string.ime_s10_file_transfer
        )
    )

    /**
     * Display order of the grid; ids missing from itemConfigMap are logged and skipped in
     * createItemConfigs.
     */
    private val toolIds = listOf<Int>(
        0x40000000,
        0x8,
        0x1,
        0x10,
        0x2,
        0x4000000,
        0x4,
        0x40,
        0x1000000,
        0x20,
        0x200,
        0x2000000,
        0x100000,
        0x20000000,
        0x8000,
        0x80,
        0x200000,
        0x20000,
        0x400,
        0x800,
        0x10000
    )
    private var itemConfigs: List<KeyboardItemConfig> = ArrayList()

    /**
     * -1 means not yet computed; adjustView resets it so the width follows the new screen and
     * scale.
     */
    private var itemWidthCache = -1
    private val itemWidth: Int
        get() {
            if (itemWidthCache == -1) {
                val helper = KeyboardLayoutHelper
                // The left and right padding of this helper result are subtracted from the screen
                // width below.
                val horizontalPadding = helper.alternativeWordMaxWidth()
                val toolbarPadding =
                    AppConfig.toolbarHorizontalPadding.toDouble() * SettingScaleUtil.getKeyboardScale() * 2
                val pageMargin = SettingScaleUtil.getScaledSize(R.dimen.ime_settings_keyboard_page_padding) * 2

                val availableWidth = (helper.screenWidth() -
                        horizontalPadding.leftPadding -
                        horizontalPadding.rightPadding -
                        toolbarPadding -
                        pageMargin)

                // With more than one page, the width is divided by 4.38 instead of 4, so four
                // columns take up less than the full width. Example: 1000 px available gives 228
                // px per item instead of 250.
                val pages = if (pageCount > 1) 4.38 else 4.0

                itemWidthCache = (availableWidth / pages).toInt()
            }
            return itemWidthCache
        }

    /**
     * The config is not used here; each view gets its icon, title and state later through bind.
     */
    override fun createItemView(config: KeyboardItemConfig): ViewGroup {
        return SettingToolbarItemView(context)
    }

    /**
     * Applies four items per page with the current pageCount and cached item width to the scroll
     * container.
     */
    private fun updateGridLayout() {
        val pages = pageCount
        val itemWidth = this.itemWidth
        val scaledvalue = SettingScaleUtil.getScaledSize(R.dimen.ime_settings_keyboard_page_padding)
        binding.settingBaseGridViewContainer.run {
            setPageLayout(
                pageCount = pages,
                itemWidth = itemWidth,
                itemsPerPage = 4,
                padding = scaledvalue
            )
            // Waits for a layout pass with nonzero width, then removes itself, so the body runs
            // once per updateGridLayout call.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (width <= 0) return
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    firstLineViewGroup.run {
                        val previewCount = minOf(childCount, 6)
                        for (i in 0 until previewCount) {
                            val child = getChildAt(i)
                            val l = child.left
                            val r = child.right
                            val w = child.width

                            "[#$i L=$l,R=$r,W=$w]"
                        }
                    }
                }
            })
        }
    }

    override val settingBaseGridViewContainer: ViewGroup
        get() = binding.settingBaseGridViewOutContainer

    override val settingBaseGridViewBg: ImeRadiusLinearLayout
        get() = binding.settingBaseGridViewBg

    override val belowBgFl: FrameLayout
        get() = binding.customToolBelowBgFl

    override val contentContainerFl: ViewGroup
        get() = binding.customToolContentContainerFl

    override val firstLineViewGroup: LinearLayout
        get() = binding.customToolLine1

    override val secondLineViewGroup: LinearLayout
        get() = binding.customToolLine2

    override val settingBaseGridViewInnerContainer: ViewGroup?
        get() = binding.settingBaseGridViewInnerContainer

    override val itemConfig: List<KeyboardItemConfig>
        get() = itemConfigs

    /**
     * Also writes itemConfigs, so the itemConfig override returns this list afterwards.
     */
    private fun createItemConfigs(): List<KeyboardItemConfig> {
        val configList = mutableListOf<KeyboardItemConfig>()
        for (type in toolIds) {
            val itemConfig = itemConfigMap[type]
            if (itemConfig != null) {
                configList.add(itemConfig)
            } else {
                verboseTag(TAG, "createItemsConfig $type no exist for ITEMSS_CONFIG_MAP")
            }
        }
        itemConfigs = configList
        // 低于 Android P 时去掉部分功能
        val newConfigs = itemConfigs.filter {
            !((it.value == 0x400 // 快捷发送
                    || it.value == 0x20000 // 灵感
                    || it.value == 0x100000 // AI
                    || it.value == 0x2000000) // 文字转图片
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
        }
        itemConfigs = newConfigs
        return itemConfigs
    }

    /**
     * Re-binds every view that carries a KeyboardItemConfig tag, using the current toolbarConfig
     * for selection and enablement.
     */
    override fun onBeforeRender() {
        for (itemView in itemViews) {
            if (itemView !is SettingToolbarItemView) continue
            val itemConfig = itemView.tag as? KeyboardItemConfig ?: continue
            val iconResId = itemConfig.iconResId
            val title = resources.getString(itemConfig.titleResId)
            val isSelected = isToolSelected(itemConfig.value)
            itemView.bind(iconResId, title, isSelected, isBelowToolLimit())
        }
    }

    override fun updateItemViews(reset: Boolean) {
        // 配置与缩放比例都未变化且无需重置时跳过更新
        val newConfig = ImeSettingUtil.getCustomToolbarConfig()
        // Compares the freshly read config with the stored one by equality; a changed page scale
        // or reset = true forces a full rebuild.
        if (!reset && toolbarConfig == newConfig && curFirstPageScale == lastFirstPageScale) {
            return
        }
        warnTag(TAG, "updateItemViews curFirstPageScale:$curFirstPageScale, lastFirstPageScale:$lastFirstPageScale")
        lastFirstPageScale = curFirstPageScale
        toolbarConfig = ImeSettingUtil.getCustomToolbarConfig()
        lastHasTools = isBelowToolLimit()
        // Both rows are emptied first, because every item and placeholder is re-added below.
        firstLineViewGroup.removeAllViews()
        secondLineViewGroup.removeAllViews()
        settingBaseGridViewBg.radius = SettingScaleUtil.getScaledSize(R.dimen.ime_settings_keyboard_page_radius)
        val itemConfig = itemConfig
        itemConfig.forEachIndexed { index, keyboardItemConfig ->
            val itemView = itemViews[index] as ViewGroup
            if (itemView is SettingToolbarItemView) {
                // Even indices go to the top row and odd ones to the bottom, so items fill column
                // by column: 0 above 1, 2 above 3.
                val viewGroup: LinearLayout = if (index % 2 == 0) {
                    firstLineViewGroup
                } else {
                    secondLineViewGroup
                }
                val itemWidth = this.itemWidth
                viewGroup.addView(itemView, LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT))
                val iconResId = keyboardItemConfig.iconResId
                val title = resources.getString(keyboardItemConfig.titleResId)
                val isSelected = isToolSelected(keyboardItemConfig.value)
                itemView.bind(iconResId, title, isSelected, isBelowToolLimit())
                itemView.refreshSize()
            }
        }
        // 添加占位，保证第二行能铺满
        val fillCount = pageCount * 4 * 2 - itemConfig.size
        repeat(fillCount) { i ->
            val viewGroup: LinearLayout = if ((itemConfig.size + i) % 2 == 0) {
                firstLineViewGroup
            } else {
                secondLineViewGroup
            }
            val emptyView =
                SettingToolbarItemView(context).apply {
                    // INVISIBLE rather than GONE, so the placeholder still takes up its width and
                    // keeps the columns aligned.
                    visibility = View.INVISIBLE
                }
            val itemWidth = this.itemWidth
            viewGroup.addView(emptyView, LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT))
            emptyView.refreshSize()
        }
        updateGridLayout()
    }

    /**
     * Clears the shared selected index, stops the collector and scrolls back to the first page.
     */
    override fun renderToGone() {
        super.renderToGone()
        SettingsStateHolder.setSelectedIndex(-1)
        renderJob?.cancel()
        resetScroll()
    }

    override fun render(view: View?, bundle: Bundle?, isBack: Boolean) {
        super.render(view, bundle, isBack)
        // Cancels the previous collector before starting a new one, so repeated renders never
        // stack collectors.
        renderJob?.cancel()
        if (bundle != null) {
            // 检查目标滚动位置
            val targetScrollIndex = bundle.getInt("target_scroll_index", -1)
            // Only a requested target_scroll_index of 4 checks the limit and may show the tip;
            // other values are ignored here.
            if (targetScrollIndex == 4) {
                // 检查当前工具按钮数量
                val hasTools = isBelowToolLimit()
                if (!hasTools) {
                    // 如果工具数量达到上限，显示提示
                    showExceedNumTips()
                }
            }
            // Defaults to 1 when the bundle has no from_scene; onClick maps this to a report
            // scene.
            fromScene = bundle.getInt("from_scene", 1)
            warnTag(TAG, "render fromScene:$fromScene")
        }
        renderJob = ViewScopes.getViewScope(this).launch {
            // collectLatest cancels unfinished handling when a newer emission arrives; each run
            // re-reads the stored config rather than using the emitted value.
            SettingsStateHolder.tools.collectLatest {
                toolbarConfig = ImeSettingUtil.getCustomToolbarConfig()
                refreshToolSelection()
            }
        }
        binding.settingBaseGridViewContainer.run {
            // Each page change recolours the three index dots through updateIndexIcons.
            customToolbarHorizontalScrollViewCallback =
                object : CustomToolbarHorizontalScrollViewCallback {
                    override fun onPageChanged(page: Int) {
                        updateIndexIcons(page)
                    }
                }

        }
    }

    fun resetScroll() {
        binding.settingBaseGridViewContainer.reset()
    }

    /**
     * 刷新工具选择状态
     */
    private fun refreshToolSelection() {
        // The index is 108 only when the current keyboard is the Setting keyboard and the tool
        // list has 0 or 1 entries without 0x40000000. Examples: [0x1] gives 108, [0x40000000]
        // gives −1, and [0x1, 0x2] gives −1.
        SettingsStateHolder.setSelectedIndex(
            if (!ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.Setting)) {
                -1
            } else if ((toolbarConfig?.toolsList?.size ?: 0) != 0 && (toolbarConfig?.toolsList?.size ?: 0) != 1) {
                -1
            } else if (toolbarConfig?.toolsList?.contains(0x40000000) == true) {
                -1
            } else {
                108
            }
        )
        val newHasTools = isBelowToolLimit()
        // Syncs each tagged view with toolbarConfig; setters are only called when the state
        // actually differs.
        itemViews.forEach { itemView ->
            if (itemView !is SettingToolbarItemView) return@forEach
            val itemConfig = itemView.tag as? KeyboardItemConfig ?: return@forEach
            val isSelected = isToolSelected(itemConfig.value)
            itemView.apply {
                if (this.isSelected != isSelected) {
                    this.isSelected = isSelected
                }
                // Only unselected items follow the limit, so selected items stay enabled and can
                // still be turned off.
                if (!this.isSelected && currentEnable != newHasTools) {
                    isEnabled = newHasTools
                }
            }
        }
        lastHasTools = newHasTools
    }

    /**
     * 检查工具是否已选中
     */
    private fun isToolSelected(toolId: Int): Boolean {
        // False when the config or its list is null.
        return toolbarConfig?.toolsList?.contains(toolId) == true
    }

    /**
     * 检查按钮数量是否在允许的上限内
     */
    private fun isBelowToolLimit(): Boolean {
        // A null config or list counts as 0 tools, which is below the limit.
        val count = toolbarConfig?.toolsList?.size ?: 0
        return count < Int.MAX_VALUE
    }

    /**
     * 显示超出数量提示
     */
    private fun showExceedNumTips() {
        // Cancelling first keeps only one tip timer alive; the tip is hidden before being added
        // again.
        exceedTipJob?.cancel()
        exceedTipJob = ViewScopes.getViewScope(this).launch {
            DpUtil.hideView(tipView)
            val container = contentContainerFl
            // Without a callBack, the tip sits 16dp below the container top.
            val top = callBack?.let {
                var topMargin = it.getTopMargin()
                val helper = KeyboardLayoutHelper
                val contentHeight = helper.alternativeWordMaxWidth().height -
                        helper.computeScale() * helper.keyMarginStartRule()
                // Space left below the background. Example: content 800, bgHeight 500 and
                // topMargin 100 leave 200.
                val canMaxMargin = (contentHeight - bgHeight - topMargin).toInt()
                // 判断默认位置，最小盖住部分按钮
                if (canMaxMargin > minBottomMargin) {
                    // Enough room: the tip goes directly under the background. In the example, 100
                    // + 500 = 600.
                    topMargin += bgHeight
                } else {
                    // Too little room: the tip moves up into the background. Example: content 600,
                    // bgHeight 500 and minBottomMargin 49 give (600 − 500 − 49) / 2 + 500 = 525.
                    topMargin = ((contentHeight - bgHeight - minBottomMargin) / 2).toInt() + bgHeight
                }
                topMargin
            } ?: 0
            container.addView(
                tipView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = top + DpUtil.dpToPx(16)
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            )
            // The tip stays for the toast duration unless the job is cancelled earlier by
            // hideExceedTip or a newer tip.
            delay(getToastDuration())
            DpUtil.hideView(tipView)
        }
    }

    // 提示条高度约为字号*1.1，再加上与上方的间距
    override val minBottomMargin: Int get() = (DpUtil.dpToPx(30) * 1.1 + DpUtil.dpToPx(16)).toInt()

    /**
     * Clears the width cache before the base relayout, so widths read during it are recomputed for
     * the new size.
     */
    override fun adjustView(fullScreen: Boolean) {
        itemWidthCache = -1
        super.adjustView(fullScreen)
        KeyboardLayoutHelper.applyViewStyle(
            view = binding.toolbarIndexContainerLl,
            radius = AppConfig.indexContainerRadius
        )
        binding.toolbarIndex0Iv.run {
            setupIndexIcon(this)
        }
        binding.toolbarIndex1Iv.run {
            setupIndexIcon(this)
        }
        binding.toolbarIndex2Iv.run {
            // The third index dot is only set up normally when there are at least three pages;
            // otherwise it is reset first.
            setupIndexIcon(this, pageCount >= 3)
        }
    }

    private fun setupIndexIcon(imageView: ImeRadiusImageView, enabled: Boolean = true) {
        if (!enabled) {
            DpUtil.resetView(imageView)
        }
        KeyboardLayoutHelper.run {
            val iconSize = scaleToPx(AppConfig.indexIconSize)
            // Padding is derived from the same indexIconSize value as the icon size.
            val scaledPadding = scaleToPx(AppConfig.indexIconSize)
            applyPadding(imageView, scaledPadding, iconSize)
            imageView.radius = DpUtil.dpToPx(AppConfig.indexIconRadius)
        }
    }

    private fun updateIndexIcons(position: Int) {
        applyIndexIconSkin(position, 0, binding.toolbarIndex0Iv)
        applyIndexIconSkin(position, 1, binding.toolbarIndex1Iv)
        applyIndexIconSkin(position, 2, binding.toolbarIndex2Iv)
    }

    /**
     * The dot whose index equals the current page gets colour 04 and the others get 09; each
     * supplies a light and a dark drawable to the skin.
     */
    private fun applyIndexIconSkin(position: Int, index: Int, view: View) {
        val normalColorRes: Int
        val darkColorRes: Int
        if (position == index) {
            // 激活色
            normalColorRes = R.color.ime_skin_color_04
            darkColorRes = R.color.ime_skin_dark_color_04
        } else {
            normalColorRes = R.color.ime_skin_color_09
            darkColorRes = R.color.ime_skin_dark_color_09
        }
        view.skin {
            setSkinDrawables(
                {
                    DrawableFactory.createDrawable(
                        DpUtil.getColor(context, normalColorRes),
                        DpUtil.dpToPx(AppConfig.indexIconRadius)
                    )
                },
                {
                    DrawableFactory.createDrawable(
                        DpUtil.getColor(context, darkColorRes),
                        DpUtil.dpToPx(AppConfig.indexIconRadius)
                    )
                }
            )
        }
    }

    /**
     * Hiding this view also cancels and hides any pending tip.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility != View.VISIBLE) {
            hideExceedTip()
        }
    }

    private fun hideExceedTip() {
        exceedTipJob?.cancel()
        DpUtil.hideView(tipView)
    }

    override fun onClick(v: View) {
        if (v is SettingToolbarItemView) {
            // Only an attempt to select is blocked at the limit; deselecting always goes through.
            if (!v.isSelected && !isBelowToolLimit()
            ) {
                // 之前是未选中状态，点击后想要变成选中，但是按钮数量达到上限了
                // 显示提示，不做操作
                showExceedNumTips()
                return
            }
            val isSelected = !v.isSelected
            v.isSelected = isSelected
            // A cast rather than a safe cast: a clicked item view without a KeyboardItemConfig tag
            // throws here.
            val itemConfig = v.tag as KeyboardItemConfig
            val value = itemConfig.value
            // ToolbarMgr returns the updated config, which replaces the local copy before
            // selection is re-synced.
            toolbarConfig = ToolbarMgr.addToolbarItem(
                valueBit = value,
                select = isSelected,
                config = toolbarConfig,
                reportScene = when (fromScene) {
                    3 -> SceneType.scene_app_action
                    1 -> SceneType.scene_keyboard
                    else -> SceneType.scene_keyboard_toolbar_manage
                }
            )
            Logger2.info(TAG, "onClick value:$value, select:$isSelected")
            refreshToolSelection()
        }
    }

    override fun onFinishInflate() {
        // Runs before super, so itemConfig is already filled while super.onFinishInflate runs.
        createItemConfigs()
        super.onFinishInflate()
    }

    /**
     * Set only by render when a bundle is passed, and read by onClick for reporting.
     */
    private var fromScene: Int? = null
}
