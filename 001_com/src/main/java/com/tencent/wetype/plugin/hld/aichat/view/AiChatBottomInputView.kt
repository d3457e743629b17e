/*
 * Builds the chat page's bottom input bar: a multi-line edit field and a round send/pause button
 * inside a rounded container, with colors and background taken from the skin. Typing steers the
 * button through updateSendState, which never leaves Pause unless asked to replace, so only
 * onStatusChanged can enter or leave Pause. A send, from the button or the keyboard's send action,
 * goes through sendQuery, which checks the network, hands the text to onSend and clears the field.
 * The host sets onSend, onPause and showTipsView, and can prefill text with setQuery or focus the
 * field with focusInputDelayed.
 */
package com.tencent.wetype.plugin.hld.aichat.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.hld.aichat.model.AiChatStatus
import com.tencent.wetype.plugin.hld.ai.TipStatus
import com.tencent.wetype.plugin.hld.skin.SkinType
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.resetAllConstraints as defaultLayout
import com.tencent.wetype.plugin.hld.utils.dp
import com.tencent.wetype.plugin.hld.utils.assignViewId as generateId
import com.tencent.wetype.plugin.hld.utils.resetVerticalConstraints as resetParams
import com.tencent.wetype.plugin.hld.utils.setClickListener
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.plugin.ime.view.ImeRadiusFrameLayout
import com.tencent.wetype.skin.utils.setSkinListener
import com.tencent.wetype.skin.utils.applySkin
import app.network.NetworkUtil

class AiChatBottomInputView(context: Context) : ConstraintLayout(context), TagProvider {
    override val TAG: String get() {
        return "AiChat.AiChatBottomInputView"
    }

