/*
 * Shows a card that turns on plus mode, or the standalone-mode version of it, from inside the
 * keyboard. The constructor inflates the layout into this view, then scales margins, padding, text
 * sizes and button size by one factor taken from the settings keyboard. updateTexts picks the
 * labels based on standalone mode. A click on the button container saves the mode settings,
 * enables engine input, notifies the callback and reports the action.
 */
package com.tencent.wetype.plugin.hld.sticker

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.guide.PlusStickerPendingManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.plugin.ime.view.ViewClickHelper
import app.beltalio.KeyboardAction
import keyboard.layout.AppConfig
import ime.storage.CloseAction

class StickerPlusModeView : ImeRadiusConstraintLayout, View.OnClickListener,
    StickerViewListener {

    companion object {}

    constructor(context: Context) : this(context, null)
    /**
     * Kotlin runs property initializers such as scale before this body, so setupViews can already
     * use scale. The lazy views are looked up on first access, which comes after inflation.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflaterHelper.getInflater(context).inflate(LayoutRes.ime_keyboard_sticker_plus_mode_open, this, true)
        setupViews()
    }

    private val clContent: FrameLayout by lazy { findViewById(HldResourceIds.cl_content) }
    private val titleTv: TextView by lazy { findViewById(HldResourceIds.title_tv) }
    private val descTv: TextView by lazy { findViewById(HldResourceIds.desc_tv) }
    private val btnContainer: LinearLayout by lazy { findViewById(HldResourceIds.btn_container) }
    private val finishBtn: TextView by lazy { findViewById(HldResourceIds.finish_bt) }

    private var stickerCallback: StickerCallback? = null

    /**
     * Read once per instance, so later changes to the settings scale do not reach an existing
     * view.
     */
    private val scale = CandidateSettings.getScaleFactor(keyboardType = KeyboardType.Setting)

    private fun setupViews() {
        // The root and the content card get this listener too, but onClick only acts on
        // btn_container, so taps on them end with no action.
        ViewClickHelper.setClickListener(this, this)
        ViewClickHelper.setClickListener(clContent, this)
        ViewClickHelper.setClickListener(btnContainer, this)
        CandidateSettings.setRoundedBackground(
            clContent,
            AttrIds.ime_plus_panel_bg,
            40,
            false
        )
        // Margins are base pixel values times scale, truncated to Int. With scale 1.5 the sides
        // get 54 and the bottom gets 45.
        clContent.layoutParams = (clContent.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = 0
            leftMargin =
                (36 * scale).toInt()
            rightMargin =
                (36 * scale).toInt()
            bottomMargin = (30 * scale).toInt()
        }

        // Sizes are raw pixels already multiplied by scale, so the system font scale is not
        // applied on top. For example, 48 × 1.25 gives a 60 px title.
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48f * scale.toFloat())
        descTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.getDescTextSize().toFloat() * scale.toFloat())
        finishBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.getButtonTextSize().toFloat() * scale.toFloat())

        CandidateSettings.applyScaledPadding(
            clContent, 60, 60, scale = scale
        )
        CandidateSettings.applyScaledSpacing(
            titleTv,
            verticalPadding = AppConfig.getTitleSpacing(),
            scale = scale
        )
        CandidateSettings.applyScaledSpacing(
            btnContainer,
            verticalPadding = AppConfig.getButtonSpacing(),
            scale = scale
        )
        CandidateSettings.applyScaledSpacing(
            descTv,
            verticalPadding = AppConfig.getDescSpacing(),
            scale = scale
        )

        CandidateSettings.applyScaledHeight(finishBtn, 96, scale = scale)
        // This is only a minimum, so a longer label can make the button wider than 324 × scale.
        finishBtn.minimumWidth = (324 * scale).toInt()
    }

    /**
     * setupViews sets no text, so the labels keep their layout values until this runs. They follow
     * a change of standalone mode only when this is called again.
     */
    fun updateTexts() {
        if (ImeSettingUtil.isStandaloneMode()) {
            // 独立模式
            titleTv.setText(StringIds.ime_standalone_mode_open_function_title)
            descTv.setText(StringIds.ime_standalone_mode_open_function_desc)
            finishBtn.setText(StringIds.ime_plus_open_confirm)
        } else {
            titleTv.setText(StringIds.ime_plus_mode_open_sticker_icon_desc)
            descTv.setText(StringIds.ime_plus_mode_open_function_desc)
            finishBtn.setText(StringIds.ime_plus_open_confirm_for_sticker)
        }
    }

    override fun onShow() {}
    override fun onHide() {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onReset() {
    }

    /**
     * Only one callback is held, and each call replaces the previous one.
     */
    fun setIStickerCallback(listener: StickerCallback) {
        this.stickerCallback = listener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            HldResourceIds.btn_container -> {
                // Stays -1 outside standalone mode and becomes 1 inside it. It is sent as the last
                // argument of the report.
                var standalone = -1L
                if (ImeSettingUtil.isStandaloneMode()) {
                    // 独立模式，设置关闭键盘按钮动作
                    standalone = 1L
                    ImeSettingUtil.setCloseAction(CloseAction.CLOSE.value)
                }
                // Settings and pending state are updated before the callback runs, so
                // onStickerTypeChanged already sees plus mode marked as open.
                ImeSettingUtil.setPlusModeOpened(true)
                PlusStickerPendingManager.INSTANCE.onPlusStickerVisibilityChanged(true)

                WxEngineMgr.setInputEnabled()
                stickerCallback?.onStickerTypeChanged()
                StickerStateManager.reportKeyboardNotify(KeyboardAction.keyboard_action_open_plus, standalone)
            }
        }
    }
}
