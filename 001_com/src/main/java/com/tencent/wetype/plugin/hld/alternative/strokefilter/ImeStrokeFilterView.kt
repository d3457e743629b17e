/*
 * Shows the stroke filter bar for a given StrokeFilterState and turns taps into new states sent to
 * StrokeFilterController.updateState. On a tap it does not change selection or visibility itself;
 * only updateState changes them. adjustViewSize sizes the texts and then calls
 * setExpendTextAndIcon, which rebuilds the header text with a tinted inline icon; this runs after
 * inflation and again on every skin change through refresh. Three fields are shared between these
 * paths: expand, fold and iconSizeT9Land. updateForT9Landscape overwrites them before its own
 * header rebuild, so every later rebuild uses the small icons and keeps the landscape title size.
 */
package com.tencent.wetype.plugin.hld.alternative.strokefilter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.StrokeFilterBinding
import app.log.Logger2
import androidx.collection.SimpleArrayMap
import com.tencent.mm.ui.ColorDrawableUtils
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.skin.utils.setSkinDrawables
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.ime.view.StrokeSpanDrawable
import com.tencent.wetype.plugin.ime.view.ViewClickHelper
import com.tencent.wetype.skin.utils.applySkin
import keyboard.layout.AppConfig
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import skin.SkinAware
import skin.SkinManager
import kotlin.math.roundToInt

/**
 * Stroke filter bar: a header (tvStrokeExpand) that toggles the filter, and five stroke buttons.
 * State lives in StrokeFilterController. This view reports clicks and redraws from updateState.
 */
class ImeStrokeFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, TagProvider, SkinAware {

    /**
     * Bound lazily to this view; in the shown code it is first touched in onFinishInflate, once
     * the child views have been inflated.
     */
    private val binding: StrokeFilterBinding by lazy { StrokeFilterBinding.bind(this) }
    //展开icon
    private var expand = if (KeyboardLayoutHelper.compactMode.value) DrawableIds.icon_stroke_filter_expand_dark
       else DrawableIds.icon_stroke_filter_expand

    //折叠icon
    private var fold = if (KeyboardLayoutHelper.compactMode.value) DrawableIds.icon_stroke_filter_fold_dark
        else DrawableIds.icon_stroke_filter_fold

    //横屏T9，隐藏筛选区的icon使用不同尺寸
    private var iconSizeT9Land = 2
    /**
     * Loaded from the app assets once per view at construction; onFinishInflate gives it to all
     * five stroke buttons.
     */
    private val typeface =
        Typeface.createFromAsset(context.assets, "fonts/WE-Regular.ttf")

    /**
     * Runs from onFinishInflate and from refresh, so it also runs after every skin change. The
     * header gets AppConfig.headerTextSize and every stroke button gets the same value, 40. The
     * header is then rebuilt with the expand icon unless the controller state is active, in which
     * case it gets the fold icon.
     */
    private fun adjustViewSize() {
        Logger2.debug(TAG, "adjustViewSize")
        //调整 更多笔画
        KeyboardLayoutHelper.applyTextSize(
            binding.tvStrokeExpand,
            AppConfig.headerTextSize
        )

        //调整 笔画一
        val strokeTextSize = 40
        KeyboardLayoutHelper.applyTextSize(
            binding.tvStroke1,
            strokeTextSize
        )
        //调整 笔画二
        KeyboardLayoutHelper.applyTextSize(
            binding.tvStroke2,
            strokeTextSize
        )
        //调整 笔画三
        KeyboardLayoutHelper.applyTextSize(
            binding.tvStroke3,
            strokeTextSize
        )
        //调整 笔画四
        KeyboardLayoutHelper.applyTextSize(
            binding.tvStroke4,
            strokeTextSize
        )
        //调整 笔画五
        KeyboardLayoutHelper.applyTextSize(
            binding.tvStroke5,
            strokeTextSize
        )
        //加载内容和图标
        setExpendTextAndIcon(!StrokeFilterController.state.isActiveState)
    }

