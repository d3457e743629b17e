/*
 * Decides whether the input method sends pending composing text straight into the target field,
 * checking a platform gate, a per-editor lock-out, a settings switch and package lists from
 * feature config for all-scene, search and go modes. The lists load lazily on the first query and
 * reload through a feature listener, and each reload checks the all-scene mode again. The last
 * all-scene result is cached so that dispatchPendingInputChange refreshes the candidate view only
 * when that result flips, and only on the main thread. commitComposingTextOnError records the
 * current editor, so both modes report false until the editor's inputText changes.
 */
package com.tencent.wetype.plugin.hld.pendinginput

import android.os.Looper
import app.ext.ThreadUtil
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUpdateListener
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.feature.ImeFeatureMgr
import com.tencent.wetype.plugin.hld.handwrite.HandWriteFindWordManager
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.userOrInfo
import com.tencent.wetype.plugin.hld.utils.warn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 输入框输入到屏幕
 */
object ImePendingInputMgr : EmptyImeEventListener(), TagProvider {

    override val TAG: String
        get() = "WxIme.ImePendingInputMgr"

    /**
     * Set only by updateFeatureConfig, so it reads 0 until feature config has loaded once.
     */
    private var errorHandleTextLengthLimit: Long = 0

    /**
     * Null means feature config has not been loaded yet; a null value makes the all-scene check
     * register the listener and load every list.
     */
    private var allSceneBlackList: List<String>? = null
    /**
     * Checked by prefix: a package named "com.a.b" is excluded when any non-blank entry, such as
     * "com.a.", starts it.
     */
    private var bundleNamePrefixBlackList: List<String>? = null

    /**
     * 搜索包名黑名单，除了黑名单，其他都支持
     */
    private var searchBlackList: List<String>? = null

    /**
     * go模式下的包名名单，包名在名单中时不适用待输入到屏幕
     */
    private var goWhiteList: List<String>? = null

    /**
     * Runs on first access of the object, so action callbacks start only once some member is used.
     */
    init {
        WxHldService.addActionCallback(this)
    }

    /**
     * The default argument captures the editor's inputText at construction time, so the snapshot
     * marks the editor that was active when it was made.
     */
    internal data class CurrentEditTextLimitToScreenData(
        private val editorInfoId: String?=WxHldService.callbackProxy?.inputText
    ) {
        // 是不是编辑器未发生变化
        fun matchesCurrentEditor(): Boolean {

            // A snapshot taken with no editor never matches, so it cannot lock out later input.
            if (editorInfoId == null) return false
            return WxHldService.callbackProxy?.inputText== editorInfoId
        }

        // 是否编辑器发生了变化
        fun differsFromCurrentEditor(): Boolean {

            // A null snapshot counts as changed, so resetCurrentEditTextLimitToScreenData always
            // drops it.
            if (editorInfoId == null) return true
            return WxHldService.callbackProxy?.inputText!= editorInfoId
        }
    }

    /**
     * Non-null only after commitComposingTextOnError; while it matches the live editor, both mode
     * checks return false.
     */
    private var currentEditTextLimitToScreenData: CurrentEditTextLimitToScreenData? = null

    internal fun getErrorHandleTextLengthLimit() = errorHandleTextLengthLimit

    /**
     * 是否开启待输入到屏幕
     * 需要开启配置，并且判断在黑名单里则返回false，不在黑名单里返回true ，默认适应所有场景为true
     */
    private fun isPendingInputToScreenAllSceneModeInternal(): Boolean {

        // 检查当前的PlatformType，如果是不支持的就直接返回不支持
        if (WxElroDex.isPlatformUnsupported()) return false

        // 如果已经开启过上屏，但是上屏后当前editorInfo没发生变化，后面直接返回false
        if (hasCurrentEditTextLimitToScreen()) {
            warn("internalIsPendingInputToScreenAllSceneMode mCurrentEditTextLimitToScreen")
            return false
        }
        // Reached only when the platform is supported and no lock-out is active; the user setting
        // is checked before any package list.
        if (!ImeSettingUtil.isEnablePendingInputToScreenAllScene()) {
            debug("internalIsPendingInputToScreenAllSceneMode isEnablePendingInputToScreenAllScene")
            return false
        }

        // Past every gate, the answer depends only on the package lists.
        return isPendingInputToScreenAllSceneApp()
    }

