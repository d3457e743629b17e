package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.pb.WtAsrResultReport

/**
 * Supplies the string form of an ASR result report request for logging.
 */
internal class AsrResultReqStringProvider(private val req: WtAsrResultReport.AsrResultReportReq) : Function0<String> {
    /**
     * Built lazily, so the request is only turned into a string when the log line is produced.
     */
    override fun invoke(): String {
        return req.toString()
    }
}
