package com.tencent.wetype.plugin.hld.sticker

import account.AccountState
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import app.log.AppContext2 as ContextProvider
import files.FileUtils as FileUtil
import base.ImgUtil
import app.log.Logger2 as Log
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.CandidateProvider
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.ClipboardNotice
import com.tencent.wetype.plugin.hld.candidate.ImeClipBoardManager
import com.tencent.wetype.plugin.hld.candidate.StickerCandidate
import com.tencent.wetype.plugin.hld.clipboard.ClipboardUtil
import com.tencent.wetype.plugin.hld.coroutine.appScope
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.guide.FunctionGuideMgr
import com.tencent.wetype.plugin.hld.key.InputStateHolder
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S11EmojiKeyboard
import com.tencent.wetype.plugin.hld.model.EmojiKeyboardDef
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.keyboard.model.report.reportEmojiAction
import com.tencent.wetype.plugin.keyboard.model.report.reportEmojiEvent
import com.tencent.wetype.plugin.keyboard.model.report.reportEmojiSend
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyMgr
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.StickerReporter
import com.tencent.wetype.plugin.hld.utils.StickerSwitches
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.infoLazyTag
import com.tencent.wetype.plugin.hld.utils.infoTag
import com.tencent.wetype.plugin.hld.utils.DpUtil.removeFromParent
import com.tencent.wetype.plugin.hld.utils.userOrInfoTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wetype.plugin.ime.view.KeyboardViewState
import com.tencent.wxhld.info.CloudExpressionCandidate
import com.tencent.wxhld.info.CloudGeneralCandidateList
import com.tencent.wxhld.info.CloudGeneralSearchParam
import com.tencent.wxhld.info.DisplayCandidates
import com.tencent.wxhld.info.EmoticonSelection
import com.tencent.wxhld.info.EmotionRetrievalParam
import digest.Md5Util
import app.ext.getImeAroundText
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.beltalio.EmojiAction2
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import toast.ToastHelper
import vfs.VFSFile
import vfs.VFSFileOp
import kotlin.math.max
import kotlin.math.min

/**
 * 表情面板管理器
 */
object StickerStateManager {

    /**
     * Log tag passed to every log call in this object.
     */
    private const val TASK = "WxIme.StickerStateManager"

    /**
     * Receives onStickersLoaded with true from applyPendingList. showLoadingView and the state-0
     * branch of switchStickerView point it at the slot-0 content view when that view is added;
     * clearListeners sets it to null.
     */
    private var primaryListener: StickerLoadCallback? = null

    /**
     * Set from outside through setListener. It receives onStickersLoaded with false from
     * applyPendingList and onLoadingChanged(false) from handleLoadingFinished.
     */
    private var listener: StickerLoadCallback? = null

    //当前表情面板状态
    internal var currentState = -1

    /**
     * View that notifyVisibilityTask shows or hides and clearSession resets. States 1 and 2 do not
     * set it, so there it stays the translucent loading view under the stacked view.
     */
    private var currentView: StickerViewListener? = null

    /**
     * Views kept per panel state so switching back reuses the same instance. Slot 0 holds the
     * StickerContentView shared by the content mode and the loading mode, 1 the not-supported
     * view, 2 the plus-mode view, and 3 to 8 one hint view each. Only clearSession, when its cache
     * flag is set, empties it.
     */
    private val viewCache = HashMap<Int, View>(6)

    /**
     * Keywords whose models and candidates notifyListenersNoop turns away. This object only reads
     * the list and empties it in clearFilteredKeywords.
     */
    private val blockedKeywords: ArrayList<String> = ArrayList()

    // 缓存候选
    internal val modelCache = HashMap<Int, StickerModel>()

    /**
     * buildSearchBundle sets these three together when a dynamic candidate opens the panel: the
     * candidate, the candidate last exposed at that moment, and the engine id at that moment.
     * onStickerClicked passes the pair to the engine only while the engine id still equals
     * dynamicCandidateTime.
     */
    private var dynamicCandidate: CandidateWithExtra? = null
    private var dynamicCandidateExtra: CandidateWithExtra? = null
    private var dynamicCandidateTime: Long? = null

    /**
     * Request text of the last search that toggleCloudStickersSearch set up.
     * clearLastStickerIfNeeded compares the editor text with it, and clearSession resets it to
     * null when its cache flag is set.
     */
    internal var lastSearchKey: String? = null

    /**
     * selectedModel serves scene 2 and pendingModel serves every other scene. getModelForScene and
     * resetModelForScene split the scenes the same way, so a model filed for scene 1 is also the
     * one read for scene 4.
     */
    private var selectedModel: StickerModel? = null
    private var pendingModel: StickerModel? = null

    /**
     * Statistics of the current panel session. Searches, switches and scroll exposure update it,
     * and every report method reads it.
     */
    internal val statInfo = StickerStatInfo()

    /**
     * Set once per session by setFirstPositionValue. A value of -1 means it is unset;
     * resetFirstPosition restores that value.
     */
    private var firstPosition = -1

    /**
     * The sticker sent last. buildEmotionRetrievalParam adds its id and ip to each search, and
     * clearSession drops it when its cache flag is set.
     */
    internal var lastEmitCandidate: LocalExpressionCandidate? = null

    /**
     * Item range scrolled into view since the last exposure report, with -1 meaning none.
     * reportScrollExposure widens it on throttled calls and sets it back to -1 after it reports.
     */
    private var exposureFirstPos = -1
    private var exposureLastPos = -1

    /**
     * ServerClock.now() value of the last scroll exposure report. reportScrollExposure skips
     * reports that come within 200 of it.
     */
    private var lastReportTime = 0L

    /**
     * Folder under WxElroDex's base dir. encryptAndCacheFile writes into it and clearAesCache
     * deletes it.
     */
    private val aesCacheDir = WxElroDex.getBaseDir() + "/cache/image_aes"

    /**
     * Returns at once. filterCandidatesTask then runs on Dispatchers.Default to put the given
     * candidates into the placeholders of the model for requestId, and it hands the result to
     * onSearchResult on the main thread.
     */
    internal fun filterCandidates(
        requestId: Int,
        candidates: Array<CloudExpressionCandidate>?,
        reqText: String
    ) {
        appScope.launch(Dispatchers.Default) {
            filterCandidatesTask(requestId, candidates, reqText)
        }
    }

    /**
     * Builds the general cloud request from the search request: text, cursor position, on-text
     * length, a limit of 40 candidates, search type 1 and a retrieval param without the custom
     * flag.
     */
    private fun buildCloudSearchParam(a: SearchRequest, searchScene: Int): CloudGeneralSearchParam {
        userOrInfoTag(
            TASK,
            { "buildCloudSearchParam $a, scene: $searchScene" },
            { "buildCloudSearchParam ${a.toFullString()}, scene: $searchScene" }
        )
        val request = CloudGeneralSearchParam()
        request.text = a.reqText
        request.cursorPosition = a.cursorPosition
        request.onTextLen = a.onTextLen
        request.scene = searchScene
        request.candidateLimit = 40
        request.cloudGeneralSearchType = 1
        request.emotionRetrievalParam = buildEmotionRetrievalParam(
            isCustomType = false,
            explicitSearchIntellectualProperty = a.ip,
        )

        // When StickerManager has a sticker id stored for this exact text, it goes along as
        // recentId. Otherwise recentId keeps the param's default.
        val recentId = StickerManager.getStickerIdByKey(request.text)
        if (recentId != null) {
            request.textRecommendParam.recentId = recentId
        }

        return request
    }

    /**
     * Same request as buildCloudSearchParam except for search type 7 and the custom synthetic flag
     * set in the retrieval param. The scene, text, cursor, limit and recentId are filled the same
     * way.
     */
    private fun buildCustomSearchParam(a: SearchRequest, searchScene: Int): CloudGeneralSearchParam {
        userOrInfoTag(
            TASK,
            { "buildCustomSearchParam $a, scene: $searchScene" },
            { "buildCustomSearchParam ${a.toFullString()}, scene: $searchScene" }
        )
        val request = CloudGeneralSearchParam()
        request.scene = searchScene
        request.text = a.reqText
        request.cursorPosition = a.cursorPosition
        request.onTextLen = a.onTextLen
        request.candidateLimit = 40
        request.cloudGeneralSearchType = 7
        request.emotionRetrievalParam = buildEmotionRetrievalParam(
            isCustomType = true,
            explicitSearchIntellectualProperty = a.ip,
        )

        val recentId = StickerManager.getStickerIdByKey(request.text)
        if (recentId != null) {
            request.textRecommendParam.recentId = recentId
        }

        return request
    }

    /**
     * The ip given by the caller always goes in as the explicit ip. The id and ip of
     * lastEmitCandidate are added only when a sticker has been sent before.
     */
    private fun buildEmotionRetrievalParam(
        isCustomType: Boolean,
        explicitSearchIntellectualProperty: String,
    ): EmotionRetrievalParam {
        val param = EmotionRetrievalParam()
        param.with_customized_synthetic_expressions = isCustomType
        param.explicit_search_intellectual_property = explicitSearchIntellectualProperty
        lastEmitCandidate?.let {
            param.last_sent_id = it.id
            param.last_sent_intellectual_property = it.intellectualProperty
        }
        return param
    }

