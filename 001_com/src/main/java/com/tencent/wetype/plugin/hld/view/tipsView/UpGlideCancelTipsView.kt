/*
 * Shows a floating panel of round action buttons above the keyboard during voice input and turns
 * the finger's position into one chosen action. The buttons are withdraw on the left, a middle
 * back-to-keyboard button that this code hides through WxImeUIUtil.hideLayout, and send or search
 * on the right. getTipsView builds the view tree once. updateContainerSize then reads the action
 * type from the controller, sets isSend and isSearch, sizes and places the panel, and restyles the
 * buttons. While the finger moves, updateSelectionAt hit-tests the buttons, highlights the one
 * under it and records selectType. handleSelectAction performs and logs that action, then resets
 * the selection.
 */
package com.tencent.wetype.plugin.hld.view.tipsView

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import android.text.SpannableString
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr
import com.tencent.wetype.skin.utils.skin
import app.beltalio.SceneType2
import app.beltalio.VoiceInputAction
import kotlin.math.roundToInt
import app.log.Logger2 as Logger
import app.textinput.ImeController

/**
 * 上滑撤回输入 显示聆听tips
 */
class UpGlideCancelTipsView(context: Context) : BaseTipsView(context){
    /**
     * Root panel, built once by getTipsView and returned from this cache on later calls. It is
     * also the view passed to ImeSettingUtil.launchCoroutineForView whenever a button becomes
     * highlighted.
     */
    private var tipsContainer: ConstraintLayout? = null

    private var cancelText: TextView? = null

    private var cancelContainer: ConstraintLayout? = null
    private var cancelIcon: ImageView? = null

    private var sendText: TextView? = null
    private var sendContainer: ConstraintLayout? = null
    private var sendIcon: ImageView? = null

    private var backToKeyboardText: TextView? = null
    private var backToKeyboardContainer: ConstraintLayout? = null
    private var backToKeyboardIcon: ImageView? = null

    /**
     * Per-button highlight flags. The setSelect* setters compare against them, so the resize
     * animation and recolor run only when a button's state actually flips. clearSelectFlags clears
     * all three together.
     */
    private var selectCancel: Boolean = false
    private var selectSendOrSearch: Boolean = false
    private var selectBackToKeyboard: Boolean = false


    /**
     * Set by updateActionFlags: true when the action type is 4 or the target is a chat, expression
     * or work chat target. resolveActionType can return Send only when this is true.
     */
    private var isSend : Boolean = false
    private var isSearch : Boolean = false // 2,3 会显示搜索

    /** 首次变为可见时上报一次曝光日志 */
    private var visibleForLog: Boolean = false
    /**
     * Marked volatile, so a write made from updateSelectionAt is visible to a thread that later
     * reads it in getMActionSelectType or handleSelectAction. It changes only through
     * setMActionSelectType, which also notifies ImeVoiceInputMgr.
     */
    @Volatile
    private var selectType: TipsAction = TipsAction.Unknown // 当前滑动手势的选择类型

    private var keyboardType: KeyboardType? = null

    /**
     * Raw action type read from the controller's selectionEnd in updateContainerSize. 4 means
     * send, 2 or 3 means search, and any other value means neither.
     */
    private var currentActionType: Int = 0

    override val TAG: String

        get() = "UpGlideCancelTipsFloatView"

    /**
     * Takes the keyboard type from the keyboard view that is current at construction, so sizes can
     * be computed before the first updateContainerSize. If there is no current view, keyboardType
     * stays null.
     */
    init {
        val currentView = ImeKeyboardSwitch.getCurrentKeyboardView()
        keyboardType = currentView?.keyboardType

        // 1 matches neither send (4) nor search (2, 3). isSend and isSearch keep their false
        // defaults until updateActionFlags runs.
        currentActionType = 1
    }


    /**
     * Starts fully transparent at the full panel size. The bottom margin set here is overwritten
     * on the first animator frame, which computes its own offset.
     */
    override fun onAppearStart() {
        visibility = View.VISIBLE
        alpha = 0f

        tipsViewUpdateLayoutParams {
            val tipsContainerSize = getTipsContainerSize()
            width = tipsContainerSize.width
            height = tipsContainerSize.height
            bottomMargin = KeyboardLayoutHelper.scaleByWidth(100)
        }

        layoutActionViews()
    }

    /**
     * Snaps the panel to its fully shown state (alpha 1, base bottom margin), so the fade-out
     * starts from a known point even if the appear animation was cut short. This also sends the
     * exposure log if it has not been sent yet.
     */
    override fun onDisappearStart() {
        onAppearEnd()
    }

    /**
     * The value runs from 0 to 1 over 200 ms. Each frame sets alpha to the value and lowers the
     * bottom margin by scaleByWidth(100) × (1 - value), so the panel rises into place as it fades
     * in.
     */
    override fun getAppearAnimator(): Animator {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 200
        animator.interpolator = FastOutSlowInInterpolator()
        animator.addUpdateListener {
            onAppearAnimatorUpdate(it)
        }

        return animator
    }

