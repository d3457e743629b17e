/*
 * Writes recognized speech into the keyboard gradually. Each new distinct result is stored with
 * its edit distance from the previous text. Then the growth beyond recordIndex, the count of
 * characters already written, picks the path: small growth is typed one character at a time with
 * pauses, and anything else replaces the composing text at once. lastDetectStr, recordIndex and
 * needRestart are state shared with ImeVoiceInputMgr.
 */
package com.tencent.wetype.plugin.hld.voice

import algorithm.Levenshtein
import android.os.SystemClock
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.user
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import kotlinx.coroutines.delay

/**
 * 识别文本逐步写入键盘（协程版）
 * */
internal suspend fun ImeVoiceInputMgr.detectStepCoroutine(currentDetectStr: String, endFlag: Boolean) {
    val previousDetectStr = lastDetectStr
    // Stores a result only if it differs from both the previous text and the last stored sentence.
    if (previousDetectStr != currentDetectStr && detectedSentences.lastOrNull() != currentDetectStr) {
        if (currentDetectStr.length < voiceTimeout) {
            detectedSentences.add(currentDetectStr)
        }
        if (currentDetectStr.length < voiceMaxAmplitude) {
            val start = SystemClock.elapsedRealtime()
            recordWordCounts.add(Levenshtein.distance(previousDetectStr, currentDetectStr))
            debug("levenshtein time cost = ${SystemClock.elapsedRealtime() - start}")
        }
    }
    val service = WxHldService.callbackProxy ?: WxHldService.callbackProxy
    if (service == null) {
        verbose("onDetected: imeService is null")
        return
    }
    user("onDetected: currentDetectStr = $currentDetectStr, lastDetectStr = $previousDetectStr")
    warn("onDetected: currentDetectStr length = ${currentDetectStr.length}, lastDetectStr length = ${previousDetectStr.length}")
    // Unchanged text is skipped unless it is the final result.
    if (previousDetectStr == currentDetectStr && !endFlag) {
        warn("onDetected: lastDetectStr == currentDetectStr")
        return
    }
    val curInd = recordIndex
    val diff = currentDetectStr.length - curInd
    // diff counts characters past recordIndex. Outside 1 to 10, or after the time limit, the whole
    // text goes in one write: recordIndex 3 and length 20 give diff 17, so one write.
    if (isTimeLimitReached() || diff !in 1..<11) {
        if (isForceStop) {
            return
        }
        setComposingText(endFlag, service, currentDetectStr)
        recordIndex = currentDetectStr.length
        needRestart = true
        lastDetectStr = currentDetectStr
    } else if (diff < 1) {
        lastDetectStr = currentDetectStr
    } else {
        // recordIndex 4 and length 7 write prefixes of length 5, 6 and 7, pausing 60 ms after
        // each.
        for (i in 1..diff) {
            if (isForceStop) {
                return
            }
            WxElroDex.logDebug(TAG) { "CommitTextTraceStart|len=$diff|cur=$i" }
            val subStr = currentDetectStr.substring(0, curInd + i)
            recordIndex = curInd + i
            setComposingText(endFlag, service, subStr)
            needRestart = true
            lastDetectStr = subStr
            // 根据新增文字数量决定每个字的上屏间隔
            val delayDuration = if (diff <= 5) 60L else 40L
            delay(delayDuration)
        }
        lastDetectStr = currentDetectStr
    }
}