    /**
     * Turns the panel's search input into a SearchRequest. The branch is chosen by the isAround
     * flag first, then by whether text is empty. The editor id comes from the current input editor
     * info and is null when there is no callback proxy or editor info.
     */
    private fun buildSearchRequest(text: String?, isAround: Boolean, inputIp: String): SearchRequest {
        val ati = when {
            // With isAround set, the given text is used even when it is null or empty (null
            // becomes ""). toggleCloudStickersSearch passes its isCustomType flag here.
            isAround -> {
                ImeAroundText(text ?: "", WxHldService.callbackProxy?.currentInputEditorInfo?.let(WxElroDex::getEditorInfoId), true)
            }

            // A non-empty text is searched as given, with the cursor and length that ImeAroundText
            // derives from it.
            !text.isNullOrEmpty() -> {
                ImeAroundText(text, WxHldService.callbackProxy?.currentInputEditorInfo?.let(WxElroDex::getEditorInfoId), true)
            }

            else -> {
                // With no text, the text around the cursor is read (with the argument 2000). The
                // full input text serves as the fallback unless the scene type is 14.
                var aroundText = getImeAroundText(2000)
                val fullText =
                    if (InputStateHolder.getSceneType() != 14) InputStateHolder.getFullText() else null
                if (aroundText != null) {
                    val sequence: CharSequence? = aroundText.getText()
                    // Only an empty around text is replaced. The replacement may be null, for
                    // example in scene type 14. A null text from getText() keeps the around text
                    // as it is.
                    if (sequence != null && sequence.isEmpty()) {
                        aroundText = fullText
                    }
                }
                // Last fallback: an ImeAroundText built with the editor id only, so the request
                // always has a value.
                aroundText ?: ImeAroundText(WxHldService.callbackProxy?.currentInputEditorInfo?.let(WxElroDex::getEditorInfoId), true)
            }
        }

        return SearchRequest(
            ati.getText(),
            ati.cursorPosition,
            ati.onTextLen,
            inputIp,
        )
    }

    /**
     * Notifies no listener. It only decides whether m1 becomes selectedModel, and it returns early
     * if the keyboard content has changed or if the model's own keyword is blocked.
     */
    private fun notifyListenersNoop(m1: StickerModel) {
        if (ImeKeyboardSwitch.isContentChanged()) {
            Log.i(TASK, "handleSticker content no equal")
            return
        }
        if (blockedKeywords.contains(m1.searchKeyword)) {
            return
        }
        // finalList only checks that at least one candidate has an unblocked keyword. m1 keeps all
        // its candidates, blocked ones included. Example: with blocked keyword "a" and candidates
        // keyed "a" and "b", one candidate survives and m1 is selected with both.
        val finalList = m1.candidates.filter {
            val shouldBlock = blockedKeywords.contains(it.searchKeyWord)
            if (shouldBlock) {
                WxElroDex.logDebug(TASK) { "blocked keyword ${it.searchKeyWord}" }
            }
            return@filter !shouldBlock
        }
        // An invalid model, or one whose candidates are all blocked, leaves the previous
        // selectedModel in place.
        if (finalList.isNotEmpty() && m1.isValid) {
            selectedModel = m1
        }
    }

    private fun applyPendingList(
        n1: StickerModel,
        list: List<LocalExpressionCandidate>
    ) {
        // 更新 pending 列表并通知
        val tempList = ArrayList<LocalExpressionCandidate>().apply { addAll(list) }
        // Both listeners get the same new list, so later changes to the caller's list do not reach
        // them.
        listener?.onStickersLoaded(tempList, false)
        primaryListener?.onStickersLoaded(tempList, true)
        // pendingModel changes only after the listeners ran. A listener that calls
        // getModelForScene for a scene other than 2 inside onStickersLoaded still sees the
        // previous model.
        pendingModel = n1
    }

    /**
     * Called when a request's loading ends. A request with no model only stops the loading
     * indicator. A model with queryStatus 7 is dropped from modelCache before loading stops. Any
     * other status leaves both the model and the indicator alone.
     */
    internal fun handleLoadingFinished(requestId: Int) {
        val cachedModel = modelCache[requestId]
        if (cachedModel == null) {
            Log.d(TASK, "loading..finished:stickerModel is null")
            listener?.onLoadingChanged(false)
            return
        }
        if (cachedModel.queryStatus == 7) {
            Log.i(TASK, "loading..finished::timeout")
            modelCache.remove(requestId)
            listener?.onLoadingChanged(false)
        }
    }

    /**
     * Counterpart of getModelForScene: scene 2 clears selectedModel, and any other scene clears
     * pendingModel.
     */
    private fun resetModelForScene(sceneType: Int) {
        if (sceneType == 2) selectedModel = null else pendingModel = null
    }

    private fun resetFirstPosition() {
        firstPosition = -1
    }

    /**
     * Every state change goes through here, so the log holds each old and new value.
     */
    private fun setCurrentState(states: Int) {
        infoTag(TASK, "set currentState field: $currentState, value: $states")
        currentState = states
    }

    private fun setPrimaryPendingView(view: StickerLoadCallback) {
        primaryListener = view
    }

    /**
     * Puts the slot-0 content view into content at 0.3 alpha as the loading layer. It makes that
     * view primaryListener and currentView and sets the state to 0. switchStickerView's states 1
     * and 2 then stack their view above it.
     */
    private fun showLoadingView(content: ViewGroup) {
        val loadingView =
            (viewCache[0] as? StickerContentView) ?: run {
                StickerContentView(ContextProvider.getContext()).apply {
                    clipToPadding = false
                    val horizontalPadding = KeyboardLayoutHelper.getDimenPx(DimenRes.S11_type_padding)
                    setPadding(horizontalPadding, 0, horizontalPadding, 0)
                    setAlpha(0.3f)
                }.also { view ->
                    viewCache[0] = view
                }
            }
        // The alpha is set again on a reused view, because state 0 sets this same slot-0 instance
        // to full opacity.
        loadingView.setAlpha(0.3f)
        // An Android View can have only one parent, and addView throws IllegalStateException for a
        // child that is still attached. The view is detached first for that reason.
        removeFromParent(loadingView)
        setPrimaryPendingView(loadingView)
        setCurrentState(0)
        currentView = loadingView
        content.addView(loadingView)
    }

    /**
     * Shows the view for state type in content and records the state. Types outside 0 to 8 only
     * clear the container and leave currentState unchanged.
     */
    private fun switchStickerView(
        content: ViewGroup,
        type: Int,
        callback: StickerCallback?
    ) {
        // Asking for the state already shown keeps the container as it is.
        if (type == currentState) {
            return
        }

        // Everything in the container is removed first, so only the new state's views remain.
        content.removeAllViews()

        when (type) {
            0 -> {
                val contextView =
                    (viewCache[0] as? StickerContentView) ?: run {
                        StickerContentView(ContextProvider.getContext()).apply {
                            clipToPadding = false
                            val horizontalPadding = KeyboardLayoutHelper.getDimenPx(DimenRes.S11_type_padding)
                            setPadding(horizontalPadding, 0, horizontalPadding, 0)
                        }.also { view ->
                            viewCache[0] = view
                        }
                    }
                // Full opacity undoes the 0.3 alpha that showLoadingView may have left on this
                // same instance.
                contextView.setAlpha(1.0f)
                removeFromParent(contextView)
                setPrimaryPendingView(contextView)
                // onShow is called before the view is attached and before the state becomes 0.
                contextView.onShow()
                setCurrentState(0)
                currentView = contextView
                content.addView(contextView)
            }

            1 -> {
                // showLoadingView sets currentState to 0 and points primaryListener at the loading
                // view. The not-supported view is stacked on top of the translucent loading view,
                // and currentState is then set to 1.
                showLoadingView(content)

                val notSupportView =
                    (viewCache[1] as? StickerNoSupportView) ?: run {
                        StickerNoSupportView(ContextProvider.getContext()).also { view ->
                            viewCache[1] = view
                        }
                    }
                removeFromParent(notSupportView)
                content.addView(notSupportView)
                setCurrentState(1)
            }

            2 -> {
                // Same as state 1: currentState ends at 2 and the plus-mode view is stacked above
                // the loading view.
                showLoadingView(content)

                val plusView = (viewCache[2] as? StickerPlusModeView) ?: run {
                    StickerPlusModeView(ContextProvider.getContext()).also { view ->
                        viewCache[2] = view
                    }
                }
                removeFromParent(plusView)
                plusView.updateTexts()
                callback?.let { plusView.setIStickerCallback(it) }
                content.addView(plusView)
                setCurrentState(2)
            }

            // Each hint state gets its own StickerSearchHintView, cached under its own type and
            // configured by setState.
            3, 4, 5, 6, 7, 8 -> {
                val stateView = (viewCache[type] as? StickerSearchHintView) ?: run {
                    StickerSearchHintView(ContextProvider.getContext()).also { view ->
                        viewCache[type] = view
                    }
                }
                removeFromParent(stateView)
                // 面板状态对应的提示样式
                stateView.setState(
                    when (type) {
                        3 -> 0
                        4 -> 6
                        5 -> 1
                        6 -> 2
                        7 -> 5
                        else -> 1
                    }
                )
                setCurrentState(type)
                currentView = stateView
                content.addView(stateView)
                // Showing state 4 also starts ThirdPartyMgr's identity verification again.
                if (type == 4) {
                    ThirdPartyMgr.reTryVerifyIdentity()
                }
            }
        }
    }

