/*
 * Holds one voice-input session's recognized text and an optional cloud correction of it.
 * onVoiceRecognizeResponse replaces the stored text with each response's full text and latches the
 * end flag. After the session has ended, executeCorrect posts that text for correction and stores
 * a pending VoiceCorrectValue once the engine reports a request id. mergeCorrectData then fills in
 * the corrected text only for the matching request. getResult returns the corrected text when
 * present, otherwise the recognized text, both after punctuation formatting.
 */
package com.tencent.wetype.plugin.hld.voice

import app.ext.utf8ByteLength
import app.log.Logger2
import com.tencent.wetype.pb.WtVoiceRecognize
import com.tencent.wetype.plugin.hld.correct.getCorrectTextWithHighConfidence
import com.tencent.wetype.plugin.hld.correct.reportCorrectionWhenAutoCorrection
import com.tencent.wetype.plugin.hld.correct.reportCorrectionWhenLowLevel
import com.tencent.wetype.plugin.hld.correct.toCorrectCandidateModel
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wxhld.info.CloudGeneralSearchParam
import com.tencent.wxhld.info.CloudTextCorrectCandidate
import app.beltalio.CorrectionScene
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

class ShortSentenceContainer2 : TagProvider {

    companion object {
        private const val TAG = "ShortSentenceContainerV3"
    }

    private val lock: ReadWriteLock = ReentrantReadWriteLock()

    //当前音频的最新ASR结果, 最新一次voice response的全量数据
    private var resultText = ""
    //当前音频结束后的 键盘上显示的文本
    private var joinedText = ""
    //会话end, 即录音结束标识符
    private var sessionRespEnd = false

    //理解之后的结果
    private var voiceCorrectValue = VoiceCorrectValue()

    var reqId = 0

    /**
     * Corrected text wins only when the correction is finished and non-blank. Punctuation
     * formatting gets the session-end flag, so the same text can be formatted differently before
     * and after the session ends.
     */
    private fun getResultData(): ResultData {
        lock.readLock().withLock {
            var source = ResultSource.Default
            //text优先使用理解之后的数据
            val result = if (voiceCorrectValue.alreadyCorrect && voiceCorrectValue.correctData.isNotBlank()) {
                debug(this, "getResultData from voice correct")
                voiceCorrectValue.correctData
            } else {
                val resultData = ResultData(joinedText.replace("|", ""), source)
                source = resultData.from
                resultData.result
            }
            return ResultData(VoicePunctuationFormatter.formatPunctuation(result, true, isSessionRespEnd()), source)
        }
    }

    fun getEmptyText(): String {
        return ""
    }

    /**
     * Returns null when the session has not ended or a correction is already done. It returns ""
     * when the text is too short, and the posted text when a request was sent. For example, with a
     * minimum length of 5, "hello" returns "" because the check is strict, while "hello!" is
     * posted.
     */
    fun executeCorrect(): String? {
        if (isSessionRespEnd() && !voiceCorrectValue.alreadyCorrect) {
            lock.readLock().withLock {
                val originText = ResultData(joinedText.replace("|", ""), ResultSource.Default).result
                if (originText.isNotBlank()) {
                    WxElroDex.logUserClickData(TAG) { "voiceIdsBuilder dataBuilder result=$originText" }
                    Logger2.logFormatted(TAG, "executeCorrect dataBuilder length=%s", originText.length)
                }
                if (originText.length > FeatureUtil.getVoiceCorrectMinTextLength()) {
                    // This value becomes the current one only inside the engine callback. Until
                    // then voiceCorrectValue keeps its old reqId (-1 by default), so
                    // mergeCorrectData's reqId check rejects any answer that arrives first.
                    val correct = VoiceCorrectValue(originData = originText)
                    val param = CloudGeneralSearchParam().apply {
                        text = originText
                        scene = 1
                        cloudGeneralSearchType = 3
                        // The cursor sits at the end of the text, measured in UTF-8 bytes; for
                        // example, "你好" gives 6.
                        cursorPosition = originText.utf8ByteLength()
                        onTextLen = 0
                    }
                    // the engine reports the request id used for the correction request
                    WxEngineMgr.postCloudSearch(param) { reqId ->
                        this.voiceCorrectValue = correct.apply { this.reqId = reqId }
                    }
                    return originText
                } else {
                    return ""
                }
            }
        } else {
            Logger2.log(TAG, "executeCorrect no intelligent optimization, isSessionRespEnd = ${isSessionRespEnd()}" + ", voiceCorrectValue.alreadyCorrect = ${voiceCorrectValue.alreadyCorrect}")
        }
        return null
    }

