/*
 * Shows one candidate entry in a self-drawn scrolling candidate bar and reports taps on it. `bind`
 * stores the candidate and its position, then fills in several parts: the text (shown at once,
 * then possibly replaced by an asynchronous result), the order number, a recommend icon, and one
 * source badge (a repeat-count text or an icon). The badge also changes the container's padding.
 * Touch events from the item view reach `onTouch`, which toggles the highlight and, on the final
 * lift, passes the stored candidate and position to the listener. `bind` must therefore run before
 * touches can dispatch anything; until then each touch only logs a fatal message.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.text.Spannable
import android.text.SpannableString
import android.util.TypedValue
import android.view.MotionEvent
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.candidate.selfdraw.scrollview.SelfDrawScrollView
import com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview.SelfApngView
import com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview.SelfDrawView
import com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview.SelfDrawGroupView
import com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview.SelfImageView
import com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview.SelfTextView
import com.tencent.wetype.plugin.keyboard.model.report.ReportHelper
import com.tencent.wetype.plugin.hld.smiley.EmojiResultCallback
import com.tencent.wetype.plugin.hld.utils.ApngCache
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.clickTimestamp
import com.tencent.wetype.plugin.hld.utils.getClickTimestampOrNull
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.debugLazyTag
import com.tencent.wetype.plugin.hld.utils.errorLazyTag
import com.tencent.wetype.plugin.hld.utils.fatalTag
import keyboard.layout.AppConfig
import app.log.AppBuildInfo
import app.log.Logger2

/**
 * A `viewType2` of 2 is the only mode that shows the order number and lets the item's highlight
 * force value-priority text.
 */