    // 当前输入框是否已启用过上屏且编辑器未发生变化
    private fun hasCurrentEditTextLimitToScreen(): Boolean {
        // With no snapshot there is no lock-out.
        val data = currentEditTextLimitToScreenData ?: return false
        return data.matchesCurrentEditor()
    }

    /**
     * The default argument reads the main keyboard at call time. All-scene is checked first, and
     * calling it also seeds the cache on first use.
     */
    fun isPendingInputToScreen(curKeyboard: Int = ImeKeyboardSwitch.currentMainKeyboard()): Boolean {
        if (isPendingInputToScreenAllSceneMode()) {
            warn("isPendingInputToScreen isPendingInputToScreenAllSceneMode")
            return true
        }
        if (isPendingInputToScreenForSearchAndGo(curKeyboard)) {
            warn("isPendingInputToScreen isPendingInputToScreenForSearchAndGoApp")
            return true
        }
        return false
    }

    /**
     * 是否开启待输入到屏幕，仅考虑全场景，不考虑搜索和垂类
     */
    private fun isPendingInputToScreenAllSceneApp(): Boolean {
        // This config override returns true before the lists are read or loaded.
        if (ImeConfig.isAllSceneUsePendingInputToScreen()) {
            warn("isPendingInputToScreenAllSceneApp allSceneUsePendingInputToScreen")
            return true
        }
        // The session id serves as the package name and falls back to an empty string when there
        // is no callback proxy.
        val packageName = WxHldService.callbackProxy?.sessionId ?: ""
        // 全场景黑名单
        if (allSceneBlackList == null) {
            // Registers the listener on first use so later feature updates reload the lists;
            // updateFeatureConfig assigns every list, so this branch runs once.
            ImeFeatureMgr.addCallback(featureListener)
            updateFeatureConfig()
        }
        allSceneBlackList?.let {
            if (it.contains(packageName)) {
                warn("isPendingInputToScreenAllSceneApp isBlackList, packageName: $packageName")
                return false
            }
        }

        // 全场景黑名单列表的前缀
        if (bundleNamePrefixBlackList.orEmpty().isNotEmpty()) {
            // The any call stops at the first matching prefix; a null list yields false.
            val ret = bundleNamePrefixBlackList?.any { prefix ->
                prefix.isNotBlank() && packageName.startsWith(prefix)
            } ?: false
            if (ret) {
                warn("isPendingInputToScreenAllSceneApp isBundleNamePrefixBlackList, packageName: $packageName")
                return false
            }
        }
        return true
    }

    /**
     * 是否适用待输入到屏幕，仅考虑搜索和go，不考虑垂类和全场景
     */
    private fun isPendingInputToScreenSearchAndGoApp(): Boolean {
        val packageName = WxHldService.callbackProxy?.sessionId ?: ""
        // Either list still being null means config has never loaded, so all lists are loaded
        // together.
        if (searchBlackList == null || goWhiteList == null) {
            ImeFeatureMgr.addCallback(featureListener)
            updateFeatureConfig()
        }
        debug("isPendingInputToScreenSearchAndGoApp packageName = $packageName")
        // 3: 搜索，2: go
        if (CandidateSettings.isInputModeBack(3)) {
            if (searchBlackList?.contains(packageName) == true) {
                return false
            }
        } else if (CandidateSettings.isInputModeBack(2)) {
            if (goWhiteList?.contains(packageName) == true) {
                return false
            }
        } else {
            return false
        }
        return true
    }

