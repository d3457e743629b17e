/*
 * Shows a tip toast in one of two layouts and shows or hides it with a width-and-alpha animation.
 * bindTipsConfig picks the layout by the candidate's index: 1 and 2 fill the icon-and-text row
 * from an IconCandidate, and 3 fills the text row from a CallbackCandidate with a clickable
 * action. setVisibleWithAnimation measures the natural width, then drives AlphaWidthUpdater either
 * once at the end state or through one reused ValueAnimator whose start, cancel and end listeners
 * set visibility. adjustViewSize sets the base sizes at construction, and bindTipsConfig later
 * overrides some of them for each tip.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import app.binding.InputTipsBinding
import app.log.Logger2
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.TextSpacingUtil
import com.tencent.wetype.skin.utils.skin
import keyboard.layout.AppConfig
import keyboard.layout.KeyLayoutValues
import skin.SkinScope

class ImeCandidateTipsToastView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The lazy delegate defers bind until first use, which falls after the inflate in init has
     * attached the children it looks up.
     */
    private val bindingLazy by lazy {
        InputTipsBinding.bind(this)
    }

    // region 提示框
    private var tipsConfig: BaseCandidate? = null

    private val binding: InputTipsBinding
        get() = bindingLazy

    init {
        // attachToRoot is true, so the layout's views become children of this view before
        // adjustViewSize reads any binding field.
        LayoutInflaterHelper.from(context).inflate(LayoutRes.ime_candidate_tips_toast_info_view, this, true)
        adjustViewSize()
    }

    fun adjustViewSize() {

        // Any exception while resizing is caught and dropped, so later steps in the block are
        // skipped without failing construction.
        runCatching {
            CandidateSettings.applyPadding(
                binding.tipToastType1Ll,
                top = KeyLayoutValues.getLayoutValueG(),
                bottom = KeyLayoutValues.getLayoutValueF(),
                scale = true
            )
            CandidateSettings.applySize(binding.tipToastType1Ll, 36, 36, scale = true)

            CandidateSettings.resize(binding.tipToastIv, AppConfig.tipsIconWidth(), 48, true)
            CandidateSettings.resize(binding.shapeIcon, 60, 60, true)
            CandidateSettings.applyOptionalSize(binding.shapeDivider, 60, scale = true)
            CandidateSettings.applyPadding(binding.shapeDivider, start = 20, end = 20, scale = true)

            CandidateSettings.applyTextSize(binding.tipToastType1Tv, 44, true)
            CandidateSettings.applyTextPadding(binding.tipToastType1Tv, KeyLayoutValues.tipsTextPadding, scale = true)
            // The arrow's margin and size use DpUtil.dpToPx, not the scaled CandidateSettings
            // calls used above.
            val spacingLayoutParams = binding.arrowIcon.layoutParams as RelativeLayout.LayoutParams
            spacingLayoutParams.marginStart = DpUtil.dpToPx(8)
            spacingLayoutParams.width = DpUtil.dpToPx(33)
            spacingLayoutParams.height = DpUtil.dpToPx(50)
            binding.arrowIcon.layoutParams = spacingLayoutParams
            binding.arrowIcon.setImageResource(DrawableIds.icon_tips_end_right_arrow)
            binding.arrowIcon.setIconColorWithAttr(AttrIds.ime_candidate_right_container_icon_color)
            binding.tvInputTips.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                CandidateSettings.getDimension(DimenRes.voice_input_view_title_text_size)
            )
        }
    }

    /**
     * One animator is reused across calls; its listeners are replaced on each call, so only the
     * latest target state is applied.
     */
    private var animator: ValueAnimator? = null

    fun setVisibleWithAnimation(isVisible: Boolean, animation: Boolean) {
        // Skips only a hide request on an already hidden view; a show request on a visible view
        // still runs again, from width 0 when animated.
        if (this.isVisible == isVisible && !isVisible) return
        // Measuring with UNSPECIFIED gives the content's natural width; if that is 0,
        // CandidateSettings.getDefaultWidth is used instead.
        val layoutSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        measure(layoutSpec, layoutSpec)
        val finalWidth = measuredWidth.takeIf { it > 0 } ?: CandidateSettings.getDefaultWidth()

        val animationExecutor = AlphaWidthUpdater(isVisible, finalWidth, this@ImeCandidateTipsToastView)
        // Cancelling before the old listeners are removed lets a running animation snap to its own
        // target through its cancel and end listeners (ValueAnimator.cancel fires both) before the
        // new run starts.
        animator?.cancel()
        if (animation) {
            if (animator == null) {
                animator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                    interpolator = LinearInterpolator()
                }
            }
            // The fraction runs linearly from 0 to 1 over 300 ms; AlphaWidthUpdater reverses it
            // for a hide.
            animator?.duration = 300
            animator?.removeAllListeners()
            animator?.removeAllUpdateListeners()
            animator?.addListener(AnimationStartListener(animationExecutor, isVisible, this))
            animator?.addListener(AnimationCancelListener(animationExecutor, isVisible, this))
            animator?.addListener(AnimationEndListener(animationExecutor, isVisible, this))
            animator?.addUpdateListener {
                animationExecutor(it.animatedValue as Float, isVisible)
            }
            animator?.start()
        } else {
            // Without animation the end state is applied at once: full width and alpha 1 when
            // showing, alpha 0 when hiding.
            animationExecutor(1.0f, isVisible)
            this.isVisible = isVisible
        }
    }

    fun bindTipsConfig(tipsConfig: BaseCandidate) {
        this.tipsConfig = tipsConfig
        when (tipsConfig.index) {
            1, 2 -> {

                // Hides the text-only row first so both rows never show together; if the cast
                // fails, only the warning is logged and the icon row keeps its previous
                // visibility.
                binding.tipToastType2Ll.isVisible = false
                val tipsConfigType1 = tipsConfig as? IconCandidate
                tipsConfigType1?.let { typeConfig ->
                    binding.tipToastType1Ll.isVisible = true
                    val icon = typeConfig.icon

                    if (icon != null) {
                        binding.tipToastIv.isVisible = true
                        binding.tipToastIv.setImageDrawable(icon)
                        CandidateSettings.applyPadding(binding.tipToastIv, end = DpUtil.scaledDpToPx(8))
                    } else {
                        binding.tipToastIv.isVisible = false
                        CandidateSettings.applyPadding(binding.tipToastIv, end = DpUtil.scaledDpToPx(0))
                    }
                    // Index 2 passes 22 instead of 36 as the second size argument.
                    CandidateSettings.applySize(
                        binding.tipToastType1Ll,
                        36, if (tipsConfig.index == 2) {
                            22
                        } else {
                            36
                        },
                        scale = true
                    )
                    // These values replace what adjustViewSize set: text size comes from
                    // iconHeight, top padding from paddingRight and bottom padding from textSize.
                    CandidateSettings.applyTextSize(binding.tipToastType1Tv, typeConfig.iconHeight, true)
                    CandidateSettings.applyPadding(
                        binding.tipToastType1Ll,
                        top = typeConfig.paddingRight,
                        bottom = typeConfig.textSize,
                        scale = true
                    )

                    // The IconCandidate cast inside the skin updaters holds because this branch
                    // runs only after the as? cast succeeded.
                    binding.tipToastType1Tv.skin(block = TipsTextSkinUpdater(tipsConfig))


                    // The container shows only when onClick is set; an earlier click listener
                    // stays on it when onClick is null, but the container is hidden then.
                    binding.rightContainer.isVisible = typeConfig.onClick != null
                    typeConfig.onClick?.let { onClick ->
                        binding.rightContainer.setOnClickListener { onClick.invoke() }
                    }
                    // LinkMovementMethod lets clickable spans in the title take taps, and the
                    // transparent highlight hides the tap highlight.
                    binding.tipToastType1Tv.movementMethod = LinkMovementMethod.getInstance()
                    binding.tipToastType1Tv.highlightColor = Color.TRANSPARENT
                    binding.tipToastType1Ll.skin(block = TipsBackgroundSkinUpdater(tipsConfig = tipsConfig))
                    binding.tipToastType1Tv.text = typeConfig.title
                    // The arrow shows only for dismissible tips without a visible right container,
                    // so the two never appear together.
                    binding.arrowIcon.isVisible = typeConfig.dismissible && binding.rightContainer.isVisible.not()
                } ?: Logger2.w("WxIme.ImeCandidateTipsToastView", "update tipsConfig not TipsConfigType1??")
            }

            3 -> {
                binding.tipToastType1Ll.isVisible = false
                binding.tipToastType2Ll.isVisible = true
                val tipsConfigType2 = tipsConfig as? CallbackCandidate
                tipsConfigType2?.let { type2Config ->
                    binding.tvInputTips.text = TextSpacingUtil.createTipsSpannable(
                        context, type2Config.title.toString(), TipsActionClickHandler(candidate = type2Config))
                    binding.tvInputTips.highlightColor = Color.TRANSPARENT
                    binding.tvInputTips.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }

    /**
     * Maps the animation fraction to view state: newFraction is the fraction for a show and 1
     * minus it for a hide, and it becomes the whole view's alpha; width changes only when
     * constructed for a show.
     */
    private class AlphaWidthUpdater(
        private val isEnter: Boolean,
        private val finalWidth: Int,
        private val view: ImeCandidateTipsToastView
    ) : Function2<Float, Boolean, Unit> {
        override fun invoke(fraction: Float, isEnter: Boolean) {
            val newFraction = if (isEnter) {
                fraction
            } else {
                (1 - fraction)
            }

            val newAlpha = newFraction
            if (this.isEnter) {
                // The width is rounded up to an even number: with finalWidth 301, fraction 0.503
                // gives 151, which becomes 152, and fraction 1 gives 302.
                val width = (finalWidth * newAlpha).toInt() + ((finalWidth * newAlpha).toInt() % 2) // 仅奇数才偏移同步
                // Only grandchildren inside direct ViewGroup children get their own alpha; other
                // direct children follow just the whole-view alpha.
                view.children.forEach {
                    if (it is ViewGroup) {
                        it.children.forEach { childView ->
                            if (childView.isVisible) {
                                // 子 View 进入时在最后 30% 渐显，退出时在前 30% 渐隐
                                if (isEnter) {
                                    // Enter example: fraction 0.85 gives (0.85 - 0.7) / 0.3 = 0.5;
                                    // at or below 0.7 the child stays transparent.
                                    childView.alpha = if (fraction > 0.7f) {
                                        (fraction - 0.7f) / (1 - 0.7f)
                                    } else {
                                        0f
                                    }
                                } else {
                                    // Exit example: fraction 0.15 gives (0.3 - 0.15) / 0.3 = 0.5;
                                    // from 0.3 on the child is transparent.
                                    val alphaOffset = 1 - 0.7f
                                    childView.alpha = if (fraction < alphaOffset) {
                                        (alphaOffset - fraction) / alphaOffset
                                    } else {
                                        0f
                                    }
                                }
                            }
                        }
                    }
                }
                view.layoutParams.width = width
            }

            view.alpha = newAlpha
            // Needed because the width was written straight into layoutParams, which does not
            // trigger a layout by itself.
            view.requestLayout()
        }
    }

    private class AnimationCancelListener(
        private val executor: Function2<Float, Boolean, Unit>,
        private val isEnter: Boolean,
        private val view: ImeCandidateTipsToastView
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit

        override fun onAnimationEnd(animation: Animator) = Unit

        /**
         * Snaps to the target state, so an interrupted run never leaves a partial width or alpha.
         */
        override fun onAnimationCancel(animation: Animator) {
            executor(1.0f, isEnter)
            view.isVisible = isEnter
        }

        override fun onAnimationRepeat(animation: Animator) = Unit
    }

    private class AnimationEndListener(
        private val executor: Function2<Float, Boolean, Unit>,
        private val isEnter: Boolean,
        private val view: ImeCandidateTipsToastView
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit

        override fun onAnimationEnd(animation: Animator) {
            executor(1.0f, isEnter)
            view.isVisible = isEnter
        }

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationRepeat(animation: Animator) = Unit
    }

    private class AnimationStartListener(
        private val executor: Function2<Float, Boolean, Unit>,
        private val isEnter: Boolean,
        private val view: ImeCandidateTipsToastView
    ) : Animator.AnimatorListener {
        /**
         * Fraction 0 gives width 0 and alpha 0 for a show and alpha 1 for a hide; the view is made
         * visible so either direction animates on screen.
         */
        override fun onAnimationStart(animation: Animator) {
            executor(0.0f, isEnter)
            view.isVisible = true
        }

        override fun onAnimationEnd(animation: Animator) = Unit

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationRepeat(animation: Animator) = Unit

    }

    private class TipsActionClickHandler(
        private val candidate: CallbackCandidate
    ) : Function0<Unit> {
        override fun invoke() {
            candidate.callback.invoke()
        }
    }

    private class TipsTextSkinUpdater(
        private val tipsConfig: BaseCandidate
    ) : Function1<SkinScope, Unit> {
        override fun invoke(drawScope: SkinScope) {
            // Sets the text color from the candidate's paddingLeft value.
            drawScope.textColor((tipsConfig as IconCandidate).paddingLeft)
        }
    }

    private class TipsBackgroundSkinUpdater(
        private val tipsConfig: BaseCandidate
    ) : Function1<SkinScope, Unit> {
        override fun invoke(drawScope: SkinScope) {
            // Sets the row background from the candidate's iconWidth value.
            drawScope.background((tipsConfig as IconCandidate).iconWidth)
        }
    }

    companion object
}
