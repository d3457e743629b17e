package com.tencent.wetype.plugin.hld.model

import app.log.AppBuildInfo
import app.log.AppContext2
import app.log.DeviceInfo
import app.log.Logger2
import com.tencent.wetype.plugin.hld.candidate.CandidateListListener
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.hardware.HardwareKeyboardManager
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.utils.CharSequenceSplitter
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wxhld.info.AbTestHitInfo
import com.tencent.wxhld.info.EnFont
import com.tencent.wxhld.info.KeyBoardItem
import com.tencent.wxhld.info.NetworkInfo
import com.tencent.wxhld.info.PendingInput
import com.tencent.wxhld.info.TextAroundCursor
import kotlin.jvm.functions.Function1

/**
 * Log messages here are Function0 objects, so each string is built only when invoked, not when the
 * object is created.
 */
internal class WxEngineMgr {

    /**
     * Logs lengths and counts only, never the pending text itself. A null array logs as "true"
     * with size 0.
     */
    internal class PendingInputUpdateLog(
        private val pendingInputs: Array<PendingInput>?,
    ) : kotlin.jvm.functions.Function0<String> {
        override fun invoke(): String {
            val pendingInputText = getEngineState().text()
            return "OnPendingInputUpdateV2: ${pendingInputText.length}, ${pendingInputs == null}, ${pendingInputs?.size ?: 0}, ${getEngineState().count()}"
        }
    }

    internal class DebugPendingInputTextLog(
        private val pendingInputs: Array<PendingInput>?,
    ) : kotlin.jvm.functions.Function0<String> {
        override fun invoke(): String {
            // Throws if the app context is null when the message is built.
            val context = getAppContext()!!
            return "DebugPendingInputText: ${CharSequenceSplitter.formatText(context, pendingInputs)}"
        }
    }

    private class NetworkLoginConfigurer(
        private val useDebugNet: Boolean,
    ) : Function1<NetworkInfo, Unit> {
        override fun invoke(networkInfo: NetworkInfo) {
            return networkInfo.populateNetworkInfo()
        }

        private fun NetworkInfo.populateNetworkInfo() {
            Logger2.log(
                instance.TAG,
                "initializeEngineNullNetWorkImp, useDebugIp:${ImeDebugConfig.isUsingDebugNet()}, useDebugNet=$useDebugNet"
            )
            this.useDebugNet = useDebugNet

            // Mapping: engine log printing off gives 2, debug level enabled gives 0, and anything
            // else gives 1.
            logLevel = if (!ImeDebugConfig.isCanPrintEngineLog()) {
                2
            } else if (ImeDebugConfig.isEnableLogLevelDebug()) {
                0
            } else {
                1
            }
            appVer = AppBuildInfo.appVersion
            deviceName = DeviceInfo.deviceName()
            deviceCode = ImeSettingUtil.getDeviceCode(AppContext2.context())
            channelId = ""
        }
    }

    internal class CloudEngineResultLog(
        private val newIterator: Long,
        private val abTestHitInfoDuringSearch: AbTestHitInfo,
    ) : kotlin.jvm.functions.Function0<String> {
        override fun invoke(): String {
            return "OnCloudEngineResult new_iterator:$newIterator, abTestHitInfoDuringSearch:${ImeLogReporter.abTestInfoToJson(abTestHitInfoDuringSearch)}"
        }
    }

    /**
     * The stack trace comes from whichever thread invokes this, at the time it is invoked.
     */
    internal object ForceEmitPendingInputLogMessage : kotlin.jvm.functions.Function0<String> {
        override fun invoke(): String {
            return """
    dictCore.forceEmitPendingInput，${Logger2.getStackTrace(Thread.currentThread().stackTrace)}
""".trimIndent()
        }
    }

    internal class EnFontListLog(
        private val fonts: Array<EnFont>,
    ) : kotlin.jvm.functions.Function0<String> {
        override fun invoke(): String {
            // Each font appears as "type_id,sample_text", joined by "; ". For example:
            // "getAllEnFont list:1,Abc; 2,Xyz".
            return "getAllEnFont list:" + fonts.joinToString("; ") { "${it.type_id},${it.sample_text}" }
        }
    }

    internal class ClearCloudRecommendLog(
        private val ifKeepSticker: Boolean,
    ) : kotlin.jvm.functions.Function0<String> {
        override fun invoke(): String {
            return "clearCloudRecommendResult $ifKeepSticker"
        }
    }