    /**
     * Maps a stroke character to its button. Exactly five characters are accepted, and any other
     * character throws IllegalArgumentException. onClick sends the first character of a button's
     * text as the LetterState letter. So each label must start with one of these characters, or
     * updateState throws. A label that starts with another button's character selects that other
     * button.
     */
    private fun getStrokeTextView(stroke: Char): TextView {
        return when (stroke) {
            '\u4e00' -> {
                binding.tvStroke1
            }
            '\u4e28' -> {
                binding.tvStroke2
            }
            '\u4e3f' -> {
                binding.tvStroke3
            }
            '\u4e36' -> {
                binding.tvStroke4
            }
            '\u3125' -> {
                binding.tvStroke5
            }
            else -> throw IllegalArgumentException("invalid char")
        }
    }

    /**
     * Rebuilds the header as the header string plus one trailing space, and an icon span takes the
     * place of that space. The icon is expand when isExpand is true and fold otherwise. Its tint,
     * ime_key_text_color, is read at call time, so each rebuild follows the current skin.
     */
    @SuppressLint("ResourceType")
    private fun setExpendTextAndIcon(isExpand: Boolean) {
        // 设置显示文字中的icon样式
        val iconID = if (isExpand) expand else fold
        // If the icon can't be loaded, the header keeps its previous text and size.
        val drawable = ContextCompat.getDrawable(context, iconID) ?: return
        val drawableIcon = ColorDrawableUtils.getColorDrawable(
            drawable, WxImeUIUtil.getAttrColor(context, AttrIds.ime_key_text_color)
        )
        // 更多icon尺寸等比缩放
        val iconScale = KeyboardLayoutHelper.getKeyboardHeightScale() *
                (KeyboardLayoutHelper.getDensityScale() / KeyboardLayoutHelper.getWidthScale())
        // Example: a 24×24 icon with keyboard height scale 1.2, density scale 2 and width scale 2
        // gives iconScale 1.2 × (2 / 2) = 1.2, so 28.8 rounds to bounds 0, 0, 29, 29.
        drawableIcon.setBounds(
            0, 0, (drawableIcon.intrinsicWidth * iconScale).roundToInt(),
            (drawableIcon.intrinsicHeight * iconScale).roundToInt()
        )
        // marginLeft comes from iconSizeT9Land through scaleBySize. The field is 2 by default and
        // 1 after updateForT9Landscape.
        val stringContainIcon = StrokeSpanDrawable(
            drawableIcon, -100, marginLeft = KeyboardLayoutHelper.scaleBySize(iconSizeT9Land)
        )

        // 追加显示更多笔画（更多笔画字体大小和icon大小需要保持一致）
        val str =
            SpannableString(context.getString(StringIds.alternative_words_stroke_filter_header) + " ")
        // The span covers only the last index, which is the added space. For a 4-character header
        // the string has length 5, and the span is [4, 5).
        str.setSpan(
            stringContainIcon, str.length - 1, str.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvStrokeExpand.apply {
            // Outside the T9 landscape layout the size is set in px from headerTextSize on every
            // rebuild. It replaces any size applied to tvStrokeExpand before this call.
            if (iconSizeT9Land != 1) setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                KeyboardLayoutHelper.scaleToPx(AppConfig.headerTextSize).toFloat()
            )
            text = str
        }
    }

    override fun onSkinChanged(
        manager: SkinManager,
        defaultStyleResId: Int,
        theme: Resources.Theme,
        skinValue: SimpleArrayMap<String, Int>?
    ) {
        // Re-running adjustViewSize re-reads the sizes and rebuilds the header, so the icon tint
        // follows the new skin colors.
        refresh()
    }

    /**
     * All five buttons are deselected first, so at most one is selected afterward. The branches
     * are tested in this order: active, toggle, letter. A state matching none of them only clears
     * the selection. The active branch leaves this view's own visibility unchanged. The letter
     * branch keeps whichever header icon was there before.
     */
    @SuppressLint("ResourceType")
    fun updateState(newState: StrokeFilterState) {
        binding.tvStroke1.isSelected = false
        binding.tvStroke2.isSelected = false
        binding.tvStroke3.isSelected = false
        binding.tvStroke4.isSelected = false
        binding.tvStroke5.isSelected = false
        // 更新icon和选中态
        if (newState.isActiveState) {
            //折叠态
            binding.llStrokeItem.visibility = INVISIBLE
            // The fold icon is for the active state. The buttons above are INVISIBLE, so they
            // still take up their layout space.
            setExpendTextAndIcon(false)
        } else if (newState.isToggleState) {
            //展开且无用户输入
            this.visibility = VISIBLE
            binding.llStrokeItem.visibility = VISIBLE
            setExpendTextAndIcon(true)
        } else if (newState.isLetterState) {
            //展开且用户输入字母
            binding.root.visibility = VISIBLE
            binding.llStrokeItem.visibility = VISIBLE
            // The cast needs isLetterState to be true only for a LetterState, or it throws
            // ClassCastException. A letter outside the five mapped characters makes
            // getStrokeTextView throw.
            val c = (newState as StrokeFilterState.LetterState).letter
            getStrokeTextView(c).isSelected = true
        }
    }

