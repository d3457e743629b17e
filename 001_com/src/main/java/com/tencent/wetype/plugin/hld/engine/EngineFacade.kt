/*
 * Gives the rest of the keyboard plugin one global entry point to the wxhld engine. Every method
 * down to getTextAroundCursorSnapShot and the version getters hands its arguments, unchanged and
 * in order, to a single EngineCallImpl built on `dispatcher`, and returns that call's result as
 * is. The last six methods, from dropLast to initialize, build call objects and run them inside
 * withContext(dispatcher) instead, so the caller suspends until they finish. Suspending wrappers
 * are needed only where the engine call itself suspends. createSession returns the Long id that
 * most of the other methods take.
 */
package com.tencent.wetype.plugin.hld.engine

import android.content.res.AssetManager
import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.callback.IGetTextInfo
import com.tencent.wxhld.callback.IVisitDiffMatchText
import com.tencent.wxhld.info.AbTestExptInfo
import com.tencent.wxhld.info.Candidate
import com.tencent.wxhld.info.CloudGeneralSearchParam
import com.tencent.wxhld.info.CloudLLMSearchParam
import com.tencent.wxhld.info.DictInfo
import com.tencent.wxhld.info.DiffMatchText
import com.tencent.wxhld.info.DisplayCandidates
import com.tencent.wxhld.info.EmojiInfo
import com.tencent.wxhld.info.EmoticonSelection
import com.tencent.wxhld.info.EnFont
import com.tencent.wxhld.info.EnFontOpt
import com.tencent.wxhld.info.GetCloudGeneralConfigParam
import com.tencent.wxhld.info.GroupSyncInfo
import com.tencent.wxhld.info.HandWritePoint
import com.tencent.wxhld.info.InitInfo
import com.tencent.wxhld.info.KeyBoardItem
import com.tencent.wxhld.info.NetworkInfo
import com.tencent.wxhld.info.PrefixTextAndEmojiOfPanelEvent
import com.tencent.wxhld.info.PunctToScreenEvent
import com.tencent.wxhld.info.SessionConfig
import com.tencent.wxhld.info.TextAroundCursor
import com.tencent.wxhld.info.TextAroundCursorSnapShot
import com.tencent.wxhld.info.TextCorrectReportV2
import com.tencent.wxhld.info.UserHotWordInfo
import com.tencent.wxhld.info.UserHotWordRecommend
import com.tencent.wxhld.info.WevisDeviceScoreInfo
import kotlinx.coroutines.withContext

/**
 * wxhld引擎的门面，用于封装对引擎的一些操作。
 */
object EngineFacade {
    /**
     * Created once, on first access to the object, and shared by every wrapper, so all sessions,
     * listeners and dictionaries go through this one instance; it is built with the same
     * `dispatcher` value that the call objects at the end switch to.
     */
    private val engine = EngineCallImpl(dispatcher)

    suspend fun prepareEngine() {
        // prepareEngine only forwards to flushEngineState, which takes no arguments and returns
        // nothing here.
        engine.flushEngineState()
    }

    suspend fun sendText(text: String) {
        // The text is passed straight to initNetwork; nothing is sent from the facade itself.
        engine.initNetwork(text)
    }

    suspend fun initWithInfo(onInfoReady: (InitInfo) -> Unit) {
        // onInfoReady is handed on to getInitInfo and never called here, so when it runs, and on
        // which thread, depends on EngineCallImpl.
        engine.getInitInfo(onInfoReady)
    }

    fun isReady(): Boolean {
        // Not suspending, so it can be polled from the UI thread; the answer comes from
        // engine.isAlive().
        return engine.isAlive()
    }

    /**
     * Returns whatever keywordSplit gives, including null, with no empty-string check on input.
     */
    fun segmentText(input: String): Array<String>? {
        return engine.keywordSplit(input)
    }

    suspend fun observeNetwork(onNetworkChanged: (NetworkInfo) -> Unit) {
        engine.getNetworkInfo(onNetworkChanged)
    }

    suspend fun release() {
        // Calls networkLogout, the same call pauseEngine makes, so release and pauseEngine have
        // the same effect.
        engine.networkLogout()
    }

    suspend fun submitHandWriting(sessionId: Long, points: Array<HandWritePoint>) {
        engine.processHandwriteInput(sessionId, points)
    }

    suspend fun uploadSample(sessionId: Long, data: String, bytes: ByteArray) {
        engine.processInput(sessionId, data, bytes)
    }

    fun applyDiffMatch(diffMatchText: DiffMatchText) {
        engine.recordDiffMatchText(diffMatchText)
    }

