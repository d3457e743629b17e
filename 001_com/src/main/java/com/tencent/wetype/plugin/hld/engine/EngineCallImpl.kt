/*
 * Forwards each engine operation to a static WxhldApi function and keeps no state beyond the
 * dispatcher. Suspending methods wrap the native call in withContext(dispatcher), so the calling
 * coroutine waits until the call finishes on that dispatcher and then gets the native result back
 * unchanged. Plain methods run on whichever thread calls them, and so do the three suspending
 * methods marked below. Methods that take a callback fetch a value on the dispatcher and pass it
 * to the callback there. Listener and client API registration go through WxhldApi.getInstance()
 * rather than the static functions.
 */
package com.tencent.wetype.plugin.hld.engine

import android.content.res.AssetManager

import app.log.Logger2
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
import com.tencent.wxhld.info.ImportAndExportUserDataParam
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

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Thin wrapper around the native engine; suspending calls run on [dispatcher].
 */
class EngineCallImpl(private val dispatcher: CoroutineDispatcher) {
    /**
     * TAG is used only as the log tag in warmUpEngine.
     */
    companion object {
        private const val TAG = "EngineCallImpl"
    }

    suspend fun addCellDict(
        assetManager: AssetManager?,
        file: String?,
        id: Int,
    ): Boolean = withContext(dispatcher) {
        // Native takes the arguments in a different order than declared here: file, then id, then
        // assetManager. A null asset manager or file is forwarded as is.
        WxhldApi.add_cell_dict(file, id, assetManager)
    }

    /**
     * A null word is forwarded unchanged, and a null result from native reaches the caller as
     * null.
     */
    suspend fun getUserHotWordRecommend(word: String?): UserHotWordRecommend? =
        withContext(dispatcher) { WxhldApi.get_user_hot_word_recommend(word) }

    suspend fun addUserHistory(text: String?): Boolean =
        withContext(dispatcher) { WxhldApi.add_user_history(text) }

    /**
     * Runs on the caller's thread, so it is not queued behind dispatcher work that other
     * coroutines have already started.
     */
    fun attemptToDropEmittedText(sessionId: Long) {
        WxhldApi.attempt_to_drop_emitted_text(sessionId)
    }

    suspend fun getCandidates(
        count: Int,
        sessionIdProvider: (() -> Long)?,
    ): Array<Candidate>? = withContext(dispatcher) {
        // The provider is called on the dispatcher, not at call time, so the session id is
        // whatever it returns once the block runs. With a null provider, native is never called
        // and the result is null. With a provider that returns 7 and a count of 10, native
        // receives (7, 10).
        sessionIdProvider?.let { WxhldApi.get_candidates(it(), count) }
    }

    /**
     * Runs on the caller's thread. Unlike addCellDict, both arguments must be non-null.
     */
    fun checkFd(assetManager: AssetManager, file: String): Boolean =
        WxhldApi.check_fd(assetManager, file)

    suspend fun clearCellUserDicts() {
        withContext(dispatcher) { WxhldApi.clear_cell_dicts() }
    }

    fun clientCosJobComplete(
        jobId: Int,
        result: Int,
    ) {
        // Runs on the caller's thread. Both ints are forwarded without any checks here.
        WxhldApi.client_cos_job_complete(
            jobId, result
        )
    }

    suspend fun cloudGeneralSearch(
        sessionId: Long,
        param: CloudGeneralSearchParam?,
    ): Int = withContext(dispatcher) {
        // The returned int comes straight from native, and this wrapper gives it no meaning.
        WxhldApi.cloud_general_search(
            sessionId, param
        )
    }

    // Called directly on the caller's context, not on the dispatcher.
    suspend fun cloudLLMSearchCancel(
        sessionId: Long,
        requestId: Int,
    ): Boolean = WxhldApi.cloud_llm_cancel(sessionId, requestId)

    /**
     * This search runs on the dispatcher, but its cancel counterpart above does not. A cancel
     * therefore reaches native without waiting behind pending dispatcher work.
     */
    suspend fun cloudLLMSearch(
        sessionId: Long,
        param: CloudLLMSearchParam?,
    ): Int = withContext(dispatcher) { WxhldApi.cloud_llm_search(sessionId, param) }

    suspend fun configDict(dicts: Array<DictInfo>?, dictDir: String?): Boolean =
        withContext(dispatcher) { WxhldApi.config_dict(dicts, dictDir) }

    /**
     * The native Long is returned unchanged, and a null config is forwarded as is.
     */
    suspend fun createSession(config: SessionConfig?): Long =
        withContext(dispatcher) { WxhldApi.create_session(config) }

