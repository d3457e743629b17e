/*
 * Shows the first-run privacy notice. Its agree button opens the activation flow, and its disagree
 * button opens a second confirmation sheet. onCreate sets up the page, sends a one-time install
 * report and an exposure report, and onClick routes the two buttons. The confirmation sheet wires
 * ConfirmAgreeAction and ConfirmDisagreeAction, which call back into finishAfterAgree or finish.
 * Both the page and the sheet turn two keyword phrases in their text into links that open
 * HldWebViewUI with a title and URL.
 */
package com.tencent.wetype.plugin.hld.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.tencent.mm.ui.HostActivity
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager.WebUrlProvider
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler
import com.tencent.wetype.plugin.hld.skin.utils.SkinUtils
import com.tencent.wetype.plugin.hld.utils.DpUtil as ImeColorUtil
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.ime.view.ImeRadiusImageView
import com.tencent.wetype.skin.utils.setSkinCallback
import app.beltalio.ReportAction
import app.beltalio.ReportScene
import dialog.BottomSheetDialog

class HldPrivacyInfoUI : HostActivity(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.ime_privacy_info_ui
    }

    override fun initContent(isPortrait: Boolean) {
        supportActionBar?.hide()
        // ime_color_15 is a theme attribute, so ImeColorUtil.getColor resolves it before it is
        // used as the action bar and status bar color.
        val color = R.attr.ime_color_15
        setActionBarColor(ImeColorUtil.getColor(getActivity(), color))
        setStatusBarColor(ImeColorUtil.getColor(this, color))
        setNavigationBarColor(color)
        setBackButtonListener(::onMenuItemSelected)

        // The logo is picked for the current skin now, and the skin callback picks it again when
        // it fires, so the light and dark logos stay in step.
        ivPrivacyLogo.setImageResource(
            SkinUtils.pickSkin(R.mipmap.app_logo, R.mipmap.app_logo_dark))
        setSkinCallback(ivPrivacyLogo) {
            ivPrivacyLogo.setImageResource(
                SkinUtils.pickSkin(R.mipmap.app_logo, R.mipmap.app_logo_dark))
        }
        // A long press on the logo opens the debug scheme, but only in test builds.
        if (ImeConfig.isTestBuild()) {
            ivPrivacyLogo.setOnLongClickListener(::onPrivacyLogoLongClick)
        }

        setClickableLinks(
            view = findViewById(R.id.detail_tv),
            stringResId = R.string.ime_privacy_info_detail,
            firstKeyword = getString(R.string.ime_privacy_service_agreement),
            secondKeyword = getString(R.string.ime_privacy_privacy_policy)
        )
        // Both buttons share onClick, which tells them apart by view id.
        finishBt.setOnClickListener(this)
        tvDisagree.setOnClickListener(this)
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }

    private fun onPrivacyLogoLongClick(v: View): Boolean {
        return SchemeHandler.handleScheme(getActivity(), "debug")
    }

    /**
     * Each view is looked up on first access and then cached. The first access happens in
     * initContent, which onCreate calls after super.onCreate.
     */
    private val finishBt: Button by lazy {
        findViewById(R.id.finish_bt)
    }
    private val tvDisagree: TextView by lazy {
        findViewById(R.id.tv_disagree)
    }
    private val ivPrivacyLogo: ImeRadiusImageView by lazy {
        findViewById(R.id.ime_privacy_logo)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        initContent(WxImeUIUtil.isPortrait())
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out)
        // The flag is stored before the report is sent, so later creations of this page skip the
        // install report.
        val isReported = ImeSettingUtil.getBooleanSetting(
            "ime_if_report_app_android_install_for_privacy",
            false
        )
        if (!isReported) {
            ImeSettingUtil.setBooleanSetting(
                "ime_if_report_app_android_install_for_privacy",
                true
            )
            ImeLogReporter.reportImeLog(1L)
        }
        // Unlike the install report, this exposure report is sent every time the page is created.
        ImeLogReporter.reportAppSceneWithDefaults(
            ReportScene.wt_app_scene_intro_privacy,
            ReportAction.wt_app_action_exposure
        )
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        val viewId = v?.id
        when (viewId) {
            R.id.finish_bt -> {
                ImeLogReporter.reportAppSceneWithDefaults(
                    ReportScene.wt_app_scene_intro_privacy,
                    ReportAction.wt_app_action_click_agree
                )
                agreeAndEnter()
            }
            R.id.tv_disagree -> {
                ImeLogReporter.reportAppSceneWithDefaults(
                    ReportScene.wt_app_scene_intro_privacy,
                    ReportAction.wt_app_action_click_disagree
                )
                // The confirm-scene exposure is reported here, just before the sheet is shown.
                ImeLogReporter.reportAppSceneWithDefaults(
                    ReportScene.wt_app_scene_intro_privacy_confirm,
                    ReportAction.wt_app_action_exposure
                )
                showSecondPrivacyBottomSheet()
            }
        }
    }

    private fun showSecondPrivacyBottomSheet() {
        val bottomSheet = BottomSheetDialog(getActivity(), 3, false)
        // The keys are ids inside the sheet's own layout that reuse the page's button ids. They
        // are passed to setContentLayout as the sheet's click handlers.
        val buttonActions = mapOf<Int, () -> Unit>(
            R.id.finish_bt to ConfirmAgreeAction(bottomSheet, this),
            R.id.tv_disagree to ConfirmDisagreeAction(bottomSheet, this),
        )
        val bindings = bottomSheet.setContentLayout(
            layoutRes = R.layout.ime_bottom_sheet_second_privacy_ui,
            height = WxImeUIUtil.dimenToPx(R.dimen.ime_app_bottom_sheet_second_privacy_height),
            clicks = buttonActions
        )
        // If no view is returned, the sheet is still shown, but its text gets no links.
        bindings?.let {
            it.findViewById<TextView>(R.id.detail_tv)?.let { tv ->
                setClickableLinks(
                    view = tv,
                    stringResId = R.string.ime_privacy_second_info_detail,
                    firstKeyword = "《服务协议》",
                    secondKeyword = "《隐私政策》"
                )
            }
        }
        // Because the sheet is cancelable, it can close without either action running, which
        // leaves this page open.
        bottomSheet.setCancelable(true)
        bottomSheet.show()
    }

    private fun agreeAndEnter() {
        // Forwards this activity's launch extras to the activation screen, then finishes so the
        // notice does not stay behind it.
        WxElroDex.markNeedsRefresh(getActivity())
        WxElroDex.openActivationUi(this, intent.extras)
        finish()
    }

    /**
     * Entry point for ConfirmAgreeAction, since agreeAndEnter is private.
     */
    internal fun finishAfterAgree() {
        agreeAndEnter()
    }

    /**
     * Only the first occurrence of each keyword is linked, and a keyword that is not found (index
     * -1) is skipped. Example: in "Read X and Y" with keywords "X" and "Y", the spans cover 5 to 6
     * and 11 to 12, end exclusive.
     */
    private fun setClickableLinks(view: TextView, stringResId: Int, firstKeyword: String, secondKeyword: String) {
        val info = resources.getText(stringResId)
        val clickableHtmlBuilder =
            SpannableStringBuilder(info)
        val start = info.indexOf(firstKeyword)
        // stop is the start index of the second keyword, not an end index.
        val stop = info.indexOf(secondKeyword)
        if (start >= 0) {
            clickableHtmlBuilder.setSpan(createAgreementSpan(), start, start + firstKeyword.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        if (stop >= 0) {
            clickableHtmlBuilder.setSpan(createPrivacyPolicySpan(), stop, stop + secondKeyword.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        // LinkMovementMethod makes the ClickableSpans respond to taps, and the transparent
        // highlight hides the press background.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.highlightColor = Color.TRANSPARENT
        view.text = clickableHtmlBuilder
    }

    /**
     * Opens the privacy policy in HldWebViewUI. It passes the theme attribute id, not a resolved
     * color, as the base color.
     */
    private fun createPrivacyPolicySpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(v: View) {
                val intent =
                    Intent(getActivity(), HldWebViewUI::class.java)
                intent.putExtra("extra_key_title", getString(R.string.ime_about_user_privacy))
                intent.putExtra("extra_key_url", WebUrlProvider.article4Url)
                intent.putExtra("extra_base_color", R.attr.ime_color_11)
                getActivity().startActivity(intent)
            }

            /**
             * Sets only the link color and does not call super, so the default underline is not
             * applied.
             */
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(ImeColorUtil.getColor(getActivity(), R.attr.ime_color_14))
            }
        }
    }

    /**
     * Works like the policy span but uses the user agreement title and URL.
     */
    private fun createAgreementSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(v: View) {
                val intent =
                    Intent(getActivity(), HldWebViewUI::class.java)
                intent.putExtra("extra_key_title", getString(R.string.ime_about_user_agreement))
                intent.putExtra("extra_key_url", WebUrlProvider.article3Url)
                intent.putExtra("extra_base_color", R.attr.ime_color_11)
                getActivity().startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(ImeColorUtil.getColor(getActivity(), R.attr.ime_color_14))
            }
        }
    }

    companion object
}
