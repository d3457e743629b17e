/*
 * Shows a short text message in a rounded, skinned bubble that fades in, stays for a given time,
 * then fades out and detaches itself. A single shared view is kept in the companion and rebuilt
 * whenever the observed settings flow emits. showToast styles the bubble and text, brings the view
 * to the front and starts the fade-in. After the requested duration it calls dismiss, which fades
 * out and removes the view. Each fade runs as a view-scope coroutine on the IO dispatcher and
 * switches to the main thread only to set alpha.
 */
package com.tencent.wetype.plugin.ime.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.skin.utils.applySkin
import app.log.AppContext2
import app.log.Logger2
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.collectLatest

class ImeToastView(context: Context) : LinearLayout(context), TagProvider {
    companion object {
        /**
         * Stays null until the settings flow first emits, then holds the latest emitted value.
         */
        var lastFadeIn: Boolean? = null

        @SuppressLint("StaticFieldLeak")
        var instance = ImeToastView(AppContext2.getContext())

        init {
            // Rebuild the shared toast view whenever the observed setting changes.
            ViewScopes.appScope.launch {
                CandidateSettings.compactModeFlow.collectLatest {
                    // The first emission replaces the instance without detaching anything; later
                    // emissions first take the old instance out of its parent.
                    if (null != lastFadeIn) {
                        WxImeUIUtil.removeSelf(instance)
                    }
                    instance = ImeToastView(AppContext2.getContext())
                    lastFadeIn = it
                }
            }
        }
    }

    /**
     * Bubble centred in this layout with 30 dp side margins and 10 dp top and bottom margins; its
     * size, shadow, radius and skin are applied in showToast.
     */
    val container =
        ImeRadiusConstraintLayout(context).apply { id = generateViewId() }.also { container ->
            val containerParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
                setMargins(
                    WxImeUIUtil.viewDpToPx(this@ImeToastView, 30),
                    WxImeUIUtil.viewDpToPx(this@ImeToastView, 10),
                    WxImeUIUtil.viewDpToPx(this@ImeToastView, 30),
                    WxImeUIUtil.viewDpToPx(this@ImeToastView, 10)
                )
            }
            addView(container, containerParams)
        }
    /**
     * Message text is capped at three lines and truncated at the end with an ellipsis.
     */
    val content =
        TextView(context).apply {
            id = generateViewId()
            maxLines = 3
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER

            val textParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ).also { WxImeUIUtil.setupParams(it) }
            container.addView(this, textParams)
        }

    private suspend fun doFadeInOrOut(isFadeIn: Boolean): Deferred<Boolean> = ViewScopes.getViewScope(this).async(Dispatchers.IO) {
        Logger2.debug(TAG, "toast:${this@ImeToastView.hashCode()}, doFadeInOrOut, isFadeIn:$isFadeIn")

        // Alpha is tracked in thousandths; the step shrinks every frame so the fade eases out.
        val fadeDuration = 2000L
        var alpha = if (isFadeIn) 0 else 1000
        var step = (fadeDuration.toInt() / 19)
        // With the 2000 constant, step starts at 2000/19 = 105 and ratio at (105-1)/19 = 5. A
        // fade-in therefore climbs 105, 205, 300, 390 … 975, 1015 and stops after 14 frames, well
        // inside the timeout.
        val ratio = min(max(((step - 1) / 19), 1), 1000)

        // If the one-second timeout fires first, runCatching absorbs the timeout exception and the
        // view keeps the last alpha it was given.
        runCatching {
            withTimeout(TimeUnit.SECONDS.toMillis(1)) {
                while (true) {
                    if (isFadeIn) {
                        alpha += step
                    } else {
                        alpha -= step
                    }
                    // Step never drops below 1, so alpha keeps moving until it reaches its bound.
                    step = min(max(step - ratio, 1), 1000)

                    // Clamping turns overshoot such as 1015 into 1.0, or a negative value into 0.
                    val fv = min(max(alpha, 0), 1000).toFloat() / 1000
                    delay(10)

                    // The loop runs on IO, but view alpha is only changed on the main thread.
                    withContext(Dispatchers.Main) {
                        this@ImeToastView.setAlpha(fv)
                    }
                    if (isFadeIn && alpha >= 1000) {
                        return@withTimeout
                    }
                    if (!isFadeIn && alpha <= 0) {
                        return@withTimeout
                    }
                }
            }
        }

        // Returns the requested direction whether the fade completed or timed out, as long as the
        // coroutine itself is not cancelled.
        isFadeIn
    }

    fun dismiss() {
        ViewScopes.getViewScope(this).launch(Dispatchers.Main) {
            Logger2.debug(TAG, "toast:${this@ImeToastView.hashCode()}, dismiss")

            // A fade-out yields false, so the view is detached from its parent once the fade ends.
            if (doFadeInOrOut(false).await() == false) {
                WxImeUIUtil.removeSelf(this@ImeToastView)
            }
        }
    }

    fun showToast(message: String, duration: Long) {
        Logger2.debug(TAG, "toast:${hashCode()}, showToast")

        container.apply {
            // Styling is reapplied on every call, so skin changes take effect on the next toast.
            minHeight = WxImeUIUtil.dpToPx(55)
            shadowElevation = WxImeUIUtil.dpToPx(5)
            shadowAlpha = 0.5f
            radius = WxImeUIUtil.scaledPx(30).toInt()

            applySkin {
                background(AttrIds.ime_toast_view_bg)
            }
        }
        content.apply {
            this.text = message

            applySkin {
                textColor(AttrIds.ime_color_11)
            }

            setTextSize(TypedValue.COMPLEX_UNIT_PX, WxImeUIUtil.scaledPx(45).toFloat())

            val textPadding = WxImeUIUtil.scaledPx(20)
            setPadding(textPadding, textPadding, textPadding, textPadding)
        }

        // Bringing the view to the front before fading in draws it above its siblings. Once
        // visible, it waits duration milliseconds, then dismiss starts a separate fade-out
        // coroutine.
        ViewScopes.getViewScope(this).launch(Dispatchers.Main) {
            bringToFront()

            val isOK = doFadeInOrOut(true).await()
            if (isOK) {
                delay(duration)
                dismiss()
            }
        }
    }
}