    /**
     * Turns cloud candidates into local ones in their order. Each is marked STICKER_DEFAULT and
     * stamped with the session's enterTime. A null array gives an empty list.
     */
    internal fun buildLocalCandidates(cloudExpressionCandidate: Array<CloudExpressionCandidate>?): ArrayList<LocalExpressionCandidate> {
        val textExpressions = arrayListOf<LocalExpressionCandidate>()
        if (cloudExpressionCandidate != null) {
            for (candidate in cloudExpressionCandidate) {
                val expression = LocalExpressionCandidate.fromCloudCandidate(candidate)
                expression.setExpType(LocalExpressionCandidate.StickerType.STICKER_DEFAULT.value)
                expression.setEnterTime(statInfo.enterTime)
                textExpressions.add(expression)
            }
        }
        infoLazyTag(TASK) { "buildLocalCandidates size: ${textExpressions.size}" }
        return textExpressions
    }

    /**
     * Called on every change of the text around the cursor. It drops selectedModel unless the text
     * still is exactly lastSearchKey and is not being composed.
     */
    private fun clearLastStickerIfNeeded(text: ImeAroundText) {
        val lastEmitStickerModel = getModelForScene(2)
        if (lastEmitStickerModel == null) {
            Log.d(TASK, "clearLastStickerIfNeeded lastEmitStickerModel isNull")
        } else {
            // Example: with lastSearchKey "hi", the committed text "hi" keeps the model, while
            // "hi" still composing or "hey" clears it.
            val needKeepSticker =
                !text.isComposing && text.getText() == lastSearchKey
            Log.d(TASK, "clearLastStickerIfNeeded needKeepSticker:$needKeepSticker")
            if (!needKeepSticker) {
                resetModelForScene(2)
            }
        }
    }

    /**
     * Runs after a sticker is sent from certain entry sources. It clears the editor text, or sends
     * a synthesized sticker instead, and then decides which sticker candidate the candidate bar
     * shows next.
     */
    private fun clearTextAndKeepStickerCandidate(
        stickerInfo: StickerStatInfo,
        localCandidate: LocalExpressionCandidate
    ) {
        warnTag(TASK, "clearTextAndKeepStickerCandidate localGeneraCandidate.intellectualProperty: ${localCandidate.intellectualProperty?.length}")

        // A non-empty bubble text counts as rich content. It picks the clearText type and whether
        // the full sticker list is shown again.
        val isRichContent = statInfo.bubbleText.length > 0

        // In synthesis mode, with the session flag set, the sticker goes to ImeCustomEmojiMgr and
        // the editor text is not cleared.
        if (statInfo.emojiSynthesisStatus && ImeCustomEmojiMgr.isSynthesisMode()) {
            ImeCustomEmojiMgr.sendSynthesized(localCandidate)
        } else {
            // 清屏
            val editorFromType = if (isRichContent) 12 else 2
            // 12 for rich content, 2 otherwise.
            WxHldService.callbackProxy?.clearText(editorFromType, false, 0, false)
        }

        // A sticker with an ip shows that ip's stickers through keepStickerTask. The model is read
        // now, on the calling thread, before the coroutine starts.
        if (!localCandidate.intellectualProperty.isNullOrBlank()) {
            val model = getModelForScene(statInfo.searchScene)
            appScope.launch {
                keepStickerTask(stickerInfo, model, localCandidate)
            }
        } else if (isRichContent) {
            // Without an ip, only rich content brings back a sticker candidate, built from the
            // whole current model. Plain content shows nothing further.
            val model = getModelForScene(statInfo.searchScene)
            val candidateWithExtra = CandidateWithExtra.newStickerCandidate(
                stickerInfo.reqText,
                stickerInfo.bubbleText,
                stickerInfo.preDynamicImgRes,
                0,
                model?.candidates ?: emptyList(),
                model?.sourceType ?: 0
            )
            candidateWithExtra.setFromStickerPanel(true)
            WxEngineMgr.showStickerCandidate(candidateWithExtra)
        }
    }

    // 用本地候选替换占位项
    private fun mergeWithPlaceholders(
        list: List<LocalExpressionCandidate>,
        replacements: List<LocalExpressionCandidate>
    ): ArrayList<LocalExpressionCandidate> {
        // Walks list in order. The n-th placeholder takes the n-th replacement. Example: list [A,
        // P1, B, P2, P3] with replacements [X, Y] gives [A, X, B, Y], plus P3 when StickerSwitches
        // keeps placeholders.
        val merged = ArrayList<LocalExpressionCandidate>()
        var placeholderIndex = 0
        list.forEach {
            if (it.isPlaceholder) {
                val localCandidate = replacements.getOrNull(placeholderIndex)
                if (localCandidate == null) {
                    // A placeholder left without a replacement is kept or dropped according to the
                    // switch, but it still advances placeholderIndex.
                    if (StickerSwitches.isKeepPlaceholder()) {
                        merged.add(it)
                    }
                } else {
                    merged.add(localCandidate)
                }
                placeholderIndex++
            } else {
                merged.add(it)
            }
        }
        // A result made only of placeholders comes back empty. Example: [P1, P2] with no
        // replacements and the keep switch on returns an empty list.
        if (merged.count { !it.isPlaceholder } == 0) {
            return arrayListOf()
        }
        return merged
    }

    /**
     * Returns at once. searchStickersTask runs on Dispatchers.Default and replays the model
     * already stored in modelCache under requestId. Of the other arguments it uses only initOnly.
     */
    fun startSearch(
        requestId: Int,
        candidates: Array<CloudExpressionCandidate>?,
        initOnly: Boolean = false,
        queryStatus: Int,
        searchKeyWord: String? = "",
        requestText: String? = "",
        source: Int = 0,
        ip: String? = "",
        isCustomType: Boolean
    ) {
        appScope.launch(Dispatchers.Default) {
            searchStickersTask(requestId, candidates, initOnly, queryStatus, isCustomType, searchKeyWord, requestText, source, ip)
        }
    }

    /**
     * Returns null when no model has been filed for that side.
     */
    fun getModelForScene(sceneType: Int): StickerModel? {
        return if (sceneType == 2) selectedModel else pendingModel
    }

    fun getFirstPosition(): Int {
        return firstPosition
    }

    fun getStatInfo(): StickerStatInfo = statInfo

    /**
     * Text changes matter here only for deciding whether the selected sticker model stays.
     */
    fun onAroundTextChanged(aroundText: ImeAroundText) {
        clearLastStickerIfNeeded(aroundText)
    }

    /**
     * Files a finished search on the main thread. statInfo gets the model's counts and ids first.
     * Scene 2 may then become selectedModel, and scenes 1 and 4, filtered results and forced
     * updates go to the listeners as pendingModel. A scene-2 model that is filtered or forced
     * takes both paths.
     */
    fun onSearchResult(
        model: StickerModel?,
        localCandidates: List<LocalExpressionCandidate>,
        filtered: Boolean
    ) {
        if (model == null) {
            return
        }

        statInfo.updateResult(
            model.candidates.size,
            model.timestamp,
            currentState,
            model.scene,
            model.searchKeyword,
            model.sourceType,
            model.recId,
            model.fromPatch,
            model.ip
        )

        val scene = model.scene
        if (scene == 2) {
            notifyListenersNoop(model)
        }

        if (scene == 1
            || scene == 4
            || filtered
            || model.forceUpdate) {
            // 更新pending情况
            applyPendingList(model, localCandidates)
        }
    }

    /**
     * Returns at once. onCloudResultTask runs on Dispatchers.Default and looks up the model stored
     * for requestId.
     */
    fun onCloudResult(
        requestId: Int,
        candidates: Array<CloudExpressionCandidate>?,
        cloudList: CloudGeneralCandidateList
    ) {
        appScope.launch(Dispatchers.Default) {
            onCloudResultTask(requestId, candidates, cloudList)
        }
    }

    /**
     * True once setFirstPositionValue has stored a position this session.
     */
    fun isFirstPositionSet(): Boolean = firstPosition != -1

    /**
     * Stickers are ready only when they are supported and both the recommendation setting and the
     * panel feature are on.
     */
    fun isStickerReady(): Boolean {
        return isStickerSupported() && ImeSettingUtil.isStickerRecommendEnabled() && FeatureUtil.isStickerPanelEnabled()
    }

