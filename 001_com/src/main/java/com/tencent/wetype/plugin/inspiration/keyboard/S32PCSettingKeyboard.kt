/*
 * A PC panel with a back button, a description, a looping guide video, an action text and a timed
 * tip toast. onCreate2 wires the clicks, then setupViews styles the views, applyLayoutSizes sizes
 * them and applyActionButtonStyle picks one of two modes. That choice depends on AbilityChecker's
 * identity availability. When it is available, the action shows a green button with the video and
 * opens web and settings pages on click. When it is not, a bold link text copies the download
 * address and shows a toast. Exposure and click events go to ImeLogReporter under the PC panel
 * scene, and hiding or destroying the panel stops the video.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.ClipData
import android.content.Context
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import app.binding.PCSettingKeyboardBinding
import app.log.Logger2
import app.textinput.ClipboardArgs
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.ResourceIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.resources.HldResourceIds as ViewIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.candidate.IconCandidate
import com.tencent.wetype.plugin.hld.coroutine.viewScope
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.settings.SettingScaleUtil
import com.tencent.wetype.plugin.hld.skin.utils.setSkinDrawables
import com.tencent.wetype.plugin.hld.thirdparty.AbilityChecker
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.getSkinDrawable
import com.tencent.wetype.plugin.hld.utils.setSafeClick
import com.tencent.wetype.skin.utils.applySkin
import keyboard.layout.AppConfig
import keyboard.layout.KeyLayoutValues
import res.DensityUtil
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class S32PCSettingKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImeKeyboard(context, attrs, defStyleAttr) {
    private val binding: PCSettingKeyboardBinding by lazy {
        PCSettingKeyboardBinding.bind(this)
    }

    override fun onCreate2() {
        super.onCreate2()

        // Back reloads whichever keyboard is current instead of switching to a fixed type.
        binding.backBtn.setSafeClick {
            ImeKeyboardSwitch.reloadCurrentKeyboard(false)
        }
        binding.actionPcText.setSafeClick {
            // Availability is read again at click time, so the click branch can differ from the
            // style applied at the last open or relayout.
            onActionClicked(AbilityChecker.instance.isIdentityAvailable())
        }
        setupViews()
    }

    override fun onCursorChanged() {
        super.onCursorChanged()
    }

    override fun onDestroy2() {
        super.onDestroy2()
        // Stops the guide video on destroy as well as on hide, so playback does not outlive the
        // panel.
        binding.descLogoVideo.stopPlayback()
    }

    override fun relayoutKeyboard() {
        super.relayoutKeyboard()
        setupViews()
    }

    // 收起的时候要停下视频
    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        hideTipsToast(false)
        binding.descLogoVideo.stopPlayback()
    }

    override fun onKeyboardOpened(inputInfo: ClipboardArgs?, restarting: Bundle?) {
        super.onKeyboardOpened(inputInfo, restarting)
        // Passes true so that only an open reports the exposure event. applyLayoutSizes passes
        // false, so relayout does not repeat the report.
        applyActionButtonStyle(AbilityChecker.instance.isIdentityAvailable(), true)
    }

    override val keyboardType: KeyboardType get() {
        return KeyboardType.PC
    }

    private fun applyLayoutSizes() {
        // The ratio is clamped to [0.5, 0.8] when floating and [0.5, 1.0] otherwise. For example,
        // 0.9 while floating becomes 0.8, and 0.3 becomes 0.5.
        val widthRatio =
            KeyboardLayoutHelper.getKeyboardWidthRatio(keyboardType = KeyboardType.PC)
                .coerceAtMost(if (KeyboardLayoutHelper.isFloating()) 0.8 else 1.0).coerceAtLeast(
                    0.5
                )
        /**
         * 设置面板高度
         */
        val height =
            KeyboardLayoutHelper.getKeyboardAreaHeight(KeyboardType.Setting).toInt().coerceAtLeast(
                SettingScaleUtil.getScaledSize(DimenRes.ime_settings_list_content_higher_height)
            )


        // The page margin counts twice, once per side. A Setting width of 1080 px with a 40 px
        // margin gives a width of 1000.
        val horizontalMargin =
            (SettingScaleUtil.getScaledSize(DimenRes.ime_settings_keyboard_page_margin_horizontal) * 2)
        val width =
            (KeyboardLayoutHelper.getKeyboardWidth(KeyboardType.Setting) - horizontalMargin)

        binding.imePcView.apply {
            // Receives the Setting-type area height, which the code above floors at a scaled
            // minimum, and the width after margins.
            KeyboardLayoutHelper.applyPadding(
                this,
                height,
                width
            )
            // Margins are multiplied by widthRatio, so a floating or narrow keyboard gets
            // proportionally smaller margins.
            KeyboardLayoutHelper.setMarginsByRatio(
                this,
                start = 36,
                top = 20,
                end = 36,
                bottom = 30,
                sizeFactor = widthRatio
            )
            radius = KeyboardLayoutHelper.scaleToPx(40)
        }

        binding.descPcText.apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                KeyboardLayoutHelper.scaleToPx(AppConfig.getDescTextSize()).toFloat()
            )
        }

        KeyboardLayoutHelper.applyTextPadding(binding.actionPcText, 21, 21)

        // Restyles without reporting, because this path also runs on relayout.
        applyActionButtonStyle(AbilityChecker.instance.isIdentityAvailable(), false)
    }


    private fun setupViews() {
        // The back button gets two drawables, one from ime_skin_color_16 and one from its dark
        // counterpart, both using the app's skin alpha.
        binding.backBtn.applySkin {
            setSkinDrawables(
                {
                    this@S32PCSettingKeyboard.getSkinDrawable(
                        ColorResourceIds.ime_skin_color_16,
                        AppConfig.getSkinAlpha(),
                        true
                    )
                },
                {
                    this@S32PCSettingKeyboard.getSkinDrawable(
                        ColorResourceIds.ime_skin_dark_color_16,
                        AppConfig.getSkinAlpha(),
                        true
                    )
                }
            )
        }
        KeyboardLayoutHelper.applyBackground(
            binding.logoContainer, KeyLayoutValues.getBackgroundValue(), scale = true
        )
        // The back button container is 90x90 and its image is 64x64, both scaled by the layout
        // helper.
        KeyboardLayoutHelper.setLayoutSize(
            binding.backBtn,
            90,
            90,
            true
        )
        KeyboardLayoutHelper.setLayoutSize(
            binding.backBtnImage,
            64,
            64,
            true
        )
        KeyboardLayoutHelper.applyTextStyle(
            binding.backBtn, AppConfig.getPanelColor(), KeyLayoutValues.getStyleValue(), scale = true
        )
        // Sizing runs last, so every setupViews call, on create and on relayout, also reapplies
        // the action mode.
        applyLayoutSizes()
    }

    private fun onActionClicked(isIdentityAvailable: Boolean) {
        // Any exception from the proxy calls, the clipboard or the toast is only logged. Because
        // reportAction sits inside the block, a failure also skips the click report.
        kotlin.runCatching {
            if (isIdentityAvailable) {
                // If callbackProxy is null, the web command and the hide request are skipped
                // silently, but the settings page below still opens.
                WxHldService.callbackProxy?.sendCommand(
                    url = "https://ime.example/web/download-ins?source=and_ins",
                    title = "系统输入法官网",
                    env = DensityUtil.getString(context, StringIds.wxime_name),
                    buf = "",
                )
                // Asks the input method to hide itself before the settings page is opened.
                WxHldService.callbackProxy?.requestHideSelf(0)
                WxElroDex.openMainSettingWithNext("wetype://rctView?bundleName=general&moduleName=GeneralDeviceSync")
            } else {
                // Without identity, the same download address is copied as plain text and a
                // confirmation toast shows for 3000 ms.
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                clipboard.setPrimaryClip(
                    ClipData.newPlainText(
                        "Copied Text", "https://ime.example/web/download-ins?source=and_ins"
                    )
                )
                showTipsToast(3000L, "已复制")
            }
            // The click report is sent only after the branch's actions complete without throwing.
            reportAction(
                if (isIdentityAvailable) KeyboardAction.keyboard_action_click_open_website else KeyboardAction.keyboard_action_click_text_website
            )
        }.onFailure {
            Logger2.e(TAG, "clickActionPc error ${it.message}")
        }
    }

    /**
     * Only a visible toast is hidden, so hiding an already gone toast does not replay the
     * animation.
     */
    private fun hideTipsToast(withAnimation: Boolean) {
        if (binding.candidateTipsToast.isVisible) {
            binding.candidateTipsToast.setVisibleWithAnimation(false, withAnimation)
        }
    }

    /**
     * The two modes differ in action height (17% vs 15% of the container) and in the top (0.06 vs
     * 0.16) and middle (0.54 vs 0.62) guidelines. The last guideline is 0.73 in both.
     */
    private fun applyActionButtonStyle(isIdentityAvailable: Boolean, shouldReport: Boolean) {
        if (isIdentityAvailable) {
            binding.actionPcText.apply {
                text = DensityUtil.getString(context, StringIds.ime_keyboard_pc_action_title)
                background =
                    DensityUtil.getDrawable(context, DrawableIds.ime_panel_btn_green)
                setTextColor(
                    DensityUtil.getColor(context, ColorResourceIds.White)
                )
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    KeyboardLayoutHelper.scaleToPx(
                        AppConfig.getActionTextSize()
                    ).toFloat()
                )
            }
            // Cloning the current constraints keeps every other rule and changes only the action
            // view's percent height.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.imePcView)
            constraintSet.constrainPercentHeight(ViewIds.action_pc, 0.17f)
            constraintSet.applyTo(binding.imePcView)
            binding.topGuideline.setGuidelinePercent(0.06f)
            binding.middleGuideline.setGuidelinePercent(0.54f)
            binding.lastGuideline.setGuidelinePercent(0.73f)
            binding.descLogoVideo.apply {
                // The dark or light guide video is chosen from the current skin at the moment of
                // styling.
                setVideoURI(
                    KeyboardLayoutHelper.getResourceUri(
                        if (KeyboardLayoutHelper.isDarkSkin()) ResourceIds.video_pc_guide_dark else ResourceIds.video_pc_guide
                    )
                )
                // Looping is set in the prepared callback, because the MediaPlayer is only handed
                // out once preparation finishes.
                setOnPreparedListener {
                    loopVideo(it)
                }
                start()
            }
        } else {
            binding.actionPcText.apply {
                text = DensityUtil.getString(context, StringIds.ime_keyboard_pc_action_url)
                // The background is removed and the text color comes from a skin attribute, so the
                // link follows the theme.
                setBackground(null)
                applySkin {
                    textColorAttr(AttrIds.ime_color_02)
                }
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    KeyboardLayoutHelper.scaleToPx(
                        AppConfig.getActionUrlTextSize()
                    ).toFloat()
                )
            }
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.imePcView)
            constraintSet.constrainPercentHeight(ViewIds.action_pc, 0.15f)
            constraintSet.applyTo(binding.imePcView)
            binding.topGuideline.setGuidelinePercent(0.16f)
            binding.middleGuideline.setGuidelinePercent(0.62f)
            binding.lastGuideline.setGuidelinePercent(0.73f)
        }
        // Exposure is reported only when the caller asks for it, which in this class is the open
        // path.
        if (shouldReport) {
            reportAction(
                if (isIdentityAvailable) KeyboardAction.keyboard_action_exposure_open_website else KeyboardAction.keyboard_action_exposure_text_website
            )
        }
    }

    private fun loopVideo(player: MediaPlayer) {
        player.isLooping = true
    }

    /**
     * A toast that is already visible makes this return early, so repeated clicks do not restart
     * the timer. A second click at 1 s still lets the first toast hide at 3 s.
     */
    private fun showTipsToast(delayTime: Long, text: String) {
        if (binding.candidateTipsToast.isVisible) {
            return
        }
        KeyboardLayoutHelper.applyBackground(
            binding.candidateTipsToast, KeyLayoutValues.getBackgroundValue(), scale = true
        )
        // The same delay is passed as the config's autoHideTime and is also used for the
        // coroutine's wait below.
        val config = IconCandidate(
            content = text,
            backgroundColorDrawable = null,
            backgroundForeColorAttr = AttrIds.ime_candidate_tip_toast_bg,
            contentTextSize = 36,
            contentTextColorAttr = AttrIds.black,
            contentPaddingHorizontal = KeyLayoutValues.getPaddingHorizontal(),
            contentPaddingVertical = KeyLayoutValues.getPaddingVertical(),
            autoHideTime = delayTime,
            iconFair = 0,
        )

        binding.candidateTipsToast.bindTipsConfig(config)
        // The coroutine shows the toast animated, waits delayTime, then hides it animated. Running
        // in viewScope keeps it tied to the view.
        viewScope.launch {
            binding.candidateTipsToast.setVisibleWithAnimation(true, true)
            delay(delayTime)
            hideTipsToast(true)
        }
    }

    /**
     * Every event from this panel is tagged with the PC panel scene type.
     */
    private fun reportAction(action: KeyboardAction) {
        ImeLogReporter.reportKeyboardAction(
            action = action,
            sceneType = SceneType.scene_keyboard_pc_panel
        )
    }

    companion object {
        /**
         * The log tag used when the action click fails.
         */
        private const val TAG = "WxIme.S32PCSettingKeyboard"
    }
}
