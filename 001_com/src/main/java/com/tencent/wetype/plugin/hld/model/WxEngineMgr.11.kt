package com.tencent.wetype.plugin.hld.model

import android.annotation.SuppressLint
import android.os.SystemClock
import base.EditorCompare
import base.ImeLog
import com.tencent.mm.model.AccountManager
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDict
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.ime.alternative.AlternativeWord
import com.tencent.wetype.plugin.hld.candidate.CandidateListListener
import com.tencent.wetype.plugin.hld.candidate.CandidateResultListener
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.CloudSearchListener
import com.tencent.wetype.plugin.hld.candidate.TextAroundCursorChangeReason
import com.tencent.wetype.plugin.hld.coroutine.ImeScopes
import com.tencent.wetype.plugin.hld.guide.EmojiGuideHelper
import com.tencent.wetype.plugin.hld.handwrite.HandwriteManager
import com.tencent.wetype.plugin.keyboard.model.report.ImeCandidateLogReportHelper
import com.tencent.wetype.plugin.hld.rescenter.dict.DictResourceManager
import com.tencent.wetype.plugin.hld.sticker.StickerManager
import com.tencent.wetype.plugin.hld.thirdparty.HostAppHelper
import com.tencent.wetype.plugin.hld.thirdparty.WechatAbilitySwitch
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.logD
import com.tencent.wetype.plugin.hld.utils.logI
import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.SessionConfig
import com.tencent.wxhld.info.WordTag
import flags.FlagFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import lang.TextRules
import java.util.concurrent.ConcurrentHashMap

@SuppressLint("StaticFieldLeak")
object WxEngineMgr : EmptyImeEventListener(), WxhldApi.WxhldEventListener, WxhldApi.WxhldLoginStatusListener, WxhldApi.WxhldUserCallbackListener, WxhldApi.WxhldClientCosAPI, WxhldApi.WxhldClientConfigAPI, TagProvider {

    private var mLastSessionExtraInfo: SessionExtraInfo? = null

    private var isSessionActive = false

    private var isNeedReInitDict = false

    private var keyboardMode = 0

    private var isWatchDogEnabled = false

    private var accountSyncJob: Job? = null

    private var watchDogId = 0

    @Volatile
    private var textAroundCursorChangeReason: TextAroundCursorChangeReason? = null

    private var isEngineStarted = false

    private var mDictInfoConfig = DictInfoConfig(emptyArray<ImeLocalCloudDict>(), emptyArray<ImeLocalCloudDict>(), emptyArray<WordTag>())

    private var mSessionExtraInfo: SessionExtraInfo = SessionExtraInfo.create()

    private val candidateListListeners = ArrayList<CandidateListListener>()

    private val candidateResultListeners = ArrayList<CloudSearchListener>()

    private val cloudSearchListeners = ArrayList<CandidateResultListener>()

    /**
     * Serves as a concurrent set of callbacks. Lambdas are matched by their own equality, so
     * removal needs the same instance.
     */
    private val engineStateCallbacks = ConcurrentHashMap<(Int) -> Unit, Boolean>(2)

    private var alternativeWords = ArrayList<AlternativeWord>()

    private var candidateList: List<CandidateWithExtra> = emptyList()

    private val candidateLock = Any()

    private var engineSession = EngineSession()

    private var lastEditorKey = ""

    private var lastSelectedIndex = -1

    private val indexMap = HashMap<Int, Int>()

    private var lastAccountKey = ""

    private val watchDogJobs = HashMap<Int, Job>()

    private var lastActiveTime = SystemClock.elapsedRealtime()

    private val engineMutex = Mutex()

    private fun applyEmojiConfig(config: SessionConfig) {
        // Emoji options change only in WeChat main or lite hosts; elsewhere the config stays as
        // passed in.
        if (HostAppHelper.isWechatMain() || HostAppHelper.isWechatLite()) {
            if (StickerManager.isStickerEnabled()) {
                val localProcessInputConfig = config.local_process_input_config
                localProcessInputConfig.enable_emoji_plus = EmojiGuideHelper.isEmojiPlusEnabled()
                config.cloud_engine_config.enable_dynamic_emoji = EmojiGuideHelper.isDynamicEmojiEnabled()
                config.cloud_engine_config.recommend_config.with_synthetic_expressions = ImeSettingUtil.isSyntheticExpressionsEnabled()
                config.cloud_engine_config.recommend_config.emotion_retrieval_cnt_limit = 40
            }
            val isEmojiDisabled = AppRules.Emoji.isDisabled(ImeStatus.currentEditorPackage())
            val isEmojiLimited = AppRules.Emoji.isLimited(ImeStatus.currentEditorPackage())
            // WeChat emoji are on only if the editor package is neither disabled nor limited and
            // the user setting is on. The same value goes to the cloud, local most-likely and
            // local input configs.
            val isEmojiAllowed = !isEmojiDisabled && !isEmojiLimited
            val isSettingEnabled = ImeSettingUtil.isWechatEmojiEnabled()
            config.cloud_engine_config.most_likely_config.enable_wechat_emoji = isEmojiAllowed && isSettingEnabled
            config.local_most_likely_config.enable_wechat_emoji = isEmojiAllowed && isSettingEnabled
            config.local_process_input_config.enable_wechat_emoji = isEmojiAllowed && isSettingEnabled
        }
    }

