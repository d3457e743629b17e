package com.tencent.wetype.plugin.hld.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.tencent.mm.ipcinvoker.type.IPCBoolean
import com.tencent.mm.ipcinvoker.type.IPCByteArray
import com.tencent.mm.ipcinvoker.type.IPCString
import com.tencent.mm.ipcinvoker.type.IPCVoid
import com.tencent.mm.model.ServerClock
import com.tencent.mm.ui.MmUiConstants
import com.tencent.wetap.business.WetapBusinessApi
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.crash.CrashDetector
import com.tencent.wetype.plugin.hld.feature.ImeFeatureMgr
import com.tencent.wetype.plugin.hld.handwrite.ImeHandWriteLogic
import com.tencent.wetype.plugin.hld.model.ImeInputEngine
import com.tencent.wetype.plugin.hld.recommend.RecommendManager
import com.tencent.wetype.plugin.hld.rescenter.WxImeResFetcher
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.registerRomPush
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.view.setting.SettingItem
import app.log.AppContext2
import app.log.Logger2
import app.thread.ThreadPoolManager
import hotfix.RfixManager
import ipc.IpcCallback
import ipc.IpcHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HldDebugUI : ImeSettingsActivity() {

    companion object {
        // Ids of the debug setting items, matched against the clicked item in onItemChanged.
        private var itemClientInfo = 0
        private var itemForceImeRestart = 0
        private var itemCmsDashboard = 0
        private var itemUpdateNewHotDict = 0
        private var itemUpdateRes = 0
        private var itemUpdateResForce = 0
        private var itemResetLocalDict = 0
        private var itemLocationPicker = 0
        private var itemDictDebugMenu = 0
        private var itemXlogList = 0
        private var debugMenuIndex = 0
        private var itemRepeatTimeConfig = 0
        private var itemNetworkState = 0
        private var itemWxImeState = 0
        private var itemVoiceInputDebug = 0
        private var itemCrashModePicker = 0
        private var hapticLevel = 0
        private var itemIllegalArgumentCrash = 0
        private var itemCrashType1 = 0
        private var itemCrashType2 = 0
        private var itemCrashType3 = 0
        private var itemCrashType4 = 0
        private var itemExpectWordReport = 0
        private var itemResetGuideState = 0
        private var itemClearCloudCache = 0
        private var itemLongPressEmoji = 0
        private var otherItemId1 = 0
        private var otherItemId2 = 0
        private var itemHapticVibration = 0
        private var itemRomPush = 0
        private var itemTokenInfo = 0
        private var itemOrderHint = 0
        private var itemMemoryInfo = 0
        private var itemCloudInputReturnCount = 0
        private var itemStreamOutputConfig = 0
        private var itemApplyFeatures = 0
        private var itemResetFeature = 0
        private var itemNotifyOtherProcess = 0
        private var itemCustomClientPerformance = 0
        private var itemPerformanceCheck = 0
        private var itemStartBackgroundTask = 0
        private var itemModifyAboutFeature = 0
        private var itemAboutPage = 0
        private var itemRnBundleInfo = 0
        private var itemRnNativeTest = 0
        private var itemFeatureInfo = 0
        private val itemUnsetIpcRemoveFlag: Int
        private val itemSetIpcRemoveFlag: Int
        private val itemLaunchBackgroundTask: Int
        private val itemAbTestInfo: Int
        private var itemMemoryCheck = 0
        private var itemClearVoiceCache = 0
        private val itemSkinDebug: Int
        private val otherItemId3: Int
        private var itemResetDeviceMigrateUin = 0
        private var otherItemId4 = 0
        private var otherItemId5 = 0
        private var otherItemId6 = 0
        private var checkNetworkState = 0
        private var clearNewHotDict = 0
        private var itemVoiceCustomInterval = 0
        private var otherItemId7 = 0
        private var otherItemId8 = 0
        private var itemSId = 0
        private var otherItemId9 = 0
        private var itemHandWriteDebug = 0
        private var otherItemId10 = 0
        private var itemEmojiDebug = 0
        private var otherItemId11 = 0
        private var otherItemId12 = 0
        private var otherItemId13 = 0
        private var otherItemId14 = 0
        private var itemIoTask = 0
        private var itemOverlayDebug = 0
        private var itemResetVoiceEngine = 0
        private var itemResetVoiceModule = 0
        private var otherItemId15 = 0
        private var itemConfigCounter = 0
        private var itemDiffMatchText = 0
        private var itemUserDictInput = 0
        private var itemForceFusionText = 0
        private var itemHandWritePreEmit = 0
        private var itemMarkDbBroken = 0
        private var otherItemId16 = 0
        private var otherItemId17 = 0
        private var otherItemId18 = 0
        private var itemHiddenPage = 0
        private var otherItemId19 = 0
        private var otherItemId20 = 0
        private var otherItemId21 = 0
        private var itemBanbenUpgrade1 = 0
        private var itemPatchTest = 0
        private var itemActivity1 = 0
        private var itemActivity2 = 0
        private var itemActivity3 = 0
        private var otherItemId22 = 0
        private var itemAICHAT1 = 0
        private var copySessionId = 0
        private val itemAbTestInfoDetail: Int
        private val otherItemId23: Int

        /**
         * Maps a crash reporter type to its display name: 0 gives the default label, 1 "bugly", 2
         * "sentry", and any other type an empty name.
         */
        fun crashReporterName(type: Int): String {
            return when (type) {
                0 -> "默认"
                1 -> "bugly"
                2 -> "sentry"
                else -> ""
            }
        }

        /**
         * Only ever returns "sentry" or "bugly", never the default label that crashReporterName
         * gives for 0.
         */
        fun currentCrashReporter(): String {
            return if (CrashDetector.isSentryEnabled()) "sentry" else "bugly"
        }

        /**
         * Each preset is three newline-separated parts, from region down to city; index 2 gives
         * the Guangdong and Guangzhou lines. Index 0, negatives and anything above 6 give an empty
         * string.
         */
        fun presetLocation(index: Int): String {
            return when (index) {
                1 -> "中国\n北京市\n北京市"
                2 -> "中国\n广东省\n广州市"
                3 -> "中国\n四川省\n成都市"
                4 -> "中国澳门\n澳门特别行政区\n澳门特别行政区"
                5 -> "中国台湾\n台湾省\n台北市"
                6 -> "中国香港\n香港特别行政区\n香港特别行政区"
                else -> ""
            }
        }
    }

    override fun onItemChanged(item: SettingItem) {

        // Branches are tried in order and the first id equal to item.type wins, so each item
        // reaches its own action only while its id differs from every id listed above it.
        when(item.type) {
            itemClientInfo -> {
                showClientInfo()
            }
            itemForceImeRestart -> {
                forceImeRestart()
            }
            itemCmsDashboard -> {
                openCmsDashboard()
            }
            itemUpdateNewHotDict -> {
                updateNewHotDict()
            }
            itemDictDebugMenu -> {
                showDictDebugMenu()
            }
            itemUpdateRes -> {
                updateRes(false)
            }
            itemUpdateResForce -> {
                updateRes(true)
            }
            itemResetLocalDict -> {
                resetLocalDict()
            }
            itemCustomClientPerformance -> {
                showCustomClientPerformance()
            }
            itemPerformanceCheck -> {
                triggerPerformanceCheck()
            }
            itemLocationPicker -> {
                showLocationPicker()
            }
            itemXlogList -> {
                showXlogList()
            }
            debugMenuIndex -> {
                showDebugMenuIndex()
            }
            itemRepeatTimeConfig -> {
                showRepeatTimeConfigDialog()
            }
            itemHapticVibration -> {
                pickVibrateMode()
            }
            itemOrderHint -> {
                showOrderHint()
            }
            itemMemoryInfo -> {
                showMemoryInfo()
            }
            itemNetworkState -> {
                logNetworkState()
            }
            itemWxImeState -> {
                logWxImeState()
            }
            itemVoiceInputDebug -> {
                showVoiceInputDebug()
            }
            itemCrashModePicker -> {
                showCrashModePicker()
            }
            hapticLevel -> {
                triggerJavaCrash()
            }
            itemIllegalArgumentCrash -> {
                triggerIllegalArgumentCrash()
            }
            // Crash types 1 to 4 each have their own item and pass their number straight to
            // triggerCrashWithType.
            itemCrashType1 -> {
                triggerCrashWithType(1)
            }
            itemCrashType2 -> {
                triggerCrashWithType(2)
            }
            itemCrashType3 -> {
                triggerCrashWithType(3)
            }
            itemCrashType4 -> {
                triggerCrashWithType(4)
            }
            itemExpectWordReport -> {
                openExpectWordReport()
            }
            itemHandWritePreEmit -> {
                ImeHandWriteLogic.startPreEmitJob()
            }
            itemResetGuideState -> {
                resetGuideState()
            }
            itemClearCloudCache -> {
                clearCloudCache()
            }
            itemLongPressEmoji -> {
                showLongPressEmojiDebug()
            }
            itemCloudInputReturnCount -> {
                editCloudInputReturnCount()
            }
            itemStreamOutputConfig -> {
                openStreamOutputConfig()
            }
            itemApplyFeatures -> {
                ImeFeatureMgr.applyFeatures(true)
            }
            itemResetFeature -> {
                ImeFeatureMgr.resetFeature()
            }
            itemNotifyOtherProcess -> {
                ImeFeatureMgr.notifyOtherProcess()
            }
            itemModifyAboutFeature -> {
                ImeFeatureMgr.showModifyAboutFeatureDialog()
            }
            itemAboutPage -> {
                openAboutPage()
            }
            itemRnBundleInfo -> {
                openRnBundleInfo()
            }
            itemRnNativeTest -> {
                openRnNativeTest()            
            }
            itemStartBackgroundTask -> {
                startBackgroundTask()
            }
            itemFeatureInfo -> {
                openFeatureInfo()
            }
            itemUnsetIpcRemoveFlag -> {
                unsetIpcRemoveFlag()
            }
            itemSetIpcRemoveFlag -> {
                setIpcRemoveFlag()
            }
            itemRomPush -> {
                val context = applicationContext
                // Registration uses this activity's application context, while the toast below
                // uses AppContext2's context.
                registerRomPush(context)
                // The toast is shown as soon as registerRomPush returns.
                Toast.makeText(AppContext2.getContext(), "触发成功", Toast.LENGTH_SHORT).show()
            }
            itemTokenInfo -> {
                showTokenInfo()
            }
            itemLaunchBackgroundTask -> {
                launchBackgroundTask()
            }
            itemAbTestInfo -> {
                openAbTestInfo()
            }
            itemAbTestInfoDetail -> {
                showAbTestInfoDetail()
            }
            itemMemoryCheck -> {
                triggerMemoryCheck()
            }
            itemClearVoiceCache -> {
                clearVoiceCacheFiles()
            }
            itemSkinDebug -> {
                openSkinDebug()
            }
            checkNetworkState -> {
                showSilenceThreshold()
            }
            clearNewHotDict -> {
                showVoiceDurationLimit()
            }

            itemVoiceCustomInterval -> {
                showCustomVoiceRequestInterval()
            }
            itemHandWriteDebug -> {
                openHandWriteDebug()
            }
            itemEmojiDebug -> {
                showEmojiDebug()
            }
            itemIoTask -> {
                startIoTask()
            }
            itemOverlayDebug -> {
                showOverlayDebug()
            }
            itemResetVoiceEngine -> {
                resetVoiceEngine()
            }
            itemResetVoiceModule -> {
                resetVoiceModule()
            }
            itemConfigCounter -> {
                editConfigCounter()
            }
            itemDiffMatchText -> {
                requestDiffMatchTextForVoice()
            }
            itemUserDictInput -> {
                showUserDictInputDialog()
            }
            itemSId -> {
                copySessionIdValue()
            }
            itemResetDeviceMigrateUin -> {
                resetDeviceMigrateUin()
            }
            itemPatchTest -> {
                startPatchTest()
            }
            copySessionId -> {
                openSessionPanel()
            }
            itemForceFusionText -> {
                showForceFusionTextDialog()
            }

            itemMarkDbBroken -> {
                WetapBusinessApi.net_mark_db_broken()
            }
            itemHiddenPage -> {
                openHiddenPage()
            }
            itemBanbenUpgrade1 -> {
                openShiplyDebugUpgrade()
            }
            itemActivity1 -> {
                runIlAction()
            }
            itemActivity2 -> {
                resetProductActivity()
            }
            itemActivity3 -> {
                openDebugActivity3()
            }
            itemAICHAT1 -> {
                openAiChat()

            }

        }
    }

    /**
     * Debug text loaded from debugActivity.json in onCreate; empty until then.
     */
    private val debugStrings = HashMap<String, String>()

    override fun getSettingsTitle(): String {
        return translateTitle("MMMM")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            1 -> {
                // Settings are reloaded first, then the stream output page is reopened after the
                // reload.
                reloadSettings()
                openStreamOutputConfig()
            }

        }
    }


    override fun onCreate(bundle: Bundle?) {
        // debugStrings is filled before super.onCreate, so anything super.onCreate reads from it
        // already sees the loaded entries.
        debugStrings.putAll(ImeDebugConfig.loadDebugMap("debugActivity.json"))
        super.onCreate(bundle)
        // Menu id 1001 routes taps on the search entry to onSettingsMenuItem with this activity.
        addMenuItem(1001, "搜索", { onSettingsMenuItem(this, it) }, null, MmUiConstants.ButtonStyle.NORMAL)
    }

    private class TriggerRfixIpc : IpcHandler<Void, Void> {
        /**
         * The callback is never invoked, so a caller waiting on a result gets none.
         */
        override fun handle(request: Void?, callback: IpcCallback<Void>?) {
            Logger2.info(ServerClock.TAG, "IPCTriggerRfix invoke")
            RfixManager.triggerRfix(true)
        }
    }

    class SetDictEntryIpcHandler : IpcHandler<IPCString, IPCBoolean> {
        override fun handle(
            request: IPCString?,
            callback: IpcCallback<IPCBoolean>?
        ) {
            request?.let {
                val dictEntry = it.a.split("-")
                // The entry must split on "-" into exactly two parts, so a hyphen inside either
                // part cannot be sent. "foo-bar" records ("foo", "bar"); "a-b-c" gives three parts
                // and an empty string gives one part, and both answer false. When the callback is
                // null, handle returns without recording anything.
                if (dictEntry.size != 2) callback?.onResult(IPCBoolean(false)) ?: return
                else {
                    ImeInputEngine.recordDiffMatch(dictEntry.first(), dictEntry.last())
                    callback?.onResult(IPCBoolean(true)) ?: return
                }
                return
            }
            // A null request answers false without touching the engine.
            callback?.onResult(IPCBoolean(false))
        }
    }

    class DictBytesIpcHandler : IpcHandler<IPCVoid, IPCByteArray> {
        override fun handle(
            request: IPCVoid?,
            callback: IpcCallback<IPCByteArray>?
        ) {
            // The list is joined with the default ", " separator and encoded as UTF-8, so ["ab",
            // "cd"] arrives as the bytes of "ab, cd". An empty list sends an empty array, and an
            // element that itself contains ", " cannot be told apart from two elements.
            callback?.onResult(IPCByteArray(ImeInputEngine.getDiffMatchTextList().joinToString().toByteArray()))
        }
    }

    class EnableRecommendAccountIpcHandler : IpcHandler<Void, Void> {
        override fun handle(
            request: Void?,
            callback: IpcCallback<Void>?
        ) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCEnableRecommendAccountNumber invoke")
            // Sets the scene mode directly to 3 and sends no reply.
            RecommendManager.sceneMode = 3
        }
    }

    class UpdateNewHotDictIpc : IpcHandler<Void, Void> {
        private fun updateNewHotDictNow() {
            // true is passed as the first argument with no callback, so nothing reports completion
            // back to the caller.
            WxImeResFetcher.startNewHotDictUpdate(true, callback = null)
        }

        override fun handle(
            request: Void?,
            callback: IpcCallback<Void>?
        ) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCUpdateNewHotDict invoke")
            // The toast is launched on the app scope while the update goes to the default
            // executor, so handle returns at once and the two are not ordered against each other.
            ViewScopes.getAppScope().launch {
                Toast.makeText(AppContext2.getContext(), "开始更新新热词表", Toast.LENGTH_SHORT).show()
            }
            ThreadPoolManager.DEFAULT_EXECUTOR.execute { updateNewHotDictNow() }
        }
    }

    class ClearNewHotDictIpcHandler : IpcHandler<Void, Void> {
        override fun handle(
            request: Void?,
            callback: IpcCallback<Void>?
        ) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCClearNewHotDict invoke")
            // The info update finishes synchronously before the toast is posted.
            WxImeDictUtil.updateNewHotDictInfo(null, "IPCClearNewHotDict")
            ViewScopes.getAppScope().launch {
                Toast.makeText(
                    AppContext2.getContext(),
                    "新热词表已删除",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    class IpcTriggerMemoryCheck : IpcHandler<Void, Void> {
        override fun handle(
            request: Void?,
            callback: IpcCallback<Void>?
        ) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCTriggerMemoryCheck invoke")
            // true is passed to sendMemoryCheckAgain; no reply is sent.
            WxElroDex.sendMemoryCheckAgain(true)
        }
    }

    class UploadLogIpcHandler : IpcHandler<Void, Void> {
        override fun handle(
            request: Void?,
            callback: IpcCallback<Void>?
        ) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCUploadLog invoke")
            // Called with false and true; the callback is never answered.
            WxElroDex.uploadLog(false, true)
        }
    }


    class ResetLocalDictIpc : IpcHandler<Void, Void> {
        private fun killImeProcess() {
            WxElroDex.killImeProcess2()
        }

        override fun handle(
            request: Void?,
            callback: IpcCallback<Void>?
        ) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCResetLocalDict invoke")
            // The reset runs synchronously on the IPC call, before the kill is scheduled.
            WxImeDictUtil.resetLocalDictInfoKV(WxImeDictUtil.ResetReason.Default)
            // The kill is posted 2000 ms later on the executor, so handle returns first and the
            // dictionary reset above has already run when the process goes down.
            ThreadPoolManager.DEFAULT_EXECUTOR.postDelayed(Runnable { killImeProcess() }, 2000L)
        }
    }

    class ClearCloudCacheIpc : IpcHandler<Void, Void> {
        override fun handle(
            request: Void?,
            callback: IpcCallback<Void>?
        ) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCClearCloudCache invoke")
            // Runs on the calling thread and answers no callback.
            ImeInputEngine.flushEngine()
        }
    }

    class ClearCloudCacheCallback : IpcHandler<Bundle, Void> {
        companion object

        override fun handle(
            request: Bundle?,
            callback: IpcCallback<Void>?
        ) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCCustomPhrase invoke, data")
            // A missing request or a missing "IS_REMOVE" key both count as true, so only an
            // explicit false takes the second branch.
            val shouldRemove = request?.getBoolean("IS_REMOVE", true) ?: true
            if (shouldRemove) {
                // Both jobs run on Dispatchers.Default, so handle returns before the phrase job
                // finishes, and the callback is never answered.
                ViewScopes.getAppScope().launch(Dispatchers.Default) {
                    CreateThousandPhrasesJob().doTest()
                }
            } else {
                ViewScopes.getAppScope().launch(Dispatchers.Default) {
                    CreateThousandPhrasesJob().IsCreateThousandPhrases()
                }
            }
        }
    }

}
