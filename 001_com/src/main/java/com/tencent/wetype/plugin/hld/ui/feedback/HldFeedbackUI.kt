/*
 * Help-and-feedback screen that shows a help page in a WebView and offers a button that opens the
 * feedback page. applyTheme does the setup: it styles the bars and takes the URL from the help URL
 * provider. It then enables JavaScript and DOM storage, routes every link click back through
 * loadPage, loads the page and refreshes the unread dot. The system back key and the action bar
 * menu both first step back in the WebView history, and close the screen only when that is not
 * possible. loadPage shows the error view instead of loading whenever WxElroDex.isFeatureEnabled
 * returns false.
 */
package com.tencent.wetype.plugin.hld.ui.feedback

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.AppBuildInfo
import app.log.AppContext2
import com.tencent.mm.ui.HostActivity
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.user
import com.tencent.wetype.skin.utils.applySkin
import app.beltalio.ReportAction
import app.beltalio.ReportScene

class HldFeedbackUI : HostActivity(), View.OnClickListener {

    private val webView: WebView? by lazy { findViewById<WebView>(R.id.webview) }
    private val networkErrorView: View? by lazy { findViewById<View>(R.id.network_error_view) }
    private val submitButton by lazy { findViewById<TextView>(R.id.feedback_submit) }
    private val feedbackContainer: ConstraintLayout? by lazy { findViewById<ConstraintLayout>(R.id.feedback_container) }
    private val unreadView: View? by lazy { findViewById<View>(R.id.feedback_unread) }

    private var url: String? = null

    /**
     * Goes back only when the previous history entry is not about:blank, so the blank page is
     * never returned to. For example, history [about:blank, help] at index 1 returns false and
     * lets the caller close the screen.
     */
    private fun goBackInWebView(): Boolean {
        if (webView?.canGoBack() == true) {
            val backForwardList = webView?.copyBackForwardList()
            if (backForwardList != null) {
                // canGoBack being true means currentIndex is at least 1, so currentIndex - 1 is a
                // valid index.
                val item = backForwardList.getItemAtIndex(backForwardList.currentIndex - 1)
                if (item?.url != "about:blank") {
                    webView?.goBack()
                    return true
                }
            }
        }
        return false
    }


    /**
     * Clears the unread dot before opening the feedback page, and always returns true.
     */
    private fun submitFeedback(): Boolean {
        setUnreadVisibility(false)
        WxElroDex.openFeedbackPage(context)
        return true
    }

    private fun loadPage(webView: WebView, url: String) {
        if (!WxElroDex.isFeatureEnabled()) {
            // Nothing is loaded in this case; only the error view is shown.
            networkErrorView?.visibility = View.VISIBLE
        } else {
            webView.loadUrl(url)
        }
    }

    private fun setUnreadVisibility(isVisible: Boolean) {
        if (isVisible) {
            unreadView?.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the dot's space in the layout.
            unreadView?.visibility = View.INVISIBLE
        }
    }

    private fun refreshUnreadVisibility() {
        setUnreadVisibility(ImeSettingUtil.isFeedbackUnread())
    }

    override fun getLayoutResId(): Int {
        return R.layout.ime_feedback_layout
    }

    override fun applyTheme(isNightMode: Boolean) {
        super.applyTheme(isNightMode)
        setTitleText(AppContext2.getString(R.string.ime_setting_help_and_feedback))
        initActionBar()
        setActionBarColor(WxImeUIUtil.getThemeColor(this, R.attr.ime_feedback_actionbar_bg_color))
        setBackgroundColor(WxImeUIUtil.getThemeColor(this, R.attr.ime_feedback_button_bg_color))
        setStatusBarColor(R.attr.ime_feedback_actionbar_bg_color)
        setMenuClickListener {
            if (!goBackInWebView()) {
                finish()
            }
            return@setMenuClickListener true
        }
        val helpUrl = KeyboardPaddingManager.WebUrlProvider.helpUrl
        user("initView mUrl = $url")
        this.url = helpUrl
        webView?.let {
            it.applySkin {
                setBackgroundAttr(R.attr.ime_feedback_actionbar_bg_color)
            }
        }
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true
        webView?.webViewClient = object : WebViewClient() {
            // Every URL the page navigates to passes through loadPage, so the feature check also
            // applies to links. Returning true stops the WebView from loading the URL on its own.
            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                url?.let {
                    webView?.let { loadPage(it, url) }
                }
                return true
            }
        }
        webView?.let { view ->
            url?.let { loadPage(view, it) }
        }
        feedbackContainer?.setOnClickListener(this)
        // The dot follows the stored unread flag each time the theme is applied.
        refreshUnreadVisibility()
    }

    override val TAG: String get() {
        return "WxIme.HldFeedbackUI"
    }

    override fun onBackPressed() {
        if (!goBackInWebView()) {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        // Only taps on the feedback container open feedback and report the click scene and action.
        if (v?.id == R.id.feedback_container) {
            submitFeedback()
            ImeLogReporter.reportAppSceneWithDefaults(
                ReportScene.wt_app_scene_subpage_help,
                ReportAction.wt_app_action_click_feedback
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTheme(KeyboardLayoutHelper.isNightMode())
        // Debug tools are set up only in debug or internal builds.
        if (AppBuildInfo.DEBUG || AppBuildInfo.IS_INTERNAL_PUB) {
            FeedbackDebugTools.setup()
        }
    }
}