    // Collects texts for getDiffMatchTextList; returns whether more texts are wanted
    private fun collectDiffMatchText(textList: MutableList<String>, maxCount: Int, text: String?, freq: Long, latestTimeStamp: Long): Boolean {
        logD("getDiffMatchTextList text = $text, freq = $freq, latestTimeStamp = $latestTimeStamp")
        if (!(text == null || text.isBlank())) {
            // Keeps only texts at least two characters long after trimming that TextRules also
            // accepts, e.g. " a " is skipped, "ab" may pass.
            if (text.trim().length >= 2 && TextRules.isValidPhrase(text)) {
                textList.add(text)
            }
        }
        // Returns true while the list holds at most maxCount texts; a rejected text leaves the
        // answer unchanged.
        return textList.size <= maxCount
    }

    private fun setWxImeWechatAbility(config: SessionConfig) {
        // Outside WeChat, with the switch off or in incognito mode, the config's ability value is
        // left untouched.
        if (HostAppHelper.isWechat() && WechatAbilitySwitch.isEnabled() && !ImeStatus.isIncognito()) {
            val ability = WxElroDex.getWechatAbility()
            logI("setWxImeWechatAbility ability = " + FlagFormat.describe(ability))
            config.cloud_engine_config.recommend_config.wechat_ability = ability
        }
    }

    private fun cancelAccountSync() {
        accountSyncJob?.cancel()
    }

    private fun startAccountSync(key: String) {
        // The uin is read on the calling thread before the job starts, and only whether it is
        // non-zero gets logged.
        val uin = AccountManager.getUin()
        // Cancelling the earlier job keeps an older sync that has not run yet from recording its
        // key over the newer one.
        accountSyncJob?.cancel()
        accountSyncJob = ImeScopes.engine().launch(Dispatchers.Default) {
            logI("startAccountSync hasUin = ${uin != 0L}")
            lastAccountKey = key
        }
    }

    private fun stopEngineWorkerWatchDog(id: Int?) {
        if (id != null) {
            // Removal and cancellation happen later on the IO dispatcher, not before this returns.
            ImeScopes.engine().launch(Dispatchers.IO) {
                watchDogJobs.remove(id)?.cancel()
            }
        }
    }

    private fun startEngineWorkerWatchDog(): Int? {
        var id: Int? = null
        // Returns null when the watchdog is disabled or the launch fails; stopEngineWorkerWatchDog
        // ignores a null id.
        return try {
            if (isWatchDogEnabled) {
                // The id is bumped before the launch, so a failure after this point leaves a gap
                // in the ids.
                watchDogId++
                val startTime = SystemClock.elapsedRealtime()
                val job = ImeScopes.engine().launch(Dispatchers.Default) {
                    logI("engine worker watchdog, elapsed = ${SystemClock.elapsedRealtime() - startTime}")
                }
                val jobs = watchDogJobs
                // Any job already stored under this id is cancelled before it is replaced.
                jobs[watchDogId]?.cancel()
                jobs[watchDogId] = job
                id = watchDogId
            }
            id
        } catch (e: Exception) {
            ImeLog.e(TAG, "startEngineWorkerWatchDog " + e.javaClass.simpleName + ", " + e.message)
            null
        }
    }

