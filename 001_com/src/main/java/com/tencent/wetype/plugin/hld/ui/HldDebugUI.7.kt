package com.tencent.wetype.plugin.hld.ui

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.ipcinvoker.type.IPCByteArray
import com.tencent.mm.ipcinvoker.type.IPCVoid
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.hld.aichat.AiChatMgr
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler
import com.tencent.wetype.plugin.hld.upgrade.shiply.ShiplyAppUpgradeManager
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.ime.view.ImeSeekBar
import com.tencent.wetype.plugin.hld.voice.VoiceDownloadState
import com.tencent.wetype.plugin.hld.voice.VoiceEngineManager
import haptic.HapticPlayer
import app.log.AppContext2
import app.log.Logger2
import dialog.DialogBuilder
import ipc.IpcCallback
import ipc.IpcHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HldDebugUI : BaseSettingActivity() {

    companion object {
        @JvmStatic
        private fun initRepeatInterTimeSeek(seekBar: ImeSeekBar) {
            // The stored value is narrowed with toInt before being shown.
            seekBar.setInitSeekSize(ImeDebugConfig.getDeleteKeyRepeatInterTime().toInt())
        }

        @JvmStatic
        private fun initRepeatDelayTimeSeek(seekBar: ImeSeekBar) {
            seekBar.setInitSeekSize(ImeDebugConfig.getDeleteKeyRepeatDelayTime().toInt())
        }
    }

    // 定义 IPC 请求的 IpcHandler 类
    class UploadLogIpcHandler : IpcHandler<Void, Void> {
        /**
         * These handlers are passed to XIPCInvoker by class rather than by instance. They must
         * stay constructible without arguments and must not capture this activity.
         */
        override fun handle(data: Void?, callback: IpcCallback<Void>?) {
            Logger2.info(
                "WxIme.HldBaseSettingsUI",
                "IPCUploadLog invoke"
            )
            // The callback is never answered, which matches the null callback passed by
            // invokeImeRestartIpc.
            WxElroDex.uploadLog(false, true)
        }
    }

    class DictBytesIpcHandler : IpcHandler<IPCVoid?, IPCByteArray?> {
        override fun handle(data: IPCVoid?, callback: IpcCallback<IPCByteArray?>?) {
            // joinToString uses ", " as the separator, so ["a-b", "c-d"] becomes "a-b, c-d". It is
            // encoded as UTF-8, which matches decodeToString on the receiving side. An empty list
            // sends zero bytes.
            callback?.onResult(
                IPCByteArray(
                    WxEngineMgr.diffMatchTextList.joinToString().toByteArray()
                )
            )
        }
    }

    private fun invokeImeRestartIpc() {
        XIPCInvoker.b(
            HldProcessIPCService.getProcessName(),
            null,
            UploadLogIpcHandler::class.java,
            null
        )
    }

    private fun openShiplyDebugUpgrade() {
        ShiplyAppUpgradeManager.checkUpgrade(from = ShiplyAppUpgradeManager.CheckFrom.Debug)
    }

    private fun showRepeatTimeConfigDialog() {
        val dialogView = View.inflate(getHostContext(), LayoutRes.ime_debug_config_delete_key, null)
        val repeatInterTimeSeekBar =
            dialogView.findViewById<ImeSeekBar>(HldResourceIds.repeat_inter_time_seek_bar)
        // 设置最小值
        repeatInterTimeSeekBar.setMinSize(10)
        repeatInterTimeSeekBar.setTotalSize(300)
        // 在 SeekBar 布局完成后再设置初始位置
        repeatInterTimeSeekBar.post {
            initRepeatInterTimeSeek(repeatInterTimeSeekBar)
        }

        val repeatDelayTimeSeekBar =
            dialogView.findViewById<ImeSeekBar>(HldResourceIds.repeat_delay_time_seek_bar)
        // 设置最小值
        repeatDelayTimeSeekBar.setMinSize(50)
        repeatDelayTimeSeekBar.setTotalSize(500)
        // 在 SeekBar 布局完成后再设置初始位置
        repeatDelayTimeSeekBar.post {
            initRepeatDelayTimeSeek(repeatDelayTimeSeekBar)
        }

        val builder = DialogBuilder(getHostContext())
        builder.setTitle("LLLL").setContentView(dialogView)
        // Values are saved only on confirm; cancelling leaves the config and the menu unchanged.
        builder.setCallback { confirmed, _ ->
            if (confirmed) {
                ImeDebugConfig.setDeleteKeyRepeatInterTime(repeatInterTimeSeekBar.currentSeekSize)
                ImeDebugConfig.setDeleteKeyRepeatDelayTime(repeatDelayTimeSeekBar.currentSeekSize)
                refreshDebugMenu()
            }
        }.show()
    }

    private fun showForceFusionTextDialog() {
        debug(this, "handleForceTextModifyFusionText " + ImeDebugConfig.getTestForceTextModifyFusionText())
        // An empty text is what restores the normal fusion output, as the dialog message states.
        showTextDialog(
            "强制更改融合文本的输出",
            "输入的文本会强制更改语音融合的输出结果，" +
                "恢复正常需要设置为空之后点击修改",
            ImeDebugConfig.getTestForceTextModifyFusionText()
        ) { _, text ->
            ImeDebugConfig.setTestForceTextModifyFusionText(text)
        }
    }

    private fun requestDiffMatchTextForVoice() {
        XIPCInvoker.b(
            HldProcessIPCService.getProcessName(),
            IPCVoid(),
            DictBytesIpcHandler::class.java
        ) {
            // The result may arrive without a payload, so s can be null. The callback is not on
            // the main thread, so the Toast is posted to Main through lifecycleScope; it is
            // dropped if this activity's lifecycle has already ended.
            val s = it.a()?.decodeToString()
            debug(this, "handleGetDiffMatchTextForVoice string = $s")
            lifecycleScope.launch(Dispatchers.Main) {
                Toast.makeText(this@HldDebugUI.getHostContext(), s, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun startBackgroundTask() {
        ViewScopes.getAppScope().launch(Dispatchers.Default) {
        }
    }

    private fun showLinearVibrateConfigDialog() {
        // If capability 2 is not reported, a player with capability 1 is still created and
        // prepared, so the test taps below always vibrate.
        val player = if (HapticPlayer.isSupported(2)) {
            val createHapticPlayer = HapticPlayer.create(AppContext2.getContext(), 2)
            createHapticPlayer.prepare(AppContext2.getContext())
            createHapticPlayer
        } else {
            Toast.makeText(getHostContext(), "当前手机不支持线性马达", Toast.LENGTH_SHORT).show()
            val createHapticPlayer = HapticPlayer.create(AppContext2.getContext(), 1)
            createHapticPlayer.prepare(AppContext2.getContext())
            createHapticPlayer
        }

        val dialogView = View.inflate(getHostContext(), LayoutRes.ime_debug_config_feedback_linear_vibrate, null)
        // Click sounds are switched off here and on both tap areas so only the haptic output is
        // felt while testing.
        dialogView.isSoundEffectsEnabled = false

        // 设置间隔时间seekbar
        val repeatInterTimeSeekBar = dialogView.findViewById<ImeSeekBar>(HldResourceIds.repeat_inter_time_seek_bar)
        // 设置最小值
        repeatInterTimeSeekBar.setMinSize(0)
        repeatInterTimeSeekBar.setTotalSize(100)
        // 在 SeekBar 布局完成后再设置初始位置
        repeatInterTimeSeekBar.post {
            // These keys must match the ones written in the confirm callback, or the dialog will
            // reopen on the defaults (10, 10, 255).
            repeatInterTimeSeekBar.setInitSeekSize(
                ImeDebugConfig.getIntSetting("ime_function_adjust_feedback_linear_vibrate_iden", 10)
            )
        }

        val repeatDelayTimeSeekBar = dialogView.findViewById<ImeSeekBar>(HldResourceIds.repeat_delay_time_seek_bar)
        // 设置最小值
        repeatDelayTimeSeekBar.setMinSize(0)
        repeatDelayTimeSeekBar.setTotalSize(100)
        // 在 SeekBar 布局完成后再设置初始位置
        repeatDelayTimeSeekBar.post {
            repeatDelayTimeSeekBar.setInitSeekSize(
                ImeDebugConfig.getIntSetting("ime_function_adjust_feedback_linear_vibrate_fre", 10)
            )
        }

        val repeatDelayAmplitudeSeekBar = dialogView.findViewById<ImeSeekBar>(HldResourceIds.repeat_delay_amplitude_seek_bar)
        // 设置最小值
        repeatDelayAmplitudeSeekBar.setMinSize(0)
        repeatDelayAmplitudeSeekBar.setTotalSize(255)
        // 在 SeekBar 布局完成后再设置初始位置
        repeatDelayAmplitudeSeekBar.post {
            repeatDelayAmplitudeSeekBar.setInitSeekSize(
                ImeDebugConfig.getIntSetting("ime_function_adjust_feedback_linear_vibrate_amp", 255)
            )
        }

        // 获取左右点击区域
        val clickLeftView = dialogView.findViewById<TextView>(HldResourceIds.clickLeft)
        val clickRightView = dialogView.findViewById<TextView>(HldResourceIds.clickRight)

        clickLeftView.isSoundEffectsEnabled = false
        clickRightView.isSoundEffectsEnabled = false
        // Each tap reads the seek bars at that moment, so unsaved settings can be tried before
        // confirming.
        clickLeftView.setOnTouchListener {
            _, event ->
            if (event.actionMasked != MotionEvent.ACTION_DOWN && event.actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
                false
            } else {
                playVibrate(
                    player,
                    repeatInterTimeSeekBar.currentSeekSize,
                    repeatDelayTimeSeekBar.currentSeekSize,
                    repeatDelayAmplitudeSeekBar.currentSeekSize
                )
                true
            }
        }
        clickRightView.setOnTouchListener {
            _, event ->
            if (event.actionMasked != MotionEvent.ACTION_DOWN && event.actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
                false
            } else {
                playVibrate(
                    player,
                    repeatInterTimeSeekBar.currentSeekSize,
                    repeatDelayTimeSeekBar.currentSeekSize,
                    repeatDelayAmplitudeSeekBar.currentSeekSize
                )
                true
            }
        }
        val builder = DialogBuilder(getHostContext())
        builder.setTitle("调节（${if (HapticPlayer.isSupported(2)) "支持高品质线性马达" else "不支持高品质线性马达"}）").setContentView(dialogView)
        // Unlike the delete-key dialog, confirming here does not refresh the debug menu.
        builder.setCallback { confirmed, _ ->
            if (confirmed) {
                ImeDebugConfig.setIntSetting(
                    "ime_function_adjust_feedback_linear_vibrate_iden",
                    repeatInterTimeSeekBar.currentSeekSize
                )
                ImeDebugConfig.setIntSetting(
                    "ime_function_adjust_feedback_linear_vibrate_fre",
                    repeatDelayTimeSeekBar.currentSeekSize
                )
                ImeDebugConfig.setIntSetting(
                    "ime_function_adjust_feedback_linear_vibrate_amp",
                    repeatDelayAmplitudeSeekBar.currentSeekSize
                )
            }
        }.show()
    }

    private fun openRnBundleInfo() {
        SchemeHandler.openPage(getHostContext(), "rnBundleInfo")
    }

    private fun showUserDictInputDialog() {
        showTextDialog(
            "记录语音融合增强用户字典",
            "使用\"-\"号区分新旧文本，例如 oldString-newString"
        ) { _, s ->
            s?.let {
                WxEngineMgr.addDiffMatchText(s)
            }
        }
    }

    private fun openAiChat() {
        AiChatMgr.clearCachedResponses()
    }

    private fun resetVoiceEngine() {
        // The state is reset first and the progress second, so both return to their starting
        // values together.
        VoiceEngineManager.setState(VoiceDownloadState.Default)
        VoiceEngineManager.setProgress(0)
    }

    private fun startIoTask() {
        lifecycleScope.launch(Dispatchers.IO) {
        }
    }

}
