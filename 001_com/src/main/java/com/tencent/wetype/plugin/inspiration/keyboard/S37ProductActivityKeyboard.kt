/*
 * Shows a product-activity web page inside the keyboard and lets the user save or send the image
 * they tap on it. Bundle data supplies the HTML, keyword, ids and an optional JSON template
 * config; opening the keyboard loads the HTML, and the config controls expansion and which buttons
 * show. A tap on an image stores its URL and enables both header buttons. Save and send pass that
 * stored URL to RequestAiSaveHelper, show a loading tip, disable the buttons during the request,
 * and re-enable them from a completion callback on the main thread.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ext.isTrue
import app.textinput.ClipboardArgs
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.hld.ai.CommonTipView
import com.tencent.wetype.plugin.hld.ai.RequestAiSaveHelper
import com.tencent.wetype.plugin.hld.ai.TemplateConfig
import com.tencent.wetype.plugin.hld.aichat.view.AiChatWebView
import com.tencent.wetype.plugin.hld.coroutine.appScope
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.jsapi.ImeJsApi
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.productactivity.ImeProductActivityReportMgr
import com.tencent.wetype.plugin.hld.thirdparty.AbilityChecker
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.applyColorsAndIconColorSize
import com.tencent.wetype.plugin.hld.utils.dp
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.hide
import com.tencent.wetype.plugin.hld.utils.DpUtil.fillParentLayout as matchParent
import com.tencent.wetype.plugin.hld.utils.setDebouncedClickListener
import com.tencent.wetype.plugin.hld.utils.setViewMarginDp
import com.tencent.wetype.plugin.hld.utils.setViewSize
import com.tencent.wetype.plugin.hld.utils.setupTouchFeedback
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.utils.DpUtil.centerHorizontally as wrapContent
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.plugin.ime.view.showToastOnKeyboardContent
import keyboard.layout.AppConfig
import keyboard.layout.KeyLayoutValues
import app.beltalio.EmojiAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class S37ProductActivityKeyboard(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
: ImeWebViewKeyboard(context, attrs, defStyleAttr, defStyleRes) {
	companion object {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

	/**
	 * Comes from the bundle and is only used in stat reports.
	 */
	private var itemId: String = ""
	private var htmlContent: String = ""
	/**
	 * Stays null when the bundle carries no config or the JSON fails to parse.
	 */
	private var templateConfig: TemplateConfig? = null
    /**
     * Null until the first bundle arrives, so a stat logged before then reports "uniqueId=null".
     */
    private var uniqueId: String? = null
	/**
	 * Logs a save-click stat and then saves the stored image URL; starts disabled until an image
	 * is tapped.
	 */
	private val saveIconView: KeyIconView = KeyIconView(context).apply {
		setupTouchFeedback()
		setImageResource(DrawableIds.icon_save_s35)
		setDebouncedClickListener { saveImage() }
	}

    /**
     * Logs a send-click stat and sends the stored image URL; updateButtonsVisibility decides
     * whether it is shown.
     */
    private val sendIconView: KeyIconView = KeyIconView(context).apply {
        setupTouchFeedback()
        hide()  // 初始不可见
        setImageResource(DrawableIds.icon_sendout)
        setDebouncedClickListener { sendImage() }
    }

    /**
     * Shared loading and result tip for both save and send; resetState stops its rotation and
     * hides it.
     */
    private val tipView: CommonTipView = CommonTipView(context).apply {
        setupTouchFeedback()
        hide()
    }


    override fun onCreate2() {
        super.onCreate2()
    }

    override val TAG: String
        get() = "WxIme.S37ProductActivityKeyboard"


	/**
	 * Builds a JSON object of context values for the web page, encoding booleans as 1L or 0L (for
	 * example, plus_status is 0 when the setting is off), and serializes it with the JS API's Gson
	 * instance.
	 */
	override fun getKeyboardRuntimeInfo(): String = JsonObject().apply {
            addProperty("bundle_id", WxEngineMgr.getLastSuggestedText())
            addProperty("app_scene", ImeLogReporter.getInputLevel())
            addProperty("is_chat", if (ThirdPartyAppDetector.isWeChatChat()) 1L else 0L)
            addProperty("a_b_params", ImeLogReportMgr.getAbTestParam())
            addProperty("plus_status", if (!ImeSettingUtil.isPlusStatusEnabled()) 0L else 1L)
            addProperty("usage_scenario", ThirdPartyAppDetector.getSceneKey())
        }.run {
            ImeJsApi.gson.toJson(this)
        }

	override fun getContentViewBgResId(): Int = AttrIds.transparent

    override val keyboardType: KeyboardType
        get() = KeyboardType.ProductActivity

	override fun getDescTitle(): String {
		return ""
	}

	override fun getDescTipsText(): String {
		return ""
	}

    /**
     * Reports the current input container height to the caller without changing the layout.
     */
    private fun notifyInputHeight(endAction: ((Int) -> Unit)?) {
        endAction?.invoke(ImeKeyboardSwitch.getInputContainerHeight())
    }

    /**
     * Expands only when the panel is collapsed, no floating keyboard is showing, and the template
     * asked for a large layout. In every other case the callback still runs on the next posted
     * frame with the current container height, so callers always get a height back.
     */
    override fun requestExpand(height: Int?, isAnimated: Boolean, endAction: ((Int) -> Unit)?) {
        if (!expanded && !FloatingKeyboardManager.isFloatingShowing() && webViewNeedExpand) {
            toggleExpand(height, isAnimated, 200) {post {  endAction?.invoke(it)  }}
        } else {
            post { notifyInputHeight(endAction) }
        }
    }

    /**
     * Logs the panel exposure stat once the page reports ready. With load timing enabled, it also
     * shows a toast with the measured times, for example a start at 1000 ms and an end at 1450 ms
     * shows "webView cost 450ms".
     */
    override fun onWebPageReady() {
        logStat(EmojiAction.wt_stat_special_emoji_panel_exposure)
        if (ImeSettingUtil.isLoadTimingEnabled()) {
            showToastOnKeyboardContent(
                "finish load" +
                    "\nwebView cost ${onWebviewLoadEndTime - onWebviewLoadStartTime}ms" +
                    "\nanswerLoadDuration cost ${firstAnswerTime}ms",
                true
            )
        }
    }

    /**
     * The webView is made visible only after the expand request calls back. The start time is
     * recorded just before the load begins so that onWebPageReady can measure it. The HTML goes
     * through formatHtml before being loaded under a fixed base URL.
     */
    override fun loadHtmlContent(webView: AiChatWebView, htmlContent: String, showEmptyView: Boolean) {
        warn("handleWebViewContent showEmptyView: $showEmptyView")
        requestExpand(null, true) {
            webView.visibility = View.VISIBLE
        }
        warn("handleWebViewContent loadDataWithBaseURL")
        onWebviewLoadStartTime = System.currentTimeMillis()
        webView.loadDataWithBaseURL(
            "https://page.example/wink/template", formatHtml(htmlContent), "text/html", "UTF-8", null
        )
    }



	/**
	 * A missing bundle or key yields an empty string, so uniqueId is non-null after this runs.
	 * When the config string is blank, templateConfig and the two flags keep their previous
	 * values.
	 */
	override fun onBundleReceived(data: Bundle?) {
		super.onBundleReceived(data)
        keyWord = data?.getString("key_product_activity_key_word") ?: ""
        itemId = data?.getString("key_product_activity_item_id") ?: ""
        htmlContent = data?.getString("key_product_activity_html_content") ?: ""
        uniqueId = data?.getString("key_product_activity_resource_unique_id") ?: ""
        val templateConfigString = data?.getString("key_product_activity_template_config") ?: ""
        if (templateConfigString.isNotBlank()) {
            // A parse failure is only logged. With a null config, layoutSize compares unequal to
            // "large", so webViewNeedExpand becomes false.
            templateConfig = try { Gson().fromJson(templateConfigString, TemplateConfig::class.java) } catch (e: Exception) {
                verbose("parse templateConfig fail, error=$e"); null
            }
            webViewNeedExpand = templateConfig?.layoutSize == "large"
            waitForBridgeReady = isTrue(templateConfig?.waitForBridgeReady)
        }
        warn("initData mHtmlContent: ${htmlContent.length}, templateConfigString: ${templateConfigString.length}, webViewNeedExpand: $webViewNeedExpand, waitForBridgeReady: $waitForBridgeReady")
	}



	/**
	 * Buttons stay disabled until onImageClick supplies a non-blank URL.
	 */
	override fun onInitData() {
        setButtonsEnabled(isActive = false)
	}

	override fun onReset2() {
	}

    /**
     * Acts on the URL stored by onImageClick, not on the imageUrl argument.
     */
    override fun loadImage(
        imageUrl: String,
        succAction: () -> Unit,
        failAction: () -> Unit
    ) {
        onSave(succAction, failAction)
    }

    /**
     * Like loadImage, this sends the stored URL and forwards only keepPanelOpen and the callbacks.
     */
    override fun loadImageWithFlag(
        imageUrl: String,
        keepPanelOpen: Boolean,
        succAction: () -> Unit,
        failAction: () -> Unit
    ) {
        onSend(keepPanelOpen, succAction, failAction)
    }

	override fun onSendResult(result: Boolean?, content: String, actionContext: String, action: String?) {

	}

	override fun onClose() {
        ImeKeyboardSwitch.closePanel()
	}

	/**
	 * Undoes a pending save or send: it stops and hides the tip, animates the input height back
	 * over 200, and disables the buttons.
	 */
	override fun resetState() {
		super.resetState()
        tipView.stopRotation()
        tipView.hide()
        ImeKeyboardSwitch.animateInputHeight(duration = 200)
        setButtonsEnabled(isActive = false)
	}

    override fun onPause() {
        super.onPause()
    }

	override fun onVisibilityChanged(visibility: Boolean) {

    }

	override fun onDestroy() {
		super.onDestroy()
	}

    override fun onKeyboardHidden() {
    }

	/**
	 * Without a webView, only the caller's fallback runs. Otherwise, any load in progress is
	 * stopped before new content is loaded.
	 */
	override fun setWebViewContent(
        content: String,
        showEmptyView: Boolean,
        handleOnWebViewEmpty: () -> Unit
    ) {
        val webView = this.webView
		if (webView == null) {
			handleOnWebViewEmpty()
			return
		}

        warn("setWebViewContent content:${content.length}, width:${webView.width}, height:${webView.height}")
        webView.stopLoading()
        webView.visibility = View.VISIBLE
        loadHtmlContent(webView, content, showEmptyView)
	}

	fun onRecycle() {

	}

	/**
	 * The webView fills the content area. The tip is wrap-sized, centered, and constrained to the
	 * parent bottom (0 is the parent id in ConstraintLayout).
	 */
	override fun initViews() {
		webView?.let {
			mContentInfoLayout.addView(it, ConstraintLayout.LayoutParams(-1, -1).apply {
				matchParent(this)
			})
		}
		mContentInfoLayout.addView(tipView, ConstraintLayout.LayoutParams(-2, -2).apply {
            wrapContent(this)
            bottomToBottom = 0
            // applies to the tip's layout params, not to the keyboard view itself
            bottomMargin = dp(212)
        })
	}

    /**
     * Reloads the stored HTML each time the keyboard opens, provided a bundle supplied some, and
     * then recomputes which buttons show for the current app.
     */
    override fun onKeyboardOpened(clipboardArgs: ClipboardArgs?, bundleParam: Bundle?) {
        super.onKeyboardOpened(clipboardArgs, bundleParam)
        htmlContent.takeIf { it.isNotBlank() }?.let {
            setWebViewContent(htmlContent) { verbose("onResume setWebViewContent webview is null") }
        }
        updateButtonsVisibility()
    }

    private var keyWord = ""

    /**
     * Send is pinned to the top-right corner, and save is chained to its left through the send
     * icon's id. Both get the same 90 dp size and margins that updateStyle applies again.
     */
    override fun onHeaderLayoutReady(mHeaderContainerLayout: ConstraintLayout) {
        super.onHeaderLayoutReady(mHeaderContainerLayout)
        mHeaderContainerLayout.addView(sendIconView, ConstraintLayout.LayoutParams(dp(90), dp(90)).apply {
            topToTop = 0
            rightToRight = 0
            marginEnd = dp(AppConfig.keyMarginEnd())
            topMargin = dp(KeyLayoutValues.iconTopMargin())
        })
        mHeaderContainerLayout.addView(saveIconView, ConstraintLayout.LayoutParams(dp(90), dp(90)).apply {
            topToTop = 0
            rightToLeft = sendIconView.id
            marginEnd = dp(AppConfig.keyMarginEnd())
            topMargin = dp(KeyLayoutValues.iconTopMargin())
        })
    }

    override fun onContentLayoutReady(mContentInfoLayout: ImeRadiusConstraintLayout) {

    }

	/**
	 * Re-applies the colors, sizes and margins used at layout time, so a theme change does not
	 * leave the icons inconsistent with the header layout.
	 */
	override fun updateStyle() {
        super.updateStyle()
		saveIconView.apply {
			applyColorsAndIconColorSize(
                AttrIds.ime_color_16,
                AppConfig.iconColor(),
                false
            )
            setViewSize(90, 90, true)
            setViewMarginDp(
                top = KeyLayoutValues.iconTopMargin(),
                end = AppConfig.keyMarginEnd(),
                isDp = true
            )
            refreshStyle()
        }
        sendIconView.apply {
            applyColorsAndIconColorSize(
                AttrIds.ime_color_16,
                AppConfig.iconColor(),
                false
            )
            setViewSize(90, 90, true)
            setViewMarginDp(
                top = KeyLayoutValues.iconTopMargin(),
                end = AppConfig.keyMarginEnd(),
                isDp = true
            )
            refreshStyle()
        }
        tipView.apply {
            setViewMarginDp(bottom = 212)
            initStyle()
        }
    }


    private var imageUrl = ""

    /**
     * A blank URL leaves the buttons in whatever state they already had; it does not disable them.
     */
    override fun onImageClick(imageUrl: String) {
        super.onImageClick(imageUrl)
        this.imageUrl = imageUrl
        if (imageUrl.isNotBlank()) {
            setButtonsEnabled(isActive = true)
        }
    }

    private fun setButtonsEnabled(isActive: Boolean) {
        saveIconView.isEnabled = isActive
        sendIconView.isEnabled = isActive
    }

    // 显示loading状态
    private fun showLoadingTip() {
        tipView.showLoading()
    }

    // 显示保存成功提示
    private fun showSaveSuccessTips() {
        // Rotation is stopped before the active check, so the spinner halts even when the keyboard
        // is gone and the success tip is skipped.
        appScope.launch {
            tipView.stopRotation()
            if (!isKeyboardActive()) return@launch
            tipView.showSaveSuccessTips()
        }
    }

    /**
     * Used by both save and send failures, so a failed send also shows the save-fail tip.
     */
    private fun showSaveFailTips() {
        appScope.launch {
            tipView.stopRotation()
            if (!isKeyboardActive()) return@launch
            tipView.showSaveFailTips()
        }
    }

    /**
     * With no image selected, failAction runs at once and no tip or button state changes.
     */
    override fun onSave(
        succAction: () -> Unit,
        failAction: () -> Unit
    ) {
        warn("onSave")
        if (imageUrl.isNotBlank()) {
            showLoadingTip()
            setButtonsEnabled(false)
            // Takes three callbacks: success, failure, and a completion step that re-enables the
            // buttons whatever the outcome.
            RequestAiSaveHelper.onSaveImageWithUrl(
                context, imageUrl,
                { filePath ->
                    showSaveSuccessTips()
                    succAction()
                },
                {
                    showSaveFailTips()
                    failAction()
                },
                {
                    // runs immediately when already on the main thread
                    appScope.launch(
                        Dispatchers.Main.immediate,
                        if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
                    ) {
                        setButtonsEnabled(isActive = true)
                    }
                }
            )
        } else {
            failAction()
        }
    }

    /**
     * Follows the same flow as onSave. On success the tip is hidden and the panel closes unless
     * keepPanelOpen is set.
     */
    override fun onSend(keepPanelOpen: Boolean, succAction: () -> Unit, failAction: () -> Unit) {
        warn("onSend")
        if (imageUrl.isNotBlank()) {
            showLoadingTip()
            setButtonsEnabled(false)
            RequestAiSaveHelper.onSendWithUrl(
                context, imageUrl, {
                    appScope.launch(
                        Dispatchers.Main.immediate,
                        if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
                    ) {
                        tipView.hide()
                        if (!keepPanelOpen) {
                            ImeKeyboardSwitch.closePanel()
                        }
                    }
                    // Runs outside the coroutine, so off the main thread it can run before the tip
                    // is hidden.
                    succAction()
                },
                {
                    showSaveFailTips()
                    failAction()
                },
                {
                    appScope.launch(
                        Dispatchers.Main.immediate,
                        if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
                    ) {
                        setButtonsEnabled(isActive = true)
                    }
                }
            )
        } else {
            failAction()
        }
    }

    /**
     * Tags every stat with the current itemId and keyWord plus the unique id as a "uniqueId=..."
     * string.
     */
    private fun logStat(action: EmojiAction) {
        ImeProductActivityReportMgr.reportActionForActivity(action, itemId, keyWord, "uniqueId=$uniqueId")
    }

    private fun saveImage() {
        logStat(EmojiAction.wt_stat_special_emoji_click_save)
        onSave({
            warn("handleSaveImage succ")
        }, {
            fatal("handleSaveImage fail")
        })
    }

    /**
     * Passes keepPanelOpen as false, so a successful button send closes the panel.
     */
    private fun sendImage() {
        logStat(EmojiAction.wt_stat_special_emoji_click_send)
        onSend(false, {
            warn("handleSendImage succ")
        }, {
            fatal("handleSendImage fail")
        })
    }

    /**
     * Send is first shown only in a WeChat chat with the ability flag. A template config can then
     * hide either button but can never show send where that check failed. For example,
     * hideSendShareImage=false outside WeChat still yields GONE.
     */
    private fun updateButtonsVisibility() {
        // 32: ability flag required for sending images
        sendIconView.visibility =
            if (ThirdPartyAppDetector.isWeChatChat() && AbilityChecker.instance.supportsAbility(32L)
            ) View.VISIBLE else View.GONE
        templateConfig?.let {
            saveIconView.visibility =  if (!it.hideSaveShareImage) View.VISIBLE else View.GONE
            sendIconView.visibility = if (sendIconView.visibility == View.VISIBLE && !it.hideSendShareImage) View.VISIBLE else View.GONE
        }
    }
}