    /**
     * Both checks are required: the account must be ready and the sticker setting must be on.
     */
    fun isStickerSupported(): Boolean = isAccountReady() && ImeSettingUtil.isStickerEnabled()

    fun prepare() {
    }

    /**
     * Drops both callbacks. applyPendingList and handleLoadingFinished then notify nobody until
     * setListener is called again or a content view is shown.
     */
    fun clearListeners() {
        this.primaryListener = null
        this.listener = null
    }

    /**
     * Reports an action on a candidate in the candidate bar to both the action log and the event
     * log. The query string, keyword hashes, expression type and an action context string all come
     * from the candidate. hasInputError defaults to true while the guide has not been shown.
     */
    fun reportCandidateAction(
        action: EmojiAction2,
        candidateWithExtra: CandidateWithExtra,
        hasInputError: Boolean = !ImeSettingUtil.isGuideShown(),
        messageId: Long = -1L
    ) {
        val isDynamic = candidateWithExtra.isDynamic()
        // A candidate whose match is invalid also marks the session's query status as 2.
        if (candidateWithExtra.isMatchInvalid()) {
            statInfo.updateQueryStatus(2)
        }
        // The query is the plain keyword in debug plain-report mode. Otherwise a dynamic candidate
        // uses its hashed text or its show text. Any other candidate uses its hashed text, or the
        // MD5 of the UTF-8 show text, or "" if both are null.
        val result = if (StickerDebugConfig.isPlainReport()) {
            candidateWithExtra.getStickerKeyword()
        } else if (isDynamic) {
            (candidateWithExtra.getHashedText() ?: candidateWithExtra.getShowText()).toString()
        } else {
            (candidateWithExtra.getHashedText()
                ?: Md5Util.md5(candidateWithExtra.getShowText().toByteArray(Charsets.UTF_8))
                ?: "").toString()
        }
        val isSticker = candidateWithExtra is StickerCandidate
        // Only a valid StickerCandidate gets keyword strings from its local expressions. Any other
        // candidate reuses result for both.
        val keywordsHash = if (isSticker && !candidateWithExtra.isMatchInvalid()) {
            pickSearchKeyword((candidateWithExtra as StickerCandidate).getExpressionList().filterIsInstance<LocalExpressionCandidate>(), candidateWithExtra.text)
        } else result
        val emotionRecHash = if (isSticker && !candidateWithExtra.isMatchInvalid()) {
            pickSearchKeywordOrHash((candidateWithExtra as StickerCandidate).getExpressionList().filterIsInstance<LocalExpressionCandidate>(), candidateWithExtra.text)
        } else result
        // Candidates that are not StickerCandidate report expression type 0.
        val expType = if (isSticker) (candidateWithExtra as StickerCandidate).getExpType() else 0
        val actionContext = StringBuilder()
        // Example: hasInputError false on a pending click of a patch candidate gives
        // "is_guide=0&is_patch=1". Other actions carry only the is_guide part.
        actionContext.append(if (hasInputError) "is_guide=1" else "is_guide=0")
        if (action == EmojiAction2.wt_emoji_pending_exposure || action == EmojiAction2.wt_emoji_pending_click) {
            actionContext.append("&is_patch=" + (if (candidateWithExtra.isPatch()) 1 else 0))
        }

        val supportQuery = candidateWithExtra.text
        val fromExpressionType = ImeLogReportMgr.getFromExpressionType()
        userOrInfoTag(
            TASK,
            { "reportCandidateAction $action, expType: $expType, $actionContext" },
            { "reportCandidateAction $action, query: $result, keywords: $keywordsHash, expression: $emotionRecHash, expType: $expType, $actionContext, text: $supportQuery" }
        )
        // keywordsHash is passed for both the query and the expression field of the action log.
        ImeLogReporter.reportEmojiAction(
            action,
            statInfo,
            null,
            isDynamic,
            keywordsHash,
            keywordsHash,
            actionContext = actionContext.toString(),
            fromExpressionType = fromExpressionType,
            bubbleText = result,
            queryResultType = expType,
            supportQuery = supportQuery,
        )

        ImeLogReporter.reportEmojiEvent(
            action,
            statInfo,
            null,
            null,
            isDynamic,
            emotionRecHash,
            supportQuery,
            actionContext.toString(),
            fromExpressionType = fromExpressionType,
            bubbleText = result,
            queryResultType = expType,
            intellectualPropertyType = messageId,
        )
    }

    /**
     * Reports a panel-level action with the current scene's model. Entry sources 4 and 5 report
     * the picked keyword and the bubble text. Other sources report statInfo's state string and an
     * empty bubble text.
     */
    fun reportPanelAction(action: EmojiAction2) {
        val model = getModelForScene(statInfo.searchScene)
        val list = model?.candidates
        val queryStr = pickSearchKeyword(list, statInfo.reqText)
        val expressionStr = pickSearchKeywordOrHash(list, statInfo.reqText)
        val reportQuery = if (statInfo.enterSource != 5 && statInfo.enterSource != 4) {
            statInfo.forStickerStateReport(S11EmojiKeyboard.getInputContext().type)
        } else queryStr
        val bubbleText = if (statInfo.enterSource != 5 && statInfo.enterSource != 4) "" else statInfo.bubbleText
        val queryResultType = statInfo.emotion_query_result_type
        val fromExpressionType = ImeLogReportMgr.getFromExpressionType()
        ImeLogReporter.reportEmojiAction(
            action,
            statInfo,
            S11EmojiKeyboard.getInputContext(),
            false,
            reportQuery,
            queryStr,
            fromExpressionType = fromExpressionType,
            bubbleText = bubbleText,
            queryResultType = queryResultType,
            supportQuery = statInfo.reqText,
        )
        ImeLogReporter.reportEmojiEvent(
            action,
            statInfo,
            S11EmojiKeyboard.getInputContext(),
            null,
            expressionStr = expressionStr,
            supportQuery = statInfo.reqText,
            fromExpressionType = fromExpressionType,
            bubbleText = bubbleText,
            queryResultType = queryResultType,
        )
    }

    /**
     * Reports leaving the panel, with the panel state and the exposure counts. It then clears the
     * exposure and last-custom-emoji data in statInfo. With condition true, the last custom
     * emoji's query and ip are sent too.
     */
    fun reportCloseExposure(condition: Boolean) {
        val stickerInfo = statInfo
        val list = getModelForScene(stickerInfo.searchScene)?.candidates
        // 表情面板处于展示UI的状态
        val contentView = viewCache[currentState] as? StickerContentView ?: return
        // States without their own mapping, 0 among them, take the load state of the content view.
        val state = when (currentState) {
            1 -> KeyboardViewState.STATE_NOT_WECHAT
            8 -> KeyboardViewState.STATE_RECOMMEND_EMPTY
            3 -> KeyboardViewState.STATE_NETWORK_NOT_AVAILABLE
            4 -> KeyboardViewState.STATE_IDENTITY_NOT_AVAILABLE
            5 -> KeyboardViewState.STATE_RECOMMEND_EMPTY
            6 -> KeyboardViewState.STATE_INPUT_EMPTY
            else -> contentView.getLoadState()
        }
        val fromExpressionType = ImeLogReportMgr.getFromExpressionType()
        val queryStr = pickSearchKeyword(list, stickerInfo.reqText)
        val expressionStr = pickSearchKeywordOrHash(list, stickerInfo.reqText)
        // Only entry source 5 sends the bubble text here.
        val bubbleText = if (stickerInfo.enterSource == 5) stickerInfo.bubbleText else ""
        val queryResultType = stickerInfo.emotion_query_result_type
        // The counts are read before clearExposureStatus, which resets the data they come from.
        // The last custom emoji values are likewise read before clearLastCustomEmojiData.
        val sentenceAllExposureCount = stickerInfo.totalExposureSentenceItem.size
        val patchIptItemCount = list?.count { it.isPatch() } ?: 0
        val allExposureItemCount = stickerInfo.totalExposureItem.size
        stickerInfo.clearExposureStatus()
        val reportQuery = if (stickerInfo.enterSource != 5 && stickerInfo.enterSource != 4) {
            stickerInfo.forStickerStateReport(S11EmojiKeyboard.getInputContext().type)
        } else queryStr
        val lastSendQuery = if (condition) stickerInfo.lastCustomEmojiQueryForClose else null
        val lastSendIp = if (condition) stickerInfo.lastCustomEmojiIPForClose else null
        stickerInfo.clearLastCustomEmojiData()

        ImeLogReporter.reportEmojiAction(
            EmojiAction2.wt_emoji_association_exit_panel,
            stickerInfo,
            S11EmojiKeyboard.getInputContext(),
            queryStr = reportQuery,
            expressionStr = queryStr,
            stateType = state,
            fromExpressionType = fromExpressionType,
            bubbleText = bubbleText,
            queryResultType = queryResultType,
            expressionRecallCount = sentenceAllExposureCount.toLong(),
            expressionPatchRecallCount = patchIptItemCount.toLong(),
            panelExposureItemCount = allExposureItemCount.toLong(),
            supportQuery = stickerInfo.reqText,
        )
        ImeLogReporter.reportEmojiEvent(
            EmojiAction2.wt_emoji_association_exit_panel,
            stickerInfo,
            S11EmojiKeyboard.getInputContext(),
            null,
            expressionStr = expressionStr,
            supportQuery = stickerInfo.reqText,
            stateType = state,
            fromExpressionType = fromExpressionType,
            bubbleText = bubbleText,
            queryResultType = queryResultType,
            expressionRecallCount = sentenceAllExposureCount.toLong(),
            expressionPatchRecallCount = patchIptItemCount.toLong(),
            panelExposureItemCount = allExposureItemCount.toLong(),
            lastSendQuery = lastSendQuery,
            lastSendIp = lastSendIp,
        )
    }

