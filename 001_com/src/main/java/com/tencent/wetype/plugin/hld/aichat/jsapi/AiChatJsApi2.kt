package com.tencent.wetype.plugin.hld.aichat.jsapi

import android.content.pm.PackageManager
import android.graphics.Rect
import com.tencent.wetype.plugin.hld.ai.TipStatus
import com.tencent.wetype.plugin.hld.aichat.ChatActionType
import com.tencent.wetype.plugin.hld.aichat.MenuAction
import com.tencent.wetype.plugin.inspiration.keyboard.RequestAIButtonInfo

/**
 * Operations the host exposes under this API. Members without a body must be implemented; the
 * others default to no-ops or fixed values.
 */
interface AiChatJsApi2 {
    /**
     * 展示写作建议
     * @param candidates 建议列表
     * @param rect 气泡位置区域
     */
    fun showCandidates(
        candidates: List<ChatActionType>,
        rect: Rect,
        onSelect: (MenuAction) -> Unit,
    )

    /**
     * 发送剪切板内容
     * @param flag 是否切换为发起态
     * @param title 标题
     * @param content 内容
     * @param url 链接
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun shareContent(flag: Boolean?, title: String, content: String, url: String?)

    /**
     * By default the list is ignored, so only implementations that show buttons need to override
     * this.
     */
    fun setButtons(buttonInfoList: List<RequestAIButtonInfo>) {
    }

    fun openLink(url: String)

    /**
     *  @param errorText 对应错误码 iret
     */
    fun requestAuth(errorText: String, onSuccess: () -> Unit, onFail: () -> Unit)

    /**
     * 统计输入文本字符数量
     */
    fun onCountResult(count: Int?, callback: ((Int) -> Unit)?) {
        // By default the callback always receives 0, whatever count is.
        callback?.invoke(0)
    }
    fun onStart2() {
    }

    fun onResume2() {
    }

    fun onPause2() {
    }

    fun onStop2() {
    }

    fun onExit() {
    }

    fun getInputText(): String

    /**
     * Defaults to an empty string when an implementation has no extra info.
     */
    fun getExtInfo(): String = ""

    fun performSearch(query: String) {
    }

    fun previewImage(imageUrl: String) {
    }

    fun updateHeight(height: Int) {
    }

    fun onLoadResult(success: Boolean, message: String?) {
    }

    fun updateAnswer(status: TipStatus, text: String)

    fun confirmAction(imageUrl: String, showPopupWindow: Boolean, onConfirm: () -> Unit, onCancel: () -> Unit)

    /**
     * The chat status the page reports (see AiChatStatus).
     */
    fun setProgress2(progress: Int)

    fun retry()

    fun setLoading(loading: Boolean, text: String?) {
    }

    fun hideKeyboard() {
    }

    /**
     * Defaults to an empty string when an implementation has no session.
     */
    fun getSessionId(): String = ""

    fun refresh() {
    }

    fun clearCache() {
    }

    fun onCreate() {
    }

    fun onDestroy() {
    }

    fun onShow() {
    }

    fun onHide() {
    }
}
