package com.tencent.wetype.plugin.hld.ui

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.log.AppContext2
import app.log.Logger2
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.hld.productactivity.ImeProductActivityMgr
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.ime.view.ImeSeekBar
import dialog.DialogBuilder
import ipc.IpcCallback
import ipc.IpcHandler
import product.ProductActivityUtil

class HldDebugUI : ImeSettingsActivity() {

    /**
     * Uploads the log whenever invoked. The argument is ignored.
     */
    class UploadLogIpcHandler : IpcHandler<Void, Void> {
        override fun handle(arg: Void?, callback: IpcCallback<Void?>) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCUploadLog invoke")
            WxElroDex.uploadLog(false, true)
        }
    }

    private val debugStrings = HashMap<String, String>()

    private fun resetProductActivity() {
        ImeProductActivityMgr.resetLocalInfoKv()
    }

    companion object {
        /**
         * Takes the activity as a parameter because companion members cannot reach an instance.
         */
        private fun applyLinearVibrateSettings(
            iden: ImeSeekBar,
            fre: ImeSeekBar,
            amp: ImeSeekBar,
            settingsUI: HldDebugUI,
            isSuccess: Boolean,
            errorMessage: String?
        ) {
            // The three linear-vibrate keys are written only on success. The toast shows only
            // after the dashboard call returns.
            if (isSuccess) {
                ImeConfig.setIntSetting("ime_function_adjust_feedback_linear_vibrate_iden", iden.currentSeekSize)
                ImeConfig.setIntSetting("ime_function_adjust_feedback_linear_vibrate_fre", fre.currentSeekSize)
                ImeConfig.setIntSetting("ime_function_adjust_feedback_linear_vibrate_amp", amp.currentSeekSize)
                settingsUI.openCmsDashboard()
                Toast.makeText(settingsUI.getActivityContext(), "应用成功", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        private fun vibrateOneShot(inter: ImeSeekBar, delay: ImeSeekBar, v: View?) {
            // VibrationEffect needs API 26. On older devices a tap on the test button does
            // nothing.
            if (Build.VERSION.SDK_INT >= 26) {
                val vibrator = AppContext2.getContext()
                    .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // createOneShot takes a duration in milliseconds and an amplitude that must be
                // 1..255 or the default constant, or it throws. The second bar feeds the amplitude
                // despite its delay name, so its limits set in showVibrateFeedbackDialog must keep
                // it in that range.
                vibrator.vibrate(VibrationEffect.createOneShot(inter.currentSeekSize.toLong(),
                    delay.currentSeekSize))
            }
        }

        private fun saveVibrateSettings(
            interTime: ImeSeekBar,
            delayTime: ImeSeekBar,
            settingsUI: HldDebugUI,
            isSuccess: Boolean,
            errorMessage: String?
        ) {
            // Nothing is stored and the dashboard is not opened unless the dialog reports success.
            // Cancelling keeps the previous values.
            if (isSuccess) {
                // The first bar's value is stored as the vibration time.
                ImeConfig.setIntSetting("ime_function_adjust_feedback_vibrate_time", interTime.currentSeekSize)
                // The second bar's value is stored under the amplitude key, matching what
                // vibrateOneShot passes as amplitude.
                ImeConfig.setIntSetting("ime_function_adjust_feedback_vibrate_amplitude",
                    delayTime.currentSeekSize)
                settingsUI.openCmsDashboard()
            }
        }

        /**
         * Falls back to 10 when the time key has never been saved.
         */
        private fun initVibrateTimeSeek(seekBar: ImeSeekBar) {
            val width: Int =
                ImeConfig.getIntSetting("ime_function_adjust_feedback_vibrate_time", 10)
            seekBar.setInitSeekSize(width)
        }

        /**
         * Falls back to 163 when the amplitude key has never been saved. That value lies inside
         * the amplitude range createOneShot accepts.
         */
        private fun initVibrateAmplitudeSeek(seekBar: ImeSeekBar) {
            val width: Int =
                ImeConfig.getIntSetting("ime_function_adjust_feedback_vibrate_amplitude", 163)
            seekBar.setInitSeekSize(width)
        }

        // Next free item id; each item below takes the current value in declaration order
        private var slotCounter = 0
        /**
         * Companion properties initialise in source order, so itemId0 gets 0, debugMenuIndex 17,
         * crashModeIndex 44 and hapticLevel 48, and slotCounter ends at 179. Inserting, removing
         * or reordering a line renumbers every item after it, so names only match ids by position.
         */
        private var itemId0 = slotCounter++
        private var itemId1 = slotCounter++
        private var itemId2 = slotCounter++
        private var itemId3 = slotCounter++
        private var itemId4 = slotCounter++
        private var itemId5 = slotCounter++
        private var itemId6 = slotCounter++
        private var itemId7 = slotCounter++
        private var itemId8 = slotCounter++
        private var itemId9 = slotCounter++
        private var itemId10 = slotCounter++
        private var itemId11 = slotCounter++
        private var itemId12 = slotCounter++
        private var itemId13 = slotCounter++
        private var itemId14 = slotCounter++
        private var itemId15 = slotCounter++
        private var itemId16 = slotCounter++
        private var debugMenuIndex = slotCounter++
        private var itemId18 = slotCounter++
        private var itemId19 = slotCounter++
        private var itemId20 = slotCounter++
        private var itemId21 = slotCounter++
        private var itemId22 = slotCounter++
        private var itemId23 = slotCounter++
        private var itemId24 = slotCounter++
        private var itemId25 = slotCounter++
        private var itemId26 = slotCounter++
        private var itemId27 = slotCounter++
        private var itemId28 = slotCounter++
        private var itemId29 = slotCounter++
        private var itemId30 = slotCounter++
        private var itemId31 = slotCounter++
        private var itemId32 = slotCounter++
        private var itemId33 = slotCounter++
        private var itemId34 = slotCounter++
        private var itemId35 = slotCounter++
        private var itemId36 = slotCounter++
        private var itemId37 = slotCounter++
        private var itemId38 = slotCounter++
        private var itemId39 = slotCounter++
        private var itemId40 = slotCounter++
        private var itemId41 = slotCounter++
        private var itemId42 = slotCounter++
        private var itemId43 = slotCounter++
        private var crashModeIndex = slotCounter++
        private var itemId45 = slotCounter++
        private var itemId46 = slotCounter++
        private var itemId47 = slotCounter++
        private var hapticLevel = slotCounter++
        private var itemId49 = slotCounter++
        private var itemId50 = slotCounter++
        private var itemId51 = slotCounter++
        private var itemId52 = slotCounter++
        private var itemId53 = slotCounter++
        private var itemId54 = slotCounter++
        private var itemId55 = slotCounter++
        private var itemId56 = slotCounter++
        private var itemId57 = slotCounter++
        private var itemLongPressEmoji = slotCounter++
        private var itemId59 = slotCounter++
        private var itemId60 = slotCounter++
        private var itemFullPlatformShake = slotCounter++
        private var itemDebugOverlayVibration = slotCounter++
        private var itemHapticVibration = slotCounter++
        private var itemId64 = slotCounter++
        private var itemBigEmojiDynamic = slotCounter++
        private var itemId66 = slotCounter++
        private var itemId67 = slotCounter++
        private var itemId68 = slotCounter++
        private var itemExternalKeyboardUI = slotCounter++
        private var itemExternalKeyboardInput = slotCounter++
        private var itemId71 = slotCounter++
        private var itemSplitKeyboard = slotCounter++
        private var itemId73 = slotCounter++
        private var itemId74 = slotCounter++
        private var itemId75 = slotCounter++
        private var itemId76 = slotCounter++
        private var itemId77 = slotCounter++
        private var itemId78 = slotCounter++
        private var itemId79 = slotCounter++
        private var itemId80 = slotCounter++
        private var itemId81 = slotCounter++
        private var itemId82 = slotCounter++
        private var itemId83 = slotCounter++
        private var itemId84 = slotCounter++
        private var itemId85 = slotCounter++
        private var itemId86 = slotCounter++
        private var itemId87 = slotCounter++
        private var itemId88 = slotCounter++
        private var dialogStyleFlag = slotCounter++
        private var itemId90 = slotCounter++
        private var itemId91 = slotCounter++
        private var itemId92 = slotCounter++
        private var itemId93 = slotCounter++
        private var itemId94 = slotCounter++
        private val defaultConfigValue = slotCounter++
        private val itemId96 = slotCounter++
        private val itemId97 = slotCounter++
        private val itemId98 = slotCounter++
        private val itemId99 = slotCounter++
        private val itemId100 = slotCounter++
        private val itemId101 = slotCounter++
        private var itemId102 = slotCounter++
        private var itemId103 = slotCounter++
        private var itemId104 = slotCounter++
        private var itemId105 = slotCounter++
        private var itemId106 = slotCounter++
        private var itemId107 = slotCounter++
        private var itemId108 = slotCounter++
        private var itemId109 = slotCounter++
        private val itemId110 = slotCounter++
        private val itemId111 = slotCounter++
        private val itemId112 = slotCounter++
        private var itemKeyboardPadDebug = slotCounter++
        private var itemId114 = slotCounter++
        private var itemDebugOverlayWindow = slotCounter++
        private var itemId116 = slotCounter++
        private var itemId117 = slotCounter++
        private var itemId118 = slotCounter++
        private var itemId119 = slotCounter++
        private var itemId120 = slotCounter++
        private var itemVoiceForceOpus = slotCounter++
        private var itemVoiceCellularOnWifi = slotCounter++
        private var clearVoiceCache = slotCounter++
        private var itemEnableStreamOutput = slotCounter++
        private var itemStreamOutputSteady = slotCounter++
        private var checkWxImeState = slotCounter++
        private var checkNetworkState = slotCounter++
        private var clearNewHotDict = slotCounter++
        private var itemVoiceCustomIntervalEnable = slotCounter++
        private var itemVoiceCustomInterval = slotCounter++
        private var itemUseSessionId = slotCounter++
        private var itemUseSlidingWindowError = slotCounter++
        private var itemSId = slotCounter++
        private var itemId134 = slotCounter++
        private var itemId135 = slotCounter++
        private var itemId136 = slotCounter++
        private var clearCloudCacheWithToast = slotCounter++
        private var invokeEnableRecommendIpc = slotCounter++
        private var itemId139 = slotCounter++
        private var itemId140 = slotCounter++
        private var itemId141 = slotCounter++
        private var itemId142 = slotCounter++
        private var itemDisableOfflineOnVoiceStart = slotCounter++
        private var itemId144 = slotCounter++
        private var itemId145 = slotCounter++
        private var itemId146 = slotCounter++
        private var itemId147 = slotCounter++
        private var itemId148 = slotCounter++
        private var itemId149 = slotCounter++
        private var itemId150 = slotCounter++
        private var itemId151 = slotCounter++
        private var itemId152 = slotCounter++
        private var itemId153 = slotCounter++
        private var itemId154 = slotCounter++
        private var itemId155 = slotCounter++
        private var itemId156 = slotCounter++
        private var itemId157 = slotCounter++
        private var itemId158 = slotCounter++
        private var itemId159 = slotCounter++
        private var itemId160 = slotCounter++
        private var itemId161 = slotCounter++
        private var itemId162 = slotCounter++
        private var itemId163 = slotCounter++
        private var itemId164 = slotCounter++
        private var itemId165 = slotCounter++
        private var itemId166 = slotCounter++
        private var itemId167 = slotCounter++
        private var itemBanbenUpgrade1 = slotCounter++
        private var itemId169 = slotCounter++
        private var itemActivity1 = slotCounter++
        private var itemActivity2 = slotCounter++
        private var itemActivity3 = slotCounter++
        private var itemBanbenUpgrade2 = slotCounter++
        private var itemAICHAT1 = slotCounter++
        private val copySessionId = slotCounter++
        private val itemId176 = slotCounter++
        private val itemId177 = slotCounter++
        private val itemId178 = slotCounter++
    }

    private fun resetProductLocalInfo() {
        ProductActivityUtil.resetLocalInfo()
    }

    private fun showVibrateFeedbackDialog() {
        val contentView: View =
            View.inflate(getActivityContext(), LayoutRes.ime_debug_config_feedback_vibrate, null)
        // Click sounds are off on the content and the test button, so a tap plays no sound over
        // the vibration being tried.
        contentView.setSoundEffectsEnabled(false)
        val interTime = contentView.findViewById<ImeSeekBar>(HldResourceIds.repeat_inter_time_seek_bar)
        interTime.setMinSize(1)
        interTime.setTotalSize(100)
        // The start value is applied through post, so it runs after min and total are set and once
        // the view is attached, not during inflation.
        interTime.post(Runnable { initVibrateTimeSeek(interTime) })

        val delayTime = contentView.findViewById<ImeSeekBar>(HldResourceIds.repeat_delay_time_seek_bar)
        delayTime.setMinSize(1)
        delayTime.setTotalSize(254)
        // Same deferral as the first bar. Its start value is read from the amplitude key.
        delayTime.post(Runnable { initVibrateAmplitudeSeek(delayTime) })

        val click = contentView.findViewById<TextView>(HldResourceIds.click)
        click.setSoundEffectsEnabled(false)
        click.setOnClickListener(View.OnClickListener { v -> vibrateOneShot(interTime, delayTime, v) })

        val builder = DialogBuilder(getActivityContext())
        builder.setTitle("调节").setView(contentView)
        // The companion helpers have no activity of their own, so the dialog passes
        // this@HldDebugUI for opening the dashboard and for context.
        builder.setPositiveButton { isSuccess, errorMessage ->
            saveVibrateSettings(interTime,
                delayTime,
                this@HldDebugUI,
                isSuccess,
                errorMessage)
        }.show()
    }

    private fun openRnNativeTest() {
        SchemeHandler.launchAction(getActivityContext(),
            "rnNativeTest")
    }

    private fun openAboutPage() {
        SchemeHandler.openScheme(getActivityContext(),
            "wetype://rctView?bundleName=setup&moduleName=SetupMain&hideNavigationBar=0&underneathNavigationBar=0&title=关于")
    }

    private fun showVoiceDurationLimit() {
        // Input that does not parse as a Long, including empty text, is ignored and the stored
        // limit stays unchanged.
        showEditDialog(ImeConfig.getMaxVoiceDuration().toString() + "",
            "单次语音时长上限, 单位秒") { value ->
            value.toLongOrNull()?.let { ImeConfig.setMaxVoiceDuration(it) }
        }
    }

    private fun showSilenceThreshold() {
        // Non-numeric input is dropped. Any parsable float is stored as is, with no check against
        // the suggested range.
        showEditDialog(ImeConfig.getVoiceInputSilenceThreshold().toString() + "",
            "静音阈值,阈值越低拒识率越高,推荐值0.55~0.65") { value ->
            value.toFloatOrNull()?.let { ImeConfig.setVoiceInputSilenceThreshold(it) }
        }
    }

    private fun showCustomVoiceRequestInterval() {
        // Text that is not an Int, or overflows Int, is ignored and the interval keeps its old
        // value.
        showEditDialog(
            ImeConfig.getVoiceRequestCustomInterval().toString() + "",
            "自定义语音请求间隔, 单位毫秒") { value ->
            value.toIntOrNull()?.let { ImeConfig.setVoiceRequestCustomInterval(it) }
        }
    }
}
