/*
 * Builds a clipboard-clearing panel in code. A ConstraintLayout holds a round back button, a
 * one-line title centred on that button, and a ClipboardClearLayout filling the space under the
 * header. Properties initialise in declaration order, so iconView exists before circleView adds it
 * and circleView exists before titleView constrains to its id. init attaches the views and calls
 * applySkinAndSizes, and relayoutKeyboard calls it again to rescale sizes and margins. Tapping the
 * circle calls ImeKeyboardSwitch.clearKeyboard.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.textinput.ClipboardArgs
import com.tencent.mm.ui.widget.imageview.WeImageView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.hld.clipboard.ClipboardClearLayout
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.skin.utils.setSkinDrawables
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.dpToPx
import com.tencent.wetype.plugin.hld.utils.getSkinDrawable
import com.tencent.wetype.plugin.hld.utils.setClickListener
import com.tencent.wetype.skin.utils.setSkinAction
import keyboard.layout.AppConfig
import keyboard.layout.KeyLayoutValues
import ui.colorfilter.ColorFilterModel

class S29ClipboardCleanRecordKeyboard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImeKeyboard(context, attrs, defStyleAttr) {

    /**
     * Generated ids are needed because the title's constraints refer to circleView by id.
     */
    private val container: ConstraintLayout = ConstraintLayout(context).apply {
        id = View.generateViewId()
    }

    /**
     * These are design units that scaleByWidth turns into pixels; 36 by 72 keeps the icon twice as
     * tall as it is wide.
     */
    private val iconWidth = 36
    private val iconHeight = 72
    @SuppressLint("ResourceType")
    private val iconView: WeImageView = WeImageView(context).apply {
        id = View.generateViewId()
        setImageResource(DrawableIds.icons_filled_back)
        setSkinAction {
            setColorFilter(ColorFilterModel(AttrIds.ime_color_02, mode = PorterDuff.Mode.SRC_ATOP))
        }
        // FIT_XY stretches the image to exactly the scaled 36 by 72 box.
        scaleType = ImageView.ScaleType.FIT_XY
    }

    private val circleSize = 90
    private val circleView: FrameLayout = FrameLayout(context).apply {
        id = View.generateViewId()
        // The icon keeps its scaled size and is centred inside the scaled 90 by 90 circle.
        val params = FrameLayout.LayoutParams(
            CandidateSettings.scaleByWidth(iconWidth),
            CandidateSettings.scaleByWidth(iconHeight)
        ).apply {
            gravity = Gravity.CENTER
        }
        addView(iconView, params)
        setBackgroundResource(DrawableIds.ime_clipboard_white_circle_bg)
        // Only the circle carries the click; the icon inside it has no listener of its own.
        setClickListener(action = {ImeKeyboardSwitch.clearKeyboard()})
    }

    private val titleTextSize = 50
    private val titleView: TextView = TextView(context).apply {
        id = View.generateViewId()
        text = "清空剪贴板"
        setSkinAction {
            setTextColor(AttrIds.ime_color_01)
        }
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER
    }

    private val clipboardView = ClipboardClearLayout(context)

    init {
        addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        // 添加圆形
        container.addView(circleView, ConstraintLayout.LayoutParams(
            CandidateSettings.scaleByWidth(circleSize),
            CandidateSettings.scaleByWidth(circleSize)
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        })
        // 添加清空剪贴板标题，与圆形垂直居中对齐
        container.addView(titleView, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Matching both top and bottom to the circle centres the title vertically on it;
            // MATCH_PARENT width with Gravity.CENTER centres the text across the whole panel.
            topToTop = circleView.id
            bottomToBottom = circleView.id
        })
        // MATCH_CONSTRAINT height between parent top and bottom makes the list take the panel
        // height minus the header topMargin set in applySkinAndSizes.
        container.addView(clipboardView, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        ).apply {
            verticalWeight = 1f
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })
        applySkinAndSizes()
    }

    private fun applySkinAndSizes() {
        // The circle background is taken from skin colour 16, with a separate dark variant, for
        // the current AppConfig skin mode.
        circleView.setSkinAction {
            setSkinDrawables(
                drawable = {
                    getSkinDrawable(
                        this@S29ClipboardCleanRecordKeyboard,
                        ColorResourceIds.ime_skin_color_16,
                        AppConfig.getSkinMode(),
                        true
                    )
                },
                darkDrawable =  {
                    getSkinDrawable(
                        this@S29ClipboardCleanRecordKeyboard,
                        ColorResourceIds.ime_skin_dark_color_16,
                        AppConfig.getSkinMode(),
                        true
                    )
                }
            )
        }
        // Reassigning the existing params relies on init having attached the views. The casts hold
        // because the circle and the list were added with ConstraintLayout params.
        iconView.layoutParams = iconView.layoutParams.apply {
            width = CandidateSettings.scaleByWidth(iconWidth)
            height = CandidateSettings.scaleByWidth(iconHeight)
        }
        circleView.layoutParams = (circleView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Margins go through dpToPx, while sizes use scaleByWidth, so the header offset does
            // not follow the width scaling.
            topMargin = dpToPx(KeyLayoutValues.headerTopMargin)
            leftMargin = dpToPx(AppConfig.sideMargin)
            width = CandidateSettings.scaleByWidth(circleSize)
            height = CandidateSettings.scaleByWidth(circleSize)
        }
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CandidateSettings.scaleByWidth(titleTextSize).toFloat())
        clipboardView.layoutParams = (clipboardView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The list starts below the header height, so it never overlaps the circle and title
            // row.
            topMargin = dpToPx(KeyLayoutValues.headerHeight)
        }
        // Runs after the list's margin has been updated.
        clipboardView.layoutClearButton()
    }

    override val keyboardType: KeyboardType get() {
        return KeyboardType.ClipboardCleanRecord
    }

    override fun relayoutKeyboard() {
        super.relayoutKeyboard()
        applySkinAndSizes()
    }

    override fun onKeyboardOpened(args: ClipboardArgs?, activityInfo: Bundle?) {
        super.onKeyboardOpened(args, activityInfo)
    }

    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
    }
}
