/*
 * Base drawable that times one animation run and keeps redrawing itself until the run ends. start
 * marks it started and begins timing. Each draw passes a progress from 0 to 1 to drawFrame, and
 * once duration plus delay has passed it either restarts the clock, when shouldRepeat is true, or
 * calls stop. setVisible resumes timing when the drawable is shown, but only after start has been
 * called, and pauses it when hidden without running the stop callback.
 */
package com.tencent.wetype.plugin.hld.correct

import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.AnimationUtils

/**
 * 按时长驱动的动画 Drawable，实现 [Animatable] 以便外部启动和停止
 */
abstract class TimedAnimationDrawable : Drawable(), Animatable {

    /**
     * 是否已经开始了
     */
    private var started = false

    /**
     * [running] == true 才表示当前真正在播放
     */
    private var running = false

    /**
     * 当前动画开始播放的时间，在 [start] 或者 [setVisible] 的时候更新，重复播放时也会更新
     */
    private var startTime = 0L

    /**
     * Stop 后的回调
     */
    private var stopCallback: (() -> Unit)? = null

    /**
     * 动画执行的总时长
     */
    abstract val duration: Long

    /**
     * 动画走完后额外保持的时长
     */
    abstract val delay: Long

    /**
     * 是否需要重复渲染
     */
    abstract fun shouldRepeat(): Boolean

    /**
     * 渲染动画
     */
    abstract fun drawFrame(canvas: Canvas, progress: Float)

    /**
     * 设置 Stop 后的回调
     */
    fun setOnStopCallback(callback: (() -> Unit)?) {
        stopCallback = callback
    }

    /**
     * 执行开始播放动画
     */
    private fun startRunning() {
        // Timing begins only after start has been called, and a running animation keeps its
        // original start time.
        if (!started || running) return
        startTime = AnimationUtils.currentAnimationTimeMillis()
        running = true
        invalidateSelf()
    }

    /**
     * 计算动画整体进度，范围 0 - 1
     */
    protected open fun computeProgress(start: Long, now: Long, duration: Long): Float {
        return when {
            // A startTime of 0 means timing never began, so frames draw at progress 0. Example:
            // with a duration of 300, a draw 150 ms after start gets 0.5.
            start == 0L || now <= start -> 0f
            now >= start + duration -> 1f
            else -> (now - start).toFloat() / duration.toFloat()
        }
    }

    final override fun draw(canvas: Canvas) {
        val now = AnimationUtils.currentAnimationTimeMillis()
        drawFrame(canvas, computeProgress(startTime, now, duration))
        // 动画执行完销毁阶段
        if (running && now - startTime >= duration + delay) {
            if (shouldRepeat()) {
                // 需要重复就继续渲染
                startTime = now
            } else {
                stop()
            }
        }
        // 依然在渲染的状态
        if (running) {
            // Invalidating from inside draw schedules the next frame, which is what keeps the
            // animation looping.
            invalidateSelf()
        }
    }

    override fun isRunning(): Boolean = running

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val changed = super.setVisible(visible, restart)
        if (visible) {
            // Showing the drawable restarts timing only when visibility actually changed or a
            // restart was asked for.
            if (changed || restart) {
                startRunning()
            }
        } else {
            // stop 会回调，这里是不想回调的，所以 setVisible 内部只改变自身状态
            running = false
        }
        return changed
    }

    override fun start() {
        started = true
        startRunning()
    }

    /**
     * 在外部强制 stop 时不会等待动画走完再取消，而是立刻强制置空状态
     */
    override fun stop() {
        // 标记为初始化状态，不会有任何动画效果
        started = false
        running = false
        // The callback runs on every stop call, including repeated ones and the automatic stop
        // from draw.
        stopCallback?.invoke()
        invalidateSelf()
    }
}
