package com.tencent.wetype.plugin.hld.model

import android.os.Build
import app.log.AppBuildInfo
import app.log.DeviceInfo
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.hld.abtest.ImeAbTestManager
import com.tencent.wetype.plugin.hld.candidate.CandidateListListener
import com.tencent.wetype.plugin.hld.candidate.CandidateSource
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.hld.performance.DevicePerformance
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wxhld.info.CandidateList
import com.tencent.wxhld.info.CloudTextCorrectDetail
import com.tencent.wxhld.info.InitInfo
import com.tencent.wxhld.info.PendingExactlyMatch
import com.tencent.wxhld.info.PendingInput
import com.tencent.wxhld.info.PendingInternalCursor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object WxEngineMgr {

    private object InitInfoInitializer {
        fun initialize(initInfo: InitInfo) {
            initInfo.uin = ImeAccountMgr.getValidUin().toString()
            initInfo.workDir = WxElroDex.getEngineDir(false)
            initInfo.safeMode = false
            initInfo.devicePerformance = DevicePerformance.getDevicePerformance()
            initInfo.platform = 1
            initInfo.appVer = AppBuildInfo.appVersion
            initInfo.systemVersion = "${Build.VERSION.SDK_INT}"
            initInfo.deviceName = DeviceInfo.getDeviceName()
            // When engine log printing is off, logLevel keeps whatever default InitInfo gives it.
            if (ImeConfig.isCanPrintEngineLog()) {
                initInfo.logLevel = 0
            }

            initInfo.exptInfo = ImeAbTestManager.getExptInfo()

            initInfo.wevisDeviceScoreInfo = DevicePerformance.getDeviceScoreInfo()

            initInfo.packageType = WxElroDex.getEngineVersionType()

            initInfo.enableReportMirrorCallback = AppBuildInfo.IS_AUTO_TEST || AppBuildInfo.isTestBuild
            // Full-rate reporting needs both a test or auto-test build and the performance report
            // switch; the mirror callback needs only the build type.
            initInfo.reportProbability100Percent =
                (AppBuildInfo.IS_AUTO_TEST || AppBuildInfo.isTestBuild) && ImeConfig.isEnablePerformanceReport()

        }
    }

    private class CloudCorrectResultMessage(
        private val originText: String,
        private val correctText: String,
        private val cursorPosition: Int,
        private val details: Array<CloudTextCorrectDetail>?,
        private val randomId: Long,
        private val correctType: Int,
        private val flag: Int
    ) : () -> String {
        /**
         * Built only when invoked, so the message costs nothing unless logged; size prints as null
         * when details is null.
         */
        override fun invoke(): String {
            return "OnCloudCorrectResult originText:$originText, correctText:$correctText, " +
                    "cursor_pos:$cursorPosition, size:${details?.size}，" +
                    "random_id:$randomId, correct_type:$correctType, flag:$flag"
        }
    }


    private object UpdateLocalCandidateListAction {
        fun update(
            exceptListener: CandidateListListener?,
            candidateList: ArrayList<CandidateWithExtra>,
            type: Int,
            newList: Boolean,
            hasMoreCandidate: Boolean
        ) {
            // The listener that caused the update is skipped so it does not get its own list back;
            // a null exceptListener means every listener is notified.
            getTextListeners().forEach { listener ->
                if (listener != exceptListener) {
                    listener.onCandidatesUpdated(candidateList, type, newList, hasMoreCandidate)
                }
            }
        }
    }

    private object CancelAllCloudLlmSearchAction {
        fun cancelAll() {
            if (isEngineStopped()) return
            // Only the chat ids are used; every one is cancelled, one at a time.
            wordCountMap.forEach { (_, chatId) ->
                cancelCloudLlmSearch(chatId)
            }
        }
    }

    private object CancelCloudLlmSearchAction {

        suspend fun cancel(chatId: Int) {
            if (isEngineStopped()) return
            val ret = EngineFacade.sendAck(getSessionHandle().sessionId, chatId)
            WxEngineMgr.warn("cancelCloudLlmSearch chatId:${chatId}, result:$ret")
        }
    }

    private object CloudRecommendResultUpdater {
        fun update(recommends: Array<CandidateWithExtra>) {

            // Cleared before the empty check, so an empty result drops earlier cloud
            // recommendations without notifying any listener.
            mCloudRecommendCandidateList.clear()

            if (recommends.isNotEmpty()) {
                setCandidateMode(CandidateSource.MostLikely)
                mCloudRecommendCandidateList.addAll(recommends)
                sendCandidateUpdate(false)
                notifyCandidateChange()

                // Blocking applies only when cachedState is 1 or -1 and the cursor source state is
                // 4; otherwise the session state is still sent, with isBlock false.
                val isBlock =
                    (cachedState == 1 || cachedState == -1) &&
                            ImeCursorMgr.getCursorSourceState() == 4
                notifySessionState(isBlock, 5000)
            }
        }
    }

    private object ResetUserDictAction {
        suspend fun resetUserDict() {
            EngineFacade.syncUserData()
        }
    }

    private object ExportUserDataAction {
        fun exportUserData(dataPath: String, encryptKey: String, block: (Boolean) -> Unit) {
            val ret = EngineFacade.unlockData(dataPath, encryptKey)
            block.invoke(ret)
        }
    }

    private object FakeProcessForPureClientAction {
        fun process(text: String) {
            val inputs = ArrayList<PendingInput>()
            // Existing pending inputs keep their order, and null inputs count as empty; the exact
            // match and then the internal cursor are appended after them.
            inputs.addAll(getEngineState().inputs ?: emptyArray())
            inputs.add(PendingExactlyMatch().apply {
                match = text
            })
            inputs.add(PendingInternalCursor())

            // The returned callback is nullable and runs right away, before the candidate update
            // below is queued.
            pendingInput(
                getSessionHandle().sessionId, inputs.toTypedArray(), ServerClock.getServerTimeMs()
            )?.invoke()

            // The empty candidate list is posted on the Default dispatcher, so listeners see it
            // only after this method has returned.
            ViewScopes.getAppScope().launch(Dispatchers.Default) {
                OnCandidateListUpdate(
                    getSessionHandle().sessionId,
                    CandidateList().also {
                        it.newIterator = 0
                        it.type = 0
                        it.cloudIterator = 0
                        it.version = 0
                        it.userLatestActionTimeStamp = ServerClock.getServerTimeMs()
                        it.lastSentOutLanguage = 1
                    }
                )
            }
        }
    }

}