    /**
     * The listeners set up below call members declared further down; they fire only on text
     * changes and editor actions, none of which happen inside this apply block.
     */
    private val editText = AppCompatEditText(context).apply {
        generateId()
        isFocusable = true
        isFocusableInTouchMode = true
        imeOptions = EditorInfo.IME_ACTION_SEND
        inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE
        isSingleLine = false
        maxLines = 5
        minLines = 1
        setPadding(0, 0, 0, 0)
        textSize = 16f
        gravity = Gravity.START or Gravity.TOP
        hint = "输入问题，获取 AI 回答"
        // setLineHeight exists only from API 28, so older devices keep the default line spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lineHeight = dp(22)
        }
        setHorizontallyScrolling(false)
        isVerticalScrollBarEnabled = true
        applySkin(false, EditTextSkin)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // 文本为空时禁用发送按钮，否则可发送
                if (s.isNullOrBlank()) {
                    // Goes through updateSendState without replace, so while the button shows
                    // Pause, typing or clearing text leaves it unchanged.
                    updateSendState(SendState.Disable)
                } else {
                    updateSendState(SendState.Send)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Asks for a new layout after every edit so the wrapped height, between minLines 1
                // and maxLines 5, is recomputed and the container can grow or shrink.
                relayoutEditText(this@apply)
            }
        })

        // Returning true consumes the send action; any other action returns false and is left
        // unhandled here.
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendQuery()
                true
            } else {
                false
            }
        }
    }

    private val sendIcon = AppCompatImageView(context).apply {
        generateId()
        scaleType = ImageView.ScaleType.FIT_XY
        setImageResource(DrawableIds.icon_ai_chat_sending)
        applySkin(false, SendIconSkin)
    }
    private val sendButton = ImeRadiusFrameLayout(context).apply {
        generateId()
        radius = dp(100)
        // Same value as radius above, passed for all four corners of the selector background.
        val radius = dp(100)
        CandidateSettings.setSelectorBackground(
            this,
            AttrIds.ime_color_14,
            AttrIds.ime_color_14_Alpha_50,
            AttrIds.ime_color_14_Alpha_50,
            radius, radius, radius, radius
        )
        addView(sendIcon, FrameLayout.LayoutParams(-1, -1))

        // Disable falls to the empty branch, so a click in that state does nothing.
        setClickListener {
            when (sendState) {
                SendState.Pause -> {
                    onPause?.invoke()
                }

                SendState.Send -> {
                    sendQuery()
                }

                else -> {}
            }
        }
    }

    private val inputContainer = ImeRadiusConstraintLayout(context).apply {
        generateId()
        setPadding(dp(12), 0, dp(10), 0)
        radius = dp(17)
        minHeight = dp(52)
        applySkin(false, ContainerSkin)

        addView(
            editText, ConstraintLayout.LayoutParams(0, -2).apply {
                resetParams()
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToLeft = sendButton.id
                topMargin = dp(15)
                bottomMargin = dp(15)
                rightMargin = dp(10)
            }
        )
        addView(
            sendButton,
            ConstraintLayout.LayoutParams(dp(34), dp(34)).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = dp(9)
            }
        )
    }

    /**
     * A property initializer does not run the custom setter, so the button keeps sendIcon's icon,
     * alpha 1 and enabled state until init calls updateSendState.
     */
    private var sendState = SendState.Disable
        set(value) {
            // Each state sets icon, alpha and enabled together; Disable takes the else branch,
            // which dims the button to 0.5 and disables it.
            field = value

            when (value) {
                SendState.Pause -> {
                    sendIcon.setImageResource(DrawableIds.icon_ai_chat_pause)
                    sendButton.alpha = 1f
                    sendButton.isEnabled = true
                }

                SendState.Send -> {
                    sendIcon.setImageResource(DrawableIds.icon_ai_chat_sending)
                    sendButton.alpha = 1f
                    sendButton.isEnabled = true
                }

                else -> {
                    sendIcon.setImageResource(DrawableIds.icon_ai_chat_sending)
                    sendButton.alpha = 0.5f
                    sendButton.isEnabled = false
                }
            }
        }

    var onSend: ((String) -> Unit)? = null
    var onPause: (() -> Unit)? = null
    var showTipsView: ((TipStatus, String) -> Unit)? = null

    init {
        addView(
            inputContainer, ConstraintLayout.LayoutParams(0, -2).apply {
                marginStart = dp(18)
                marginEnd = dp(12)
                defaultLayout()
            }
        )
        // Runs the setter once so the button matches the starting text: with an empty field the
        // state falls back to the current Disable, which dims and disables the button.
        updateSendState(
            state = if (!editText.text.toString().isBlank()) {
                SendState.Send
            } else {
                sendState
            }
        )
        relayoutEditText(editText)
        // This calls View.setBackground(Drawable), not the private Boolean overload below; the
        // skin listener calls the Boolean overload whenever it fires.
        setBackground(CandidateSettings.getBackgroundDrawable())
        setSkinListener { _, _, _, skinType, _ ->
            setBackground(skinType == SkinType.SKIN_DARK.value)
        }
    }

    private fun sendQuery() {
        // Blank or whitespace-only text is ignored silently; with no network a tip goes through
        // showTipsView and the text is kept.
        if (!editText.text.isNullOrBlank()) {
            // 1. 判断网络是否可用
            if (NetworkUtil.isNetworkAvailable()) {
                // With onSend null nothing is sent and the field is not cleared; after a send,
                // setText("") fires the watcher, whose Disable request is dropped if the state is
                // already Pause.
                onSend?.let {
                    // 2. 发送数据
                    it.invoke(editText.text.toString())
                    // 3. 清空输入框，重置布局
                    editText.setText("")
                }
            } else {
                showTipsView?.invoke(TipStatus.Error, "网络异常，稍后再试")
            }
        }
    }

    private fun relayoutEditText(editText: AppCompatEditText) {
        editText.requestLayout()
    }

    fun clearInputFocus() {
        editText.clearFocus()
    }

    fun setQuery(query: String?) {
        // A null query keeps the current text; any other value fires the watcher, which updates
        // the button unless it shows Pause.
        query?.let {
            editText.setText(it)
        }
    }

    fun focusInputDelayed(ac: Activity, delayTime: Long) {
        // Focus is taken at once, while the keyboard is shown only after delayTime milliseconds,
        // posted on the field's own queue.
        editText.requestFocus()

        editText.postDelayed({
            showImeDelayed(ac, editText)
        }, delayTime)
    }

    private fun showImeDelayed(ac: Activity, input: AppCompatEditText) {
        WxElroDex.showInputMethod(ac, input)
    }


    private fun updateSendState(state: SendState, replace: Boolean = false) {
        // With replace the target is set outright; otherwise Pause is sticky. Example: while
        // Pause, a text change asking for Send keeps Pause.
        if (replace) {
            // 强制设置为目标状态
            sendState = state
        } else {
            if (!sendState.isPaused) {
                // 更新状态，且当前状态是非Pause的状态
                sendState = state
            }
        }
    }

    /**
     * Running forces Pause; every other status forces Send or Disable from the current text, which
     * is the only way out of Pause.
     */
    fun onStatusChanged(status: AiChatStatus) {
        when (status) {
            AiChatStatus.Running -> {
                updateSendState(
                    state = SendState.Pause,
                    replace = true
                )
            }

            else -> {
                updateSendState(
                    state = if (!editText.text.toString().isBlank()) {
                        SendState.Send
                    } else {
                        SendState.Disable
                    },
                    replace = true
                )
            }
        }
    }

    private fun setBackground(isDark: Boolean) {
        // Dark skins clear both the color and any background resource, leaving the bar
        // transparent; other skins use the ai_chat_edittext_background drawable.
        when (isDark) {
            true -> {
                setBackgroundColor(Color.TRANSPARENT)
                setBackgroundResource(0)
            }

            false -> {
                setBackgroundResource(DrawableIds.ai_chat_edittext_background)
            }
        }
    }

    /**
     * isPaused is the check updateSendState uses to keep Pause from being overwritten.
     */
    enum class SendState {
        Disable, Send, Pause;

        val isPaused
            get() = this == Pause
    }
}
