/*
 * Holds the ids of one smart recommendation request and its reports, each in a with-content and a
 * without-content form, plus a query status. initInfo fills the ids from the report utilities and
 * setQueryStatus stores a status. reset clears everything back to empty strings and zero. The
 * private backing vars are exposed only through read-only getters.
 */
package com.tencent.wetype.plugin.hld.recommend

import app.log.Logger2
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.keyboard.model.report.EmojiLogUtils
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter

data class SmartRecommendInfo (
    // 本次请求参数唯一标识
    private var _reqId: String = "",
    // 本次请求参数唯一标识（不含输入的文本内容上报）
    private var _reqIdWithoutContent: String = "",
    // 上报唯一标识
    private var _sendId: String = "",
    // 上报唯一标识（不含输入的文本内容的上报）
    private var _sendIdWithoutContent: String = "",
    // 查询状态
    private var _queryStatus: Int = 0
) {

    val reqId
        get() = _reqId

    val reqIdWithoutContent
        get() = _reqIdWithoutContent

    val sendId
        get() = _sendId

    val sendIdWithoutContent
        get() = _sendIdWithoutContent

    val queryStatus
        get() = _queryStatus

    fun initInfo() {
        _reqId = ImeLogReporter.generateSessionId()
        _reqIdWithoutContent = ImeLogReporter.generateSessionId()
        // sendId takes getReportId and sendIdWithoutContent takes getLastReportId, unlike the two
        // request ids, which are each a newly generated session id.
        _sendId = EmojiLogUtils.getReportId()
        _sendIdWithoutContent = EmojiLogUtils.getLastReportId()
        Logger2.write(
            "wt_stat_media_user_action_report",
            "wt_stat_media_user_action_report initInfo $_reqIdWithoutContent"
        )
    }

    fun setQueryStatus(queryStatus: Int) {
        // A status of 0 is replaced by the keyboard's current text-space state; any other value is
        // stored as given.
        this._queryStatus = when (queryStatus) {
            0 -> KeyboardPaddingManager.TextSpace.getTextSpaceState()
            else -> queryStatus
        }
    }

    /** The request id the panel and card reports carry: [reqId], and without the typed text [reqIdWithoutContent]. */
    fun getSessionId(): String = _reqId

    fun getSubSessionId(): String = _reqIdWithoutContent

    /** Back to no request: the ids and status of an earlier report are not sent again. */
    fun reset() {
        _reqId = ""
        _reqIdWithoutContent = ""
        _sendId = ""
        _sendIdWithoutContent = ""
        _queryStatus = 0
    }

    override fun toString(): String {
        return "SmartRecommendInfo(reqId=$_reqId, reqIdWithoutContent=$_reqIdWithoutContent, sendId=$_sendId" +
                ", sendIdWithoutContent=$_sendIdWithoutContent, queryStatus=$_queryStatus)"
    }
}
