/*
 * Shows the current correction from a CorrectSession in a candidate-bar bubble and turns taps on
 * the bubble, its close button and its logo into Listener calls and log reports. setCorrectResult
 * feeds the data. applyCorrectSpan then draws the item at showIndex as an animated drawable inside
 * an ImageSpan, and keeps that drawable in the item's extra. It also records correctResult and
 * currentDetail, which are the shared state onClick later reads to expand the animation, select
 * the item and report. The word-size observer added in init stays registered until
 * unregisterWordSizeObserver is called, and hiding the view deselects every selected item.
 */
package com.tencent.wetype.plugin.hld.correct

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.log.AppBuildInfo
import app.binding.CandidateCorrectTipsBinding
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.guide.GuideManager
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.keyboard.model.report.reportCorrectionWindow
import com.tencent.wetype.plugin.keyboard.model.report.reportCorrectionWindowLog
import com.tencent.wetype.plugin.keyboard.model.report.ReportHelper
import com.tencent.wetype.plugin.hld.skin.utils.SkinDrawables
import com.tencent.wetype.plugin.hld.utils.DualValueListener
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyDimensions
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.ime.view.TintDrawable
import com.tencent.wetype.plugin.ime.view.ViewClickHelper
import com.tencent.wetype.skin.utils.skin
import app.beltalio.CorrectionAction
import keyboard.layout.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 候选栏云纠错提示气泡：展示当前更正项，处理气泡、关闭按钮和 logo 的点击
 */
class ImeCandidateCloudCorrectTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Callbacks from onClick. onCorrectionClick fires only for an item still in the Unhandled
     * state, and onCorrectionClosed fires only when an item is currently shown.
     */
    interface Listener {
        /**
         * 单个更正详情， 点击关闭按钮
         */
        fun onCorrectionClosed(item: CorrectItem)

        /**
         * 点击当前更正详情
         */
        fun onCorrectionClick(item: CorrectItem)

        /**
         * 点击更正详情面板 logo
         */
        fun onLogoClick()

    }

    /**
     * Session last passed in. It is replaced at once when the session is null or has no unresolved
     * items; otherwise it is replaced only when applyCorrectSpan gets past its early returns.
     */
    private var correctResult: CorrectSession? = null

    /**
     * Item whose drawable is currently in the text view. It is set together with correctResult in
     * applyCorrectSpan and cleared when the session empties.
     */
    private var currentDetail: CorrectItem? = null

    // DualValueListener：当字号档位变化时更新 tips_item 文字大小和 tips_logo padding
    private val wordSizeListener = object : DualValueListener<Int> {
        // Both values are ignored: the gear is read again from ImeSettingUtil, so this gives the
        // same size and padding as applyStyles.
        override fun onValuesChanged(oldValue: Int, newValue: Int) {
            binding.candidateCorrectTipsItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, KeyDimensions.getKeyColumnGap(
                ImeSettingUtil.getCandidateWordSizeGear(), 0).toFloat())
            val logoPadding = KeyDimensions.getKeyRowGap(ImeSettingUtil.getCandidateWordSizeGear(), 0).toInt()
            KeyboardLayoutHelper.applyPadding(binding.candidateCorrectTipsLogo, logoPadding, logoPadding)
        }
    }

    // Drawable.Callback：把 Drawable 的重绘和调度请求转给文字 View
    private var drawableCallback = object : Drawable.Callback {
        override fun invalidateDrawable(who: Drawable) {
            binding.candidateCorrectTipsItem.invalidate()
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
            // Android passes an absolute uptime, but postDelayed wants a delay, so the current
            // uptime is subtracted. For example, when = now + 16 gives a 16 ms delay.
            binding.candidateCorrectTipsItem.postDelayed(what, `when` - SystemClock.uptimeMillis())
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            // Drops a frame the drawable had scheduled through the text view, so a stopped
            // animation does not run late.
            binding.candidateCorrectTipsItem.removeCallbacks(what)
        }
    }

    var listener: Listener? = null

    /**
     * It is first used in init only after inflate has added the children, so the views it binds
     * already exist.
     */
    private val binding by lazy {
        CandidateCorrectTipsBinding.bind(this)
    }

    init {
        // Passing true as the last argument attaches the layout's children directly to this
        // LinearLayout.
        LayoutInflaterHelper.from(context)
            .inflate(LayoutRes.ime_candidate_cloud_correct_tips_view, this, true)

        // --- 初始化布局和样式 ---

        // 引用 logo 和 count 两个子项
        binding.candidateCorrectItemBarrier.setReferencedIds(intArrayOf(
            HldResourceIds.candidate_correct_tips_logo,
            HldResourceIds.candidate_correct_count))

        // All three views share this as their click listener. onClick tells them apart by view id.
        ViewClickHelper.bindClick(binding.candidateCorrectTipsLogo, this)
        ViewClickHelper.bindClick(binding.candidateCorrectTipsContainer, this)
        ViewClickHelper.bindClick(binding.candidateCorrectTipsClose, this)

        applyStyles()

        // --- 注册字号档位变化监听 ---
        ImeSettingUtil.registerIntObserver("ime_candidate_word_size_gear", wordSizeListener)
    }

    /**
     * 应用样式和布局参数
     */
    fun applyStyles() {
        // 前景背景
        KeyboardLayoutHelper.setLayoutSize(binding.correctFrontBg, AppConfig.getKeyboardWidth(), 24, true)

        // 气泡 container
        binding.candidateCorrectTipsContainer.apply {
            // A fixed background is set first, and the skin block then supplies the themed
            // background from the attribute.
            setBackgroundResource(DrawableIds.ime_candidate_cloud_correct_tips_background)
            skin {
                background(AttrIds.ime_candidate_cloud_correct_tips_background)
            }
            radius = KeyboardLayoutHelper.sizeFor(DimenRes.keyboard_candidate_correct_tips_radius)
            val padding = KeyboardLayoutHelper.sizeFor(DimenRes.keyboard_candidate_correct_tips_padding)
            // Padding is applied only at the start and bottom. Top and end stay 0.
            setPadding(padding, 0, 0, padding)
            KeyboardLayoutHelper.setViewWidthDp(this, AppConfig.getKeyboardWidth(), null, true)
            KeyboardLayoutHelper.applyLayoutParams(this, null, null,
                AppConfig.getKeyboardHeight(), null, true)
        }

        // logo - padding监听变化值动态调整
        binding.candidateCorrectTipsLogo.apply {
            // Uses the same gear formula as wordSizeListener, so the first layout and later gear
            // changes give the same padding.
            val logoPadding = KeyDimensions.getKeyRowGap(ImeSettingUtil.getCandidateWordSizeGear(), 0).toInt()
            KeyboardLayoutHelper.applyPadding(this, logoPadding, logoPadding)
            // The content description is set only in automated-test builds, so tests can find the
            // logo.
            if (AppBuildInfo.IS_AUTO_TEST) {
                this.contentDescription = ReportHelper.KEY_KB_CORRECTION.content
            }
        }

        binding.candidateCorrectCount.apply {
            KeyboardLayoutHelper.setViewHeightDp(this, DimenRes.keyboard_candidate_correct_tips_count_height, null, true)
            KeyboardLayoutHelper.setLineHeight(this, null, DimenRes.keyboard_candidate_correct_tips_count_height, true)
            KeyboardLayoutHelper.setHorizontalPadding(this, DimenRes.keyboard_candidate_correct_tips_count_padding_horizontal,
                DimenRes.keyboard_candidate_correct_tips_count_padding_horizontal, null, null, true)
            KeyboardLayoutHelper.setTextSizeScaled2(this, DimenRes.keyboard_candidate_correct_tips_count_text_size, true)
            // Each lambda builds a new TintDrawable, so the normal and dark skins never share one
            // tint instance.
            skin {
                // 每个 skin 都创建一个新的 TintDrawable 返回
                SkinDrawables.setSkinDrawables(
                    this@skin,
                    normalSkinDrawable = {
                        TintDrawable().apply {
                            setColorStateList(ColorStateList.valueOf(
                                DpUtil.getColor(this@ImeCandidateCloudCorrectTipsView.context,
                                    ColorResourceIds.ime_skin_color_14)))
                        }
                    }, darkSkinDrawable = {
                        TintDrawable().apply {
                            setColorStateList(ColorStateList.valueOf(
                                DpUtil.getColor(this@ImeCandidateCloudCorrectTipsView.context,
                                    ColorResourceIds.ime_skin_dark_color_14)))
                        }
                    }
                )
            }
        }

        // 文字主体
        binding.candidateCorrectTipsItem.apply {
            KeyboardLayoutHelper.setMarginsDp(this,
                DimenRes.keyboard_candidate_correct_tips_text_margin_start,
                null, DimenRes.keyboard_candidate_correct_tips_text_margin_end, null, true)
            // Uses the same column-gap formula as wordSizeListener, so the text size matches after
            // a gear change.
            setTextSize(TypedValue.COMPLEX_UNIT_PX,
                KeyDimensions.getKeyColumnGap(ImeSettingUtil.getCandidateWordSizeGear(), 0).toFloat())
        }

        // 关闭按钮
        binding.candidateCorrectTipsClose.apply  {
            KeyboardLayoutHelper.setViewSizeDp(this,
                DimenRes.keyboard_candidate_correct_tips_icon_size, DimenRes.keyboard_candidate_correct_tips_icon_size, true)
        }
    }

    /**
     * 反注册字号档位监听
     */
    fun unregisterWordSizeObserver() {
        ImeSettingUtil.unregisterIntObserver("ime_candidate_word_size_gear", wordSizeListener)
    }

    fun setCorrectResult(correctResult: CorrectSession?) {
        // When the session is null or has nothing unresolved, the old item loses its drawable and
        // is forgotten. The count badge and the text are not touched here.
        if (correctResult == null || !correctResult.hasUnresolved()) {
            this.correctResult = correctResult
            // 没有待处理的更正时，清掉当前项的 Drawable
            currentDetail?.extra = null
            currentDetail = null
            return
        }

        val selected = correctResult.getSelectedCount()
        // The badge shows only when more than one item is selected. For example, 5 shows "5", 150
        // shows "99+", and 1 hides it.
        if (selected > 1) {
            binding.candidateCorrectCount.text = if (selected > 99) "99+" else selected.toString()
            binding.candidateCorrectCount.isVisible = true
        } else {
            binding.candidateCorrectCount.isVisible = false
        }

        // correctResult and currentDetail are updated only inside applyCorrectSpan. If it returns
        // early, they keep their earlier values.
        applyCorrectSpan(binding.candidateCorrectTipsItem, correctResult)
        GuideManager.updateState(GuideManager.GuideStateType.CLICK_BUBBLE_LOGO, true)
    }

    private fun applyCorrectSpan(item: TextView, correctResult: CorrectSession) {
        // If showIndex is outside the items, nothing is drawn and the fields are left unchanged.
        val detail = correctResult.items.getOrNull(correctResult.showIndex) ?: return

        val anim = detail.extra as? CorrectTextAnimDrawable
        // The running drawable is not replaced, so its animation finishes instead of being cut
        // off.
        if (anim?.isRunning == true) return

        // 取色
        val colorSame = DpUtil.resolveAttrColor(context, AttrIds.ime_color_06)
        val colorDel  = DpUtil.resolveAttrColor(context, AttrIds.ime_color_00)
        val colorIns  = DpUtil.resolveAttrColor(context, AttrIds.ime_color_14)

        // 创建 Drawable
        val correctDrawable = CorrectTextAnimDrawable(context,
            item.paint,
            detail.originText,
            detail.correctText,
            colorSame,
            colorDel, colorIns,
            detail.textDiff,
            detail.state == CorrectStatus.Corrected)
        // ImageSpan measures and places the drawable by its bounds, so they must be set before the
        // span is built.
        correctDrawable.setBounds(0, 0,
            correctDrawable.intrinsicWidth, correctDrawable.intrinsicHeight)
        // Routes animation redraws and frames through drawableCallback to the text view that hosts
        // the span.
        correctDrawable.callback = drawableCallback

        // 记载相关缓存，等待动画启动
        detail.extra = correctDrawable
        this.correctResult = correctResult
        this.currentDetail = detail


        // 创建 ImageSpan + SpannableString
        val span = ImageSpan(correctDrawable, ImageSpan.ALIGN_BOTTOM)
        // The span covers the whole string, so the drawable replaces every character and the
        // string only gives it a range. For example, "ab" and "abc" give "ab abc", with the span
        // over 0 to 6.
        val text = detail.originText + " " + detail.correctText

        val ss = SpannableString(text)
        ss.setSpan(span, 0, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        item.text = ss
    }

    /**
     * 处理 logo、更正详情气泡和关闭按钮的点击
     */
    override fun onClick(v: View) {
        // Dispatches on the id of the view that was tapped, which is one of the three bound in
        // init.
        when (v.id) {
            HldResourceIds.candidate_correct_tips_logo -> {
                listener?.onLogoClick()
            }
            HldResourceIds.candidate_correct_tips_container -> {
                val currentDetail = currentDetail
                if (currentDetail == null) return
                // Items already in another state are ignored, so a second tap does not select or
                // report them again.
                if (currentDetail.state != CorrectStatus.Unhandled) {
                    // 点击时状态已确定，不处理
                    return
                }
                // This nullable cast can still be null when applyCorrectSpan never stored a
                // drawable for this item.
                val correctDrawable: CorrectTextAnimDrawable? = currentDetail.extra as CorrectTextAnimDrawable?
                if (correctDrawable != null) {
                    currentDetail.let { detail  ->
                        correctDrawable.setOnStopCallback {
                            correctResult?.deselect(detail)
                        }
                        correctDrawable.expand()
                    }
                }

                correctResult?.select(currentDetail)

                listener?.onCorrectionClick(currentDetail)

                // Reporting runs on Dispatchers.Default, off the UI thread. currentDetail is the
                // local captured at tap time, but correctResult is read from the field when the
                // coroutine runs.
                ViewScopes.appScope.launch(Dispatchers.Default) {
                    val valueSeg = ImeLogReportMgr.getAbTestParam()
                    ImeLogReporter.reportCorrectionWindow(CorrectionAction.wt_correction_window_click,
                        correctResult?.postText,
                        correctResult, currentDetail)
                    ImeLogReporter.reportCorrectionWindowLog(CorrectionAction.wt_correction_window_click,
                        correctResult, currentDetail, abTestParamStr = valueSeg)
                }
            }
            HldResourceIds.candidate_correct_tips_close -> {
                // 先执行关闭点击的回调，再上报
                listener?.let {
                    // Fires only when both a listener and a shown item exist. currentDetail is not
                    // cleared here.
                    currentDetail?.let {
                        listener?.onCorrectionClosed(it)
                    }
                }

                // Resets the same guide state that setCorrectResult sets to true.
                GuideManager.updateState(GuideManager.GuideStateType.CLICK_BUBBLE_LOGO, false)
                // 日志上报
                ViewScopes.appScope.launch(Dispatchers.Default) {
                    val valueSeg = ImeLogReportMgr.getAbTestParam()
                    ImeLogReporter.reportCorrectionWindow(CorrectionAction.wt_correction_window_ignore,
                        correctResult?.postText,
                        correctResult, currentDetail)
                    ImeLogReporter.reportCorrectionWindowLog(CorrectionAction.wt_correction_window_ignore,
                        correctResult, currentDetail, abTestParamStr = valueSeg)
                }

            }
        }
    }

    /**
     * 变为不可见时，取消选中所有已选中的更正项
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // Android calls this when this view or an ancestor changes visibility. Either INVISIBLE or
        // GONE deselects every selected item in the session.
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            this.correctResult?.items?.forEach { item ->
                if (item.selected) {
                    correctResult?.deselect(item)
                }
            }
        }
        super.onVisibilityChanged(changedView, visibility)
    }
}