    /**
     * Mirror of the appear animator, from 1 down to 0: the panel sinks by up to scaleByWidth(100)
     * while fading out. onDisappearEnd then hides it.
     */
    override fun getDisappearAnimator(): Animator {
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.duration = 200
        animator.interpolator = FastOutSlowInInterpolator()

        animator.addUpdateListener {
            onDisappearAnimatorUpdate(it)

        }
        return animator
    }

    /**
     * Initial placement: full panel size, with the horizontal center taken as half of
     * KeyboardLayoutHelper.getGapFor for the current keyboard type.
     */
    override fun getTipLayoutParams(): ConstraintLayout.LayoutParams {
        val tipsContainerSize = getTipsContainerSize()
        val params = ConstraintLayout.LayoutParams(
            tipsContainerSize.width,
            tipsContainerSize.height
        )

        val ratio = KeyboardLayoutHelper.getGapFor(this.keyboardType)

        applyTipLayoutParams(params, ratio / 2)

        return params
    }

    /**
     * 更新上滑取消 发送 和返回键盘的视图
     */
    private fun layoutActionViews() {
        // Uses the resting 180 base size, so each side button sits one resting button width plus
        // the start gap away from the middle. Example: a 90 px button and a 60 px gap give a 150
        // px shift, placing cancel at -150 and send at +150.
        val actionSize = this.getActionContainerSizeByIconSize(180)

        val spaceWidth = actionSize.width + this.getActionMarginStartSize().width
        // setActionViewLayoutParams returns every container to its resting size before the offsets
        // are applied.
        viewUpdateLayoutParams(cancelContainer, this::setActionViewLayoutParams)
        cancelContainer?.translationX = -spaceWidth.toFloat()

        // The labels get the same horizontal shift as their buttons, because getTipsView gives
        // them only a vertical offset.
        cancelText?.translationX = -spaceWidth.toFloat()
        viewUpdateLayoutParams(backToKeyboardContainer, this::setActionViewLayoutParams)
        viewUpdateLayoutParams(sendContainer, this::setActionViewLayoutParams)
        sendContainer?.translationX = spaceWidth.toFloat()
        sendText?.translationX = spaceWidth.toFloat()

        // The inner margin of each icon is re-applied here because getActionContainerMargin scales
        // with the keyboard ratio, which changes whenever keyboardType changes.
        cancelIcon?.let { icon ->
            val params = (icon.layoutParams as ConstraintLayout.LayoutParams)
            params?.let {
                val margin = getActionContainerMargin()
                WxImeUIUtil.setLayoutMargins(it, margin)
                icon.layoutParams = it
            }
        }

        backToKeyboardIcon?.let { icon ->
            val params = (icon.layoutParams as ConstraintLayout.LayoutParams)
            params?.let {
                val margin = getActionContainerMargin()
                WxImeUIUtil.setLayoutMargins(it, margin)
                icon.layoutParams = it
            }
        }


        sendIcon?.let { icon ->
            val params = (icon.layoutParams as ConstraintLayout.LayoutParams)
            params?.let {
                val margin = getActionContainerMargin()
                WxImeUIUtil.setLayoutMargins(it, margin)
                icon.layoutParams = it
            }
        }

    }

    /**
     * 更新上滑操作按钮的 icon，并根据是否可发送/搜索调整发送按钮的透明度
     */
    private fun updateActionIcons() {
        // runCatching keeps a failing resource load or skin call from aborting the rest of the
        // restyle.
        backToKeyboardIcon?.let { icon ->
            runCatching {
                icon.setImageResource(DrawableIds.icon_voice_sound)
                icon.skin {
                    iconColor(AttrIds.ime_color_03)
                }
            }
        }

        backToKeyboardContainer?.let { WxImeUIUtil.hideLayout(it) }



        cancelIcon?.apply {
            runCatching {
                setImageResource(DrawableIds.icon_upglide_withdraw_small)
                skin { iconColor(AttrIds.ime_color_03) }
            }
        }

        // When neither send nor search applies, the send button stays on screen at half opacity,
        // but resolveActionType never selects it. Both branches set the same icon; only the alpha
        // differs.
        if (!isSend && !isSearch) {
            sendIcon?.let { icon ->
                runCatching {
                    icon.setImageResource(DrawableIds.icon_upglide_send_small)
                    icon.skin {
                        iconColor(AttrIds.ime_color_03)
                    }

                }
            }
            sendContainer?.alpha = 0.5F
        } else {
            sendIcon?.let { icon ->
                runCatching {
                    icon.setImageResource(DrawableIds.icon_upglide_send_small)
                    icon.skin {
                        iconColor(AttrIds.ime_color_03)
                    }
                }
            }
            sendContainer?.alpha = 1F
        }
    }

