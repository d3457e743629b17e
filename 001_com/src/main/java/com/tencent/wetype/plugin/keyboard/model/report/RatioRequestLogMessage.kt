package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.pb.WtReportRatio
import kotlin.jvm.functions.Function0

/**
 * req.toString runs only when the logger invokes this.
 */
class RatioRequestLogMessage(private val req: WtReportRatio.BusLogSampleInfoReq) : Function0<String> {
    override fun invoke(): String {
        return req.toString()
    }
}
