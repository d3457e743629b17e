/*
 * Builds a panel made of a header row and a content area below it. The header holds a back button,
 * a title stacked over a tips line, a tips toast and an action button that starts hidden.
 * Subclasses supply the texts and fill the content through onContentLayoutReady. All child views
 * are created while the object is constructed. onCreate2 then attaches them, calls the header and
 * content hooks, and applies scale-dependent sizes in updateStyle. relayoutKeyboard reapplies
 * those sizes.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateTipsToastView
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.skin.utils.setSkinDrawables
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.dp
import com.tencent.wetype.plugin.hld.utils.DpUtil.getColor
import com.tencent.wetype.plugin.hld.utils.getCornerRadius
import com.tencent.wetype.plugin.hld.utils.getRadius
import com.tencent.wetype.plugin.hld.utils.DpUtil.getThemeColor
import com.tencent.wetype.plugin.hld.utils.initLayoutParams
import com.tencent.wetype.plugin.hld.utils.initView
import com.tencent.wetype.plugin.hld.utils.requestLayoutIfNeeded
import com.tencent.wetype.plugin.hld.utils.setBorder
import com.tencent.wetype.plugin.hld.utils.setHeight
import com.tencent.wetype.plugin.hld.utils.setMargins
import com.tencent.wetype.plugin.hld.utils.setPaddings
import com.tencent.wetype.plugin.hld.utils.setRoundBackground
import com.tencent.wetype.plugin.hld.utils.setSize
import com.tencent.wetype.plugin.hld.utils.setThrottledClick
import com.tencent.wetype.plugin.hld.utils.textSize
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.skin.utils.applySkin
import keyboard.layout.AppConfig
import keyboard.layout.KeyLayoutValues
import drawable.createDrawable
import app.textinput.ClipboardArgs

abstract class AbstractKeyboardPanel(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ImeKeyboard(context, attrs, defStyleAttr, defStyleRes), TagProvider {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    // 返回按钮
    private val backButton = KeyIconView(context).apply {
        initView()
        // getBackImageId is open and runs during base-class construction. An override therefore
        // executes before the subclass's own properties are initialized.
        setImageResource(getBackImageId())
        setThrottledClick { onBackButtonClick() }
    }

    // 标题
    private val titleTextView = TextView(context).apply {
        initView()
        // getDescTitle is called during base-class construction, before subclass properties are
        // set. Implementations must not depend on them. Later changes to the text go through
        // mDescTitleText.
        text = getDescTitle()
        gravity = Gravity.CENTER
        ellipsize = TextUtils.TruncateAt.END
        requestLayoutIfNeeded()
        applySkin {
            textColor(AttrIds.ime_color_01)
        }
    }

    // 描述提示
    private val descTipsTextView = TextView(context).apply {
        initView()
        text = getDescTipsText()
        gravity = Gravity.CENTER
        ellipsize = TextUtils.TruncateAt.END
        requestLayoutIfNeeded()
        applySkin {
            textColor(AttrIds.ime_color_05)
        }
    }

    // 标题布局
    private val descWrapperLayout = ConstraintLayout(context).apply {
        initView()

        // Title and tips are linked top-to-bottom into one packed vertical chain, so the pair is
        // centred as a block within this wrapper. descTipsTextView is declared above, so it
        // already exists when its id is read here.
        val titleParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            initLayoutParams()
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToTop = descTipsTextView.id
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        }
        addView(titleTextView, titleParams)

        val descTipsParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            initLayoutParams()
            topToBottom = titleTextView.id
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        }
        addView(descTipsTextView, descTipsParams)
        requestLayoutIfNeeded()
    }

    // 提示toast
    protected val tipsToastView = ImeCandidateTipsToastView(context).apply {
        // Exposed to subclasses as protected. It is re-laid out on each keyboard open and resized
        // in updateStyle.
        requestLayoutIfNeeded()
    }

    // 右侧操作按钮
    private val actionButton = TextView(context).apply {
        initView()
        // Starts with the same grey background that setActionButton uses for state 1.
        isSoundEffectsEnabled = false
        applySkin {
            setSkinDrawables(
                {
                    createDrawable(
                        getColor(context, ColorResourceIds.ime_skin_color_14),
                        getCornerRadius(20)
                    )
                },
                {
                    createDrawable(
                        getColor(context, ColorResourceIds.ime_skin_dark_color_14),
                        getCornerRadius(20)
                    )
                }
            )
        }
        typeface = Typeface.DEFAULT_BOLD
        gravity = Gravity.CENTER
        setTextColor(getColor(context, ColorResourceIds.White))
        // Stays hidden until setActionButton is called with show = true.
        isVisible = false
        setThrottledClick { onActionButtonClick() }
    }

    // 头部布局
    private val headerContainerLayout = ConstraintLayout(context).apply {
        initView()
        val backParams = ConstraintLayout.LayoutParams(dp(90), dp(90)).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            marginStart = dp(AppConfig.sideMargin)
            topMargin = dp(KeyLayoutValues.headerTopMargin)
        }
        addView(backButton, backParams)

        val titleParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            initLayoutParams()
            // Constraining both top and bottom to the back button centres the title block
            // vertically on that button.
            topToTop = backButton.id
            bottomToBottom = backButton.id
        }
        addView(descWrapperLayout, titleParams)

        // Only the end edge is constrained. Vertically the toast falls back to the top of the
        // header.
        val tipsParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            initLayoutParams()
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        addView(tipsToastView, tipsParams)

        // The action button is 160 by 88 and centred vertically on the back button, at the end
        // side of the header.
        val confirmParams = ConstraintLayout.LayoutParams(dp(160), dp(88)).apply {
            topToTop = backButton.id
            bottomToBottom = backButton.id
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            marginEnd = dp(AppConfig.sideMargin)
        }
        addView(actionButton, confirmParams)
    }

    //内容区域
    private val contentInfoLayout = ImeRadiusConstraintLayout(context).apply {
        initView()
    }

    /** 返回按钮id */
    open fun getBackImageId(): Int {
        return DrawableIds.icon_toolbar_logoback
    }

    /**
     * These protected getters let subclasses reach the private child views without being able to
     * replace them.
     */
    protected val mHeaderContainerLayout: ConstraintLayout
        get() = headerContainerLayout

    protected val mDescWrapperLayout: ConstraintLayout
        get() = descWrapperLayout

    protected val mDescTitleText: TextView
        get() = titleTextView

    protected val mDescTipsText: TextView
        get() = descTipsTextView

    protected val mActionBtn: TextView
        get() = actionButton

    protected val mContentInfoLayout: ImeRadiusConstraintLayout
        get() = contentInfoLayout

    /**
     * Read by updateStyle. Returning false gives the content a background radius of 0.
     */
    open fun shouldRoundContent(): Boolean = true

    open fun getContentViewBgResId(): Int = AttrIds.ime_color_16

    abstract fun getDescTitle(): String

    abstract fun getDescTipsText(): String

    /**
     * Recomputed from keyboardType on every read, so sizes follow the current keyboard type
     * whenever updateStyle runs.
     */
    protected val scale: Double
        get() = KeyboardLayoutHelper.getScaleFactor(keyboardType = keyboardType)

    /** 添加头部和主体内容 */
    private fun addHeaderAndContent() {
        // The header gets a fixed height of headerHeight. The content is added after it with
        // weight 1 and takes whatever height remains.
        addView(
            headerContainerLayout, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dp(KeyLayoutValues.headerHeight)
            )
        )
        addView(contentInfoLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            weight = 1f // 占满剩余空间
        })
    }

    /**
     * Asks both containers to lay out again without restyling them. Use updateStyle when
     * scale-dependent sizes must change.
     */
    fun refreshLayouts() {
        headerContainerLayout.requestLayoutIfNeeded()
        contentInfoLayout.requestLayoutIfNeeded()
    }

    /**
     * With show false the button is only hidden and the other arguments are ignored. State 1 makes
     * it unclickable with a grey background. States 2 and 3 make it clickable, green and with
     * white text. Any other state sets the text but keeps the previous background and
     * clickability. For example, (true, 1, "Send") shows "Send" on grey and the button does not
     * respond to taps.
     */
    fun setActionButton(
        show: Boolean,
        actionState: Int,
        buttonText: String = ""
    ) {
        mActionBtn.apply {
            isVisible = show
            if (show) {
                this.text = buttonText
                when (actionState) {
                    //不可点击
                    1 -> {
                        isClickable = false
                        applySkin {
                            setSkinDrawables(
                                {
                                    createDrawable(
                                        getColor(context, ColorResourceIds.ime_skin_color_14),
                                        getCornerRadius(20)
                                    )
                                },
                                {
                                    createDrawable(
                                        getColor(context, ColorResourceIds.ime_skin_dark_color_14),
                                        getCornerRadius(20)
                                    )
                                }
                            )
                        }
                        setTextColor(getThemeColor(context, AttrIds.ime_color_emoji_enter_btn_text_disabled))
                    }

                    //可点击
                    2, 3 -> {
                        isClickable = true
                        applySkin {
                            setSkinDrawables(
                                {
                                    createDrawable(
                                        getColor(context, ColorResourceIds.ime_skin_key_green_color),
                                        getCornerRadius(20)
                                    )
                                },
                                {
                                    createDrawable(
                                        getColor(context, ColorResourceIds.ime_skin_dark_key_green_color),
                                        getCornerRadius(20)
                                    )
                                }
                            )
                        }
                        setTextColor(getColor(context, ColorResourceIds.White))
                    }
                }
            }
        }
    }

    /** 生命周期方法 */
    override fun onCreate2() {
        // Layout is built before styling. The content hooks have therefore added their views
        // before updateStyle, or a subclass override of it, runs.
        super.onCreate2()
        buildLayout()
        updateStyle()
    }

    override fun relayoutKeyboard() {
        super.relayoutKeyboard()
        // Reapplies all scale-based sizes, because scale may have changed with the new layout.
        updateStyle()
    }

    /** 键盘打开 */
    override fun onKeyboardOpened(args: ClipboardArgs?, bundle: Bundle?) {
        super.onKeyboardOpened(args, bundle)
        // The toast is asked to lay out again every time the keyboard opens.
        tipsToastView.requestLayoutIfNeeded()
    }

    /** 添加头部和内容布局 */
    private fun buildLayout() {
        // Header and content are attached to this panel first, so both hooks receive views that
        // are already in the hierarchy.
        addHeaderAndContent()
        onHeaderLayoutReady(headerContainerLayout)
        onContentLayoutReady(contentInfoLayout)
    }

    open fun onHeaderLayoutReady(mHeaderContainerLayout: ConstraintLayout) {
    }

    /**
     * 内容区域参数
     */
    val contentInfoLayoutWidth: Int
        get() {
            // This matches the content's horizontal padding of 40 on each side. At scale 1.0 a
            // 1080-wide keyboard gives 1080 − 80 = 1000.
            val moreToolsPadding = (40 * scale).toInt()
            return KeyboardLayoutHelper.getKeyboardWidth() - moreToolsPadding * 2
        }

    val contentInfoLayoutHeight: Int
        get() {
            // Subtracts the header and the content's top and bottom paddings of 12 and 28, each
            // scaled and truncated separately. At scale 0.75 these become 9 and 21.
            return KeyboardLayoutHelper.getKeyboardHeight() - dp(KeyLayoutValues.headerHeight) -
                    (12 * scale).toInt() - (28 * scale).toInt()
        }

    abstract fun onContentLayoutReady(contentLayout: ImeRadiusConstraintLayout)

    /**
     * 更新样式
     */
    open fun updateStyle() {
        // 内容区域
        mContentInfoLayout.apply {
            // The radius property is only assigned in the rounded branch.
            if (shouldRoundContent()) {
                setRoundBackground(getContentViewBgResId(), 40, scale)
                radius = getRadius(40, scale)
            } else {
                setRoundBackground(getContentViewBgResId(), 0, scale)
            }
            // The values are left, top, right and bottom before scaling. They are the same numbers
            // that contentInfoLayoutWidth and contentInfoLayoutHeight subtract.
            setPaddings(40, 12, 40, 28, scale)
        }

        descTipsTextView.apply {
            textSize(30, isSemibold = true)
        }

        titleTextView.apply {
            // The title uses size 42 when the tips line is visible and 50 when it is not. This is
            // only evaluated here, so changing the tips visibility later needs another updateStyle
            // call.
            textSize((if (descTipsTextView.visibility == View.VISIBLE) 42 else 50), isSemibold = true)
        }

        mActionBtn.apply {
            textSize(42, isSemibold = true)
            setMargins(end = AppConfig.sideMargin, isRadius = true)
        }

        backButton.apply {
            // The back button gets the ime_color_16 border, the same attribute used by default for
            // the content background.
            setBorder(AttrIds.ime_color_16, AppConfig.borderWidth, false)
            setSize(90, 90, isRadius = true)
            setMargins(AppConfig.sideMargin, KeyLayoutValues.headerTopMargin, isRadius = true)
            applyIconSize()
        }

        headerContainerLayout.apply {
            setHeight(KeyLayoutValues.headerHeight, isRadius = true)
        }
        // The toast recomputes its own size after the header sizes change.
        tipsToastView.adjustViewSize()
    }

    /** 返回按钮点击 */
    open fun onBackButtonClick() {
        // Overrides that do not call super skip making the candidate area visible.
        ImeKeyboardSwitch.setCandidateVisible()
    }

    /** Told when the panel is shown (true) or hidden (false); no-op by default. */
    open fun onVisibilityChanged(visibility: Boolean) {
    }

    /**
     * Reached through the throttled click listener. It does nothing unless a subclass overrides
     * it.
     */
    open fun onActionButtonClick() {

    }
}