    fun isPendingInputToScreenForSearchAndGo(curKeyboard: Int = ImeKeyboardSwitch.currentMainKeyboard()): Boolean {

        // 检查当前的PlatformType，如果是不支持的就直接返回不支持
        if (WxElroDex.isPlatformUnsupported()) return false

        // Like the all-scene path, a lock-out on the current editor overrides everything.
        if (hasCurrentEditTextLimitToScreen()) {
            warn("isPendingInputToScreenForSearchAndGoApp mCurrentEditTextLimitToScreen")
            return false
        }
        // Only the Chinese pinyin keyboard can use the search or go path; other keyboards return
        // false.
        if (ImeKeyboardSwitch.isChinesePinyinKeyboard(curKeyboard)) {
            if (isPendingInputToScreenSearchAndGoApp()) {
                warn("isPendingInputToScreenForSearchAndGoApp isPendingInputToScreenSearchAndGoApp")
                return true
            }
        }
        return false
    }


    /**
     * 是否为搜索或go输入模式
     */
    fun isSearchOrGoPendingInput(): Boolean {
        // Reads only the input mode and ignores the package and keyboard.
        return CandidateSettings.isInputModeBack(3) || CandidateSettings.isInputModeBack(2)

    }


    private fun handleComposingTextChange(currentComposingText: CharSequence) {
        warn("handleChange currentComposingText: ${currentComposingText.length}")
        // Prepares the view before fetching it so it exists where possible; if it is still null,
        // nothing is updated.
        ImeKeyboardSwitch.prepareCandidateView()
        val view = ImeKeyboardSwitch.getCandidateView()
        if (view != null) {
            view.updateComposingText(currentComposingText)
        }
    }

    /**
     * In this object the source is only written to the log.
     */
    enum class PendingInputSource {
        MainProcess,
        ResetCurrentPackageName,
        HandleComposingErrorCommit,
        UpdateFeature,
    }

    /**
     * Null until the first mode query or dispatch; dispatch compares fresh results against it.
     */
    private var cachedPendingInputToScreenAllScene: Boolean? = null

    fun isPendingInputToScreenAllSceneMode(): Boolean {
        val isPendingInputToScreen = isPendingInputToScreenAllSceneModeInternal()
        //如果不是第一次获取mIsPendingInputToScreenAllSceneMode，则后续的获取不做初始化操作
        //初始化与否以是否第一次获取为准，并非该变量的计算结果
        if (cachedPendingInputToScreenAllScene == null) {
            cachedPendingInputToScreenAllScene = isPendingInputToScreen
        }
        return isPendingInputToScreen
    }

    private fun updateFeatureConfig() {
        val limit = FeatureUtil.getErrorHandleTextLengthLimitForPendingInputToScreen()
        warn("updateFeature errorHandleTextLengthLimit, before:$errorHandleTextLengthLimit, after:$limit")
        // The limit and all four lists are replaced wholesale with what FeatureUtil returns now.
        errorHandleTextLengthLimit = limit

        val list = FeatureUtil.getAppsForPendingInputToScreenAllSceneBlackList()
        warn("updateFeature all scene black list, before:${allSceneBlackList?.size}, after:${list.size}")
        allSceneBlackList = list

        val bundleNamePrefixAllSceneBlackList = FeatureUtil.getAppsBundleNamePrefixBlackList()
        warn("updateFeature bundle name prefix all scene black list, before:${bundleNamePrefixBlackList?.size}, after:${bundleNamePrefixAllSceneBlackList.size}")
        bundleNamePrefixBlackList = bundleNamePrefixAllSceneBlackList

        val searchList = FeatureUtil.getAppsForPendingInputToScreenSearchBlackList()
        warn("updateFeature search black list, before:${searchBlackList?.size}, after:${searchList.size}")
        searchBlackList = searchList

        val goList = FeatureUtil.getAppsForPendingInputToScreenGoBlackList()
        warn("updateFeature go white list, before:${goWhiteList?.size}, after:${goList.size}")
        goWhiteList = goList
        // The lists are assigned before dispatching, so the check inside sees them as loaded and
        // does not trigger another load.
        dispatchPendingInputChange(PendingInputSource.UpdateFeature)
    }

    /** Pending input goes to the screen in every scene now. */
    fun isPendingInputAllSceneEnabled(): Boolean = isPendingInputToScreenAllSceneMode()