    /**
     * Builds the panel only once; later calls return tipsContainer. Icons and labels reuse any
     * existing instance, while the three round containers are created fresh on each build.
     */
    override fun getTipsView(): View {
        tipsContainer?.let { return it }

        val actionSize = this.getActionContainerSizeByIconSize(180)

        val cancelText=cancelText ?:createTextView().also {
            cancelText=it
        }


        val cancelIcon=cancelIcon ?:createActionIcon(DrawableIds.icon_upglide_withdraw_small).also {
            cancelIcon=it
        }


        val cancelIconContainer=cancelIconContainer(cancelIcon).also {
            cancelContainer=it
        }

        val backToKeyboardText=backToKeyboardText ?:createTextView().also {
            backToKeyboardText=it
        }


        val backToKeyboardIcon=backToKeyboardIcon ?:createActionIcon(DrawableIds.icon_voice_sound).also {
            backToKeyboardIcon=it
        }

        val backToKeyboardContainer =backKeyboardContainer(backToKeyboardIcon) .also {
            WxImeUIUtil.hideLayout(it)
            this.backToKeyboardContainer=it
        }

        val sendText=sendText ?:createTextView().also {
            sendText=it
        }

        val sendIcon=sendIcon ?: createActionIcon(DrawableIds.icon_upglide_send_small).also {
            sendIcon=it
        }


        val sendContainer=sendContainer(sendIcon).also {
            this.sendContainer=it
        }

        // Same horizontal offset that layoutActionViews computes; that method overrides it
        // whenever the size ratio changes.
        val cancelTranslation = (actionSize.width + this.getActionMarginStartSize().width).toFloat()
        val sendTranslation = cancelTranslation
        // Lifts each label above its button by half the enlarged (200 base) container height plus
        // WxImeUIUtil.scaledDp(this, 16). Example: a 100 px selected container and a 40 px scaled
        // value give -90 px.
        val textTranslation = -(this.getActionContainerSizeByIconSize(this.getIconSizeFor(true)).height / 2+WxImeUIUtil.scaledDp(this, 16))

        val relativeLayout = tipsContainerLayout()

        // All three containers use the same centered constraints with horizontal bias 0.5; only
        // translationX separates them.
        val cancelParams = ConstraintLayout.LayoutParams(actionSize.width, actionSize.height).apply {
            WxImeUIUtil.setMatchConstraint(this)
            horizontalBias=0.5F
        }
        cancelIconContainer.translationX=-cancelTranslation
        relativeLayout.addView(cancelIconContainer, cancelParams)
        // The label is constrained to all four edges of its button, so it is centered on the
        // button before translationY moves it up.
        val cancelTextParams= ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topToTop=cancelIconContainer.id
            bottomToBottom=cancelIconContainer.id
            leftToLeft=cancelIconContainer.id
            rightToRight=cancelIconContainer.id
        }
        cancelText.translationY=textTranslation.toFloat()
        relativeLayout.addView(cancelText,cancelTextParams)

