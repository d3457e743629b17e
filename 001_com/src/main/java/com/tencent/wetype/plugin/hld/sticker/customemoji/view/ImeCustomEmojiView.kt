/*
 * A keyboard panel for composing a custom emoji from two text inputs: the left one is read as the
 * query or keyword and the right one as the IP text. Below them sit a recommendation grid and a
 * synthesize button. Edits flow through each input's TextWatcher into refreshInputHeight, which
 * resizes the box and enables or disables the synthesize button. Grid callbacks fill both inputs
 * and move focus, then hand off to ImeCustomEmojiMgr. pendingFocusSide is shared between
 * programmatic focus requests and the focus listener, so a focus change this view asks for does
 * not call requestHideKeyboard.
 */
package com.tencent.wetype.plugin.hld.sticker.customemoji.view

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import app.ext.DebugChecks.assertOnMainThread

import app.beltalio.EmojiAction2

import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.customphrase.DashInputFilter
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.LengthLimitInputFilter
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.applyFillMargin
import com.tencent.wetype.plugin.hld.utils.applyHorizontalMargin
import com.tencent.wetype.plugin.hld.utils.applySkinColor
import com.tencent.wetype.plugin.hld.utils.applyVerticalMargin
import com.tencent.wetype.plugin.hld.utils.dpToFloat
import com.tencent.wetype.plugin.hld.utils.scaleByHeight as dpToPx
import com.tencent.wetype.plugin.hld.utils.initView
import com.tencent.wetype.plugin.hld.utils.setClickListener
import com.tencent.wetype.plugin.hld.utils.setDelayedClick
import com.tencent.wetype.plugin.hld.utils.setHeightDp
import com.tencent.wetype.plugin.hld.utils.setMarginDp
import com.tencent.wetype.plugin.hld.utils.setMaxHeightDp
import com.tencent.wetype.plugin.hld.utils.setPaddingDp
import com.tencent.wetype.plugin.hld.utils.setPaddingPx
import com.tencent.wetype.plugin.hld.utils.setPaddingRelativeDp
import com.tencent.wetype.plugin.hld.utils.setSizeDp
import com.tencent.wetype.plugin.hld.utils.setTextSizeDp
import com.tencent.wetype.plugin.hld.utils.updatePaddingDp
import com.tencent.wetype.plugin.hld.utils.userOrInfo
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.plugin.hld.view.imeedittext.ImeEditText
import com.tencent.wetype.skin.utils.applySkin

import keyboard.layout.AppConfig
import layoutconfig.LineLimits

import com.tencent.wetype.plugin.hld.sticker.customemoji.CustomEmojiStatInfo
import com.tencent.wxhld.info.CloudGeneralConfigSyntheticExpressionPrompt

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The root ConstraintLayout holds a rounded card (header plus the two inputs), a recommendation
 * row and a bottom divider. It implements CustomEmojiViewCallback so the grid can report item
 * actions back to it.
 */
class ImeCustomEmojiView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), TagProvider, CustomEmojiViewCallback {
    /**
     * Tag used by the warn, verbose and userOrInfo logging calls in this class.
     */
    override val TAG: String get() = "ImeCustomEmojiView"

    /**只用做记录时使用, 不要使用他进行判断条件,getEditText().lineCount为正确来源*/
    @Volatile
    private var leftLineCount = 0

    /**只用做记录时使用, 不要使用他进行判断条件,getEditText().lineCount为正确来源*/
    @Volatile
    private var rightLineCount = 0

    /**
     * Passed to LengthLimitInputFilter on both inputs. calcInputHeight declares its own local
     * maxLines from LineLimits, so changing this field does not change the height cap.
     */
    private val maxLines = 16

    /**
     * Stays null until setPromptData is called. While it is null, onItemUpdated always falls back
     * to ImeCustomEmojiMgr.postRecommendList.
     */
    private var promptData: CustomEmojiStatInfo? = null

    /**
     * The side whose next focus gain should not call requestHideKeyboard. It is set by onItemBound
     * and rememberFocusedSide. handleFocusChange clears it only when a different side gains focus.
     */
    private var pendingFocusSide: InputSide? = null

    /**
     * Left maps to leftInput (currentQuery) and Right maps to rightInput (currentIP), through
     * getEditText.
     */
    enum class InputSide { Left, Right }