    private suspend fun WxEngineMgr.forceEmitPendingInputCoroutine(suffix: String, onlySelection: Boolean) {
        WxElroDex.logDebug(TAG, ForceEmitPendingInputLogMessage)
        // Saves the suffix as a user word for the current session, flagged as a selection when
        // onlySelection is true.
        EngineFacade.instance.saveUserWord(
            handle = getSessionHandle().sessionId(), text = suffix, is_selection = onlySelection
        )
    }

    private suspend fun WxEngineMgr.initNullNetworkCoroutine(
        useDebugNet: Boolean,
    ) {
        EngineFacade.instance.observeNetwork(NetworkLoginConfigurer(useDebugNet))
    }

    private suspend fun WxEngineMgr.setFakeTextAroundCursorCoroutine() {
        EngineFacade.instance.syncCursorContext(getSessionHandle().sessionId(), TextAroundCursor().also {
            it.before = ""
            it.after = ""
            it.on = ""
            it.clipboard = ""
        }, 0)
    }

    /**
     * The cloud list is cleared first and then refilled with the kept candidate, so at most one
     * cloud entry survives.
     */
    private fun WxEngineMgr.clearCandidateCoroutine(effectiveCloudCandidate: CandidateWithExtra?) {
        Logger2.log(instance.TAG, "clearCandidateContent")
        cloudRecommendCandidateList().clear()
        if (effectiveCloudCandidate != null) {
            cloudRecommendCandidateList().add(effectiveCloudCandidate)
        }
        clearCandidatesStatic(instance)
        // Auto-commit is turned off before listeners receive the refreshed candidates.
        setAutoCommitEnabled(false)
        updateCandidates(
            instance, ArrayList(getCandidateList()), cachedState(), true, isSessionActive()
        )
        // A cloud recommend notification is sent only when a kept candidate was re-added.
        if (cloudRecommendCandidateList().isNotEmpty()) {
            notifyCloudRecommend(instance, false, false)
        }
    }

    private fun WxEngineMgr.insertCloudCandidateCoroutine(
        copyCandidateList: java.util.ArrayList<CandidateWithExtra>,
        notifyOtherListener: Boolean,
        exceptListener: CandidateListListener?,
    ) {
        // The static candidate state is always updated. Other listeners are told only when
        // notifyOtherListener is true, and exceptListener is left out.
        updateCandidatesStatic(instance, copyCandidateList, FetchType.NORMAL)
        if (notifyOtherListener) {
            updateCandidates(
                instance,
                ArrayList(getCandidateList()),
                cachedState(),
                true,
                isSessionActive(),
                exceptListener
            )
        }
    }

    private suspend fun WxEngineMgr.setKeyboardLayoutCoroutine() {
        if (instance.shouldSkipKeyboardLayout()) {
            return
        }
        // No layout is sent while a hardware keyboard is on or the floating keyboard is showing.
        if (HardwareKeyboardManager.isHardwareKeyboardOn() || FloatingKeyboardManager.isFloatingShowing()) {
            return
        }
        ImeKeyboardSwitch.getCurrentKeyboardView()?.getKeysLayoutInfo()?.let {
            // Bit 1 marks a floating layout. For example, floating with option two enabled gives 1
            // | 2 = 3.
            var option = if (KeyboardLayoutHelper.isFloating()) { 1 } else { 0 }

            // Bits 2 and 4 are mutually exclusive; bit 2 wins when both settings are on
            if (ImeSettingUtil.isLayoutOptionTwoEnabled()) {
                option = option or 2
            } else if (ImeSettingUtil.isLayoutOptionFourEnabled()) {
                option = option or 4
            }

            Logger2.log(
                instance.TAG, "setKeyboardLayout mSessionExtraInfo.session:" + getSessionHandle().sessionId() + " option:" + option
            )

            EngineFacade.instance.updateKeyboardLayout(
                getSessionHandle().sessionId(), it.first as Array<KeyBoardItem>, it.second as Array<KeyBoardItem>, option
            )
        }
    }

    private suspend fun WxEngineMgr.onCloudEngineResultCoroutine(lastSentOutLanguage: Int) {
        TranslatingWhileWritingManager.onLastSendLanguage(lastSentOutLanguage)
    }
}
