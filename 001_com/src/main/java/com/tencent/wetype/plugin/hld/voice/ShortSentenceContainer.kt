/*
 * Tracks the short sentences of one voice input session, keyed by voice id in creation order, and
 * builds the session's final text from recognizer responses, optional fusion results and an
 * optional cloud correction. Recognizer responses replace the session transcript and mark
 * sentences as response-ended. Audio chunks go to the first sentence still open for requests, and
 * cut marks decide which sentence an audio offset belongs to. When fusion is enabled, each
 * sentence steps through FusionState via updateFusionData, and the finished fusion text of the
 * last non-empty sentence can replace the plain transcript. Once the session has ended,
 * executeCorrect posts the text for cloud correction, mergeCorrectData accepts only the reply
 * whose request id matches, and getResultData then returns the corrected text. Most methods hold
 * the shared read-write lock while they read or update the map and session fields.
 */
package com.tencent.wetype.plugin.hld.voice

import app.ext.utf8ByteLength
import app.log.Logger2
import com.tencent.wetype.pb.WtVoiceTrans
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
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wxhld.info.CloudGeneralSearchParam
import com.tencent.wxhld.info.CloudTextCorrectCandidate
import app.beltalio.CorrectionScene
import java.util.LinkedList
import java.util.Random
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import voice.data.OfflineResponseData

/**
 * 每一个断句内容包含：
 * 1、VadVoiceId
 * 2、断句的起始和结束
 * 3、断句的录音文件内存片段
 * */

/**
 * 每次调用GetResult和execCorrect的容器
 * */
class ShortSentenceContainer(strSession: String, private val needFusion: Boolean = false) : TagProvider {
    /**
     * Its first ten characters prefix every generated voice id, so generated ids from one session
     * share that prefix.
     */
    private val sessionId = strSession
    // 不同的语音短句分开存储
    private val sentences = LinkedHashMap<String, ShortSentenceInfo>()
    /**
     * One lock covers the map and the session fields below. Every early return releases it, and
     * getRealTransText expects its caller to hold it already.
     */
    private val lock: ReadWriteLock = ReentrantReadWriteLock()
    /**
     * Latest raw transcript, which may contain '|' separators. sessionText is the same text with
     * every '|' removed, and getRealTransText and executeCorrect start from it.
     */
    private var sessionTransText = ""
    private var sessionText = ""
    /**
     * Both update methods assign this only while it is still false, so once a response carries the
     * end flag it stays true.
     */
    private var sessionRespEnd = false
    /**
     * executeCorrect's postCloudSearch callback replaces this with a new value. mergeCorrectData
     * matches replies against its reqId and originData and then sets alreadyCorrect.
     */
    private var voiceCorrectValue: VoiceCorrectValue = VoiceCorrectValue()
    /**
     * init overwrites this default with the feature setting. getLocalFusionText drops any local
     * fusion segment whose length reaches this limit.
     */
    private var fusionTextMaxLength = 600

    init {
        fusionTextMaxLength = FeatureUtil.getVoiceFusionTextMaxLength()
    }

    override val TAG: String get() {
        return "ShortSentenceContainerV2"
    }

