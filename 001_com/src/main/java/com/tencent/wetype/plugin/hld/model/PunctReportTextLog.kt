package com.tencent.wetype.plugin.hld.model

import base.toLogText
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText

internal class PunctReportTextLog(private val aroundText: ImeAroundText) : Function0<String> {
    /**
     * A null before or after text is logged as empty.
     */
    override fun invoke(): String = "reportNoTransEngineStr before:" +
            "${aroundText.getBefore()?.toString().orEmpty().toLogText()} after:${aroundText.getAfter()?.toString().orEmpty().toLogText()}"
}
