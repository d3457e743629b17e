/*
 * Builds a new PunctToScreenEvent through the caller's lambda and reports it to WxhldApi, so each
 * call gets its own event object.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.PunctToScreenEvent

internal suspend fun ReportPunctInputToScreenCoroutine(config: PunctToScreenEvent.() -> Unit) {
    WxhldApi.report_punct_input_to_screen(PunctToScreenEvent().apply(config))
}