    /**
     * It is an inner class so that generated ids can use the container's sessionId and fusion text
     * can be checked against its fusionTextMaxLength.
     */
    inner class ShortSentenceInfo(
        voiceId: String = "",
    ) {
        /**
         * A non-blank id passed in is kept as is. A blank one is replaced in init by
         * generateVoiceId, which always yields a non-blank id.
         */
        var voiceId: String = voiceId // 每个SessionId下的具体录音Id
            private set
        // 单个VoiceId下 的请求状态、是否响应结束、相关录音文件片段、相关识别请求
        var isRequestStart: Boolean = false
        /**
         * When true, no more audio is routed here: updateVadVoice and locateCurrentShortSentence
         * skip such sentences.
         */
        var isRequestEnd:Boolean = false
        /**
         * Audio offset at which cutShortSentence ended this sentence. It stays Int.MAX_VALUE until
         * cut, so an uncut open sentence matches any offset in locateCurrentShortSentence.
         */
        var voiceFileMarkEnd: Int = Int.MAX_VALUE
        var reqSeq: Int = 0

        var isEmptyInfo: Boolean = false // 仅相应end, 表示当前无请求, 依然需要响应回调

        var isResponseEnd: Boolean = false
            private set
        var correctReqId: Int = 0
        var vadVoiceData: ByteArray = byteArrayOf()
            private set
        var vadVoiceDataOffset: Int = 0

        // 本地融合、远程融合相关
        val sentenceFusionData = SentenceFusionData()

        init {
            if (this.voiceId.isBlank()) {
                this.voiceId = generateVoiceId(sessionId)
            }
        }

        /**
         * The low 32 bits of the clock go into the high half and a random 32-bit value into the
         * low half. For example, time bits 0x1 and random bits 0x2 give 0x100000002, which is
         * 4294967298. The decimal id is then appended to up to ten characters of uid.
         */
        private fun generateVoiceId(uid: String): String {
            val time = System.currentTimeMillis().let { it and 0xFFFFFFFFL }
            val random = Random(System.currentTimeMillis()).nextInt().toLong() and 0xFFFFFFFFL
            var id:Long = time shl 32 or random
            // When the top bit of the time half is set, the packed value is negative, and it is
            // replaced by its absolute value before it becomes the suffix.
            if (id < 0) {
                id = Math.abs(id)
            }
            val result = uid.take(10) + id
            Logger2.d(TAG, "finally random = %s(%s) time = %s(%s) id = %s(%s) session = %s strId = %s", random, java.lang.Long.toBinaryString(random), time, java.lang.Long.toBinaryString(time), id, java.lang.Long.toBinaryString(id), uid, result)

            return result
        }

        /**
         * Once isResponseEnd is true, later calls leave it unchanged. Before that, passing false
         * keeps it false.
         */
        fun markResponseEnd(responseEnd: Boolean) {
            if (isResponseEnd) {
                debug("update isResponseEnd, info = $this")
                return
            }
            isResponseEnd = responseEnd
            debug("update info = $this")
        }

        /**
         * The plus operator builds a new array with the old bytes followed by data, so the
         * reference changes on each call. It returns the total size: two 320-byte chunks give 640.
         */
        fun appendVadVoiceData(data: ByteArray): Int {
            vadVoiceData += data
            return vadVoiceData.size
        }

        /**
         * Returns the part after the last '|' of the stored fusion text: 'abc|def' gives 'def',
         * and text with no '|' is used whole. It returns empty when there is no fusion text, or
         * when that part is at least fusionTextMaxLength long, which is also logged as fatal.
         */
        fun getLocalFusionText(): String {
            var result = ""
            if (sentenceFusionData.sessionTextWithFusion.isNotBlank()) {
                val content = sentenceFusionData.sessionTextWithFusion.split("|").last()
                if (content.length >= fusionTextMaxLength) {
                    fatal("getFusionTextWithLocalFusion fusion text more than $fusionTextMaxLength")
                } else {
                    result = content
                }
            }
            return result
        }

        fun getFusionFinishText(): String {
            return sentenceFusionData.sessionTextWithFusionFinish
        }

        fun getFusionState(): FusionState {
            return sentenceFusionData.fusionState
        }

        /**
         * 收到start、vad voice、end、response after local fusion、resp end
         *          trigger vadVoiceFusion、fusion finish、fusion failed
         * */
        fun updateFusionData(
            state: FusionState,
            resultText: String,
        ) {
            // Logs the transition before the state changes. The warn line carries only the text
            // length, and the info line carries the full text.
            val callback = {
                warn("updateFusionData state = $state, sentenceFusionData.fusionState = ${sentenceFusionData.fusionState}, voiceId=$voiceId, resultText = ${resultText.length}")
                info("updateFusionData state = $state, sentenceFusionData.fusionState = ${sentenceFusionData.fusionState}, voiceId=$voiceId, resultText = $resultText")
            }
            // Allowed moves are Initial to HasFusionText, HasFusionText to TriggerFusion,
            // TriggerFusion to FusionFinish or FusionFailed, and FusionFinish to TriggerRequest.
            // Any other request only logs and leaves state and texts untouched, and Initial is
            // always rejected as a target. Nothing moves back to Initial, so a sentence accepts
            // fusion text at most once.
            when (state) {
                FusionState.Initial -> {
                    fatal("updateFusionData irrational state = $state")
                }

                FusionState.HasFusionText -> {
                    // 限定状态变化，模版为当前状态只能到指定的某一type状态
                    if (sentenceFusionData.fusionState.isInitial()) {
                        callback()
                        sentenceFusionData.fusionState = state
                        // This stored text is what getLocalFusionText splits and what FusionFinish
                        // combines with the result text.
                        sentenceFusionData.sessionTextWithFusion = resultText
                    } else {
                        info("updateFusionData irrational state = $state")
                    }
                }

                FusionState.TriggerFusion -> {
                    if (sentenceFusionData.fusionState.isHasFusionText()) {
                        callback()
                        sentenceFusionData.fusionState = state
                    } else {
                        fatal("updateFusionData irrational state = $state")
                    }
                }

                FusionState.FusionFinish -> {
                    if (sentenceFusionData.fusionState.isTriggerFusion()) {
                        callback()
                        sentenceFusionData.fusionState = state
                        // Worked cases with result 'C': empty fusion text gives 'C', and 'A|B'
                        // with exactly one separator gives 'A|C'. 'AB' with no separator gives
                        // 'C'. 'A|B|D' with two or more separators is kept unchanged and the
                        // result is ignored.
                        if (sentenceFusionData.sessionTextWithFusion.isBlank()) {
                            sentenceFusionData.sessionTextWithFusionFinish = resultText
                        } else {
                            val index = sentenceFusionData.sessionTextWithFusion.indexOf("|")
                            // 只有本地的融合，没有远程的融合
                            if (index >= 0 && index == sentenceFusionData.sessionTextWithFusion.lastIndexOf("|")) {
                                sentenceFusionData.sessionTextWithFusionFinish = sentenceFusionData.sessionTextWithFusion.split("|").first() + "|" + resultText
                            } else if (index < 0) {
                                warn("updateFusionData index < 0")
                                sentenceFusionData.sessionTextWithFusionFinish = resultText
                            } else {
                                verbose("updateFusionData is not only one split, index = $index")
                                sentenceFusionData.sessionTextWithFusionFinish = sentenceFusionData.sessionTextWithFusion
                            }
                        }
                    } else {
                        fatal("updateFusionData irrational state = $state")
                    }
                }

                FusionState.FusionFailed -> {
                    if (sentenceFusionData.fusionState.isTriggerFusion()) {
                        callback()
                        sentenceFusionData.fusionState = state
                    } else {
                        fatal("updateFusionData irrational state = $state")
                    }
                }

                FusionState.TriggerRequest -> {
                    if (sentenceFusionData.fusionState.isFusionFinish()) {
                        callback()
                        sentenceFusionData.fusionState = state
                    } else {
                        fatal("updateFusionData irrational state = $state")
                    }
                }
            }
        }

        override fun toString(): String {
            return "ShortSentenceInfo: [voiceId=$voiceId, isRequestStart=$isRequestStart, isRequestEnd=$isRequestEnd, voiceFileMarkEnd=$voiceFileMarkEnd," +
                    " reqSeq=$reqSeq, isResponseEnd=$isResponseEnd, vadVoiceData=${vadVoiceData.size}, vadVoiceDataOffset=$vadVoiceDataOffset," +
                    " sentenceFusionData=$sentenceFusionData]"
        }

    }

