/*
 * Hosts the input method's main settings React page. onCreate runs a chain of gates, and each gate
 * that fails either redirects and finishes the activity or just finishes it: debug switch, IME
 * readiness, platform support and a brought-to-front launch. Deep links from the React side are
 * parsed to JSON on the UI thread and sent to RNManager. onNewIntent replaces the stored intent
 * and may dispatch a scheme. Between onStart and onStop, an observer watches the default input
 * method setting and applies pending params once the IME is active.
 */
package com.tencent.wetype.plugin.hld.reactnative.activity

import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.WindowManager
import app.ime.reactnative.HbcPages
import app.log.Logger2
import com.tencent.wetype.plugin.hld.cmd.RemoteCommandManager
import com.tencent.wetype.plugin.hld.feature.ImeFeatureMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.reactnative.manager.RNManager
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.cancelNotification
import com.tencent.wetype.plugin.hld.utils.postNotificationForActivation
import com.tencent.wetype.plugin.hld.utils.registerRomPush
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.user
import com.tencent.wetype.plugin.hld.utils.warn
import app.beltalio.ReportAction
import app.beltalio.ReportScene
import org.json.JSONObject
import garvora.putStringIfAbsent

class ImeMainSettingActivity : SimpleReactActivity() {

    companion object {
        /**
         * When the host is launchFileTransfer, JSON parsing is skipped and the raw URI string goes
         * straight to SchemeHandler. Any other URI is forwarded only when the parsed JSON has both
         * scheme and host non-null.
         */
        private fun handleDeepLinkUri(uri: Uri, activity: ImeMainSettingActivity) {
            if ("launchFileTransfer" == uri.host) {
                SchemeHandler.handleScheme(activity.getActivityContext(), uri.toString())
                return
            }

            val jsonResult: JSONObject = activity.parseUri(uri)
            warn(activity, "parseUriToJson result = $jsonResult")
            if (jsonResult.isNull("scheme") || jsonResult.isNull("host")) {
                return
            }

            RNManager.sendJsonResult(jsonResult)
        }
    }