    /**
     * Forwards to addCellDict; the Int parentDirPath and a possibly null AssetManager both go
     * through as given, and the Boolean result is returned unchanged.
     */
    suspend fun copyAssetFile(am: AssetManager?, assetsFilePath: String, parentDirPath: Int): Boolean {
        return engine.addCellDict(am, assetsFilePath, parentDirPath)
    }

    fun onEmoticonSelected(sessionId: Long, event: EmoticonSelection) {
        engine.reportEmoticonSelection(sessionId, event)
    }

    suspend fun fetchHotWordRecommend(userId: String): UserHotWordRecommend? {
        return engine.getUserHotWordRecommend(userId)
    }

    fun onPanelPrefixEvent(event: PrefixTextAndEmojiOfPanelEvent) {
        engine.reportPrefixTextAndEmojiInfo(event)
    }

    suspend fun verifyDict(path: String?): Boolean {
        // The path may be null; addUserHistory gets it as is and its Boolean is the result.
        return engine.addUserHistory(path)
    }

    suspend fun observePunctEvents(onPunct: (PunctToScreenEvent) -> Unit) {
        engine.reportPunctInputToScreen(onPunct)
    }

    fun closeSession(sessionId: Long) {
        // Not suspending, so it returns as soon as attemptToDropEmittedText does.
        engine.attemptToDropEmittedText(sessionId)
    }

    suspend fun reportTextCorrect(info: TextCorrectReportV2) {
        engine.reportTextCorrectionSelectInfo(info)
    }

    suspend fun fetchCandidates(index: Int, sessionIdProvider: () -> Long): Array<Candidate>? {
        // sessionIdProvider is not evaluated here; it goes to getCandidates as a lambda, so the id
        // is read whenever the engine call chooses, and a null array passes through.
        return engine.getCandidates(index, sessionIdProvider)
    }

    suspend fun applyAbTestConfig(info: AbTestExptInfo) {
        engine.resetCliAbTestInfo(info)
    }

    fun extractAsset(assetManager: AssetManager, file: String): Boolean {
        // A plain call to checkFd with the given AssetManager and file name; its Boolean is
        // returned.
        return engine.checkFd(assetManager, file)
    }

    fun reset() {
        engine.resetCloudSvrCache()
    }

    suspend fun flushData() {
        engine.initEngine()
    }

    suspend fun switchInputMode(inputScene: Int) {
        engine.setDevicePerformance(inputScene)
    }

    fun setSelection(oldInputType: Int, inputType: Int) {
        // The two input types go to clientCosJobComplete in the same order, old first.
        engine.clientCosJobComplete(oldInputType, inputType)
    }

    suspend fun stopSession(sessionId: Long) {
        engine.resetSession(sessionId)
    }

    suspend fun searchCloudGeneral(sessionId: Long, param: CloudGeneralSearchParam): Int {
        return engine.cloudGeneralSearch(sessionId, param)
    }

    suspend fun syncUserData() {
        engine.resetUserDict()
    }

    suspend fun sendAck(sessionId: Long, type: Int): Boolean {
        // The type is passed to cloudLLMSearchCancel, and its Boolean is returned to the caller.
        return engine.cloudLLMSearchCancel(sessionId, type)
    }

    fun setUserVid(vid: String) {
        engine.resetUserId(vid)
    }

    suspend fun searchCloudLlm(sessionId: Long, param: CloudLLMSearchParam): Int {
        return engine.cloudLLMSearch(sessionId, param)
    }

    fun reportDeviceScore(wevisDeviceScoreInfo: WevisDeviceScoreInfo) {
        engine.resetWevisDeviceScoreInfo(wevisDeviceScoreInfo)
    }

    suspend fun loadDictionaries(dicts: Array<DictInfo>, dictBasePath: String): Boolean {
        // The whole array and base path go to configDict in one call; its Boolean is the only
        // result.
        return engine.configDict(dicts, dictBasePath)
    }

    fun parseInputWords(input: String): Array<String>? {
        return engine.runeSplit(input)
    }

    suspend fun createSession(sessionConfig: SessionConfig): Long {
        // The returned id is what the session-taking methods of this object expect.
        return engine.createSession(sessionConfig)
    }

    suspend fun updateDisplayCandidates(
        sessionId: Long,
        committedString: String?,
        yiciInfo: ByteArray?,
        inputtingString: String?,
        inputtingStringYiciInfo: ByteArray?,
        displayCandidates: Array<DisplayCandidates>?,
        currentCandidate: DisplayCandidates?,
    ) {
        // All seven values go to setCommitData in the declared order; the nullable ones are passed
        // as null, not replaced with defaults.
        engine.setCommitData(
            sessionId,
            committedString,
            yiciInfo,
            inputtingString,
            inputtingStringYiciInfo,
            displayCandidates,
            currentCandidate,
        )
    }