    /**
     * Holds one sentence's fusion state, the text received with HasFusionText and the text built
     * at FusionFinish. Its toString prints only lengths, so logs of it carry no transcript.
     */
    data class SentenceFusionData(
        var fusionState: FusionState = FusionState.Initial,
        var sessionTextWithFusion: String = "",
        var sessionTextWithFusionFinish: String = "", // fusion finish
    ) {
        override fun toString(): String {
            return "SentenceFusionData(fusionState=$fusionState, sessionTextWithFusion=${sessionTextWithFusion.length}, sessionTextWithFusionFinish=${sessionTextWithFusionFinish.length})"
        }
    }

    /**
     * States of one sentence's fusion. Only updateFusionData enforces the order of moves between
     * them.
     */
    enum class FusionState {
        Initial,
        HasFusionText,
        TriggerFusion,
        FusionFinish,
        FusionFailed,
        TriggerRequest;

        fun isFusionFinish(): Boolean {
            return this == FusionFinish
        }

        fun isHasFusionText(): Boolean {
            return this == HasFusionText
        }

        fun isInitial(): Boolean {
            return this == Initial
        }

        fun isTriggerFusion(): Boolean {
            return this == TriggerFusion
        }
    }

    /**
     * 在getResult、correction的时候使用到
     * */
    private fun getRealTransText(text: String): ResultData {
        // Without fusion, the given text comes back with every '|' removed and marked Default.
        if (!needFusion) {
            warn("getRealTransTextForFusion no need fusion")
            return ResultData(text.replace("|", ""), ResultSource.Default)
        }
        if (sentences.isEmpty()) {
            fatal("getRealTransTextForFusion innerContainer isEmpty")
            return ResultData(text.replace("|", ""), ResultSource.Default)
        }

        // Takes the last sentence in creation order that is not an empty placeholder. Only if that
        // sentence is in FusionFinish does its finish text, with '|' removed, replace the
        // transcript with source Fusion. Once it moves on to TriggerRequest, the plain transcript
        // is returned again.
        var lastInfo: ShortSentenceInfo? = null
        for (info in sentences.values) {
            if (info.isEmptyInfo) continue
            lastInfo = info
        }

        var result = ResultData(text.replace("|", ""), ResultSource.Default)
        if (lastInfo != null && lastInfo.getFusionState().isFusionFinish()) {
            result = ResultData(lastInfo.getFusionFinishText().replace("|", ""), ResultSource.Fusion)
        }
        debug("getRealTransTextForFusion result = $result, lastInfo.voiceId = ${lastInfo?.voiceId}")
        return result
    }

