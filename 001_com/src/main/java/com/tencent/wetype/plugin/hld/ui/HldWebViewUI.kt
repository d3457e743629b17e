/*
 * Shows a web page whose address comes from the intent, applying the activity title, bar colours
 * and dark mode to a WebView. onCreate reads the url and base colour, backs out through
 * onBackPressed when the url is null or empty, and otherwise calls initContent. initContent
 * configures the WebView's settings and clients and then loads the page. The chrome client fills
 * an empty activity title from the page, and the web client switches between the WebView and the
 * error view, whose tap reloads the same url. Back presses walk the WebView history, and two
 * presses close together finish the activity.
 */
package com.tencent.wetype.plugin.hld.ui

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.log.AppBuildInfo
import app.log.Logger2
import com.tencent.mm.ui.HostActivity
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.getAttrColor
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.setOnDebounceClickListener
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.skin.utils.applySkin
import java.util.concurrent.TimeUnit

/**
 * 加载 intent 传入链接的 WebView 页面
 */
class HldWebViewUI : HostActivity() {
    
    /**
     * Both views are looked up on first access and then cached by lazy.
     */
    private val webView by lazy { findViewById<WebView>(HldResourceIds.webview) }
    private val networkErrorView by lazy { findViewById<View>(HldResourceIds.network_error_view) }
    
    /**
     * Set in onCreate; url also drives the retry tap and the final load in initContent.
     */
    private var url: String? = null
    private var baseColor: Int? = null
    private var title: String? = null
    
    // 双击返回检测
    private var lastBackPressTime = 0L
    
    /**
     * A null url loads nothing. Otherwise the page is requested with the extra headers, which go
     * only with this call and not with links followed later through shouldOverrideUrlLoading.
     */
    private fun loadPage(url: String?) {
        url?.let {
            val extraHeaders = buildExtraHeaders()
            webView.loadUrl(it, extraHeaders)
        }
    }
    
    /**
     * 构建额外请求头
     */
    private fun buildExtraHeaders(): Map<String, String> {
        // A single header named u carries the current user id as text.
        return mapOf("u" to ImeBusinessMgr.getUserId().toString())
    }
    
