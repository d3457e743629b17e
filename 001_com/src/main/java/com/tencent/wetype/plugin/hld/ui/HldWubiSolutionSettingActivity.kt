/*
 * Lets the user pick one of three Wubi input solutions, numbered 1 to 3 and stored as an int under
 * ime_wubi_input_solution. When WxImeDictUtil.hasSwbd98AndNc() is true, a tap saves the choice at
 * once. Otherwise the choice is held in fields and a dictionary download is requested over IPC.
 * While it runs, uiHandler ticks a time-based progress value and turns IPC result codes into
 * message 2 (success) or 3 (failure). An unfinished download is handed to DictDownloadProgress in
 * onDestroy and resumed in onCreate.
 */
package com.tencent.wetype.plugin.hld.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.annotation.StringRes
import app.log.AppContext2 as AppContext
import app.log.Logger2 as Logger
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.ipc.IPCUpdateRes
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.WxImeInterService
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import com.tencent.wetype.plugin.hld.utils.DictDownloadProgress
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.showToast
import com.tencent.wetype.plugin.hld.view.setting.DetailItem
import com.tencent.wetype.plugin.hld.view.setting.Section
import com.tencent.wetype.plugin.hld.view.setting.SettingItem
import ipc.IpcCallback
import kotlinx.coroutines.launch
import service.ServiceStarter
import app.thread.ThreadPoolManager

class HldWubiSolutionSettingActivity : BaseSettingActivity() {
    override fun getSections(): List<Section<out SettingItem>> {
        return listOf(
            Section(
                items = listOf(
                    createSolutionItem("ime_wubi_input_solution", R.string.ime_setting_wubi_solution_86, 1),
                    createSolutionItem("ime_wubi_input_solution", R.string.ime_setting_wubi_solution_98, 2),
                    createSolutionItem("ime_wubi_input_solution", R.string.ime_setting_wubi_solution_new_century, 3),
                )
            )
        )
    }

    override fun getPageTitle(): CharSequence {
        return getString(R.string.ime_setting_wubi_solution)
    }

    /**
     * Opens a new instance of this page when an item of type 1 changes; other item types are
     * ignored.
     */
    override fun onItemChanged(item: SettingItem) {
        if (item.type == 1) {
            val intent = Intent(getActivityContext(), HldWubiSolutionSettingActivity::class.java)
            getActivityContext().startActivity(intent)
        }
    }

    /**
     * The stored value defaults to 0, which matches no solution, so with nothing saved no row is
     * checked. The summary shows only on the row being downloaded; progress 0 is shown as 下载中1%
     * because of coerceAtLeast(1).
     */
    private fun createSolutionItem(key: String, @StringRes titleResId: Int, solution: Int): SettingItem {
        val selectedSolution = ImeSettingUtil.getIntSetting(key, 0)
        return DetailItem(key.hashCode(),
            title = getString(titleResId),
            checked = selectedSolution == solution,
            summary = if (!downloading || this.solution != solution) {
                ""
            } else {
                "下载中${downloadProgress.coerceAtLeast(1)}%"
            },
            onClick = {
                ThreadPoolManager.DEFAULT_EXECUTOR.execute {
                    // Runs on the executor, so the dictionary check in launchSolutionUpdate
                    // happens off the main thread.
                    launchSolutionUpdate(this, key, solution)
                }
            }
        )
    }