    /**
     * Reports the panel items scrolled into view, at most once within 200 of ServerClock.now()
     * from the last report. Calls inside that window only widen the stored range, so the next
     * report covers everything seen since the last one.
     */
    fun reportScrollExposure(
        firstItemPos: Int,
        lastItemPos: Int,
        spanCount: Int,
        list: List<LocalExpressionCandidate>?,
        fromUpdateData: Boolean
    ) {
        warnTag(
            TASK,
            "reportScrollExposureStickerInfo fistItemPos: $firstItemPos, lastItemPos: $lastItemPos, spanCount: $spanCount, fromUpdateData: $fromUpdateData, itemList: ${list?.size}"
        )
        val serverNow = ServerClock.now()
        // The stored first position moves down to the smallest seen, never below 0. Example: a
        // stored 5 and a new 3 give 3.
        exposureFirstPos = if (exposureFirstPos != -1) {
            max(min(exposureFirstPos, firstItemPos), 0)
        } else {
            firstItemPos
        }
        // The stored last position moves up to the largest seen. Example: a stored 9 and a new 7
        // keep 9.
        exposureLastPos = if (exposureLastPos == -1) {
            lastItemPos
        } else {
            max(exposureLastPos, lastItemPos)
        }
        // A throttled call returns before the range is reset, so the widened range is kept for the
        // next call.
        if (serverNow - lastReportTime <= 200L) return
        if (list != null) {
            // A copy is sliced, so changes to the caller's list during the work do not affect it.
            val sList = ArrayList(list)
            // The count uses the range before clamping to the list. Example: first 2 and last 9
            // give 8 even if the list has only 6 items.
            val exposureCount = exposureLastPos - exposureFirstPos + 1
            val reportItems: ArrayList<StickerReportItem> =
                if (exposureFirstPos != -1 && exposureLastPos != -1) {
                    // Clamping keeps the slice inside the list. Example: first 2 and last 9 on a
                    // 6-item list slice positions 2 to 5, and subIndex + first restores each
                    // item's true position.
                    val first = exposureFirstPos.coerceAtMost(sList.size - 1).coerceAtLeast(0)
                    val last = exposureLastPos.coerceAtMost(sList.size - 1).coerceAtLeast(first)
                    // An empty list gives no items, even though the clamped indices would be 0 and
                    // -1 coerced to 0.
                    if (sList.isEmpty()) {
                        ArrayList()
                    } else {
                        sList.slice(first..last).mapIndexedTo(ArrayList()) { subIndex, item ->
                            StickerReportItem(
                                item.id,
                                item.getExpType(),
                                subIndex + first,
                                item.globalSource,
                                item.getRecallType(),
                                item.resource,
                                item.aesKey
                            )
                        }
                    }
                } else {
                    ArrayList()
                }
            statInfo.updateExposureItem(reportItems)
            // Rows seen are the unclamped count divided by spanCount. Example: 8 items with a span
            // of 4 give 2 rows.
            statInfo.updateStickerScrollerData(spanCount, exposureCount / spanCount, reportItems)
            val exposureItems = ArrayList(statInfo.exposureItem)
            val queryStr = pickSearchKeyword(list, statInfo.reqText)
            val expressionStr = pickSearchKeywordOrHash(list, statInfo.reqText)
            var reportQuery = ""
            reportQuery = if (statInfo.enterSource != 5 && statInfo.enterSource != 4) {
                statInfo.forStickerStateReport(S11EmojiKeyboard.getInputContext().type)
            } else {
                queryStr
            }
            val bubbleText = if (statInfo.enterSource == 5 || statInfo.enterSource == 4) statInfo.bubbleText else ""
            val queryResultType = statInfo.emotion_query_result_type
            val fromExpressionType = ImeLogReportMgr.getFromExpressionType()

            val reportAction: (EmojiAction2) -> Unit = { action ->
                ImeLogReporter.reportEmojiAction(
                    action,
                    statInfo,
                    S11EmojiKeyboard.getInputContext(),
                    false,
                    reportQuery,
                    queryStr,
                    fromExpressionType = fromExpressionType,
                    bubbleText = bubbleText,
                    queryResultType = queryResultType,
                    supportQuery = statInfo.reqText,
                )
            }
            val reportEvent: (EmojiAction2) -> Unit = { action ->
                ImeLogReporter.reportEmojiEvent(
                    action,
                    statInfo,
                    S11EmojiKeyboard.getInputContext(),
                    null,
                    expressionStr = expressionStr,
                    supportQuery = statInfo.reqText,
                    fromExpressionType = fromExpressionType,
                    bubbleText = bubbleText,
                    queryResultType = queryResultType,
                    exposureItems = exposureItems,
                )
            }
            reportAction(EmojiAction2.wt_emoji_panel_exposure)
            reportEvent(EmojiAction2.wt_emoji_panel_exposure)
            // The custom button's exposure is added only for data updates, and only while the
            // keyboard has the button visible and is itself shown.
            if (fromUpdateData) {
                val s11Emoji = ImeKeyboardSwitch.getKeyboardOf(S11EmojiKeyboard::class.java)
                if (s11Emoji != null && s11Emoji.isCustomEmojiButtonVisible() && s11Emoji.isShown) {
                    reportAction(EmojiAction2.wt_emoji_diy_button_exposure)
                    reportEvent(EmojiAction2.wt_emoji_diy_button_exposure)
                }
            }
        }
        // After a report, the range starts empty again and the throttle window restarts at
        // serverNow.
        exposureFirstPos = -1
        exposureLastPos = -1
        lastReportTime = serverNow
    }

    /**
     * Reports a click or copy in the panel to the action log and the event log. When a candidate
     * is given, it also reports a send. The list is used for the keyword strings, and a missing
     * candidate reports INVALID and -1 fields.
     */
    fun reportPanelClick(
        action: EmojiAction2,
        localCandidate: LocalExpressionCandidate? = null,
        finalList: List<LocalExpressionCandidate>? = null
    ) {
        val fromExpressionType = ImeLogReportMgr.getFromExpressionType()
        val emoji = statInfo
        val keywords = pickSearchKeyword(finalList, emoji.reqText)
        val emotionQueryStr = pickSearchKeywordOrHash(finalList, emoji.reqText)
        // The panel click sends the MD5 of the candidate id, and other actions send the raw id.
        // Both get the same fixed prefix, and a missing candidate uses "".
        val sentMd5 = if (action == EmojiAction2.wt_emoji_panel_click) {
            "wetype_notss:" + (Md5Util.md5((localCandidate?.id ?: "").toByteArray(Charsets.UTF_8)) ?: "")
        } else {
            "wetype_notss:" + (localCandidate?.id ?: "")
        }
        val bubbleText = if (emoji.enterSource != 5 && emoji.enterSource != 4) "" else emoji.bubbleText
        val mTipCount = emoji.emotion_query_result_type
        // A patch candidate is reported as 1 in the recall count field, anything else as 0.
        val resId = if (localCandidate?.isPatch() == true) 1 else 0
        val expType = localCandidate?.getExpType() ?: LocalExpressionCandidate.StickerType.INVALID.value
        val intellectualPropertyType = localCandidate?.getIntellectualPropertyType()?.toLong() ?: -1L

        ImeLogReporter.reportEmojiAction(
            action,
            emoji,
            S11EmojiKeyboard.getInputContext(),
            queryStr = sentMd5,
            expressionStr = keywords,
            recentId = localCandidate?.getRecallType(),
            expType = expType,
            intellectualPropertyType = intellectualPropertyType,
            fromExpressionType = fromExpressionType,
            bubbleText = bubbleText,
            queryResultType = mTipCount,
            expressionRecallCount = resId.toLong(),
            supportQuery = emoji.reqText,
            localCandidate = localCandidate,
        )
        ImeLogReporter.reportEmojiEvent(
            action,
            emoji,
            S11EmojiKeyboard.getInputContext(),
            localCandidate,
            expressionStr = emotionQueryStr,
            supportQuery = emoji.reqText,
            fromExpressionType = fromExpressionType,
            bubbleText = bubbleText,
            queryResultType = mTipCount,
            intellectualPropertyType = (localCandidate?.getIntellectualPropertyType() ?: -1).toLong(),
            expressionRecallCount = resId.toLong(),
        )
        // The send report always uses the panel click action, whatever action was reported above.
        if (localCandidate != null) {
            ImeLogReporter.reportEmojiSend(
                EmojiAction2.wt_emoji_panel_click,
                S11EmojiKeyboard.getInputContext(),
                emoji,
                localCandidate,
                emoji.reqText,
                fromExpressionType,
                emotionQueryStr,
            )
        }
    }