        val backContainerParams= ConstraintLayout.LayoutParams(actionSize.width,actionSize.height).apply {
            WxImeUIUtil.setMatchConstraint(this)
            horizontalBias=0.5F
        }
        relativeLayout.addView(backToKeyboardContainer,backContainerParams)
        val backTextParams= ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topToTop=backToKeyboardContainer.id
            bottomToBottom=backToKeyboardContainer.id
            leftToLeft=backToKeyboardContainer.id
            rightToRight=backToKeyboardContainer.id
        }
        backToKeyboardText.translationY=textTranslation.toFloat()
        relativeLayout.addView(backToKeyboardText,backTextParams)

        val sendParams=ConstraintLayout.LayoutParams(actionSize.width,actionSize.height).apply {
            WxImeUIUtil.setMatchConstraint(this)
            horizontalBias=0.5F
        }
        sendContainer.translationX=sendTranslation
        relativeLayout.addView(sendContainer,sendParams)
        val sendTextParams=ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topToTop=sendContainer.id
            bottomToBottom=sendContainer.id
            leftToLeft=sendContainer.id
            rightToRight=sendContainer.id
        }
        sendText.translationY=textTranslation.toFloat()
        relativeLayout.addView(sendText,sendTextParams)

        tipsContainer = relativeLayout

        return relativeLayout
    }

    /**
     * 根据键盘类型和输入框动作类型更新容器尺寸与按钮状态，可选播放入场动画
     */
    fun updateContainerSize( type:KeyboardType,leftMargin: Int = 0, isAnimation: Boolean = false) {
        // Highlights are cleared first, then keyboardType and the flags are updated. This order
        // matters because the sizes and the send/search state used below depend on both.
        resetAllTips()
        this.keyboardType=type//更新键位类型
        val e = WxHldService.callbackProxy
        // A null controller falls back to 1, which leaves isSend and isSearch both false unless a
        // chat-like target forces isSend.
        currentActionType = e?. selectionEnd ?: 1
        this.updateActionFlags()
        Logger.info(TAG, "updateContainerSize mCurrentBottomMargin=${getMCurrentBottomMargin()}, currentActionType=$currentActionType")

        tipsViewUpdateLayoutParams {
            // The leftMargin argument is handed to applyTipLayoutParams as the panel's center x,
            // not as a margin. Half the panel width is subtracted there, so the default 0 gives a
            // margin of minus half the width.
            applyTipLayoutParams(this, leftMargin)
        }
        layoutActionViews()
        this.updateActionIcons()
        if (isAnimation) {
            startAnimation()
        }
    }

    /**
     * 更新上滑手势选中的具体行为，根据当前点坐标，只选择其中一项
     */
    fun updateSelectionAt(xPos: Float, yPos: Float) {
        // resolveActionType also updates the highlight of each button it tests; this line only
        // records the resulting action.
        val action = resolveActionType(xPos, yPos)
        this.setMActionSelectType(action)
    }


    /**
     * 执行当前选中的上滑操作（撤回、返回键盘、发送/搜索）并上报日志
     */
    fun handleSelectAction() {
        // Joins the selected type and the three target checks, keeping at most 50 characters of
        // that text.
        warn(this, "handleSelectAction: called ${arrayOf(selectType, this.isChatTarget(),this.isExpressionTarget(),this.isWorkChatTarget()).joinToString().take(50)}")
        val timer = ElapsedTimer()
        try {
            // Replaces the composing text with an empty string, withdrawing text that has not yet
            // been committed.
            if (selectType.isCancel()) {
                getImeService()?.setComposingText(SpannableString(""), 1)
                ImeLogReporter.report(
                    VoiceInputAction.voice_input_action_finish_withdraw,
                    SceneType2.voice_input_scene_withdraw_panel
                )
            } else if (selectType.isBackToKeyboard()) {
                ImeLogReporter.report(
                    VoiceInputAction.voice_input_action_finish_back_to_keyboard,
                    SceneType2.voice_input_scene_withdraw_panel
                )
            } else if (selectType.isSend() || selectType.isSearch()) {
                // Send and search pick one path. An active cloud AI session gets a view refresh;
                // otherwise chat-like targets get setSelectionOffset(4, false); every other target
                // gets resetSession.
                if (ImeCloudRequestAiMgr.isSessionActive()) {
                    ImeCloudRequestAiMgr.refreshView()
                } else if (this.isChatTarget() || this.isExpressionTarget() || this.isWorkChatTarget()) {
                    getImeService()?.setSelectionOffset(4, false)
                } else {
                    getImeService()?.resetSession()
                }
                // Only Send sets the send flag; Search shares the rest of this branch but leaves
                // the flag alone.
                if (selectType.isSend()) {
                    ImeSettingUtil.setSendFlag(true)
                }
                ImeLogReporter.report(
                    VoiceInputAction.voice_input_action_finish_shortcut_action,
                    SceneType2.voice_input_scene_withdraw_panel
                )
            } else if (selectType == TipsAction.None) {
                ImeLogReporter.report(
                    VoiceInputAction.voice_input_action_finish_close_voice_input,
                    SceneType2.voice_input_scene_withdraw_panel
                )
            } else {
                warn(this, "handleSelectAction is none handle")
            }
            // The selection is reset only on success. If any step throws, the error is logged and
            // rethrown, and selectType keeps its value.
            this.resetActionSelectType()
            info(this, "handleSelectAction: run succ, cost ${ElapsedTimer().elapsedSince(timer)}")
        } catch (e: Throwable) {
            verbose(this, "handleSelectAction: run failed, cost ${ElapsedTimer().elapsedSince(timer)}, error=$e")
            throw e
        }
    }


    /**
     * Sizes the params to the full panel and pins the panel to the parent's bottom, with an extra
     * lift only for full-screen handwriting.
     */
    private fun applyTipLayoutParams(params: ConstraintLayout.LayoutParams, currentCenter: Int) {
        val tipsContainerSize = getTipsContainerSize()
        params.width = tipsContainerSize.width
        params.height = tipsContainerSize.height

        // Full-screen handwriting ignores currentCenter and is aligned to the parent through
        // WxImeUIUtil.alignToParent.
        if (this.keyboardType == KeyboardType.HandWriteFullScreen) {
            params.leftMargin = 0
            WxImeUIUtil.alignToParent(params)
        } else {
            params.leftMargin = currentCenter - tipsContainerSize.width / 2
            // 0 is ConstraintLayout's PARENT_ID and -1 is UNSET, so the panel is pinned to the
            // parent's left edge with no right constraint. Example: a center of 540 with a 420 px
            // panel gives leftMargin 330.
            params.leftToLeft = 0
            params.rightToRight = -1
        }

        params.bottomToBottom = 0
        params.topToTop = -1
        params.bottomMargin = getMCurrentBottomMargin()
    }

    /**
     * Tests run in priority order and stop at the first hit: cancel, then back-to-keyboard, then
     * one of send or search. isSend is checked before isSearch, so when both are true a hit
     * returns Send. A miss in the chosen branch returns None without testing the other branch.
     * Only the buttons actually tested get their highlight updated in this call.
     */
    private fun resolveActionType(xPos: Float, yPos: Float): TipsAction {
        val cancelScrollAreaHit= isCancelHit(xPos, yPos)
        when {
            cancelScrollAreaHit -> return TipsAction.Cancel
            this.isBackToKeyboardHit(xPos, yPos) -> return TipsAction.BackToKeyboard
            isSend -> {
                if (this.isSendOrSearchHit(xPos, yPos, TipsAction.Send)) {
                    return TipsAction.Send
                }
            }

            isSearch -> {
                if (this.isSendOrSearchHit(xPos, yPos, TipsAction.Search)) {
                    return TipsAction.Search
                }
            }
        }

        return (TipsAction.None)
    }

    /**
     * The icon is added with 0×0 match-constraint params and getActionContainerMargin on each
     * side, so it fills the container minus that inset. The corner radius of 1000 matches the one
     * used when the highlight recolors the background.
     */
    private fun cancelIconContainer(
        icon: ImageView,
    ): ConstraintLayout {
        val actionMargin = this.getActionContainerMargin()
        val cornerRadius = 1000

        return ConstraintLayout(context).apply {
            WxImeUIUtil.applyBaseStyle(this)
            elevation = WxImeUIUtil.scaledDp(this,4).toFloat()
            skin { outlineSpotShadowColor(AttrIds.ime_color_06) }

            KeyboardLayoutHelper.applyBackgroundColor(this, AttrIds.ime_color_12, cornerRadius)

            ConstraintLayout.LayoutParams(0,0).apply {
                WxImeUIUtil.setMatchConstraint(this)
                WxImeUIUtil.setLayoutMargins(this, actionMargin)
            }.also {
                addView(icon, it)
            }

        }
    }

    /**
     * Built the same way as cancelIconContainer; the result is stored as the back-to-keyboard
     * container.
     */
    private fun backKeyboardContainer(
        icon: ImageView,
    ): ConstraintLayout {
        val actionMargin = this.getActionContainerMargin()
        val cornerRadius = 1000

        return ConstraintLayout(context).apply {
            WxImeUIUtil.applyBaseStyle(this)
            elevation = WxImeUIUtil.scaledDp(this,4).toFloat()
            skin { outlineSpotShadowColor(AttrIds.ime_color_06) }

            KeyboardLayoutHelper.applyBackgroundColor(this, AttrIds.ime_color_12, cornerRadius)


            ConstraintLayout.LayoutParams(0,0).apply {
                WxImeUIUtil.setMatchConstraint(this)
                WxImeUIUtil.setLayoutMargins(this, actionMargin)
            }.also {
                addView(icon, it)
            }
        }
    }
    /**
     * Built the same way as cancelIconContainer, wrapping the ImageView passed in.
     */
    private fun sendContainer(
        parent: ImageView
    ): ConstraintLayout {
        val actionMargin = this.getActionContainerMargin()
        val cornerRadius = 1000

        return ConstraintLayout(context).apply {
            WxImeUIUtil.applyBaseStyle(this)
            elevation =  WxImeUIUtil.scaledDp(this,4).toFloat()
            skin { outlineSpotShadowColor(AttrIds.ime_color_06) }

            KeyboardLayoutHelper.applyBackgroundColor(this, AttrIds.ime_color_12, cornerRadius)

            ConstraintLayout.LayoutParams(0,0).apply {
                WxImeUIUtil.setMatchConstraint(this)
                WxImeUIUtil.setLayoutMargins(this, actionMargin)
            }.also {
                addView(parent, it)
            }
        }
    }

    private fun tipsContainerLayout() : ConstraintLayout {
        return ConstraintLayout(context).apply {
            WxImeUIUtil.applyBaseStyle(this)
        }
    }

    /**
     * Labels start empty; the show*Tips methods fill and clear their text. The text size is given
     * in pixels, from WxImeUIUtil.dpToPx(36).
     */
    private fun createTextView(): TextView {
            return TextView(context).apply {
                WxImeUIUtil.applyBaseStyle(this)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, WxImeUIUtil.dpToPx(36).toFloat())
                skin { textColor(AttrIds.ime_color_05) }
            }
    }

    /**
     * If setImageResource or the skin call fails, the ImageView is returned without an image
     * instead of failing the whole build.
     */
    private fun createActionIcon(iconResId: Int): ImageView = ImageView(context).apply {
        WxImeUIUtil.applyBaseStyle(this)
        runCatching {
            setImageResource(iconResId)
            skin {
                iconColor(AttrIds.ime_color_03)
            }
        }
    }

    private fun onAppearAnimatorUpdate(animator: ValueAnimator){
        // Falls back to 1, the fully shown state, if the animated value is not a Float.
        val value = animator.animatedValue as? Float ?: 1f
        this.setAlpha(value)
        tipsViewUpdateLayoutParams {
            bottomMargin = getMCurrentBottomMargin() - (KeyboardLayoutHelper.scaleByWidth(100) * (1 - value)).toInt()
        }
    }
    private fun onDisappearAnimatorUpdate(animator: ValueAnimator){
        // Falls back to 0, the fully hidden state, if the animated value is not a Float.
        val value = animator.animatedValue as? Float ?: 0f
        setAlpha(value)
        tipsViewUpdateLayoutParams {
            bottomMargin = getMCurrentBottomMargin() - (KeyboardLayoutHelper.scaleByWidth(100) * (1 - value)).toInt()

        }
    }
    /**
     * Reached both at the end of the appear animation and from onDisappearStart.
     */
    override fun onAppearEnd() {
        visibility = View.VISIBLE
        //首次进入该tips时候曝光日志
        setVisibleForLog(true)
        this.setAlpha(1f)
        tipsViewUpdateLayoutParams {
            bottomMargin = getMCurrentBottomMargin()
        }

    }

    /**
     * Clears every highlight, so the next appearance starts with all buttons unselected. Setting
     * visibleForLog to false lets the next appearance log its exposure again.
     */
    override fun onDisappearEnd() {
        this.resetAllTips()
        visibility = View.GONE
        setVisibleForLog(false)
        this.setAlpha(0f)
        tipsViewUpdateLayoutParams {
            bottomMargin = KeyboardLayoutHelper.scaleByWidth(100)
        }

    }

    /**
     * Calls the show*Tips methods directly instead of the setters, so every button returns to its
     * resting size and colors even when its flag already reads unselected.
     */
    private fun resetAllTips() {
        // 重置所有按钮的选中状态
        this.showSendOrSearchTips(false)
        this.showCancelTips(false)
        this.showBackToKeyboardTips(false)
        this.clearSelectFlags()
    }

    /**
     * Examples: type 4 gives isSend true and isSearch false. Type 3 in a chat target gives both
     * true. Type 1 outside chat-like targets gives both false.
     */
    private fun updateActionFlags() {
        val isCurrentActionSend = currentActionType == 4
        this.isSend = isCurrentActionSend || this.isChatTarget() || this.isExpressionTarget() || this.isWorkChatTarget()
        isSearch =
            currentActionType == 3 || currentActionType == 2
    }

    private fun isChatTarget(): Boolean {
        return ThirdPartyAppDetector.isWeChatChat()
    }

    private fun isExpressionTarget(): Boolean {
        return ThirdPartyAppDetector.supportsSogouExpression()
    }

    private fun isWorkChatTarget(): Boolean {
        return ThirdPartyAppDetector.isWeWorkChat()
    }

    /**
     * Square side = scaleByWidth(sizePx) × getSizeRatio, rounded. Example: if scaleByWidth returns
     * 180 and the ratio is 0.5, the result is 90 × 90.
     */
    private fun getActionContainerSizeByIconSize(sizePx: Int): Size {
        val size = KeyboardLayoutHelper.scaleByWidth(sizePx)
        val scaledSize = (size * this.getSizeRatio()).roundToInt()
        return Size(scaledSize, scaledSize)
    }

    /**
     * Same scaling for the gap between buttons, using the 120 base from
     * getUpGlideIconMarginStartSize.
     */
    private fun getActionMarginStartSize(): Size {
        val size = KeyboardLayoutHelper.scaleByWidth(this.getUpGlideIconMarginStartSize())
        val scaledSize = (size * this.getSizeRatio()).roundToInt()
        return Size(scaledSize, scaledSize)
    }

    private fun getActionMarginTopSize(): Int {
        val margin = KeyboardLayoutHelper.scaleByWidth(78)
        return (margin * this.getSizeRatio()).roundToInt()
    }

    private fun getUpGlideIconMarginStartSize(): Int = 120

    /**
     * Inset between a container and its icon, using the 35 base from getDefaultPadding with the
     * same ratio scaling.
     */
    private fun getActionContainerMargin(): Int {
        val margin = KeyboardLayoutHelper.scaleByWidth(this.getDefaultPadding())
        return (margin * this.getSizeRatio()).roundToInt()
    }

    private fun getImeService(): ImeController? {
        var e = WxHldService.callbackProxy
        if (e == null) {
            e = WxHldService.callbackProxy
        }
        return e
    }

    /**
     * Ratio is keyboard area height divided by screen height, capped at 1. Example: 900 / 2400
     * gives 0.375. Full-screen handwriting always uses 1.
     */
    private fun getSizeRatio(): Float {
        if (this.keyboardType == KeyboardType.HandWriteFullScreen) {
            return 1F
        }
        val screenHeight = KeyboardLayoutHelper.getScreenHeight()
        val keyboardHeight = KeyboardLayoutHelper.getKeyboardAreaHeight(this.keyboardType)
        val ratio = 1F.coerceAtMost((keyboardHeight * 1f / screenHeight).toFloat())
        return ratio
    }

    /**
     * A selected button uses the larger base, so highlighting both enlarges the button and widens
     * its hit area.
     */
    private fun getIconSizeFor(isSelected: Boolean): Int {
        return if (isSelected) 200 else 180
    }

    private fun getDefaultPadding(): Int {
        return 35
    }

    /**
     * The width fits three selected-size buttons and two gaps. Example: 100 px buttons and a 60 px
     * gap give 3×100 + 2×60 = 420. The height is the full keyboard height.
     */
    private fun getTipsContainerSize(): Size {
        val actionSize = this.getActionContainerSizeByIconSize(this.getIconSizeFor(true))
        val actionMarginStartSize = this.getActionMarginStartSize()
        val totalWidth = actionSize.width * 3 + actionMarginStartSize.width * 2
        val currentKeyboardHeight = getCurrentKeyboardHeight()
        return Size(totalWidth, currentKeyboardHeight)
    }

    /**
     * Only full-screen handwriting lifts the panel, by valueOne plus valueTwo of its layout. Every
     * other keyboard type rests on the parent bottom with margin 0.
     */
    private fun getMCurrentBottomMargin():Int{
        val  currentKeyboardType=keyboardType
        return if (currentKeyboardType == KeyboardType.HandWriteFullScreen) {
            val layout = KeyboardLayoutHelper.layoutFor(currentKeyboardType)
            layout.valueOne+layout.valueTwo
        }else 0
    }

    /**
     * Prefers the keyboard type of the live self-drawn keyboard view over the stored one.
     */
    private fun getCurrentKeyboardHeight(): Int {
        val currentView = ImeKeyboardSwitch.getCurrentKeyboardView()
        val keyboardHeight = if (currentView is SelfDrawKeyboardView) {
            KeyboardLayoutHelper.getKeyboardHeightFor(currentView.keyboardType)
        } else {
            // 如果当前键盘不是自绘键盘，使用记录的键盘类型
            KeyboardLayoutHelper.getKeyboardHeightFor(keyboardType)
        }

        return keyboardHeight
    }

    /**
     * A GONE container never matches. Otherwise the larger hit size is used when back-to-keyboard
     * is already selected.
     */
    private fun isBackToKeyboardHit(xPos: Float, yPos: Float): Boolean {
        if (this.backToKeyboardContainer?.visibility == View.GONE) return false
        return isPointInView(
            this.backToKeyboardContainer,
            xPos,
            yPos,
            TipsAction.BackToKeyboard,
            selectType.isBackToKeyboard()
        )
    }

    private fun isCancelHit(xPos: Float, yPos: Float): Boolean {
        if (this.cancelContainer?.visibility == View.GONE) return false
        return isPointInView(this.cancelContainer, xPos, yPos, TipsAction.Cancel, selectType.isCancel())
    }

    /**
     * A hit needs x between the view's left and left + size.width, and y no greater than its top +
     * size.height. There is no upper limit on y, so any point in that column above the bottom edge
     * counts. The size uses the 200 base when already selected and 180 otherwise. The result also
     * drives the highlight through updateSelectState.
     */
    private fun isPointInView(
        view: View?,
        xPos: Float,
        yPos: Float,
        type: TipsAction,
        isSelected: Boolean
    ): Boolean {
        if (view == null) return false
        val viewPos = getViewScreenLocation(view)
        // 位置获取不完整时视为未命中
        if (viewPos.size < 2) {
            this.updateSelectState(false, type)
            return false
        }

        val size = this.getActionContainerSizeByIconSize(this.getIconSizeFor(isSelected))
        val otherXPos = viewPos[0] + size.width
        val otherYPos = viewPos[1] + size.height
        val result = (xPos >= viewPos[0] && xPos <= otherXPos)
                && (yPos <= otherYPos)

        this.updateSelectState(result, type)
        return result
    }

    /**
     * Routes the hit result to the matching setter. Send and Search share one flag because they
     * share one button; any other type changes nothing.
     */
    private fun updateSelectState(result: Boolean, type: TipsAction) {
        when (type) {
            TipsAction.Cancel -> {
                setSelectCancel(result)
            }

            TipsAction.BackToKeyboard -> {
                setSelectBackToKeyboard(result)
            }

            TipsAction.Send, TipsAction.Search -> {
                setSelectSendOrSearch(result)
            }

            else -> {}
        }
    }

    private fun isSendOrSearchHit(
        xPos: Float,
        yPos: Float,
        type: TipsAction
    ): Boolean {
        if (this.sendContainer?.visibility == View.GONE) {
            return false
        }

        // While send or search is selected, the larger selected hit size applies.
        val isSelected = selectType.isSend() || selectType.isSearch()
        return isPointInView(this.sendContainer, xPos, yPos, type, isSelected)
    }

    /**
     * Selected: animates to the 200 base size, tints the icon White on ime_color_14 and shows the
     * release hint. Unselected: returns to the 180 base size, ime_color_03 on ime_color_12, and
     * clears the text.
     */
    private fun showBackToKeyboardTips(isShow: Boolean) {
        val backId = AttrIds.ime_color_03
        val bgId = AttrIds.ime_color_12
        val size = this.getActionContainerSizeByIconSize(this.getIconSizeFor(isShow))
        animateViewSize(this.backToKeyboardContainer, size)
        val selectBackId: Int
        val selectBgId: Int
        if (isShow) {
            selectBackId = AttrIds.White
            selectBgId = AttrIds.ime_color_14
            tipsContainer?.let {
                ImeSettingUtil.launchCoroutineForView(it)
            }


            backToKeyboardText?.text = context.getText(StringIds.ime_voice_let_go_back_to_keyboard_tips)
        } else {
            selectBackId = backId
            selectBgId = bgId
            this.backToKeyboardText?.text = ""
        }

        backToKeyboardIcon?.skin {
            iconColor(selectBackId)
        }
        KeyboardLayoutHelper.applyBackgroundColor(this.backToKeyboardContainer, selectBgId, 1000)
    }

    /**
     * Runs the visual change only when the state flips, then stores the new flag. The same pattern
     * is used by the other two setters.
     */
    private fun setSelectBackToKeyboard(isSelected: Boolean) {
        if (selectBackToKeyboard == isSelected) return
        this.showBackToKeyboardTips(isSelected)
        selectBackToKeyboard = isSelected
    }

    private fun setSelectSendOrSearch(isSelected: Boolean) {
        if (selectSendOrSearch == isSelected) return
        this.showSendOrSearchTips(isSelected)
        selectSendOrSearch = isSelected
    }

    /**
     * Reports exposure only on a false-to-true change, so repeated onAppearEnd calls within one
     * showing log once.
     */
    private fun setVisibleForLog(isVisible: Boolean) {
        if (!visibleForLog && isVisible) {
            ImeLogReporter.report(
                VoiceInputAction.voice_input_action_exposure_withdraw,
                SceneType2.voice_input_scene_withdraw_panel
            )
        }
        visibleForLog = isVisible
    }

    private fun setSelectCancel(isSelected: Boolean) {
        if (selectCancel == isSelected) {
            return
        }
        this.showCancelTips(isSelected)
        selectCancel = isSelected
    }

    /**
     * 当前上滑手势选中的操作类型
     */
    fun getMActionSelectType(): TipsAction {
        return selectType
    }

    /**
     * ImeVoiceInputMgr is told only about changes, so a finger moving within the same button sends
     * no repeated updates.
     */
    private fun setMActionSelectType(actionType: TipsAction) {
        if (selectType != actionType) {
            selectType = actionType
            ImeVoiceInputMgr.setActionType(actionType)
        }
    }

    /**
     * Resting size from the 180 base, applied to all three containers by layoutActionViews.
     */
    private fun setActionViewLayoutParams(params: ConstraintLayout.LayoutParams) {
        val size = this.getActionContainerSizeByIconSize(180)
        params.width = size.width
        params.height = size.height
    }

    /**
     * Public reset to Unknown; it also notifies ImeVoiceInputMgr unless the type was already
     * Unknown.
     */
    fun resetActionSelectType() {
        this.setMActionSelectType(TipsAction.Unknown)
    }

    private fun clearSelectFlags() {
        selectSendOrSearch = false
        selectCancel = false
        selectBackToKeyboard = false
    }

    /**
     * Same behavior as showBackToKeyboardTips, except the highlighted background is ime_color_17
     * and the hint text is the withdraw one.
     */
    private fun showCancelTips(isShow: Boolean) {
        val backId = AttrIds.ime_color_03
        val bgId = AttrIds.ime_color_12
        val size = this.getActionContainerSizeByIconSize(this.getIconSizeFor(isShow))

        animateViewSize(this.cancelContainer, size)

        val selectBackId: Int
        val selectBgId: Int
        if (isShow) {
            selectBackId = AttrIds.White
            selectBgId = AttrIds.ime_color_17
            tipsContainer?.let {
                ImeSettingUtil.launchCoroutineForView(it)
            }
            cancelText?.text = context.getText(StringIds.ime_voice_let_go_withdraw_input_tips)
        } else {
            selectBackId = backId
            selectBgId = bgId
            cancelText?.text = ""
        }

        cancelIcon?.skin {
            iconColor(selectBackId)
        }
        KeyboardLayoutHelper.applyBackgroundColor(this.cancelContainer, selectBgId, 1000)
    }

    private fun showSendOrSearchTips(isShow: Boolean) {
        val backId = AttrIds.ime_color_03
        val bgId = AttrIds.ime_color_12
        val size = this.getActionContainerSizeByIconSize(this.getIconSizeFor(isShow))
        animateViewSize(this.sendContainer, size)

        val selectBackId: Int
        val selectBgId: Int
        if (isShow) {
            selectBackId = AttrIds.White
            selectBgId = AttrIds.ime_color_14
            tipsContainer?.let {
                ImeSettingUtil.launchCoroutineForView(it)
            }
            when {
                isSearch -> {
                    sendText?.text = context.getText(StringIds.ime_voice_let_go_search_input_tips)
                }

                isSend -> {
                    sendText?.text = context.getText(StringIds.ime_voice_let_go_send_input_tips)
                }
            }

        } else {
            selectBackId = backId
            selectBgId = bgId
            sendText?.text = ""
        }
        sendIcon?.skin {
            iconColor(selectBackId)
        }
        KeyboardLayoutHelper.applyBackgroundColor(this.sendContainer, selectBgId, 1000)
    }

    /**
     * 使用属性动画将目标视图的宽高平滑过渡为指定尺寸，动画时长 200ms
     */
    private fun animateViewSize(
        view: View?,
        targetSize: Size
    ) {
        if (view == null) return

        // A container not yet laid out (width or height 0) starts from the target size, so its
        // first animation does not change its size.
        val startWidth = if (view.width > 0) view.width else targetSize.width
        val startHeight = if (view.height > 0) view.height else targetSize.height

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 200

        animator.addUpdateListener {
            onSizeAnimationUpdate(startWidth, targetSize, startHeight, view, it)
        }

        animator.start()

    }

    private fun onSizeAnimationUpdate(
        startWidth: Int,
        targetSize: Size,
        startHeight: Int,
        view: View,
        animator: ValueAnimator
    ) {
        // Linear interpolation between start and target, truncated by toInt. Example: a start of
        // 90, a target of 100 and a fraction of 0.5 give 95.
        val fraction = animator.animatedValue as Float
        val newWidth = startWidth + (targetSize.width - startWidth) * fraction
        val newHeight = startHeight + (targetSize.height - startHeight) * fraction

        val params = view.layoutParams as ViewGroup.LayoutParams
        params.width = newWidth.toInt()
        params.height = newHeight.toInt()
        view.layoutParams = params
    }

    companion object {
    }
}