    fun refresh() {
        // Called by onSkinChanged, and usable from outside whenever sizes or the icon tint must be
        // recomputed.
        adjustViewSize()
    }

    /** Shows the controller's current state again. */
    fun reset() {
        // This goes through updateState, so selection, visibility and possibly the header icon are
        // recomputed, but text sizes are not.
        updateState(StrokeFilterController.state)
    }

    @SuppressLint("ResourceAsColor")
    fun updateForT9Landscape() {
        // Switches the bar to the landscape T9 look. Sizes come from dimen resources, backgrounds
        // and divider colors are skinned, the placeholder is hidden, the container gets weight 5
        // and the icons become the small ones. Nothing in the shown code reverts these changes.
        Logger2.debug(TAG, "updateForT9Landscape")
        // 调整 更多笔画
        KeyboardLayoutHelper.applyTextSizeRes(
            binding.tvStrokeExpand, DimenRes.t9_land_stroke_filter_title_size
        )
        //调整 笔画1
        val strokeTextSize = DimenRes.t9_land_stroke_filter_text_size
        KeyboardLayoutHelper.applyTextSizeRes(binding.tvStroke1, strokeTextSize)
        //调整 笔画2
        KeyboardLayoutHelper.applyTextSizeRes(binding.tvStroke2, strokeTextSize)
        //调整 笔画3
        KeyboardLayoutHelper.applyTextSizeRes(binding.tvStroke3, strokeTextSize)
        //调整 笔画4
        KeyboardLayoutHelper.applyTextSizeRes(binding.tvStroke4, strokeTextSize)
        //调整 笔画5
        KeyboardLayoutHelper.applyTextSizeRes(binding.tvStroke5, strokeTextSize)
        //调整 更多笔画的背景
        binding.tvStrokeExpand.applySkin {
            // Both drawables are factories holding this view, so each one is built from the view's
            // context whenever it is called.
            setSkinDrawables(
                LightBackground(this@ImeStrokeFilterView),
                DarkBackground(this@ImeStrokeFilterView)
            )
        }
        //调整 更多笔画的分隔线的颜色
        binding.strokeExpandDivider.applySkin(block = ExpandDividerSkin)

        //调整 笔画容器和各笔画的背景
        binding.llStrokeItem.applySkin(block = ItemBackgroundSkin)
        // All five stroke skins apply ime_stroke_filter_item_bg_t9_landscape, and all six divider
        // skins below apply ime_color_10.
        binding.tvStroke1.applySkin(block = Stroke1Skin)
        binding.tvStroke2.applySkin(block = Stroke2Skin)
        binding.tvStroke3.applySkin(block = Stroke3Skin)
        binding.tvStroke4.applySkin(block = Stroke4Skin)
        binding.tvStroke5.applySkin(block = Stroke5Skin)
        binding.strokeDivider1.applySkin(block = Divider1Skin)
        binding.strokeDivider2.applySkin(block = Divider2Skin)
        binding.strokeDivider3.applySkin(block = Divider3Skin)
        binding.strokeDivider4.applySkin(block = Divider4Skin)
        binding.strokeDivider5.applySkin(block = Divider5Skin)
        binding.strokeDivider6.applySkin(block = Divider6Skin)
        //容器底部的占位view不显示
        binding.vSpacePlaceholder.visibility = View.GONE

        //修改容器宽度的占比
        val linearLayoutParams = binding.llStrokeItem.layoutParams as LinearLayout.LayoutParams
        linearLayoutParams.weight = 5f
        // Setting layoutParams back, rather than only changing weight, makes the view request a
        // new layout, so the weight of 5 takes effect.
        binding.llStrokeItem.layoutParams = linearLayoutParams

        //横屏T9展开和折叠的icon不同
        expand = if (KeyboardLayoutHelper.compactMode.value) DrawableIds.icon_stroke_filter_expand_small_dark
                else DrawableIds.icon_stroke_filter_expand_small

        // compactMode is read at call time. Both icons and iconSizeT9Land must be set before the
        // final rebuild, which reads them. If iconSizeT9Land were still 2, that rebuild would
        // replace the title size just set from t9_land_stroke_filter_title_size.
        fold = if (KeyboardLayoutHelper.compactMode.value) DrawableIds.icon_stroke_filter_fold_small_dark
                else DrawableIds.icon_stroke_filter_fold_small

        //图标尺寸的大小
        iconSizeT9Land = 1

        //加载内容和图标
        setExpendTextAndIcon(!StrokeFilterController.state.isActiveState)

    }

