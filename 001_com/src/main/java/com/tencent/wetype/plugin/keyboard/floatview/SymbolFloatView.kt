/*
 * Float view that shows a single symbol key and can swap it for the key's up-slide hint. Each
 * holder it creates gets an extra hidden, full-size text view with id 4, and the last created
 * holder is kept in viewHolder so tvUpperSlide can reach that hint. showUpperSlide runs once the
 * last pointer rises far enough above the key. It slides the main text up and out while the hint
 * slides up and in. isUpperSliding then blocks repeats until onReset clears the flags and hides
 * the hint. A holder must be created before the hint can be shown.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.skin.utils.skin
import util.CharUtils

class SymbolFloatView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearFloatView3(
    context, FloatViewType.SYMBOL, attrs, defStyleAttr
) {
    /**
     * Set only in onCreateViewHolder, so onReset and showUpperSlide check isInitialized
     * before touching the hint view.
     */
    private lateinit var viewHolder: SymbolViewHolder

    // 上划提示文本视图的 id 为 4
    // Resolved on each access, from the holder currently in viewHolder.
    private val tvUpperSlide
        get() = viewHolder.itemView.findViewById<TextView>(4)

    /**
     * Set to true by showUpperSlide once the slide threshold is passed; while true, further calls
     * return false until onReset runs.
     */
    var isUpperSliding: Boolean = false
    var isCurrentUpperState: Boolean = false

    /**
     * Besides the base reset, clears both slide flags and hides the hint, but only after a holder
     * has been created.
     */
    override fun onReset() {
        super.onReset()
        isUpperSliding = false
        isCurrentUpperState = false
        if (::viewHolder.isInitialized) {
            tvUpperSlide.visibility = GONE
        }
    }

    /**
     * Compact or narrow mode halves the horizontal padding by integer division, so a 13 px setting
     * gives 6 px on each side; top and bottom padding stay unchanged.
     */
    override fun applyContainerPadding(container: LinearLayout) {
        container.setPadding(
            if (!isCompactMode() && !isNarrowMode()) dimenConfig.containerPaddingHorizontal else dimenConfig.containerPaddingHorizontal / 2,
            dimenConfig.containerPaddingTop,
            if (!isCompactMode() && !isNarrowMode()) dimenConfig.containerPaddingHorizontal else dimenConfig.containerPaddingHorizontal / 2,
            dimenConfig.containerPaddingBottom
        )
    }

    override fun onBindViewHolder(viewType: Int, holder: SymbolViewHolder, item: SymbolFloatData) {
        super.onBindViewHolder(viewType, holder, item)
        // Size is picked from the first character, so the item text must be non-empty or first()
        // throws. A lowercase letter and a digit, by CharUtils.isNumber, each get their own size;
        // everything else uses the default large size.
        val textSizeRes = when {
            item.text.first().isLowerCase() -> R.dimen.ime_float_view_symbol_text_size_large_lowercase
            CharUtils.isNumber(item.text.first()) -> R.dimen.ime_float_view_symbol_text_size_large_number
            else -> R.dimen.ime_float_view_symbol_text_size_large
        }
        // The chosen dimension is scaled by the keyboard height ratio, the same way the hint text
        // is sized in onCreateViewHolder.
        KeyboardLayoutHelper.setScaledTextSize(
            holder.tvMain,
            textSizeRes,
            KeyboardLayoutHelper.getHeightRatio()
        )
    }

    /**
     * Adds the hint view to the holder built by the base class and remembers that holder. A later
     * call replaces it, so the hint always belongs to the most recently created holder.
     */
    override fun onCreateViewHolder(viewType: Int): SymbolViewHolder {
        val holder = super.onCreateViewHolder(viewType)
        val tv = TextView(context)
        tv.id = 4
        KeyboardLayoutHelper.setScaledTextSize(
            tv,
            R.dimen.ime_float_view_symbol_text_size_large,
            KeyboardLayoutHelper.getHeightRatio()
        )
        tv.skin {
            textColor(R.color.ime_key_white_text_color)
        }
        tv.gravity = Gravity.CENTER
        tv.layoutParams = FrameLayout.LayoutParams(-1, -1)
        tv.visibility = GONE
        tv.typeface = Typeface.createFromAsset(
            tv.context.assets,
            "fonts/WE-Regular.ttf"
        )
        (holder.itemView as? ViewGroup)?.addView(tv)
        viewHolder = holder
        return holder
    }

    /**
     * Left empty, so selection changes do not alter this view's appearance.
     */
    override fun onSelectionChanged(viewHolder: SymbolViewHolder, position: Int, isSelect: Boolean) {
    }

    /**
     * 显示上划
     * @param button 按键
     * @param event 按键事件，通过pointerCount - 1可以确认当前点的触控位置点数
     * @return 是否成功设置上划显示
     */
    fun showUpperSlide(button: ImeButton, event: MotionEvent): Boolean {
        if (!::viewHolder.isInitialized) return false
        if (isUpperSliding) return false

        // 判断滑动高度是否超过目标边框顶部高度，否则无法响应滑动事件
        if(event.getY(event.getPointerCount() - 1) > (button.drawRect.top - 60)) return false
        isUpperSliding = true

        // Only the holder at position 0 is animated.
        val holder = getViewHolderAt(0) ?: return false
        tvUpperSlide.visibility = View.VISIBLE
        // 设置上划文本
        tvUpperSlide.text = button.hintText
        // 设置按下效果动画 - 滑动效果
        // 让实际按键向上划出，底部展示上划按键滑入
        // Step1: 滑出+消失
        val symbolAnim = AnimationSet(false)
        // 目标 (0 , -60) ，形参实际可发现是相对于 (X,Y) 的相对位置
        val translate = TranslateAnimation(0f, 0f, 0f, -60f)
        val alpha = AlphaAnimation(1.0f, 0f)
        symbolAnim.addAnimation(translate)
        symbolAnim.addAnimation(alpha)
        // 动画执行的时间 ms
        symbolAnim.duration = 100
        symbolAnim.interpolator = FastOutSlowInInterpolator()
        // 动画循环执行的次数
        symbolAnim.repeatCount = 1
        // fillAfter keeps each end state. The main text stays 60 px up and fully transparent, and
        // the hint stays opaque in its resting place.
        symbolAnim.fillAfter = true

        // Step2: 滑入
        val upperAnim = AnimationSet(false)
        // The hint starts 60 px below its resting place and fully transparent, mirroring the main
        // text's 60 px rise as it fades out.
        val translateUp = TranslateAnimation(0f, 0f, 60f, 0f)
        val alphaUp = AlphaAnimation(0f, 1.0f)
        upperAnim.addAnimation(translateUp)
        upperAnim.addAnimation(alphaUp)
        upperAnim.duration = 100
        upperAnim.interpolator = FastOutSlowInInterpolator()
        upperAnim.repeatCount = 1
        upperAnim.fillAfter = true

        // Both animations start together and each runs for 100 ms, so the key and the hint cross
        // over in step.
        holder.tvMain.startAnimation(symbolAnim)
        tvUpperSlide.startAnimation(upperAnim)
        return true
    }

    /**
     * The reported type is SYMBOL_SINGLE, which differs from the SYMBOL type passed to the base
     * constructor.
     */
    override val floatViewType: FloatViewType get() = FloatViewType.SYMBOL_SINGLE

    companion object
}