    /**
     * Each response carries the whole current text, so resultText is replaced rather than appended
     * to. When ImeConfig.isTestVoiceSimulateRequestContentEmpty() is true, the previous resultText
     * is kept.
     */
    fun onVoiceRecognizeResponse(response: WtVoiceRecognize.ImeVoiceRecognizeResponse) {
        lock.readLock().withLock {
            //ASR Result
            if (!ImeConfig.isTestVoiceSimulateRequestContentEmpty()) {
                resultText = response.polishedResultTextBytes.toStringUtf8()
                debug(this, "originResultText=${response.resultText}, polishedResultText=${response.polishedResultText}")
                // An empty polished text falls back to the raw recognition text.
                if (resultText.isEmpty()) {
                    resultText = response.resultTextBytes.toStringUtf8()
                } else if (ImeConfig.isTestBuild() && ImeConfig.isTestEnableTextPolishMark()) {
                    resultText += "[文字整理]"
                }
            }
            joinedText = resultText.replace("|", "")
            // The end flag is latched: endFlag 1 sets it, and a later response with 0 cannot clear
            // it.
            if (!sessionRespEnd) {
                sessionRespEnd = response.endFlag > 0
            }
        }
    }

    fun getResult(): String {
        val resultData = getResultData()
        val result = resultData.result
        info(this, "getResult result = $result")
        return result
    }

    override val TAG: String get() {
        return Companion.TAG
    }

    /**
     * Stays -1 until a correction request's callback has recorded an engine id.
     */
    fun getVoiceCorrectReqId(): Int {
        lock.readLock().withLock { return this.voiceCorrectValue.reqId }
    }

    fun isSessionRespEnd(): Boolean {
        lock.readLock().withLock { return sessionRespEnd }
    }

    /**
     * A null candidate or non-zero errorCode for the pending request falls back to the original
     * text and marks the request done. getResultData then shows the uncorrected text, and
     * executeCorrect does not post again. A successful answer is dropped when a correction is
     * already done or when the origin text or reqId differs, which filters out stale requests.
     * Exceptions are logged and not rethrown.
     */
    fun mergeCorrectData(correctCandidate: CloudTextCorrectCandidate?, reqId: Int, errorCode: Int) {
        lock.readLock().withLock {
            try {
                if (correctCandidate == null || errorCode != 0) {
                    Logger2.logFormatted(TAG, "mergeCorrectData cloudCorrect is null, reqId=%s, errorCode=%s", reqId, errorCode)
                    if (!this.voiceCorrectValue.alreadyCorrect && this.voiceCorrectValue.reqId == reqId) {
                        Logger2.logFormatted(TAG, "mergeCorrectData cloudCorrect, reqId=%s", reqId)
                        this.voiceCorrectValue.correctData = this.voiceCorrectValue.originData
                        this.voiceCorrectValue.alreadyCorrect = true
                        this.voiceCorrectValue.errorCode = errorCode
                    }
                    return
                }
                WxElroDex.logUserClickData(TAG) { "mergeCorrectData originText=${correctCandidate.originText} correctData=${correctCandidate.correctText}" }
                Logger2.logFormatted(TAG, "mergeCorrectData cloudCorrect reqId=%s, errorCode=%s, originText.length=%s, correctData.length=%s", reqId, errorCode,
                    correctCandidate.originText.length, correctCandidate.correctText.length)
                val originText = correctCandidate.originText
                if (this.voiceCorrectValue.alreadyCorrect) {
                    return
                }
                if (this.voiceCorrectValue.originData == originText && this.voiceCorrectValue.reqId == reqId) {
                    val correctCandidate = correctCandidate.toCorrectCandidateModel()
                    val scene = CorrectionScene.correction_scene_voice_correction
                    correctCandidate.reportCorrectionWhenLowLevel(scene)
                    // Only high-confidence corrections are applied to the original text. The
                    // auto-correction report is sent only when the text actually changed.
                    val correctData = correctCandidate.getCorrectTextWithHighConfidence(this.voiceCorrectValue.originData)
                    if (correctData != this.voiceCorrectValue.originData) {
                        correctCandidate.reportCorrectionWhenAutoCorrection(scene)
                    }
                    WxElroDex.logUserClickData(TAG) { "mergeCorrectData correctData=$correctData" }
                    Logger2.logFormatted(TAG, "mergeCorrectData cloudCorrect correctData.length=%s", correctData.length)
                    this.voiceCorrectValue.correctData = correctData
                    this.voiceCorrectValue.alreadyCorrect = true
                    this.voiceCorrectValue.errorCode = 0
                    return
                }
            } catch (e: Exception) {
                Logger2.errorFormatted(TAG, "mergeCorrectData exception e=%s", e.message)
            }
        }
    }

    /**
     * Pairs the returned text with the source it came from; Default is the only source defined
     * here.
     */
    data class ResultData(
        val result: String,
        val from: ResultSource,
    )

    enum class ResultSource {
        Default,
    }

}
