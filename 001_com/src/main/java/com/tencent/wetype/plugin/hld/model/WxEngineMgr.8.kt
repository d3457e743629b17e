package com.tencent.wetype.plugin.hld.model

import android.annotation.SuppressLint
import android.content.Context
import app.log.AppBuildInfo
import app.log.Logger2
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.ime.alternative.SyllableListener
import com.tencent.wetype.plugin.hld.candidate.CandidateListListener
import com.tencent.wetype.plugin.hld.candidate.CandidateRefreshListener
import com.tencent.wetype.plugin.hld.candidate.CandidateResultListener
import com.tencent.wetype.plugin.hld.candidate.CandidateSource
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.CloudSearchListener
import com.tencent.wetype.plugin.hld.candidate.PendingInputListener
import com.tencent.wetype.plugin.hld.candidate.TextRecommendListener
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.group.isValidGroup
import com.tencent.wetype.plugin.hld.hardware.HardwareStateFlags
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.keyboard.model.report.CloudInputType
import com.tencent.wetype.plugin.keyboard.model.report.ImeEventCostReporter
import com.tencent.wetype.plugin.hld.productactivity.ImeProductActivityMgr
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.utils.AssociateFlags
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.CloudGeneralConfigResult
import com.tencent.wxhld.info.CloudGeneralConfigSyntheticExpressionPrompt
import com.tencent.wxhld.info.GroupSyncInfo
import com.tencent.wxhld.info.SessionConfig
import com.tencent.wxhld.info.Syllable
import product.ProductActivityUtil

/**
 * The object keeps a Context in a static field; only this object can assign it, because the setter
 * is private.
 */
