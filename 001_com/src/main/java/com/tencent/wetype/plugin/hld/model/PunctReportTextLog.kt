/*
 * Builds a log line with the text before and after the cursor, each passed through
 * StringUtils.toLogText. A missing side becomes an empty string first.
 */
package com.tencent.wetype.plugin.hld.model

import app.log.StringUtils
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText

internal class PunctReportTextLog(private val aroundText: ImeAroundText) : Function0<String> {
    override fun invoke(): String = "reportNoTransEngineStr before:" +
            "${StringUtils.toLogText(aroundText.getBefore()?.toString().orEmpty())} after:${StringUtils.toLogText(aroundText.getAfter()?.toString().orEmpty())}"
}
