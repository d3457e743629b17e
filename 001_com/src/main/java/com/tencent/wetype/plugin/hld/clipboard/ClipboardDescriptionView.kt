/*
 * Shows a panel explaining that the clipboard feature reads copied text locally, with a cancel
 * button and an enable button beneath the explanation. The constructor creates the three child
 * views, chains them in a ConstraintLayout, calls applyLayout for scaled sizes and margins, and
 * logs one exposure event. The enable button turns the clipboard setting on, notifies the React
 * Native side and opens the phrase-and-clipboard keyboard. The cancel button hides candidates and,
 * depending on the flag last passed to setPanelVisibility, also hides the keyboard.
 */
package com.tencent.wetype.plugin.hld.clipboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.reactnative.manager.RNManager
import com.tencent.wetype.plugin.hld.settings.SettingScaleUtil
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.setOnDebouncedClickListener
import com.tencent.wetype.plugin.ime.view.ImeAlphaButton
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.skin.utils.applySkin
import app.beltalio.ClipboardAction
import app.beltalio.ClipboardScene

/**
 * 剪贴板功能说明及开启引导界面
 */
class ClipboardDescriptionView : ImeRadiusConstraintLayout, TagProvider {

    /**
     * Passes a defStyle of 0 to the three-argument constructor, which builds the whole view tree.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        // Each child gets a generated id before the layout params below are built, because the
        // constraints refer to sibling views by id.
        TextView(context).apply {
            id = View.generateViewId()
            text =
                "为提供复制内容快速粘贴上屏能力，开启剪贴板以后，我们会在本地识别到你进行复制操作时读取手机剪切板信息，该信息将展示在剪贴板使用。"
            // The raw size (40) is scaled through SettingScaleUtil and applied in pixels;
            // applyLayout sets it again with the same formula.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, SettingScaleUtil.roundScaledSize(descriptionTextSize).toFloat())
            applySkin {
                textColor(AttrIds.ime_color_06)
            }
            gravity = Gravity.CENTER
        }.also {
            this.descriptionView = it
        }

        val cancelButton = ImeAlphaButton(context).apply {
            id = View.generateViewId()
            text = "取 消"
            setTextSize(TypedValue.COMPLEX_UNIT_PX, SettingScaleUtil.roundScaledSize(buttonTextSize).toFloat())
            applySkin {
                textColor(AttrIds.ime_color_03)
                background(AttrIds.ime_clipboard_grey_button_bg)
            }
            gravity = Gravity.CENTER
            typeface = Typeface.DEFAULT_BOLD
            // Dims the button to half opacity while pressed and restores it on release or cancel.
            setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> this.alpha = 0.5f
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> this.alpha = 1.0f
                }
                // Returning false leaves the event unconsumed, so the debounced click listener
                // still fires.
                return@setOnTouchListener false
            }
            setOnDebouncedClickListener(type = 1) {
                ImeKeyboardSwitch.hideCandidates()
                ImeLogReporter.reportAction(
                    ClipboardScene.clipboard_scene_clipboard_intro,
                    ClipboardAction.clipboard_action_cancel
                )
                // clipboardEnabled starts false and is only changed by setPanelVisibility, so
                // cancel hides the keyboard only after a caller passed toggle = true.
                if (clipboardEnabled) {
                    // 收起键盘
                    WxHldService.callbackProxy?.requestHideSelf(0)
                }
            }
        }.also {
            this.cancelButton = it
        }

        val openButton = ImeAlphaButton(context).apply {
            id = View.generateViewId()
            text = "开启剪贴板"
            setTextSize(TypedValue.COMPLEX_UNIT_PX, SettingScaleUtil.roundScaledSize(buttonTextSize).toFloat())
            // As an ARGB colour int, -1 is opaque white; this button's text colour is not set
            // through the skin.
            setTextColor(-1)
            applySkin {
                background(AttrIds.ime_clipboard_green_button_bg)
            }
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
            setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> this.alpha = 0.5f
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> this.alpha = 1.0f
                }
                return@setOnTouchListener false
            }
            setOnDebouncedClickListener(type = 3) {
                // Persists the setting first, then tells React Native the settings changed, before
                // switching keyboards.
                ImeSettingUtil.setClipboardEnabled(true)
                RNManager.sendSettingsChanged()
                // The extras ask the target keyboard to open tab index 0 and carry a flag saying
                // clipboard enabling succeeded.
                val targetTabIndex = Bundle()
                targetTabIndex.putInt("target_tab_index", 0)
                targetTabIndex.putBoolean("clipboard_enable_success", true)
                ImeKeyboardSwitch.openKeyboard(KeyboardType.CustomPhraseAndClipboard, targetTabIndex)
                ImeLogReporter.reportAction(
                    ClipboardScene.clipboard_scene_clipboard_intro,
                    ClipboardAction.clipboard_action_open_clipboard
                )
            }
        }.also {
            this.openButton = it
        }

        // A fixed drawable is set first; the skin background call right after it applies the
        // themed panel background.
        setBackgroundResource(DrawableIds.ime_clipboard_panel_bg)
        applySkin {
            background(AttrIds.ime_clipboard_panel_bg)
        }

        // Full-width description whose bottom is tied to the cancel button's top, forming a packed
        // vertical chain with it.
        addView(
            this.descriptionView, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToTop = cancelButton.id
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            })

        // The cancel button closes the vertical chain at the parent bottom and starts a packed
        // horizontal chain with the open button.
        addView(
            cancelButton, ConstraintLayout.LayoutParams(
                SettingScaleUtil.roundScaledSize(buttonWidth),
                SettingScaleUtil.roundScaledSize(buttonHeight)
            ).apply {
                topToBottom = this@ClipboardDescriptionView.descriptionView.id
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                // openButton is already assigned here, so its generated id can be used as the end
                // constraint.
                endToStart = this@ClipboardDescriptionView.openButton.id
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
        )

        addView(
            openButton, ConstraintLayout.LayoutParams(
                SettingScaleUtil.roundScaledSize(buttonWidth),
                SettingScaleUtil.roundScaledSize(buttonHeight)
            ).apply {
                // Top and bottom are pinned to the cancel button so both buttons share one row;
                // startToEnd finishes the horizontal chain.
                bottomToBottom = cancelButton.id
                topToTop = cancelButton.id
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                startToEnd = cancelButton.id
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
        )

        // applyLayout must run after addView, because it casts each button's layoutParams to
        // ConstraintLayout.LayoutParams, which only exist once the views are added.
        applyLayout()
        // Logs the intro-panel exposure once for each constructed view, not each time it is shown.
        ImeLogReporter.reportAction(
            ClipboardScene.clipboard_scene_clipboard_intro,
            ClipboardAction.clipboard_action_panel_exposure
        )
    }

    /**
     * 按当前缩放比例重新应用边距、尺寸和字号
     */
    fun applyLayout() {
        descriptionView.apply {
            // Extra line spacing is a scaled 14 px added on top of the normal spacing (multiplier
            // 1.0).
            setLineSpacing(SettingScaleUtil.roundScaledSize(14).toFloat(), 1.0f)
            val dimen = DimenRes.ime_settings_keyboard_plus_mode_open_desc_margin_start_end
            // Start and end margins come from one dimension resource, scaled by the current
            // keyboard scale ratio.
            DpUtil.setMarginPx(this, startRes = dimen, endRes = dimen, matchScale = SettingScaleUtil.getKeyboardScaleRatio())
            setTextSize(TypedValue.COMPLEX_UNIT_PX, SettingScaleUtil.roundScaledSize(descriptionTextSize).toFloat())
        }
        cancelButton.apply {
            // The params are changed in place and then assigned back to layoutParams, which makes
            // the view lay out again.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).also {
                it.width = SettingScaleUtil.roundScaledSize(buttonWidth)
                it.height = SettingScaleUtil.roundScaledSize(buttonHeight)
                // Together with the open button's 18 left margin, this gives a gap of two scaled
                // 18 units between the buttons; at a scale that leaves values unchanged, that is
                // 36 px.
                it.rightMargin = SettingScaleUtil.roundScaledSize(18)
                // The scaled 52 top margin separates the button row from the description text
                // above it.
                it.topMargin = SettingScaleUtil.roundScaledSize(52)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, SettingScaleUtil.roundScaledSize(buttonTextSize).toFloat())
        }
        openButton.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).also {
                it.width = SettingScaleUtil.roundScaledSize(buttonWidth)
                it.height = SettingScaleUtil.roundScaledSize(buttonHeight)
                it.leftMargin = SettingScaleUtil.roundScaledSize(18)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, SettingScaleUtil.roundScaledSize(buttonTextSize).toFloat())
        }
    }

    /**
     * lateinit fields are assigned through the also blocks in the constructor before applyLayout
     * reads them.
     */
    private lateinit var descriptionView: TextView

    @SuppressLint("ClickableViewAccessibility")
    private lateinit var cancelButton: ImeAlphaButton

    @SuppressLint("ClickableViewAccessibility")
    private lateinit var openButton: ImeAlphaButton

    /**
     * 点击取消时是否同时收起键盘
     */
    private var clipboardEnabled: Boolean = false
    /**
     * Base pixel values, always passed through SettingScaleUtil.roundScaledSize before use, for
     * example 324 by 96 for each button.
     */
    private val descriptionTextSize = 40
    private val buttonTextSize = 40
    private val buttonWidth = 324
    private val buttonHeight = 96

    /**
     * visible toggles between VISIBLE and GONE, so a hidden panel takes no layout space; toggle
     * sets what the cancel button does next.
     */
    fun setPanelVisibility(visible: Boolean, toggle: Boolean) {
        clipboardEnabled = toggle
        if (visible) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }
}
