/*
 * Shows the privacy-consent keyboard panel. It scales its header, title, body text and two buttons
 * through CandidateSettings, and builds the consent text with two tappable phrases that open
 * HldWebViewUI pages. onCreate2 wires the button clicks and then applies layout and links;
 * relayoutKeyboard repeats both so sizes follow the current scale. Opening the keyboard sends a
 * report once, guarded by a boolean setting. Accepting stores consent and then either dismisses
 * the keyboard or, the first time on a supported platform, marks the guide as shown and opens the
 * keyboard chooser.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import app.binding.PrivacySettingKeyboardBinding
import app.log.Logger2
import app.textinput.ClipboardArgs
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.guide.GuideManager
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.ui.HldWebViewUI
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.DpUtil.getColor
import com.tencent.wetype.plugin.ime.view.ViewClickHelper
import common.DensityUtil
import keyboard.layout.AppConfig
import keyboard.layout.KeyLayoutValues
import app.beltalio.KeyboardAction
import app.beltalio.SceneType

class S25PrivacySettingKeyboard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                           defStyleAttr: Int = 0,
                                                           defStyleRes: Int = 0) : ImeKeyboard(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {

    /**
     * The binding is created from this view on first access and then reused, so repeated
     * applyLayout and setupPrivacyLinks calls on relayout bind only once.
     */
    private val bindingHolder = lazy {
        PrivacySettingKeyboardBinding.bind(this)
    }
    
    private val binding: PrivacySettingKeyboardBinding
        get() = bindingHolder.value

    /**
     * Passes design-unit numbers to CandidateSettings helpers, which scale them for the current
     * keyboard size; it is safe to repeat because every call sets absolute values.
     */
    private fun applyLayout() {
        CandidateSettings.setSizeScaled(binding.topContainer, KeyLayoutValues.headerHeight, force = true)
        CandidateSettings.setPaddingScaled(binding.titleText, top = 56, force = true)
        CandidateSettings.setTextSizeScaled(binding.titleText, 48, isBold = true)

        CandidateSettings.setPaddingScaled(
            binding.contentContainer,
            left = 40,
            top = 20,
            right = 40,
            bottom = AppConfig.getBottomPadding()
        )

        CandidateSettings.setMarginScaled(binding.contentContainer, 68, 68,
            40, 40)
        // Uses COMPLEX_UNIT_PX because scaleToPx already yields pixels, so the size is not scaled
        // a second time as sp.
        binding.privacyContentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CandidateSettings.scaleToPx(39).toFloat())

        CandidateSettings.setSizeScaled(binding.cancelButton, 96, 300)
        CandidateSettings.setPaddingScaled(binding.cancelButton, right = 48)
        CandidateSettings.setSelectorScaled(binding.cancelButton, AppConfig.cornerRadius)

        CandidateSettings.setSizeScaled(binding.finishButton, 96, 300)
        CandidateSettings.setSelectorScaled(binding.finishButton, AppConfig.cornerRadius)
    }

    private fun setupPrivacyLinks() {
        val privacyDesc = DensityUtil.getString(context, StringIds.ime_privacy_keyboard_info_detail)
        val serviceAgreement = DensityUtil.getString(context, StringIds.ime_privacy_service_agreement)
        val privacyPolicy = DensityUtil.getString(context, StringIds.ime_privacy_privacy_policy)

        val spannable = SpannableStringBuilder(privacyDesc)

        // indexOf gives the first occurrence of each link phrase, so the phrases must appear
        // verbatim in the description; each span then covers start until start plus the phrase
        // length.
        val serviceAgreementStart = privacyDesc.indexOf(serviceAgreement)
        val privacyPolicyStart = privacyDesc.indexOf(privacyPolicy)

        // updateDrawState does not call super, so the link only takes the skin colour ime_color_14
        // and gets no default link styling. FLAG_ACTIVITY_NEW_TASK lets the launch work from a
        // non-Activity context.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, HldWebViewUI::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra(
                    "extra_key_title",
                    DensityUtil.getString(context, StringIds.ime_about_user_agreement)
                )
                intent.putExtra("extra_key_url", KeyboardPaddingManager.WebUrlProvider.article3Url)
                intent.putExtra("extra_base_color", AttrIds.ime_color_11)
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(context, AttrIds.ime_color_14)
            }
        }, serviceAgreementStart, serviceAgreementStart + serviceAgreement.length,

            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, HldWebViewUI::class.java)
                // Unlike the agreement link, this one also uses CLEAR_TOP, so an existing
                // HldWebViewUI in the task has the activities above it cleared.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra(
                    "extra_key_title",
                    DensityUtil.getString(context, StringIds.ime_about_user_privacy)
                )
                intent.putExtra("extra_key_url", KeyboardPaddingManager.WebUrlProvider.article4Url)
                intent.putExtra("extra_base_color", AttrIds.ime_color_11)
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(context, AttrIds.ime_color_14)
            }

        }, privacyPolicyStart, privacyPolicyStart + privacyPolicy.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod, taps are not delivered to the ClickableSpans; the
        // transparent highlight hides the pressed-selection background.
        binding.privacyContentText.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyContentText.highlightColor = Color.TRANSPARENT
        binding.privacyContentText.text = spannable
    }

    /**
     * Click listeners are set before layout; both helpers rely on the binding, which resolves on
     * its first use here.
     */
    override fun onCreate2() {
        super.onCreate2()
        ViewClickHelper.setOnClick(binding.finishButton, this)
        ViewClickHelper.setOnClick(binding.cancelButton, this)
        applyLayout()
        setupPrivacyLinks()
    }
    /**
     * The spannable is rebuilt as well, so strings and the link colour are read again after a
     * relayout.
     */
    override fun relayoutKeyboard() {
        super.relayoutKeyboard()
        applyLayout()
        setupPrivacyLinks()
    }

    override fun onKeyboardOpened(args: ClipboardArgs?, activityInfo: Bundle?) {
        super.onKeyboardOpened(args, activityInfo)
        // The flag is set before reporting, so log 3 is sent only while the setting is still
        // false, once per stored setting.
        if (!ImeSettingUtil.getBooleanSetting("ime_if_report_app_android_install_for_privacy", false)) {
            ImeSettingUtil.setBooleanSetting("ime_if_report_app_android_install_for_privacy", true)

            ImeLogReporter.reportImeLog(3) //【上报】安装后键盘首次展开上报

        }
    }
    override val keyboardType: KeyboardType get() {
        return KeyboardType.PrivacySetting
    }

    /**
     * A null view gives a null id, which matches neither branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId == HldResourceIds.finish_bt) {
            ImeSettingUtil.setPrivacyInfoAccepted(true)
           
            // If the platform is unsupported or the guide was already shown, the keyboard just
            // closes. Otherwise the guide flag is set first, so later accepts take the dismiss
            // path.
            if (WxElroDex.isPlatformUnsupported() || ImeSettingUtil.isGuideShown()) {
                ImeKeyboardSwitch.dismissKeyboard(false)
            } else {
                ImeSettingUtil.setGuideShown(true)
                ImeKeyboardSwitch.showKeyboard(KeyboardType.KeyboardChoose)

                ImeLogReporter.reportKeyboardAction(KeyboardAction.keyboard_action_panel_exposure, SceneType.scene_keyboard_manage_pane)

                GuideManager.updateNewKeyboardState(GuideManager.GuideStateType.AFTER_EXPOSURE_KEYBOARD_STATE, true)
            }
        } else if (viewId == HldResourceIds.cancel_bt) {
            Logger2.info("WxIme.WxHldService","requestHideSelf....onclick cancel_bt")
            // With a null callbackProxy the safe call does nothing, and the keyboard stays
            // visible.
            WxHldService.callbackProxy?.requestHideSelf(0)
        }
    }
}
