/*
 * Shows a streamed AI answer in a vertical panel: a text view, loading dots, a "from" label and an
 * anchor list, stacked in that order. Callbacks from StreamTextView toggle these children and
 * forward events to the ActionButton listener. onReset puts the panel back to loading, and
 * setContent then pushes text and anchors into it. When the stream completes and anchors are
 * present, the label and list fade in over 250 ms before onAnswerEnd(false) is reported; with no
 * anchors it is reported at once. The companion flags are mutable and shared by every instance.
 */
package com.tencent.wetype.plugin.hld.ai

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.isTrue
import app.beltalio.AiAction
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.inspiration.keyboard.ActionButton
import com.tencent.wetype.plugin.inspiration.keyboard.ContentFormat
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.ime.view.DotLoadingView
import com.tencent.wetype.skin.utils.applySkin

class RequestAiContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * isTextTypeAccepted is true when WEBVIEW_VALID is false or WEBVIEW_CREATE_FAIL is true;
         * for example, VALID true with FAIL false gives false, so isWebViewValid returns true.
         */
        var WEBVIEW_INIT = false
        var WEBVIEW_VALID = true
        var WEBVIEW_CREATE_FAIL = false

        /** Without a working web view the answers are asked for as plain text. */
        fun isTextTypeAccepted(): Boolean = !WEBVIEW_VALID || WEBVIEW_CREATE_FAIL

        /** A web view was made and works, so web content can be shown. */
        fun isWebViewValid(): Boolean = !isTextTypeAccepted()
    }

    /**
     * Every call to this listener uses ?., so while it is null no events leave the panel and
     * canFit treats the visible height as 0.
     */
    var listener: ActionButton? = null
    /**
     * Written by setContent and cleared by onReset; onComplete reads it to choose between the
     * fade-in and an immediate answer end.
     */
    var anchorDataList: List<AnchorData>? = null

    private val TAG = "RequestAiContentView"

    // 1、内容文本
    val contentTv: StreamTextView = StreamTextView(context).apply {
        id = View.generateViewId()
        setTextIsSelectable(true)
        setIncludeFontPadding(false)
        // This is set after setTextIsSelectable, which installs its own movement method, so link
        // spans still get their clicks.
        movementMethod = android.text.method.LinkMovementMethod.getInstance()
        // The text starts hidden and is shown by onEmpty, which also hides the loading dots.
        DpUtil.gone(this)
        applySkin { textColor(AttrIds.ime_color_02) }
    }

    // 2、From
    val fromTv: AppCompatTextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        setIncludeFontPadding(false)
        DpUtil.gone(this)
        applySkin { textColor(AttrIds.ime_color_07) }
        text = context.getString(StringIds.ime_request_ai_content_from)
    }

    val anchorContentView: RecyclerView = RecyclerView(context).apply {
        this.overScrollMode = View.OVER_SCROLL_NEVER
        this.isNestedScrollingEnabled = false
        this.id = View.generateViewId()
        // Hidden until FadeAnimatorListener shows it at the start of the fade.
        DpUtil.gone(this)
    }
    /**
     * Anchor clicks go through ActionListener to listener.onAiAction.
     */
    val anchorContentAdapter: AnchorAdapter =
        AnchorAdapter(ActionListener(this))

    /**
     * The dots are not hidden here, so a new panel shows loading until the text callbacks hide
     * them.
     */
    val loadingView = DotLoadingView(context).apply {
        this.id = View.generateViewId()
    }

    init {
        orientation = VERTICAL
        initView()
        adjustViewSize()
    }

    private fun initView() {
        contentTv.setListener(object : StreamTextView.StreamListener {
            override fun onEmpty() {
                listener?.onAnswerStart()
                DpUtil.gone(loadingView)
                DpUtil.visible(contentTv)
                listener?.onFormatChanged(ContentFormat.MARKDOWN)
            }

            override fun onComplete() {
                DpUtil.gone(loadingView)
                // ready is true only for a non-null, non-empty list; null or an empty list ends
                // the answer at once, and otherwise FadeAnimatorListener reports the end after the
                // animation.
                val ready = anchorDataList.isNullOrEmpty().not()
                if (ready) {
                    val fadeInSet = android.animation.AnimatorSet()
                    val fromAnim = android.animation.ObjectAnimator.ofFloat(fromTv, "alpha", 0f, 1f)
                    val anchorAnim =
                        android.animation.ObjectAnimator.ofFloat(anchorContentView, "alpha", 0f, 1f)
                    fromAnim.duration = 250
                    anchorAnim.duration = 250
                    fadeInSet.playTogether(fromAnim, anchorAnim)
                    fadeInSet.addListener(FadeAnimatorListener(this@RequestAiContentView))
                    fadeInSet.start()
                } else {
                    listener?.onAnswerEnd(false)
                }
            }

            override fun onNeedScroll() {
                listener?.onContentRequest(null, false)
            }

            override fun canFit(heightDiff: Int): Boolean {
                val visibleHeight = listener?.containerVisibleHeight ?: 0
                // True only when the container height is positive and below heightDiff; for
                // example, height 300 with diff 500 gives true, while height 0 (no listener) or
                // 600 gives false.
                return visibleHeight in 1 until heightDiff
            }

            override fun isBusy(): Boolean {
                return listener?.isLoading().isTrue()
            }

            override fun setBusy(busy: Boolean) {
                listener?.setLoading(busy)
            }

            override fun isReady(): Boolean {
                return listener?.isReady() ?: false
            }

            override fun onFinished() {
                DpUtil.gone(loadingView)
            }

            override fun onPause() {
                listener?.onPause()
                (loadingView.layoutParams as? LayoutParams)?.apply {
                    topMargin = DpUtil.dp2px(48)
                    bottomMargin = DpUtil.dp2px(48)
                }
                DpUtil.visible(loadingView)
            }

            override fun onPartChanged(index: Int) {
                listener?.onPartChanged(index)
            }

            override fun onPartDone() {
                listener?.onPartDone()
            }
        })

        // The order of addView sets the vertical order, so the loading dots sit under the text and
        // above the label and anchors.
        addView(contentTv, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        anchorContentView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        anchorContentView.adapter = anchorContentAdapter
        addView(fromTv, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(anchorContentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Runs from init after initView, so each child already holds the LayoutParams given to
     * addView.
     */
    fun adjustViewSize() {
        CandidateSettings.adjustMarginsLP(loadingView, 52, 52)
        CandidateSettings.adjustPadding(contentTv, left = 52, right = 52, top = 44, bottom = 48)
        CandidateSettings.adjustPadding(fromTv, left = 40, right = 40)

        CandidateSettings.adjustHeightLP(contentTv, 48)
        CandidateSettings.adjustHeightLP(fromTv, 39)
        CandidateSettings.adjustMarginsLP(anchorContentView, top = 36)
        CandidateSettings.adjustMarginsLP(fromTv, top = 80, bottom = 8)

        // Line heights are in pixels, converted from dp by DpUtil.dp2px.
        TextViewCompat.setLineHeight(contentTv, DpUtil.dp2px(80))
        TextViewCompat.setLineHeight(fromTv, DpUtil.dp2px(55))
        fromTv.minHeight = DpUtil.dp2px(55)
    }

    /**
     * Clears the text and the anchors in both the adapter and the field, so a later onComplete
     * cannot fade in anchors left from an earlier answer.
     */
    fun onReset() {
        contentTv.reset()
        DpUtil.gone(contentTv)
        DpUtil.gone(fromTv)
        DpUtil.gone(anchorContentView)
        anchorContentAdapter.updateAnchors(emptyList())
        (loadingView.layoutParams as? LayoutParams)?.apply {
            topMargin = DpUtil.dp2px(52)
            bottomMargin = 0
        }
        DpUtil.visible(loadingView)
        anchorDataList = null
    }

    fun setContent(
        content: String,
        type: StreamTextView.ContentType = StreamTextView.ContentType.Normal,
        scrollBottom: Boolean,
        emitEvent: Boolean,
        anchorDataList: List<AnchorData>?,
        markdown: Boolean = false,
        listener: Boolean = false,
        vsView: Boolean = false,
    ) {
        // Evaluated as (content non-empty and different from originContent) or (isEnd differs from
        // emitEvent), so a change in end state alone still passes through, even with empty
        // content.
        if (content.isNotEmpty() && contentTv.originContent != content || contentTv.isEnd() != emitEvent) {
            contentTv.setContent(
                content, type, scrollBottom, emitEvent, markdown, listener, vsView
            )
            // Anchors update only when content is pushed, so the adapter and the stored list stay
            // in step.
            this.anchorDataList = anchorDataList
            anchorContentAdapter.updateAnchors(anchorDataList)
        }
    }

    fun setContentMinHeight(height: Int) {
        minimumHeight = height
        invalidate()
    }

    class ActionListener(
        private val view: RequestAiContentView
    ) : AnchorAdapter.AnchorClickListener {
        /**
         * Forwards each anchor click, with its action and text, to the panel's current listener.
         */
        override fun onAnchorClick(action: AiAction, content: String) {
            view.listener?.onAiAction(
                action = action,
                content = content
            )
        }
    }

    /**
     * The end and the cancel callbacks both restore full alpha and report onAnswerEnd(false), so
     * the answer end is signalled however the fade stops.
     */
    class FadeAnimatorListener(private val view: RequestAiContentView) : android.animation.Animator.AnimatorListener {
        override fun onAnimationStart(animation: android.animation.Animator) {
            DpUtil.visible(view.fromTv)
            DpUtil.visible(view.anchorContentView)
            // Alpha goes to 0 as the views become visible, so they do not show at full opacity
            // before the first animated frame.
            view.fromTv.setAlpha(0f)
            view.anchorContentView.setAlpha(0f)
        }
        override fun onAnimationEnd(animation: android.animation.Animator) {
            view.fromTv.setAlpha(1f)
            view.anchorContentView.setAlpha(1f)
            view.listener?.onAnswerEnd(false)
        }
        override fun onAnimationCancel(animation: android.animation.Animator) {
            view.fromTv.setAlpha(1f)
            view.anchorContentView.setAlpha(1f)
            view.listener?.onAnswerEnd(false)
        }
        override fun onAnimationRepeat(animation: android.animation.Animator) {}
    }

}