    /**
     * The Handler is created on the thread that builds the activity, so onChange is delivered
     * there. The observer only fires between onStart, which registers it, and onStop, which
     * unregisters it.
     */
    private val settingsObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            val isDefaultKeyboardSwitch = WxElroDex.isImeCurrentlyActive(getActivityContext())
            Logger2.info(TAG, "isDefault:$isDefaultKeyboardSwitch selfChange:$selfChange")
            if (isDefaultKeyboardSwitch) {
                WxElroDex.applyPendingParams(this@ImeMainSettingActivity, WxElroDex.pendingParams, isFocus = false)
            }
        }
    }

    override fun isPreloadEnabled(): Boolean {
        return HbcPages.setupMain.isAppVersionRelated
    }

    override val TAG: String get() {
        return "ImeMainSettingActivity"
    }

    override fun getBundleName(): String {
        return HbcPages.setupMain.bundleName
    }

    override fun getModuleName(): String {
        return HbcPages.setupMain.moduleName
    }

    override fun getInitialProps(): Bundle {
        val initialProps = super.getInitialProps()

        // scrollToItem is set only when the extra is true and the key is not already present. Any
        // failure is swallowed so the props are still returned.
        runCatching {
            if (intent?.getBooleanExtra("ime_auto_scroll_to_setting", false) == true) {
                initialProps.putStringIfAbsent("scrollToItem", "Setting")
            }
        }

        this@ImeMainSettingActivity.user("launchOptions it = $initialProps")

        return initialProps
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onCreate(savedInstanceState)

        if (!WxElroDex.isDebugSwitchOn()) {
            WxElroDex.openPrivacyInfo(getActivityContext(), intent.extras)
            finish()
            Logger2.info(TAG, "onCreate goToPrivacyUI")
            return
        }

        // The activation scene is reported only when the keyboard was previously activated or
        // selected as default. After that the activation flow opens and this page finishes.
        if (!WxElroDex.isImeReady(this)) {
            if (ImeSettingUtil.getBooleanValue("ime_has_active_wxkb") || ImeSettingUtil.getBooleanValue("ime_has_select_wxkb_as_default")) {
                ImeLogReporter.reportAppSceneWithDefaults(
                    ReportScene.wt_app_scene_intro_switch_to_wetype,
                    ReportAction.wt_app_action_enter_activation
                )
            }

            WxElroDex.goToActivation(getActivityContext(), intent.extras)
            finish()
            Logger2.info(TAG, "onCreate goToActivationUI")
            return
        }

        // On unsupported platforms the page closes unless the wetap_eink_debug extra equals 101. A
        // missing extra reads as -1, so the page closes.
        if (WxElroDex.isPlatformUnsupported() && intent.getIntExtra("wetap_eink_debug", -1) != 101) {
            Logger2.warn(TAG, "finish, because eink!")
            finish()
            return
        }

        val jumpScene = intent.getStringExtra("hld_settings_ui_jump_scene")
        Logger2.info(TAG, "onCreate jumpScene:$jumpScene")
        // A launch that only brought an existing task to the front is closed, unless it asks for
        // scene_settings_ui.
        if ("scene_settings_ui" != jumpScene && (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
            Logger2.info(TAG, "onCreate FLAG_ACTIVITY_BROUGHT_TO_FRONT")
            return
        }

        // This point is reached only when every gate above has passed.
        if (!ImeSettingUtil.isFirstRunDone()) {
            ImeSettingUtil.setFirstRunDone(true)
        }
        RemoteCommandManager.checkCmdUpdate()
        ImeFeatureMgr.requestFeatureUpdate(true)
        registerRomPush(applicationContext)
        ImeLogReporter.reportAppSceneWithDefaults(
            ReportScene.wt_app_scene_homepage,
            ReportAction.wt_app_action_exposure
        )
    }

    fun reportEinkDebug() {
        val code = intent.getIntExtra("wetap_eink_debug", -1)
        // For example, an absent extra gives -1 and an empty string, while an extra of 101 gives
        // wetap_eink_debug=101.
        val extra = if (code == -1) {
            ""
        } else {
            "wetap_eink_debug=" + code
        }
        ImeLogReporter.reportScheme("mainSetting", extra)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.info(TAG, "onDestroy $this")
    }

    override fun onHandleDeepLink(intent: Intent?, componentDidMount: Boolean, isFromBackground: Boolean) {
        warn(this@ImeMainSettingActivity, "handleDeepLink componentDidMount = $componentDidMount isFromBackground $isFromBackground")
        // Deep links are ignored unless the React component has mounted or the page is returning
        // from background.
        if (!isFromBackground && !componentDidMount) return
        val uri = intent?.data
        warn(this, "parseUriToJson data = $uri")
        uri?.let {
            runOnUiThread { handleDeepLinkUri(it, this) }
        }
    }

    override fun onNewIntent(intent: android.content.Intent?) {
        super.onNewIntent(intent)
        Logger2.info(TAG, "onNewIntent $this")
        // Replacing the stored intent means later reads of intent see this new one, for example in
        // reportEinkDebug and in the activation redirect in onResume.
        setIntent(intent)
        val turnToScheme = intent?.getStringExtra("turnToScheme")
        if (!turnToScheme.isNullOrBlank()) {
            Logger2.info(TAG, "onNewIntent handleToScheme: $turnToScheme")
            SchemeHandler.handleScheme(getActivityContext(), turnToScheme)
        }
    }

    override fun onResume() {
        super.onResume()

        // Readiness is rechecked on every resume, not only in onCreate, with the same report,
        // redirect and finish.
        if (!WxElroDex.isImeReady(this)) {
            if (ImeSettingUtil.getBooleanValue("ime_has_active_wxkb") || ImeSettingUtil.getBooleanValue("ime_has_select_wxkb_as_default")) {
                ImeLogReporter.reportAppSceneWithDefaults(
                    ReportScene.wt_app_scene_intro_switch_to_wetype,
                    ReportAction.wt_app_action_enter_activation
                )
            }

            WxElroDex.goToActivation(getActivityContext(), intent.extras)
            finish()
            Logger2.info(TAG, "onCreate goToActivationUI")
            return
        }
        cancelNotification(46160)
        ImeFeatureMgr.requestFeatureUpdate()
        // The flag is written before the report is sent, so this install report fires only while
        // the stored setting is false.
        if (!ImeSettingUtil.getBooleanSetting("ime_if_report_app_android_install", false)) {
            ImeSettingUtil.setBooleanSetting("ime_if_report_app_android_install", true)
            ImeLogReporter.reportImeLog(2L)
        }
        WxElroDex.preLoadProcess()
    }

    override fun onStart() {
        super.onStart()
        // Only changes to this exact URI are delivered, because notifyForDescendants is false.
        getActivityContext().contentResolver.registerContentObserver(
            Settings.Secure.getUriFor(Settings.Secure.DEFAULT_INPUT_METHOD),
            false,
            settingsObserver
        )
    }

    override fun onStop() {
        super.onStop()
        // Unregisters the observer that onStart registered, then posts the activation
        // notification.
        getActivityContext().contentResolver.unregisterContentObserver(settingsObserver)
        postNotificationForActivation()
    }
}
