/*
 * Shows a keyboard panel where the user types a question for an AI request and sends it. The init
 * block builds the view tree: a header row (logo, title, close button) above an input row holding
 * an ImeEditText and a send button. bindBundle loads the request context from a Bundle, reports
 * the panel exposure, and sets the hint, title and send button style to match the intent. A text
 * watcher turns bracketed text into smiley spans and removes a whole span when a deletion lands
 * inside it. Sending resets the ImeCloudRequestAiMgr state, opens the request AI keyboard with the
 * stored context and the typed query, then reports the search.
 */
package com.tencent.wetype.plugin.hld.ai

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.mm.ui.widget.imageview.WeImageView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.resources.EditorListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.viewScope
import com.tencent.wetype.plugin.inspiration.keyboard.AiMode
import com.tencent.wetype.plugin.inspiration.keyboard.fromAiType
import com.tencent.wetype.plugin.inspiration.keyboard.toIconAndLabel
import com.tencent.wetype.plugin.hld.settings.openRequestAiKeyboard
import com.tencent.wetype.plugin.hld.skin.utils.setSkinBackground
import com.tencent.wetype.plugin.hld.skin.utils.setSkinDrawables
import com.tencent.wetype.plugin.hld.smiley.EmojiResultCallback
import com.tencent.wetype.plugin.hld.smiley.SmileyDrawableSpan
import com.tencent.wetype.plugin.hld.smiley.SmileySpanHelper
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.DpUtil.dp
import com.tencent.wetype.plugin.hld.utils.DpUtil.hideView
import com.tencent.wetype.plugin.hld.utils.DpUtil.initView
import com.tencent.wetype.plugin.hld.utils.DpUtil.resetLayoutParams
import com.tencent.wetype.plugin.hld.utils.onClickWithSoundAndVibrate
import com.tencent.wetype.plugin.hld.utils.DpUtil.showView
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.plugin.hld.view.imeedittext.ImeEditText
import com.tencent.wetype.skin.utils.skin
import app.ext.getImeAroundText
import app.beltalio.AiAction
import app.log.Logger2
import keyboard.layout.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * As an EditorListener, getInputConnection answers with the inner edit text's connection, so input
 * routed through this view reaches that field.
 */
class ImeRequestAIEditView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), EditorListener {

    private val logoView: AppCompatImageView
    private val titleView: TextView
    private val headerLayout: LinearLayout
    private val closeButton: WeImageView
    private val closeContainer: FrameLayout
    private val headerContainer: ConstraintLayout
    private val textWatcher: TextWatcher
    private val inputEditText: ImeEditText
    private val sendIcon: AppCompatImageView
    private val sendText: AppCompatTextView
    private val sendContainer: FrameLayout
    private val inputContainer: ImeRadiusConstraintLayout
    private val rootContainer: ImeRadiusConstraintLayout

    /**
     * The request context fields down to addToToolbar are set only in readBundle; until then they
     * keep these defaults. They are passed unchanged to the report calls and to
     * openRequestAiKeyboard.
     */
    private var logReqId: String? = null
    private var sentType: String? = null
    private var bubbleType: String? = null
    /**
     * readBundle sets this to 1L when ThirdPartyAppDetector's chat check passes and to 0L
     * otherwise; it goes out with every report.
     */
    private var dataFlag: Long = 0
    private var itemText: String? = null
    private var actionSource: ImeCloudRequestAiMgr.EntryPoint? = null
    private var hintText: String? = null
    private var cookie: ByteArray? = null
    private var sourceIntent: String? = null
    /**
     * Gets ASK_AI at the end of init and is overwritten by readBundle; updateIconAndTitle picks
     * the logo, logo size and title from it.
     */
    private var intentType: AiMode
    private var addToToolbar = false

