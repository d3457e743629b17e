/*
 * Lazily supplies the ratio request's toString text, built only when a logger invokes it.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.pb.WtReportRatio

class RatioRequestLogMessage(private val req: WtReportRatio.BusLogSampleInfoReq) : () -> String {
    override fun invoke(): String {
        return req.toString()
    }
}
