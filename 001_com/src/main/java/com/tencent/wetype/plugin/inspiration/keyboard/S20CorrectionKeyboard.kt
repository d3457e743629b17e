/*
 * Drives the correction keyboard panel, which shows either a numbered state view or a text view of
 * the original text with tappable, animated corrections. Opening the keyboard registers this panel
 * with ImeCloudCorrectMgr and either shows the current correction session or starts a cloud
 * request and a loading state. Results come back through bindView and unbindView, and every
 * display path ends in updateLoadingState, which picks a state or calls renderCorrectDetail.
 * Tapping a span reaches onCorrect, which selects and applies the item. A cursor change detaches
 * the panel from the manager again.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import app.binding.CorrectionKeyboardBinding
import app.ext.getImeAroundText
import app.beltalio.CorrectionAction
import app.log.StringUtils
import app.textinput.ClipboardArgs
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.correct.CorrectClickableSpan
import com.tencent.wetype.plugin.hld.correct.CorrectItem
import com.tencent.wetype.plugin.hld.correct.CorrectLogUtils
import com.tencent.wetype.plugin.hld.correct.CorrectSession
import com.tencent.wetype.plugin.hld.correct.CorrectStatus
import com.tencent.wetype.plugin.hld.correct.CorrectTextAnimDrawable
import com.tencent.wetype.plugin.hld.correct.ImeCloudCorrectMgr
import com.tencent.wetype.plugin.hld.correct.TextDiffParts
import com.tencent.wetype.plugin.hld.correct.CorrectionCallback
import com.tencent.wetype.plugin.hld.correct.CorrectionPresenter
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.keyboard.model.report.reportCorrectionAction
import com.tencent.wetype.plugin.keyboard.model.report.reportCorrectionExtra
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.ime.view.StrokeSpanDrawable
import com.tencent.wxhld.info.CloudGeneralSearchParam
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class S20CorrectionKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImeKeyboard(context, attrs, defStyleAttr), CorrectListener, CorrectionCallback, CorrectionPresenter {

    private val binding by lazy { CorrectionKeyboardBinding.bind(this) }

    override val keyboardType: KeyboardType
        get() = KeyboardType.Correction

    /**
     * Ties each animated correction drawable to correctionDetailTv. Invalidation redraws the text
     * view, and scheduling posts the frame with a delay. `when` is an absolute uptime, so it is
     * turned into a relative delay: a frame due at uptime 10_050 requested at 10_000 is posted 50
     * ms later.
     */
    private val drawableCallback = object : Drawable.Callback {
        override fun invalidateDrawable(who: Drawable) {
            binding.correctionDetailTv.invalidate()
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
            binding.correctionDetailTv.postDelayed(what, `when` - SystemClock.uptimeMillis())
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            binding.correctionDetailTv.removeCallbacks(what)
        }
    }

    companion object {
        private const val TAG = "WxIme.S20CorrectionKeyboard"
    }

    /**
     * When the manager reports it has finished, the panel redraws from the manager's current
     * session rather than from any argument.
     */
    override fun onFinish() {
        showCorrect(ImeCloudCorrectMgr.currentCorrect)
    }

    /**
     * Handles a tap on a correction span; invalid sessions and items already corrected are
     * ignored, so repeated taps do nothing.
     */
    override fun onCorrect(correct: CorrectSession, detail: CorrectItem) {
        if (!correct.valid || detail.state == CorrectStatus.Corrected) {
            return
        }
        ImeSettingUtil.setViewState(this, 3)
        // The item's drawable, set in renderCorrectDetail, deselects the item when its animation
        // stops. The item stays selected while the drawable expands, and renderCorrectDetail skips
        // rebuilding during that time.
        detail.extra?.apply {
            setOnStopCallback {
                correct.deselect(detail)
            }
            expand()
        }
        correct.select(detail)
        ImeCloudCorrectMgr.correctItem(detail)

        // Reporting runs on the default dispatcher so it does not block the tap handling on the UI
        // thread.
        ViewScopes.appScope.launch(Dispatchers.Default) {
            val abTestParam = ImeLogReportMgr.getAbTestParam()
            ImeLogReporter.reportCorrectionAction(
                CorrectionAction.wt_correction_panel_click,
                correct.postText,
                correct,
                detail
            )
            ImeLogReporter.reportCorrectionExtra(
                CorrectionAction.wt_correction_panel_click,
                correct,
                detail,
                abTestParam = abTestParam
            )
        }
    }

    /**
     * Moving the cursor invalidates the shown correction. The panel stops listening, marks itself
     * collapsed, drops itself as the manager's view, leaves unhandled items ignored, and turns
     * keyboard switching back on.
     */
    override fun onCursorChanged() {
        super.onCursorChanged()
        ImeCloudCorrectMgr.apply {
            removeListener(this@S20CorrectionKeyboard)
            updateIsExpanded(false)
            updateCorrectView(null)
            ignoreUnhandledItems()
        }
        ImeKeyboardSwitch.setKeyboardSwitchEnabled(true)
    }

    override fun onCreate2() {
        super.onCreate2()
        applyDetailTextStyle()
        // A zero highlight color stops the text view from painting a tap highlight over the
        // clickable spans. LinkMovementMethod is what routes touches to CorrectClickableSpan at
        // all.
        binding.correctionDetailTv.highlightColor = 0
        binding.correctionDetailTv.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Drawable sizes come from the text view's paint and dimensions, so after a relayout the style
     * is applied again before the spans are rebuilt.
     */
    override fun relayoutKeyboard() {
        super.relayoutKeyboard()
        applyDetailTextStyle()
        showCorrect(ImeCloudCorrectMgr.currentCorrect)
    }

    private fun applyDetailTextStyle() {
        binding.correctionDetailTv.apply {
            KeyboardLayoutHelper.applyTextSize(this, DimenRes.keyboard_correct_detail_text_size)
            setLineSpacing(
                KeyboardLayoutHelper.getDimenPx(DimenRes.keyboard_correct_detail_line_spacing_extra).toFloat(),
                1.0f
            )
            KeyboardLayoutHelper.applyPadding(
                this,
                DimenRes.keyboard_correct_detail_padding_left,
                DimenRes.keyboard_correct_detail_padding_right,
                DimenRes.keyboard_correct_detail_padding_vertical,
                DimenRes.keyboard_correct_detail_padding_vertical
            )
        }
    }

    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        resetCorrectView()
    }

    /**
     * Registers this panel with the manager, then chooses what to show. With no surrounding text
     * it shows the session directly. An auto-applied session whose originText still equals the
     * surrounding text is also shown directly. Every other case, including a null session, shows
     * loading and asks for a new cloud correction.
     */
    override fun onKeyboardOpened(args: ClipboardArgs?, arguments: Bundle?) {
        super.onKeyboardOpened(args, arguments)
        ImeCloudCorrectMgr.apply {
            updateIsExpanded(true)
            addListener(this@S20CorrectionKeyboard)
            updateCorrectView(this@S20CorrectionKeyboard)
            val aroundText = CorrectLogUtils.getAroundText()
            currentCorrect.let { correct ->
                when {
                    aroundText.isEmpty() -> {
                        showCorrect(correct)
                        launchPanelExposure(correct)
                    }

                    correct?.autoApply == true -> {
                        if (aroundText == correct.originText) {
                            showCorrect(correct)
                            launchPanelExposure(correct)
                        } else {
                            updateLoadingState(isLoading = true, correct = null)

                            // Sends up to 2000 characters around the cursor, the cursor position
                            // and the selection length in bytes as a cloud search of type 3; with
                            // no text available, no request is sent and only the timeout below
                            // ends the loading state.
                            val text = getImeAroundText(2000)
                            if (text != null) {
                                val param = CloudGeneralSearchParam()
                                param.text = text.getRawText()
                                param.cursorPosition = text.cursorPosition
                                param.onTextLen = text.getSelectionByteLength()
                                param.cloudGeneralSearchType = 3
                                WxEngineMgr.requestCloudGeneralSearch(param)
                            }
                            // If no new session has arrived after 5 seconds, showCorrect(null)
                            // replaces the loading state with the matching empty state. A session
                            // that does arrive is shown through bindView instead.
                            ViewScopes.appScope.launch {
                                delay(5000)
                                // Identity comparison: only a session object that was replaced by
                                // the time of the check counts as a new arrival.
                                if (currentCorrect == null || currentCorrect === correct) {
                                    showCorrect(null)
                                }
                            }
                        }
                    }

                    else -> {
                        updateLoadingState(isLoading = true, correct = null)
                        val text = getImeAroundText(2000)
                        if (text != null) {
                            val param = CloudGeneralSearchParam()
                            param.text = text.getRawText()
                            param.cursorPosition = text.cursorPosition
                            param.onTextLen = text.getSelectionByteLength()
                            param.cloudGeneralSearchType = 3
                            WxEngineMgr.requestCloudGeneralSearch(param)
                        }
                        // Same timeout as the auto-apply branch: after 5 seconds, a null or
                        // unchanged session is shown as empty through showCorrect(null).
                        ViewScopes.appScope.launch {
                            delay(5000)
                            if (currentCorrect == null || currentCorrect === correct) {
                                showCorrect(null)
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("ResourceType")
    private fun showCorrect(correct: CorrectSession?) {
        updateLoadingState(false, correct)
    }

    @Suppress("DEPRECATION")
    private fun renderCorrectDetail(detailView: TextView, correct: CorrectSession) {
        // While an item is selected its animation is still running. Rebuilding would replace the
        // drawable held in detail.extra, so the existing text is kept.
        if (correct.hasSelected()) {
            return
        }
        val originText = correct.originText
        val modifiedText = SpannableString(originText)

        for (detail in correct.items) {
            var isError: Boolean
            val diffWords = detail.textDiff
            var isOrigin = diffWords.startsChanged
            var index = 0
            val unChangedColor = WxImeUIUtil.getColor(context, AttrIds.ime_color_06)
            val normalUnderlineColor = WxImeUIUtil.getColor(context, AttrIds.ime_color_00)
            val errorUnderlineColor = WxImeUIUtil.getColor(context, AttrIds.ime_color_14)

            // Items with a nonzero detailType or more than two split points are drawn as one block
            // covering the item's whole original range, using the item's full diff.
            if (detail.detailType != 0 || diffWords.splitIndexes.size > 2) {
                val originText = detail.originText
                val correctText = detail.correctText
                // 设置矫正动画
                val correctTextAnimDrawable = CorrectTextAnimDrawable(
                    context,
                    binding.correctionDetailTv.paint,
                    originText,
                    correctText,
                    unChangedColor,
                    normalUnderlineColor,
                    errorUnderlineColor,
                    detail.textDiff,
                    detail.state == CorrectStatus.Corrected
                )
                correctTextAnimDrawable.setBackgroundColor(
                    WxImeUIUtil.getColor(context, AttrIds.ime_color_16)
                    )
                correctTextAnimDrawable.setCornerRadius(
                    KeyboardLayoutHelper.getDimenPx(DimenRes.keyboard_correct_detail_item_bg_radius)
                        .toFloat()
                )
                val correctHPadding =
                    KeyboardLayoutHelper.getDimenPx(DimenRes.keyboard_correct_detail_item_padding_horizontal)
                val correctVPadding =
                    KeyboardLayoutHelper.getDimenPx(DimenRes.keyboard_correct_detail_item_padding_vertical)
                correctTextAnimDrawable.setPadding(
                    correctHPadding,
                    correctVPadding,
                    correctHPadding,
                    correctVPadding
                )
                correctTextAnimDrawable.setBounds(
                    0,
                    0,
                    correctTextAnimDrawable.intrinsicWidth,
                    correctTextAnimDrawable.intrinsicHeight
                )
                correctTextAnimDrawable.callback = drawableCallback
                // Stored on the item so that onCorrect can start this drawable's animation when
                // the span is tapped.
                detail.extra = correctTextAnimDrawable

                val marginSide =
                    KeyboardLayoutHelper.getDimenPx(DimenRes.keyboard_correct_detail_item_margin_horizontal)
                val strokeSpanDrawable: StrokeSpanDrawable =
                    StrokeSpanDrawable(correctTextAnimDrawable, -100, marginSide, marginSide)
                // The span covers the original characters: charIndex 5 with originText "abc" spans
                // 5 until 8, end exclusive.
                val start = detail.charIndex
                val end = detail.charIndex + detail.originText.length
                modifiedText.setSpan(
                    strokeSpanDrawable,
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                modifiedText.setSpan(
                    CorrectClickableSpan(correct, detail, this),
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                continue
            }

            // Walks the split points, alternating unchanged and changed segments and starting from
            // startsChanged. With at most two split points here, at most one segment is changed,
            // so detail.extra ends up holding a single drawable. For example, splitIndexes [2, 4]
            // with startsChanged false skips segment 0 to 2, then draws segment 2 to 4.
            for (i in diffWords.splitIndexes) {
                isError = isOrigin
                if (isError) {
                    val originText =
                        StringUtils.substring(detail.originText, index, i)
                    val correctText =
                        StringUtils.substring(detail.correctText, index, i)

                    // 设置矫正动画
                    val correctTextAnimDrawable = CorrectTextAnimDrawable(
                        context,
                        binding.correctionDetailTv.paint,
                        originText,
                        correctText,
                        unChangedColor,
                        normalUnderlineColor,
                        errorUnderlineColor,
                        TextDiffParts(arrayOf(correctText.length), true),
                        detail.state == CorrectStatus.Corrected
                    )
                    correctTextAnimDrawable.setBackgroundColor(
                        WxImeUIUtil.getColor(context, AttrIds.ime_color_16)
                        )
                    correctTextAnimDrawable.setCornerRadius(
                        KeyboardLayoutHelper.getDimenPx(DimenRes.keyboard_correct_detail_item_bg_radius)
                            .toFloat()
                    )
                    val correctHPadding =
                        KeyboardLayoutHelper.getDimenPx(DimenRes.keyboard_correct_detail_item_padding_horizontal)
                    val correctVPadding =
                        KeyboardLayoutHelper.getDimenPx(DimenRes.keyboard_correct_detail_item_padding_vertical)
                    correctTextAnimDrawable.setPadding(
                        correctHPadding,
                        correctVPadding,
                        correctHPadding,
                        correctVPadding
                    )
                    correctTextAnimDrawable.setBounds(
                        0, 0,
                        correctTextAnimDrawable.intrinsicWidth,
                        correctTextAnimDrawable.intrinsicHeight
                    )
                    // 设置矫正动画回调
                    correctTextAnimDrawable.callback = drawableCallback
                    detail.extra = correctTextAnimDrawable

                    // 设置 span
                    val marginSide =
                        KeyboardLayoutHelper.getDimenPx(DimenRes.keyboard_correct_detail_item_margin_horizontal)
                    val lineSpanDrawable =
                        StrokeSpanDrawable(
                            correctTextAnimDrawable,
                            -100,
                            marginSide,
                            marginSide
                        )
                    // The span starts at the segment's offset in the full text, but its length
                    // follows the corrected segment. It is clamped to the text bounds: charIndex
                    // 10, index 2 and a three-character correction give 12 until 15, capped at the
                    // text length.
                    val start = (detail.charIndex + index).coerceAtLeast(0)
                    val end = (detail.charIndex + index + correctText.length)
                        .coerceAtMost(modifiedText.length)
                    modifiedText.setSpan(
                        lineSpanDrawable,
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    modifiedText.setSpan(
                        CorrectClickableSpan(correct, detail, this),
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                // Flips the changed flag for the next segment and moves the segment start to this
                // split point.
                isOrigin = !isError
                index = i
            }
        }
        detailView.text = modifiedText
        // A session that is no longer valid is still shown, but at half opacity.
        detailView.alpha = if (correct.valid) 1.0f else 0.5f
    }

    /**
     * May be called from any thread. On the main thread UNDISPATCHED runs the body at once in the
     * caller's frame; otherwise DEFAULT dispatches it to the main thread. It shows the manager's
     * current session but reports exposure for the session passed in.
     */
    override fun bindView(correct: CorrectSession) {
        val currentThread = Thread.currentThread()
        val mainLooperThread = Looper.getMainLooper().thread
        val coroutineStart = if (currentThread.id != mainLooperThread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        ViewScopes.appScope.launch(
            Dispatchers.Main.immediate,
            coroutineStart
        ) {
            WxElroDex.logDebug("WxIme.S20CorrectionKeyboard") { "loading finished ..." }
            showCorrect(ImeCloudCorrectMgr.currentCorrect)
            launchPanelExposure(correct)
        }
    }

    /**
     * Uses the same thread handling as bindView. Clearing with a null session shows the empty or
     * no-text state, and an exposure is reported without a session.
     */
    override fun unbindView() {
        val currentThread = Thread.currentThread()
        val mainLooperThread = Looper.getMainLooper().thread
        val coroutineStart = if (currentThread.id != mainLooperThread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        ViewScopes.appScope.launch(
            Dispatchers.Main.immediate,
            coroutineStart
        ) {
            updateLoadingState(false, null)
            launchPanelExposure(null)
        }
    }

    /**
     * Every numbered state hides the detail text view; only updateLoadingState switches back to
     * the text view.
     */
    private fun showState(state: Int) {
        WxImeUIUtil.hideView(binding.correctionDetailSv)
        WxImeUIUtil.showView(binding.correctStateView)


        binding.correctStateView.setState(state)
    }

    // 上报矫正面板曝光事件
    private fun launchPanelExposure(correct: CorrectSession?) {
        val targetItem = correct
            ?.let { session -> session.items.getOrNull(session.showIndex) }

        ViewScopes.appScope.launch(Dispatchers.Default) {
            val abTestParam = ImeLogReportMgr.getAbTestParam()
            ImeLogReporter.reportCorrectionAction(
                CorrectionAction.wt_correction_panel_exposure,
                correct?.postText,
                correct,
                targetItem,
                binding.correctStateView.currentState
            )
            ImeLogReporter.reportCorrectionExtra(
                CorrectionAction.wt_correction_panel_exposure,
                correct,
                targetItem,
                binding.correctStateView.currentState,
                abTestParam = abTestParam
            )
        }
    }

    /**
     * Called when the keyboard hides: clears the spans and leaves the state view on the same state
     * value updateLoadingState uses while loading.
     */
    private fun resetCorrectView() {
        binding.correctionDetailTv.text = ""
        binding.correctionDetailSv.visibility = GONE
        binding.correctStateView.visibility = VISIBLE
        binding.correctStateView.setState(5)
    }

    /**
     * Checks run in a fixed order. Missing or empty surrounding text shows state 2. A disabled
     * feature shows state 0. Loading shows state 5. A valid session with pending items is
     * rendered. Anything else shows state 1, so a valid session with no pending items is shown as
     * state 1, not rendered.
     */
    private fun updateLoadingState(isLoading: Boolean, correct: CorrectSession?) {
        // This reads the surrounding text through the service callback proxy, a different source
        // from the CorrectLogUtils text used in onKeyboardOpened, so the two checks can disagree.
        val aroundText = WxHldService.callbackProxy?.getAroundTextAt(2000)
        if (aroundText == null || aroundText.isEmptyAround()) {
            showState(2)
        } else if (!WxElroDex.isFeatureEnabled()) {
            showState(0)
        } else {
            if (isLoading) {
                showState(5)
                WxElroDex.logDebug(TAG) { "updateLoadingState loading" }
                return
            }

            if (correct != null && correct.valid && correct.hasPendingItems()) {
                WxElroDex.logDebug(TAG) { "render loading" }
                binding.correctStateView.visibility = GONE
                binding.correctionDetailSv.visibility = VISIBLE
                renderCorrectDetail(binding.correctionDetailTv, correct)
            } else {
                showState(1)
            }
        }
    }
}
