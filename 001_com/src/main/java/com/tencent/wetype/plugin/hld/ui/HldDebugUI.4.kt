package com.tencent.wetype.plugin.hld.ui

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.ipcinvoker.type.IPCByteArray
import com.tencent.mm.ipcinvoker.type.IPCVoid
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.cmd.getRecoverTrashFile
import com.tencent.wetype.plugin.hld.coroutine.appScope
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.recommend.RecommendManager
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import com.tencent.wetype.plugin.hld.ui.debug.ImeCloudInputReturnCountUI
import com.tencent.wetype.plugin.hld.utils.ClipboardHelper
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.showToast
import com.tencent.wetype.skin.utils.applySkin
import app.log.AppBuildInfo
import app.log.FileUriProvider
import app.log.Logger2
import app.log.StringUtils
import ui.dialog.DialogHelper
import java.io.File as ApkFile
import fileio.FileUtils
import ipc.IpcCallback
import ipc.IpcHandler
import kotlinx.coroutines.launch
import ime.storage.ImeKvStore
import sheet.BottomSheetDialog
import app.cache.StoragePaths

// Debug settings screen.
class HldDebugUI : BaseSettingActivity() {
    companion object {
        private const val REQUEST_CODE_EDIT_CLOUD_INPUT_RETURN_COUNT = 1
    }

    class IPCGetFusionDictInfo : IpcHandler<IPCVoid, IPCByteArray> {
        override fun handle(data: IPCVoid?, callback: IpcCallback<IPCByteArray>?) {
            // With no callback, the dictionary info is never built, because nothing could receive
            // it.
            if (callback != null) {
                // The list is joined with the default ", " separator and sent as UTF-8 bytes, so
                // the caller must decode with UTF-8 and split on ", ".
                val bytes = WxEngineMgr.getDictInfoList().joinToString().toByteArray(Charsets.UTF_8)
                callback.onResult(IPCByteArray(bytes))
            }
        }
    }