    /**
     * Any native result is discarded here, whereas dropSession below returns its native Boolean.
     */
    suspend fun destroySession(sessionId: Long) {
        withContext(dispatcher) { WxhldApi.destroy_session(sessionId) }
    }

    suspend fun dropSession(sessionId: Long): Boolean =
        withContext(dispatcher) { WxhldApi.drop_session(sessionId) }

    suspend fun sendSessionData(sessionId: Long, type: Int, data: ByteArray?): Boolean =
        withContext(dispatcher) {
            // The type int and the possibly null data array are forwarded in declared order.
            WxhldApi.send_session_data(
                sessionId,
                type,
                data
            )
        }

    /**
     * Builds a new param object, sets both the path and the key, and only then hands it to native.
     * The whole export runs on the caller's thread, which stays blocked until native returns.
     */
    fun exportUserData(dataPath: String, encryptKey: String): Boolean = WxhldApi.export_user_data(
        ImportAndExportUserDataParam().also {
            it.data_path = dataPath
            it.encrypt_key = encryptKey
        }
    )

    suspend fun flushEngineState() {
        withContext(dispatcher) { WxhldApi.flush_engine_state() }
    }

    suspend fun setUserId(
        sessionId: Long,
        userId: String?,
        flag: Boolean,
    ) {
        withContext(dispatcher) {
            WxhldApi.set_user_id(
                sessionId, userId, flag
            )
        }
    }

    /**
     * The version getters that follow each read one Int from native on the caller's thread, with
     * no dispatching.
     */
    fun getAllEnFont(): Array<EnFont> = WxhldApi.get_all_en_font()

    fun getBaseDictVersion(): Int = WxhldApi.get_base_dict_version()

    fun getCellDictVersion(): Int = WxhldApi.get_cell_dict_version()

    suspend fun getCloudGeneralConfig(
        param: GetCloudGeneralConfigParam?,
    ): Int = withContext(dispatcher) {
        WxhldApi.get_cloud_general_config(
            param
        )
    }

    fun getCommitTime(): Long = WxhldApi.get_commit_time()

    fun getE2eDictVersion(): Int = WxhldApi.get_e2e_dict_version()

    fun getHandWritingDictVersion(): Int = WxhldApi.get_hand_writing_dict_version()

    fun getJianpinDictVersion(): Int = WxhldApi.get_jianpin_dict_version()

    fun getLargeDictVersion(): Int = WxhldApi.get_large_dict_version()

    /**
     * A null snapshot from native is passed straight through.
     */
    fun getTextAroundCursorSnapShot(sessionId: Long): TextAroundCursorSnapShot? =
        WxhldApi.get_text_around_cursor_snap_shot(sessionId)

    fun getMostCommonlyUsedPunctuations(
        bucket: Int,
        channel: Int,
        maxLen: Int,
    ): Array<String> = WxhldApi.get_most_commonly_used_punctuations(
        bucket, channel, maxLen
    )

    fun getMostCommonlyUsedEmojis(channel: Int, maxLen: Int): Array<EmojiInfo> =
        WxhldApi.get_most_commonly_used_emojis(channel, maxLen)

    fun getNnlmDictVersion(): Int = WxhldApi.get_nnlm_dict_version()

    fun getSecondLevelDictVersion(): Int = WxhldApi.get_second_level_dict_version()

    /**
     * Runs on the caller's thread. setBoolOption suspends until its native call returns, so a get
     * issued later in the same coroutine comes after that set has completed.
     */
    fun getSessionBoolOption(
        sessionId: Long,
        option: Int,
    ): Boolean = WxhldApi.session_get_bool_option(
        sessionId, option
    )

    fun getStrokeDictVersion(): Int = WxhldApi.get_stroke_dict_version()

    fun getUserDictSize(): Int = WxhldApi.get_user_dict_size()

    fun getUserHotWord(): Array<UserHotWordInfo> = WxhldApi.get_user_hot_word()

    fun getVersion(): String = WxhldApi.get_version()

    fun getWordTagInfo(
        text: String,
        callback: IGetTextInfo,
    ): Boolean = WxhldApi.get_word_tag_info(
        text, callback
    )

    fun getWubiDictVersion(): Int = WxhldApi.get_wubi_dict_version()

    /**
     * Runs on the caller's thread, with the config passed as it is.
     */
    fun groupInfoChanged(config: GroupSyncInfo) {
        WxhldApi.group_info_changed(config)
    }