    suspend fun recordCommit(sessionId: Long) {
        // recordCommit forwards to dropSession with the id only.
        engine.dropSession(sessionId)
    }

    suspend fun setSessionOption(sessionId: Long, option: Int, enable: Boolean) {
        engine.setBoolOption(sessionId, option, enable)
    }

    suspend fun isSessionActive(sessionId: Long) {
        // Returns nothing and calls destroySession, the same engine call the destroySession
        // wrapper below makes.
        engine.destroySession(sessionId)
    }

    suspend fun recordInputEvent(
        sessionId: Long,
        committedString: ByteArray?,
        keyboardStatusFlags: Int,
        clientInfo: String?,
        yiciInfo: ByteArray?,
    ) {
        // The committed text arrives here as bytes, not a String, and is passed on with the flags
        // and yici bytes unchanged.
        engine.setSessionResultHint(sessionId, committedString, keyboardStatusFlags, clientInfo, yiciInfo)
    }

    suspend fun sendPacket(sessionId: Long, type: Int, data: ByteArray): Boolean {
        return engine.sendSessionData(sessionId, type, data)
    }

    fun setCosListener(listener: WxhldApi.WxhldClientCosAPI) {
        engine.setClientCosApi(listener)
    }

    fun unlockData(dataPath: String, encryptKey: String): Boolean {
        // Forwards to exportUserData with the path and key as given.
        return engine.exportUserData(dataPath, encryptKey)
    }

    suspend fun setDebugMode(enable: Boolean) {
        engine.setDebugMode(enable)
    }

    suspend fun pauseEngine() {
        engine.networkLogout()
    }

    fun applyFontOption(sessionId: Long, opt: EnFontOpt) {
        engine.setEnFont(sessionId, opt)
    }

    suspend fun saveUserWord(interId: Long, path: String, enable: Boolean) {
        // interId is a Long and goes to setUserId together with the path and flag.
        engine.setUserId(interId, path, enable)
    }

    suspend fun updateKeyboardLayout(
        sessionId: Long,
        upItems: Array<KeyBoardItem>,
        downItems: Array<KeyBoardItem>,
        flag: Int,
    ) {
        // Both key arrays and the flag go to setKeyBoardItems in the same order.
        engine.setKeyBoardItems(sessionId, upItems, downItems, flag)
    }

    fun getFonts(): Array<EnFont> {
        return engine.getAllEnFont()
    }

    suspend fun syncCursorContext(sessionId: Long, textAroundCursor: TextAroundCursor, endCursorPos: Int) {
        engine.reportTextAroundCursor(sessionId, textAroundCursor, endCursorPos)
    }

    fun getEngineVersion(): Int {
        // getEngineVersion returns getBaseDictVersion, an Int read on each call with nothing
        // cached here.
        return engine.getBaseDictVersion()
    }

    fun addUserHotWord(userHotWordInfo: UserHotWordInfo): Boolean {
        return engine.setUserHotWord(userHotWordInfo)
    }

    fun getErrorCode(): Int {
        // getErrorCode returns the cell dictionary version from getCellDictVersion.
        return engine.getCellDictVersion()
    }

    suspend fun registerEventListener(listener: WxhldApi.WxhldEventListener) {
        engine.setEventListener(listener)
    }

    suspend fun fetchCloudConfig(configParam: GetCloudGeneralConfigParam): Int {
        return engine.getCloudGeneralConfig(configParam)
    }

    suspend fun registerLoginListener(callback: WxhldApi.WxhldLoginStatusListener) {
        engine.setLoginStatusListener(callback)
    }

    fun getLastUpdateTime(): Long {
        return engine.getCommitTime()
    }

    suspend fun registerUserCallback(callback: WxhldApi.WxhldUserCallbackListener) {
        engine.setUserCallbackListener(callback)
    }

    fun getInitState(): Int {
        // getInitState returns getE2eDictVersion as is.
        return engine.getE2eDictVersion()
    }

    suspend fun registerConfigApi(api: WxhldApi.WxhldClientConfigAPI) {
        engine.setClientConfigApi(api)
    }

    fun getNetworkState(): Int {
        // getNetworkState returns getHandWritingDictVersion as is.
        return engine.getHandWritingDictVersion()
    }

    fun sendCommand(action: Int, arg: String) {
        // action and arg go to engine.test unchanged; nothing is returned.
        engine.test(action, arg)
    }