    /** The main process changed the all-scene setting: the mode is checked again. */
    fun onToScreenAllSceneModeChange(from: PendingInputSource) = dispatchPendingInputChange(from)

    /**
     * Other sources use the default empty text, so a flip clears the composing text in the
     * candidate view.
     */
    fun dispatchPendingInputChange(
        from: PendingInputSource,
        currentComposingText: CharSequence = "",
    ) {
        // On the main thread the comparison and the view update run synchronously.
        if (ThreadUtil.isOnMainThread()) {
            val current = isPendingInputToScreenAllSceneModeInternal()
            warn("pendingInputToScreenAllSceneModeChange from: $from, current: $current, mIsPendingInputToScreenAllSceneMode: ${cachedPendingInputToScreenAllScene}")
            // A null cache differs from any result, so the first dispatch always refreshes the
            // view and stores the value.
            if (current != cachedPendingInputToScreenAllScene) {
                cachedPendingInputToScreenAllScene = current
                handleComposingTextChange(currentComposingText)
            }
        } else {
            // Off the main thread the same work runs in a coroutine on Dispatchers.Main.immediate.
            // The start mode is DEFAULT unless the current thread is the main looper's thread,
            // when it is UNDISPATCHED and starts at once.
            ViewScopes.appScope.launch(
                Dispatchers.Main.immediate,
                if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
            ) {
                val current = isPendingInputToScreenAllSceneModeInternal()
                warn("pendingInputToScreenAllSceneModeChange from: $from, current: $current, mIsPendingInputToScreenAllSceneMode: ${cachedPendingInputToScreenAllScene}")
                if (current != cachedPendingInputToScreenAllScene) {
                    cachedPendingInputToScreenAllScene = current
                    handleComposingTextChange(currentComposingText)
                }
            }
        }
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
    }

    internal fun resetCurrentEditTextLimitToScreenData() {
        val data = currentEditTextLimitToScreenData
        // The lock-out is cleared only after the editor has changed; while the same editor stays,
        // the snapshot is kept.
        if(data?.differsFromCurrentEditor() == true) {
            currentEditTextLimitToScreenData = null
        }
    }

    /**
     * Registered lazily by the list checks; each feature update reloads config and dispatches an
     * UpdateFeature change.
     */
    private val featureListener: FeatureUpdateListener = object : FeatureUpdateListener {
        override fun onFeatureUpdate() {
            updateFeatureConfig()
        }
    }

    /**
     * @param currentComposingText 当前预编辑文本。
     */
    fun commitComposingTextOnError(currentComposingText: CharSequence) {
        // The snapshot must be stored before dispatching, so the check that follows sees the
        // lock-out and reports false; if the cache held true, the view then receives the composing
        // text.
        currentEditTextLimitToScreenData = CurrentEditTextLimitToScreenData()

        // Two message builders are passed: one includes the composing text and one only its
        // length.
        userOrInfo(
            { "handleComposingErrorCommit currentComposingText: $currentComposingText, mCurrentEditTextLimitToScreenData: $currentEditTextLimitToScreenData, isWeChatChat: ${ThirdPartyAppDetector.isWeChatChat()}" },
            { "handleComposingErrorCommit currentComposingText: ${currentComposingText.length}, mCurrentEditTextLimitToScreenData: $currentEditTextLimitToScreenData, isWeChatChat: ${ThirdPartyAppDetector.isWeChatChat()}" }
        )
        dispatchPendingInputChange(
            PendingInputSource.HandleComposingErrorCommit,
            currentComposingText
        )
    }


    /**
     * 是否手写
     */
    fun isPendingInputToScreenHandWrite(): Boolean {
        val keyboardState = ImeKeyboardSwitch.currentKeyboardValue()
        // In handwriting find-word mode, pending input applies only while enter is not tracked;
        // otherwise the plain handwriting keyboard check decides.
        if (ImeKeyboardSwitch.isHandwriteFindWord(keyboardState)) {
            return HandWriteFindWordManager.isEnterTracked().not()
        } else {
            return ImeKeyboardSwitch.isHandWrite(keyboardState)
        }
    }
}
