/*
 * Shows the keyboard-type choices as a two-row grid of icon items, one per itemConfig entry, and
 * turns taps into keyboard switches or setup-page launches. updateItemViews rebuilds the rows from
 * whichever keyboards are enabled, pairing itemConfig with the base class's itemViews by index. It
 * caches the activated-keyboards value and the page scale so that it can skip rebuilds that would
 * change nothing. onBeforeRender marks the item matching the current keyboard type as selected;
 * for wubi and double pinyin it also retitles that item with the chosen scheme and an arrow icon,
 * using buildItemTitle. onClick expects each item's tag to hold its KeyboardItemConfig.
 */
package com.tencent.wetype.plugin.hld.view.settingkeyboard

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.tencent.mm.ui.ColorDrawableUtils
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.guide.GuideManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.settings.SettingScaleUtil
import com.tencent.wetype.plugin.hld.settings.SettingsEventBus
import com.tencent.wetype.plugin.hld.ui.HldSettingsKeyboardsSettingUI
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.ime.view.ImeRadiusLinearLayout
import app.binding.KeyboardTypeSettingBinding
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import span.IconSpan
import app.log.AppContext2

class S10SettingKeyboardTypeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    i: Int = 0
) : SettingBaseGridView(context, attributeSet, i) {

    /**
     * Bound lazily on first access to this view's own children, and every container override below
     * reads through it.
     */
    val binding: KeyboardTypeSettingBinding by lazy { KeyboardTypeSettingBinding.bind(this) }

    // Item types: 1 T9, 2 QWERTY, 4 handwriting, 8 stroke, 16 wubi, 32 double pinyin, 64 keyboard management
    override val itemConfig: List<KeyboardItemConfig> = listOf(
        KeyboardItemConfig(1, R.drawable.icon_setting_t9, R.string.ime_s10_t9),
        KeyboardItemConfig(2, R.drawable.icon_setting_t26, R.string.ime_s10_qwerty),
        KeyboardItemConfig(4, R.drawable.icon_setting_handwritten, R.string.ime_s10_handwrite),
        KeyboardItemConfig(8, R.drawable.icon_setting_stroke, R.string.ime_s10_stroke),
        KeyboardItemConfig(16, R.drawable.icon_setting_fivestrokes, R.string.ime_s10_wubi),
        KeyboardItemConfig(32, R.drawable.icon_setting_shuangpin, R.string.ime_s18_doublepin_plan_title),
        KeyboardItemConfig(64, R.drawable.icon_setup_keyboard_management, R.string.ime_s10_keyboard_setting)
    )

    /**
     * Holds the value getActivatedKeyboards returned at the last rebuild; starting at -1 makes the
     * first updateItemViews call rebuild unless that value is itself -1.
     */
    private var lastLayoutVersion = -1

    companion object

    /**
     * Maps the stored wubi scheme 1, 2 or 3 to its short display name; any other value gives null,
     * so buildItemTitle falls back to the plain title.
     */
    private fun getWubiSolutionName(): String? {
        return when (ImeSettingUtil.getWubiSolution()) {
            1 -> AppContext2.getString(R.string.ime_setting_wubi_solution_86_simple)
            2 -> AppContext2.getString(R.string.ime_setting_wubi_solution_98_simple)
            3 -> AppContext2.getString(R.string.ime_setting_wubi_solution_new_century_simple)
            else -> null
        }
    }

    /**
     * Tints drawable resource i with ime_color_14 and shrinks its bounds to three quarters; the
     * integer division runs first, so a 50-pixel-wide icon becomes 50 / 4 * 3 = 36 pixels.
     */
    private fun createIconSpan(i: Int): IconSpan {
        val d = ColorDrawableUtils.getColorDrawable(context, i, WxImeUIUtil.getColor(context, R.color.ime_color_14))
        d.setBounds(0, 0, d.intrinsicWidth / 4 * 3, d.intrinsicHeight / 4 * 3)
        return IconSpan(d, 1)
    }

    /**
     * Returns the plain resource title unless z (selected) is true and the item is wubi (16) or
     * double pinyin (32) with a known scheme name; in that case it returns the name followed by an
     * arrow icon.
     */
    private fun buildItemTitle(keyboardItemConfig: KeyboardItemConfig, z: Boolean): CharSequence {
        if (z) {
            val c = keyboardItemConfig.value
            if (c != 16) {
                if (c == 32) {
                    val a = HldSettingsKeyboardsSettingUI.getDoublePinName()
                    if (a != null) {
                        // The trailing "[arrow]" placeholder is replaced by an arrow icon
                        val spannableString = SpannableString(a + "[arrow]")
                        // The span covers the last seven characters, exactly the placeholder: for
                        // a three-letter name the string has length 10 and the icon spans 3 to 10.
                        spannableString.setSpan(createIconSpan(R.drawable.icon_app_setting_arrow), spannableString.length - 7, spannableString.length, 33)
                        return spannableString
                    }
                }
            } else {
                val wubiSolutionName = getWubiSolutionName()
                if (wubiSolutionName != null) {
                    val spannableString2 = SpannableString(wubiSolutionName + "[arrow]")
                    spannableString2.setSpan(createIconSpan(R.drawable.icon_app_setting_arrow), spannableString2.length - 7, spannableString2.length, 33)
                    return spannableString2
                }
            }
        }
        val string: String = resources.getString(keyboardItemConfig.titleResId)
        return string
    }

    /**
     * Inflates with the first row as parent only to obtain its layout params, without attaching
     * the view, because updateItemViews picks the row later; the config argument is not used.
     */
    override fun createItemView(config: KeyboardItemConfig): ViewGroup {
        val inflate = LayoutInflaterHelper.from(context)
            .inflate(R.layout.ime_keyboard_s10_page1_keyboard_item_view, firstLineViewGroup, false)
        return inflate as S10SettingItemView
    }

    override val belowBgFl: FrameLayout
        get() = binding.belowBgFl

    override val contentContainerFl: ViewGroup
        get() = binding.contentContainerFl

    override val firstLineViewGroup: LinearLayout
        get() = binding.line1

    override val secondLineViewGroup: LinearLayout
        get() = binding.line2

    override val settingBaseGridViewBg: ImeRadiusLinearLayout
        get() = binding.settingBaseGridViewBg

    override val settingBaseGridViewContainer: ViewGroup
        get() = binding.settingBaseGridViewContainer

    override val settingBaseGridViewInnerContainer: ViewGroup?
        get() = null

    /**
     * Recomputes selection from the current keyboard type on each render; handwriting and double
     * pinyin each match two keyboard types.
     */
    override fun onBeforeRender() {
        val currentType = ImeSettingUtil.getCurrentKeyboardType()
        for (group in itemViews) {
            if (group is S10SettingItemView) {
                val keyboardItemConfig = group.tag as? KeyboardItemConfig
                if (keyboardItemConfig != null) {
                    group.isSelected = when (keyboardItemConfig.value) {
                        1 -> currentType == KeyboardType.ChineseT9.value
                        2 -> currentType == KeyboardType.ChineseQwerty.value
                        4 -> currentType == KeyboardType.HandWrite.value || currentType == KeyboardType.HandWriteFullScreen.value
                        8 -> currentType == KeyboardType.Stroke.value
                        16 -> currentType == KeyboardType.WuBiQwerty.value
                        32 -> currentType == KeyboardType.DoublePinT9.value || currentType == KeyboardType.DoublePinQwerty.value
                        else -> false
                    }
                    // Only the wubi and double pinyin titles depend on selection, so other items
                    // keep the text set in updateItemViews.
                    if (keyboardItemConfig.value != 32 && keyboardItemConfig.value != 16) {
                        continue
                    }
                    group.setText(buildItemTitle(keyboardItemConfig, group.isSelected))
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (v is S10SettingItemView) {
            GuideManager.updateNewKeyboardState(GuideManager.GuideStateType.AFTER_CLICK_KEYBOARD_STATE, true)
            val c = (v.tag as KeyboardItemConfig).value
            // Wubi (16) and double pinyin (32) first open their setup page while the matching
            // enter-setting-first flag is set (it defaults to true), hiding the keyboard and
            // returning without switching layout.
            if (c != 16) {
                if (c == 32 && ImeSettingUtil.getBooleanSetting("ime_double_pin_enter_setting_first", true)) {
                    WxHldService.callbackProxy?.requestHideSelf(0)
                    WxElroDex.openKeyboardSelectScheme(
                        "wetype://rctView?bundleName=setup&moduleName=SetupSp&hideNavigationBar=1&underneathNavigationBar=1&fromScene=%s",
                        fromSceneByCreate
                    )
                    return
                }
            } else if (ImeSettingUtil.getBooleanSetting("ime_wubi_enter_setting_first", true)) {
                WxHldService.callbackProxy?.requestHideSelf(0)
                WxElroDex.openKeyboardSelectScheme(
                    "wetype://rctView?bundleName=setup&moduleName=SetupWb&hideNavigationBar=1&underneathNavigationBar=1&fromScene=%s",
                    fromSceneByCreate
                )
                return
            }
            // From scene 2, every keyboard choice except management (64) records that the keyboard
            // type changed.
            if (fromSceneByCreate == 2 && c != 64) {
                ImeSettingUtil.setKeyboardTypeChanged(true)
            }
            // Management opens the keyboard selection screen and logs the click; every other value
            // is passed on as the layout to switch to.
            if (c == 64) {
                WxElroDex.openKeyboardSelect(fromSceneByCreate)
                ImeLogReporter.reportKeyboardAction(KeyboardAction.keyboard_action_click_keyboard_manage, SceneType.scene_keyboard_manage_pane)
            } else {
                SettingsEventBus.switchKeyboardLayout(context, c, fromSceneByCreate)
            }
        }
    }

    /**
     * Rebuilds the rows only when z forces it, the activated-keyboards value has changed, or the
     * first-page scale has changed.
     */
    override fun updateItemViews(z: Boolean) {
        if (lastLayoutVersion == ImeSettingUtil.getActivatedKeyboards() && !z && SettingBaseGridView.curFirstPageScale == lastFirstPageScale) {
            return
        }
        lastFirstPageScale = SettingBaseGridView.curFirstPageScale
        lastLayoutVersion = ImeSettingUtil.getActivatedKeyboards()
        // Both rows are cleared and refilled, so disabled items drop out and enabled ones take
        // their place in itemConfig order.
        firstLineViewGroup.removeAllViews()
        secondLineViewGroup.removeAllViews()
        settingBaseGridViewBg.radius = SettingScaleUtil.getScaledSize(R.dimen.ime_settings_keyboard_page_radius)
        itemConfig.forEachIndexed { i, keyboardItemConfig ->
            var enabled = ImeSettingUtil.isKeyboardEnabled(keyboardItemConfig.value)
            // itemConfig and itemViews are paired by index, so both must list the items in the
            // same order.
            val viewGroup = itemViews[i]
            if (viewGroup is S10SettingItemView) {
                // Keyboard management is hidden when fromSceneByCreate is 2.
                if (keyboardItemConfig.value == 64) {
                    enabled = enabled && fromSceneByCreate != 2
                }
                if (enabled) {
                    // The first line holds at most four items
                    val lineViewGroup = if (firstLineViewGroup.childCount < 4) firstLineViewGroup else secondLineViewGroup
                    // Zero width with weight 1 and full height gives each item in a row an equal
                    // share; with six enabled items, the first row gets four and the second gets
                    // two.
                    lineViewGroup.addView(viewGroup, LinearLayout.LayoutParams(0, -1).apply {
                        weight = 1.0f
                    })
                }
                // Icon and title are set even on disabled items, which stay detached until a later
                // rebuild enables them.
                viewGroup.setIconAndText(keyboardItemConfig.iconResId, buildItemTitle(keyboardItemConfig, viewGroup.isSelected))
                viewGroup.updateAdjustSize()
            }
        }
    }
}
