package com.tencent.wetype.plugin.hld.ui

import alert.DialogBuilder
import android.content.DialogInterface
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.log.AppContext2
import app.log.Logger2
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.ipcinvoker.type.IPCByteArray
import com.tencent.mm.ipcinvoker.type.IPCVoid
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.abtest.ImeAbTestManager
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler
import com.tencent.wetype.plugin.hld.utils.ClipboardHelper
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.TraceRecorder
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.showShortToast
import com.tencent.wetype.plugin.ime.view.DebugEditText
import com.tencent.wetype.plugin.hld.voice.VoiceSmartPunctuationManager
import com.tencent.wetype.skin.utils.applySkin
import ui.dialog.InputDialog
import file.FileUtils
import haptic.HapticPlayer
import huaweihaptic.HuaweiHapticKitBuilder
import ipc.IpcCallback
import ipc.IpcHandler
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import rfix.RfixManager
import app.cache.StoragePaths
import app.thread.ThreadPoolManager

class HldDebugUI : HldBaseUI() {

    private fun showHuaweiFeedbackVibrateDialog() {
        val view: View = View.inflate(
            getContext(),
            R.layout.ime_debug_config_huawei_feedback_vibrate,
            null
        )
        view.setSoundEffectsEnabled(false)
        val brand: String = Build.BRAND
        // This is an exact, case-sensitive match on Build.BRAND, and both brands go down the
        // Huawei path.
        val isHuawei: Boolean = brand == "HUAWEI" || brand == "HONOR"
        val sb = StringBuilder("华为调节 (" + (if (isHuawei) "属于华为" else "不属于华为") + ")")
        // The touch listeners write this holder and the positive button reads it, so the last
        // level played is the one saved. It starts at strength1, so confirming without touching a
        // level button, or on a device where no listeners were attached, saves strength1.
        val testLevel = Ref.ObjectRef<String>()
        testLevel.element = "haptic.grade.strength1"
        if (isHuawei) {
            val huaweiHapticAdapter = HuaweiHapticKitBuilder(
                AppContext2.getApplicationContext()
            ).build(1)
            // Level buttons get listeners only when the adapter reports a value other than
            // "unsupport". Otherwise the title gets a note and the buttons stay inert.
            if (huaweiHapticAdapter.getValue("haptic.direction.value") != "unsupport") {
                view.findViewById<Button>(R.id.HW_HAPTIC_TYPE_GRADE_STRENGTH1).setOnTouchListener { _, event ->
                    when (event.getActionMasked()) {
                        // The effect plays on press, including a second finger's press. Returning
                        // true only for down events consumes the press, and every other action
                        // returns false.
                        MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                            val str2 = "haptic.grade.strength1"
                            testLevel.element = str2
                            huaweiHapticAdapter.playEffect(str2)
                            true
                        }
                        else -> false
                    }
                }
                view.findViewById<Button>(R.id.HW_HAPTIC_TYPE_GRADE_STRENGTH2)
                    .setOnTouchListener(object : View.OnTouchListener {
                        override fun onTouch(view: View, event: MotionEvent): Boolean {
                            val b = when (event.getActionMasked()) {
                                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                                    val str2: String = "haptic.grade.strength2"
                                    testLevel.element = str2
                                    huaweiHapticAdapter.playEffect(str2)
                                    true
                                }
                                else -> false
                            }
                            return b
                        }
                    })
                view.findViewById<Button>(R.id.HW_HAPTIC_TYPE_GRADE_STRENGTH3)
                    .setOnTouchListener(object : View.OnTouchListener {
                        override fun onTouch(view: View, event: MotionEvent): Boolean {
                            val b = when (event.getActionMasked()) {
                                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                                    val str2: String = "haptic.grade.strength3"
                                    testLevel.element = str2
                                    huaweiHapticAdapter.playEffect(str2)
                                    true
                                }
                                else -> false
                            }
                            return b
                        }
                    })
                view.findViewById<Button>(R.id.HW_HAPTIC_TYPE_GRADE_STRENGTH4)
                    .setOnTouchListener(object : View.OnTouchListener {
                        override fun onTouch(view: View, event: MotionEvent): Boolean {
                            val b = when (event.getActionMasked()) {
                                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                                    val str2: String = "haptic.grade.strength4"
                                    testLevel.element = str2
                                    huaweiHapticAdapter.playEffect(str2)
                                    true
                                }
                                else -> false
                            }
                            return b
                        }
                    })
                view.findViewById<Button>(R.id.HW_HAPTIC_TYPE_GRADE_STRENGTH5)
                    .setOnTouchListener(object : View.OnTouchListener {
                        override fun onTouch(view: View, event: MotionEvent): Boolean {
                            val b = when (event.getActionMasked()) {
                                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                                    val str2: String = "haptic.grade.strength5"
                                    testLevel.element = str2
                                    huaweiHapticAdapter.playEffect(str2)
                                    true
                                }
                                else -> false
                            }
                            return b
                        }
                    })
            } else {
                sb.append("(不支持线性马达)")
            }
        }
        val dialogBuilder = DialogBuilder(getContext())
        dialogBuilder.setTitle(sb).setView(view)
        // When confirmed, the chosen level is written before the IME service restarts. Dismissing
        // without confirming saves nothing.
        dialogBuilder.setPositiveButton { z, _ ->
            if (z) {
                ImeDebugConfig.setStringSetting(
                    "ime_function_adjust_feedback_huawei_vibrate_amplitude",
                    testLevel.element as String
                )
                restartImeService()
            }
        }.show()
    }

    private fun showExperimentLabelDialog() {
        showInputDialog(
            "设置后台实验experiment_label",
            "值需要为数字，例如 1，2，对应后台的experiment_label的值",
            ImeDebugConfig.getTestSettingVoiceServerExperimentLabel().toString()
        ) { confirmed, content, _ ->
            if (confirmed) {
                // The content is stored as typed, and no numeric check happens here.
                ImeDebugConfig.setTestSettingVoiceServerExperimentLabel(content)
            }
        }
    }

    private fun openSkinTestPage() {
        SchemeHandler.openPage(getContext(), "skinTestPage")
    }

    private fun showTestInputDialog() {
        val debugEditText = DebugEditText(getContext())
        debugEditText.setId(View.generateViewId())
        debugEditText.setHint("在这里输入，可以监听InputConnection调用")
        debugEditText.setTextSize(15.0f)
        // The 200 cap goes through fitHeight, so the limit applied is whatever that returns.
        debugEditText.setMaxHeight(WxImeUIUtil.fitHeight(debugEditText, 200))
        debugEditText.applySkin { }
        debugEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })
        val dialogBuilder = DialogBuilder(getContext())
        dialogBuilder.setTitle("测试输入框")
        dialogBuilder.setView(debugEditText)
        dialogBuilder.setCancelable(true)
        dialogBuilder.show()
    }

    private fun triggerRfix() {
        // The handler class is passed with no data and no callback. Its handle method is what
        // calls RfixManager.trigger(true).
        XIPCInvoker.b(HldProcessIPCService.getProcessName(), null, TriggerRfixIpc::class.java, null)
    }

    private fun updateResQuiet() {
        updateRes(false)
    }

    private fun updateResDefault() {
        updateRes(false)
    }

    private fun clearVoiceCache() {
        VoiceSmartPunctuationManager.cleanVoiceSmartPunctuation()
        showShortToast("清除成功")
    }

    private fun copySessionId() {
        // This copies the last voice session id recorded in the debug config.
        ClipboardHelper.copyToClipboard(ImeDebugConfig.getTestVoiceLastSessionId())
        showShortToast("已复制")
    }

    private fun showVibrateChooseDialog() {
        val view: View = View.inflate(
            getContext(),
            R.layout.ime_debug_config_feedback_vibrate_choose,
            null
        )
        val dialogBuilder = DialogBuilder(getContext())
        dialogBuilder.setTitle("振动模式体验").setView(view)
        val button = view.findViewById<Button>(R.id.linear_vibrate)
        val button2 = view.findViewById<Button>(R.id.huawei_linear_vibrate)
        val button3 = view.findViewById<Button>(R.id.normal_vibrate)
        button.setOnClickListener { showLinearVibrateConfigDialog() }
        button2.setOnClickListener { showHuaweiFeedbackVibrateDialog() }
        button3.setOnClickListener { showVibrateFeedbackDialog() }
        dialogBuilder.setPositiveButton { _, _ -> }.show()
    }

    private fun clearCloudCache() {
        Logger2.info(TAG, "clearCloudCache")
        // The IPC call runs on the default executor instead of the calling thread.
        ThreadPoolManager.DEFAULT_EXECUTOR.execute {
            XIPCInvoker.b(HldProcessIPCService.getProcessName(), null, ClearCloudCacheIpc::class.java, null)
            ViewScopes.getAppScope().launch { }
        }
    }

    private fun showTestVoiceSeqDialog() {
        showEditDialog(
            ImeDebugConfig.getTestVoiceRequestSeqLoseNumber().toString(),
            "语音模拟请求丢包序号,不要小于 10,越大语音出的字越多才开始丢包"
        ) { content ->
            content.toIntOrNull()?.let { number -> ImeDebugConfig.setTestVoiceRequestSeqLoseNumber(number) }
        }
    }

    private fun showRetrySessionDialog() {
        showEditDialog(
            ImeDebugConfig.getTestVoiceRetrySessionIdText(),
            "填写重试 session，默认最后一个 session"
        ) { content ->
            ImeDebugConfig.setTestVoiceRetrySessionIdText(content)
        }
    }

    private fun checkWxImeState() {
        val wxElroDex = WxElroDex
        // The IME process is killed before its engine, user dictionary and net directories are
        // deleted.
        wxElroDex.killImeProcess2()
        val fileUtils = FileUtils
        // The && chain stops at the first failed delete, so later directories stay in place and
        // the toast reports failure.
        val success = fileUtils.deleteRecursively(wxElroDex.getEngineDir(false)) &&
                fileUtils.deleteRecursively(WxImeDictUtil.getUserDictPath()) &&
                fileUtils.deleteRecursively(wxElroDex.getNetDir())
        showShortToast(if (success) "成功" else "失败")
    }

    private fun checkNetworkState() {
        // The trace directory is deleted recursively, and the toast reports only whether that
        // delete succeeded.
        showShortToast(if (FileUtils.deleteRecursively(TraceRecorder.getTraceDir())) "成功" else "失败")
    }

    private fun playLinearVibrate(
        hapticPlayer: HapticPlayer?,
        intensity: Int,
        frequency: Int,
        amplitude: Int
    ) {
        // This builds a single transient event at RelativeTime 0 with frequency and intensity
        // written in verbatim. For example, intensity 80 and frequency 50 give "Frequency": 50 and
        // "Intensity": 80. Amplitude is not part of the JSON and is passed to playPattern
        // separately.
        val str = "{\n" +
                "    \"Metadata\": {\n" +
                "        \"Created\": \"2021-02-27\",\n" +
                "        \"Description\": \"Haptic editor design\",\n" +
                "        \"Version\": 1\n" +
                "    },\n" +
                "    \"Pattern\": [\n" +
                "        {\n" +
                "            \"Event\": {\n" +
                "                \"Parameters\": {\n" +
                "                    \"Frequency\": $frequency,\n" +
                "                    \"Intensity\": $intensity\n" +
                "                },\n" +
                "                \"Type\": \"transient\",\n" +
                "                \"RelativeTime\": 0\n" +
                "            }\n" +
                "        }\n" +
                "    ]\n" +
                "}"
        Logger2.debug(TAG, "linearVibrate :$str $amplitude")
        // With no player, the pattern is only logged.
        if (hapticPlayer != null) {
            val count: Int = 1
            hapticPlayer.playPattern(str, count, 50, amplitude)
        }
    }

    private fun clearNewHotDict() {
        Logger2.info(TAG, "clearNewHotDict")
        // The IPC call runs on the default executor, the same way as clearCloudCache.
        ThreadPoolManager.DEFAULT_EXECUTOR.execute {
            XIPCInvoker.b(HldProcessIPCService.getProcessName(), null, ClearNewHotDictIpcHandler::class.java, null)
        }
    }

    private fun showAbTestInfoDialog() {
        val dialogBuilder = InputDialog.InputDialogBuilder(getContext())
        val list = ImeAbTestManager.parseMockAbTestParams()
        val mutableList = list.map { "${it.first}=${it.second}" }
        dialogBuilder.setTitle3("Mock AB Test Info")
            .setHint("格式：key=value")
            .setItems(mutableList)
            .setNeutralText("重置")
            .setNeutralButton(object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, i: Int) {
                    // Setting an empty string clears every mock parameter. The service restarts
                    // before the toast shows.
                    ImeAbTestManager.setMockAbTestParams("")
                    restartImeService(true)
                    Toast.makeText(
                        getContext(),
                        "已重置",
                        Toast.LENGTH_SHORT
                    ).show()
                    dialogInterface.dismiss()
                }
            })
            .setPositiveText("确定")
            .setNegativeText("取消")
            .setNegativeButton(DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() })
            .setPositiveButton(object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, i: Int) {
                    // If the dialog is not an InputDialog, the text is null and the input is
                    // reported as a format error.
                    val inputDialog: InputDialog? = if (dialogInterface is InputDialog) dialogInterface else null
                    val inputText: String? = inputDialog?.getInputText()
                    // The input must contain exactly one '='. "a=b", "=b" and "a=" pass, but "a"
                    // and "a=b=c" do not.
                    if (inputText != null && inputText.split("=").size == 2) {
                        ImeAbTestManager.appendMockAbTestParam(inputText)
                        Toast.makeText(
                            getContext(),
                            "添加成功",
                            Toast.LENGTH_SHORT
                        ).show()
                        restartImeService(true)
                    } else {
                        Toast.makeText(
                            getContext(),
                            "输入格式错误",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // The dialog closes on both branches, so rejected input has to be typed again
                    // in a new dialog.
                    dialogInterface.dismiss()
                }
            }).show2()
    }

    private fun showInputDialog(
        title: String,
        hint: String,
        defaultValue: CharSequence = "",
        okText: String = "修改",
        onResult: (Boolean, String, String) -> Unit
    ) {
        // With an empty context, lifecycleScope's own dispatcher runs this block. The dialog is
        // not shown once that lifecycle is destroyed.
        lifecycleScope.launch(EmptyCoroutineContext) {
            InputDialog.InputDialogBuilder(getContext())
                .setTitle3(title)
                .setHint(hint)
                .setPositiveText(okText)
                .setPositiveButton { dialogInterface, _ ->
                    val inputText = (dialogInterface as? InputDialog)?.getInputText()
                    // Confirmation is true only when an InputDialog returned non-null text. In
                    // that case the content is the typed text, otherwise it is empty. The third
                    // argument is always the original default, not the edit.
                    onResult(inputText != null, inputText ?: "", defaultValue.toString())
                    dialogInterface.dismiss()
                }
                .show2()
        }
    }

    private fun onSearchMenuItemClick(item: MenuItem): Boolean {
        showSearchDialog()
        // This always returns true, so the menu click counts as handled.
        return true
    }

    private fun clearXlogDir() {
        // The result of the delete is ignored, and no toast is shown.
        FileUtils.deleteRecursively(StoragePaths.getXlogDir())
    }

    /**
     * ipc通信, 返回词库差异匹配文本列表的字节.
     */
    class DictBytesIpcHandler : IpcHandler<IPCVoid, IPCByteArray> {

        override fun handle(v: IPCVoid?, callback: IpcCallback<IPCByteArray>?) {
            if (callback != null) {
                // joinToString uses ", " as separator, so ["ab", "cd"] becomes "ab, cd", which is
                // then encoded to UTF-8 bytes. Without a callback the list is not read at all.
                val bytes = WxEngineMgr.getDiffMatchTextList().joinToString().toByteArray()
                callback.onResult(IPCByteArray(bytes))
            }
        }
    }

    /**
     * ipc通信, 清理云控缓存.
     */
    class ClearCloudCacheIpc : IpcHandler<Void, Void> {
        /**
         * The callback is never called here, and nothing is returned to the caller.
         */
        override fun handle(v: Void?, callback: IpcCallback<Void>?) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCClearCloudCache invoke")
            WxEngineMgr.flushEngine()
        }
    }

    /**
     * ipc通信, 清理newhot词库缓存.
     */
    class ClearNewHotDictIpcHandler : IpcHandler<Void, Void> {
        /**
         * The callback is never called here either.
         */
        override fun handle(v: Void?, callback: IpcCallback<Void>?) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCClearNewHotDict invoke")
            WxImeDictUtil.updateNewHotDictInfo(null, "IPCClearNewHotDict")
            ViewScopes.getAppScope().launch { }
        }
    }

    /**
     * 触发 rfix.
     */
    private class TriggerRfixIpc() : IpcHandler<Void, Void> {

        override fun handle(v: Void?, callback: IpcCallback<Void>?) {
            Logger2.info(ServerClock.TAG, "IPCTriggerRfix invoke")
            RfixManager.trigger(true)
        }
    }

    /**
     * ipc上传当前进程日志.
     */
    class UploadLogIpcHandler : IpcHandler<Void, Void> {
        override fun handle(v: Void?, callback: IpcCallback<Void>?) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCUploadLog invoke")
            WxElroDex.uploadLog(false, true)
        }
    }
}
