/*
 * Reports a caller-built text correction selection event to WxhldApi, passing the object through
 * as given.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.TextCorrectReportV2

internal suspend fun ReportTextCorrectionSelectInfoV2Coroutine(event: TextCorrectReportV2) {
    WxhldApi.report_text_correction_select_info_v2(event)
}
