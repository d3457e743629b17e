/*
 * Models one key of a self-drawn keyboard: its layout data and bounds, measured sizes, press
 * status, listeners and a highlight animation. The status changes only through updateStatus, which
 * redraws the parent view when the value really changes; handlePress, onPressed, onReleased and
 * reset set the status and then call their own callback. Getters work out the text size, alpha and
 * display text from settings, status and text. A single reused ValueAnimator drives alpha and
 * isLongPressing, calling back on every frame. Float previews, press reports and JSON export read
 * the key's text, type and function code.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.animation.addListener
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewManager
import com.tencent.wetype.plugin.keyboard.floatview.SymbolFloatData
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.bean.KeyData
import com.tencent.wetype.plugin.keyboard.model.report.ImeKeyTrackMgr
import com.tencent.wetype.plugin.keyboard.model.report.UserAction
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import java.lang.ref.WeakReference
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * 键盘按钮类，表示键盘上的一个按键
 * 负责按键的状态管理、绘制样式和动画效果
 */
class ImeButton(
    val parent: SelfDrawKeyboardView,
    val keyData: KeyData,
    val calculateParams: Bounds
) {
    private val logTag = "WxIme.ImeButton"

    /**
     * Slide or long-press direction recorded for the key; the query helpers below let callers test
     * the state without comparing against the enum values themselves.
     */
    enum class SlideState {
        Null, SlideUp, SlideDown, LongClickUp, LongClickDown;

        fun isNull(): Boolean = this == Null
        fun isSlideUp(): Boolean = this == SlideUp
        fun isSlideDown(): Boolean = this == SlideDown
        fun isLongClickDown(): Boolean = this == LongClickDown

        /** The delete key offers its slide down (recall): slid down, or long pressed for a recall. */
        fun isSlideDownActive(): Boolean = this == SlideDown || this == LongClickDown

        fun isSlideUpActive(): Boolean = this == SlideUp

        /** A slide up on the delete key asks for clear-all outright, whatever the text's length. */
        fun isClearAllForAnyText(): Boolean = this == SlideUp

        /** A long press keeps the delete key held, so the clear-all popup follows its press. */
        fun shouldCollectClearAllState(): Boolean = this == LongClickUp
    }

    companion object {
        /**
         * 将整数值转换为Paint.Align对齐方式
         * @param align 对齐方式整数值
         * @return 对应的Paint.Align枚举值
         */
        fun toAlign(align: Int): Paint.Align = when (align) {
            0 -> Paint.Align.LEFT
            1 -> Paint.Align.CENTER
            2 -> Paint.Align.RIGHT
            else -> Paint.Align.CENTER
        }

    }

    /**
     * 按键布局计算参数
     */
    class Bounds(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int
    )

    var longPressCount: Int = 0
    var normalTextSize: Int = 0  // 普通文本大小
    var landscapeTextSize: Int = 0
    var hitHeight: Int = 0
    var labelWidth: Int = 0
    var labelHeight: Int = 0
    var iconWidth: Int = 0
    var iconHeight: Int = 0
    var labelOffsetX: Int = 0
    var labelOffsetY: Int = 0
    var cornerRadius: Int = 0
    var slideThreshold: Float = 0f
    var longPressDelay: Int = 0
    var isLongPressing = false
    var spacingX: Int = 0
    var keyMarginX: Int = 0
    var pressOffset: Int = 0
    var backgroundColor: Int = Color.parseColor("#FF23C891")
    /**
     * Rewritten by the highlight animation as animatedValue * 2, so it ranges from 0 to 160 while
     * the animation runs and is set to 0 when it starts or ends.
     */
    var alpha = 0xFF  // 透明度
    var isHighlighted = false
    var minWidth = -1
    var isPressed = false
    var maxWidth = -1
    var isSlideEnabled = false
    var isHitEnabled = true  // 是否允许触摸
    var isVisibleHint = false
    var touchSlop = 0
    var primaryIndex = -1
    var functionCode = -1  // 功能码
    var pressAlpha = 0f
    var pressScale = 0f
    var shadowOffset = 0f
    private var viewRef: WeakReference<View>? = null  // 关联的View弱引用
    var slideDistance = 0f
    var keyWidthScale = 0f
    var hitRect: Rect = Rect()  // 触摸区域矩形
    var drawRect: Rect = Rect()  // 绘制区域矩形
    var label: String = ""
    /**
     * Only updateStatus writes this, so every change also invalidates the parent view.
     */
    var status: String = KeyButtonStatus.STATUS_INITIAL  // 当前状态
        private set
    var isEnabled: Boolean = true
    var multiStatus: String = KeyButtonStatus.MULTI_STATUS_DEFAULT  // 多状态标识
    var isDown: Boolean = false
    var slideState = SlideState.Null  // 滑动状态
    var text: String = ""  // 按键文本
    var keyWidth: Int = 0
    /**
     * Length of one cycle; with repeatCount = 1 the animation plays twice, about 3000 ms in all.
     */
    private val animDuration = 1500L  // 动画持续时间（毫秒）
    var keyHeight: Int = 0
    var normalAlpha = 0x00  // 正常状态透明度
    var pressedAlpha = 0x00  // 按下状态透明度
    var shadowSize = 0
    var hintText: String = ""
    var viewWidth = 0
    var viewLeft = 0
    var viewTop = 0
    var viewRight = 0
    var keyType = 0  // 按键类型
    var keyGroup = 0
    var keyCode = 0
    var subLabel: String = ""
    var name: String = ""  // 按键名称

    override fun toString(): String {
        return name
    }

    /** The key's text as its layout data gives it, before the keyboard changed [text]. */
    fun getOriText(): String = keyData.text
    
    /**
     * 获取文本大小：开关打开且 landscapeTextSize 大于0时返回 landscapeTextSize，否则返回 normalTextSize
     * @return 文本大小（像素）
     */
    fun getTextSize(): Int {
        // Both conditions must hold. With compact mode off, or with landscapeTextSize left at 0,
        // the result is normalTextSize.
        return if (CandidateSettings.getCompactModeFlow().value && landscapeTextSize > 0) {
                landscapeTextSize
            } else {
                normalTextSize
            }
    }

    /**
     * 获取当前按钮的透明度
     * @return 当前状态对应的透明度值
     */
    fun getCurrentAlpha(): Int = if (status == KeyButtonStatus.STATUS_PRESS) pressedAlpha else normalAlpha

    /**
     * 重置按钮状态为初始状态
     * 执行相关的初始化回调
     */
    fun reset() {
        // 设置状态为初始状态
        updateStatus(KeyButtonStatus.STATUS_INITIAL)
        
        // 执行初始化回调
        onInitialListener?.invoke(this)
    }

    /**
     * 处理按钮按下事件
     * @return 是否拦截了按下事件
     */
    fun handlePress(): Boolean {
        // The status is set before the intercept runs, so the key shows as pressed even when the
        // intercept returns false. With no intercept set, the result is false.
        updateStatus(KeyButtonStatus.STATUS_PRESS)
        return onPressIntercept?.invoke(this) ?: false
    }

    /**
     * 处理按钮按下后的状态变更
     * 将按钮状态设置为按下状态，并执行相关回调
     */
    fun onPressed() {
        // 设置按钮为按下状态
        updateStatus(KeyButtonStatus.STATUS_PRESS)
        
        // 执行按下回调
        onPressListener?.invoke(this)
    }

    /**
     * 处理按钮释放事件
     * 将按钮状态重置为初始状态，并执行相关回调
     */
    fun onReleased() {
        // 设置按钮为初始状态
        updateStatus(KeyButtonStatus.STATUS_INITIAL)
        
        // 执行释放回调
        onReleaseListener?.invoke(this)
    }

    /**
     * 检查功能键是否处于激活状态
     * @return 如果是激活的功能键返回true，否则返回false
     */
    fun isFunctionKeyActive(): Boolean {
        // True only when keyType is exactly 2 (see isSlideKey) and functionCode is 2, 6 or 12; any
        // other code, or another key type, gives false.
        return isSlideKey() && (functionCode == 2 || functionCode == 6 || functionCode == 12)
    }

    /**
     * 取消当前动画
     * 停止正在进行的动画效果
     */
    fun cancelAnimation() {
        // 取消动画
        animator?.cancel()
    }

    /**
     * 获取按钮的显示文本，可选择是否转换为小写
     *
     * @param lowerCase 是否将文本转换为小写，默认为true
     * @return 格式化后的显示文本
     */
    fun getDisplayText(lowerCase: Boolean = true): String {
        // The "'词" key is matched before trimming or lowercasing and always returns "'", whatever
        // lowerCase is. Other text is trimmed, and lowercased with the default locale when asked,
        // e.g. " A " becomes "a".
        return if (text == "'词") {
            // 特殊处理'词键，返回单个单引号
            "'"
        } else {
            // 根据lowerCase参数决定是否转换为小写
            if (lowerCase) text.lowercase(Locale.getDefault()).trim() else text.trim()
        }
    }

    var onPressIntercept: ((ImeButton) -> Boolean)? = null
    var onInitialListener: ((ImeButton) -> Unit)? = null
    var onPressListener: ((ImeButton) -> Unit)? = null
    var onReleaseListener: ((ImeButton) -> Unit)? = null
    private var animator: ValueAnimator? = null


    fun startAnimation(callback: () -> Unit) {
        // The animator is reused, so a running pass is cancelled first; its cancel listener clears
        // isLongPressing before the new start sets it again.
        animator?.cancel()
        // Listeners are attached only when the animator is first built, so repeated calls do not
        // stack duplicate callbacks.
        if (animator == null) {
            // The value climbs 0 to 80 and back to 0 within each cycle.
            animator = ValueAnimator.ofInt(0, 80, 0)
            animator?.apply {
                duration = animDuration
                repeatCount = 1
                addUpdateListener { onAnimationUpdate(callback, it) }
                // On Android, cancel() also fires end listeners, so a cancelled pass still ends
                // with alpha reset to 0.
                addListener(onEnd = {
                    isLongPressing = false
                    alpha = 0
                    callback.invoke()
                })
                addListener(onStart = {
                    isLongPressing = true
                    alpha = 0
                    callback.invoke()
                })
                // Unlike onStart and onEnd, this does not touch alpha; the end listener that
                // follows does.
                addListener(onCancel = {
                    isLongPressing = false
                    callback.invoke()
                })
            }
        }
        animator?.start()

    }

    private fun onAnimationUpdate(callback: () -> Unit, animation: ValueAnimator) {
        // A value that is not an Int counts as 0, so alpha becomes 0 for that frame.
        val value = animation.animatedValue as? Int ?: 0
        alpha = value * 2
        callback.invoke()
    }

    fun isSlideKey(): Boolean = keyType == 2

    /** 当前key是否被触摸到 */
    fun containsPoint(x: Int, y: Int): Boolean = hitRect.contains(x, y) && isHitEnabled


    fun showFloatView(context: Context, keyboard: SelfDrawKeyboardView) {
        WxElroDex.logUserClickData(logTag) { "onTextKeyClick:${keyType} ${text} ${hintText} ${functionCode}" }
        val single = FloatViewManager.showSymbolSingleView(
            context, this, keyboard, SymbolFloatData(text)
        )
        // Only this method keeps the shown view, weakly, so view returns the latest symbol preview
        // or null once that view has been collected.
        viewRef = WeakReference<View>(single)
    }

    fun showSlideFloatView(context: Context, keyboard: SelfDrawKeyboardView, isShowUp: Boolean) {
        WxElroDex.logUserClickData(logTag) { "onUpperSlide:${keyType} ${text} ${hintText} ${functionCode}" }
        // Shows text for an upward slide and hintText otherwise; the shown view is not kept in
        // viewRef.
        FloatViewManager.showSymbolSingleView(
            context, this, keyboard, SymbolFloatData(if (isShowUp) text else hintText)
        )
    }

    /** 重置状态 */
    fun resetStatus() {
        updateStatus(KeyButtonStatus.STATUS_INITIAL)
    }

    fun setPressState(pressed: Boolean) {
        updateStatus(
            if (pressed) KeyButtonStatus.STATUS_PRESS else KeyButtonStatus.STATUS_INITIAL
        )
    }

    /** 这里是让keyboard进行更新 */
    private fun updateStatus(newStatus: String) {
        // Setting the same status again does nothing: no log and no redraw.
        if (status != newStatus) {
            WxElroDex.logUserClickData(logTag) { "status: ${this.text} $newStatus" }
            this.status = newStatus
            parent.invalidate()
        }
    }

    /**
     * Rects are written as [left, top, right, bottom] arrays.
     */
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("type", keyType)
            put("functionCode", functionCode)
            put("text", text)
            put("drawRect", JSONArray().apply {
                put(drawRect.left)
                put(drawRect.top)
                put(drawRect.right)
                put(drawRect.bottom)
            })
            put("hitRect", JSONArray().apply {
                put(hitRect.left)
                put(hitRect.top)
                put(hitRect.right)
                put(hitRect.bottom)
            })
        }
    }

    val view: View? get() = viewRef?.get()

    fun reportPress(longPress: Boolean) {
        val action = when {
            // Bitwise test, parsed as (keyType and 2) == 2, so keyType 3 or 6 also count as
            // function keys, e.g. 3 and 2 = 2; keyType 1 gives 0 and is reported as a text key.
            // This is wider than isSlideKey, which requires exactly 2.
            keyType and 2 == 2 -> {
                if (longPress) UserAction.KEY_FUNCTION_LONG_PRESS else UserAction.KEY_FUNCTION_PRESS
            }
            else -> {
                if (longPress) UserAction.KEY_TEXT_LONG_PRESS else UserAction.KEY_TEXT_PRESS
            }
        }
        ImeKeyTrackMgr.afterClickByKeyPress(
            name, text, action
        )
    }

}

/**
 * 按钮状态常量类
 * 定义按钮可能的状态常量
 */
class KeyButtonStatus {
    companion object {
        const val STATUS_PRESS = "press"  // 按下状态
        const val STATUS_INITIAL = "initial"  // 初始状态
        const val MULTI_STATUS_DEFAULT = "multi_status_default"  // 多状态默认值
    }
}