    /**
     * A tap during a running download only replaces the pending solution and key and redraws the
     * rows, so the progress summary moves to the newly tapped row without a second request.
     */
    private fun launchSolutionUpdate(context: HldWubiSolutionSettingActivity, key: String, solution: Int) {
        if (WxImeDictUtil.hasSwbd98AndNc()) {
            ViewScopes.appScope.launch { context.saveSolution(key, solution) }
        } else {
            ViewScopes.appScope.launch {
                context.solution = solution
                context.kvKey = key
                if (context.downloading) {
                    context.refreshItems()
                } else {
                    context.startDownload()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThreadPoolManager.DEFAULT_EXECUTOR.execute {
            if (!WxImeDictUtil.hasSwbd98AndNc()) {
                // 五笔词典未就绪时切回 86 方案，并恢复上次未完成的下载
                ViewScopes.appScope.launch {
                    if (ImeSettingUtil.getWubiSolution() != 1) {
                        saveSolution("ime_wubi_input_solution", 1)
                    }
                    // The progress, the solution (kept in total) and the key come from the state
                    // saved by an earlier onDestroy. That stored state is cleared before the
                    // download is requested again.
                    if (DictDownloadProgress.isTimerRunning()) {
                        downloadProgress = DictDownloadProgress.progress
                        solution = DictDownloadProgress.total
                        kvKey = DictDownloadProgress.dictKey
                        DictDownloadProgress.reset()
                        startDownload()
                    }
                }
            } else {
                DictDownloadProgress.reset()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        XIPCInvoker.d(ipcCallback)
        // Saves the running download so the next onCreate can continue with the same progress,
        // solution and key.
        if (downloading) {
            DictDownloadProgress.start(downloadProgress, solution, kvKey)
        }
    }

    /**
     * The keyboard-type check comes after the broadcast. Only a current WuBiQwerty keyboard also
     * gets WxImeInterService started with ime_reset_need_reinit_dict.
     */
    private fun saveSolution(key: String, solution: Int) {
        ImeSettingUtil.setIntSetting(key, solution)
        refreshItems()
        ImeSettingUtil.broadcastResetSetting(key, "int")
        if (ImeSettingUtil.getCurrentKeyboardType(true) == KeyboardType.WuBiQwerty.value) {
            val intent = Intent(AppContext.get(), WxImeInterService::class.java)
            intent.putExtra("ime_reset_need_reinit_dict", true)
            ServiceStarter.INSTANCE.startService2(intent)
            Logger.v(TAG, "IME_RESET_NEED_REINIT_DICT")
        }
    }

    private fun startDownload() {
        // Set before message 1 is sent, because handleMessage ignores ticks while downloading is
        // false.
        downloading = true
        uiHandler.sendEmptyMessage(1)
        ipcCallback = IpcCallback {
            Logger.v(TAG, "startDownload invoke result:${it?.getInt("errCode")}")
            // A null bundle or an unlisted code sends nothing, so the ticker keeps climbing to 90
            // and stops there.
            when (it?.getInt("errCode")) {
                0 -> {
                    uiHandler.sendEmptyMessage(3)
                }
                -1 -> uiHandler.sendEmptyMessage(3)
                1 -> {
                    WxImeDictUtil.getCurrentDictInfo(true)
                    uiHandler.sendEmptyMessage(2)
                }
            }
        }
        val worker = HldProcessIPCService.getProcessName()
        val argument = Bundle().apply { putInt("updateResType", IPCUpdateRes.UpdateResType.OnlyWuBi.value) }
        XIPCInvoker.b(worker, argument, IPCUpdateRes::class.java, ipcCallback)
    }

    /**
     * The main-thread handler writes this, and the coroutine in launchSolutionUpdate reads it.
     */
    @Volatile
    private var downloading: Boolean = false
    private var downloadProgress = 0
    /**
     * Solution 1 to 3 waiting to be saved under kvKey once the download succeeds.
     */
    private var solution = 0
    private var ipcCallback: IpcCallback<Bundle?>? = null
    private var kvKey = ""
    /**
     * Because this handler runs on the main looper, IPC results are applied on the UI thread, in
     * order with the progress ticks.
     */
    private val uiHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    if (downloading) {
                        if (downloadProgress == 0) "开始下载五笔词典".showToast()
                        // Adds 1 per second and caps at 90. Starting from 0, the value reaches 90
                        // after 90 ticks, and then rescheduling stops.
                        downloadProgress = (downloadProgress + 1).coerceAtLeast(0).coerceAtMost(90)
                        if (downloadProgress < 90) {
                            sendEmptyMessageDelayed(1, 1000)
                        }
                    }
                }

                else -> {
                    // Message 2 counts as success only if the dictionary check now passes. Message
                    // 3, or message 2 without the dictionary, takes the failure branch, which also
                    // drops pending ticks.
                    if (msg.what != 3 && WxImeDictUtil.hasSwbd98AndNc()) {
                        if (msg.what == 2) {
                            downloading = false
                            downloadProgress = 0
                            saveSolution(kvKey, solution)
                        }
                    } else {
                        downloading = false
                        downloadProgress = 0
                        "词典下载失败".showToast()
                        this.removeCallbacksAndMessages(null)
                    }
                }
            }
            // Every message, each tick included, redraws the rows so the summary follows
            // downloadProgress.
            refreshItems()
        }
    }
}