    /**
     * Below API 29 the WebView's dark setting is left untouched; from 29 on it follows the
     * keyboard's dark mode check each time this runs.
     */
    private fun applyForceDark() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (KeyboardLayoutHelper.isDarkModeEnabled()) {
                webView.settings.forceDark = WebSettings.FORCE_DARK_ON
            } else {
                webView.settings.forceDark = WebSettings.FORCE_DARK_OFF
            }
        }
    }
    
    /**
     * Exactly one of the page and the error view is shown: true hides the page and shows the error
     * view, and false does the reverse.
     */
    private fun setErrorViewVisible(visible: Boolean) {
        if (visible) {
            webView.visibility = View.GONE
            networkErrorView.visibility = View.VISIBLE
        } else {
            webView.visibility = View.VISIBLE
            networkErrorView.visibility = View.GONE
        }
    }
    
    override fun getLayoutId(): Int = LayoutRes.ime_webview_layout
    
    override fun initContent(isDarkMode: Boolean) {
        super.initContent(isDarkMode)
        
        // 从 intent 获取 title，如果没有则使用空字符串
        title = intent.getStringExtra("extra_key_title") ?: ""
        
        // 重试按钮
        networkErrorView.setOnDebounceClickListener {
            // A retry reloads the url read in onCreate, with headers, and onPageStarted then hides
            // the error view again.
            if (url.isNullOrEmpty().not()) {
                loadPage(url)
            }
        }
        
        // 设置标题
        setActivityTitle(title)
        initActionBar()
        
        // Copied to a local so the null check smart-casts. The chosen attribute colours the action
        // bar, the status bar and the WebView skin alike.
        val color = baseColor
        if (color != null) {
            Logger2.i(TAG, "mBaseColor let $baseColor")
            setActionBarColor(getAttrColor(this, color))
            setStatusBarColor(getAttrColor(this, color))
            setThemeColorRes(color)
            webView.applySkin { this.setColor(color) }
        } else {
            Logger2.i(TAG, "mBaseColor apply $baseColor")
            setActionBarColor(getAttrColor(this, AttrIds.ime_feedback_actionbar_bg_color))
            setStatusBarColor(getAttrColor(this, AttrIds.ime_feedback_actionbar_bg_color))
            setThemeColorRes(AttrIds.ime_feedback_actionbar_bg_color)
            webView.applySkin { this.setColor(AttrIds.ime_feedback_actionbar_bg_color) }
        }
        
        setBackBtnListener {
            // The toolbar back button finishes if the last press recorded by onBackPressed was
            // under a second ago, for example at 1000 ms and again at 1700 ms. Otherwise it goes
            // through onBackPressed, which records the time. Returning true marks the tap as
            // handled.
            if (SystemClock.elapsedRealtime() - lastBackPressTime < TimeUnit.SECONDS.toMillis(1)) {
                finish()
            } else {
                onBackPressed()
            }
            true
        }
        
        // 设置 WebView
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                this@HldWebViewUI.info("onReceivedTitle title=$title")
                // Only an empty activity title is replaced, so an intent title or the first usable
                // page title stays fixed.
                if (this@HldWebViewUI.title.isNullOrEmpty()) {
                    // A page title that is just the page address, bare or with an http or https
                    // scheme, is dropped. This leaves the title empty, so a later title event can
                    // still fill it.
                    val url = webView.url ?: ""
                    // 解析 title，去掉避免是 http 网址的情况
                    this@HldWebViewUI.title =
                        if (title == null || url == title || url == "https://$title" || url == "http://$title") {
                            ""
                        } else {
                            title
                        }
                    setActivityTitle(this@HldWebViewUI.title)
                }
            }
        }
        
        // WebView 设置
        webView.settings.apply {
            // JavaScript and DOM storage are enabled, and zoom works by gesture with the on-screen
            // controls hidden.
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            // Android 10 及以上跟随暗黑模式
            applyForceDark()
        }
        
        // WebViewClient - 处理页面加载回调与拦截功能
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String) {
                this@HldWebViewUI.warn("onPageFinished URL:$url")
            }
            
            // Each new load hides the error view first, so a successful retry shows the page.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                this@HldWebViewUI.warn("onPageStarted")
                setErrorViewVisible(false)
            }
            
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                // This older error callback only logs; the error view is driven by the
                // request-aware overload below.
                super.onReceivedError(view, errorCode, description, failingUrl)
                this@HldWebViewUI.warn("onReceivedError2 errorCode:$errorCode, description:$description, failingUrl:$failingUrl")
            }
            
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                this@HldWebViewUI.warn("onReceivedError request[${request?.isForMainFrame}, ${request?.url}], error[${error?.errorCode}, ${error?.description}")
                // Failures of subresources such as images are only logged; the error view replaces
                // the page only when the main document fails.
                if (request?.isForMainFrame == true) {
                    setErrorViewVisible(true)
                }
            }
            
            // Every navigation is loaded inside this WebView rather than handed to another app,
            // and without the extra headers.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                this@HldWebViewUI.warn("shouldOverrideUrlLoading: $url")
                webView.loadUrl(url)
                return true
            }
        }
        
        // Returning false leaves long presses unconsumed, so the WebView's own long-press handling
        // still runs.
        webView.setOnLongClickListener { false }
        
        // This switch is process-wide and turns on remote inspection only in debug builds.
        WebView.setWebContentsDebuggingEnabled(AppBuildInfo.isDebug)

        loadPage(url)
    }
    
    override val TAG: String get() = "WxIme.HldWebViewUi"
    
    override fun onBackPressed() {
        // A second press within 400 ms of the previous one finishes at once, for example presses
        // at 5000 ms and 5300 ms. Otherwise the time is recorded for the next press.
        if (SystemClock.elapsedRealtime() - lastBackPressTime < 400) {
            finish()
            return
        }
        lastBackPressTime = SystemClock.elapsedRealtime()
        
        if (webView.canGoBack()) {
            // 处理返回事件，避免退回到的页面是一个空白的
            val list = webView.copyBackForwardList()
            // When the previous history entry is about:blank, the activity's default back handling
            // runs instead of showing a blank page.
            if (list.getItemAtIndex(list.currentIndex - 1)?.url != "about:blank") {
                webView.goBack()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }
    
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        
        // The intent url passes through appendUrlParams before it is stored and logged.
        url = KeyboardPaddingManager.WebUrlProvider.appendUrlParams(
            intent.getStringExtra("extra_key_url")
        )
        // Without the extra, the colour falls back to the same attribute that initContent uses
        // when baseColor is null.
        baseColor = intent.getIntExtra(
            "extra_base_color",
            AttrIds.ime_feedback_actionbar_bg_color
        )
        
        Logger2.i(TAG, "mUrl : $url mColor: $baseColor")
        
        // With no url there is nothing to show, so the activity backs out and initContent is never
        // called.
        if (url.isNullOrEmpty()) {
            Logger2.w(TAG, "mUrl is empty")
            onBackPressed()
            return
        }
        
        initContent(KeyboardLayoutHelper.isDarkModeEnabled())
    }
    
    companion object {
    }
}