    /**
     * Reports a keyboard notification with the scene name as the attribute. Input context type 4
     * appends "&" and the chat id.
     */
    fun reportKeyboardNotify(action: KeyboardAction, id: Long = -1L) {
        val inputContext = S11EmojiKeyboard.getInputContext()
        val friend = if (inputContext.type == 4) {
            EmojiKeyboardDef.Scene.getName(inputContext.type) + "&" + inputContext.chatId
        } else {
            EmojiKeyboardDef.Scene.getName(inputContext.type)
        }
        ImeLogReporter.reportKeyboardAction(action, SceneType.scene_keyboard_notify_emoji_panel, attrValue = friend, eventId = id)
    }

    fun encryptAndCacheFile(localPath: String, localFileByte: ByteArray): String {
        if (VFSFileOp.exists(aesCacheDir) || VFSFileOp.mkdirs(aesCacheDir)) {
            val localFileName = VFSFile(localPath).name
            val aesFileDir = "$aesCacheDir${File.separator}${localFileName}_AES"
            if (VFSFileOp.writeFile(aesFileDir, localFileByte) == 0) {
                return aesFileDir
            }
        }
        return ""
    }

    /**
     * 点击表情执行的逻辑
     */
    fun onStickerClicked(localCandidate: LocalExpressionCandidate?, context: Context) {
        // The engine id is read before resetSession so the dynamic candidate check further down
        // compares against the id from before the reset.
        val expId = WxEngineMgr.getEngineId()
        val isBubble = WxEngineMgr.isBubbleMode()
        // The session is reset only outside bubble mode and outside a temporary keyboard. This
        // happens even when localCandidate is null.
        if (!isBubble && !ImeKeyboardSwitch.isTemporaryKeyboard()) {
            WxEngineMgr.resetSession(WxEngineMgr.DeleteTrigger.DEFAULT)
        }
        if (localCandidate == null) return
        // Without a ready account the sticker is not sent. Its bytes are copied to the clipboard
        // as a file, the user gets a toast, and the method returns without switching keyboards.
        if (!isAccountReady()) {
            val contentBytes = StickerLocalHelper.readBytes(localCandidate) ?: return
            val filePathHolder = WxElroDex.getTempFilePath()
            VFSFileOp.writeFile(filePathHolder, contentBytes)
            // If identifyImgType throws, ext stays empty and the path ends in a bare dot.
            // Otherwise ext is the text after the last dot, so "x.png" gives "png".
            var ext: Any = ""
            try {
                val imgType = ImgUtil.identifyImgType(filePathHolder)
                ext = imgType.split(".").last()
            } catch (_: Throwable) {
            }
            val path = "$filePathHolder.$ext"
            // When renaming the temp file fails, it is copied to the new path instead.
            if (!FileUtil.rename(filePathHolder, path)) {
                VFSFileOp.copyFile(filePathHolder, path)
            }
            warnTag(TASK, "sendStickerToEditor newPathTemp: $path")
            ClipboardUtil.copyFileToClipboard(path)
            ImeClipBoardManager.updateCurrentSaveClipboard(
                ClipboardNotice(
                    1,
                    path = path,
                    timestamp = SystemClock.elapsedRealtime()
                )
            )
            ToastHelper.show(context, "表情已复制")
            reportPanelClick(EmojiAction2.wt_emoji_click_emoji_copy, localCandidate, getModelForScene(statInfo.searchScene)?.candidates)
            return
        }

        // The send runs in a coroutine on the main thread. The bookkeeping below runs without
        // waiting for it.
        appScope.launch {
            stickerSendToEditorTask(localCandidate, context)
        }

        FunctionGuideMgr.setStickerClickCount(FunctionGuideMgr.getStickerClickCount() + 1)

        // The sticker is recorded under the request text of the model for the session's scene, or
        // null if there is none.
        StickerManager.recordStickerUse(localCandidate, getModelForScene(statInfo.searchScene)?.reqText)
        reportPanelClick(EmojiAction2.wt_emoji_panel_click, localCandidate, getModelForScene(statInfo.searchScene)?.candidates)

        // The engine hears about the choice only for panels opened from engine input, and only
        // while the engine id still matches the one saved with the dynamic candidate. Both
        // candidates must convert to display candidates.
        if (statInfo.isFromEngineInput) {
            val candidateTime = dynamicCandidateTime
            if (candidateTime != null && expId == candidateTime) {
                val selPair: DisplayCandidates? = dynamicCandidate?.let { WxElroDex.toDisplayCandidate(it) }
                val lastPair: DisplayCandidates? = dynamicCandidateExtra?.let { WxElroDex.toDisplayCandidate(it) }
                if (selPair != null && lastPair != null) {
                    val emoticonSelection = EmoticonSelection()
                    emoticonSelection.selectedCandidate = selPair
                    emoticonSelection.lastDisplayCandidate = lastPair
                    WxEngineMgr.onEmoticonSelected(
                        expId,
                        emoticonSelection
                    )
                }
            }
        }

        warnTag(TASK, "stickerInfo:${statInfo.hashCode()} stickerInfo.enterSource: ${statInfo.enterSource}")
        // Entry sources 3 to 7 and synthesis mode also clear the editor text and set the next
        // sticker candidate.
        if (statInfo.enterSource == 3 ||
            statInfo.enterSource == 4 ||
            statInfo.enterSource == 5 ||
            statInfo.enterSource == 6 ||
            statInfo.enterSource == 7 ||
            statInfo.emojiSynthesisStatus
        ) {
            clearTextAndKeepStickerCandidate(statInfo, localCandidate)
        }

        // A temporary keyboard is exited. Otherwise the previous keyboard comes back, so the panel
        // closes after each send.
        if (ImeKeyboardSwitch.isTemporaryKeyboard()) {
            ImeKeyboardSwitch.exitTemporaryKeyboard(false)
        } else {
            ImeKeyboardSwitch.switchToLastKeyboard(false)
        }
    }

    /**
     * This callback gets the non-primary notifications: onStickersLoaded with false and loading
     * changes.
     */
    fun setListener(listener: StickerLoadCallback) {
        this.listener = listener
    }

    /**
     * Public entry for changing the panel state. It records the shown state in statInfo and
     * reports panel exposure for the states that have one.
     */
    fun switchStickerState(view: ViewGroup, state: Int, callback: StickerCallback? = null) {
        // With the sticker setting off, every request becomes state 2.
        val finalState = if (ImeSettingUtil.isStickerEnabled()) state else 2
        warnTag(
            TASK,
            "switch before type: $state, currentState: $currentState"
        )

        if (currentState != finalState) {
            switchStickerView(view, finalState, callback)
            // Only bubble scenes report the session's search key. Other scenes report "".
            val searchKey = if (EmojiKeyboardDef.Scene.isBubble(S11EmojiKeyboard.getInputContext().type)) statInfo.searchKey else ""
            // Runs after switchStickerView, so the recorded state is the one actually set.
            statInfo.updateResult(stickerStatus = currentState)
            warnTag(TASK, "switch after type: $state, currentState: $currentState")
            // Exposure is not reported while currentState is 0 or 7.
            if (currentState != 7 && currentState != 0) {
                // States with no mapping report a null state type. Since 0 and 7 never get here,
                // this applies to state 2 in practice.
                val enterStateType = when (finalState) {
                    1 -> KeyboardViewState.STATE_NOT_WECHAT
                    8 -> KeyboardViewState.STATE_RECOMMEND_EMPTY
                    3 -> KeyboardViewState.STATE_NETWORK_NOT_AVAILABLE
                    4 -> KeyboardViewState.STATE_IDENTITY_NOT_AVAILABLE
                    5 -> KeyboardViewState.STATE_RECOMMEND_EMPTY
                    6 -> KeyboardViewState.STATE_INPUT_EMPTY
                    else -> null
                }
                val fromExpressionType = ImeLogReportMgr.getFromExpressionType()
                val reportAction: (EmojiAction2) -> Unit = { action ->
                    ImeLogReporter.reportEmojiAction(
                        action,
                        statInfo,
                        S11EmojiKeyboard.getInputContext(),
                        false,
                        searchKey,
                        stateType = enterStateType,
                        fromExpressionType = fromExpressionType,
                        supportQuery = statInfo.reqText,
                    )
                }
                val reportEvent: (EmojiAction2) -> Unit = { action ->
                    ImeLogReporter.reportEmojiEvent(
                        action,
                        statInfo,
                        S11EmojiKeyboard.getInputContext(),
                        null,
                        stateType = enterStateType,
                        fromExpressionType = fromExpressionType,
                    )
                }
                reportEvent(EmojiAction2.wt_emoji_panel_exposure)
                reportAction(EmojiAction2.wt_emoji_panel_exposure)

                // Unlike the scroll report, this needs only the custom button to be visible, not
                // the keyboard to be shown.
                val s11Emoji = ImeKeyboardSwitch.getKeyboardOf(S11EmojiKeyboard::class.java)
                if (s11Emoji != null && s11Emoji.isCustomEmojiButtonVisible()) {
                    reportEvent(EmojiAction2.wt_emoji_diy_button_exposure)
                    reportAction(EmojiAction2.wt_emoji_diy_button_exposure)
                }
            }
        }
    }

