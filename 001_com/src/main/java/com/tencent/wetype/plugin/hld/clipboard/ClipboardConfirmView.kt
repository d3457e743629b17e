/*
 * Builds a confirmation panel that stacks a circled icon, a message and a row of two buttons, and
 * reports the choice through confirmResultCallback: false from cancel, true from confirm. Every
 * size is a design number passed through SettingScaleUtil.roundScaledSize. The init block first
 * creates all child views, then adds them with constraints that name each other's ids, then sets
 * the text and runs updateLayoutSizes. updateLayoutSizes re-reads every scaled size and can be
 * called again later, and setupViewContent swaps the message at any time.
 */
package com.tencent.wetype.plugin.hld.clipboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.mm.ui.widget.imageview.WeImageView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.hld.settings.SettingScaleUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.ime.view.ImeAlphaButton
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.skin.utils.applySkin

class ClipboardConfirmView(
    context: Context,
    private var contentText: String,
    private val confirmBtnText: String
) : ImeRadiusConstraintLayout(context), TagProvider {

    /**
     * Set by the owner to get the result. Each tap on a button invokes it again, and while it is
     * null a tap only shows the press feedback.
     */
    var confirmResultCallback: ((Boolean) -> Unit)? = null

    private val titleTopMargin = 24 //标题框跟顶部间距
    private val contentTextSize = 36 //标题字号体
    private val buttonTextSize = 40 //按钮字号大小
    private val buttonWidth = 324 //按钮宽度
    private val buttonHeight = 96 //按钮高度

    @SuppressLint("ResourceType")
    private val iconView: WeImageView
    private val iconContainer: FrameLayout
    private val contentTextView: TextView
    @SuppressLint("ClickableViewAccessibility")
    private val cancelButton: ImeAlphaButton
    @SuppressLint("ClickableViewAccessibility")
    private val confirmButton: ImeAlphaButton

    init {
        iconView = WeImageView(context).apply {
            id = View.generateViewId()
            setIconResource(DrawableIds.icon_empty_clipboard, AttrIds.ime_color_00)
            scaleType = ImageView.ScaleType.FIT_XY
        }

        // The icon sits centred in a FrameLayout with a circular background. The container starts
        // as WRAP_CONTENT, and updateLayoutSizes fixes it to 128 units square.
        iconContainer = FrameLayout(context).apply {
            id = View.generateViewId()
            addView(
                iconView,
                FrameLayout.LayoutParams(
                    SettingScaleUtil.roundScaledSize(74),
                    SettingScaleUtil.roundScaledSize(74)
                ).apply {
                    gravity = Gravity.CENTER
                }
            )
            setBackgroundResource(DrawableIds.ime_clipboard_white_circle_without_stroke_bg)
            applySkin(this) {
                setBackgroundAttr(AttrIds.ime_clipboard_white_circle_without_stroke_bg)
            }
        }



        contentTextView = TextView(context).apply {
            id = View.generateViewId()
            text = contentText
            // COMPLEX_UNIT_PX makes TextView use the already scaled pixel value as it is, with no
            // sp scaling added on top.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, SettingScaleUtil.roundScaledSize(contentTextSize).toFloat())
            applySkin(this) {
                setTextColorAttr(AttrIds.ime_color_06)
            }
            gravity = Gravity.CENTER
        }

        cancelButton = ImeAlphaButton(context).apply {
            isSoundEffectsEnabled = false
            id = View.generateViewId()
            text = "取 消"
            setTextSize(TypedValue.COMPLEX_UNIT_PX, SettingScaleUtil.roundScaledSize(buttonTextSize).toFloat())
            setBackgroundResource(DrawableIds.ime_clipboard_grey_button_bg)
            applySkin(this) {
                setTextColorAttr(AttrIds.ime_color_03)
                setBackgroundAttr(AttrIds.ime_clipboard_grey_button_bg)
            }

            gravity = Gravity.CENTER
            typeface = Typeface.DEFAULT_BOLD
            // Press feedback: the button dims to half opacity on ACTION_DOWN and returns to full
            // opacity on ACTION_UP or ACTION_CANCEL, so a press dragged off the button also
            // recovers.
            setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        alpha = 0.5f
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        alpha = 1.0f
                    }

                    else -> {}
                }
                // Returning false leaves the event unconsumed, so the button's own handling still
                // runs and the click listener below fires on release.
                return@setOnTouchListener false
            }
            setOnClickListener {
                confirmResultCallback?.invoke(false)
            }
        }

        confirmButton = ImeAlphaButton(context).apply {
            isSoundEffectsEnabled = false
            id = View.generateViewId()
            // Unlike the fixed cancel label, the confirm label comes from the constructor.
            text = confirmBtnText
            setTextSize(TypedValue.COMPLEX_UNIT_PX, SettingScaleUtil.roundScaledSize(buttonTextSize).toFloat())
            applySkin(this) {
                setTextColorAttr(AttrIds.Red)
                setBackgroundAttr(AttrIds.ime_clipboard_grey_button_bg)
            }
            gravity = Gravity.CENTER
            typeface = Typeface.DEFAULT_BOLD
            setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        alpha = 0.5f
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        alpha = 1.0f
                    }

                    else -> {}
                }
                return@setOnTouchListener false
            }
            setOnClickListener {
                confirmResultCallback?.invoke(true)
            }
        }

        setBackgroundResource(DrawableIds.ime_clipboard_panel_bg)
        applySkin(this) {
            setBackgroundAttr(AttrIds.ime_clipboard_panel_bg)
        }

        // Every child already has its generated id, so these constraints can name siblings that
        // are added later. Icon, message and cancel button link top to bottom in one packed
        // vertical chain between the panel's top and bottom, which centres them vertically as a
        // block.
        addView(
            iconContainer,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                WxImeUIUtil.applyDefaultParams(this)
                bottomToTop = contentTextView.id
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
        )

        addView(
            contentTextView,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToBottom = iconContainer.id
                WxImeUIUtil.applyDefaultParams(this)
                bottomToTop = cancelButton.id
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
        )

        // Cancel is tied to the panel's start and to confirm's start, and confirm is tied back to
        // cancel's end and to the panel's end. This forms a packed pair centred horizontally:
        // before scaling it is 324 + 18 + 18 + 324 = 684 units wide.
        addView(
            cancelButton,
            ConstraintLayout.LayoutParams(
                SettingScaleUtil.roundScaledSize(buttonWidth),
                SettingScaleUtil.roundScaledSize(buttonHeight)
            ).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToStart = confirmButton.id
                topToBottom = contentTextView.id
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
        )

        addView(
            confirmButton,
            ConstraintLayout.LayoutParams(
                SettingScaleUtil.roundScaledSize(buttonWidth),
                SettingScaleUtil.roundScaledSize(buttonHeight)
            ).apply {
                // Confirm is outside the vertical chain. Its top and bottom are pinned to cancel,
                // so both buttons share one row.
                bottomToBottom = cancelButton.id
                topToTop = cancelButton.id
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                startToEnd = cancelButton.id
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
        )

        // Order matters: updateLayoutSizes casts each view's layoutParams, which exist only after
        // the addView calls above, so it must run last.
        setupViewContent(contentText)
        finishSetup()
        updateLayoutSizes()
    }

    /**
     * Each call overwrites sizes, margins and text sizes with freshly scaled values. Every child
     * must be attached first: iconView needs FrameLayout.LayoutParams and the others need
     * ConstraintLayout.LayoutParams, or the casts throw.
     */
    fun updateLayoutSizes() {
        iconView.setLayoutParams((iconView.layoutParams as FrameLayout.LayoutParams).apply {
            width = SettingScaleUtil.roundScaledSize(74)
            height = SettingScaleUtil.roundScaledSize(74)
        })

        iconContainer.setLayoutParams((iconContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The 128-unit circle around the 74-unit icon leaves about (128 - 74) / 2 = 27 units
            // on each side.
            width = SettingScaleUtil.roundScaledSize(128)
            height = SettingScaleUtil.roundScaledSize(128)
        })

        contentTextView.apply {
            // Adds 14 scaled units of extra line spacing with a multiplier of 1.0, so the spacing
            // does not grow with the font size.
            setLineSpacing(SettingScaleUtil.roundScaledSize(14).toFloat(), 1.0f)
            setLayoutParams((layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = SettingScaleUtil.roundScaledSize(titleTopMargin)
            })
            KeyboardLayoutHelper.setHorizontalMargins(
                this,
                DimenRes.ime_settings_keyboard_plus_mode_open_desc_margin_start_end,
                DimenRes.ime_settings_keyboard_plus_mode_open_desc_margin_start_end,
                scale = SettingScaleUtil.getKeyboardScale().toDouble()
            )
            setTextSize(TypedValue.COMPLEX_UNIT_PX, SettingScaleUtil.roundScaledSize(contentTextSize).toFloat())
        }

        cancelButton.also {
            it.setLayoutParams((cancelButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = SettingScaleUtil.roundScaledSize(buttonWidth)
                height = SettingScaleUtil.roundScaledSize(buttonHeight)
                // rightMargin here and leftMargin on confirm give an 18 + 18 = 36-unit gap between
                // the buttons. topMargin 52 on cancel alone moves the whole row down, because
                // confirm is pinned to cancel.
                rightMargin = SettingScaleUtil.roundScaledSize(18)
                topMargin = SettingScaleUtil.roundScaledSize(52)
            })
        }.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            SettingScaleUtil.roundScaledSize(buttonTextSize).toFloat()
        )

        confirmButton.also {
            it.setLayoutParams((confirmButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = SettingScaleUtil.roundScaledSize(buttonWidth)
                height = SettingScaleUtil.roundScaledSize(buttonHeight)
                leftMargin = SettingScaleUtil.roundScaledSize(18)
            })
        }.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            SettingScaleUtil.roundScaledSize(buttonTextSize).toFloat()
        )
    }

    fun finishSetup() {
    }

    /**
     * Keeps contentText in step with the displayed text. Calling it after construction changes the
     * message.
     */
    fun setupViewContent(contentText: String) {
        this.contentText = contentText
        contentTextView.text = this.contentText
    }
}