    /**
     * Returns whether dictionaries must be reloaded and the config to load; the config is null
     * whenever the flag is false.
     */
    private fun isNeedReInitDict(ifReDecideDictConfig: Boolean): Pair<Boolean, DictInfoConfig?> {
        // A pending reinit request wins over every other check and takes the current config from
        // DictResourceManager.
        if (isNeedReInitDict) {
            ImeLog.i(TAG, "isNeedReInitDict isNeedReInitDict:$isNeedReInitDict")
            return Pair(true, DictResourceManager.getDictInfoConfig())
        }
        // Without a re-decide request the loaded dictionaries are kept.
        if (!ifReDecideDictConfig) {
            ImeLog.i(TAG, "isNeedReInitDict ifReDecideDictConfig:$ifReDecideDictConfig")
            return Pair(false, null)
        }
        val lastInfo = mLastSessionExtraInfo
        // With no earlier session to compare against, the dictionaries are kept.
        if (lastInfo == null) {
            ImeLog.i(TAG, "isNeedReInitDict mLastSessionExtraInfo is null")
            return Pair(false, null)
        }
        return if (lastInfo != null) {
            val lastPackageName = lastInfo.packageName
            val isSamePackage = EditorCompare.isSamePackage(lastPackageName, WxHldService.getInputService()?.getEditorPackageName() ?: "")
            var compare = true
            val isPackageChanged = !isSamePackage
            val lastInputType = lastInfo.inputType
            // A different input type always counts as an editor change; with the same input type
            // only a package change counts. Without an input service, the package compares as ""
            // and the input type as 1.
            if (EditorCompare.isSameInputType(lastInputType, WxHldService.getInputService()?.getEditorInputType() ?: 1)) {
                compare = isPackageChanged
            }
            if (!compare) {
                ImeLog.i(TAG, "isNeedReInitDict compare:$compare")
                return Pair(false, null)
            }
            val newDictInfoConfig = DictResourceManager.getDictInfoConfig()
            // Even after an editor change, reinit is skipped when the dictionary config is
            // unchanged.
            if (mDictInfoConfig == newDictInfoConfig) {
                ImeLog.i(TAG, "isNeedReInitDict newDictInfoConfig equal")
                Pair(false, null)
            } else {
                ImeLog.i(TAG, "isNeedReInitDict newDictInfoConfig no equal")
                Pair(true, newDictInfoConfig)
            }
        } else {
            ImeLog.i(TAG, "isNeedReInitDict mLastSessionExtraInfo is null")
            Pair(true, DictResourceManager.getDictInfoConfig())
        }
    }

    private fun isHandwriteEngineMissing(): Boolean {
        // True only in keyboard mode 3 while HandwriteManager is not ready.
        return keyboardMode == 3 && !HandwriteManager.isReady()
    }

    private fun clearCandidateList() {
        // Replaced under candidateLock, like every other write to candidateList.
        synchronized(candidateLock) {
            candidateList = emptyList()
        }
    }

    // Compares public fields recursively, giving up below a depth of 4
    @Throws(IllegalAccessException::class)
    private fun isDeepEqual(obj1: Any?, obj2: Any?, depth: Int = 0): Boolean {
        // Anything nested deeper than four levels compares as unequal, which also bounds the
        // recursion.
        if (depth > 4) {
            return false
        }
        if (obj1 == null && obj2 == null) {
            return true
        }
        if (obj1 != null && obj2 != null) {
            // Runtime classes must match exactly, so an instance never equals one of a subclass.
            if (obj1.javaClass != obj2.javaClass) {
                return false
            }
            if (obj1.javaClass.isPrimitive) {
                return obj1 == obj2
            }
            if (obj1.javaClass.isArray) {
                val array1 = obj1 as Array<*>
                val array2 = obj2 as Array<*>
                if (array1.size != array2.size) {
                    return false
                }
                for ((index, item) in array1.withIndex()) {
                    if (!isDeepEqual(item, array2[index], depth + 1)) {
                        return false
                    }
                }
                return true
            }
            if (obj1 !is Int && obj1 !is Long && obj1 !is Float && obj1 !is Double
                && obj1 !is Char && obj1 !is String && obj1 !is Boolean
                && obj1 !is Byte
            ) {
                if (obj1 is CharSequence) {
                    // Compared by text content, not by identity.
                    return obj1.toString() == obj2.toString()
                }
                // Only public fields, including inherited ones, take part; private state is not
                // compared.
                val fields = obj1::class.java.fields
                for (field in fields) {
                    field.isAccessible = true
                    if (!isDeepEqual(field.get(obj1), field.get(obj2), depth + 1)) {
                        return false
                    }
                }
                return true
            }
            return obj1 == obj2
        }
        return false
    }

    private fun updateCandidateList(list: List<CandidateWithExtra>, type: CandidateUpdateType) {
        synchronized(candidateLock) {
            // Only NORMAL updates are reported as a candidate refresh.
            if (type == CandidateUpdateType.NORMAL) {
                ImeCandidateLogReportHelper.onCandidateListRefresh()
            }
            // Stores a copy, so later changes to the caller's list do not alter candidateList.
            val newList = ArrayList<CandidateWithExtra>()
            newList.addAll(list)
            candidateList = newList
        }
    }
}