    /**
     * Appends audio to the first sentence in creation order with isRequestEnd unset and returns
     * it. It returns null for empty data, or when every sentence, placeholders included, has
     * isRequestEnd set.
     */
    fun updateVadVoice(data: ByteArray): ShortSentenceInfo? {
        lock.readLock().lock()
        if (data.isEmpty()) {
            warn("updateVadVoiceData data is empty")
            lock.readLock().unlock()
            return null
        }
        val info = sentences.values.firstOrNull { !it.isRequestEnd }
        if (info == null) {
            warn("updateVadVoiceData info is null")
            lock.readLock().unlock()
            return null
        }
        info.appendVadVoiceData(data)
        lock.readLock().unlock()
        return info
    }

    /**
     * Only the first entry of the map is checked: if it is an empty placeholder it is returned;
     * otherwise a new one is added at the end. The placeholder is marked request-ended, so audio
     * and offsets never route to it, and getRealTransText skips it.
     */
    fun createEmptyShortSentenceInfo(): ShortSentenceInfo {
        lock.writeLock().lock()
        val last = sentences.entries.firstOrNull()
        if (last != null && last.value.isEmptyInfo) {
            warn("createEmptyShortSentenceInfo already has empty info")
            lock.writeLock().unlock()
            return last.value
        }

        val info = ShortSentenceInfo()
        info.isRequestEnd = true
        info.isEmptyInfo = true
        sentences[info.voiceId] = info
        warn("createEmptyShortSentenceInfo info voiceId = ${info.voiceId}")
        lock.writeLock().unlock()
        return info
    }

    /**
     * Returns the id actually stored: forceVoiceId when non-blank, otherwise a generated one.
     * Reusing an existing id replaces that sentence with a fresh one but keeps its position.
     */
    fun createNewShortSentence(forceVoiceId: String = ""): String {
        lock.writeLock().lock()

        val info = ShortSentenceInfo(forceVoiceId)
        sentences[info.voiceId] = info
        Logger2.i(TAG, "createNewShortSentence info forceVoiceId = $forceVoiceId, voiceId = ${info.voiceId}")
        lock.writeLock().unlock()
        return info.voiceId
    }

    /** The sentence added last, or null while there is none. */
    fun lastShortSentence(): ShortSentenceInfo? {
        lock.readLock().lock()
        val last = sentences.values.lastOrNull()
        lock.readLock().unlock()
        return last
    }

    /**
     * Sets the end mark on whichever sentence is last in creation order. A negative markEnd throws
     * IllegalStateException from check before the lock is taken.
     */
    fun cutShortSentence(markEnd: Int) {
        Logger2.i(TAG, "cutShortSentence markEnd:%s", markEnd)
        check(markEnd >= 0) {
            "splitShortSentence file mark less than zero. mark: $markEnd"
        }
        lock.readLock().lock()
        if (sentences.isEmpty()) {
            Logger2.e(TAG, "splitShortSentence there is no last one")
            lock.readLock().unlock()
            return
        }
        var last: ShortSentenceInfo? = null
        for (info in sentences.values) {
            last = info
        }
        check(last != null) {
            "splitShortSentence last info is null"
        }
        Logger2.d(TAG, "cutShortSentence voiceFileMarkEnd:%s voiceId:%s markEnd:%s", last.voiceFileMarkEnd, last.voiceId, markEnd)
        last.voiceFileMarkEnd = markEnd

        lock.readLock().unlock()
    }

