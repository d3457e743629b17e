/*
 * Shows a streamed answer by revealing a target text step by step and reporting progress to a
 * StreamListener. setContent parses Markdown on Dispatchers.IO into a styled
 * SpannableStringBuilder, decides whether the text already shown can be kept, stores the result in
 * fullText and schedules typeRunnable on a main-looper Handler. On each tick typeRunnable compares
 * visibleLength with fullText and does one of four things: adds one character, fades a whole new
 * part in with a ValueAnimator, trims or fades out text no longer in the target, or, once caught
 * up, calls onFinished, onComplete or onPause and stops rescheduling itself. The runnable and the
 * animator callbacks share the animating flag, visibleLength and partIndex, and reset clears all
 * of them.
 */
package com.tencent.wetype.plugin.hld.ai

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils

import app.ext.isFalse
import app.ext.isTrue

import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.WxElroDex

import io.noties.markwon.Markwon

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StreamTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Bound to the main looper, so typeRunnable and its delayed reposts run on the UI thread
     * whatever context the setContent coroutine uses.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Target the runnable moves towards: a String for non-Markdown content, otherwise a
     * SpannableStringBuilder. setContent replaces it on each call and reset sets it to empty.
     */
    private var fullText: CharSequence? = null
    /**
     * Number of target characters committed to the display. During a part animation it still holds
     * the start of the part, and it moves to the part's end only in the end or cancel callback.
     */
    private var visibleLength = 0

    /**
     * Raw content of the latest setContent call, before Markdown parsing.
     */
    var originContent: String? = null
    var type: ContentType = ContentType.Normal
    /**
     * The runnable reads this on every tick, so a change switches mode at the next tick.
     */
    var streamType: StreamType = StreamType.ByPart

    /**
     * end and answerEnd come from isEnd and isAnswerEnd of the latest setContent. When noAnswer
     * and end are both set, the caught-up runnable calls onFinished instead of onComplete.
     */
    private var end: Boolean = false
    private var answerEnd = false
    private var noAnswer = false

    /**
     * Tick in milliseconds while revealing. The wait during an animation uses twice this, 20 ms.
     */
    private val charDelay = 10L
    /**
     * True from the start of a part animation until its end or cancel callback. While it is set,
     * the runnable only reschedules itself.
     */
    private var animating = false
    /**
     * Shorter retry delay, used when a part is not ready yet and between backward steps.
     */
    private val partDelay = 5L
    /**
     * Count of forward parts minus backward parts. It selects the fade duration from
     * partDurations.
     */
    private var partIndex = 0

    /**
     * Set by the first non-empty setText after reset, so onEmpty and the scroll check in setText
     * happen once per stream.
     */
    private var textCleared = false
    /**
     * May be null. The circled-number TypefaceSpan is applied only when this loaded.
     */
    private val typeface = WxElroDex.loadTypeface("WeReadRN-Regular.ttf")

    private var listener: StreamListener? = null

    /**
     * Job of the latest setContent. The next call cancels it, so an older, slower parse cannot
     * overwrite newer content.
     */
    private var contentJob: Job? = null

    /**
     * LinkMovementMethod routes taps on clickable spans in the text to those spans.
     */
    init {
        includeFontPadding = false
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Fade duration per forward part, indexed by partIndex.
     */
    private val partDurations = listOf(500L, 400L, 350L, 300L, 250L)

    fun setListener(listener: StreamListener) {
        this.listener = listener
    }

    /**
     * getOrNull returns null for an out-of-range index, so partIndex 7 or -1 both give 250 ms,
     * while partIndex 2 gives 350 ms.
     */
    private fun getCurrentPartAnimateDuration(): Long {
        return partDurations.getOrNull(partIndex) ?: 250L
    }

    /**
     * Lays the text out in a StaticLayout with the view's paint, line spacing and font padding at
     * the width inside horizontal padding, then adds vertical padding. Every caller checks width >
     * 0 first, since availableWidth could otherwise be negative.
     */
    private fun measureHeight(text: CharSequence): Int {
        val availableWidth = width - paddingLeft - paddingRight
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, availableWidth)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()
        return layout.height + paddingTop + paddingBottom
    }

    /**
     * Every setText passes through here, including those from the runnable and the frame
     * callbacks. Only the first non-empty one after reset does extra work.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        if (text != null && text.isNotEmpty() && !textCleared) {
            textCleared = true
            listener?.onEmpty()
            // Posted to run later on the main thread, outside this setText call. It measures
            // fullText, the whole target, not just the part shown.
            post {
                if (listener?.isReady().isFalse() && visibility == VISIBLE && width > 0) {
                    val parsedText = fullText
                    // For streamed Markdown, the check waits until the parsed text holds a
                    // TrimmedLineHeightSpan or the answer or stream has ended. Every other
                    // combination checks at once.
                    val shouldCheck = when {
                        this.type == ContentType.Markdown && streamType == StreamType.ByPart && parsedText != null -> {
                            (parsedText as? android.text.SpannableStringBuilder)?.getSpans(
                                0, parsedText.length, TrimmedLineHeightSpan::class.java
                            )?.isNotEmpty() == true || answerEnd || end
                        }

                        else -> true
                    }
                    // canFit receives the height of the full target, and when it returns true the
                    // listener is asked to scroll.
                    if (parsedText != null && shouldCheck && listener?.canFit(measureHeight(parsedText)).isTrue()) {
                        listener?.onNeedScroll()
                    }
                }
            }
        }
    }

    /**
     * Replaces the target text. content is parsed only for Markdown. needCheckExpand runs the same
     * fit check as setText. directly shows the whole result at once and reports onComplete instead
     * of animating.
     */
    fun setContent(
        content: String,
        type: ContentType,
        isAnswerEnd: Boolean,
        isEnd: Boolean,
        noAnswer: Boolean,
        needCheckExpand: Boolean,
        directly: Boolean
    ) {
        contentJob?.cancel()
        // Parsing runs on Dispatchers.IO; the rest of the block continues in appScope's own
        // context after withContext returns.
        contentJob = ViewScopes.appScope.launch {
            originContent = content
            val current = fullText
            val parsedText = withContext(Dispatchers.IO) {
                if (type == ContentType.Markdown) {
                    // A new Markwon instance is built on each call, and AiListPlugin receives the
                    // measured width of a fixed sample string in this view's paint.
                    val builder = Markwon.builder(context)
                        .usePlugin(
                            AiListPlugin(
                                context,
                                paint.measureText("\u4e001.\u00a0").toInt(),
                                true,
                            )
                        )
                        .build()

                    // Inserts a space before a single asterisk that directly precedes U+300A. The
                    // lookbehind leaves a double asterisk alone, so "a*" followed by U+300A
                    // becomes "a *" followed by it, while "**" followed by it is unchanged.
                    val fixContent = content.replace("(?<!\\*)\\*\u300a".toRegex(), " *\u300a")
                    val parsed = builder.toMarkdown(fixContent)
                    val themeSpans = parsed.getSpans(0, parsed.length, ThemeTextSpan::class.java)
                    val span = SpannableStringBuilder(parsed)
                    val m = CandidateSettings.isDarkTheme()
                    val bgColor = HighlightSpan.resolveColor(context, m)
                    // Each ThemeTextSpan range gets one HighlightSpan per character, so a range
                    // 4..7 yields spans 4..5, 5..6 and 6..7. The runnable picks highlight spans by
                    // their end offset, so each character's highlight is picked up with the part
                    // that contains it.
                    themeSpans.forEach {
                        var index = parsed.getSpanStart(it)
                        val endIndex = parsed.getSpanEnd(it)
                        while (index < endIndex) {
                            val span1 = HighlightSpan(context, bgColor)
                            // ++index inside the call sets the span on index..index+1 and advances
                            // the loop in the same step.
                            span.setSpan(span1, index, ++index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    val spans = parsed.getSpans(0, parsed.length, RequestAiLinkSpan::class.java)
                    // Link text is read from parsed and this snapshot, which span.replace never
                    // changes. Positions come from span, which tracks earlier replacements.
                    val snapshot = parsed.toString()
                    spans.forEach { aiLinkSpan ->
                        val start = span.getSpanStart(aiLinkSpan)
                        val end = span.getSpanEnd(aiLinkSpan)
                        val flags = parsed.getSpanFlags(aiLinkSpan)
                        val subString = snapshot.substring(parsed.getSpanStart(aiLinkSpan), parsed.getSpanEnd(aiLinkSpan))
                        // A circled-number link gets CiteCardView's text, the link span is
                        // re-attached over the new length with its old flags, and on API 28+ the
                        // loaded typeface is added, since the TypefaceSpan(Typeface) constructor
                        // needs that level.
                        if (CiteCardView.isCircledNumber(subString)) {
                            val text = CiteCardView.toCircledNumberText(subString)
                            span.replace(start, end, text)
                            span.setSpan(aiLinkSpan, start, start + text.length, flags)
                            if (typeface != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                span.setSpan(
                                    TypefaceSpan(typeface), start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                        // A click on the link reports its index to the listener through
                        // onPartChanged.
                        aiLinkSpan.setIndexClickListener(object : RequestAiLinkSpan.IndexClickListener {
                            override fun onIndexClick(index: Int) {
                                listener?.onPartChanged(index)
                            }
                        })
                        // The index is the original link text as an integer, or null when that
                        // text is not a plain number.
                        aiLinkSpan.setLinkIndex(subString.toIntOrNull())
                    }
                    span
                } else content
            }
            // Same fit check as in setText, but it runs on every call that asks for it. It
            // measures the newly parsed text and uses the new isAnswerEnd and isEnd before they
            // are stored.
            if (needCheckExpand && visibility == VISIBLE && width > 0) {
                val shouldCheck = when {
                    type == ContentType.Markdown && streamType == StreamType.ByPart -> {
                        (parsedText as? android.text.SpannableStringBuilder)?.getSpans(
                            0, parsedText.length, TrimmedLineHeightSpan::class.java
                        )?.isNotEmpty() == true || isAnswerEnd || isEnd
                    }

                    else -> true
                }
                if (shouldCheck && listener?.canFit(measureHeight(parsedText)).isTrue()) {
                    listener?.onNeedScroll()
                }
            }
            // With directly set, visibleLength is cleared and everything is shown at once. With no
            // previous target, the view is cleared. Otherwise the shown text is kept unless
            // neither target is a prefix of the other and their first characters differ, in which
            // case the view restarts from empty.
            if (directly) {
                visibleLength = 0
                setText(parsedText)
            } else if (current.isNullOrEmpty()) {
                visibleLength = 0
                setText("")
            } else if (!(parsedText.startsWith(current) || current.startsWith(parsedText)) && commonPrefixLengthOf(
                    current, parsedText
                ) < 0
            ) {
                visibleLength = 0
                setText("")
            }
            // Removing before reposting keeps a single pending typeRunnable, even when setContent
            // is called repeatedly.
            handler.removeCallbacks(typeRunnable)
            fullText = parsedText
            this@StreamTextView.type = type
            setEnd(isEnd)
            this@StreamTextView.answerEnd = isAnswerEnd
            this@StreamTextView.noAnswer = noAnswer
            // In direct mode the runnable is not scheduled, so no onPause, onPartDone or animation
            // follows.
            if (!directly) {
                handler.postDelayed(typeRunnable, charDelay)
            } else {
                post {
                    listener?.onComplete()
                }
            }
        }
    }

    /**
     * Binary search for the longest common prefix; it works because if two prefixes of length k
     * match, every shorter pair matches too. It returns the prefix length minus one, or -1 when
     * the first characters differ or either input is empty. For "abcd" and "abxy": lo 0, hi 3; mid
     * 1 matches "ab", so lo becomes 2; mid 2 compares "abc" with "abx", so hi becomes 1; the loop
     * stops and returns 1.
     */
    private fun commonPrefixLengthOf(a: CharSequence, b: CharSequence): Int {
        var lo = 0
        var hi = minOf(a.length, b.length) - 1
        var mid: Int
        while (lo <= hi) {
            mid = (lo + hi) / 2
            if (a.subSequence(0, mid + 1).toString() == b.subSequence(0, mid + 1)
                    .toString()
            ) lo = mid + 1
            else hi = mid - 1
        }
        return hi
    }

    /**
     * Never started. The runnable replaces it for each part, and reset only cancels it.
     */
    private var animator: ValueAnimator = ValueAnimator.ofArgb(0, Color.BLACK)

    /**
     * One tick of the stream. In order, it waits while a part animates, moves forward while the
     * target is longer than what is shown, moves back while it is shorter, and otherwise reports
     * the caught-up state without rescheduling. The early returns in the forward and backward
     * waits skip the listener code at the bottom.
     */
    private val typeRunnable = object : Runnable {
        override fun run() {
            // Before any setContent there is no target, and the runnable stops without
            // rescheduling.
            val target = fullText ?: return
            when {
                animating -> {
                    // Polls until the animator callbacks clear animating.
                    handler.postDelayed(this, charDelay * 2)
                }
                visibleLength < target.length -> {
                    // 当前可见更短，追前（逐字Runnable / 动画 超出边界兜底用Runnable）
                    if (streamType == StreamType.ByPart) {
                        // In part mode the whole remaining target fades in at once, instead of one
                        // character per tick.
                        val startLength = visibleLength
                        val finalColor = Color.TRANSPARENT
                        val endLength = target.length
                        // While the stream has not ended, a target shorter than 10 characters is
                        // not shown yet, and the runnable retries every 5 ms.
                        if (endLength > target.length || endLength <= startLength
                            || (!isEnd() && endLength < 10) || (!isEnd() && startLength == 0 && endLength == 0)
                        ) {
                            // 超界或不足
                            handler.postDelayed(this, partDelay)
                            return
                        } else {
                            val s = SpannableString(target.subSequence(0, endLength))
                            s.setSpan(ForegroundColorSpan(finalColor), startLength, endLength, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                            animator.cancel()
                            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                                duration = getCurrentPartAnimateDuration()
                            }
                            animating = true
                            // partIndex grows with each forward part, so each following part fades
                            // faster until the duration reaches 250 ms.
                            partIndex++
                            val fullBulletSpans = s.getSpans(0, s.length, NumberedLeadingMarginSpan::class.java)
                            // Only spans ending inside the new part are recoloured during the
                            // fade. With startLength 20 and endLength 35, spans ending at 21
                            // through 34 are selected.
                            val currentBulletSpans = fullBulletSpans.filter {
                                val spanEnd = s.getSpanEnd(it)
                                spanEnd in (startLength + 1)..<endLength
                            }
                            val fullBgSpans = s.getSpans(0, s.length, HighlightSpan::class.java)
                            val currentBgSpans = fullBgSpans.filter {
                                val spanEnd = s.getSpanEnd(it)
                                spanEnd in (startLength + 1)..<endLength
                            }
                            val fullTextSpans = s.getSpans(0, s.length, ThemeTextSpan::class.java)
                            val currentTextSpans = fullTextSpans.filter {
                                val spanEnd = s.getSpanEnd(it)
                                spanEnd in (startLength + 1)..<endLength
                            }
                            // Theme colours are resolved once per part and serve as the final
                            // colours of the highlight and theme-text spans.
                            val m = CandidateSettings.isDarkTheme()
                            val bgColor = HighlightSpan.resolveColor(context, m)
                            val textColor = ThemeTextSpan.colorForTheme(context, m)
                            // Each frame moves the new range and the selected spans from
                            // transparent towards their final colours.
                            animator.addUpdateListener(ForwardSpanUpdateListener(this@StreamTextView, bgColor, textColor, s, endLength, currentBulletSpans, currentBgSpans, currentTextSpans))
                            animator.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {}
                                // Commits the part: the range from the old visibleLength to
                                // endLength gets the paint colour and the selected spans their
                                // final colours. visibleLength then moves to endLength, so the
                                // next tick starts after this part.
                                override fun onAnimationEnd(animation: Animator) {
                                    s.setSpan(ForegroundColorSpan(paint.color), visibleLength, endLength, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    currentBulletSpans.forEach {
                                        it.setColor(paint.color)
                                    }
                                    currentBgSpans.forEach {
                                        it.setColor(bgColor)
                                    }
                                    currentTextSpans.forEach {
                                        it.setColor(textColor)
                                    }
                                    setText(s)
                                    visibleLength = endLength
                                    animating = false
                                }

                                // Cancel commits the part the same way, so a cancelled part still
                                // clears animating and advances visibleLength.
                                override fun onAnimationCancel(animation: Animator) {
                                    s.setSpan(ForegroundColorSpan(paint.color), visibleLength, endLength, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    currentBulletSpans.forEach {
                                        it.setColor(paint.color)
                                    }
                                    currentBgSpans.forEach {
                                        it.setColor(bgColor)
                                    }
                                    currentTextSpans.forEach {
                                        it.setColor(textColor)
                                    }
                                    setText(s)
                                    visibleLength = endLength
                                    animating = false
                                }

                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                            animator.start()
                        }
                    } else {
                        // Character mode shows one more character each tick.
                        setText(target.subSequence(0, ++visibleLength))
                    }
                    // Reposted even after an animation starts; the next tick then falls into the
                    // animating wait.
                    handler.postDelayed(this, charDelay)
                }
                // 当前更长，追后（仅回退用）
                visibleLength > 0 && visibleLength > target.length && text.length > 1 -> {
                    // In part mode the extra tail fades out over half the current part duration,
                    // and partIndex goes back by one.
                    if (streamType == StreamType.ByPart) {
                        val endLength = target.length
                        val startColor = Color.TRANSPARENT
                        // Waits while the shown text is shorter than visibleLength, since s is cut
                        // from the shown text.
                        if (endLength > target.length || visibleLength > text.length || visibleLength <= endLength) {
                            handler.postDelayed(this, partDelay)
                            return
                        } else {
                            // s is cut from what is shown, not from the target, so the removed
                            // tail is still there to fade out.
                            val s = SpannableString(text.subSequence(0, visibleLength))
                            s.setSpan(
                                ForegroundColorSpan(startColor),
                                endLength,
                                visibleLength,
                                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            animator.cancel()
                            // Runs from 1 to 0, so the frame colours go from full to transparent.
                            // With partIndex 1 the fade takes 400 / 2 = 200 ms.
                            animator = ValueAnimator.ofFloat(1f, 0f).apply {
                                duration = getCurrentPartAnimateDuration() / 2
                            }
                            animating = true
                            partIndex--
                            val fullBulletSpans = s.getSpans(0, s.length, NumberedLeadingMarginSpan::class.java)
                            // Any span ending after the new end belongs to the removed tail.
                            val currentBulletSpans = fullBulletSpans.filter {
                                val spanEnd = s.getSpanEnd(it)
                                spanEnd > endLength
                            }
                            val fullBgSpans = s.getSpans(0, s.length, HighlightSpan::class.java)
                            val currentBgSpans = fullBgSpans.filter {
                                val spanEnd = s.getSpanEnd(it)
                                spanEnd > endLength
                            }
                            val fullTextSpans = s.getSpans(0, s.length, ThemeTextSpan::class.java)
                            val currentTextSpans = fullTextSpans.filter {
                                val spanEnd = s.getSpanEnd(it)
                                spanEnd > endLength
                            }
                            val m = CandidateSettings.isDarkTheme()
                            val bgColor = HighlightSpan.resolveColor(context, m)
                            val textColor = ThemeTextSpan.colorForTheme(context, m)
                            animator.addUpdateListener(BackwardSpanUpdateListener(this@StreamTextView, bgColor, textColor, s, endLength, currentBulletSpans, currentBgSpans, currentTextSpans))
                            animator.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {}
                                // After the fade the tail is cut off, and visibleLength drops to
                                // the new target length.
                                override fun onAnimationEnd(animation: Animator) {
                                    s.setSpan(ForegroundColorSpan(paint.color), endLength, visibleLength, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    currentBulletSpans.forEach {
                                        it.setColor(paint.color)
                                    }
                                    currentBgSpans.forEach {
                                        it.setColor(bgColor)
                                    }
                                    currentTextSpans.forEach {
                                        it.setColor(textColor)
                                    }
                                    setText(s.subSequence(0, endLength))
                                    visibleLength = endLength
                                    animating = false
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                    s.setSpan(ForegroundColorSpan(paint.color), endLength, visibleLength, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    currentBulletSpans.forEach {
                                        it.setColor(paint.color)
                                    }
                                    currentBgSpans.forEach {
                                        it.setColor(bgColor)
                                    }
                                    currentTextSpans.forEach {
                                        it.setColor(textColor)
                                    }
                                    setText(s.subSequence(0, endLength))
                                    visibleLength = endLength
                                    animating = false
                                }

                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                            animator.start()
                        }
                    } else {
                        // Character mode removes one character per 5 ms tick.
                        val newLength = text.length - 1
                        visibleLength--
                        setText(text.subSequence(0, newLength))
                    }
                    handler.postDelayed(this, partDelay)
                }
                // 已追平
                noAnswer && isEnd() -> {
                    listener?.onFinished()
                }
                isEnd() -> {
                    listener?.onComplete()
                }
                !isEnd() -> {
                    listener?.onPause()
                }
            }
            // Runs on every tick that reaches it, including animating waits. If the listener is
            // not busy and the shown text fits, the listener is marked busy, and onPartDone is
            // posted every time.
            listener?.also {
                if (!it.isBusy() && visibility == VISIBLE && width > 0) {
                    val parsedText = text
                    if (it.canFit(measureHeight(parsedText))) {
                        it.setBusy(true)
                    }
                }
                post {
                    it.onPartDone()
                }
            }
        }
    }

    /**
     * Holds one forward part's fade state and passes each animation frame to applyForwardFrame.
     */
    private class ForwardSpanUpdateListener(
        view: StreamTextView,
        bgColor: Int,
        textColor: Int,
        s: SpannableString,
        endLength: Int,
        bulleSpans: List<NumberedLeadingMarginSpan>,
        bgSpans: List<HighlightSpan>,
        textSpans: List<ThemeTextSpan>,
    ) : ValueAnimator.AnimatorUpdateListener {
        private val view = view
        private val bgColor = bgColor
        private val textColor = textColor
        private val s = s
        private val endLength = endLength
        private val bulleSpans = bulleSpans
        private val bgSpans = bgSpans
        private val textSpans = textSpans

        override fun onAnimationUpdate(animation: ValueAnimator) {
            view.applyForwardFrame(
                view,
                bgColor,
                textColor,
                s,
                endLength,
                bulleSpans,
                bgSpans,
                textSpans,
                animation
            )
        }
    }

    /**
     * Holds one backward part's fade state and passes each animation frame to applyBackwardFrame.
     */
    private class BackwardSpanUpdateListener(
        view: StreamTextView,
        bgColor: Int,
        textColor: Int,
        s: SpannableString,
        endLength: Int,
        bulleSpans: List<NumberedLeadingMarginSpan>,
        bgSpans: List<HighlightSpan>,
        textSpans: List<ThemeTextSpan>,
    ) : ValueAnimator.AnimatorUpdateListener {
        private val view = view
        private val bgColor = bgColor
        private val textColor = textColor
        private val s = s
        private val endLength = endLength
        private val bulleSpans = bulleSpans
        private val bgSpans = bgSpans
        private val textSpans = textSpans

        override fun onAnimationUpdate(animation: ValueAnimator) {
            view.applyBackwardFrame(
                view,
                bgColor,
                textColor,
                s,
                endLength,
                bulleSpans,
                bgSpans,
                textSpans,
                animation
            )
        }
    }

    /**
     * Blends from Color.TRANSPARENT to each final colour by the animated fraction. blendARGB
     * interpolates alpha and every colour channel, so at 0.5 a paint colour of 0xFF202020 becomes
     * 0x7F101010. The range starts at visibleLength, which stays at the part start until the
     * animation finishes, and each frame adds another ForegroundColorSpan before calling setText
     * with s.
     */
    private fun applyForwardFrame(
        view: StreamTextView,
        bgColor: Int,
        textColor: Int,
        s: SpannableString,
        endLength: Int,
        bulletSpans: List<NumberedLeadingMarginSpan>,
        bgSpans: List<HighlightSpan>,
        textSpans: List<ThemeTextSpan>,
        animation: ValueAnimator
    ) {
        val base = animation.animatedValue as Float
        val mid = ColorUtils.blendARGB(Color.TRANSPARENT, view.paint.color, base)
        val first = ColorUtils.blendARGB(Color.TRANSPARENT, bgColor, base)
        val second = ColorUtils.blendARGB(Color.TRANSPARENT, textColor, base)
        s.setSpan(ForegroundColorSpan(mid), view.visibleLength, endLength, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        bulletSpans.forEach {
            it.setColor(mid)
        }
        bgSpans.forEach {
            it.setColor(first)
        }
        textSpans.forEach {
            it.setColor(second)
        }
        view.setText(s)
    }

    /**
     * Same blend as applyForwardFrame, applied to the tail from endLength to visibleLength while
     * the fraction runs from 1 to 0.
     */
    private fun applyBackwardFrame(
        view: StreamTextView,
        bgColor: Int,
        textColor: Int,
        s: SpannableString,
        endLength: Int,
        bulletSpans: List<NumberedLeadingMarginSpan>,
        bgSpans: List<HighlightSpan>,
        textSpans: List<ThemeTextSpan>,
        animation: ValueAnimator
    ) {
        val base = animation.animatedValue as Float
        val mid = ColorUtils.blendARGB(Color.TRANSPARENT, view.paint.color, base)
        val first = ColorUtils.blendARGB(Color.TRANSPARENT, bgColor, base)
        val second = ColorUtils.blendARGB(Color.TRANSPARENT, textColor, base)
        s.setSpan(ForegroundColorSpan(mid), endLength, view.visibleLength, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        bulletSpans.forEach {
            it.setColor(mid)
        }
        bgSpans.forEach {
            it.setColor(first)
        }
        textSpans.forEach {
            it.setColor(second)
        }
        view.setText(s)
    }

    /**
     * Cancels the animator first, because its cancel callback may call setText and move
     * visibleLength, and the assignments below then overwrite that state. Clearing textCleared
     * lets the next non-empty setText fire onEmpty again.
     */
    fun reset() {
        animator.cancel()
        handler.removeCallbacks(typeRunnable)
        animating = false
        partIndex = 0
        visibleLength = 0
        text = ""
        end = false
        answerEnd = false
        noAnswer = false
        textCleared = false
        originContent = ""
        fullText = ""
    }

    fun isEnd(): Boolean {
        return end
    }

    fun setEnd(end: Boolean) {
        this.end = end
    }

    /**
     * ByCharacter adds or removes one character per tick. ByPart fades the whole difference to the
     * target in or out with an animator.
     */
    enum class StreamType {
        ByCharacter, ByPart
    }

    /**
     * setContent parses only Markdown; Normal and WebView content stays the plain string.
     */
    enum class ContentType {
        Normal, Markdown, WebView
    }

    /**
     * Receives progress from setText, setContent and typeRunnable, and answers state queries that
     * gate scrolling.
     */
    interface StreamListener {
        //action
        fun onComplete()
        /**
         * Called instead of onComplete when the caught-up stream has ended with noAnswer set.
         */
        fun onFinished()
        /**
         * Called when the shown text has caught up but the stream has not ended.
         */
        fun onPause()
        /**
         * Requested when canFit accepts the measured height of the target.
         */
        fun onNeedScroll()
        /**
         * Receives the index that a clicked RequestAiLinkSpan reports.
         */
        fun onPartChanged(it: Int)
        /**
         * Posted after each runnable tick that does not return early.
         */
        fun onPartDone()
        /**
         * Called once per stream, on the first non-empty setText after reset.
         */
        fun onEmpty()

        //state
        fun isBusy(): Boolean
        /**
         * The runnable only ever sets this to true, after canFit accepts the shown text's height.
         */
        fun setBusy(value: Boolean)
        /**
         * When this returns true, the posted check in setText does not run.
         */
        fun isReady(): Boolean
        /**
         * Receives a height from measureHeight, which includes the view's vertical padding.
         */
        fun canFit(contentHeight: Int): Boolean
    }
}