    /**
     * Tells the current view that the panel opened or closed, and for a close reports the exit
     * first. Nothing happens when stickers are unsupported or when condition is 4.
     */
    fun notifyVisibility(from_close: Boolean = false, condition: Int = 0) {
        if (!isStickerSupported()) return
        if (condition == 4) {
            return
        }

        // On the main thread, UNDISPATCHED with Main.immediate runs notifyVisibilityTask at once
        // in the caller's frame. From another thread, the task is dispatched to the main thread.
        val dispatcher = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        appScope.launch(Dispatchers.Main.immediate, start = dispatcher) {
            notifyVisibilityTask(from_close)
        }
    }

    /**
     * Sets up a search for the panel. A cached model with the same text, ip, custom flag and scene
     * that still has candidates is replayed. Otherwise statInfo starts over and an empty model is
     * stored under the request id, which comes from the cloud for a sent request and from the
     * caller otherwise.
     */
    fun toggleCloudStickersSearch(
        searchKey: String = "",
        searchScene: Int = 1,
        initOnly: Boolean,
        useContext: Boolean = true,
        sendRequest: Boolean = true,
        requestId: Int = 0,
        usePatch: Boolean = false,
        ip: String = "",
        isCustomType: Boolean = false,
        source: Int = EmojiKeyboardDef.Source.UNKNOWN.value
    ) {
        Log.i(TASK, "toggleCloudStickersSearch $searchScene $requestId $sendRequest $usePatch $isCustomType $source")
        // isCustomType is passed as buildSearchRequest's isAround, so custom searches use
        // searchKey as given, even when empty.
        val searchRequest = buildSearchRequest(
            searchKey,
            isCustomType,
            ip,
        )
        val requestText = searchRequest.reqText
        // The cache is consulted only when useContext is set and there is text or an ip to match.
        if (useContext && (requestText.isNotEmpty() || ip.isNotEmpty())) {
            val stickerModel = getModelForScene(searchScene)
            if (stickerModel != null) {
                // All five conditions must hold. For example, the same text with a different ip,
                // or with no candidates, goes on to a new search.
                if (stickerModel.reqText == requestText && stickerModel.ip == ip && stickerModel.isCustomType == isCustomType
                    && stickerModel.scene == searchScene && stickerModel.candidates.isNotEmpty()
                ) {
                    WxElroDex.logInfo(TASK) { "cached hit ${stickerModel.requestId}" }
                    WxElroDex.logDebug(TASK) { "cached hit trace ${stickerModel.reqText}" }

                    val cachedList = LocalExpressionCandidate.toCandidateArray(stickerModel.candidates)
                    val cachedRequestId = stickerModel.requestId
                    // The replayed model is stored again under its old request id, with the
                    // current scene and time, so searchStickersTask finds it in modelCache.
                    modelCache[cachedRequestId] = StickerModel(
                        cachedRequestId,
                        stickerModel.reqText,
                        stickerModel.extInfo,
                        stickerModel.extContext,
                        searchScene,
                        stickerModel.candidates,
                        timestamp = ServerClock.now(),
                        resultType = stickerModel.resultType,
                        sourceType = stickerModel.sourceType,
                        recId = stickerModel.recId,
                        isCustomType = isCustomType,
                        ip = stickerModel.ip,
                    )
                    startSearch(
                        cachedRequestId,
                        cachedList,
                        initOnly,
                        stickerModel.resultType,
                        stickerModel.extInfo,
                        stickerModel.extContext,
                        stickerModel.sourceType,
                        stickerModel.recId,
                        stickerModel.fromPatch
                    )
                    return
                }
                Log.i(TASK, "toggleCloudStickersSearch cache reqText & scene is not same")
            } else {
                Log.i(TASK, "toggleCloudStickersSearch stickerModel is null")
            }
        }

        // statInfo is reset only for a new search, so a cache hit keeps the session's existing
        // statistics.
        statInfo.initInfo(requestText, searchScene, ip, isCustomType, source)
        val onRequestSent: (Int) -> Unit = { sentRequestId ->
            warnTag(TASK, "request sent: $sentRequestId, scene: $searchScene")
        }
        // A cloud request is sent only when sendRequest is set and the scene is 1 or 4 or usePatch
        // is on. Otherwise an empty model is stored under the caller's requestId with the default
        // custom flag and ip, and no request goes out.
        if (sendRequest && (searchScene == 1 || searchScene == 4 || usePatch)) {
            val req = if (isCustomType) {
                buildCustomSearchParam(searchRequest, searchScene)
            } else {
                buildCloudSearchParam(searchRequest, searchScene)
            }

            // The empty model is stored inside the callback, under the id the engine assigns.
            // onCloudResult can look it up only once the callback has run.
            WxEngineMgr.searchCloudGeneral(req) { cloudRequestId ->
                modelCache[cloudRequestId] = StickerModel(
                    cloudRequestId,
                    requestText,
                    "",
                    "",
                    searchScene,
                    ArrayList(),
                    timestamp = ServerClock.now(),
                    resultType = 0,
                    isCustomType = isCustomType,
                    ip = ip,
                    isSearchable = isCustomType,
                )
                lastSearchKey = requestText
                WxElroDex.logDebug(TASK) { "cloud request $cloudRequestId $searchScene $usePatch $initOnly" }
                onRequestSent(cloudRequestId)
            }
        } else {
            // 缓存并更新状态
            modelCache[requestId] = StickerModel(
                requestId,
                requestText,
                "",
                "",
                searchScene,
                ArrayList(),
                timestamp = ServerClock.now(),
                resultType = 0,
            )
            lastSearchKey = requestText
            WxElroDex.logDebug(TASK) { "no cloud $requestText $searchScene $requestId $initOnly" }
            onRequestSent(requestId)
        }
    }

    /**
     * Starts the panel's search for what it was opened with: the keyword, its ip, scene and
     * source. A first load starts the exposure count afresh; a fake candidate's search does not
     * reuse a cached result.
     */
    fun updateSearchState(
        lastSearchKw: String = "",
        searchScene: Int = 1,
        isFirstLoad: Boolean = false,
        isFakeCandidateSearch: Boolean = false,
        lastSearchSource: String = "",
        isSynthesisTask: Boolean = false,
        panelSource: Int = EmojiKeyboardDef.Source.UNKNOWN.value,
    ) {
        // A first load makes the next setFirstPositionValue call take effect again.
        if (isFirstLoad) resetFirstPosition()
        toggleCloudStickersSearch(
            searchKey = lastSearchKw,
            searchScene = searchScene,
            initOnly = false,
            useContext = !isFakeCandidateSearch,
            ip = lastSearchSource,
            isCustomType = isSynthesisTask,
            source = panelSource,
        )
    }

    /** A panel session begins: no first position and no exposed range yet. */
    fun initialize() {
        resetFirstPosition()
        exposureFirstPos = -1
        exposureLastPos = -1
    }

    fun isAccountReady(): Boolean = AccountState.isReady()

    /**
     * Ends a panel session: the state goes back to -1, the view is reset and dropped, and the
     * request id and first position are cleared before the session end is reported. Models,
     * caches, blocked keywords, cached views and the last sent sticker are dropped only when
     * withCache is true.
     */
    fun clearSession(withCache: Boolean = false, from: ClearSource) {
        warnTag(TASK, "clear clearSession: $withCache, from: $from")
        // Setting -1 makes the next switchStickerState rebuild the container for any state.
        setCurrentState(-1)
        currentView?.onReset()
        currentView = null

        statInfo.clearRequestId()
        resetFirstPosition()
        StickerReporter.onSessionEnd(statInfo.enterSource, statInfo.emojiSynthesisStatus)
        if (!withCache) return
        lastSearchKey = null
        resetModelForScene(1)
        resetModelForScene(2)
        modelCache.clear()
        clearFilteredKeywords()
        // With viewCache emptied, the next switch creates new view instances.
        viewCache.clear()
        lastEmitCandidate = null
    }

    /**
     * Deletes the whole cache folder on Dispatchers.IO, whether or not it exists.
     */
    suspend fun clearAesCache() {
        withContext(Dispatchers.IO) {
            VFSFileOp.deleteDir(aesCacheDir)
        }
    }

    fun clearFilteredKeywords() {
        blockedKeywords.clear()
    }