    /**
     * Proceeds only after the session response end, and only while no correction is recorded. It
     * returns null when skipped, an empty string when the text is not longer than the configured
     * minimum, and otherwise the text posted to cloud search.
     */
    fun executeCorrect(): String? {
        if (isSessionRespEnd() && !voiceCorrectValue.alreadyCorrect) {
            lock.readLock().lock()
            var dataBuilder = getRealTransText(sessionText).result
            if (dataBuilder.isNotBlank()) {
                WxElroDex.logUserClickData(TAG) { "voiceIdsBuilder dataBuilder result=${dataBuilder}" }
                Logger2.i(TAG, "executeCorrect dataBuilder length=%s", dataBuilder.length)
            }
            // The text must be strictly longer: with a minimum of 10, a 10-character text is not
            // sent.
            if (dataBuilder.length > FeatureUtil.getVoiceCorrectMinTextLength()) {
                val correctValue = VoiceCorrectValue(dataBuilder)
                val param = CloudGeneralSearchParam().apply {
                    text = dataBuilder
                    scene = 1
                    cloudGeneralSearchType = 3
                    // The cursor is placed at the end, counted in UTF-8 bytes rather than
                    // characters.
                    cursorPosition = dataBuilder.utf8ByteLength()
                    onTextLen = 0
                }
                // The callback receives the request id and installs a fresh VoiceCorrectValue
                // holding the sent text and that id. mergeCorrectData accepts only a reply with a
                // matching id.
                WxEngineMgr.postCloudSearch(param) {
                    correctValue.reqId = it
                    voiceCorrectValue = correctValue
                }

            } else {
                dataBuilder = ""
            }
            lock.readLock().unlock()
            return dataBuilder
        } else {
            Logger2.i(TAG, "executeCorrect no intelligent optimization, isSessionRespEnd = ${isSessionRespEnd()}, voiceCorrectValue.alreadyCorrect = ${voiceCorrectValue.alreadyCorrect}")
        }
        return null
    }

    /**
     * 当前融合完成时候返回的状态融合完成的VoiceId
     * indexOfCurrentFusionFinish， 当前融合完成时候的序列
     * fusionFinishText, voiceId,
     */
    fun getCurrentFusionFinishSentenceInfo(triggerRequest: Boolean): CurrentFusionFinishData? {
        // Finds the first sentence in creation order in FusionFinish and returns its 1-based
        // position, finish text, voice id and local fusion text; the third sentence gives index 3.
        // With triggerRequest, that sentence moves to TriggerRequest, so the next call skips it.
        // It returns null without fusion, with no sentences, with no match, or with a blank finish
        // text.
        if (!needFusion) {
            warn("getCurrentFusionFinishSentenceInfo no need fusion")
            return null
        }
        lock.readLock().lock()
        if (sentences.isEmpty()) {
            verbose("getCurrentFusionFinishSentenceInfo innerContainer is empty")
            lock.readLock().unlock()
            return null
        }
        var indexOfCurrentFusionFinish = 0
        var tempIndex = 0
        var fusionFinishText = ""
        var voiceId = ""
        var localFusionText = ""

        for (info in sentences.values) {
            tempIndex++
            if (info.getFusionState().isFusionFinish()) {
                indexOfCurrentFusionFinish = tempIndex
                fusionFinishText = info.getFusionFinishText()
                localFusionText = info.getLocalFusionText()
                voiceId = info.voiceId
                if (triggerRequest) {
                    info.updateFusionData(FusionState.TriggerRequest, "")
                }
                break
            }
        }
        lock.readLock().unlock()
        if (voiceId.isBlank() || fusionFinishText.isBlank()) {
            return null
        }
        return CurrentFusionFinishData(indexOfCurrentFusionFinish, fusionFinishText, voiceId, localFusionText)
    }

    /**
     * 返回未响应的VoiceId
     */
    fun getUnfinishedVoiceIds(): LinkedList<String> {
        // Lists ids in creation order. Empty placeholders are included until a response marks them
        // ended.
        val voiceIdList = LinkedList<String>()
        lock.readLock().lock()
        for (info in sentences.values) {
            if (!info.isResponseEnd) {
                voiceIdList.add(info.voiceId)
            }
        }
        lock.readLock().unlock()
        return voiceIdList
    }