    /**
     * Forwards to importUserData with the path and key as given; the three wrappers after it are
     * likewise one-line expression bodies returning the engine's arrays or Boolean.
     */
    fun loadEncryptedData(dataPath: String, encryptKey: String): Boolean = engine.importUserData(dataPath, encryptKey)
    fun queryWords(first: Int, second: Int, third: Int): Array<String> = engine.getMostCommonlyUsedPunctuations(first, second, third)
    fun getEmojiInfos(first: Int, second: Int): Array<EmojiInfo> = engine.getMostCommonlyUsedEmojis(first, second)
    fun checkSession(sessionId: Long, type: Int): Boolean = engine.getSessionBoolOption(sessionId, type)
    fun getUserHotWords(): Array<UserHotWordInfo> = engine.getUserHotWord()
    fun notifySession(sessionId: Long) {
        // notifySession forwards to warmUpEngine, with no suspension, so it runs on the caller's
        // thread.
        engine.warmUpEngine(sessionId)
    }

    fun getTextAroundCursorSnapShot(sessionId: Long): TextAroundCursorSnapShot? {
        return engine.getTextAroundCursorSnapShot(sessionId)
    }

    fun getPendingCount(): Int {
        // getPendingCount returns getNnlmDictVersion, the same value getNnlmDictVersion further
        // down returns.
        return engine.getNnlmDictVersion()
    }

    fun getRunState(): Int {
        return engine.getJianpinDictVersion()
    }

    fun getInputMode(): Int {
        return engine.getLargeDictVersion()
    }

    fun getMode(): Int {
        // getMode returns getSecondLevelDictVersion, the same value getSecondLevelDictVersion
        // further down gives.
        return engine.getSecondLevelDictVersion()
    }

    fun getLanguage(): Int {
        return engine.getStrokeDictVersion()
    }

    fun getKeyboardType(): Int {
        // getKeyboardType returns getUserDictSize, a size rather than a version.
        return engine.getUserDictSize()
    }

    fun getStatus(): Int {
        return engine.getWubiDictVersion()
    }

    fun getVersionName(): String {
        return engine.getVersion()
    }

    fun requestTextInfo(text: String, callback: IGetTextInfo): Boolean {
        // The callback goes to getWordTagInfo; the Boolean is that call's result, and when the
        // callback fires is up to the engine.
        return engine.getWordTagInfo(text,callback)
    }

    fun syncGroupInfo(config: GroupSyncInfo) {
        engine.groupInfoChanged(config)
    }

    fun registerVisitDiffMatchCallback(iVisit: IVisitDiffMatchText) {
        // The visitor is passed to visitDiffMatchText and not kept by the facade.
        engine.visitDiffMatchText(iVisit)
    }

    fun getNnlmDictVersion(): Int = engine.getNnlmDictVersion()

    fun getSecondLevelDictVersion(): Int = engine.getSecondLevelDictVersion()

    suspend fun destroySession(sessionId: Long) {
        engine.destroySession(sessionId)
    }

    /** Drops the last n pending characters of the session. */
    suspend fun dropLast(sessionId: Long, dropN: Int, auxiliaryData: ByteArray?): Boolean =
        withContext(dispatcher) { DropLastCall(sessionId, dropN, auxiliaryData)() }

    /** Commits the pending input of the session, with the suffix after it. */
    suspend fun forceEmitPendingInput(sessionId: Long, suffix: String, onlySelection: Boolean) {
        // Each call object here is run through its invoke operator inside withContext, so the
        // caller stays suspended until it finishes on the dispatcher; dropLast returns the Boolean
        // the same way.
        withContext(dispatcher) { ForceEmitPendingInputCall(sessionId, suffix, onlySelection)() }
    }

    /** Up to max more candidates from the iterator getIterator gives; none when it gives null. */
    suspend fun candidateGetN(getIterator: () -> Long?, max: Int): Array<Candidate> =
        withContext(dispatcher) { CandidateGetNCall(getIterator, max).invoke() }

    /** Releases a candidate iterator the engine handed out with a candidate list. */
    suspend fun deleteCandidateIterator(iterator: Long) {
        // The iterator is a Long handle from the engine; once it is released here it goes to
        // DeleteCandidateIteratorCall only once per call.
        withContext(dispatcher) { DeleteCandidateIteratorCall(iterator)() }
    }

    /** The text around the cursor for the session, with why it changed. */
    suspend fun setTextAroundCursor(sessionId: Long, textAroundCursor: TextAroundCursor, reason: Int) {
        // Unlike syncCursorContext, which takes an end cursor position, this one passes a reason
        // code along with the text.
        withContext(dispatcher) { SetTextAroundCursorCall(sessionId, textAroundCursor, reason)() }
    }

    /** Hands the init info, filled by config, to the engine. */
    suspend fun initialize(config: InitInfo.() -> Unit) {
        // InitializeCoroutine is constructed, not invoked, and the instance is not kept, so only
        // its construction runs on the dispatcher, with config as its only input.
        withContext(dispatcher) { InitializeCoroutine(config) }
    }
}