    /**
     * The handlers with Void results never call back, so callers get no completion signal.
     */
    class IPCClearCloudCache : IpcHandler<Void, Void> {
        override fun handle(data: Void?, callback: IpcCallback<Void>?) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCClearCloudCache invoke")
            WxEngineMgr.clearCloudCache()
        }
    }

    class IPCClearNewHotDict : IpcHandler<Void, Void> {
        override fun handle(data: Void?, callback: IpcCallback<Void>?) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCClearNewHotDict invoke")
            WxImeDictUtil.clearNewHotDict(null, "IPCClearNewHotDict")
            // The clear runs synchronously, but the reload is only launched, so handle() returns
            // before the new hot dictionary is loaded again.
            appScope.launch {
                WxImeDictUtil.reloadNewHotDict()
            }
        }
    }

    class IPCEnableRecommendAccountNumber : IpcHandler<Void, Void> {
        override fun handle(data: Void?, callback: IpcCallback<Void>?) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCEnableRecommendAccountNumber invoke")
            RecommendManager.enableAccountNumberRecommend(3)
        }
    }

    class IPCTriggerMemoryCheck : IpcHandler<Void, Void> {
        override fun handle(data: Void?, callback: IpcCallback<Void>?) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCTriggerMemoryCheck invoke")
            WxElroDex.triggerMemoryCheck(true)
        }
    }

    class IPCUploadLog : IpcHandler<Void, Void> {
        override fun handle(data: Void?, callback: IpcCallback<Void>?) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCUploadLog invoke")
            WxElroDex.uploadLog(false, true)
        }
    }

    private fun searchSettingItems(query: String) {
        val matchedItems = mutableListOf<Pair<String, Int>>()
        // Positions count section headers and footers as list rows.
        var currentPosition = 0
        sections.forEach { section ->
            if (!section.header.isNullOrEmpty()) {
                currentPosition++
            }
            section.items.forEach { item ->
                val title = item.title?.toString() ?: ""
                if (title.contains(query, ignoreCase = true)) {
                    val headerText = section.header?.toString() ?: ""
                    val displayTitle = if (headerText.isNotEmpty()) "[$headerText] $title" else title
                    matchedItems.add(Pair(displayTitle, currentPosition))
                }
                currentPosition++
            }
            if (!section.footer.isNullOrEmpty()) {
                currentPosition++
            }
        }
        // One match scrolls straight to its row, and several matches open a sheet. The sheet's
        // menu ids are list indexes, so matchedItems[idx] maps a choice back to its row.
        if (matchedItems.isEmpty()) {
            showToast("未找到匹配项")
        } else if (matchedItems.size == 1) {
            scrollToPosition(matchedItems[0].second)
        } else {
            val menuSheet = BottomSheetDialog(getHostActivity(), 1, false)
            menuSheet.setOnCreateMenuListener { menu ->
                matchedItems.forEachIndexed { idx, matched ->
                    menu.add(idx, matched.first)
                }
            }
            menuSheet.setOnMenuItemSelectedListener { _, idx ->
                scrollToPosition(matchedItems[idx].second)
            }
            menuSheet.show()
        }
    }

    private fun showXlogList() {
        // Xlog export is left out of release builds.
        if (AppBuildInfo.isRelease) {
            return
        }
        val menuSheet = BottomSheetDialog(getHostActivity(), 1, false)
        val xlogFileNameList = ArrayList<String>()
        FileUtils.listFiles(StoragePaths.xlogDir)?.forEach { file ->
            if (!StringUtils.isEmpty(file.name)) {
                if (file.name.contains("HLD_")) {
                    if (!xlogFileNameList.contains(file.name)) {
                        // A file named "HLD_abc.xlog" is listed as "abc", and that stem rebuilds
                        // both the HLD_ and MM_ paths below.
                        val name = file.name.replace("HLD_", "").replace(".xlog", "")
                        xlogFileNameList.add(name)
                    }
                }
            }
        }
        menuSheet.setOnCreateMenuListener { menu ->
            xlogFileNameList.forEachIndexed { index, _ ->
                menu.add(index, xlogFileNameList[index])
            }
        }
        menuSheet.setOnMenuItemSelectedListener { _, position ->
            Logger2.info(TAG, "showGetXlogDialog click $position, ${xlogFileNameList[position]}")
            try {
                val zipFile = WxElroDex.getCachePath() + "/${xlogFileNameList[position]}.zip"
                // Any zip left from an earlier export is removed first, so the shared archive only
                // holds the current logs.
                if (FileUtils.exists(zipFile)) {
                    FileUtils.delete(zipFile)
                }
                val pathList = ArrayList<String>()
                val xlogPath = StoragePaths.xlogDir
                WxElroDex.printKbInfoAsync("showGetXlogDialog")
                // Buffered log lines are flushed first, so they are in the files before zipping.
                Logger2.flush()
                // xlogPath is joined to the file name with no separator, so xlogDir must end with
                // one.
                val file1 = "${xlogPath}HLD_${xlogFileNameList[position]}.xlog"
                val file2 = "${xlogPath}MM_${xlogFileNameList[position]}.xlog"
                pathList.add(file1)
                pathList.add(file2)
                val succ = FileUtils.zipFiles(pathList, zipFile)
                Logger2.info(TAG, "showGetXlogDialog zipFile:$zipFile, succ:$succ")
                val uri: Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileUriProvider.getShareUriForPackage(
                        getHostActivity(),
                        ApkFile(zipFile),
                        WxHldService.callbackProxy?.getSessionId() ?: ""
                    )
                } else {
                    uri = Uri.fromFile(ApkFile(zipFile))
                }
                val intent = Intent("android.intent.action.SEND")
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.setType("application/zip")
                // NEW_TASK is set on the SEND intent. The chooser itself is started from the host
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addCategory("android.intent.category.DEFAULT")
                val chooser = Intent.createChooser(intent, " ")
                getHostActivity().startActivity(chooser)
            } catch (e: Exception) {
                Logger2.error(TAG, "showGetXlogDialog ${e.message}")
            }
        }
        menuSheet.show()
    }

    private fun unsetIpcRemoveFlag() {
        // With a null result callback this is fire-and-forget. The HLD process gets
        // IS_REMOVE=false and ClearCloudCacheCallback gets no reply.
        XIPCInvoker.invokeAsync(
            HldProcessIPCService.getProcessName(),
            Bundle().apply { putBoolean("IS_REMOVE", false) },
            ClearCloudCacheCallback::class.java,
            null
        )
    }

    private fun showCustomClientPerformance() {
        Logger2.info(TAG, "customClientPerformance")
        val menuSheet = BottomSheetDialog(getHostActivity(), 1, false)
        menuSheet.setOnCreateMenuListener { menu ->
            menu.add(0, "不指定")
            menu.add(1, "HIGH")
            menu.add(2, "STANDARD")
            menu.add(3, "LOW")
            menu.add(4, "VERY HIGH")
        }
        menuSheet.setOnMenuItemSelectedListener { _, position ->
            Logger2.info(TAG, "customClientPerformance click $position")
            // The stored value is not the menu position. HIGH, STANDARD and LOW become 0, 1 and 2
            // (e.g. STANDARD at 2 stores 1). VERY HIGH stores -5, and "不指定" deletes the key.
            when (position) {
                0 -> {
                    ImeKvStore.remove("ime_custom_client_performance")
                }
                1, 2, 3 -> {
                    ImeConfig.setIntSetting("ime_custom_client_performance", position - 1)
                }
                4 -> {
                    ImeConfig.setIntSetting("ime_custom_client_performance", -5)
                }
            }
            // The IME process is killed and preloaded again, so the new value is read at startup.
            WxElroDex.killImeProcess2()
            WxElroDex.preLoadProcess()
        }
        menuSheet.show()
    }

    /**
     * This is the IS_REMOVE=true counterpart of unsetIpcRemoveFlag and is sent to the same
     * process.
     */
    private fun setIpcRemoveFlag() {
        com.tencent.mm.ipcinvoker.extension.XIPCInvoker.invokeAsync(
            com.tencent.wetype.ipcinvoker.service.HldProcessIPCService.getProcessName(),
            android.os.Bundle().apply {
                putBoolean("IS_REMOVE", true)
            }, ClearCloudCacheCallback::class.java, null
        )
    }

    private fun showMemoryInfo() {
        appScope.launch {
            // If there is no root directory, the walk starts from an empty path.
            val rootPath = StoragePaths.rootDir ?: ""
            val res = StringBuilder()
            getRecoverTrashFile(rootPath, 0, res)
            val scrollViewRoot = ScrollView(getHostActivity()).apply {
                val tv = TextView(context).apply {
                    text = res
                    gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
                    setLineSpacing(5F, 1F)
                    applySkin { it.textColor }
                    setTypeface(Typeface.MONOSPACE)
                }
                addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            // The report is also written to memory.txt so it can be shared as a file, and then
            // shown in a dialog with a copy button.
            val memoryPath = WxElroDex.getCachePath() + "/memory.txt"
            FileUtils.writeBytes(memoryPath, res.toString().toByteArray())
            val uri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileUriProvider.getShareUriForPackage(
                    getHostActivity(),
                    ApkFile(memoryPath),
                    WxHldService.callbackProxy?.getSessionId() ?: ""
                )
            } else {
                uri = Uri.fromFile(ApkFile(memoryPath))
            }
            val intent = Intent("android.intent.action.SEND")
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.setType("application/zip")
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addCategory("android.intent.category.DEFAULT")
            val chooser = Intent.createChooser(intent, " ")
            getHostActivity().startActivity(chooser)

            DialogHelper.showWithView(
                getHostActivity(),
                null,
                scrollViewRoot,
                "关闭",
                "复制",
                DialogInterface.OnClickListener { _, _ -> },
                DialogInterface.OnClickListener { _, _ ->
                    ClipboardHelper.copyText(res.toString())
                    showToast("已复制")
                }
            )
        }
    }

    private fun openExpectWordReport() {
        val intent = Intent(getHostActivity(), ImeReportExpectWordInDictUI::class.java)
        getHostActivity().startActivity(intent)
    }

    private fun showTokenInfo() {
        val stBuilder = StringBuilder()
        val token = ImeConfig.getPushToken()
        stBuilder.append("Token:$token").append("\nUpdateTime:${formatTimestamp(ImeConfig.getPushTokenUpdateTime())}")

        val scrollViewRoot = ScrollView(getHostActivity())
        val textView = TextView(scrollViewRoot.context).apply {
            text = stBuilder
            gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            // The text is selectable, so parts of the token can be copied as well as the whole
            // through the copy button.
            setTextIsSelectable(true)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
            setLineSpacing(5F, 1F)
            applySkin { it.textColor }
            setTypeface(Typeface.MONOSPACE)
        }
        scrollViewRoot.addView(
            textView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        scrollViewRoot.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        DialogHelper.showWithView(
            getHostActivity(),
            null,
            scrollViewRoot,
            "关闭",
            "复制",
            DialogInterface.OnClickListener { _, _ -> },
            DialogInterface.OnClickListener { di, which ->
                copyTokenToClipboard(token, di, which)
            }
        )
    }

    private fun editCloudInputReturnCount() {
        Logger2.info(TAG, "editCloudInputReturnCount")
        val intent = Intent(getHostActivity(), ImeCloudInputReturnCountUI::class.java)
        // The request code tells this screen which result comes back from the count editor.
        getHostActivity().startActivityForResult(intent, REQUEST_CODE_EDIT_CLOUD_INPUT_RETURN_COUNT)
    }

    private fun resetGuideState() {
        // Zeroing the last-shown times makes the guides eligible to show again. If wxkbStore is
        // null, these writes are skipped, but the broadcasts below are still sent.
        ImeKvStore.wxkbStore?.putLong("ime_plus_guide_last_show_time", 0L)
        ImeKvStore.wxkbStore?.putLong("ime_last_seen_sticker_plus_view_time", 0L)
        // The broadcasts pass the key and its "long" type so the reset reaches other holders of
        // these settings.
        ImeSettingUtil.broadcastResetSetting("ime_plus_guide_last_show_time", "long")
        ImeSettingUtil.broadcastResetSetting("ime_last_seen_sticker_plus_view_time", "long")
        showToast("已重置")
    }
}