    /**
     * 返回请求开始的VoiceId
     */
    fun getRequestStartVoiceIds(): List<String> {
        // Includes only sentences whose isRequestStart a caller has set, since nothing in this
        // class sets it.
        val voiceIdList = mutableListOf<String>()
        lock.readLock().lock()
        for (info in sentences.values) {
            if (info.isRequestStart) {
                voiceIdList.add(info.voiceId)
            }
        }
        lock.readLock().unlock()
        return voiceIdList
    }

    fun getAllVoiceIds(): LinkedList<String> {
        val voiceIdList = LinkedList<String>()
        lock.readLock().lock()
        for (info in sentences.values) {
            voiceIdList.add(info.voiceId)
        }
        lock.readLock().unlock()
        return voiceIdList
    }

    /**
     * Returns the 1-based position in creation order: with ids [a, b, c], 'b' gives 2. Null, blank
     * or unknown ids give 0.
     */
    fun indexOfVoiceId(voiceId: String?): Int {
        var index = 0
        if (voiceId.isNullOrBlank()) return 0
        lock.readLock().lock()
        var temp = 0
        for (info in sentences.values) {
            temp++
            if (info.voiceId == voiceId) {
                index = temp
                break
            }
        }
        lock.readLock().unlock()
        return index
    }

    /**
     * 有融合文本，做好触发的标记
     */
    fun getLastNeedFusionSentenceInfo(triggerFusion: Boolean): ShortSentenceInfo? {
        // Returns the last sentence in HasFusionText. With triggerFusion it moves to
        // TriggerFusion, so a repeated call no longer finds it, and only then can
        // updateFusionFinish or updateFusionFail complete it.
        if (!needFusion) {
            warn("getLastNeedFusionSentenceInfo no need fusion")
            return null
        }
        lock.readLock().lock()
        if (sentences.isEmpty()) {
            verbose("getCurrentNeedFusionSentenceInfo innerContainer is empty")
            lock.readLock().unlock()
            return null
        }
        var lastInfo: ShortSentenceInfo? = null
        for (info in sentences.values) {
            if (info.getFusionState().isHasFusionText()) {
                lastInfo = info
            }
        }
        if (lastInfo != null && triggerFusion) {
            lastInfo.updateFusionData(FusionState.TriggerFusion, "")
        }
        lock.readLock().unlock()
        return lastInfo
    }

    enum class ResultSource {
        Default,
        Fusion,
        ;

        fun isFusion(): Boolean {
            return this == Fusion
        }
    }

