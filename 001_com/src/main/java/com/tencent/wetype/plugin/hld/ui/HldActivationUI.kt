/*
 * Runs the two-step activation screen for the input method: first enabling it in system settings,
 * then making it the current one. Each step's state is read fresh from WxElroDex, and
 * updateProfile redraws the step items, logo and guide video only when either step's result
 * changes. Content observers on the enabled and default input method settings, a window focus
 * listener and activity results all lead back into updateProfile and doInstall. doInstall checks
 * the gates in order (privacy consent, enabled, current, keyboard chosen) and launches the first
 * unmet one, finishing the activity once all are passed. The settingsLaunched flag links
 * doThirdProcess, onResume and onStop, so onStop posts a notification only when system settings
 * were not opened since the last resume.
 */
package com.tencent.wetype.plugin.hld.ui

import android.app.Activity
import android.content.Intent
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import app.log.AppContext2
import app.log.Logger2
import com.tencent.mm.ui.HostActivity
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.resources.ResourceIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.service.toggleActivationGuideService
import com.tencent.wetype.plugin.hld.skin.utils.SkinUtils
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.cancelNotification
import com.tencent.wetype.plugin.hld.utils.postNotificationForActivation
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.ime.view.ImeActivationStepItem
import com.tencent.wetype.plugin.ime.view.ImeRadiusImageView
import com.tencent.wetype.plugin.ime.view.ImeVideoView
import com.tencent.wetype.skin.utils.applySkin
import keyboard.layout.AppConfig
import dialog.BottomSheetDialog
import display.DensityUtil
import app.ext.truncate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.beltalio.ReportAction
import app.beltalio.ReportScene
import vendor.DeviceChecker

class HldActivationUI: HostActivity(), View.OnClickListener {
    /**
     * Comes from DeviceChecker.isSupported(), not from the theme, which is read from
     * KeyboardLayoutHelper.isDarkMode(). When set, it keeps the guide board visible in
     * updateLogoVisibility and picks the guide text, cover and video variants.
     */
    private val darkMode: Boolean by lazy {
        DeviceChecker.isSupported()
    }

    private val inputMethodManager by lazy {
        getActivity().getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    }

    private val step1Item by lazy { findViewById<ImeActivationStepItem>(HldResourceIds.activation_step1) }

    private val step2Item by lazy { findViewById<ImeActivationStepItem>(HldResourceIds.activation_step2) }

    private val iconShow by lazy { findViewById<LinearLayout>(HldResourceIds.icon_show) }

    private val iconView by lazy { findViewById<ImeRadiusImageView>(HldResourceIds.icon_iv) }

    private val guideBoard by lazy { findViewById<LinearLayout>(HldResourceIds.guide_board) }

    private val guideBoardText by lazy { findViewById<TextView>(HldResourceIds.guide_board_tv) }

    private val guideBoardVideo by lazy { findViewById<ImeVideoView>(HldResourceIds.guide_board_vv) }

    /**
     * Null until the first updateProfile, so the first comparison never matches and the screen is
     * always drawn once. After that it holds the last drawn result for change detection.
     */
    private var lastStep1Finished: Boolean? = null

    private var lastStep2Finished: Boolean? = null

    /**
     * Keeps its default when the intent has no ime_enter_scene extra, and is forwarded to the
     * privacy page by openPrivacyInfo.
     */
    private var enterScene = 6

    /**
     * Read once, when the activity is constructed. It therefore holds the default input method
     * from before any switch made on this screen, and onDefaultImeChanged reports a switch away
     * from it.
     */
    private var imeName = WxElroDex.getCurrentDefaultIme(AppContext2.getContext())

    /**
     * Set by doThirdProcess before it opens system settings, and cleared by cancelActivationGuide
     * on each resume. onStop skips the activation notification while this is true.
     */
    private var settingsLaunched = false

    private var pickerShown = false

    override fun getLayoutResId(): Int = LayoutRes.ime_activation_ui