    /**
     * Header icon, tinted from the skin. Its size is set later in applyHeaderSizes.
     */
    private val emojiIcon = AppCompatImageView(context).also {
        it.initView()
        it.scaleType = ImageView.ScaleType.FIT_XY
        it.setImageResource(DrawableIds.icon_custom_emoji_emojicustomize)
        it.applySkin { tintColor(AttrIds.ime_color_06) }
    }
    /**
     * Centered title that is cut off with an ellipsis at the end when the header is too narrow.
     */
    private val titleText = TextView(context).also {
        it.initView()
        it.text = "定制表情"
        it.gravity = Gravity.CENTER
        it.ellipsize = TextUtils.TruncateAt.END
        it.textAlignment = TEXT_ALIGNMENT_CENTER
        it.applySkin { textColor(AttrIds.ime_color_06) }
    }
    /**
     * Tapping close switches the custom emoji state off and records the close button as the
     * source.
     */
    private val closeButton = TextView(context).also {
        it.initView()
        it.text = "关闭"
        it.gravity = Gravity.CENTER
        it.textAlignment = TEXT_ALIGNMENT_CENTER
        it.applySkin { textColor(AttrIds.ime_color_06) }
        it.setClickListener {
            reportCloseClick()
        }
    }
    /**
     * The icon is pinned to the parent's left, the title sits right of the icon, and close is
     * pinned to the parent's right. The -2 values are WRAP_CONTENT.
     */
    private val headerLayout = ConstraintLayout(context).also {
        it.initView()
        it.applySkin { background(AttrIds.ime_color_00_Alpha_03) }
        // emojiIcon.id is read by the title's constraint below, so the icon must be added first.
        it.addView(emojiIcon, ConstraintLayout.LayoutParams(-2, -2).apply {
            applyHorizontalMargin()
            leftToLeft = ConstraintSet.PARENT_ID
        })
        it.addView(titleText, ConstraintLayout.LayoutParams(-2, -2).apply {
            applyHorizontalMargin()
            leftToRight = emojiIcon.id
        })
        it.addView(closeButton, ConstraintLayout.LayoutParams(-2, -2).apply {
            applyHorizontalMargin()
            rightToRight = ConstraintSet.PARENT_ID
        })
    }
    private val headerDivider = View(context).also {
        it.initView()
        it.applySkin { backgroundColor(AttrIds.ime_color_divider) }
    }
    /**
     * Keyword input. Every text change refreshes its height and the synthesize button, and focus
     * changes go through handleFocusChange.
     */
    private val leftInput: ImeEditText = ImeEditText(context).also {
        it.initView()
        it.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // setTextCursorDrawable with a resource id needs API 29 (Q); older devices keep the
        // default cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            it.setTextCursorDrawable(DrawableIds.ime_green_cursor)
        }
        it.hint = "输入表情文字..."
        it.applySkin {
            textColor(AttrIds.ime_key_text_color)
            hintTextColor(AttrIds.ime_color_08)
            backgroundColor(AttrIds.transparent)
        }
        // Only afterTextChanged is used, so the height is recomputed once the edit is done and
        // lineCount is up to date.
        it.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                refreshInputHeight(InputSide.Left)
            }
        })
        // Each focus gain or loss toggles composing in the host service and may call
        // requestHideKeyboard.
        it.setOnFocusChangeListener { _, hasFocus ->
            handleFocusChange(hasFocus, InputSide.Left)
        }
        // The dash filter runs before the limit filter, because Android applies InputFilters in
        // array order.
        it.filters = arrayOf(DashInputFilter.getFilter(), LengthLimitInputFilter(maxLines))
        // A tap on an input that already has focus calls requestHideKeyboard(true). A tap on an
        // unfocused input is left to the EditText's normal focus handling.
        it.setClickListener {
            if (isInputFocused(InputSide.Left)) {
                ImeKeyboardSwitch.requestHideKeyboard(true)
            }
        }
    }
    /**
     * Wraps leftInput so that taps on empty space beside the text still reach the input.
     */
    private val leftInputContainer = ConstraintLayout(context).also {
        it.initView()
        // A width of 0 means the width follows the constraints. Only the top is constrained here,
        // and the height is set later by applyEditTextSize and refreshInputHeight.
        it.addView(leftInput, ConstraintLayout.LayoutParams(0, -2).apply {
            topToTop = ConstraintSet.PARENT_ID
            applyVerticalMargin()
        })
        // A tap in the container space calls requestHideKeyboard when the input is already
        // focused. Otherwise it focuses the input with the cursor at the end.
        it.setClickListener {
            val type = InputSide.Left
            if (isInputFocused(type)) {
                ImeKeyboardSwitch.requestHideKeyboard(true)
            } else {
                requestInputFocus(type)
            }
        }
    }
    /**
     * One-pixel vertical line between the two input containers.
     */
    private val middleDivider = View(context).also {
        it.initView()
        it.applySkin { backgroundColor(AttrIds.ime_color_divider) }
    }
    /**
     * IP input. It is built the same way as leftInput, with its own hint and InputSide.Right in
     * every callback.
     */
    private val rightInput: ImeEditText = ImeEditText(context).also {
        it.initView()
        it.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            it.setTextCursorDrawable(DrawableIds.ime_green_cursor)
        }
        it.hint = "描述表情图片..."
        it.applySkin {
            textColor(AttrIds.ime_key_text_color)
            hintTextColor(AttrIds.ime_color_08)
            backgroundColor(AttrIds.transparent)
        }
        it.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                refreshInputHeight(InputSide.Right)
            }
        })
        it.setOnFocusChangeListener { _, hasFocus ->
            handleFocusChange(hasFocus, InputSide.Right)
        }
        it.filters = arrayOf(DashInputFilter.getFilter(), LengthLimitInputFilter(maxLines))
        it.setClickListener {
            if (isInputFocused(InputSide.Right)) {
                ImeKeyboardSwitch.requestHideKeyboard(true)
            }
        }
    }
    /**
     * Container for rightInput. Taps behave the same as in leftInputContainer, but for the right
     * side.
     */
    private val rightInputContainer = ConstraintLayout(context).also {
        it.initView()
        it.addView(rightInput, ConstraintLayout.LayoutParams(0, -2).apply {
            topToTop = ConstraintSet.PARENT_ID
            applyVerticalMargin()
        })
        it.setClickListener {
            val type = InputSide.Right
            if (isInputFocused(type)) {
                ImeKeyboardSwitch.requestHideKeyboard(true)
            } else {
                requestInputFocus(type)
            }
        }
    }
    /**
     * The two containers split the row's width on either side of middleDivider. Width 0 with left
     * and right constraints, and -1 (MATCH_PARENT) height.
     */
    private val inputRow = ConstraintLayout(context).also {
        it.initView()
        // rightToLeft uses middleDivider.id before the divider is added. The constraint is
        // resolved by id at layout time.
        it.addView(leftInputContainer, ConstraintLayout.LayoutParams(0, -1).apply {
            applyHorizontalMargin()
            leftToLeft = ConstraintSet.PARENT_ID
            rightToLeft = middleDivider.id
        })
        // The divider is 1 px wide and fills the row's height.
        it.addView(middleDivider, ConstraintLayout.LayoutParams(1, -1).apply {
            applyFillMargin()
        })
        it.addView(rightInputContainer, ConstraintLayout.LayoutParams(0, -1).apply {
            applyHorizontalMargin()
            rightToRight = ConstraintSet.PARENT_ID
            leftToRight = middleDivider.id
        })
    }
    /**
     * Rounded, bordered card that stacks the header, a 1 px divider and the input row from top to
     * bottom.
     */
    private val cardLayout = ImeRadiusConstraintLayout(context).also {
        it.initView()
        // The same radius is applied again in applyCardSizes whenever refreshLayout runs.
        it.radius = dpToFloat(32).toInt()
        it.borderWidth = 1f
        it.applySkin {
            borderColor(AttrIds.ime_color_divider)
            backgroundColor(AttrIds.ime_color_16)
        }
        it.addView(headerLayout, ConstraintLayout.LayoutParams(-1, -2).apply {
            applyVerticalMargin()
            topToTop = ConstraintSet.PARENT_ID
        })
        it.addView(headerDivider, ConstraintLayout.LayoutParams(-1, 1).apply {
            applyVerticalMargin()
            topToBottom = headerLayout.id
        })
        it.addView(inputRow, ConstraintLayout.LayoutParams(-1, -2).apply {
            applyVerticalMargin()
            topToBottom = headerDivider.id
            bottomToBottom = ConstraintSet.PARENT_ID
        })
    }
    /**
     * Same drawable as the header icon, but tinted white to sit on the button's colored
     * background.
     */
    private val synthesizeIcon = AppCompatImageView(context).also {
        it.initView()
        it.scaleType = ImageView.ScaleType.FIT_XY
        it.setImageResource(DrawableIds.icon_custom_emoji_emojicustomize)
        it.applySkin { tintColor(AttrIds.White) }
    }
    private val synthesizeText = TextView(context).also {
        it.initView()
        it.text = "合成"
        it.gravity = Gravity.CENTER
        it.applySkin { textColor(AttrIds.White) }
    }
    /**
     * The synthesize button: icon and label side by side. Its enabled state and background color
     * come from setFinishBtnEnable.
     */
    private val synthesizeLayout = ConstraintLayout(context).also {
        it.initView()
        it.addView(synthesizeIcon, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT).apply {
            applyHorizontalMargin()
            leftToLeft = ConstraintSet.PARENT_ID
        })
        it.addView(synthesizeText, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT).apply {
            applyHorizontalMargin()
            leftToRight = synthesizeIcon.id
            rightToRight = ConstraintSet.PARENT_ID
        })
        // setDelayedClick is used so each tap leads to one handleFinish call with
        // PanelSynthesisButton as the source.
        it.setDelayedClick {
            ImeCustomEmojiMgr.handleFinish(ImeCustomEmojiMgr.FinishSource.PanelSynthesisButton)
        }
    }
    /**
     * Recommendation grid. This view is registered as its action listener, so onItemBound and
     * onItemUpdated below are its callbacks.
     */
    private val emojiGrid = RecommendView(context).also {
        it.initView()
        it.mActionListener = this
    }
    /**
     * The grid is pinned left and the synthesize button right, both at full row height.
     */
    private val recommendLayout = ConstraintLayout(context).also {
        it.initView()
        it.addView(emojiGrid, ConstraintLayout.LayoutParams(-2, -1).apply {
            applyHorizontalMargin()
            leftToLeft = ConstraintSet.PARENT_ID
        })
        it.addView(synthesizeLayout, ConstraintLayout.LayoutParams(-2, -1).apply {
            applyHorizontalMargin()
            rightToRight = ConstraintSet.PARENT_ID
        })
    }
    /**
     * One-pixel line pinned to the bottom of the root.
     */
    private val bottomDivider = View(context).also {
        it.initView()
        it.applySkin {
            backgroundColor(AttrIds.ime_color_divider)
        }
    }

    /**
     * Children are added before refreshLayout because the sizing helpers act on views that are
     * already in place. The recommendation row hangs below the card and fills down to the parent
     * bottom.
     */
    init {
        addView(cardLayout, LayoutParams(-1, -2).apply {
            applyVerticalMargin()
            topToTop = ConstraintSet.PARENT_ID
        })
        addView(recommendLayout, LayoutParams(-1, -2).apply {
            applyVerticalMargin()
            topToBottom = cardLayout.id
            bottomToBottom = ConstraintSet.PARENT_ID
        })
        addView(bottomDivider, LayoutParams(-1, 1).apply {
            applyVerticalMargin()
            bottomToBottom = ConstraintSet.PARENT_ID
        })

        // Applies all scaled sizes once. refreshLayout is public so sizes can be applied again
        // later, for example after the scale changes.
        refreshLayout()
        updateFinishButtonState()
    }

    /**
     * Sizes the synthesize button and also refreshes its enabled state and color.
     */
    private fun applySynthesizeSizes() {
        synthesizeLayout.also { view ->
            updateFinishButtonState()
            view.updatePaddingDp(26, 38, scale = true)
            synthesizeIcon.setSizeDp(56, 56, true)
            synthesizeText.also { text ->
                text.setTextSizeDp(37, true)
                text.setMarginDp(left = 6, scale = true)
                // Gives the label a 0.5 stroke through CandidateSettings.
                CandidateSettings.setStrokeStyle(text.paint, 0.5f)
            }
        }
    }

    /**
     * The row is 84 design units tall, the same 84 added up in currentHeight. Grid styling and
     * button sizing follow.
     */
    private fun applyRecommendSizes() {
        recommendLayout.also { view ->
            view.setHeightDp(84, scale = true)
            view.setPaddingDp(36, 28, 36, 36, true)
            emojiGrid.applyStyle()
            applySynthesizeSizes()
        }
    }

    /**
     * Sizes the input row and its two inputs. The 40-unit margins on the inner sides of the inputs
     * keep text away from middleDivider.
     */
    private fun applyInputRowSizes() {
        inputRow.also { container ->
            container.setHeightDp(AppConfig.inputRowHeight(), scale = true)
            container.setPaddingRelativeDp(40, 40, 40, 40, true)

            leftInput.also {
                it.setMarginDp(right = 40, scale = true)
                applyEditTextSize(it)
            }
            rightInput.also {
                it.setMarginDp(left = 40, scale = true)
                applyEditTextSize(it)
            }
        }
    }

    private fun applyHeaderSizes() {
        headerLayout.also { view ->
            view.setHeightDp(100, scale = true)
            view.setPaddingRelativeDp(40, 40, 22, 22, true)
            emojiIcon.setSizeDp(56, 56, true)

            titleText.also {
                it.setTextSizeDp(40, true)
                it.setMarginDp(left = 12, scale = true)
            }
            closeButton.setTextSizeDp(40, true)
        }
    }

    private fun applyCardSizes() {
        cardLayout.also { view ->
            view.radius = dpToFloat(32).toInt()
            view.setMarginDp(left = 36, top = 36, right = 36, scale = true)
            applyHeaderSizes()
            applyInputRowSizes()
        }
    }

    /**
     * Shared sizing for both inputs: no padding, text size 45, a max height from AppConfig, and a
     * starting height taken from the current line count.
     */
    private fun applyEditTextSize(editText: ImeEditText) {
        // With zero padding, the box height equals line count times line height, which is what
        // calcInputHeight assumes.
        editText.setPaddingPx(0, 0)
        editText.setTextSizeDp(45, true)
        editText.setMaxHeightDp(AppConfig.editTextMaxHeight(), scale = true)
        // Before the first layout, lineCount can be 0. calcInputHeight raises that to 1, so the
        // box starts one line (63) tall.
        editText.setHeightDp(calcInputHeight(editText.lineCount, false), scale = true)
        // The lineHeight setter needs API 28 (P). It sets 63 per line, matching the 63 used by
        // calcInputHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            editText.lineHeight = dpToPx(63)
        }
    }

    /** Height for the given line count in dp, or in px when [toPx] is set. */
    private fun calcInputHeight(lc: Int, toPx: Boolean): Int {
        // This local limit comes from LineLimits and shadows the maxLines field, which is 16.
        val maxLines = LineLimits.maxLines()
        // Empty or not-yet-measured text reports 0 lines but is sized as one.
        val rLineCount = lc.coerceAtLeast(1)
        // The height is 63 per line, capped at the limit. For example, if LineLimits.maxLines()
        // returned 3, then lc=2 gives 126 and lc=5 gives 189.
        val h = when (rLineCount) {
            in 0..maxLines -> 63 * rLineCount
            in (maxLines + 1) until Int.MAX_VALUE -> 63 * maxLines
            else -> 63
        }
        // Callers in this class pass false and hand the result to setHeightDp with scale = true.
        if (toPx) {
            return dpToPx(h)
        }
        return h
    }

    /**
     * The single mapping from InputSide to its EditText, used by every side-based method.
     */
    private fun getEditText(type: InputSide) = when (type) {
        InputSide.Left -> leftInput
        InputSide.Right -> rightInput
    }

    /**
     * Card sizes (header and inputs) are applied first, then the recommendation row and synthesize
     * button.
     */
    fun refreshLayout() {
        applyCardSizes()
        applyRecommendSizes()
    }

    /**
     * Both clears are posted, and so is the focus request, so the left input gains focus after it
     * is emptied.
     */
    fun clearInputs() {
        val type = InputSide.Left
        clearInput(type)
        clearInput(InputSide.Right)
        requestInputFocus(type)
    }

    /**
     * The clear happens on a later UI pass through setInputText. The text is still there right
     * after this call returns.
     */
    fun clearInput(type: InputSide) {
        setInputText(type, "")
    }

    /**
     * Returns the raw text, or "" when it is blank. For example, "  " becomes "", so checks
     * further on can treat whitespace-only input as empty.
     */
    fun getInputText(type: InputSide): String {
        val str = getEditText(type).text.toString()
        return if (str.isBlank()) "" else str
    }

    /**
     * Wraps a cloud prompt in a CustomEmojiView for the grid and records how it relates to what is
     * typed now.
     */
    private fun buildUseData(data: CloudGeneralConfigSyntheticExpressionPrompt): CustomEmojiView {
        val query = currentQuery
        val ip = currentIP
        // The query match is checked first. If the left text is "cat" and the keyword is "cat",
        // the mode is QueryEquals even when the IP also matches. IpEquals applies only when the
        // keyword differs.
        val mode = when {
            query == data.keyword -> MatchMode.QueryEquals
            ip == data.intellectual_properties -> MatchMode.IpEquals
            else -> MatchMode.Default
        }
        return CustomEmojiView(data.keyword, data.intellectual_properties, mode)
    }

    /**
     * Leaves custom emoji mode through ImeCustomEmojiMgr, recording the close button as the
     * source.
     */
    private fun reportCloseClick() {
        ImeCustomEmojiMgr.switchCustomEmojiState(false, ImeCustomEmojiMgr.SwitchFromSource.CustomEmojiCloseBtn)
    }

    /**
     * Called by both inputs' focus listeners on every gain and loss of focus.
     */
    private fun handleFocusChange(hasFocus: Boolean, type: InputSide) {
        warn("handleFocusChangeWithEditView focus changed!!!, hasFocus:${hasFocus}, type: $type, $pendingFocusSide")
        // A gain on a side other than pendingFocusSide counts as unrequested:
        // requestHideKeyboard(true) is called and the pending side is dropped. A gain on the
        // pending side leaves it set.
        if (hasFocus) {
            if (pendingFocusSide != type) {
                ImeKeyboardSwitch.requestHideKeyboard(true)
                pendingFocusSide = null
            }
        }
        // The lambda's local type shadows the parameter and holds the current keyboard value.
        // Composing follows hasFocus and is turned off while the emoji keyboard is showing.
        val settingsComposingEnabled = {
            val type = ImeKeyboardSwitch.currentKeyboardValue
            val isEmojiKeyboard = type == KeyboardType.Emoji.value
            WxHldService.callbackProxy?.setComposingEnabled(hasFocus, !isEmojiKeyboard)
        }
        // This runs on both gain and loss, so losing focus calls setComposingEnabled(false, …).
        settingsComposingEnabled()
    }

    /**
     * Setting isEnabled on the container stops its clicks while disabled. The background switches
     * to the 50% alpha color in that state.
     */
    private fun setFinishBtnEnable(enable: Boolean) {
        synthesizeLayout.also {
            it.isEnabled = enable
            it.applySkinColor(if (enable) AttrIds.ime_color_14 else AttrIds.ime_color_14_Alpha_50, 100, true)
        }
    }

    /**
     * Blank-normalized text of the left input, read live each time.
     */
    val currentQuery: String get() = getInputText(InputSide.Left)

    /**
     * Blank-normalized text of the right input, read live each time.
     */
    val currentIP: String get() = getInputText(InputSide.Right)

    /**
     * setText and the height refresh are posted together, so the new line count is measured
     * against the new text. Until the post runs, currentQuery and currentIP still return the old
     * values.
     */
    private fun setInputText(type: InputSide, text: String) {
        val editText = getEditText(type)
        editText.post {
            editText.setText(text)
            refreshInputHeight(type)
        }
    }

    /**
     * Records the line count last used to size each input, so refreshInputHeight can skip the
     * resize when the count has not changed.
     */
    private fun saveLineCount(type: InputSide, lineCount: Int) {
        when (type) {
            InputSide.Left -> {
                leftLineCount = lineCount
            }
            InputSide.Right -> {
                rightLineCount = lineCount
            }
        }
    }

    /**
     * Returns the line count recorded by saveLineCount for the given side.
     */
    private fun getSavedLineCount(type: InputSide): Int {
        return when (type) {
            InputSide.Left -> leftLineCount
            InputSide.Right -> rightLineCount
        }
    }

    /**
     * Builds an EditorInfo from the input's inputType, so the keyboard can treat this field like
     * an editor.
     */
    fun getEditorInfo(type: InputSide) = WxElroDex.createEditorInfo(getEditText(type).inputType)

    /**
     * Gives the input connection of the chosen input, so keys can be sent into this panel's field.
     */
    fun getInputConnection(type: InputSide) = getEditText(type).imeInputConnection

    /**
     * Reports whether the chosen input currently has focus. Used by tap handling, onItemBound and
     * getFocusedSide.
     */
    fun isInputFocused(type: InputSide) = getEditText(type).hasFocus()

    /**
     * Runs after every text change and after every posted setInputText.
     */
    private fun refreshInputHeight(type: InputSide) {
        updateFinishButtonState()

        val editText = getEditText(type)
        val lineCount = getSavedLineCount(type)
        if (lineCount != editText.lineCount) {
            editText.setHeightDp(calcInputHeight(editText.lineCount, false), scale = true)
            saveLineCount(type, editText.lineCount)
        }
    }

    /**
     * The button is enabled when either input holds non-blank text, and disabled only when both
     * are blank.
     */
    private fun updateFinishButtonState() {
        val query = currentQuery
        val ip = currentIP
        if (query.isBlank() && ip.isBlank()) {
            setFinishBtnEnable(false)
        } else {
            setFinishBtnEnable(true)
        }
    }

    /**
     * Handles a tapped recommendation by filling both inputs with its keyword and IP, then moving
     * straight on to synthesis.
     */
    override fun onItemBound(data: CustomEmojiView?) {
        userOrInfo({ "onUseDataClick data: $data" }, { "onUseDataClick" })
        // A null item is only logged. The inputs and focus stay as they are.
        if (data == null) {
            verbose("onUseDataClick data is null")
            return
        }
        /**自动填充编辑框*/
        val srcQuery = currentQuery
        val srcIP = currentIP
        // Focus goes to the side the item does not already match. If the typed query equals the
        // keyword, the right side is chosen. If only the IP matches, the left side is chosen.
        // Otherwise the right side is chosen. This is decided from the text before the overwrite
        // below.
        var focusSide = when {
            (srcQuery == data.keyword) -> InputSide.Right
            (srcIP == data.intellectualProperties) -> InputSide.Left
            else -> InputSide.Right
        }

        // Both updates are posted, so the inputs change after this method returns.
        setInputText(InputSide.Left, data.keyword)
        setInputText(InputSide.Right, data.intellectualProperties)

        // Posted so it is queued after the two text updates above.
        post {
            ImeCustomEmojiMgr.reportAction(EmojiAction2.wt_emoji_click_recommend_word)

            // When the target side is not focused yet, it is marked pending, so the focus gain
            // that follows does not call requestHideKeyboard. When it is already focused, nothing
            // is pending.
            val isFocused = isInputFocused(focusSide)
            pendingFocusSide = if (!isFocused) {
                focusSide
            } else {
                null
            }
            // The actual focus change is posted again inside requestInputFocus, so
            // pendingFocusSide is already set when handleFocusChange runs.
            requestInputFocus(focusSide)

            // UseData mode re-binds the current prompt rather than moving on to the next one, and
            // does not report the change-word action.
            onItemUpdated(data, CustomEmojiViewCallback.ViewLoadMode.UseData)

            // The delay lets the posted text and focus updates run first. Then finish is started
            // with PanelRecommendTry as the source.
            ViewScopes.appScope.launch {
                delay(200)
                ImeCustomEmojiMgr.handleFinish(ImeCustomEmojiMgr.FinishSource.PanelRecommendTry)
            }
        }
    }

    /**
     * Refreshes the grid's item from the prompt data, or asks for a new recommendation list when
     * no prompt can be used.
     */
    override fun onItemUpdated(data: CustomEmojiView?, from: CustomEmojiViewCallback.ViewLoadMode) {
        userOrInfo({ "onRequestClick data: $data" }, { "onRequestClick" })
        // Only Default mode counts as the user asking for a different word.
        if (from == CustomEmojiViewCallback.ViewLoadMode.Default) {
            ImeCustomEmojiMgr.reportAction(EmojiAction2.wt_emoji_click_change_word)
        }
        val query = currentQuery
        val ip = currentIP
        val promptData = promptData
        // Copied into a local so the null check holds for the code below.
        if (promptData != null) {
            // UseData takes the current prompt, and state just says whether it exists. Other modes
            // ask nextPrompt with the typed query and IP, which returns a pair of state and
            // candidate.
            val (state, candidate) = if (from == CustomEmojiViewCallback.ViewLoadMode.UseData) {
                val useData = promptData.currentPrompt()
                (useData != null) to useData
            } else {
                promptData.nextPrompt(query, ip)
            }
            // A false state or a missing candidate both fall back to requesting the recommendation
            // list for the current text.
            if (!state || candidate == null) {
                ImeCustomEmojiMgr.postRecommendList(query, ip)
            } else {
                emojiGrid.bindData(buildUseData(candidate))
            }
        } else {
            // Without prompt data, every update requests the recommendation list.
            ImeCustomEmojiMgr.postRecommendList(query, ip)
        }
    }

    /**
     * Left is checked before Right, following the enum order. Returns null when neither input has
     * focus.
     */
    fun getFocusedSide(): InputSide? {
        return InputSide.values().find {
            isInputFocused(it)
        }
    }

    /**
     * Requests recommendations for whatever is typed now on both sides.
     */
    fun reportSearch() {
        ImeCustomEmojiMgr.postRecommendList(currentQuery, currentIP)
    }

    /**
     * Marks the focused side as pending so that side's next focus gain does not call
     * requestHideKeyboard. If no side is focused, the old pending value is kept.
     */
    fun rememberFocusedSide() {
        getFocusedSide()?.also { pendingFocusSide = it }
    }

    /**
     * Stores prompt data for onItemUpdated and binds its current prompt to the grid right away, if
     * there is one.
     */
    fun setPromptData(data: CustomEmojiStatInfo) {
        // promptData is a plain field and the grid is bound here, so callers must be on the main
        // thread.
        assertOnMainThread()
        promptData = data
        data.currentPrompt()?.also {
            emojiGrid.bindData(buildUseData(it))
        }
    }

    /**
     * Drops focus from the chosen input. handleFocusChange then turns composing off.
     */
    fun clearInputFocus(type: InputSide) {
        warn("requestClearInputFocus type: $type")
        getEditText(type).also {
            it.clearFocus()
        }
    }

    /**
     * Focuses an input and puts the cursor after its last character.
     */
    fun requestInputFocus(type: InputSide) {
        warn("requestInputFocus type: $type")
        // The post lets a setInputText posted earlier run first, so the cursor lands at the end of
        // the new text.
        getEditText(type).also { editText ->
            editText.post {
                editText.requestFocus()
                editText.setSelection(editText.text.toString().length)
            }
        }
        // This runs right away, before the posted focus request.
        WxHldService.callbackProxy?.updateAroundText(
            isSend = false, forceRefresh = true, fromInputMethodSession = false
        )
    }

    val currentHeight: Int get() {
        // 100 and 84 are the header and recommend heights set in applyHeaderSizes and
        // applyRecommendSizes, and the input row height comes from AppConfig. The sum is in design
        // px at the panel's height scale, as the panel sizes them, and 1 px is added after conversion.
        val _cardHeight = 100 + 72 + 84 + 28 + AppConfig.inputRowHeight()
        return dpToPx(_cardHeight) + 1
    }

    /**
     * Fills both inputs from the entry parameters, with null treated as "", and picks which side
     * gets focus.
     */
    fun setInitParam(param: ImeCustomEmojiMgr.EmojiEnterParam) {
        userOrInfo({ "setInitParam param: ${param.describeParam()}" }, { "setInitParam param: $param" })
        val query = param.query ?: ""
        val ip = param.ip ?: ""
        setInputText(InputSide.Left, query)
        setInputText(InputSide.Right, ip)

        // Uses the parameter values, because the posted setText calls have not run yet. The right
        // side is focused only when a query is given and the IP is blank. For example, query "cat"
        // with no IP focuses Right, and every other combination focuses Left.
        if (ip.isBlank() && query.isNotBlank()) {
            requestInputFocus(InputSide.Right)
        } else {
            requestInputFocus(InputSide.Left)
        }
    }
}