    init {
        logoView = AppCompatImageView(context).apply {
            initView(this)
            setScaleType(ImageView.ScaleType.FIT_CENTER)
            setImageResource(DrawableIds.icon_ai_logo)
            skin {
                setTint(AttrIds.ime_color_01)
            }
        }
        titleView = TextView(context).apply {
            initView(this)
            skin {
                setTextColor(AttrIds.ime_color_01)
            }
            KeyboardLayoutHelper.setStrokeStyle(paint, 0.4f)
        }
        headerLayout = LinearLayout(context).apply {
            initView(this)
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(logoView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        closeButton = WeImageView(context).apply {
            initView(this)
            setScaleType(ImageView.ScaleType.FIT_CENTER)
            setImageResource(DrawableIds.icon_ai_navbar_close)
            skin {
                setTint(AttrIds.ime_color_03)
            }
        }
        closeContainer = FrameLayout(context).apply {
            initView(this)
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
            addView(closeButton, lp)
            // Closing only resets the shared manager state; the typed text and the bundle fields
            // of this view are left as they are.
            onClickWithSoundAndVibrate {
                ImeCloudRequestAiMgr.resetState()
            }
        }
        // headerLayout is pinned to the start and the close button to the end, both centred
        // vertically.
        headerContainer = ConstraintLayout(context).apply {
            initView(this)
            val llp = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .apply {
                                startToStart = LayoutParams.PARENT_ID
                                topToTop = LayoutParams.PARENT_ID
                                bottomToBottom = LayoutParams.PARENT_ID
                            }
            addView(headerLayout, llp)
            val clp = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .apply {
                                topToTop = LayoutParams.PARENT_ID
                                bottomToBottom = LayoutParams.PARENT_ID
                                endToEnd = LayoutParams.PARENT_ID
                            }
            addView(closeContainer, clp)
        }
        // Each change to the edit text runs beforeTextChanged, onTextChanged and then
        // afterTextChanged. beforeTextChanged records a deletion range, and afterTextChanged
        // applies it or starts an emoji conversion.
        textWatcher = object : TextWatcher {
            // Edits made inside afterTextChanged call this watcher again. The flag is false during
            // those edits, so the nested afterTextChanged skips processing and only sets the flag
            // back to true.
            private var needProcess = true
            // A value of -1 means no span deletion is pending.
            private var deleteStart = -1
            private var deleteEnd = -1
            // Tags the newest emoji conversion. Each processed change sets it to 0 first, so a
            // callback from an earlier conversion fails its id check and is dropped.
            private var latestRequestId = 0L
            override fun afterTextChanged(s: Editable?) {
                warnTag(TAG, "afterTextChanged text:${s?.toString()}, needProcess:$needProcess")

                // The send button is dimmed while the field is empty; onSearchClick also ignores
                // empty text.
                if (s?.isEmpty() ?: true) {
                    sendContainer.alpha = 0.5F
                } else {
                    sendContainer.alpha = 1.0F
                }
                if (needProcess && null != s) {
                    latestRequestId = 0L
                    if (deleteStart != -1) {
                        Logger2.info(TAG, "need delete:${deleteStart}-${deleteEnd}")
                        needProcess = false
                        // Example: in "a[smile]b" with a span over 1..8, deleting the ']' at 7
                        // records 1..7. The platform removes index 7 first, then delete(1, 7)
                        // removes "[smile", leaving "ab".
                        s.delete(deleteStart, deleteEnd)
                        deleteStart = -1
                        deleteEnd = -1
                        needProcess = true
                    } else if (s.contains('[') && s.contains(']')) {
                        Logger2.info(TAG, "need transfer show content")
                        needProcess = false
                        val requestId = System.nanoTime()
                        latestRequestId = requestId
                        val srcText = KeyboardLayoutHelper.buildEmojiSpannable(s, inputEditText.textSize.toInt(), object : EmojiResultCallback(requestId) {
                            override fun onResult(target: CharSequence) {
                                // Ignore results of an outdated conversion
                                if (this.requestId != latestRequestId) {
                                    return
                                }
                                // A failing replace is logged instead of thrown out of the
                                // callback.
                                kotlin.runCatching {
                                    s.replace(0, s.length, target)
                                }.onFailure {
                                    Logger2.error("WxIme.ImeEditText", "set text error ${it.message}")
                                }
                            }
                        })
                        s.replace(0, s.length, srcText)
                        needProcess = true
                    }
                    return
                } else {
                    needProcess = true
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                warnTag(TAG, "beforeTextChanged text:${text}")
                // Cleared on every change so a range from an earlier deletion is never applied to
                // a later edit.
                deleteStart = -1
                deleteEnd = -1
                // A deletion touching a smiley span removes the whole span up to the cursor
                if (count > 0 && 0 == after && text is Spannable) {
                    val spans = text.getSpans(0, text.length, SmileyDrawableSpan::class.java)
                    for (span in spans) {
                        val spanStart = text.getSpanStart(span)
                        val spanEnd = text.getSpanEnd(span)
                        // The span must contain the deleted position; if several match, the last
                        // one in the returned array wins.
                        if (spanStart <= start && spanEnd > start) {
                            deleteStart = spanStart
                            deleteEnd = start
                        }
                    }
                }
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                warnTag(TAG, "onTextChanged text:${text}, start:${start}, before:${before}, count:${count}")
            }
        }
        inputEditText = ImeEditText(context).apply {
            initView(this)
            gravity = Gravity.START
            // setTextCursorDrawable with a resource id needs API 29, so older devices keep the
            // default cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setTextCursorDrawable(DrawableIds.ime_green_cursor)
            }
            hint = "输入你想问的问题"
            // Only the start padding is zeroed so the text lines up with the container edge.
            setPadding(0, paddingTop, paddingRight, paddingBottom)
            skin {
                setTextColor(AttrIds.ime_key_text_color)
                setHintColor(AttrIds.ime_color_08)
                setBackgroundColor(AttrIds.transparent)
            }
            addTextChangedListener(textWatcher)

            // Returning false lets the default long-press handling (selection) go ahead; the
            // listener only logs.
            this.setOnLongClickListener { view ->
                warnTag(TAG, "inputContainerEdit long click")
                return@setOnLongClickListener false
            }
        }
        sendIcon = AppCompatImageView(context).apply {
            initView(this)
            setScaleType(ImageView.ScaleType.FIT_CENTER)
            setImageResource(DrawableIds.icon_ai_chat_sending)
            skin {
                setTint(AttrIds.White)
            }
        }
        sendText = AppCompatTextView(context).apply {
            text = context.getString(StringIds.ime_request_ai_edit_send_text)
            initView(this)
            hideView(this)
            skin {
                setTextColor(AttrIds.white)
            }
        }
        // Starts at 0.5 alpha to match the empty field; afterTextChanged keeps the alpha in step
        // with the text from then on.
        sendContainer = FrameLayout(context).apply {
            initView(this)
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
            addView(sendIcon, lp)
            val textLp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
            addView(sendText, textLp)

            onClickWithSoundAndVibrate { onSearchClick() }
            alpha = 0.5F
        }
        // The edit text takes the width left of the send button (width 0 with both ends
        // constrained), and the button sits at the bottom end.
        inputContainer = ImeRadiusConstraintLayout(context).apply {
            initView(this)
            val linp = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                topToTop = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                endToStart = sendContainer.id
            }
            addView(inputEditText, linp)
            val snlp = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                bottomToBottom = LayoutParams.PARENT_ID
                startToEnd = inputEditText.id
                endToEnd = LayoutParams.PARENT_ID
            }
            addView(sendContainer, snlp)
        }
        // Header on top, input row constrained below it and to the bottom of the rounded root.
        rootContainer = ImeRadiusConstraintLayout(context).apply {
            initView(this)
            addView(headerContainer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                resetLayoutParams(this)
                topToTop = LayoutParams.PARENT_ID
            })
            addView(inputContainer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                resetLayoutParams(this)
                topToBottom = headerContainer.id
                bottomToBottom = LayoutParams.PARENT_ID
            })
        }
        this.addView(rootContainer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            resetLayoutParams(this)
            topToTop = LayoutParams.PARENT_ID
        })

        // applySkin runs before intentType is given its default. It does not read intentType.
        applySkin()
        intentType = AiMode.ASK_AI
    }

    /**
     * The query is the explicit text if given, otherwise the around text fetched with 100,
     * otherwise empty. All three reports receive its length, and only reportRequestAiAction also
     * gets the text.
     */
    private fun reportAction(action: AiAction, text: String? = null) {
        val queryText = text ?: getImeAroundText(100)?.getRawText() ?: ""
        ImeCloudRequestAiMgr.reportRequestAiUserAction(
            action, "", 0, this.logReqId ?: "", 0L, 0L, null, 0L, 0L,
            this.sentType, this.bubbleType, this.actionSource, 0L, "", 0L, dataFlag, 0L, "", "",
            itemText, 1L, 0L, true, queryText.length
        )
        ImeCloudRequestAiMgr.reportRequestAiAction(
            action, "", 0, this.logReqId ?: "", 0L, "", 0L, 0L, 0L,
            this.sentType, this.bubbleType, this.actionSource, queryText, 0L, 0L, dataFlag, "", "", "",
            itemText, true,
            sourceCode = queryText.length,
        )
        ImeCloudRequestAiMgr.reportRequestAiSessionAction(
            action, "", 0, 0L, 0L, 0L, this.sentType, this.bubbleType, this.actionSource, null, 0L,
            dataFlag, "", "", "", true, itemText, this.logReqId ?: "", queryText.length
        )
    }

    /**
     * A hint from the bundle wins. Otherwise the hint follows getSourceIntent. Example: with
     * sourceIntent null and bubbleType "intent-query&polish", the polish hint shows and the send
     * button becomes the text label.
     */
    private fun updateHint() {
        inputEditText.hint = if (hintText.isNullOrEmpty()) {
            when (getSourceIntent()) {
                "intent-query&polish" -> "输入想要润色或扩写的内容"
                "intent-query&intelligent_recommendation&all" -> "输入书影音、小程序、公众号的名称，可快速获得内容并一键分享"
                "intent-query&textposter" -> "输入内容，转成一张排版后的图片"
                else -> "输入你想问的问题"
            }
        } else {
            hintText
        }
        updateIconAndTitle()
        when (getSourceIntent()) {
            "intent-query&polish" -> {
                updateSendButtons(false)
            }
            "intent-query&textposter" -> {
                updateSendButtons(false)
            }
            else -> {
                updateSendButtons(true)
            }
        }
    }

    /**
     * Focus is requested on every attach, so a reattached panel takes input again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestInputFocus()
    }

    private fun requestInputFocus() {
        Logger2.debug(TAG, "requestInputFocus")
        // Main.immediate runs the block at once if already on the main thread. The around-text
        // refresh is skipped when callbackProxy is null.
        viewScope.launch(Dispatchers.Main.immediate) {
            inputEditText.requestFocus()
            WxHldService.callbackProxy?.updateAroundText(isSend = false, forceRefresh = true, fromInputMethodSession = false)
        }
    }

    /**
     * Non-ASK_AI modes use a fixed 64x64 logo; ASK_AI takes its size from AppConfig. The title
     * size is set in pixels from dp(48).
     */
    private fun updateIconAndTitle() {
        val iconAndLabel = intentType.toIconAndLabel()
        logoView.setImageResource(iconAndLabel.first)

        if (intentType != AiMode.ASK_AI) {
            KeyboardLayoutHelper.setLayoutSize(logoView, 64, 64, true)
        } else {
            KeyboardLayoutHelper.setLayoutSize(logoView, AppConfig.aiLogoWidth(), AppConfig.aiLogoHeight(), true)
        }
        titleView.text = iconAndLabel.second
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp(48).toFloat())
    }

    /**
     * Switches the send button between the icon (true) and the text label (false); only one is
     * visible at a time.
     */
    private fun updateSendButtons(imageVisible: Boolean) {
        if (!imageVisible) {
            hideView(sendIcon)
            showView(sendText)
        } else {
            showView(sendIcon)
            hideView(sendText)
        }
    }

    private fun getCurrentQuery() = inputEditText.text.toString()

    /**
     * sourceIntent takes precedence over bubbleType. When both are null or empty the result is "",
     * which falls to the default branches in updateHint.
     */
    private fun getSourceIntent(): String {
        return when {
            sourceIntent.isNullOrEmpty().not() -> sourceIntent!!
            bubbleType.isNullOrEmpty().not() -> bubbleType!!
            else -> ""
        }
    }

    override fun getInputConnection(): InputConnection? {
        return inputEditText.imeInputConnection
    }

    /**
     * Builds a new EditorInfo on each call from the edit text's current input type.
     */
    fun getEditorInfo(): EditorInfo {
        val editorInfo = WxElroDex.createEditorInfo(inputEditText.inputType)
        return editorInfo
    }

    /**
     * Called from init and public, so it can be rerun to apply scaled sizes, paddings, margins and
     * skin drawables again. The edit text gravity follows whether the keyboard is floating.
     */
    fun applySkin() {
        inputEditText.apply {
            KeyboardLayoutHelper.setTextSizeScaled(this, 45, true)
            setLineSpacing(dp(10).toFloat(), 1.0f)
            if (KeyboardLayoutHelper.isFloating()) {
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
            } else {
                gravity = Gravity.START
            }
        }

        // Header
        KeyboardLayoutHelper.setLayoutSize(headerLayout, null, 74, true)

        // Header Close Button
        KeyboardLayoutHelper.setLayoutSize(closeButton, 56, 56, true)
        KeyboardLayoutHelper.setLayoutSize(closeContainer, 78, 78, true)

        // Scale View Height
        KeyboardLayoutHelper.setLayoutSize(inputContainer, null, AppConfig.inputContainerHeight(), true)
        KeyboardLayoutHelper.setLayoutSize(headerContainer, null, AppConfig.headerContainerHeight(), true)

        // Send Buttons
        KeyboardLayoutHelper.setLayoutSize(sendIcon, 78, 78, true)
        KeyboardLayoutHelper.setTextSizeScaled(sendText, 36, true)
        KeyboardLayoutHelper.setLayoutSize(sendContainer, null, 78, true)

        // Padding
        KeyboardLayoutHelper.setPaddingsScaled(headerLayout, AppConfig.headerMarginTop(), null, null, null, true)
        KeyboardLayoutHelper.setPaddingsScaled(closeContainer, null, null, 36, null, true)
        KeyboardLayoutHelper.setPaddingsScaled(sendContainer, null, null, 24, AppConfig.sendPaddingTop(), true)

        // Margin
        KeyboardLayoutHelper.setMargins(inputContainer, 36, 0, 36, 0, true)
        KeyboardLayoutHelper.setMargins(inputContainer, 40, null, null, null, true)

        KeyboardLayoutHelper.setMargins(sendText, 28, 28, null, null, true)
        // The send button uses the same drawable for both skin slots, while the close button uses
        // a different colour in each slot.
        sendContainer.skin {
            setSkinDrawables(
                { KeyboardLayoutHelper.buildDrawable(this@ImeRequestAIEditView, ColorResourceIds.ime_skin_color_14, AppConfig.defaultAlpha(), true) },
                { KeyboardLayoutHelper.buildDrawable(this@ImeRequestAIEditView, ColorResourceIds.ime_skin_color_14, AppConfig.defaultAlpha(), true) }
            )
        }
        closeContainer.skin {
            setSkinDrawables(
                { KeyboardLayoutHelper.buildDrawable(this@ImeRequestAIEditView, ColorResourceIds.ime_skin_color_11_Alpha_60, 80, true) },
                { KeyboardLayoutHelper.buildDrawable(this@ImeRequestAIEditView, ColorResourceIds.ime_skin_dark_color_16, 80, true) }
            )
        }

        inputContainer.skin {
            setSkinBackground(inputContainer, ColorResourceIds.ime_skin_color_18, ColorResourceIds.ime_skin_dark_color_18, AppConfig.inputCornerRadius(), true)
        }
    }

    /**
     * Empty text returns before any state change or report. State is reset before the keyboard
     * opens. actionSource falls back to TOOLBAR, and the text is passed as both the query and the
     * around text.
     */
    fun onSearchClick() {
        val text = getCurrentQuery()
        if (text.isEmpty()) {
            return
        }
        with(this) {
            ImeCloudRequestAiMgr.resetState()
            openRequestAiKeyboard(
                actionSource ?: ImeCloudRequestAiMgr.EntryPoint.TOOLBAR,
                cookie, null, text, null, logReqId, text, sentType, bubbleType,
                aroundText = text, searchShow = true, inputHint = hintText,
                sourceIntent = sourceIntent,
                intentType = intentType,
                addToToolbar = addToToolbar
            )
        }
        // Reported after opening, with the typed text, so the query length in the report is that
        // of the sent text.
        reportAction(AiAction.wt_ai_question_action_answer_search, text)
    }

    /**
     * dataFlag is recomputed even for a null bundle. With a null bundle the other fields keep
     * their earlier values. A missing int key reads as 0 before fromAiType, and a missing boolean
     * reads as false.
     */
    fun readBundle(bundle: Bundle?) {
        dataFlag = if (ThirdPartyAppDetector.isWeChatChat()) 1L else 0L
        if (bundle != null) {
            logReqId = bundle.getString("s35_bundle_log_req_id_key")
            sentType = bundle.getString("s35_bundle_sent_type_key")
            bubbleType = bundle.getString("s35_bundle_bubble_type_key")
            itemText = bundle.getString("s35_bundle_item_text")
            actionSource = bundle.getSerializable("s35_bundle_log_action_source") as? ImeCloudRequestAiMgr.EntryPoint
            hintText = bundle.getString("s35_bundle_hint_text")
            cookie = bundle.getByteArray("s35_bundle_cookie_key")
            sourceIntent = bundle.getString("s35_bundle_source_intent")
            intentType = bundle.getInt("s35_bundle_intent_classification").fromAiType()
            addToToolbar = bundle.getBoolean("s35_bundle_add_to_toolbar")
        }
    }

    /**
     * Setting "" runs the watcher, which dims the send button again.
     */
    fun clearInput() {
        inputEditText.setText("")
    }

    /**
     * readBundle must run first so the exposure report and updateHint see the new context.
     * updateHint comes last because it reads hintText, sourceIntent, bubbleType and intentType.
     */
    fun bindBundle(bundle: Bundle?) {
        readBundle(bundle)
        reportAction(AiAction.wt_ai_question_action_question_edit_panel_exposure)

        inputEditText.apply {
            setTextIsSelectable(true)
            isLongClickable = true
        }

        updateHint()
    }

    companion object {
        private const val TAG = "WxIme.ImeRequestAIEditView"
    }
}