    /**
     * Titles and click listeners are set on the step items before updateProfile gives them their
     * first active and enabled state.
     */
    override fun setupViews(isDark: Boolean) {
        super.setupViews(isDark)

        initHeader()
        setHeaderVisibility(View.GONE)
        setTransparentStatusBar()

        setTitleBarShadow(false)
        setTitleBarColor(
            WxImeUIUtil.getThemeColor(this@HldActivationUI, AttrIds.ime_color_11)
        )
        setStatusBarColor(
            WxImeUIUtil.getThemeColor(this@HldActivationUI, AttrIds.ime_color_11)
        )

        initStepItems()
        updateProfile()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        Logger2.infoFormat(TAG, "onActivityResult, requestCode = %d, resultCode = %d", requestCode, resultCode)
        // 1: privacy info page, 3: system input method settings
        if ((requestCode == 1
                    || requestCode == 3)
            && !WxElroDex.isDebugAndImeEnabled(getActivity())) {
            // Step one is still unfinished after the user came back, so the sheet's confirm button
            // offers another doInstall.
            showPrivacyBottomSheet()
        }
        // Only a successful result from request codes 1, 2 or 3 re-reads the state and moves on to
        // the next step. A cancelled result changes nothing here except the privacy sheet above.
        if (resultCode == Activity.RESULT_OK
            && (requestCode == 1
                    || requestCode == 2
                    || requestCode == 3)
        ) {
            updateProfile()
            doInstall()
        }
    }

    /**
     * Returns true for null, finishing or destroyed activities. updateGuideBoard uses it to skip
     * video setup on a dying screen.
     */
    private fun isActivityGone(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViews(KeyboardLayoutHelper.isDarkMode())

        // Both observers watch single secure-settings URIs without descendants. onDestroy
        // unregisters exactly these two.
        getActivity().contentResolver.registerContentObserver(
            Settings.Secure.getUriFor(Settings.Secure.ENABLED_INPUT_METHODS),
            false,
            enabledImeObserver,
        )
        getActivity().contentResolver.registerContentObserver(
            Settings.Secure.getUriFor(Settings.Secure.DEFAULT_INPUT_METHOD),
            false,
            defaultImeObserver,
        )

        enterScene = getActivity().intent.getIntExtra("ime_enter_scene", 6)
        Logger2.info(TAG, "onActivityCreate $enterScene")

        ImeLogReporter.reportAppSceneWithDefaults(ReportScene.wt_app_scene_intro_open_wetype, ReportAction.wt_app_action_exposure)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.info(TAG, "onDestroy")
        getActivity().contentResolver.unregisterContentObserver(enabledImeObserver)
        getActivity().contentResolver.unregisterContentObserver(defaultImeObserver)
    }