    fun importUserData(dataPath: String, encryptKey: String): Boolean {
        // Builds its parameter the same way as exportUserData: both fields are set before the
        // native call, which runs on the caller's thread.
        val param = ImportAndExportUserDataParam()
        param.data_path = dataPath
        param.encrypt_key = encryptKey
        return WxhldApi.import_user_data(param)
    }

    suspend fun initEngine() {
        withContext(dispatcher) { WxhldApi.init_engine() }
    }

    suspend fun initNetwork(config: String?) {
        withContext(dispatcher) { WxhldApi.init_network(config) }
    }

    suspend fun getInitInfo(
        callback: ((InitInfo) -> Unit)?,
    ) {
        withContext(dispatcher) {
            // With a null callback, the safe call skips the whole expression, including
            // get_init_info(), so native is not queried at all. Otherwise the callback runs on the
            // dispatcher, not on the caller's thread.
            callback?.invoke(WxhldApi.get_init_info())
        }
    }

    fun isAlive(): Boolean = WxhldApi.is_alive()

    fun keywordSplit(input: String): Array<String>? = WxhldApi.keyword_split(input)

    suspend fun getNetworkInfo(
        callback: ((NetworkInfo) -> Unit)?,
    ) {
        withContext(dispatcher) {
            // Same pattern as getInitInfo: a null callback skips the native query, and a non-null
            // one is invoked on the dispatcher.
            callback?.invoke(WxhldApi.get_network_info())
        }
    }

    // Called directly on the caller's context, not on the dispatcher.
    suspend fun networkLogout() {
        WxhldApi.network_logout()
    }

    suspend fun processHandwriteInput(
        sessionId: Long,
        points: Array<HandWritePoint>?,
    ) {
        withContext(dispatcher) {
            // The points array may be null and is forwarded unchanged.
            WxhldApi.process_handwrite_input(
                sessionId, points
            )
        }
    }

    suspend fun processInput(
        sessionId: Long,
        input: String?,
        data: ByteArray?,
    ) {
        withContext(dispatcher) {
            // The input string and the data array are each forwarded as they are, null included.
            WxhldApi.process_input(
                sessionId, input, data
            )
        }
    }

    /**
     * Runs on the caller's thread. It records a DiffMatchText, which visitDiffMatchText below
     * walks through with a visitor.
     */
    fun recordDiffMatchText(diffMatchText: DiffMatchText) {
        WxhldApi.record_diff_match_text(diffMatchText)
    }

    fun reportEmoticonSelection(
        sessionId: Long,
        event: EmoticonSelection,
    ) {
        WxhldApi.report_emoticon_selection(
            sessionId, event
        )
    }

    fun reportPrefixTextAndEmojiInfo(event: PrefixTextAndEmojiOfPanelEvent) {
        WxhldApi.report_prefix_text_and_emoji_info(event)
    }

    /**
     * Despite the name, this fetches an event from native through get_punct_to_screen_event and
     * gives it to the callback on the dispatcher. A null callback skips the fetch.
     */
    suspend fun reportPunctInputToScreen(callback: ((PunctToScreenEvent) -> Unit)?) {
        withContext(dispatcher) {
            callback?.invoke(WxhldApi.get_punct_to_screen_event())
        }
    }

    suspend fun reportTextCorrectionSelectInfo(report: TextCorrectReportV2?) {
        withContext(dispatcher) { WxhldApi.report_text_correction_select_info(report) }
    }

    suspend fun resetCliAbTestInfo(info: AbTestExptInfo?) {
        withContext(dispatcher) { WxhldApi.reset_cli_ab_test_info(info) }
    }

    /**
     * Runs on the caller's thread and takes no arguments.
     */
    fun resetCloudSvrCache() {
        WxhldApi.reset_cloud_svr_cache()
    }

    suspend fun setDevicePerformance(
        level: Int,
    ) {
        withContext(dispatcher) {
            // Calls the native reset_device_performance function, with the level passed unchanged.
            WxhldApi.reset_device_performance(
                level
            )
        }
    }

    suspend fun resetSession(sessionId: Long) {
        withContext(dispatcher) { WxhldApi.reset_session(sessionId) }
    }

    suspend fun resetUserDict() {
        withContext(dispatcher) { WxhldApi.reset_user_dict() }
    }

    /**
     * Runs on the caller's thread, unlike setUserId above, which is dispatched and also takes a
     * session and a flag.
     */
    fun resetUserId(vid: String) {
        WxhldApi.reset_user_id(vid)
    }

