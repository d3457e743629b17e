package com.tencent.wetype.plugin.hld.translatingwhilewriting

import android.os.SystemClock
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager.TAG
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager.requestStartTimes
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager.translationReqId
import kotlin.math.max
import app.log.Logger2

/**
 * 记录请求开始时间
 */
internal val requestStartRecorder: (Int) -> Unit = { reqId ->
    translationReqId = max(reqId, translationReqId)
    requestStartTimes.put(reqId, SystemClock.elapsedRealtime())
    Logger2.i(TAG,  "doTranslating , reqId=$reqId")
}