    /**
     * Handler() binds to the looper of the constructing thread, which is the main thread for an
     * activity. onChange, and the UI updates it triggers, therefore run there.
     */
    private val enabledImeObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            onImeChanged(selfChange)
        }
    }

    private val defaultImeObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            onDefaultImeChanged(selfChange)
        }
    }

    /**
     * Registered in onResume and removed in onStop. Focus changes, such as returning from the
     * picker dialog, re-run updateProfile, whose change check keeps repeated calls from redrawing.
     */
    private val focusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->  updateProfile() }

    override fun onResume() {
        super.onResume()
        Logger2.info(TAG, "onResume")

        // Also resets settingsLaunched, so a later onStop posts the notification again unless
        // settings are opened again.
        cancelActivationGuide()
        cancelNotification(46160)

        getActivity().window.decorView.viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
        // Tutorial mode here means step one is unfinished.
        updateLogoVisibility(!WxElroDex.isDebugAndImeEnabled(getActivity()))
        // With canAction false, the first three gates only return without acting. If both system
        // steps are already done, the last two branches still open the next page and finish this
        // activity on resume.
        doInstall(canAction = false)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger2.info(TAG, "onNewIntent")
        // With this extra set, the picker opens after a delay, and ime_has_active_wxkb is stored
        // as true.
        val openList = intent.getBooleanExtra("ime_auto_open_choose_list", false)
        if (openList) {
            doFourthProcess(true)
            ImeSettingUtil.setBooleanSetting("ime_has_active_wxkb", true)
        }
        toggleActivationGuideService(this@HldActivationUI, false, 1)
    }

    override fun onStop() {
        super.onStop()
        Logger2.info(TAG, "onStop")
        getActivity().window.decorView.viewTreeObserver.removeOnWindowFocusChangeListener(focusListener)
        // Leaving the screen without going to system settings posts the activation notification.
        if (!settingsLaunched) {
            warn("onStop postNotificationForActivation")
            postNotificationForActivation()
        }

    }
    /**
     * The guide board and its text and video show when darkMode is set or when tutorial mode is
     * on. Otherwise they are hidden, and the logo is shown with its image taken from the app_logo
     * skin attribute.
     */
    private fun updateLogoVisibility(isTutorialMode: Boolean) {
        if (darkMode) {
            iconShow.visibility = View.GONE
            guideBoard.visibility = View.VISIBLE
            guideBoardText.visibility = View.VISIBLE
            guideBoardVideo.visibility = View.VISIBLE
        } else {
            if (isTutorialMode) {
                iconShow.visibility = View.GONE
                guideBoard.visibility = View.VISIBLE
                guideBoardText.visibility = View.VISIBLE
                guideBoardVideo.visibility = View.VISIBLE
            } else {
                guideBoard.visibility = View.GONE
                guideBoardText.visibility = View.GONE
                guideBoardVideo.visibility = View.GONE
                iconShow.visibility = View.VISIBLE
                iconView.applySkin { imageSrc(AttrIds.app_logo) }
            }
        }
    }

    private fun initStepItems() {
        step1Item.setTitle(getString(StringIds.contact_info_wxime_enable))
        step2Item.setTitle(getString(StringIds.contact_info_wxime_set_current_ime))
        step1Item.setOnClickListener(this)
        step2Item.setOnClickListener(this)
    }

    /**
     * Does nothing unless the guide board is visible. updateProfile calls updateLogoVisibility
     * first, so visibility is already decided when this runs.
     */
    private fun updateGuideBoard(isTutorialMode: Boolean) {
        if (!isActivityGone(getActivity() as Activity)) {
            if (guideBoard.visibility == View.VISIBLE) {
                // Tutorial mode shows the step-one text, choosing between two variants by
                // darkMode. Otherwise the step-two text is shown.
                val guideText = if (isTutorialMode) {
                    if (darkMode) StringIds.contact_info_wxime_tips_step_one_ime else StringIds.contact_info_wxime_tips_step_one_ime_other
                } else {
                    StringIds.contact_info_wxime_tips_step_two_ime
                }
                guideBoardVideo.setRadius(AppConfig.cornerRadius)
                val coverImageResId = if (isTutorialMode) {
                    if (darkMode) SkinUtils.pickSkin(DrawableIds.icon_step_guide_one, DrawableIds.icon_step_guide_one_dark)
                    else SkinUtils.pickSkin(DrawableIds.icon_step_guide_one_other, DrawableIds.icon_step_guide_one_other_dark)
                } else {
                    SkinUtils.pickSkin(DrawableIds.icon_step_guide_two, DrawableIds.icon_step_guide_two_dark)
                }

                // The video is chosen by theme, then tutorial mode, then darkMode. For example, a
                // dark theme with tutorial mode on and darkMode false gives
                // icon_step_guide_one_other_dark.
                val videoResId = if (KeyboardLayoutHelper.isDarkMode()) {
                    if (isTutorialMode) {
                        if (darkMode) ResourceIds.icon_step_guide_one_dark else ResourceIds.icon_step_guide_one_other_dark
                    } else {
                        ResourceIds.icon_step_guide_two_dark
                    }
                } else {
                    if (isTutorialMode) {
                        if (darkMode) ResourceIds.icon_step_guide_one else ResourceIds.icon_step_guide_one_other
                    } else {
                        ResourceIds.icon_step_guide_two
                    }
                }

                guideBoardVideo.playVideo(KeyboardLayoutHelper.getResourceUri(videoResId), true)
                // The cover width is the screen width less both horizontal margins. For example, a
                // 1080 px screen with 48 px margins gives 984.
                guideBoardVideo.setCoverResource(coverImageResId, DensityUtil.getScreenWidth(getActivity()) - AppConfig.getHorizontalMargin() * 2)
                guideBoardVideo.startPlayback()
                guideBoardText.text = DensityUtil.getString(getActivity(), guideText)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * Step one counts as finished when isDebugAndImeEnabled is true, and step two when
     * isImeEnabledAndActive is true. If neither result changed since the last draw, nothing is
     * redrawn.
     */
    private fun updateProfile() {
        val step1Finished = WxElroDex.isDebugAndImeEnabled(getActivity())
        val step2Finished = WxElroDex.isImeEnabledAndActive(getActivity())
        if (lastStep1Finished == step1Finished &&
            lastStep2Finished == step2Finished
        )
            return

        lastStep1Finished = step1Finished
        lastStep2Finished = step2Finished
        Logger2.info(TAG, "updateProfile step1Finished:$step1Finished, step2Finished:$step2Finished")
        step1Item.setIsActive(!step1Finished)
        // Step two is active and enabled only when step one is done and step two is not. For
        // example, step1=true and step2=false makes step one inactive and disabled and step two
        // active and enabled. With both true, both items are disabled.
        step2Item.setIsActive(step1Finished && !step2Finished)
        step1Item.isEnabled = !step1Finished
        step2Item.isEnabled = step1Finished && !step2Finished
        updateLogoVisibility(!step1Finished)
        updateGuideBoard(!step1Finished)
    }

    /**
     * A failure is logged with its elapsed time and rethrown, so it propagates out of onResume.
     */
    private fun cancelActivationGuide() {
        warn("cancelActivationGuide: called ${truncate(emptyArray<Any>().joinToString(), 50)}")
        val timer = ElapsedTimer()
        try {
            settingsLaunched = false
            toggleActivationGuideService(this, false, 1)
            info("cancelActivationGuide: run succ, cost ${ElapsedTimer().elapsedSince(timer)}")
        } catch (e: Throwable) {
            verbose("cancelActivationGuide: run failed, cost ${ElapsedTimer().elapsedSince(timer)}, error=${e}")
            throw e
        }
    }

    /**
     * Both steps call doInstall, which itself decides which stage to open next. Only step one also
     * reports a click.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            HldResourceIds.activation_step1 -> {
                doInstall()
                ImeLogReporter.reportAppSceneWithDefaults(ReportScene.wt_app_scene_intro_open_wetype, ReportAction.wt_app_action_click_open_wetype)
            }
            HldResourceIds.activation_step2 -> doInstall()

        }
    }

    /**
     * Redraws the steps, and stores ime_has_active_wxkb once the input method is enabled. This
     * method never clears that flag.
     */
    private fun onImeChanged(selfChange: Boolean?) {
        val isActive = WxElroDex.isImeEnabled(getActivity())
        Logger2.info(TAG, "isActive:$isActive selfChange:$selfChange")
        updateProfile()
        if (isActive) {
            ImeSettingUtil.setBooleanSetting("ime_has_active_wxkb", true)
        }
    }

    /**
     * When this input method becomes current, the state is stored and doInstall runs with actions
     * allowed, which can open the choose-keyboard page or the main settings and finish. A switch
     * is reported if imeName is no longer active.
     */
    private fun onDefaultImeChanged(selfChange: Boolean?) {
        val isDefault = WxElroDex.isImeCurrentlyActive(getActivity())
        Logger2.info(TAG, "isDefault:$isDefault selfChange:$selfChange")
        updateProfile()
        if (isDefault) {
            WxElroDex.setImeDefault(true)
            doInstall()
            ImeSettingUtil.setBooleanSetting("ime_has_select_wxkb_as_default", true)
            if (!WxElroDex.isImeNameActive(imeName)) {
                ImeLogReporter.reportImeSwitch(imeName)
            }
            ImeSettingUtil.markDefaultSelected(true)
        } else {
            WxElroDex.setImeDefault(false)
        }
    }

    /**
     * Gates are checked in order, and the first unmet one returns. canAction decides only whether
     * the first three gates launch their page.
     */
    private fun doInstall(canAction: Boolean = true) {
        Logger2.info(TAG, "doInstall canAction:$canAction")
        if (!WxElroDex.isDebugSwitchOn()) {
            if (canAction) {
                openPrivacyInfo()
            }
            return
        }

        if (!WxElroDex.isImeEnabled(getActivity())) {
            if (canAction) {
                doThirdProcess()
            }
            return
        }

        if (!WxElroDex.isImeCurrentlyActive(getActivity())) {
            if (canAction) {
                doFourthProcess(false)
            }
            return
        }

        // Past both system steps, these final branches run whatever canAction is, and both end in
        // finish().
        if (!HldChooseKeyboardUI.isDefaultKeyboardChosen()) {
            WxElroDex.openChooseKeyboard(getActivity())
            finish()
            return
        }

        ImeSettingUtil.setBooleanSetting("ime_has_activated", true)
        // Forwards this activity's intent extras to the main settings page.
        WxElroDex.openImeMainSettingWithScheme(getActivity(), extras = intent.extras)
        finish()
    }

    /**
     * settingsLaunched is set before launching, so the onStop that follows skips the notification.
     * Request code 3 brings the result back to onActivityResult.
     */
    private fun doThirdProcess() {
        try {
            settingsLaunched = true
            toggleActivationGuideService(this, true, 1)
            val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            getActivity().startActivityForResult(intent, 3)
        } catch (e: java.lang.Exception) {
            Logger2.error(TAG, "doThirdProcess", e)
        }
    }

    /**
     * Shows the choose-IME toast and then opens the picker, either right away or after a delay.
     * The switch click is reported in both cases.
     */
    private fun doFourthProcess(backgroundThreadNeeded: Boolean = false) {
        Logger2.debug(TAG, "handleStep2 $backgroundThreadNeeded")
        getActivity()?.let { activeUi ->
            WxElroDex.showChooseImeToast(activeUi)
        }
        if (backgroundThreadNeeded) {
            // The delayed path waits 500 ms in the app-wide scope, which is not tied to this
            // activity, before calling runFourthProcess.
            ViewScopes.getAppScope().launch {
                delay(500)
                runFourthProcess()
            }
        } else {
            runFourthProcess()
        }
        ImeLogReporter.reportAppSceneWithDefaults(ReportScene.wt_app_scene_intro_switch_to_wetype, ReportAction.wt_app_action_click_switch_to_wetype)
    }

    /**
     * The state is checked again here, so a delayed call does nothing if the input method was
     * disabled or already made current in the meantime.
     */
    private fun runFourthProcess() {
        if (WxElroDex.isImeEnabled(getActivity()) &&
            !WxElroDex.isImeCurrentlyActive(getActivity())
        ) {
            Logger2.info(TAG, "doFourthProcessImpl")
            inputMethodManager.showInputMethodPicker()
            pickerShown = true
            ImeLogReporter.reportAppSceneWithDefaults(ReportScene.wt_app_scene_intro_switch_to_wetype, ReportAction.wt_app_action_exposure)
        }
    }

    /**
     * Request code 1 brings the result back to onActivityResult, where a successful result
     * continues doInstall.
     */
    private fun openPrivacyInfo() {
        val privacyIntent = Intent(getActivity(), HldPrivacyInfoUI::class.java)
        privacyIntent.putExtra("ime_enter_scene", enterScene)
        getActivity().startActivityForResult(privacyIntent, 1)
    }

    /**
     * The translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added, because
     * the window's statusBarColor is only drawn with that flag set and without translucent status.
     */
    private fun setTransparentStatusBar() {
        val window = this.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = WxImeUIUtil.getThemeColor(this, AttrIds.ime_color_11)
    }

    /**
     * actions maps a view id in the sheet layout to its handler. Confirm dismisses the sheet,
     * reports the click and retries doInstall. Tapping outside cancels the sheet.
     */
    private fun showPrivacyBottomSheet() {
        val bottomSheetDialog = BottomSheetDialog(getActivity(), 3, false)
        val actions = mapOf(
            HldResourceIds.ime_bottom_sheet_confirm to {
                bottomSheetDialog.dismiss()
                ImeLogReporter.reportAppSceneWithDefaults(ReportScene.wt_app_scene_intro_privacyremind, ReportAction.wt_app_action_click_privacyremind)
                doInstall()
            },
        )
        bottomSheetDialog.setContent(
            LayoutRes.ime_bottom_sheet_activation_privacy,
            KeyboardLayoutHelper.keyWidthFor(DimenRes.ime_app_bottom_sheet_height),
            actions
        )
        bottomSheetDialog.setTapToCancel(true)
        bottomSheetDialog.show()
        ImeLogReporter.reportAppSceneWithDefaults(ReportScene.wt_app_scene_intro_privacyremind, ReportAction.wt_app_action_exposure)
    }

    override fun getHeaderMode(): Int = 1
}