    fun resetWevisDeviceScoreInfo(wevisDeviceScoreInfo: WevisDeviceScoreInfo) {
        WxhldApi.reset_wevis_device_score_info(wevisDeviceScoreInfo)
    }

    fun runeSplit(input: String): Array<String>? = WxhldApi.rune_split(input)

    suspend fun setCommitData(
        sessionId: Long,
        text: String?,
        textData: ByteArray?,
        composing: String?,
        composingData: ByteArray?,
        candidatesList: Array<DisplayCandidates>?,
        candidates: DisplayCandidates?,
    ) {
        withContext(dispatcher) {
            // Forwards all seven arguments in declared order. Any of the nullable text, data or
            // candidate arguments may be null.
            WxhldApi.set_commit_data(
                sessionId, text, textData, composing, composingData, candidatesList, candidates
            )
        }
    }

    suspend fun setBoolOption(
        sessionId: Long,
        option: Int,
        flag: Boolean,
    ) {
        withContext(dispatcher) {
            WxhldApi.session_set_bool_option(
                sessionId, option, flag
            )
        }
    }

    suspend fun setSessionResultHint(
        sessionId: Long,
        hint: ByteArray?,
        type: Int,
        text: String?,
        extra: ByteArray?,
    ) {
        withContext(dispatcher) {
            // Calls the native syllable-hint setter, with arguments in the same order as declared
            // here.
            WxhldApi.session_set_syllable_hint(
                sessionId, hint, type, text, extra
            )
        }
    }

    fun setClientCosApi(listener: WxhldApi.WxhldClientCosAPI) {
        // Registers on the singleton instance from the caller's thread, whereas the event, login
        // and user listener setters below do this on the dispatcher.
        WxhldApi.getInstance().SetWxhldClientCosAPI(listener)
    }

    suspend fun setDebugMode(enabled: Boolean) {
        withContext(dispatcher) { WxhldApi.set_debug_mode(enabled) }
    }

    fun setEnFont(
        sessionId: Long,
        opt: EnFontOpt,
    ) {
        WxhldApi.set_en_font(
            sessionId, opt
        )
    }

    suspend fun setKeyBoardItems(
        sessionId: Long,
        items: Array<KeyBoardItem>?,
        extraItems: Array<KeyBoardItem>?,
        layoutType: Int,
    ) {
        withContext(dispatcher) {
            WxhldApi.set_keyboard_items(
                sessionId,
                items,
                extraItems,
                layoutType
            )
        }
    }

    suspend fun reportTextAroundCursor(
        sessionId: Long,
        textAroundCursor: TextAroundCursor?,
        flag: Int,
    ) {
        withContext(dispatcher) {
            WxhldApi.report_text_around_cursor(
                sessionId, textAroundCursor, flag
            )
        }
    }

    fun setUserHotWord(userHotWordInfo: UserHotWordInfo): Boolean =
        WxhldApi.set_user_hot_word(userHotWordInfo)

    suspend fun setEventListener(listener: WxhldApi.WxhldEventListener?) {
        // A null listener is forwarded as is. The registration completes before this function
        // returns.
        withContext(dispatcher) { WxhldApi.getInstance().SetWxhldEventListener(listener) }
    }

    suspend fun setLoginStatusListener(listener: WxhldApi.WxhldLoginStatusListener?) {
        withContext(dispatcher) { WxhldApi.getInstance().SetWxhldLoginStatusListener(listener) }
    }

    suspend fun setUserCallbackListener(listener: WxhldApi.WxhldUserCallbackListener?) {
        withContext(dispatcher) { WxhldApi.getInstance().SetWxhldUserCallbackListener(listener) }
    }

    // Called directly on the caller's context, not on the dispatcher.
    suspend fun setClientConfigApi(api: WxhldApi.WxhldClientConfigAPI?) {
        WxhldApi.getInstance().SetWxhldClientConfigAPI(api)
    }

    fun test(type: Int, arg: String) {
        // Runs on the caller's thread, with the type and argument forwarded unchanged.
        WxhldApi.test(type, arg)
    }

    fun visitDiffMatchText(iVisit: IVisitDiffMatchText) {
        // Runs on the caller's thread, and the visitor is handed to native without being wrapped.
        WxhldApi.visit_diff_match_text(iVisit)
    }

    fun warmUpEngine(sessionId: Long) {
        // The warning is logged on the caller's thread before the native warm-up call runs there
        // too.
        Logger2.warn(TAG, "warmUpEngine")
        WxhldApi.warm_up_session(sessionId)
    }
}
