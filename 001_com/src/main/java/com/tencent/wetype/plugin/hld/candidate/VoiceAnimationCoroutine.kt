/*
 * Runs one voice keyboard transition on the caller's dispatcher and posts every frame to the main
 * thread. The status picks the direction, and the toolbar item offset sets the distance. Scroll
 * and alpha then step until progress hits its bound, and finally the pending flag is stored for
 * the next run.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.hld.toolbar.CustomToolbarAdapter
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.voice.VoiceViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.log.Logger2

internal suspend fun voiceAnimationCoroutine(status: VoiceViewState, view: ImeCandidateView) {

    // An end runs on ANIMATION_END, or on NORMAL while a commit is still pending.
    val isEnd = status == VoiceViewState.ANIMATION_END || (status == VoiceViewState.NORMAL && view.commitPending.get())

    // Falls back to 0 without a CustomToolbarAdapter, so only alpha changes then.
    val contentWidth = (view.customPhraseRecycler?.adapter as? CustomToolbarAdapter)?.getItemOffset(1) ?: 0

    withContext(Dispatchers.Main.immediate) {
        view.onVoiceKeybackButtonAddMarginLeft(isEnd, contentWidth)
    }

    Logger2.log(
        view.TAG,
        "voiceKeyboardStatus collect, start animateAsyncTask, status: $status, isHideKeyboardButtonHidden:${view.commitPending.get()}, isEnd:$isEnd"
    )

    var valueAnimator = if (isEnd) 0 else 1000
    val animateDuration = 2000L
    // 动画执行间隔ms
    val animateInterval = 10L
    // 初始步长为 2000 / 19
    var step = (animateDuration / 19).toInt()
    // 每一步后步长的递减量
    val interval = ((animateDuration / 19 - 1) / 19).toInt().coerceAtLeast(1).coerceAtMost(1000)

    withContext(Dispatchers.Main.immediate) {
        view.onVoiceKeybackButtonEnableChanged(isEnd)
    }

    // 每隔 animateInterval 推进 valueAnimator，直到到达 0 或 1000
    while (true) {
        if (isEnd) {
            valueAnimator += step
        } else {
            valueAnimator -= step
        }
        step = (step - interval).coerceAtLeast(1).coerceAtMost(1000)
        val fraction = valueAnimator.coerceIn(0, 1000) / 1000f
        val animate = (contentWidth * fraction).toInt()
        WxElroDex.logDebug(view.TAG) { "valueAnimator:$valueAnimator, fraction:$fraction, step:$step, animate:$animate" }

        delay(animateInterval)

        withContext(Dispatchers.Main.immediate) {
            WxElroDex.logDebug(view.TAG) { "animate scroll X：${view.width}->${view.width - animate}" }
            view.scrollTo(-animate, 0)
            view.animationAlpha = fraction
        }

        // Counting up from 0, the sums reach 1015 after 14 frames, and the value is clamped to
        // 1000 for the fraction.
        if (isEnd && valueAnimator >= 1000 || !isEnd && valueAnimator <= 0) {
            break
        }
    }
    withContext(Dispatchers.Main.immediate) {
        // After an end the last frame left the scroll at -contentWidth, so it is reset here.
        if (isEnd) {
            view.scrollTo(0, 0)
        }
        view.onVoiceKeybackButtonVisibilityChanged(isEnd)
    }
    // The flag is cleared after an end and set after a start, which decides whether a later NORMAL
    // status animates.
    view.commitPending.set(!isEnd)
}