class CharClassifier(
    itemView: SelfDrawScrollView.ItemView,
    private val mListener: CandidateListener?,
    private val viewType2: Int
) :
    SelfDrawScrollView.ViewHolder(itemView),
    SelfDrawView.TouchListener {

    /**
     * Each child view is looked up once, on first access, and cast to its type; a missing id or a
     * different view type throws at that first access.
     */
    private val containerView: SelfDrawGroupView
        by lazy { itemView.findViewById(R.id.candidate_item_container_rl) as SelfDrawGroupView }
    private val orderView: SelfTextView
        by lazy { itemView.findViewById(R.id.candidate_item_order_iv) as SelfTextView }
    private val textView: SelfTextView
        by lazy { itemView.findViewById(R.id.candidate_item_text) as SelfTextView }
    private val sourceTypeTextView: SelfTextView
        by lazy { itemView.findViewById(R.id.candidate_item_source_type_tv) as SelfTextView }
    private val sourceTypeIconView: SelfImageView
        by lazy { itemView.findViewById(R.id.candidate_item_source_type_iv) as SelfImageView }
    private val recommendIconView: SelfApngView
        by lazy { itemView.findViewById(R.id.candidate_item_recommend_type_iv) as SelfApngView }

    init {
        // Registering here routes every touch on the whole item view to `onTouch`, for the
        // holder's lifetime.
        itemView.setTouchListener(this)
    }

    /**
     * `i` receives the position from `bind`. `scene` and `verId` receive the view's two click
     * timestamps, each defaulting to 0.
     */
    interface CandidateListener {
        fun onCandidateClick(candidate: CandidateWithExtra, i: Int, scene: Long, verId: Long)
    }

    /**
     * Stays -1 until the first `bind`, so log messages before binding show -1.
     */
    private var order: Int = -1

    private var imeCandidate: CandidateWithExtra? = null

    /**
     * Holds the id of the latest text request from `bind`; asynchronous results that carry any
     * other id are ignored.
     */
    private var currentRequestId: Long = 0L

    /**
     * Does nothing but log when no candidate is bound. When the listener is missing, it logs, but
     * the vibration below still runs.
     */
    private fun dispatchCandidateClick(view: SelfDrawView?) {
        imeCandidate?.let {
            mListener?.onCandidateClick(
                it,
                order,
                view?.getClickTimestampOrNull() ?: 0L,
                view?.clickTimestamp ?: 0L
            ) ?: fatalTag(TAG, "onHandle mListener is null!! order:$order")
            ImeSettingUtil.vibrate(view?.rootView)
        } ?: fatalTag(TAG, "onHandle imeCandidate is null!! order:$order")
    }

    /**
     * Always returns true, so every event is consumed, even when no candidate is bound yet.
     */
    override fun onTouch(view: SelfDrawView, event: MotionEvent): Boolean {
        imeCandidate?.let {
            event?.let {
                debugLazyTag(TAG) {
                    "onTouch action ${it.actionMasked}"
                }
                when (it.actionMasked) {
                    // Only the final lift dispatches a click. The highlight is
                    // cleared before the listener runs.
                    MotionEvent.ACTION_POINTER_UP -> { /* wait for the final lift */ }

                    MotionEvent.ACTION_UP -> {
                        containerView.setColorEnabled(false)
                        dispatchCandidateClick(view)
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        containerView.setColorEnabled(false)
                    }

                    // Any finger going down highlights the container and shows the press state on
                    // the root view; only ACTION_UP or ACTION_CANCEL clears it.
                    MotionEvent.ACTION_DOWN,
                    MotionEvent.ACTION_POINTER_DOWN-> {
                        containerView.setColorEnabled(true)
                        view.rootView?.let { DpUtil.showPressState(it) }
                    }

                    else -> { /* ignore unknown event actions */ }
                }
            } ?: fatalTag(TAG, "onTouch event is null!! order:$order")
        } ?: fatalTag(TAG, "onTouch imeCandidate is null!! order:$order")
        return true
    }

    /**
     * `p` is the zero-based position, kept for clicks and shown 1-based. The font sizes are in
     * pixels, because both are applied with COMPLEX_UNIT_PX. Repeated calls on a recycled holder
     * overwrite all state from the previous candidate.
     */
    fun bind(
        imeCandidate: CandidateWithExtra,
        p: Int,
        textSize: Float,
        orderTextSize: Float,
        apngDimensionPx: Int,
        contentMaxWidth: Float,
        showPinyin: Boolean,
        computeLetter: Boolean,
        showWavyUnderline: Boolean
    ) {
        this.imeCandidate = imeCandidate
        order = p
        // Example: with `showPinyin` false and the item currently highlighted, mode 2 gives true,
        // while any other `viewType2` gives false.
        val isCkb = viewType2 == 2
        val isValuePriority = if (isCkb) {
            showPinyin || itemView.isColorEnabled()
        } else {
            showPinyin
        }


        textView.apply {
            this.setVisible(true)
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

            // The start time is read only by the debug timing logs, for both the synchronous and
            // the asynchronous path.
            val startTime = System.currentTimeMillis()

            // 同步和异步出口共用的波浪线 Span 处理
            val buildColorfulSpannable = { isWavy: Boolean, text: CharSequence ->
                val wavyT = DpUtil.dpToPx(5) / 2f
                val wavyW = DpUtil.dpToPx(27) / 5f

                SpannableString(text).apply {
                    if (isWavy) {
                        setSpan(
                            WaveLineSpan(
                                color = DpUtil.getColorValue(textView.context3, R.color.ime_color_07),
                                strokeWidth = wavyT,
                                wavelength = wavyW / 2f
                            ),
                            0,
                            text.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
            }

            // The id is stored before the request starts, so a result that belongs to an earlier
            // bind of this recycled holder no longer matches and is dropped.
            val syncRequestId = System.nanoTime()
            currentRequestId = syncRequestId

            // 发起请求，挂载异步回调
            val syncDisplayText = imeCandidate.getFilledText(
                isValuePriority,
                contentMaxWidth.toInt(),
                textSize.toInt(),
                TruncatedShowTextData(imeCandidate.shouldShowTwoThirds(p)),
                viewType2,
                object : EmojiResultCallback(syncRequestId) {
                    override fun onResult(modifiedText: CharSequence) {

                        // The callback carries the id it was created with, and a result whose id
                        // differs from the holder's latest bind id is dropped rather than overwriting the text.
                        if (this.requestId != currentRequestId) {
                            Logger2.i(
                                ADAPTER_TAG,
                                "fillContent refresh cache $requestId $syncRequestId"
                            )
                            return
                        }
                        // If building the underlined text throws, the plain result is shown
                        // instead, without the wavy line.
                        runCatching {
                            textView.text = buildColorfulSpannable(showWavyUnderline, modifiedText)
                        }.onFailure { err ->
                            Logger2.e(ADAPTER_TAG, "wavyUnderLineFunction error ${err.message}")
                            textView.text = modifiedText // 崩溃时退化处理
                        }

                        if (AppBuildInfo.isDebug) {
                            Logger2.i(
                                ADAPTER_TAG, "fillContent order:$p, ${imeCandidate.text} " +
                                        "FillAsync time:${System.currentTimeMillis() - startTime}"
                            )
                        }
                    }
                }
            )

            // The synchronous text gets the same underline treatment as the asynchronous one, so
            // both paths look alike.
            val spannableDisplay = buildColorfulSpannable(showWavyUnderline, syncDisplayText)
            this.text = spannableDisplay

            if (AppBuildInfo.isDebug) {
                Logger2.i(
                    ADAPTER_TAG, "fillContent order:$order, ${imeCandidate.text} " +
                            "syncFill time:${System.currentTimeMillis() - startTime}"
                )
            }
        }

        // Example: `p` = 0 shows "1". In other modes the number is hidden but still laid out
        // through `setVisible(false)`.
        if (isCkb) {
            orderView.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, orderTextSize)
                setTextColorRes(if (isValuePriority) R.color.ime_color_12_light else R.color.ime_color_05)
                text = (p + 1).toString()
                setVisible(true)
            }
        } else {
            orderView.setVisible(false)
        }

        if (ImeConfig.isCanShowReportBorder()) {
            itemView.rootView?.let { DpUtil.showReportBorder(it) }
        }

        // In automated-test builds the view label comes from the first element of the show-text
        // pair. When that gives null or empty, the label falls back to the text just set.
        if (AppBuildInfo.IS_AUTO_TEST) {
            val data = imeCandidate.getShowTextPair()?.let {
                ReportHelper.fromTypeString(it.first).content
            }
            itemView.label = data
            if (itemView.label.isNullOrEmpty()) {
                itemView.label = textView.text
            }
        }
        // `apngDimensionPx` is used as the icon's padding, not as its size.
        updateRecommendIcon(
            imeCandidate.hasAnyDisplayType(), apngDimensionPx,
            imeCandidate.getShowTextPair(), true, imeCandidate.getAssetMode()
        )
        // Both badges are reset first so a recycled holder never keeps the previous candidate's
        // badge. At most one branch below then shows a badge.
        updateSourceTypeIcon(false, null, true, null)
        updateSourceTypeText(false, "")

        // Branch order sets priority: repeat count, then user dictionary, then user hot word, then
        // first syllable, then last syllable. Example: a count of 3 shows the text "x3".
        if (imeCandidate.hasMultipleRepeats()) {
            val text = "x${imeCandidate.countRepeatedInfo()}"
            updateSourceTypeText(true, text)
        } else if (imeCandidate.isFromUserDict()) {
            errorLazyTag(ADAPTER_TAG) {
                "show cloud candidate ${imeCandidate.getEmitText()}, showIconInCandidateView:${imeCandidate.isCloud()}"
            }
            // Only cloud entries from the user dictionary get an icon. Each icon has a dark-theme
            // variant and is drawn untinted.
            if (imeCandidate.isCloud()) {
                if (CandidateSettings.isDarkTheme()) {
                    updateSourceTypeIcon(true, R.drawable.ime_icon_plus_corner_dark, false)
                } else {
                    updateSourceTypeIcon(true, R.drawable.ime_icon_plus_corner, false)
                }
            } else {
                updateSourceTypeIcon(false, null)
            }
        } else if (imeCandidate.isUserHotWord()) {
            // Uses the default tint flag (true), so the given color is applied to the icon.
            updateSourceTypeIcon(true, R.drawable.icon_common_words_small, tint = R.color.ime_color_05)
        } else if (imeCandidate.isFirstSyllableSelected()) {
            if (CandidateSettings.isDarkTheme()) {
                updateSourceTypeIcon(true, R.drawable.ime_icon_full_width_corner_dark, false)
            } else {
                updateSourceTypeIcon(true, R.drawable.ime_icon_full_width_corner, false)
            }
        } else if (imeCandidate.isLastSyllableSelected()) {
            if (CandidateSettings.isDarkTheme()) {
                updateSourceTypeIcon(true, R.drawable.ime_icon_half_width_corner_dark, false)
            } else {
                updateSourceTypeIcon(true, R.drawable.ime_icon_half_width_corner, false)
            }
        } else {
            updateSourceTypeIcon(false, null)
            updateSourceTypeText(false, "")
        }
        // The container's pressed state is enabled only when pinyin is shown.
        containerView.setPressedEnabled(showPinyin)
    }

    /**
     * A null pair hides the view. A pair whose first element is null leaves the view as it was.
     */
    private fun updateRecommendIcon(
        isShow: Boolean,
        recommendIconPadding: Int,
        urlAndAppIdPair: Pair<String?, String?>?,
        useHostConfig: Boolean,
        pathType: ApngCache.PathType
    ) {
        if (isShow) {
            recommendIconView.setPadding(recommendIconPadding, recommendIconPadding)
            urlAndAppIdPair?.let { urlPair ->
                urlPair.first?.let { url ->
                    recommendIconView.setVisible(true)
                    recommendIconView.setTintColor(null)
                    try {
                        // When the second element exists, the icon is untinted, and in dark theme
                        // that element replaces the url as the cache key. Otherwise the url is
                        // loaded and tinted with `ime_color_01`.
                        urlPair.second?.let { appId ->
                            recommendIconView.setApplyTint(false)
                            recommendIconView.setApplyTint(false)
                            val d = ApngCache.getSelfViewDrawable(
                                if (CandidateSettings.isDarkTheme()) appId else url,
                                pathType
                            )
                            recommendIconView.setDrawable(d)
                        } ?: run {
                            recommendIconView.setApplyTint(true)
                            recommendIconView.setTintColor(R.color.ime_color_01)
                            recommendIconView.setDrawable(
                                ApngCache.getSelfViewDrawable(url, pathType)
                            )
                        }
                    } catch (e: Exception) {
                        // A failed load is only logged; the view stays visible with whatever
                        // drawable it already had.
                        Logger2.e(ADAPTER_TAG, "ImeCandidateView load apng failure ${e.message}")
                    }
                }
            } ?: recommendIconView.setVisible(false)
        } else if (recommendIconView.isVisible) {
            recommendIconView.setDrawable(null)
            recommendIconView.setVisible(false)
        }
    }

    /**
     * If `isShow` is true but `iconResId` is null, nothing changes. Showing the icon hides the
     * text badge. `tint` is applied only while tinting is enabled, and a null value is passed
     * through as is.
     */
    private fun updateSourceTypeIcon(
        isShow: Boolean,
        iconResId: Int? = null,
        tintEnabled: Boolean = true,
        tint: Int? = null
    ) {
        if (isShow) {
            iconResId?.let {
                // The container's end padding drops to 8dp only on the hidden-to-visible change,
                // leaving room for the icon.
                if (!sourceTypeIconView.isVisible) {
                    CandidateSettings.applyLayout(
                        containerView,
                        paddingStart = AppConfig.candidateGapStart(),
                        paddingEnd = 8,
                        inDp = true
                    )
                }
                CandidateSettings.applyLayout(
                    sourceTypeIconView,
                    paddingStart = 6,
                    marginStart = 6,
                    inDp = true
                )
                sourceTypeIconView.setVisible(true)
                sourceTypeIconView.setTintEnabled(tintEnabled)
                sourceTypeIconView.setImageResource(it)
                sourceTypeTextView.setVisible(false)
                if (tintEnabled) {
                    sourceTypeIconView.setTintColor(tint)
                }
            }
        } else if (sourceTypeIconView.isVisible) {
            // Hiding restores the container's configured gap padding. This happens only when the
            // icon was visible.
            CandidateSettings.applyLayout(
                containerView,
                paddingStart = AppConfig.candidateGapStart(),
                paddingEnd = AppConfig.candidateGapEnd(),
                inDp = true
            )
            sourceTypeIconView.setVisible(false)
        }
    }

    /**
     * Blank content counts as hide, which is how `bind` resets it with "". Showing the text hides
     * the icon.
     */
    private fun updateSourceTypeText(isShow: Boolean, content: CharSequence) {
        if (isShow && !content.isBlank()) {
            // This check uses `isGone` where the icon path uses `isVisible`, so the container
            // padding here depends on the text view's gone state.
            if (sourceTypeTextView.isGone) {
                CandidateSettings.applyLayout(
                    containerView,
                    paddingStart = AppConfig.candidateGapStart(),
                    paddingEnd = 8,
                    inDp = true
                )
            }
            CandidateSettings.applyLayout(
                sourceTypeTextView,
                paddingStart = 4,
                marginStart = 10,
                inDp = true
            )
            sourceTypeTextView.setVisible(true)
            sourceTypeTextView.text = content
            sourceTypeIconView.setVisible(false)
        } else {
            // This branch always reapplies the default container padding and hides the text, even
            // if it was already hidden.
            CandidateSettings.applyLayout(
                containerView,
                paddingStart = AppConfig.candidateGapStart(),
                paddingEnd = AppConfig.candidateGapEnd(),
                inDp = true
            )
            sourceTypeTextView.setVisible(false)
        }
    }

    companion object {
        /**
         * Touch and click logs use TAG, while text filling and badge logs use ADAPTER_TAG.
         */
        private const val TAG = "WxIme.NewImeCandidateViewHolder"
        private const val ADAPTER_TAG = "WxIme.ImeCandidateAdapter"
    }

}
