/*
 * Shows a clipboard image in a keyboard card above a row of save and send actions, with every view
 * built in code. The child views are created as fields, and init then calls setupViews, which
 * stacks the image container, a divider and the button row vertically and ends with refresh to
 * apply scaled sizes. resetState chooses whether the save action appears and clears expanded, and
 * renderImage loads the picture through Glide and reports an exposure event. Taps on the buttons
 * go to the InputStateListener given to the constructor.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.AppContext2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.clipboard.ClipboardItem
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.DpUtil.applyLayoutParams as applyParams
import com.tencent.wetype.plugin.hld.utils.DpUtil.prepareView
import com.tencent.wetype.plugin.hld.utils.setRowHeight
import com.tencent.wetype.plugin.hld.utils.setScaledPaddings
import com.tencent.wetype.plugin.hld.utils.setScaledTextSize
import com.tencent.wetype.plugin.hld.utils.setThrottledClick
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.skin.utils.applySkin
import app.beltalio.ClipboardAction
import app.beltalio.ClipboardScene

class ImagePreviewCardView(context: Context, imagePreviewCardView: InputStateListener) : LinearLayout(context), TagProvider {

    /**
     * Read only by updateLayout; resetState sets it to false, so the card uses the collapsed
     * layout after a reset.
     */
    private var expanded = false
    /**
     * Computed once, for the Setting keyboard type, and passed to every padding, row-height and
     * text-size call, so later scale changes are not picked up by this instance.
     */
    private val uiScale = KeyboardLayoutHelper.getUiScale(keyboardType = KeyboardType.Setting)

    /**
     * NONE skips Glide's disk cache for these temporary paths, and fitCenter scales the image to
     * fit inside the view while keeping its aspect ratio.
     */
    private val requestOptions: RequestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .fitCenter()

    private val imageView = AppCompatImageView(context).apply {
        prepareView(this)
    }

    private val imageContainer = ConstraintLayout(context).apply {
        prepareView(this)
        addView(imageView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT).apply {
            applyParams(this)
        })
    }

    private val saveText = TextView(context).apply {
        prepareView(this)
        text = "保存到相册"
        applySkin { textColor(AttrIds.ime_color_04) }
        // 17 is Gravity.CENTER, which is CENTER_HORIZONTAL (1) combined with CENTER_VERTICAL (16);
        // the other labels use the same value.
        gravity = 17
        typeface = Typeface.DEFAULT_BOLD
    }

    private val saveButton = ConstraintLayout(context).apply {
        prepareView(this)
        addView(saveText, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            applyParams(this)
        })
        // The card does not save anything itself; the click goes to the listener's onSave.
        setThrottledClick(clickType = 3) { imagePreviewCardView.onSave() }
    }

    private val sendText = TextView(context).apply {
        prepareView(this)
        text = "发送"
        applySkin { textColor(AttrIds.ime_color_14) }
        gravity = 17
        typeface = Typeface.DEFAULT_BOLD
    }

    private val sendButton = ConstraintLayout(context).apply {
        prepareView(this)
        addView(sendText, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            applyParams(this)
        })
        // Sending is also left to the listener, through onSend.
        setThrottledClick(clickType = 3) { imagePreviewCardView.onSend() }
    }

    private val divider = View(context).apply {
        prepareView(this)
        applySkin { backgroundColor(AttrIds.ime_color_09) }
    }

    private val separator = View(context).apply {
        prepareView(this)
        applySkin { backgroundColor(AttrIds.ime_color_09) }
    }

    private val hintText = TextView(context).apply {
        prepareView(this)
        text = "可在关联设备粘贴"
        applySkin { textColor(AttrIds.ime_color_06) }
        gravity = 17
        typeface = Typeface.DEFAULT_BOLD
        setIncludeFontPadding(false)
    }

    private val buttonRow = LinearLayout(context).apply {
        prepareView(this)
        orientation = LinearLayout.HORIZONTAL
        // A width of 0 with weight 1 splits the free width evenly between save and send, with the
        // 1-pixel separator between them; -1 is MATCH_PARENT.
        addView(saveButton, LayoutParams(0, -1).apply { weight = 1f })
        addView(separator, ConstraintLayout.LayoutParams(1, -1))
        addView(sendButton, LayoutParams(0, -1).apply { weight = 1f })
        // The hint is the last child; updateLayout switches its visibility between VISIBLE and
        // GONE.
        addView(hintText, LayoutParams(-1, -1))
    }

    init {
        setupViews()
    }

    // The expanded state shows the hint text and uses a taller button row
    private fun updateLayout() {
        if (expanded) {
            hintText.visibility = View.VISIBLE
            // Expanded drops the bottom padding to 0, where collapsed uses 36, and raises the row
            // height from 128 to 164, before scaling.
            setScaledPaddings(imageContainer, 36, 36, 36, 0, uiScale)
            buttonRow.setRowHeight(164, scale = uiScale)
        } else {
            hintText.visibility = View.GONE
            setScaledPaddings(imageContainer, 36, 36, 36, 36, uiScale)
            buttonRow.setRowHeight(128, scale = uiScale)
        }
    }

    /**
     * Call this after construction or a state change to reapply paddings, row height and the
     * scaled text sizes of 45, 45 and 40.
     */
    fun refresh() {
        updateLayout()
        setScaledTextSize(sendText, 45, uiScale)
        setScaledTextSize(saveText, 45, uiScale)
        setScaledTextSize(hintText, 40, uiScale)
    }

    fun setupViews() {
        orientation = VERTICAL
        gravity = 17
        // With weight 1, the image container takes the height left over after the 1-pixel divider
        // and the button row, whose height comes from setRowHeight.
        addView(imageContainer, LayoutParams(-1, -1).apply { weight = 1f })
        addView(divider, ConstraintLayout.LayoutParams(-1, 1))
        addView(buttonRow, LayoutParams(-1, -2))
        refresh()
    }

    /**
     * With hideActions true, the save button and its separator are GONE, so the weighted send
     * button takes the whole row.
     */
    fun resetState(hideActions: Boolean) {
        if (hideActions) {
            saveButton.visibility = View.GONE
            separator.visibility = View.GONE
        } else {
            saveButton.visibility = View.VISIBLE
            separator.visibility = View.VISIBLE
        }
        sendText.text = "发送"
        sendButton.visibility = VISIBLE
        expanded = false
        divider.visibility = View.VISIBLE
        // This must run after expanded is cleared so that the hint, paddings and row height match
        // the collapsed state.
        updateLayout()
    }

    /**
     * A null item logs and returns before any image is loaded or reported.
     */
    fun renderImage(item: ClipboardItem?, tempPath: String, repeated: Boolean) {
        val i = item ?: run {
            verbose(this, "renderImage item is null!!!")
            return
        }
        // GIF paths are loaded with asGif so they animate; all other paths go through Glide's
        // default load, bound to the context from AppContext2 rather than this view's own context.
        if (WxElroDex.isGifPath(tempPath)) {
            Glide.with(AppContext2.getContext()).asGif().load(tempPath).apply(requestOptions).into(imageView)
        } else {
            Glide.with(AppContext2.getContext()).load(tempPath).apply(requestOptions).into(imageView)
        }
        // repeated maps to the last argument: true gives 0L, and a first showing gives 1L; the
        // item id is added to the extra string.
        ImeLogReporter.reportClipboardEvent(ClipboardScene.clipboard_scene_candidate_input, ClipboardAction.clipboard_action_picture_exposure, "ontent=picture&itemid=${i.id}", _int6 = if (repeated) 0L else 1L)
    }

    /**
     * This fixed tag is what the view exposes through TagProvider.
     */
    override val TAG: String get() {
        return "WxIme.ImagePreviewCardView"
    }
}