    /**
     * Packs what the panel needs to search for a candidate into a Bundle. A dynamic candidate is
     * also remembered here for onStickerClicked.
     */
    fun buildSearchBundle(searchCandidate: CandidateWithExtra): Bundle {
        val bundle = Bundle()
        // A bubble candidate searches by its sticker keyword, and any other candidate by its show
        // text.
        val searchKeyword = if (searchCandidate.isBubble()) {
            searchCandidate.getStickerKeyword()
        } else {
            searchCandidate.getShowText()
        }
        searchCandidate.getDynamicImageRes()?.let {
            bundle.putString("STICKER_SEARCH_DYNAMIC_IMAGE_FIRST_STORE", it.first)
            bundle.putString("STICKER_SEARCH_DYNAMIC_IMAGE_SECOND_STORE", it.second)
        }

        bundle.putString("STICKER_SHOW_KEYWORDS_STORE", searchCandidate.getShowText())
        bundle.putBoolean("STICKER_FAKE_CANDIDATE", searchCandidate.isFake())
        bundle.putBoolean("STICKER_CANDIDATE_IS_DYNAMIC", searchCandidate.isDynamic())

        // The engine id is saved with the candidate, so onStickerClicked reports the selection
        // only while the engine is still on that id.
        if (searchCandidate.isDynamic()) {
            dynamicCandidate = searchCandidate
            dynamicCandidateExtra = CandidateProvider.INSTANCE.lastExposureCandidate
            dynamicCandidateTime = WxEngineMgr.getEngineId()
        }

        // Without any keyword, the bundle has no search keys, scene or enter type.
        if (searchKeyword.isNotEmpty() || searchCandidate.getStickerKeyword().isNotEmpty()) {
            bundle.putString("STICKER_SEARCH_KEYWORDS_STORE", searchKeyword)
            bundle.putBoolean("STICKER_CANDIDATE_IS_IP", searchCandidate.isIp())
            bundle.putString("STICKER_SEARCH_IP_STORE", searchCandidate.getIp())
            // Bubble candidates search in scene 2 with enter type 5. Others search in scene 1 with
            // enter type 4 and an action context. For example, a patch candidate with keyword
            // "abc" gives "is_patch=1&abc".
            if (searchCandidate.isBubble()) {
                bundle.putInt("STICKER_SEARCH_SCENE_STORE", 2)
                bundle.putInt("EmojiKeyboard.ENTER_TYPE", 5)
            } else {
                bundle.putInt("STICKER_SEARCH_SCENE_STORE", 1)
                bundle.putInt("EmojiKeyboard.ENTER_TYPE", 4)
                bundle.putString(
                    "STICKER_SEARCH_ACTION_CONTEXT_STORE",
                    "is_patch=${if (searchCandidate.isPatch()) 1 else 0}&$searchKeyword"
                )
            }
        }
        return bundle
    }

    /**
     * Only the first call after a reset counts. Example: calls with 3 and then 7 leave 3.
     */
    fun setFirstPositionValue(p: Int) {
        if (firstPosition == -1) {
            firstPosition = p
        }
    }

    /**
     * A reply to a custom (synthesis) search fills or filters its model; any other reply is a
     * search's own result.
     */
    private suspend fun onCloudResultTask(
        requestId: Int,
        candidates: Array<CloudExpressionCandidate>?,
        cloudList: CloudGeneralCandidateList
    ) {
        val model = modelCache[requestId]
        // A missing model counts as not custom and goes through fillSynthStickersResult.
        if (model?.isCustomType == true) {
            runSynthStickersResultTask(requestId, candidates, cloudList)
        } else {
            fillSynthStickersResult(
                requestId, candidates, 0, cloudList.emotion_bubble_text, cloudList.emotion_bubble_icon_id,
                cloudList.emotion_query_result_type, cloudList.result_id, cloudList.query_is_ip
            )
        }
    }

    /** Tells the shown view that the panel closed (after reporting what it showed) or opened. */
    private suspend fun notifyVisibilityTask(from_close: Boolean) {
        if (from_close) {
            reportCloseExposure(true)
            currentView?.onHide()
        } else {
            currentView?.onShow()
        }
    }

    /** Runs the cloud result of [reqId] through the search's steps, at the given position. */
    internal fun fillSynthStickersResult(
        reqId: Int,
        candidates: Array<CloudExpressionCandidate>?,
        insertPosition: Int,
        bubbleText: String?,
        bubbleIconId: String?,
        emotion_query_result_type: Int,
        result_id: String?,
        queryIsIP: Boolean,
    ) = filterCandidatesAsync(
        reqId, candidates, modelCache[reqId]?.forceUpdate == true, insertPosition, bubbleText, bubbleIconId,
        emotion_query_result_type, result_id, queryIsIP
    )

    /**
     * Runs the cloud stickers of [reqId] (a search's or the text recommendation's) through the
     * search's steps off the calling thread, at the given position, refreshing the keyboard when forced.
     */
    fun filterCandidatesAsync(
        reqId: Int,
        candidates: Array<CloudExpressionCandidate>?,
        forceRefreshKeyboard: Boolean,
        insertPosition: Int,
        bubbleText: String?,
        bubbleIconId: String?,
        emotion_query_result_type: Int,
        result_id: String?,
        queryIsIP: Boolean,
    ) {
        appScope.launch(Dispatchers.Default) {
            // A null array is passed on as an empty array.
            runCloudStickersResultsTask(
                reqId, candidates ?: emptyArray(), forceRefreshKeyboard, insertPosition, queryIsIP,
                bubbleText, bubbleIconId, emotion_query_result_type, result_id
            )
        }
    }

    private suspend fun searchStickersTask(
        requestId: Int,
        candidates: Array<CloudExpressionCandidate>?,
        initOnly: Boolean,
        queryStatus: Int,
        isCustomType: Boolean,
        searchKeyWord: String?,
        requestText: String?,
        source: Int,
        ip: String?
    ) {
        // A replayed search: its model is back in the cache, and the panel gets its candidates
        // unless the caller only wanted the model in place.
        val model = modelCache[requestId] ?: return
        // With initOnly, the replayed model stays in modelCache but the panel is not given it.
        if (initOnly) return
        withContext(Dispatchers.Main) {
            onSearchResult(model, model.candidates, false)
        }
    }

    /** The synthesized stickers take the places of the model's placeholders, in order. */
    private suspend fun filterCandidatesTask(
        requestId: Int,
        candidates: Array<CloudExpressionCandidate>?,
        reqText: String
    ) {
        // A request with no stored model is ignored.
        val model = modelCache[requestId] ?: return
        // The merged list replaces the model's candidates, so later reads of the model see the
        // filled placeholders.
        val merged = mergeWithPlaceholders(model.candidates, buildLocalCandidates(candidates))
        model.candidates = merged
        // A non-empty reqText becomes the model's resultId. An empty one keeps the old resultId.
        if (reqText.isNotEmpty()) model.resultId = reqText
        withContext(Dispatchers.Main) {
            onSearchResult(model, merged, true)
        }
    }

    /** After an ip sticker is sent, the bar keeps offering that ip's stickers of the search. */
    private suspend fun keepStickerTask(
        stickerInfo: StickerStatInfo,
        model: StickerModel?,
        localCandidate: LocalExpressionCandidate
    ) {
        // Candidates of the model with the same ip as the sent sticker. With no model or no match,
        // the bar shows only the sent sticker.
        val sameIp = model?.candidates.orEmpty().filter { it.intellectualProperty == localCandidate.intellectualProperty }
        val candidateWithExtra = CandidateWithExtra.newStickerCandidate(
            stickerInfo.reqText,
            stickerInfo.bubbleText,
            stickerInfo.preDynamicImgRes,
            0,
            sameIp.ifEmpty { listOf(localCandidate) },
            model?.sourceType ?: 0
        )
        candidateWithExtra.setFromStickerPanel(true)
        withContext(Dispatchers.Main) {
            WxEngineMgr.showStickerCandidate(candidateWithExtra)
        }
    }

    /**
     * Moves the send to the main thread, whatever dispatcher the caller used.
     */
    private suspend fun stickerSendToEditorTask(
        localCandidate: LocalExpressionCandidate,
        context: Context
    ) {
        withContext(Dispatchers.Main) {
            sendStickerToEditorCoroutine(localCandidate, context)
        }
    }

    /**
     * Text, cursor and ip of one search as built by buildSearchRequest. The cloud request params
     * are copied from it.
     */
    data class SearchRequest(
        val reqText: String,
        val cursorPosition: Int,
        val onTextLen: Int,
        val ip: String
    ) {
        fun toFullString(): String {
            return "[reqText: $reqText, cursorPosition: $cursorPosition, onTextLen: $onTextLen, ip: $ip]"
        }

        /**
         * Logs only the lengths of reqText and ip. toFullString carries their contents.
         */
        override fun toString(): String {
            return "[reqText: ${reqText.length}, cursorPosition: $cursorPosition, onTextLen: $onTextLen, ip: ${ip.length}]"
        }
    }

    /**
     * Where clearSession was called from. It is only written to the log.
     */
    enum class ClearSource {
        OnWindowHidden,
        OnKeyboardReset
    }
}