    /**
     * A header tap switches between the active and toggle states. A stroke tap selects or
     * deselects that stroke.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }

        // The report value is 1 when the header is tapped while active. It is read before the
        // state changes below.
        if (v == binding.tvStrokeExpand) {
            // 展开点击
            ImeLogReporter.reportKeyAction(
                KeyboardAction.keyboard_action_click_first_stroke,
                SceneType.scene_keyboard_candidate,
                (if (StrokeFilterController.state.isActiveState) 1 else 0).toString()
            )
            // Active becomes ToggleState, and any other state becomes ActiveState. Both pass false
            // for enabled, unlike stroke taps, which keep the current flag.
            StrokeFilterController.updateState(
                if (StrokeFilterController.state.isActiveState) {
                    StrokeFilterState.ToggleState(false)
                } else {
                    StrokeFilterState.ActiveState(false)
                }
            )
            // Returning here stops a header tap from reaching the stroke handling below.
            return
        }

        // 笔画过滤点击
        if (v == binding.tvStroke1 || v == binding.tvStroke2 || v == binding.tvStroke3
            || v == binding.tvStroke4 || v == binding.tvStroke5
        ) {
            // 上报：笔画序号;点击后是否选中
            ImeLogReporter.reportKeyAction(
                KeyboardAction.keyboard_action_click_stroke_filter,
                SceneType.scene_keyboard_candidate,
                (if (v == binding.tvStroke1) 0
                else if (v == binding.tvStroke2) 1
                else if (v == binding.tvStroke3) 2
                else if (v == binding.tvStroke4) 3
                else if (v == binding.tvStroke5) 4
                else -1).toString() + ";" + (if (v.isSelected) 0 else 1)
            )

            // The report above sends the button index and the selection after the tap; for
            // example, tapping an unselected tvStroke3 reports "2;1". The enabled flag is carried
            // over unchanged into the next state.
            val enable = StrokeFilterController.state.enabled
            // Tapping the button that is already selected clears the letter by returning to
            // ToggleState.
            if (v.isSelected) {
                StrokeFilterController.updateState(
                    StrokeFilterState.ToggleState(
                        enable
                    )
                )
            } else {
                val text = (v as TextView).text
                // Empty text falls back to the character that getStrokeTextView maps to tvStroke1.
                // Otherwise the first character becomes the letter, and it must be one of the five
                // mapped characters.
                val c = if (text.isNotEmpty()) text[0] else '\u4e00'
                StrokeFilterController.updateState(StrokeFilterState.LetterState(enable, c))
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs once the children exist. Each step here needs the bound child views.
        binding.tvStroke1.typeface = typeface
        binding.tvStroke2.typeface = typeface
        binding.tvStroke3.typeface = typeface
        binding.tvStroke4.typeface = typeface
        binding.tvStroke5.typeface = typeface

        // Clicks on the header and on all five buttons go through ViewClickHelper to this view's
        // onClick.
        ViewClickHelper.bindClick(binding.tvStrokeExpand, this)
        ViewClickHelper.bindClick(binding.tvStroke1, this)
        ViewClickHelper.bindClick(binding.tvStroke2, this)
        ViewClickHelper.bindClick(binding.tvStroke3, this)
        ViewClickHelper.bindClick(binding.tvStroke4, this)
        ViewClickHelper.bindClick(binding.tvStroke5, this)
        // Initial sizing and icon use whatever StrokeFilterController state exists at inflation.
        adjustViewSize()
    }
}
