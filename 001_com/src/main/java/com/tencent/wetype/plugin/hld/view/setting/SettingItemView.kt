/*
 * Builds one settings row from an inflated layout and, on each render call, reconfigures it for
 * one position of a SettingSection. render first resets every accessory view to a default state
 * and fills the title, subtitle and icon. It then branches on the item's concrete type to show the
 * matching accessory: a switch, check mark, summary text, arrow, button, move handle, guideline or
 * a plain header title. applyItemPadding splits padding between the content and accessory
 * containers, and applySectionBackground then picks the row background and outer vertical padding
 * from the row's place in the section. Switch changes flow from the MMSwitchBtn listener to
 * onCheckChanged.
 */
package com.tencent.wetype.plugin.hld.view.setting

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.mm.ui.widget.MMSwitchBtn
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.ime.view.ImeAlphaButton
import com.tencent.wetype.plugin.ime.view.ImeRadiusLinearLayout
import com.tencent.wetype.skin.utils.applySkin

class SettingItemView(
    context: Context
) : FrameLayout(context) {

    /**
     * Lazy lookups resolve on first access. init inflates the layout before touching any of them,
     * so every later access finds the inflated child.
     */
    private val contentContainer by lazy {
        findViewById<ConstraintLayout>(HldResourceIds.settingItem_contentContainer)
    }
    private val titleView by lazy { findViewById<TextView>(HldResourceIds.settingItem_title) }
    private val descView by lazy { findViewById<TextView>(HldResourceIds.settingItem_desc) }
    private val accessoryArrow by lazy { findViewById<View>(HldResourceIds.settingItem_accessory_arrow) }
    /**
     * Public so callers can reach the switch directly; its changes are also relayed through
     * onCheckChanged.
     */
    val accessoryCheckBox by lazy {
        findViewById<MMSwitchBtn>(HldResourceIds.settingItem_accessory_checkbox)
    }
    private val accessoryCheckMark by lazy {
        findViewById<View>(HldResourceIds.settingItem_accessory_check_mark)
    }
    private val accessoryButton by lazy {
        findViewById<ImeAlphaButton>(HldResourceIds.settingItem_accessory_button)
    }
    private val accessoryMove by lazy { findViewById<ImageView>(HldResourceIds.settingItem_accessory_move) }
    private val stateDesc by lazy { findViewById<TextView>(HldResourceIds.settingItem_state_desc) }
    /**
     * Public; render swaps its background and padding per item type and section position.
     */
    val accessoryContainer by lazy {
        findViewById<ImeRadiusLinearLayout>(HldResourceIds.settingItem_accessoryContainer)
    }
    private val leftContainer by lazy {
        findViewById<FrameLayout>(HldResourceIds.settingItem_leftContainer)
    }
    private val leftIcon by lazy { findViewById<ImageView>(HldResourceIds.settingItem_leftIcon) }
    private val guideLine by lazy { findViewById<View>(HldResourceIds.setting_guide_line) }
    /**
     * Created in code rather than inflated. Only HeaderSettingItem rows add it to
     * contentContainer, and render removes it at the start of every call, so a reused row does not
     * try to add a view that already has a parent.
     */
    private val plainTitleView = TextView(context).apply {
        WxImeUIUtil.applyTextStyle(this)
        applySkin { textColor(AttrIds.ime_color_00) }
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        ellipsize = TextUtils.TruncateAt.END
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).also { WxImeUIUtil.applyLayoutParams(it) }
        WxImeUIUtil.resetView(this)
    }

    /**
     * Receives the new switch state for each change MMSwitchBtn reports; while null, changes are
     * dropped.
     */
    var onCheckChanged: ((Boolean) -> Unit)? = null

    init {
        // attachToRoot is true, so the inflated children sit under this FrameLayout, where the
        // findViewById lookups search.
        LayoutInflaterHelper.from(context).inflate(LayoutRes.setting_group_itemview, this, true)

        findViewById<Barrier>(HldResourceIds.settingItem_accessoryContainer_barrier).apply {
            referencedIds = intArrayOf(HldResourceIds.settingItem_accessoryContainer)
        }
        findViewById<Barrier>(HldResourceIds.settingItem_left_barrier).apply {
            referencedIds = intArrayOf(HldResourceIds.settingItem_leftContainer)
        }

        // The first access to accessoryCheckBox happens here, after inflation; every later toggle
        // goes through dispatchCheckChanged.
        accessoryCheckBox.setSwitchListener { value ->
            dispatchCheckChanged(value)
        }
    }

    private fun dispatchCheckChanged(value: Boolean) {
        onCheckChanged?.invoke(value)
    }

    /**
     * Two flags split the work: padding=true gives contentContainer the vertical padding and the
     * accessory container none, and padding=false does the reverse. stroke decides which of the
     * two gets the right horizontal padding. Example: padding=false, stroke=false, first row of a
     * three-row multiline section: the content top and bottom are 0, the accessory top is the
     * multiline dimen plus the group vertical dimen, and the accessory bottom is the multiline
     * dimen alone.
     */
    private fun applyItemPadding(
        settingGroup: SettingSection<SettingItem>,
        position: Int,
        item: SettingItem,
        stroke: Boolean,
        padding: Boolean
    ) {
        val singleLine = item.subtitle.isNullOrEmpty()
        // Read from the view's current state, so the guideline must be shown before this call for
        // its dimen to apply.
        val guideline = guideLine.visibility == View.VISIBLE
        // The group's vertical padding only goes to the accessory container when the content container gets none
        val paddingTmp = if (!padding) {
            KeyboardLayoutHelper.keyWidthFor(DimenRes.ime_setting_group_padding_vertical)
        } else {
            0
        }
        val horizontalPadding = KeyboardLayoutHelper.keyWidthFor(DimenRes.ime_setting_item_padding_horizontal)
        // Vertical padding is chosen as guideline first, then single-line, then multiline. Left
        // padding is always the horizontal dimen.
        contentContainer.setPadding(
            horizontalPadding,
            if (padding) {
                KeyboardLayoutHelper.keyWidthFor(
                    if (guideline) DimenRes.ime_setting_item_padding_guideline
                    else if (singleLine) DimenRes.ime_setting_item_padding_top_singleline
                    else DimenRes.ime_setting_item_padding_top_multiline
                )
            } else 0,
            if (stroke) horizontalPadding else 0,
            if (padding) {
                KeyboardLayoutHelper.keyWidthFor(
                    if (guideline) DimenRes.ime_setting_item_padding_guideline
                    else if (singleLine) DimenRes.ime_setting_item_padding_top_singleline
                    else DimenRes.ime_setting_item_padding_top_multiline
                )
            } else 0
        )
        // The accessory container's left padding is a fixed 24dp whatever the flags.
        val cLeftPadding = WxImeUIUtil.dpToPx(24)
        // The group's vertical padding is added on top only for the first row or a lone row. This
        // matches applySectionBackground, which drops the row's own top padding when padding is
        // false.
        val cTopPadding = if (!padding) {
            KeyboardLayoutHelper.keyWidthFor(
                if (guideline) DimenRes.ime_setting_item_padding_guideline
                else if (singleLine) DimenRes.ime_setting_item_padding_top_singleline
                else DimenRes.ime_setting_item_padding_top_multiline
            ) + if (settingGroup.isFirstItem(position) || settingGroup.isSingleItem()) paddingTmp else 0
        } else 0
        val cRightPadding = if (stroke) 0 else KeyboardLayoutHelper.keyWidthFor(DimenRes.ime_setting_item_padding_horizontal)
        val cBottomPadding = if (!padding) {
            KeyboardLayoutHelper.keyWidthFor(
                if (guideline) DimenRes.ime_setting_item_padding_guideline
                else if (singleLine) DimenRes.ime_setting_item_padding_top_singleline
                else DimenRes.ime_setting_item_padding_top_multiline
            ) + if (settingGroup.isLastItem(position) || settingGroup.isSingleItem()) paddingTmp else 0
        } else 0
        accessoryContainer.setPadding(cLeftPadding, cTopPadding, cRightPadding, cBottomPadding)
    }

    /**
     * Chooses the rounded-corner background by position, testing the single-item case before first
     * and last. Horizontal padding is kept from the current values.
     */
    private fun applySectionBackground(
        settingGroup: SettingSection<SettingItem>,
        position: Int,
        padding: Boolean
    ) {
        // The inverse of paddingTmp in applyItemPadding, so the group's vertical padding lands on
        // either the row itself or the accessory container, not on both.
        val paddingTmp = if (!padding) {
            0
        } else {
            KeyboardLayoutHelper.keyWidthFor(DimenRes.ime_setting_group_padding_vertical)
        }
        // Example: the last of three rows with padding true gets a top of 0, the group vertical
        // dimen as its bottom, and the bottom background.
        if (settingGroup.isSingleItem()) {
            setPadding(paddingLeft, paddingTmp, paddingRight, paddingTmp)
            applySkin { background(AttrIds.ime_setting_item_single) }
        } else if (settingGroup.isFirstItem(position)) {
            setPadding(paddingLeft, paddingTmp, paddingRight, 0)
            applySkin { background(AttrIds.ime_setting_item_top) }
        } else if (settingGroup.isLastItem(position)) {
            setPadding(paddingLeft, 0, paddingRight, paddingTmp)
            applySkin { background(AttrIds.ime_setting_item_bottom) }
        } else {
            setPadding(paddingLeft, 0, paddingRight, 0)
            applySkin { background(AttrIds.ime_setting_item_middle) }
        }
    }

    fun resetAccessoryCheck() {
        accessoryCheckBox.resetCheck()
    }

    /**
     * Returns early, leaving the row unchanged, when getItem yields null. cPadding records which
     * container holds the vertical padding, for applySectionBackground at the end.
     */
    @SuppressLint("ResourceType")
    fun render(settingGroup: SettingSection<SettingItem>, position: Int) {
        var cPadding = true
        val item = settingGroup.getItem(position) ?: return
        // Haptics follow isEnabled alone, but clicking needs a listener, isExpanded and isChecked
        // all at once.
        isHapticFeedbackEnabled = item.isEnabled()
        // hasOnClickListeners is read here, so a click listener must be set before render for the
        // row to become clickable.
        isClickable = hasOnClickListeners() && item.isExpanded() && item.isChecked()
        accessoryContainer.isClickable = hasOnClickListeners() && item.isExpanded() && item.isChecked()
        isEnabled = hasOnClickListeners() && item.isExpanded() && item.isChecked()
        // Unchecked rows dim only the title, subtitle, left container and switch to 35%; the other
        // accessories keep full alpha.
        if (item.isChecked()) {
            titleView.alpha = 1f
            descView.alpha = 1f
            leftContainer.alpha = 1f
            accessoryCheckBox.alpha = 1f
        } else {
            titleView.alpha = 0.35f
            descView.alpha = 0.35f
            leftContainer.alpha = 0.35f
            accessoryCheckBox.alpha = 0.35f
        }
        // A reused row may have shown any accessory before, so all of them are reset here.
        // leftIcon stays visible but its container is gone, so an icon shows only when iconRes or
        // a branch reveals the container.
        accessoryContainer.visibility = View.VISIBLE
        accessoryArrow.visibility = View.GONE
        accessoryCheckBox.visibility = View.GONE
        accessoryCheckMark.visibility = View.GONE
        accessoryButton.visibility = View.GONE
        accessoryMove.visibility = View.GONE
        stateDesc.visibility = View.GONE
        leftContainer.visibility = View.GONE
        leftIcon.visibility = View.VISIBLE
        contentContainer.removeView(plainTitleView)
        guideLine.visibility = View.GONE
        titleView.text = item.title
        titleView.visibility = if (item.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        descView.text = item.subtitle
        descView.visibility = if (item.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        item.iconRes?.let { icon ->
            leftContainer.visibility = View.VISIBLE
            leftIcon.setImageResource(icon)
        }
        // Default padding. Some branches call this again with other flags, and the last call wins.
        applyItemPadding(settingGroup, position, item, stroke = true, padding = true)
        // Each branch is an is check, so the first matching type wins if one of these types
        // extends another.
        when (item) {
            is SwitchItem -> {
                accessoryCheckBox.visibility = if (item.isSwitchVisible) View.VISIBLE else View.GONE
                accessoryCheckBox.setCheck(item.isSwitchOn)
                // Disabled when the item is unchecked, matching the dimmed alpha.
                accessoryCheckBox.isEnabled = item.isChecked()
            }

            is DetailItem -> {
                accessoryCheckMark.visibility = if (item.isCheckMarked) View.VISIBLE else View.GONE
                if (!item.summary.isNullOrEmpty()) {
                    stateDesc.visibility = View.VISIBLE
                    stateDesc.text = item.summary
                } else {
                    // The summary view is shown even with no summary, holding empty text.
                    stateDesc.visibility = View.VISIBLE
                    stateDesc.text = ""
                }
            }

            is SwitchSettingItem -> {
                leftContainer.visibility = View.VISIBLE
                if (item.isChosen) {
                    leftIcon.setImageResource(DrawableIds.icon_table_choose)
                }
                // isInvisible keeps the icon's space, so the left container keeps its size whether
                // or not the row is chosen.
                leftIcon.isInvisible = !item.isChosen
                // The arrow needs both isExpanded and hasDetail.
                accessoryArrow.visibility = if (item.isExpanded() && item.hasDetail) View.VISIBLE else View.GONE
                if (item.hasDetail) {
                    stateDesc.text = item.detailText
                    stateDesc.visibility = View.VISIBLE
                    // accessory
                    accessoryContainer.visibility = View.VISIBLE
                    accessoryContainer.visibility = View.VISIBLE
                    // A transparent background variant chosen by position: single first, then
                    // last, then first.
                    accessoryContainer.applySkin {
                        background(
                            if (settingGroup.isSingleItem()) {
                                AttrIds.ime_setting_item_default_transparent_single
                            } else {
                                if (settingGroup.isLastItem(position)) {
                                    AttrIds.ime_setting_item_default_transparent_bottom
                                } else if (settingGroup.isFirstItem(position)) {
                                    AttrIds.ime_setting_item_default_transparent_top
                                } else {
                                    AttrIds.ime_setting_item_default_transparent
                                }
                            }
                        )
                    }
                    // Moves the vertical padding onto the accessory container. cPadding=false then
                    // makes applySectionBackground drop the row's own vertical padding, so the
                    // group padding is applied once.
                    applyItemPadding(settingGroup, position, item, stroke = false, padding = false)
                    cPadding = false
                } else {
                    accessoryContainer.visibility = View.GONE
                    stateDesc.visibility = View.GONE
                }
            }

            is TextSettingItem -> {
                accessoryArrow.isVisible = true
                stateDesc.isVisible = true
                stateDesc.text = item.summary
            }

            is EditableSettingItem -> {
                leftContainer.isVisible = true
                // The icon shows remove when the item is already added and add otherwise.
                leftIcon.setImageResource(
                    if (item.isAdded) {
                        DrawableIds.icon_table_remove
                    } else {
                        DrawableIds.icon_table_add
                    }
                )
                leftIcon.isVisible = true
                item.titleColor?.let { iconRes ->
                    titleView.applySkin {
                        textColor(iconRes)
                    }
                }
                accessoryMove.isVisible = item.isMovable
            }

            is ClickableItem -> {
                accessoryButton.text = item.detail
                accessoryButton.isVisible = true
            }

            is SettingCheckableItem -> {
                // Shown before the second applyItemPadding call, so that call picks the guideline
                // dimen for vertical padding.
                guideLine.isVisible = true
                guideLine.applySkin {
                    background(item.getExtraValue())
                }
                applyItemPadding(settingGroup, position, item, stroke = true, padding = true)
            }

            is ToggleSettingItem2 -> {
                accessoryArrow.isVisible = item.isExpanded()
                stateDesc.isVisible = !item.desc.isNullOrEmpty()
                stateDesc.text = item.desc
                // The custom description colour is applied only when there is description text to
                // show.
                item.descColor?.takeIf { stateDesc.isVisible }?.let { color ->
                    stateDesc.applySkin { textColor(color) }
                }
            }

            is HeaderSettingItem -> {
                // The header text goes into plainTitleView, which is added to contentContainer
                // only for this case, with default padding kept.
                WxImeUIUtil.resetView(titleView)
                WxImeUIUtil.prepareTextView(plainTitleView)
                plainTitleView.text = item.title
                WxImeUIUtil.finishTextView(plainTitleView)
                contentContainer.addView(plainTitleView)
                cPadding = true
            }

            else -> accessoryArrow.isVisible = item.isExpanded()
        }
        // Must run last, because the type branches decide cPadding.
        applySectionBackground(settingGroup, position, cPadding)
    }

}
