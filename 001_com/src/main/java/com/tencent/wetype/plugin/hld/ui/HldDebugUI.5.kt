package com.tencent.wetype.plugin.hld.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import app.log.AppBuildInfo
import app.log.AppContext2
import app.log.Logger2
import ipc.IpcCallback
import ipc.IpcHandler
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.ipcinvoker.type.IPCByteArray
import com.tencent.mm.ipcinvoker.type.IPCVoid
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import com.tencent.wetype.plugin.hld.cmd.RemoteCommandManager
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.ipc.IPCUpdateRes
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.WxImeInterService
import com.tencent.wetype.plugin.hld.performance.DevicePerformance
import com.tencent.wetype.plugin.hld.recommend.RecommendManager
import com.tencent.wetype.plugin.hld.rescenter.WxImeResFetcher
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler
import com.tencent.wetype.plugin.hld.utils.ClipboardHelper
import com.tencent.wetype.plugin.hld.utils.DictDownloadProgress
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.dp2px
import com.tencent.wetype.plugin.hld.utils.showShortToast
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.voice.VoiceSmartEmojiMgr
import config.KvStores
import config.StandaloneModeState
import ui.dialog.InputDialog
import app.thread.ThreadPoolManager
import files.FileUtils
import popup.BottomSheetDialog
import popup.DialogBuilder
import service.ServiceStarter
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HldDebugUI : ImeSettingsActivity() {
    private val titleMap = HashMap<String, String>()

    private fun showEditDialog(text: String, title: String, action: (String) -> Unit) {
        val context = AppContext2.getContext()
        val customView = EditText(context)
        customView.id = View.generateViewId()
        customView.setText(text)
        customView.textSize = 15.0f
        // Caps the editor at 200dp, however long the text is.
        customView.maxHeight = dp2px(customView, 200)
        customView.background = null
        val builder = DialogBuilder(context)
        builder.setTitle(title)
        builder.setCustomView(customView)
        builder.setCancelable(true)
        builder.setPositiveText("\u4fee\u6539")
        // The action runs only on confirm. Any exception it throws is caught and shown in a toast
        // instead of propagating.
        builder.setPositiveButton { confirmed, _ ->
            if (confirmed) {
                runCatching { action(customView.text.toString()) }
                    .onFailure { showShortToast("\u4fee\u6539\u9519\u8bef\uff0c$it") }
                    .onSuccess { showShortToast("\u5df2\u4fee\u6539") }
            }
        }
        builder.show()
    }

    private fun handleOpenAbTestInfo() {
        SchemeHandler.handleScheme(getActivityContext(), "abTestInfo")
    }

    private fun handleOpenFeatureInfo() {
        SchemeHandler.handleScheme(getActivityContext(), "featureInfo")
    }

    private fun handleUpdateNewHotDict() {
        Logger2.info(TAG, "updateNewHotDict")
        // The IPC call is queued on the executor, so the caller's thread never waits on it.
        ThreadPoolManager.DEFAULT_EXECUTOR.execute(Runnable {
            invokeUpdateNewHotDictIpc()
        })
    }

    private fun handleShowCrashModePicker() {
        Logger2.info(TAG, "setCrashMode")
        val dialog = BottomSheetDialog(getActivityContext(), 1, false)
        dialog.setOptionsProvider { sink ->
            sink.addOption(0, "\u9ed8\u8ba4")
            sink.addOption(1, "bugly")
            sink.addOption(2, "sentry")
        }
        val ui = this
        dialog.setOnItemSelected { _, i ->
            Logger2.info(ui.TAG, "setCrashMode click $i")
            // The chosen index (0, 1 or 2) is stored before any restart, so the restarted process
            // reads the new crash mode.
            ImeConfig.setCrashMode(i)
            // The process is restarted now and again 500 ms later from ViewScopes.appScope, so the
            // second restart does not depend on this dialog or activity still existing.
            ui.restartProcess()
            ViewScopes.appScope.launch {
                delay(500)
                ui.restartProcess()
            }
        }
        dialog.show()
    }

    private fun handleShowOrderHint() {
        WxElroDex.openFeedback(getActivityContext(), "#\u5efa\u5355#")
    }

    private fun handleShowLocationPicker() {
        Logger2.info(TAG, "setLocationDict")
        val dialog = BottomSheetDialog(getActivityContext(), 1, false)
        dialog.setOptionsProvider { sink ->
            sink.addOption(0, "\u65e0")
            sink.addOption(1, "\u5317\u4eac")
            sink.addOption(2, "\u5e7f\u5dde")
            sink.addOption(3, "\u6210\u90fd")
            sink.addOption(4, "\u6fb3\u95e8")
            sink.addOption(5, "\u53f0\u6e7e")
            sink.addOption(6, "\u9999\u6e2f")
        }
        val ui = this
        dialog.setOnItemSelected { _, i ->
            Logger2.info(ui.TAG, "setLocationDict click $i")
            ImeConfig.setLocationDict(i)
            ui.restartProcess()
        }
        dialog.show()
    }

    private fun handleShowSearchDialog() {
        val builder = InputDialog.InputDialogBuilder(getActivityContext())
        val ui = this
        builder.setTitle("\u641c\u7d22 Debug \u9879\u76ee")
            .setHint("\u8f93\u5165\u5173\u952e\u8bcd")
            .setPositiveText("\u641c\u7d22")
            .setNegativeText("\u53d6\u6d88")
            .setNegativeButton { dialog, _ -> dismissDialog(dialog) }
            .setPositiveButton { dialog, _ ->
                val input = (dialog as? InputDialog)?.getInputText()?.trim()
                // Dismissed before validation, so an empty search closes the dialog as well.
                dialog.dismiss()
                if (input.isNullOrEmpty()) {
                    showShortToast("\u8bf7\u8f93\u5165\u641c\u7d22\u5173\u952e\u8bcd")
                } else {
                    ui.searchSettingItems(input)
                }
            }
        builder.create().show()
    }

    private fun handleTriggerRemoteCommandUpdate() {
        showShortToast("\u89e6\u53d1")
        // Zeroed before checkCmdUpdate, so the check reads a last-get time of 0 instead of the
        // previous fetch time.
        KvStores.getWxkbStore()?.putLong("ime_remote_command_last_get_time", 0L)
        RemoteCommandManager.checkCmdUpdate()
    }

    private fun handleForceImeRestart() {
        WxElroDex.uploadLog(true, true)
        ThreadPoolManager.DEFAULT_EXECUTOR.execute(Runnable {
            invokeImeRestartIpc()
        })
    }

    private fun handleResetPlusGuideTime() {
        KvStores.getWxkbStore()?.putLong("ime_plus_guide_last_show_time", 0L)
        // The local store is written first; the broadcast then carries the same key with its type
        // name "long" so other holders of the setting reset it too.
        ImeSettingUtil.broadcastResetSetting("ime_plus_guide_last_show_time", "long")
        showShortToast("\u5df2\u91cd\u7f6e")
    }

    private fun handleRestartImeService(finalize: Boolean = false) {
        ThreadPoolManager.DEFAULT_EXECUTOR.execute(Runnable {
            sendResetImeConfig(finalize)
        })
    }

    private fun handleEnableRecommendAccount() {
        ThreadPoolManager.DEFAULT_EXECUTOR.execute(Runnable {
            invokeEnableRecommendIpc()
        })
        // Shown as soon as the IPC is queued, before it has run or succeeded.
        showShortToast("\u6210\u529f")
    }

    private fun handleResetLocalDict() {
        Logger2.info(TAG, "resetLocalDict, standaloneModeState:" + ImeSettingUtil.getStandaloneModeState())
        // Relies on StandaloneModeState values being ordered, so every state at or above OPEN
        // moves to OPEN_UPDATE. Lower states and both red-dot flags are left unchanged, and the
        // dictionary reset IPC runs in every case.
        if (ImeSettingUtil.getStandaloneModeState() >= StandaloneModeState.OPEN.value) {
            ImeSettingUtil.setStandaloneModeState(StandaloneModeState.OPEN_UPDATE.value)
            ImeSettingUtil.setBooleanSetting("kv_key_red_for_keyboard_logo", true)
            ImeSettingUtil.setBooleanSetting("kv_key_red_for_setting_keyboard_toolbar", true)
        }
        ThreadPoolManager.DEFAULT_EXECUTOR.execute(Runnable {
            invokeResetLocalDictIpc()
        })
    }

    private fun updateRes(judgeWifi: Boolean) {
        Logger2.info(TAG, "updateRes")
        ThreadPoolManager.DEFAULT_EXECUTOR.execute(Runnable {
            invokeUpdateResIpc(judgeWifi)
        })
    }

    private fun handleTriggerVoiceWaitingModuleReset() {
        VoiceSmartEmojiMgr.resetEmojiRecord()
    }

    private fun handleResetDeviceMigrateUin() {
        warn(this, "handleDeviceMigrateUinReset")
        ImeSettingUtil.setDeviceModel("2106118B")
    }

    private fun handleTriggerMemoryCheck() {
        ThreadPoolManager.DEFAULT_EXECUTOR.execute(Runnable {
            invokeMemoryCheckIpc()
        })
    }

    private fun formatTime(time: Long): String {
        val date = Date(time)
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. It
        // uses the default locale and time zone, so 0 gives "1970-01-01 00:00:00.000" only under
        // UTC.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date)
    }

    private fun triggerIllegalArgumentException() {
        // The report is sent first because the throw below ends the method.
        IosTestReportHelper.reportIosTest()
        throw IllegalArgumentException("test IllegalArgumentException")
    }

    // Lists every part of the bundle info on its own numbered line
    private fun getBuildBundleInfo(): String {
        val info = AppBuildInfo.RN_BUILD_BUNDLE_INFO
        val stringBuilder = StringBuilder("\n")
        // Splitting on single spaces, "a b" gives "\n1. a\n2. b\n". Double spaces produce empty
        // numbered lines, and an empty string gives "\n1. \n".
        info.split(" ").forEachIndexed { index, part ->
            stringBuilder.append("${index + 1}. $part\n")
        }
        return stringBuilder.toString()
    }

    // Scrolls the list to the item and briefly flashes it
    private fun scrollToAndHighlight(position: Int) {
        val ui = this
        // Posted so the scroll happens after the pending layout pass.
        getRecyclerView()?.post {
            val manager = ui.getRecyclerView().layoutManager as? LinearLayoutManager
            manager?.scrollToPositionWithOffset(position, 0)
            // The 200 ms delay lets the scrolled-to holder bind. If it is still not bound, nothing
            // is highlighted.
            ui.getRecyclerView().postDelayed({
                val holder = ui.getRecyclerView().findViewHolderForAdapterPosition(position)
                val itemView = holder?.itemView
                if (itemView != null) {
                    // Drops to 30% opacity, then fades back to full over 600 ms.
                    itemView.alpha = 0.3f
                    itemView.animate().alpha(1.0f).setDuration(600L).start()
                }
            }, 200L)
        }
    }

    private fun triggerCrashWithType(type: Int) {
        showShortToast("trigger")
        val intent = Intent(AppContext2.getContext(), WxImeInterService::class.java)
        intent.putExtra("ime_test_crash", true)
        intent.putExtra(
            "ime_test_crash_type",
            when (type) {
                1 -> "engine_1"
                2 -> "engine_2"
                3 -> "engine_3_dict"
                else -> "engine_4_error"
            }
        )
        // The crash request is handed to the service before this process restarts.
        ServiceStarter.startService2(intent)
        restartProcess()
    }

    private fun translateTitle(title: String): String {
        // Titles without an entry in titleMap are returned unchanged.
        return titleMap[title] ?: title
    }

    private fun triggerJavaCrash() {
        showShortToast("trigger")
        val intent = Intent(AppContext2.getContext(), WxImeInterService::class.java)
        intent.putExtra("ime_test_crash", true)
        intent.putExtra("ime_test_crash_type", "java")
        ServiceStarter.startService2(intent)
        restartProcess()
    }

    private fun openWordCmsPage() {
        val uri = Uri.parse("https://passport.example/modules/passport/signin.ashx?url=http%3A%2F%2Fcms.example%2Fdashboard%2Fword%2Flist")
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.data = uri
        startActivity(intent)
    }

    private fun triggerClientPerformance() {
        Logger2.info(TAG, "triggerClientPerformance")
        DevicePerformance.setForceTrigger(true)
        ViewScopes.appScope.launch {
            DevicePerformance.reportClientPerformance()
        }
    }

    // Runs the patch test only when the old file and the patch are present
    private fun testBsPatch() {
        val oldPath = "/data/data/com.tencent.wetype/MicroMsg/wxime/bs/old1.bin"
        val patchPath = "/data/data/com.tencent.wetype/MicroMsg/wxime/bs/patch.old1.new.bin"
        val tempPath = "/data/data/com.tencent.wetype/MicroMsg/wxime/bs/newTemp.bin"
        val newPath = "/data/data/com.tencent.wetype/MicroMsg/wxime/bs/new.bin"
        if (FileUtils.exists(oldPath) && FileUtils.exists(patchPath)) {
            // A leftover temp output is removed so the patch writes into a fresh file.
            if (FileUtils.exists(tempPath)) {
                FileUtils.delete(tempPath)
            }
            val ui = this
            // Patching runs on Dispatchers.Default, off the main thread. Its result is not
            // awaited, and the return skips the toast.
            ViewScopes.appScope.async(Dispatchers.Default) {
                ui.applyPatchAndVerify(oldPath, tempPath, patchPath, newPath)
            }
            return
        }
        showShortToast("\u51c6\u5907\u6d4b\u8bd5\u7684 patch \u6587\u4ef6")
    }

    private fun launchBackgroundDebugTask() {
        ViewScopes.appScope.launch(Dispatchers.Default) {
            WxElroDex.runDebugTask()
        }
    }

    class DictBytesIpcHandler : IpcHandler<IPCVoid, IPCByteArray> {
        override fun handle(
            param: IPCVoid?,
            callback: IpcCallback<IPCByteArray>?
        ) {
            // Without a callback there is nobody to answer, so the diff list is not computed.
            if (callback == null) return
            // joinToString uses ", " as separator, so ["a","b"] becomes "a, b" (4 UTF-8 bytes). An
            // empty list yields an empty byte array.
            val textList = WxEngineMgr.getDiffMatchTextList()
            callback.onResult(
                IPCByteArray(textList.joinToString().toByteArray(Charsets.UTF_8))
            )
        }
    }

    class EnableRecommendAccountIpcHandler : IpcHandler<Void?, Void?> {
        override fun handle(param: Void?, callback: IpcCallback<Void?>?) {
            Logger2.info(
                "WxIme.HldBaseSettingsUI",
                "IPCEnableRecommendAccountNumber invoke"
            )
            RecommendManager.setSceneMode(3)
        }
    }

    class ResetLocalDictIpc : IpcHandler<Void?, Void?> {
        override fun handle(param: Void?, callback: IpcCallback<Void?>?) {
            Logger2.info(
                "WxIme.HldBaseSettingsUI",
                "IPCResetLocalDict invoke"
            )
            WxImeDictUtil.resetLocalDictInfoKV(WxImeDictUtil.ResetReason.Default)
            // Runs in the HLD process: the KV info is reset first and the IME process is killed
            // 2000 ms later. The callback is never answered, and the caller passes null.
            ThreadPoolManager.DEFAULT_EXECUTOR.postDelayed({ WxElroDex.killImeProcess2() }, 2000L)
        }
    }

    class UpdateNewHotDictIpc : IpcHandler<Void?, Void?> {
        override fun handle(param: Void?, callback: IpcCallback<Void?>?) {
            Logger2.info(
                "WxIme.HldBaseSettingsUI",
                "IPCUpdateNewHotDict invoke"
            )
            // Two updates are started with the same argument, one on appScope and one on the
            // executor. Neither reports back through the IPC callback.
            ViewScopes.appScope.launch {
                WxImeResFetcher.startNewHotDictUpdate(true)
            }
            ThreadPoolManager.DEFAULT_EXECUTOR.execute {
                WxImeResFetcher.startNewHotDictUpdate(true, callback = null)
            }
        }
    }

    class ClearCloudCacheIpc : IpcHandler<Void?, Void?> {

        override fun handle(param: Void?, callback: IpcCallback<Void?>?) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCClearCloudCache invoke")
            WxEngineMgr.flushEngine()
        }
    }

    class IpcTriggerMemoryCheck : IpcHandler<Void?, Void?> {

        override fun handle(
            param: Void?, callback: IpcCallback<Void?>?
        ) {
            Logger2.info(
                "WxIme.HldBaseSettingsUI",
                "IPCTriggerMemoryCheck invoke"
            )
            WxElroDex.sendMemoryCheckAgain(true)
        }
    }

    companion object {
        private var debugItemIndex1 = 0
        private var debugItemIndex2 = 0
        private var debugItemIndex3 = 0
        private var debugItemIndex4 = 0
        private var debugItemIndex5 = 0
        private var debugItemIndex6 = 0
        private var debugItemIndex7 = 0
        private var debugItemIndex8 = 0
        private var debugItemIndex9 = 0
        private var debugItemIndex10 = 0
        private var debugItemIndex11 = 0
        private var debugItemIndex12 = 0
        private var debugItemIndex13 = 0
        private var debugItemIndex14 = 0
        private var debugItemIndex15 = 0
        private var debugItemIndex16 = 0
        private var debugItemIndex17 = 0
        private var debugItemIndex18 = 0
        private var debugItemIndex19 = 0
        private var debugItemIndex20 = 0
        private var debugItemIndex21 = 0
        private var debugItemIndex22 = 0
        private var debugItemIndex23 = 0
        private var debugItemIndex24 = 0

        private fun dismissDialog(dialog: DialogInterface) {
            dialog.dismiss()
        }

        private fun copyTokenToClipboard(token: String, dialog: DialogInterface, which: Int) {
            val text = token.toString()
            ClipboardHelper.copyToClipboard(text)
            showShortToast("\u5df2\u590d\u5236")
        }

        private fun sendResetImeConfig(dict: Boolean) {
            val intent = Intent(AppContext2.getContext(), WxImeInterService::class.java)
            intent.putExtra("ime_reset_ime_config", true)
            // "ime_finalize" is added only when true. Otherwise the extra is absent rather than
            // false.
            if (dict) {
                intent.putExtra("ime_finalize", true)
            }
            ServiceStarter.startService2(intent)
        }

        private fun invokeUpdateResIpc(flag: Boolean) {
            val processName = HldProcessIPCService.getProcessName()
            val userData = Bundle()
            // Toasting is always requested. Only judgeWifi varies with the argument.
            userData.putBoolean("hasToast", true)
            userData.putBoolean("judgeWifi", flag)
            // Fire-and-forget: the handler runs in the HLD process, and with a null callback no
            // result returns here.
            XIPCInvoker.invokeAsync(
                processName,
                userData,
                IPCUpdateRes::class.java,
                null
            )
        }

        private fun invokeMemoryCheckIpc() {
            XIPCInvoker.invokeAsync(
                HldProcessIPCService.getProcessName(),
                null,
                IpcTriggerMemoryCheck::class.java,
                null
            )
        }

        private fun invokeUpdateNewHotDictIpc() {
            XIPCInvoker.invokeAsync(
                HldProcessIPCService.getProcessName(),
                null,
                UpdateNewHotDictIpc::class.java,
                null
            )
        }

        private fun invokeResetLocalDictIpc() {
            XIPCInvoker.invokeAsync(
                HldProcessIPCService.getProcessName(),
                null,
                ResetLocalDictIpc::class.java,
                null
            )
            // Started right after the async IPC is sent, not after the reset finishes. The
            // progress reset below likewise does not wait.
            ViewScopes.appScope.launch {
                WxImeResFetcher.getStandaloneLocalPath(100001, 10000109, true)
            }
            DictDownloadProgress.reset()
        }

        private fun invokeEnableRecommendIpc() {
            XIPCInvoker.invokeAsync(
                HldProcessIPCService.getProcessName(),
                null,
                EnableRecommendAccountIpcHandler::class.java,
                null
            )
        }
    }
}