    /**
     * Equality and hash combine result and source, so two values are equal only when both match.
     */
    class ResultData(val result:String, val from: ResultSource) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ResultData) return false

            if (result != other.result) return false
            if (from != other.from) return false

            return true
        }

        override fun hashCode(): Int {
            var result1 = result.hashCode()
            result1 = 31 * result1 + from.hashCode()
            return result1
        }

        override fun toString(): String {
            return "ResultData(result=$result, from=$from)"
        }
    }

    fun getResult(): String {
        val data = getResultData()
        info("getResult result = ${data.result}")
        return data.result
    }

    /**
     * Prefers the corrected text once one is recorded and non-blank, reporting source Default even
     * if fused text was corrected. Otherwise it uses the fusion-aware transcript. Punctuation is
     * formatted in both cases.
     */
    fun getResultData(): ResultData {
        lock.readLock().lock()
        var result: String
        var from: ResultSource
        if (voiceCorrectValue.alreadyCorrect && voiceCorrectValue.correctData.isNotBlank()) {
            debug("getResultData from voice correct")
            result = voiceCorrectValue.correctData
            from = ResultSource.Default
        } else {
            val real = getRealTransText(sessionText)
            result = real.result
            from = real.from
        }
        result = VoicePunctuationFormatter.formatPunctuation(result, true, true)
        lock.readLock().unlock()
        return ResultData(result, from)
    }

    fun getCorrectReqId(): Int {
        lock.readLock().lock()
        val value = voiceCorrectValue.reqId
        lock.readLock().unlock()
        return value
    }

    /**
     * True when there are no sentences, or when every sentence, placeholders included, is marked
     * response-ended.
     */
    fun isAllVoiceIdRespEnd(): Boolean {
        lock.readLock().lock()
        var result = true
        if (sentences.isEmpty()) {
            Logger2.d(TAG, "isAllRespEnd innerContainer.size() == 0")
            lock.readLock().unlock()
            return true
        }
        for (info in sentences.values) {
            if (!info.isResponseEnd) {
                debug("isAllVoiceIdRespEnd is false, info voiceId = ${info.voiceId}")
                result = false
                break
            }
        }
        lock.readLock().unlock()
        debug("isAllVoiceIdRespEnd result=$result")
        return result
    }

    /**
     * With no sentences, the session counts as ended whatever the flag, so executeCorrect can
     * proceed before any sentence exists.
     */
    fun isSessionRespEnd(): Boolean {
        lock.readLock().lock()
        if (sentences.isEmpty()) {
            Logger2.d(TAG, "isAllRespEnd innerContainer.size() == 0")
            lock.readLock().unlock()
            return true
        }
        val result = sessionRespEnd
        lock.readLock().unlock()
        return result
    }

    /**
     * Returns the first open sentence whose end mark is at or after oldOffset. Example: open A cut
     * at 100 and uncut B; offset 80 gives A and offset 150 gives B. It returns null when empty or
     * when every sentence is request-ended.
     */
    fun locateCurrentShortSentence(oldOffset: Int): ShortSentenceInfo? {
        lock.readLock().lock()
        if (sentences.size == 0) {
            lock.readLock().unlock()
            return null
        }
        var result: ShortSentenceInfo? = null
        for (info in sentences.values) {
            Logger2.d(TAG, "locateCurrentShortSentence oldOffset = %s voiceFileMarkEnd = %s info.isRequestEnd = %s", oldOffset, info.voiceFileMarkEnd, info.isRequestEnd)
            if (!info.isRequestEnd) {
                if (oldOffset <= info.voiceFileMarkEnd) {
                    result = info
                    break
                }
            }
        }
        lock.readLock().unlock()
        return result
    }

    /**
     * A reply counts only if no correction is recorded yet and its reqId matches; a successful
     * reply must also carry the same origin text. Success keeps the high-confidence correction and
     * reports auto-correction only when it differs from the origin. A null candidate or an error
     * falls back to the origin text with the error code. In both cases alreadyCorrect becomes
     * true.
     */
    fun mergeCorrectData(cloudCorrect: CloudTextCorrectCandidate?, reqId: Int, errorCode: Int) {
        lock.readLock().lock()
        try {
            if (cloudCorrect != null && errorCode == 0) {
                WxElroDex.logUserClickData(TAG) { "mergeCorrectData originText=${cloudCorrect.originText} correctData=${cloudCorrect.correctText}" }
                Logger2.i(TAG, "mergeCorrectData cloudCorrect reqId=%s, errorCode=%s, originText.length=%s, correctData.length=%s", reqId, errorCode, cloudCorrect.originText.length, cloudCorrect.correctText.length)
                val originText = cloudCorrect.originText
                if (voiceCorrectValue.alreadyCorrect == false && voiceCorrectValue.originData == originText && voiceCorrectValue.reqId == reqId) {
                    val correctSession = cloudCorrect.toCorrectCandidateModel()
                    val scene = CorrectionScene.correction_scene_voice_correction
                    correctSession.reportCorrectionWhenLowLevel(scene)
                    val correctData = correctSession.getCorrectTextWithHighConfidence(voiceCorrectValue.originData)
                    if (correctData != voiceCorrectValue.originData) {
                        correctSession.reportCorrectionWhenAutoCorrection(scene)
                    }
                    WxElroDex.logUserClickData(TAG) { "mergeCorrectData correctData=${correctData}" }

                    Logger2.i(TAG, "mergeCorrectData cloudCorrect correctData.length=%s", correctData.length)
                    voiceCorrectValue.correctData = correctData
                    voiceCorrectValue.alreadyCorrect = true
                    voiceCorrectValue.errorCode = 0
                }
            } else {
                Logger2.i(TAG, "mergeCorrectData cloudCorrect is null, reqId=%s, errorCode=%s", reqId, errorCode)
                if (voiceCorrectValue.alreadyCorrect == false && voiceCorrectValue.reqId == reqId) {
                    Logger2.i(TAG, "mergeCorrectData cloudCorrect, reqId=%s", reqId)
                    voiceCorrectValue.correctData = voiceCorrectValue.originData
                    voiceCorrectValue.alreadyCorrect = true
                    voiceCorrectValue.errorCode = errorCode
                }
            }
        } catch (e: Exception) {
            Logger2.e(TAG, "mergeCorrectData exception e=%s", e.message)
        }
        // The unlock sits after the try/catch, so it runs whether or not the merge threw;
        // exceptions are only logged.
        lock.readLock().unlock()
    }

    /**
     * Returns false without fusion or before the session end. Otherwise the first sentence in
     * creation order that has left Initial decides: HasFusionText or TriggerFusion gives false,
     * and any later state gives true. If all are Initial, the result is true. The log names this
     * value noNeed.
     */
    fun needWaitFusionOnSessionRespEnd(): Boolean {
        var result = true
        if (!needFusion) {
            return false
        } else if (!isSessionRespEnd()) {
            return false
        }

        lock.readLock().lock()
        // Iterates over a snapshot list of the values.
        for (info in sentences.values.toList()) {
            if (info.getFusionState().isHasFusionText() || info.getFusionState().isTriggerFusion()) {
                result = false
                break
            } else if (info.getFusionState().isInitial()) {
                continue
            } else {
                result = true
                break
            }
        }
        lock.readLock().unlock()
        warn("needWaitFusionOnSessionRespEnd noNeed = $result")
        return result
    }

    // 更新请求返回id
    fun updateFromResponse(response: OfflineResponseData) {
        // Each response replaces the raw transcript. Each listed finished id marks its sentence
        // response-ended, and ids not in the map are ignored.
        lock.readLock().lock()

        sessionTransText = response.resultText
        sessionText = sessionTransText.replace("|", "")
        if (!sessionRespEnd) {
            sessionRespEnd = response.sessionEndFlag
        }
        val ids = response.sessionFinishedVoiceDataList
        if (ids.isNotEmpty()) {
            for (data in ids) {
                val id = data.voiceId
                if (id.isNotBlank()) {
                    sentences[id]?.markResponseEnd(true)
                }
            }
        }
        lock.readLock().unlock()
    }

    // 根据相关数据刷新状态
    fun updateFromVoiceTransResponse(response: WtVoiceTrans.ImeVoiceTransResponse) {
        lock.readLock().lock()
        // With the test flag for empty simulated content set, the previous raw transcript is kept
        // and only stripped again.
        if (!ImeConfig.isTestVoiceSimulateRequestContentEmpty()) {
            sessionTransText = response.sessionTransText.toStringUtf8()
        }
        sessionText = sessionTransText.replace("|", "")
        if (!sessionRespEnd) {
            sessionRespEnd = response.sessionTransEndflag > 0L
        }
        val ids = response.sessionFinishedVoiceidsList
        if (!ids.isNullOrEmpty()) {
            for (id in ids) {
                if (!id.isNullOrBlank()) {
                    val info = sentences[id]
                    info?.markResponseEnd(true)
                    // Only the sentence matching lastFinishedVoiceId receives the session text as
                    // fusion text, and updateFusionData accepts it only while that sentence is
                    // still Initial.
                    if (needFusion && id == response.lastFinishedVoiceId) {
                        info?.updateFusionData(FusionState.HasFusionText, response.sessionFinishedSessionText.toStringUtf8())
                    }
                }
            }
        }
        lock.readLock().unlock()
    }

    // fusion
    fun updateFusionFail(voiceId: String) {
        // Moves the named sentence from TriggerFusion to FusionFailed. Other states and unknown
        // ids only log.
        if (!needFusion) {
            warn("updateFusionDataForFusionFail no need fusion")
            return
        }
        lock.readLock().lock()
        warn("updateFusionDataForFusionFail voiceId = $voiceId")
        if (sentences.isEmpty()) {
            verbose("updateFusionDataForFusionFail innerContainer is empty")
            lock.readLock().unlock()
            return
        }
        val info = sentences[voiceId]
        if (info == null) {
            verbose("updateFusionDataForFusionFail no contain info")
        } else {
            info.updateFusionData(FusionState.FusionFailed, "")
        }
        lock.readLock().unlock()
    }

    // fusion
    fun updateFusionFinish(voiceId: String, resultText: String) {
        // Moves the named sentence from TriggerFusion to FusionFinish, and updateFusionData builds
        // its finish text from resultText.
        if (!needFusion) {
            warn("updateFusionDataForFusionFinish no need fusion")
            return
        }
        lock.readLock().lock()
        warn("updateFusionDataForFusionFinish voiceId = $voiceId, resultText = ${resultText.length}")
        if (sentences.isEmpty()) {
            verbose("updateFusionDataForFusionFinish innerContainer is empty")
            lock.readLock().unlock()
            return
        }
        val info = sentences[voiceId]
        if (info == null) {
            verbose("updateFusionDataForFusionFinish no contain info")
        } else {
            info.updateFusionData(FusionState.FusionFinish, resultText)
        }
        lock.readLock().unlock()
    }
}
