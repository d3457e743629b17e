/*
 * Builds a round badge: a 64dp keyboard icon centred on a skinned, elevated background, outlined
 * by a 2px oval stroke drawn in onDraw. Tapping the icon closes hardware-keyboard mode through
 * HardwareKeyboardManager.setKeyboardOpen(false). updateMask positions the badge from three
 * margins passed in, the visible window frame and the navigation bar height. It stores those
 * margins in fields and writes new layout params. As a PendingInputListener registered with
 * WxEngineMgr, it hides itself on any pending-input callback.
 */
package com.tencent.wetype.plugin.hld.hardware

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import app.log.AppContext2
import app.log.Logger2
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.hld.candidate.PendingInputListener
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.ime.view.ImeRadiusFrameLayout
import com.tencent.wetype.skin.utils.setSkinCallback
import com.tencent.wetype.skin.utils.skin
import com.tencent.wxhld.info.PendingInput
import ui.colorfilter.ColorFilterModel

class HardwareStatusContainer(context: Context) : ImeRadiusFrameLayout(context), PendingInputListener {

    init {
        addView(createIcon(context))
        setupStyle()
        // On a skin change, the outline paint takes the new colour and the view is invalidated so
        // onDraw repaints the stroke.
        setSkinCallback {
            paint.color = WxImeUIUtil.getAttrColor(context, AttrIds.ime_color_09)
            invalidate()
        }
    }

    /**
     * Stroke-only, so onDraw outlines the oval without filling over the background colour.
     */
    private val paint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        color = WxImeUIUtil.getAttrColor(context, AttrIds.ime_color_09)
        strokeWidth = 2f
    }

    private fun createIcon(context: Context): View {
        val icon = ImageView(context)
        // Uses the icon's own layout params if it has any; a fresh ImageView has none, so it gets
        // a 64dp square centred in this frame.
        val iconLayoutParams = icon.layoutParams ?: LayoutParams(
            WxImeUIUtil.dpToPx(64),
            WxImeUIUtil.dpToPx(64)
        ).apply {
            gravity = Gravity.CENTER
        }
        icon.layoutParams = iconLayoutParams
        icon.setImageResource(DrawableIds.icon_virtual_keyboard)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The integer focusable setter exists only from API 26; on older versions the icon
            // keeps its default focusability.
            icon.focusable = NOT_FOCUSABLE
        }
        icon.skin {
            colorFilter(ColorFilterModel(AttrIds.ime_color_14, mode = PorterDuff.Mode.SRC_IN))
        }
        // Tapping closes the mode through the manager, which runs its whole close sequence,
        // including hiding the container.
        WxImeUIUtil.setDebouncedClickListener(icon) {
            HardwareKeyboardManager.setKeyboardOpen(false)
        }
        return icon
    }

    private fun setupStyle() {
        skin {
            backgroundColor(AttrIds.ime_hardware_status_container_bg_color)
        }
        radius = WxImeUIUtil.dpToPx(90)
        elevation = WxImeUIUtil.dpToPx(6).toFloat()
        // On API 29 and above, an oval outline makes the elevation shadow follow the round shape
        // drawn in onDraw.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setOval(0, 0, view.width, view.height)
                }
            }
        }
    }

    fun attachToHost() {
        WxEngineMgr.removeCandidateCallback(this)
    }

    fun detachFromHost() {
        WxEngineMgr.addCandidateCallback(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn after super.onDraw so the stroke sits on top of the background.
        canvas.drawOval( // 绘制椭圆
            0f, 0f,
            width.toFloat(), height.toFloat(), paint
        )
    }

    /**
     * These hold the last values passed to updateMask.
     */
    private var topBottomMargin = 0
    private var topTopMargin = 0
    private var startMargin = 0

    fun updateMask(topBottomMargin: Int, topTopMargin: Int, startMargin: Int) {
        WxElroDex.logDebug("HardwareStatusContainer") { "updateMaskSize: $topBottomMargin $topTopMargin $startMargin" }
        this.topBottomMargin = topBottomMargin
        this.topTopMargin = topTopMargin
        this.startMargin = startMargin
        val windowSize = Rect()
        // Reads the visible frame of the root window, so the view must be attached for the sizes
        // to be meaningful.
        rootView.getWindowVisibleDisplayFrame(windowSize)
        val windowWidth = windowSize.width()
        val windowHeight = windowSize.height()

        CandidateSettings.refreshScreenSize()
        val screenHeight = CandidateSettings.getScreenHeight()
        // The navigation bar height is capped by how much shorter the visible frame is than the
        // screen; for example, a 120px bar with screen 2400 and frame 2340 gives an offset of 60.
        val heightOffset = WxElroDex.getNavigationBarHeight(AppContext2.getContext()).coerceAtMost(screenHeight - windowHeight)
        Logger2.debug("HardwareStatusContainer", "updateMaskSize: heightOffset:$heightOffset windowHeight:$windowHeight screenHeight:$screenHeight")

        val maskWh = WxImeUIUtil.dpToPx(90)
        val layoutParams = layoutParams as LayoutParams
        // This centres the badge between the two margins. For example, with topBottomMargin 300,
        // topTopMargin 200 and a 270px mask, the half-gap is 50 and delayHeight is 85. The top
        // margin becomes 115 minus the offset, which puts the centre at 250 minus the offset.
        val delayMarginTop = (topBottomMargin - topTopMargin) / 2 // 间距减半
        val delayHeight = maskWh / 2 - delayMarginTop // 和 mask中线的间距
        layoutParams.topMargin = topTopMargin - delayHeight - heightOffset
        // 右侧放得下时放在右侧，否则放在左侧
        val sw = maskWh + startMargin + 10 + WxImeUIUtil.dpToPx(26) < windowWidth
        // For example, with window width 1080, startMargin 600, mask 270 and 26dp at 78px, the sum
        // 958 is less than 1080, so marginStart is 688; otherwise the badge goes 358px left of
        // startMargin.
        layoutParams.marginStart = if (sw) startMargin + 10 + WxImeUIUtil.dpToPx(26) else startMargin - maskWh - 10 - WxImeUIUtil.dpToPx(26)
        layoutParams.marginEnd = 10
        layoutParams.bottomMargin = 10
        this.layoutParams = layoutParams
    }

    override fun onPendingInput(
        tts: Array<out PendingInput>?,
        correction: CharSequence?,
        correctionEnd: Int,
        endable: Boolean,
        alarm: Boolean
    ) {
        // Any callback hides the badge, whatever its arguments, including a null tts array.
        visibility = GONE
    }
}
