/*
 * Shows one of several status screens in a single inflated layout made of an image, a tips line
 * and a clickable content line: no network, not available, input not available, empty input,
 * only-supported-elsewhere, loading and no identity. Both init and setState go through
 * updateState. It records curState, fills in the texts and passes the image work to
 * updateBackground, which starts or stops the spinning animator on the main thread. Subclasses
 * supply resource ids, where -1 skips a step, along with typefaces and optional per-state
 * constraints. Those constraints are reapplied after each state change and in applyDimens.
 */
package com.tencent.wetype.plugin.ime.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.log.AppContext2
import app.log.Logger2
import app.binding.StateContainerBinding
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.skin.utils.skin
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 加载、无网、无权限状态页
 */
abstract class ImeStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        private const val TAG = "WxIme.ImeStateView"
    }

    private val binding: StateContainerBinding

    /**
     * The animator is created on first use, and that first use can be a cancel call. One 1000 ms
     * turn plus repeatCount 20 gives 21 full turns, so the spinner stops by itself after about 21
     * seconds unless it is cancelled earlier.
     */
    private val loadingAnim by lazy {
        ObjectAnimator.ofFloat(binding.stateImg, View.ROTATION, 0f, 360f).apply {
            duration = 1000
            repeatMode = ValueAnimator.RESTART
            repeatCount = 20
        }
    }

    /**
     * Holds the last state passed to updateState. It is -1 only until init calls updateState with
     * 1, so applyDimens inside init passes -1 to createConstraints.
     */
    protected var curState = -1

    val currentState: Int
        get() = curState

    /**
     * These subclass hooks return resource ids. A value of -1 means updateState or
     * updateBackground skips the related text or image step.
     */
    abstract fun getNotInputAvailableSrcId(): Int

    abstract fun getBackgroundSrcId(): Int

    abstract fun getBackgroundColorSrcId(): Int

    abstract fun getNotAvailableSrcId(): Int

    /**
     * The default of -1 leaves the loading image untinted.
     */
    open fun getLoadingImageColorSrcId(): Int = -1

    open fun getStateTipsTypeface(): Typeface = Typeface.DEFAULT

    open fun getStateContentTypeface(): Typeface = Typeface.DEFAULT

    /**
     * Called with the root layout and curState after every state change and inside applyDimens. A
     * null result leaves the current constraints unchanged.
     */
    open fun createConstraints(origin: ConstraintLayout, state: Int): ConstraintSet? {
        return null
    }

    abstract val content: String

    /**
     * The updateBackground calls that follow replace the image padding applyDimens sets here. On
     * the main thread they run at once; from any other thread they are posted to the main
     * dispatcher.
     */
    init {
        val inflater = LayoutInflaterHelper.getInflater(context)
        binding = StateContainerBinding.inflate(inflater, this, true)
        applyDimens()

        binding.stateContent.skin {
            setTextColor(AttrIds.ime_color_06)
        }
        updateState(binding, 1)
        updateBackground(binding, false)
        binding.stateContent.setOnClickListener {
            onStateClick(it)
        }
    }

    /**
     * Scales the image padding, text sizes, margin and content padding by the current keyboard
     * height ratio, then reapplies the current state's constraints. It can be called again to
     * rescale. The image padding it sets (img_height, img_width) differs from the padding
     * updateBackground sets, until the next state change.
     */
    fun applyDimens() {
        val ratio = KeyboardLayoutHelper.getHeightRatio()
        createConstraints(binding.layout, curState)?.applyTo(binding.layout)
        KeyboardLayoutHelper.setPaddingScaledNullable(
            binding.stateImg, DimenRes.ime_state_img_height, DimenRes.ime_state_img_width, ratio
        )
        KeyboardLayoutHelper.setHeightScaled(binding.stateTips, DimenRes.ime_state_content_height, ratio = ratio)
        KeyboardLayoutHelper.setMaxWidthScaled(binding.stateTips, DimenRes.ime_state_tips_max_width)
        KeyboardLayoutHelper.setScaledTextSize(binding.stateTips, DimenRes.ime_state_content_text_size, ratio)
        KeyboardLayoutHelper.setScaledTextSize(binding.stateContent, DimenRes.ime_state_content_text_size, ratio)
        KeyboardLayoutHelper.setMarginScaled(
            binding.stateTips,
            DimenRes.ime_state_margin_start_end, DimenRes.ime_state_margin_img_top,
            DimenRes.ime_state_margin_start_end, ratio = ratio
        )
        // All four paddings of the content line use the same dimen, so its clickable area grows
        // evenly on every side.
        KeyboardLayoutHelper.setPaddingScaled(
            binding.stateContent,
            DimenRes.ime_state_margin_img_top, DimenRes.ime_state_margin_img_top,
            DimenRes.ime_state_margin_img_top, DimenRes.ime_state_margin_img_top, keyScale = ratio
        )
    }

    /**
     * Any value outside 0 to 6 only hides the tips line, stores curState and reapplies
     * constraints.
     */
    fun setState(state: Int) {
        updateState(binding, state)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the spinner once the view leaves the window. Reading loadingAnim here creates the
        // animator if it did not exist yet.
        cancelLoadingAnim()
        Logger2.info(TAG, "onDetachedFromWindow state")
    }

    /**
     * stop anim when not visible
     */
    override fun onVisibilityChanged(changedView: View, changedVisibility: Int) {
        super.onVisibilityChanged(changedView, changedVisibility)
        // Checks this view's own visibility, not changedVisibility, so hiding only an ancestor
        // leaves the animator running.
        if (visibility != View.VISIBLE) {
            cancelLoadingAnim()
        }
        Logger2.info(TAG, "onVisibilityChanged state ${visibility == View.VISIBLE} $changedVisibility")
    }

    fun setContent(content: CharSequence) {
        // Always makes the content line visible again, because the loading state hides it.
        binding.stateContent.visibility = View.VISIBLE
        binding.stateContent.text = content
        binding.stateContent.typeface = getStateContentTypeface()
    }

    private fun onStateClick(view: View) {
        // no network / no identity: open the network settings keyboard
        if (curState == 0 || curState == 6) {
            // In every other state a tap on the content line does nothing.
            ImeKeyboardSwitch.switchKeyboard(KeyboardType.NetworkSetting)
        }
    }

    private fun cancelLoadingAnim() {
        if (loadingAnim.isRunning) {
            loadingAnim.cancel()
        }
    }

    private fun updateBackground(stateBinding: StateContainerBinding, isLoading: Boolean) {
        // start immediately when already on the main thread
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        // With Main.immediate and UNDISPATCHED, the block runs synchronously to its end because it
        // never suspends. From another thread, DEFAULT posts it to the main thread, so the views
        // are touched only there.
        ViewScopes.appScope.launch(
            Dispatchers.Main.immediate,
            start
        ) {
            val ratio = KeyboardLayoutHelper.getHeightRatio()
            if (isLoading) {
                // This guard stops a repeated loading state from restarting the spin at 0 degrees.
                if (!loadingAnim.isRunning) {
                    loadingAnim.start()
                }
                KeyboardLayoutHelper.setPaddingScaledNullable(
                    stateBinding.stateImg,
                    DimenRes.ime_state_img_size_small,
                    DimenRes.ime_state_img_size_small,
                    ratio
                )
                val imageColorId = getLoadingImageColorSrcId()
                if (imageColorId != -1) {
                    stateBinding.stateImg.skin {
                        imageColor(imageColorId)
                    }
                }
                stateBinding.stateImg.setImageResource(DrawableIds.ime_loading)
            } else {
                cancelLoadingAnim()
                // Cancelling leaves the image at whatever angle it had reached, so rotation is
                // reset to upright.
                stateBinding.stateImg.rotation = 0f
                KeyboardLayoutHelper.setPaddingScaledNullable(
                    stateBinding.stateImg,
                    DimenRes.ime_state_img_width,
                    DimenRes.ime_state_img_width,
                    ratio
                )

                // A value of -1 skips the tint. If getBackgroundSrcId also returns -1,
                // setImageResource is not called and the image may still show the loading
                // drawable.
                val backgroundColorId = getBackgroundColorSrcId()
                if (backgroundColorId != -1) {
                    stateBinding.stateImg.skin {
                        imageColor(backgroundColorId)
                    }
                }
                val backgroundId = getBackgroundSrcId()
                if (backgroundId != -1) {
                    stateBinding.stateImg.setImageResource(backgroundId)
                }
            }
        }
    }

    @SuppressLint("ResourceType")
    private fun updateState(stateBinding: StateContainerBinding, state: Int) {
        // Tips start hidden on every call, so states that never set them (2, 5 and unknown values)
        // show no tips.
        stateBinding.stateTips.visibility = View.GONE
        curState = state
        when (state) {
            // no network
            0 -> {
                stateBinding.stateTips.visibility = View.VISIBLE
                stateBinding.stateTips.text = AppContext2.getString(StringIds.ime_sticker_s22_not_internet_available)
                val tips = AppContext2.getString(StringIds.ime_network_setting_check)
                // The ImageSpan covers only the last character (end-1 to end) and draws the arrow
                // in place of that glyph. For a 10-character tip, the arrow replaces index 9. The
                // string must be non-empty, otherwise the span start becomes -1.
                val spannableString = SpannableString(tips).apply {
                    val end = length
                    setSpan(
                        ImageSpan(
                            context,
                            if (KeyboardLayoutHelper.isDarkTheme()) DrawableIds.icon_tips_end_right_arrow_black
                            else DrawableIds.icon_tips_end_right_arrow
                        ),
                        end - 1,
                        end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                setContent(spannableString)
                updateBackground(stateBinding, false)
            }
            // not available
            1 -> {
                // Only this state sets the tips typeface, and the typeface stays on the view for
                // later states' tips.
                stateBinding.stateTips.typeface = getStateTipsTypeface()
                stateBinding.stateTips.visibility = View.VISIBLE
                // content is the text the subclass supplies for this state.
                stateBinding.stateTips.text = content
                // With -1, the content line keeps the text and visibility left by the previous
                // state.
                if (getNotAvailableSrcId() != -1) {
                    setContent(AppContext2.getString(getNotAvailableSrcId()))
                }
                updateBackground(stateBinding, false)
            }
            // input not available
            2 -> {
                // This state sets no tips line, so the GONE set at the top stays in effect.
                getNotInputAvailableSrcId().let {
                    if (it != -1) {
                        setContent(AppContext2.getString(it))
                    }
                }
                updateBackground(stateBinding, false)
            }
            // empty input
            3 -> {
                stateBinding.stateTips.visibility = View.VISIBLE
                stateBinding.stateTips.setText(StringIds.ime_s19_input_empty_tips)
                getNotInputAvailableSrcId().let {
                    if (it != -1) {
                        setContent(AppContext2.getString(it))
                    }
                }
                updateBackground(stateBinding, false)
            }
            // only supported in WeChat
            4 -> {
                stateBinding.stateTips.visibility = View.VISIBLE
                stateBinding.stateTips.setText(StringIds.ime_s19_only_support_wechat)
                getNotInputAvailableSrcId().let {
                    if (it != -1) {
                        setContent(AppContext2.getString(it))
                    }
                }
                updateBackground(stateBinding, false)
            }
            // loading
            5 -> {
                // Both text lines are hidden so only the spinning image shows. A later setContent
                // call makes the content line visible again.
                stateBinding.stateTips.visibility = View.GONE
                stateBinding.stateContent.visibility = View.GONE
                updateBackground(stateBinding, true)
            }
            // no identity
            6 -> {
                stateBinding.stateTips.visibility = View.VISIBLE
                // Same as state 0 apart from the tips string, and onStateClick handles both states
                // the same way.
                stateBinding.stateTips.text = AppContext2.getString(StringIds.ime_sticker_s22_not_identity_available)
                val tips = AppContext2.getString(StringIds.ime_network_setting_check)
                val spannableString = SpannableString(tips).apply {
                    val end = length
                    setSpan(
                        ImageSpan(
                            context,
                            if (KeyboardLayoutHelper.isDarkTheme()) DrawableIds.icon_tips_end_right_arrow_black
                            else DrawableIds.icon_tips_end_right_arrow
                        ),
                        end - 1,
                        end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                setContent(spannableString)
                updateBackground(stateBinding, false)
            }
        }
        // Runs after the when block so createConstraints receives the newly stored curState.
        // binding and stateBinding are the same object for every call in this class.
        createConstraints(binding.layout, curState)?.applyTo(binding.layout)
    }
}