@SuppressLint("StaticFieldLeak")
object WxEngineMgr : EmptyImeEventListener(),
    WxhldApi.WxhldEventListener,
    WxhldApi.WxhldLoginStatusListener,
    WxhldApi.WxhldUserCallbackListener,
    WxhldApi.WxhldClientCosAPI,
    WxhldApi.WxhldClientConfigAPI,
    TagProvider {
    override val TAG: String
        get() = "WetypeIME_hld_WxEngineMgr"
    private var saveBooleanTooFast = false

    var appContext: Context? = null
        private set
    private var initialized = false

    var isAutoAssociateEnable = false
        private set

    private var currentInputType = 0
    private var cloudDict = CloudDictData(
        emptyArray(),
        emptyArray(),
        emptyArray()
    )

    private var engineConfig = EngineSession.create()
    private val candidateListeners = ArrayList<CandidateListListener>()
    private val cachedSentences = ArrayList<CandidateResultListener>()
    private val cachedEmoji = ArrayList<TextRecommendListener>()
    private val candidateItemListeners = ArrayList<CandidateRefreshListener>()
    private val cachedSymbols = ArrayList<CloudSearchListener>()
    private var candidateCallbacks = ArrayList<PendingInputListener>()
    private var alternativeList = ArrayList<SyllableListener>()

    private val candidateCache = ArrayList<CandidateWithExtra>()
    private val cachedCandidateItems = ArrayList<CandidateFilter>()
    private var composingBuffer = ImeInputState()
    private var largeDictVersion = -1
    private var cursorPosition = -1
    private var lastKeyTypeC = -1
    private var lastKeyTypeD = -1
    private var jianPinDictVersion = -1
    private var handWritingDictVersion = -1
    private var baseDictVersionCache = -1

    private var lastUpdateTime: Long = -1L

    private var lastInputText = ""

    var cachedInputText = ""

    var cachedDataDir = ""

    private var candidateMode = CandidateSource.Default

    private val syllables = ArrayList<Syllable>()
    private val jobIdLock = Any()

    // Maps the cursor source state to the engine's key type code
    private fun getKeyLayoutType(): Int {
        // Source states not listed map to key type 0.
        return when (ImeCursorMgr.getCursorSourceState()) {
            2, 5, 12, 14 -> 1
            4 -> 3
            6 -> 2
            7 -> 7
            8 -> 4
            9, 10 -> 9
            13 -> 8
            16 -> 5
            else -> 0
        }
    }

    /**
     * Kind 0 offsets by 4 and any other kind by 20; for example, base 3 gives 7 for kind 0 and 23
     * otherwise.
     */
    private fun computeIndex(
        kind: Int,
        baseValue: Int
    ): Int {
        return if (kind == 0) {
            baseValue + 4
        } else baseValue + 20
    }

    private fun refreshCandidateListeners(force: Boolean) {
        for (listener in candidateCallbacks) {
            listener.onPendingInput(
                composingBuffer.pendingInputs,
                composingBuffer.text,
                composingBuffer.selectionStart,
                force,
                false
            )
        }
        // Both event types are marked after every refresh, even when no listeners are registered.
        ImeEventCostReporter.markEventType(CloudInputType.PENDING_UPDATE)
        ImeEventCostReporter.markEventType(CloudInputType.PENDING_DELETE_UPDATE)
    }

    private fun syncForceRequireCandidate() {
        val oldValue = getCandidateFlag(15)
        val newValue = shouldRequireCandidate()
        Logger2.info(
            TAG,
            "setForceRequireCandidate ori:$oldValue, new:$newValue"
        )
        // The engine mode is written only when the flag changes, which avoids redundant calls into
        // the engine.
        if (oldValue != newValue) {
            applyInputMode(
                15,
                shouldRequireCandidate()
            )
        }
    }

    /**
     * Returns 36 with a hardware keyboard, or when the alternative-words keyboard or an associate
     * keyboard is current. Otherwise a floating layout gives 16, or 20 when preferCompact, and a
     * docked layout gives 10, or 26 when preferCompact (36 - 10).
     */
    private fun computeCandidateLimit(preferCompact: Boolean = false): Int {
        val isHardwareKeyboardOn = HardwareStateFlags.getHardwareKeyboardFlow().value
        var limit = 16
        if (!isHardwareKeyboardOn) {
            if (!ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.AlternativeWords) &&
                !AssociateFlags.isAvailable(ImeKeyboardSwitch.getCurrentKeyboardValue())
            ) {
                if (preferCompact) {
                    if (!KeyboardLayoutHelper.isFloating()) {
                        limit = 10
                    }
                    // Returns the remainder of 36 after the default list size: 36 - 16 = 20 when
                    // floating, 36 - 10 = 26 when docked.
                    return 36 - limit
                }
                if (KeyboardLayoutHelper.isFloating()) {
                    return limit
                }
                return 10
            }
        }
        return 36
    }

    private fun getTypeFromCloudConfig(result: CloudGeneralConfigResult): Int {
        val promptList = result.synthetic_expression_prompt_list
        // A null or empty prompt list cannot be typed; it is logged as fatal and 0 is returned.
        if (promptList != null && promptList.size != 0) {
            return 1
        }
        fatal(this,"getTypeWithCloudGeneralConfigResult invalid type")
        return 0
    }

    /**
     * 设置游戏能力
     */
    private fun setGameAbility(config: SessionConfig) {
        // Game teaming is turned off while symbol input mode is active.
        config.cloud_engine_config.enable_game_teaming = !ImeKeyboardSwitch.isSymbolInputModeActive()
        var userInfoFlag = 0
        // Bit 1 marks the first package as installed and bit 2 the second; debug builds set both,
        // so the flag becomes 3.
        if (AppBuildInfo.isDebug || WxElroDex.getFirstInstallTime("com.tencent.tmgp.sgame", true) != 0L) {
            userInfoFlag = 1
        }
        if (AppBuildInfo.isDebug || WxElroDex.getFirstInstallTime("com.tencent.tmgp.pubgmhd", true) != 0L) {
            userInfoFlag = userInfoFlag or 2
        }
        // Fall back to a default flag when no game is detected
        if (userInfoFlag == 0) {
            // 32768 is used only when neither bit is set, so the field is never left at 0.
            userInfoFlag = 32768
        }
        config.cloud_engine_config.recommend_config.user_game_info_flag = userInfoFlag
        // Logged in binary so each bit is readable: 3 logs as "11" and 32768 as a 1 followed by
        // fifteen zeros.
        val flagsBinary = userInfoFlag.toString(2)
        warn(this,"setGameAbility user_game_info_flag:" + flagsBinary + ", enable_game_teaming:" + config.cloud_engine_config.enable_game_teaming)
    }

    private fun fillGroupSyncInfo(info: GroupSyncInfo): GroupSyncInfo {
        info.info_unknown = false
        val settings = ImeSettingUtil
        val groupInfo = settings.getGroupInfo()
        warn(this,"setGroupSyncInfo groupId:" + groupInfo.groupId + ", funcSwitch:" + groupInfo.funcSwitch + ", userHotWords.version:" + groupInfo.userHotWords.version + ", isEnablePlusMode:" + settings.isEnablePlusMode())
        info.group_id = groupInfo.groupId
        info.fast_sync_for_debug = ImeConfig.isEnableGroupDebug()
        // For an invalid group, func_switch and the hot-word version keep whatever values the
        // passed-in info already had; only group_id and the debug flag are always written.
        if (isValidGroup(groupInfo)) {
            // When plus mode is off, 0 is sent so that no group functions are enabled.
            info.func_switch = if (settings.isEnablePlusMode()) groupInfo.funcSwitch else 0L
            info.hot_word_current_ver = groupInfo.userHotWords.version
        }
        return info
    }

    private fun handleGetCloudGeneralConfig(
        reqId: Int,
        type: Int,
        errCode: Int,
        result: CloudGeneralConfigResult
    ) {
        warn(this,"handleGetCloudGeneralConfigCall reqId: $reqId, type: $type, errCode: $errCode")
        // Only type 1 (synthetic expression prompts) is handled; any other type is logged as fatal
        // and no callback is made.
        if (type == 1) {
            val promptList: Array<CloudGeneralConfigSyntheticExpressionPrompt>? =
                result.synthetic_expression_prompt_list
            // A null list becomes an empty array, so the emoji manager always gets a non-null
            // array, also when errCode reports a failure.
            val nonNullList =
                if (promptList != null) promptList else emptyArray<CloudGeneralConfigSyntheticExpressionPrompt>()
            ImeCustomEmojiMgr.callRecommendList(reqId, errCode, nonNullList)
        } else {
            fatal(this,"handleGetCloudGeneralConfigCall invalid type")
        }
    }

    private fun refreshAroundTextIfNeeded() {
        // Returns quietly when there is no controller or no around text; candidates are hidden
        // only for non-empty text.
        val content = WxHldService.controller?.fullAroundText?.rawText ?: return
        if (content.length > 0) {
            hideCandidates()
        }
    }

    private fun setResourceDisplayConfig(config: SessionConfig) {
        if (ImeProductActivityMgr.isProductActivityEnabled() && !ImeKeyboardSwitch.isSymbolInputModeActive()) {
            val resources = ProductActivityUtil.getBlessingCardUniqueIds()
            // Resource display is enabled only when there is at least one id, so the engine never
            // gets an empty resource list.
            if (resources.isNotEmpty()) {
                val engineConfig = config.cloud_engine_config
                engineConfig.enable_resource_display = true
                engineConfig.resource_display_config.available_resources = resources.toTypedArray()
            }
        }
    }

    private fun setReturnKeyType(config: SessionConfig) {
        warn(this,"setReturnKeyType")
        config.return_key_type = getReturnKeyType()
    }

    private fun setInputAugmenterConfig(config: SessionConfig) {
        // Shift-key correction is always disabled, whatever the settings say.
        config.input_augmenter.enable_shift_key_correction = false
        val settting = ImeConfig
        // The three fault options are copied only when isFaultOpen is false; otherwise they keep
        // their incoming values.
        if (!settting.isFaultOpen) {
            config.input_augmenter.enable_exchange = settting.isFaultExchangeOpen
            config.input_augmenter.enable_insert_at_middle = settting.isFaultInsertAtMiddleOpen
            config.input_augmenter.enable_skip = settting.isFaultSkipOpen
        }

        // A double-pin solution is set only for the double-pin keyboard, so other keyboards keep
        // the previous value.
        if (ImeKeyboardSwitch.isDoublePinKeyboard()) {
            config.input_augmenter.double_pin_solution = ImeSettingUtil.getDoublePinSolution()
        }
        config.input_augmenter.enable_z_zh = ImeSettingUtil.isZZhEnabled();
        config.input_augmenter.enable_c_ch = ImeSettingUtil.isCChEnabled();
        config.input_augmenter.enable_s_sh = ImeSettingUtil.isSShEnabled();
        config.input_augmenter.enable_gk = ImeSettingUtil.isGkEnabled();
        config.input_augmenter.enable_hf = ImeSettingUtil.isHfEnabled();
        config.input_augmenter.enable_nl = ImeSettingUtil.isNlEnabled();
        config.input_augmenter.enable_rl = ImeSettingUtil.isRlEnabled();

        config.input_augmenter.enable_ang = ImeSettingUtil.isAngEnabled()
        config.input_augmenter.enable_eng = ImeSettingUtil.isEngEnabled()
        config.input_augmenter.enable_ing = ImeSettingUtil.isIngEnabled()
        config.input_augmenter.enable_an_ai = ImeSettingUtil.isAnAiEnabled()
        config.input_augmenter.enable_eng_ong = ImeSettingUtil.isEngOngEnabled()
        config.input_augmenter.enable_iang = ImeSettingUtil.isIangEnabled()
        config.input_augmenter.enable_ong = ImeSettingUtil.isOngEnabled()
        config.input_augmenter.enable_uang = ImeSettingUtil.isUangEnabled()
        config.input_augmenter.enable_un_ong = ImeSettingUtil.isUnOngEnabled()
        config.input_augmenter.enable_un_iong = ImeSettingUtil.isUnIongEnabled()
        config.input_augmenter.enable_hui_fei = ImeSettingUtil.isHuiFeiEnabled()
        config.input_augmenter.enable_huang_wang = ImeSettingUtil.isHuangWangEnabled()
    }

    /**
     * Docked layouts never force candidates; floating layouts force them only on the T9,
     * double-pin T9 and stroke keyboards.
     */
    private fun shouldRequireCandidate(): Boolean {
        if (!KeyboardLayoutHelper.isFloating()) {
            return false
        }
        val keyboardValue = ImeKeyboardSwitch.getKeyboardStateValue()
        return (keyboardValue == KeyboardType.ChineseT9.value
                || keyboardValue == KeyboardType.DoublePinT9.value)
                || keyboardValue == KeyboardType.Stroke.value
    }

    private fun setWubiConfig(config: SessionConfig) {
        config.input_augmenter.wubi_config.enable_pinyin =
            ImeSettingUtil.getBooleanSetting("ime_wubi_mix_pinyin", true)
        config.input_augmenter.wubi_config.emit_unique_candidate =
            ImeSettingUtil.getBooleanSetting("ime_wubi_four_code_only_emit", true)
        config.input_augmenter.wubi_config.emit_when_input_next_rune =
            ImeSettingUtil.getBooleanSetting("ime_wubi_five_code_select_first_candidate")
        // Both comment flags follow the same encode-tips setting.
        config.input_augmenter.wubi_config.wildcard_comment =
            ImeSettingUtil.getBooleanSetting("ime_wubi_encode_tips", true)
        config.input_augmenter.wubi_config.enable_comment =
            ImeSettingUtil.getBooleanSetting("ime_wubi_encode_tips", true)
    }

    /**
     * True only when neither the alternative-words keyboard nor an associate keyboard is current;
     * this is the same test used inside computeCandidateLimit.
     */
    private fun isAlternativeWordsAvailable(): Boolean {
        return !ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.AlternativeWords) &&
                !AssociateFlags.isAvailable(ImeKeyboardSwitch.getCurrentKeyboardValue())
    }

    private fun isInputPaused(): Boolean {
        return ImeKeyboardSwitch.isSymbolSwitchAvailable() || HardwareStateFlags.getHardwareKeyboardFlow().value
    }

    private suspend fun setSessionOption(option: Int, isOpen: Boolean) {
        // Does nothing once the engine is stopped, so no option is sent with a stale session
        // handle.
        if(isEngineStopped()) {
            return
        }
        Logger2.info(TAG, "setSessionOption option=$option, open=$isOpen")
        EngineFacade.setSessionOption(engineConfig.sessionHandle(), option, isOpen)

    }
}
