/*
 * Builds the keyboard-hosted editor for creating or modifying a custom phrase, with a content
 * field for the phrase text and an input-code field for its key. show() seeds the phrase id, key
 * and word, then focuses the content field. From there the two TextWatchers and focus listeners
 * keep currentInputData, isNewPhrase, hasFocus and the hints in step as the user types. Each
 * content edit goes through updateContentHeight, which resizes the edit area and stores the height
 * offset in CustomPhraseSwitch so the keyboard layout can be refreshed. The input-code field shows
 * an editable key while focused and a coloured summary otherwise; isProgrammaticUpdate and
 * hasFocus keep the watcher from taking those rewrites as user input.
 */
package com.tencent.wetype.plugin.hld.customphrase

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.log.Logger2
import keyboard.layout.AppConfig
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.imeScope
import com.tencent.wetype.plugin.hld.coroutine.viewScope
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.ToolbarAction
import com.tencent.wetype.plugin.hld.skin.utils.SkinDrawables
import com.tencent.wetype.plugin.hld.utils.InputCodeTransformation
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.LengthLimitInputFilter
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.dp
import com.tencent.wetype.plugin.hld.utils.dpFloat
import com.tencent.wetype.plugin.hld.utils.DpUtil.getColor
import com.tencent.wetype.plugin.hld.utils.setSafeClick
import com.tencent.wetype.plugin.ime.view.ImeRadiusLinearLayout
import com.tencent.wetype.plugin.hld.view.imeedittext.ImeEditText
import com.tencent.wetype.skin.utils.skin

import java.util.Locale

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements both listener interfaces so its own onClick and onTouch can be passed as method
 * references to the back container and the two edit fields.
 */
@SuppressLint("SetTextI18n")
class ImeCustomPhraseEditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener, View.OnTouchListener {

    private val editContainer: ImeRadiusLinearLayout by lazy { findViewById(HldResourceIds.edit_container_ll) }
    private val inputCodeContainer: RelativeLayout by lazy { findViewById(HldResourceIds.input_code_container_rl) }
    private val contentContainer: RelativeLayout by lazy { findViewById(HldResourceIds.content_container_rl) }
    private val backContainer: RelativeLayout by lazy { findViewById(HldResourceIds.back_container_ll) }
    private val inputCodeTextView: ImeEditText by lazy { findViewById(HldResourceIds.input_code_desc) }
    private val contentTextView: ImeEditText by lazy { findViewById(HldResourceIds.content_desc) }
    private val titleTextView: TextView by lazy { findViewById(HldResourceIds.custom_phrase_title_tv) }
    private val backCloseContainer: FrameLayout by lazy { findViewById(HldResourceIds.back_close_container_fl) }
    private val backCloseIcon: ImageView by lazy { findViewById(HldResourceIds.back_close_iv) }
    private val verticalLine: View by lazy { findViewById(HldResourceIds.vertical_line_iv) }
    private val inputCodeTip: TextView by lazy { findViewById(HldResourceIds.input_code_tip) }

    /**
     * Getter-backed, so the dp conversion runs on every read; updateContentHeight uses this as the
     * base height and the next value as the height of one content line.
     */
    private val customPhraseInputCodeContainerHeight: Int
        get() = 143.dp
    private val customPhraseLineHeight: Int
        get() = 63.dp

    /**
     * Tracks the state last set by show(), separately from View visibility; show() returns early
     * when asked for the state it already has.
     */
    private var visible: Boolean = false
    /**
     * True when no phrase id was given. While true, content edits clear or re-derive the key, and
     * the unfocused key hint explains the default key.
     */
    private var isNewPhrase: Boolean = false
    /**
     * Set only for the duration of setInputCodeText, so the input-code watcher skips updating
     * currentInputData and hasEditInputKey.
     */
    private var isProgrammaticUpdate: Boolean = false
    /**
     * Mirrors the input-code field's focus only; it is written in that field's focus listener and
     * never for the content field.
     */
    private var hasFocus: Boolean = false

    /**
     * Empty when currentInputData is null, trimmed otherwise.
     */
    private val currentInputCode: String
        get() = currentInputData?.inputCode?.trim().orEmpty()

    private var currentWord: String = ""
    private var currentHint: String = ""

    init {
        // Inflates into this view (attachToRoot true); every lazy findViewById above depends on
        // this having run first.
        LayoutInflaterHelper.from(context).inflate(LayoutRes.ime_custom_phrase_edit_view_layout, this, true)
        orientation = VERTICAL
        id = HldResourceIds.custom_phrase_edit_container

        backContainer.setSafeClick(onClick = ::onClick)
        inputCodeTextView.setOnTouchListener(::onTouch)
        contentTextView.setOnTouchListener(::onTouch)
        // Content text is capped at 2000 characters by the length filter.
        contentTextView.filters = arrayOf(DashInputFilter.getFilter(), LengthLimitInputFilter(2000))
        // Runs before the watchers are attached, so the height pass inside it cannot trigger them.
        applyLayoutStyles()

        inputCodeTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }

            override fun afterTextChanged(editable: Editable?) {
                // Ignores changes while the input-code field is unfocused, so summary text written
                // on blur is never taken as a key.
                if (!hasFocus) return
                // Strips newlines, so a pasted "ab\ncd" becomes the key "abcd".
                val newVal = editable?.toString().orEmpty().replace("\n", "")
                if (!isProgrammaticUpdate) {
                    // Typing any key into a new phrase makes isNewPhrase false, which stops
                    // content edits from overwriting it. Clearing the field on a phrase without an
                    // id brings automatic behaviour back.
                    isNewPhrase = currentCustomPhraseId.isNullOrEmpty() && editable.isNullOrEmpty()
                    currentInputData = CurrentInputData(from = Source.User, inputCode = newVal.trim())
                    hasEditInputKey = true
                }
                // Rewrites the field without newlines. That re-enters this watcher once with clean
                // text, and this branch is then skipped.
                editable?.let { ed ->
                    if (ed.contains("\n")) {
                        inputCodeTextView.setText(newVal)
                    }
                }
            }
        })
        inputCodeTextView.transformationMethod = InputCodeTransformation()

        contentTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }

            override fun afterTextChanged(editable: Editable?) {
                // Height is recomputed on every content edit, before the new-phrase check, so
                // edits to existing phrases resize too.
                updateContentHeight()
                val newVal = editable?.toString()
                refreshTipVisibility()
                if (!isNewPhrase) return
                if (newVal.isNullOrEmpty()) {
                    // Clearing the content clears the key through setInputCodeText, so the
                    // input-code watcher does not record it as a user edit.
                    setInputCodeText("")
                } else {
                    // On the IO dispatcher the key source becomes Auto with an empty code.
                    // updateInputCodeHint then hops back to the main thread on its own, because it
                    // is off it here.
                    viewScope.launch(Dispatchers.IO) {
                        WxElroDex.logLazy(TAG) { "getUserHotWordRecommend $newVal" }
                        currentInputData = CurrentInputData(from = Source.Auto, inputCode = "")
                        updateInputCodeHint(newVal, currentInputCode, hasFocus)
                    }
                }
            }
        })
        // Only gaining focus notifies the callback proxy; losing focus does nothing here.
        contentTextView.setOnFocusChangeListener { _, focused ->
            if (focused) {
                imeScope.launch {
                    WxHldService.callbackProxy?.setHandleVisible(focused)
                }
            }
        }
        inputCodeTextView.setOnFocusChangeListener { _, focused ->
            ImeKeyboardSwitch.forceKeyboardVisible(syncSkin = true)
            WxEngineMgr.hideCandidates()
            updateInputCodeHint(contentTextView.text.toString(), currentInputCode, focused)
            // Refills the field when focus is gained, to show an editable key, or when focus is
            // lost with a blank key, to show the empty summary. Losing focus with a non-blank key
            // keeps the typed text.
            if (focused || currentInputCode.isBlank()) checkAndFillInputCode(currentInputCode, focused)
            // Updated after the fill, so setText calls made while gaining focus still see hasFocus
            // false and the watcher ignores them.
            hasFocus = focused
            refreshTipVisibility()
            if (focused) {
                imeScope.launch {
                    WxHldService.callbackProxy?.setHandleVisible(focused)
                }
            }
        }
    }

    /**
     * Routes keyboard input to the focused field and falls back to the content field when neither
     * has focus.
     */
    fun getCurrentInputConnection(): InputConnection? = if (inputCodeTextView.hasFocus()) {
        inputCodeTextView.imeInputConnection
    } else {
        contentTextView.imeInputConnection
    }

    /**
     * Lowercased with the ROOT locale, e.g. "NiHao" becomes "nihao", independent of device locale.
     */
    val currentInputKey: String get() = currentInputCode.lowercase(Locale.ROOT)

    /**
     * A blank content such as "   " yields "", while non-blank text is returned untrimmed.
     */
    val currentInputWord: String
        get() {
            val word = contentTextView.text.toString()
            return word.ifBlank { "" }
        }

    /**
     * Records where the current key came from: Modify from show(), User from the input-code
     * watcher, Auto from the content watcher for new phrases.
     */
    data class CurrentInputData(val from: Source, val inputCode: String)

    var currentInputData: CurrentInputData? = null
        private set

    /**
     * Null or blank means a new phrase; show() derives isNewPhrase from this.
     */
    var currentCustomPhraseId: String? = null
    /**
     * Reset to false by show() and set to true only by user edits to the key.
     */
    var hasEditInputKey: Boolean = false

    enum class Source {
        Modify, User, Auto
    }

    /**
     * Reapplies text sizes and hints on both fields. The input-code hint depends only on the focus
     * argument and isNewPhrase.
     */
    private fun updateInputCodeHint(phrase: String, inputCode: String, hasFocus: Boolean) {
        // Runs right away when already on the main thread, otherwise it is dispatched there
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        imeScope.launch(Dispatchers.Main.immediate, start) {
            contentTextView.apply {
                KeyboardLayoutHelper.setTextSizeScaled(
                    this,
                    45,
                    isCustomPhrase = true
                )
                hint = "输入内容"
            }
            inputCodeTextView.apply {
                // Failures while sizing or setting the hint are caught here, so they do not
                // propagate out of the coroutine.
                runCatching {
                    KeyboardLayoutHelper.setTextSizeScaled(
                        this,
                        40,
                        isCustomPhrase = true,
                    )
                    // Focus wins: a focused field shows the custom-key hint, an unfocused new
                    // phrase shows the default-key explanation, and anything else shows no hint.
                    hint = when {
                        hasFocus -> "可自定义中文或英文输入码"
                        isNewPhrase -> "默认输入码为前3个字或其拼音首字母"
                        else -> ""
                    }
                }
            }
        }
    }

    /**
     * Unlike getCurrentInputConnection, this returns null when neither field has focus.
     */
    val editorInfo: EditorInfo?
        get() = if (inputCodeTextView.hasFocus()) {
            WxElroDex.createEditorInfo(inputCodeTextView.inputType)
        } else if (contentTextView.hasFocus()) {
            WxElroDex.createEditorInfo(contentTextView.inputType)
        } else {
            null
        }

    /**
     * Only a focused field gets the extra 8-character length filter; unfocused, only the dash
     * filter remains.
     */
    private fun checkAndFillInputCode(inputCode: String, hasFocus: Boolean) {
        if (hasFocus) {
            inputCodeTextView.filters = arrayOf(DashInputFilter.getFilter(), LengthLimitInputFilter(8))
        } else {
            inputCodeTextView.filters = arrayOf(DashInputFilter.getFilter())
        }
        // The argument only picks the branch by its length; the text written comes from
        // currentInputCode. For example, key "nh" unfocused on an existing phrase becomes a
        // coloured prefix, then "nh", then a coloured closing quote.
        if (inputCode.length <= 8) {
            if (isNewPhrase) {
                // 如果是新建短语，设置默认输入码为空字符串
                inputCodeTextView.setText("")
            } else if (hasFocus) {
                inputCodeTextView.setText(currentInputCode)
            } else {
                viewScope.launch {
                    val colorizedText = if (currentInputCode.trim().isEmpty()) {
                        SpannableStringBuilder()
                            .append(colorize("输入码为空"))
                    } else {
                        SpannableStringBuilder()
                            .append(colorize("输入码为\u201c"))
                            .append(currentInputCode)
                            .append(colorize("\u201d"))
                    }
                    inputCodeTextView.setText(colorizedText)
                }
            }
        } else if (hasFocus) {
            inputCodeTextView.setText("")
        } else {
            viewScope.launch {
                inputCodeTextView.setText(
                    SpannableStringBuilder()
                        .append(colorize("输入码为空"))
                )
            }
        }
    }

    /**
     * Called from show() and from the content watcher, where hasFocus selects the editable or
     * summary form.
     */
    private fun setInputCodeText(inputCodeText: String) {
        isProgrammaticUpdate = true
        checkAndFillInputCode(inputCodeText, hasFocus)
        isProgrammaticUpdate = false
    }

    /**
     * The span covers the whole string, and INCLUSIVE_EXCLUSIVE lets text inserted at its start
     * take the colour.
     */
    private fun colorize(text: String): CharSequence {
        return SpannableString(text).apply {
            setSpan(
                ForegroundColorSpan(getColor(context, AttrIds.ime_color_07)),
                0,
                length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Worked example: lineCount 1 gives max(0,1)=1 line, and lineCount 4 gives min(3,2)=2 lines.
     * When unsupported with 2 lines, editHeight is 2*63dp+143dp, an offset of 126dp; when
     * supported, the offset is always 0.
     */
    fun updateContentHeight() {
        val lineCount = contentTextView.lineCount
        val lineHeight = customPhraseLineHeight
        val contentLineCount = ((lineCount - 1).coerceAtLeast(1)).coerceAtMost(2)
        val initHeight = customPhraseInputCodeContainerHeight
        val editHeight = if (CustomPhraseSwitch.isCustomPhraseSupported()) {
            initHeight
        } else {
            contentLineCount * lineHeight + initHeight
        }
        val customPhraseContentHeightOffset = editHeight - initHeight
        // Heights and the keyboard layout are only refreshed when the offset differs from the one
        // stored in CustomPhraseSwitch.
        if (customPhraseContentHeightOffset != CustomPhraseSwitch.getCustomPhraseHeightOffset()) {
            Logger2.i(
                TAG,
                "customPhraseContent update customPhraseHeightOffset= ${CustomPhraseSwitch.getCustomPhraseHeightOffset()}, offset:$customPhraseContentHeightOffset editHeight:$editHeight initHeight:$initHeight lineCount:$lineCount"
            )
            CustomPhraseSwitch.setCustomPhraseHeightOffset(customPhraseContentHeightOffset)
            KeyboardLayoutHelper.setViewHeight(contentContainer, editHeight)
            KeyboardLayoutHelper.setViewHeight(contentTextView, editHeight)
            ImeKeyboardSwitch.refreshInputLayoutAgain()
            // The edit offset is pushed only for a positive offset while the edit view is shown.
            if (customPhraseContentHeightOffset > 0 && CustomPhraseSwitch.isEditViewShown()) {
                CustomPhraseSwitch.updateEditOffset(customPhraseContentHeightOffset)
            }
        } else {
            // With an unchanged offset, heights are reapplied only if the container is unmeasured
            // (height 0 or less) or does not match.
            if (contentContainer.height <= 0 || contentContainer.height != editHeight) {
                KeyboardLayoutHelper.setViewHeight(contentContainer, editHeight)
                KeyboardLayoutHelper.setViewHeight(contentTextView, editHeight)
            }
        }
    }

    /**
     * The tip is hidden while content is empty or the input-code field is focused.
     */
    private fun refreshTipVisibility() {
        inputCodeTip.visibility = if (contentTextView.text.isNullOrEmpty() || hasFocus) {
            GONE
        } else {
            VISIBLE
        }
    }

    /**
     * Runs from init and on every show(), and ends with a height pass.
     */
    fun applyLayoutStyles() {
        // 通用元素
        KeyboardLayoutHelper.setHeightScaled(backContainer, 160, isCustomPhrase = true)
        KeyboardLayoutHelper.setLayoutSizeScaled(backCloseContainer, 96, 96, true)
        KeyboardLayoutHelper.setLayoutSizeScaled(backCloseIcon, 64, 64, true)
        KeyboardLayoutHelper.setHeightScaled(inputCodeContainer, 100, isCustomPhrase = true)
        KeyboardLayoutHelper.setMarginScaled(
            editContainer,
            left = 36,
            right = 36,
            isCustomPhrase = true,
        )
        KeyboardLayoutHelper.setMarginScaled(
            backCloseContainer,
            left = 36,
            top = 38,
            isCustomPhrase = true,
        )
        KeyboardLayoutHelper.setMarginScaled(
            titleTextView,
            top = 56,
            isCustomPhrase = true,
        )

        // 内容区域
        contentTextView.run {
            // The cast requires this field's parent to be a RelativeLayout; reassigning the params
            // requests a new layout.
            val params = layoutParams as RelativeLayout.LayoutParams
            val h = 40.dp
            val w = 40.dp
            setPadding(w, h, w, h)
            layoutParams = params
            // Vertically centred when the edit area keeps a fixed height, and top-aligned when it
            // can grow with extra lines.
            gravity = if (CustomPhraseSwitch.isCustomPhraseSupported()) {
                Gravity.START or Gravity.CENTER_VERTICAL
            } else {
                Gravity.START or Gravity.TOP
            }
            KeyboardLayoutHelper.setTextSizeScaled(
                this,
                45,
                isCustomPhrase = true,
            )
            // The TextView lineHeight setter exists only from API 28, so older devices keep the
            // default spacing.
            if (Build.VERSION.SDK_INT >= 28) {
                this.lineHeight = 63.dp
            }
            skin { setAttr(AttrIds.transparent) }
        }

        // 输入码
        inputCodeContainer.setPadding(
            40.dp,
            0,
            40.dp,
            0
        )
        KeyboardLayoutHelper.setTextSizeScaled(
            inputCodeTextView,
            40,
            isCustomPhrase = true,
        )
        KeyboardLayoutHelper.setTextSizeScaled(
            titleTextView,
            50,
            isCustomPhrase = true,
        )

        // 背景
        editContainer.skin {
            SkinDrawables.setSkinBackground(
                this,
                editContainer,
                ColorResourceIds.ime_skin_color_16,
                ColorResourceIds.ime_skin_dark_color_16,
                32,
                true
            )
        }
        editContainer.radius = 32.dpFloat.toInt()

        // 底部提示文本
        KeyboardLayoutHelper.setTextSizeScaled(
            inputCodeTip,
            40,
            isCustomPhrase = true,
        )
        // 返回按钮
        backCloseContainer.skin {
            SkinDrawables.setSkinBackground(
                skin = this,
                view = backCloseContainer,
                colorRes = ColorResourceIds.ime_skin_color_16,
                darkColorRes = ColorResourceIds.ime_skin_dark_color_16,
                radius = AppConfig.cornerRadius,
                applyBackground = true
            )
        }

        // 重新设置一次高度
        updateContentHeight()
    }

    fun isShowing(): Boolean = visible

    fun show(
        toShow: Boolean,
        customPhraseId: String? = null,
        customPhraseKey: String = "",
        customPhraseWord: String = ""
    ) {
        WxElroDex.logLazy(TAG) {
            "show toShow:${toShow}, isShow:${isShowing()}, customPhraseKey:${customPhraseKey}, customPhraseWord:${customPhraseWord}"
        }
        // Repeated calls with the same state are no-ops, including the hint and style refresh
        // below.
        if (toShow == isShowing()) return
        this.visible = toShow
        if (toShow) {
            this.currentCustomPhraseId = customPhraseId
            this.isNewPhrase = customPhraseId.isNullOrBlank()
            // Stores the key untrimmed; currentInputCode trims it on every read.
            currentInputData = CurrentInputData(from = Source.Modify, inputCode = customPhraseKey)
            hasEditInputKey = false
            setVisibility(VISIBLE)
            // The key is filled before the content is set. Setting the content fires its watcher,
            // which for a new phrase may then clear the key or switch the source to Auto.
            setInputCodeText(customPhraseKey)
            contentTextView.setText(customPhraseWord)
            contentTextView.setSelection(customPhraseWord.length)
            contentTextView.requestFocus()
            // Posted because lineCount is only reliable after the new text has been laid out.
            contentTextView.post { this.updateContentHeight() }
        } else {
            setVisibility(GONE)
            WxHldService.callbackProxy?.updateAroundText(false, false, false)
        }
        // Recomputed on both the show and hide paths from the current feature flag.
        inputCodeContainer.visibility = if (CustomPhraseSwitch.isCustomPhraseEnabled()) VISIBLE else GONE
        verticalLine.visibility = if (CustomPhraseSwitch.isCustomPhraseEnabled()) VISIBLE else GONE
        applyLayoutStyles()
        // Uses the stored hasFocus, i.e. the input-code field's last known focus.
        updateInputCodeHint(customPhraseWord, customPhraseKey, hasFocus)
    }

    /**
     * Only the back container is handled; it closes the editor with the LeftTopBack action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            HldResourceIds.back_container_ll -> {
                CustomPhraseSwitch.closeEditView(ToolbarAction.LeftTopBack)
            }
        }
    }

    /**
     * Returns false so the EditText still handles the touch normally, e.g. cursor placement, after
     * focus is requested on ACTION_UP.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.actionMasked == MotionEvent.ACTION_UP) {
            when (v) {
                is ImeEditText -> v.requestFocus()
            }
        }
        return false
    }

    companion object {
        private const val TAG = "WxIme.ImeCustomPhraseEditView"
    }
}
