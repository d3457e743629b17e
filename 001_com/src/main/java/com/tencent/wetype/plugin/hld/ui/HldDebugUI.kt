/*
 * Builds a debug settings screen as sections of plain rows and switch rows, and turns each row tap
 * into one debug action. getSections reads the current flags from ImeDebugConfig, ImeConfig and
 * ImeSettingUtil as it builds each row, so every switch callback writes the new value and calls
 * refreshList to rebuild the list. onItemChanged matches the tapped row's type against ids held in
 * the companion object and hands off to a single handler. Many handlers act on the input method's
 * own process: they send a handler class through XIPCInvoker to the process named by
 * HldProcessIPCService, start WxImeInterService with intent extras, or kill processes through
 * WxElroDex. Row ids all come from one counter that the companion's initializers step in
 * declaration order, so the ids given to rows and the ids matched by handlers must keep pointing
 * at the same numbers.
 */
package com.tencent.wetype.plugin.hld.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.TrafficStats
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.StoragePaths
import app.log.AppBuildInfo
import app.log.AppContext2
import app.log.AppContext2 as AppContextHolder
import app.log.FileUriProvider
import app.log.Logger2
import app.log.Logger2 as EngineLogger
import app.log.StringUtils
import app.thread.ThreadPoolManager
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.ipcinvoker.type.IPCBoolean
import com.tencent.mm.ipcinvoker.type.IPCByteArray
import com.tencent.mm.ipcinvoker.type.IPCString
import com.tencent.mm.ipcinvoker.type.IPCVoid
import com.tencent.mm.model.ServerClock
import com.tencent.mm.plugin.appbrand.appcache.WABSPatch
import com.tencent.mm.ui.MmUiConstants
import com.tencent.wetap.business.WetapBusinessApi
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import com.tencent.wetype.pb.DictTypeOuterClass.DictType
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDict
import com.tencent.wetype.plugin.hld.abtest.ImeAbTestManager
import com.tencent.wetype.plugin.hld.aichat.AiChatMgr
import com.tencent.wetype.plugin.hld.boot.KoomBoot
import com.tencent.wetype.plugin.hld.cmd.RemoteCommandManager
import com.tencent.wetype.plugin.hld.cmd.getRecoverTrashFile
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.coroutine.appScope
import com.tencent.wetype.plugin.hld.crash.CrashDetector
import com.tencent.wetype.plugin.hld.debug.DebugLog
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.feature.ImeFeatureMgr
import com.tencent.wetype.plugin.hld.handwrite.ImeHandWriteLogic
import com.tencent.wetype.plugin.hld.ipc.IPCUpdateRes
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.WxEngineMgr as ImeInputEngine
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.WxImeInterService
import com.tencent.wetype.plugin.hld.performance.DevicePerformance
import com.tencent.wetype.plugin.hld.productactivity.ImeProductActivityMgr
import com.tencent.wetype.plugin.hld.recommend.RecommendManager
import com.tencent.wetype.plugin.hld.rescenter.ImeResCenterUtil
import com.tencent.wetype.plugin.hld.rescenter.WxImeResFetcher
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import com.tencent.wetype.plugin.hld.rescenter.offlineVoice.WxImeOfflineVoiceUtil
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler
import com.tencent.wetype.plugin.hld.ui.debug.ImeCloudInputReturnCountUI
import com.tencent.wetype.plugin.hld.upgrade.shiply.ShiplyAppUpgradeManager
import com.tencent.wetype.plugin.hld.utils.ClipboardHelper
import com.tencent.wetype.plugin.hld.utils.DictDownloadProgress
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TraceRecorder
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.dp2px
import com.tencent.wetype.plugin.hld.utils.registerRomPush
import com.tencent.wetype.plugin.hld.utils.showShortToast
import com.tencent.wetype.plugin.hld.utils.showToast
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.view.setting.Section
import com.tencent.wetype.plugin.hld.view.setting.SettingItem
import com.tencent.wetype.plugin.hld.view.setting.SwitchItem
import com.tencent.wetype.plugin.hld.voice.VoiceDownloadState
import com.tencent.wetype.plugin.hld.voice.VoiceEngineManager
import com.tencent.wetype.plugin.hld.voice.VoiceSmartEmojiMgr
import com.tencent.wetype.plugin.hld.voice.VoiceSmartPunctuationManager
import com.tencent.wetype.plugin.ime.view.DebugEditText
import com.tencent.wetype.plugin.ime.view.ImeSeekBar
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.skin.utils.applySkin
import com.tencent.wetype.skin.utils.skin
import common.BuildEnv
import ime.storage.ImeKvStore as KvStores
import ime.storage.CloseAction as StandaloneModeState
import app.device.DeviceInfo
import dialog.BottomSheetDialog
import dialog.DialogBuilder
import crypto.DigestUtils
import files.FileUtils
import haptic.HapticPlayer
import huawei.HuaweiHapticKitBuilder
import ime.adaptive.AdaptiveMgr
import ime.storage.ImeKvStore
import ipc.IpcCallback
import ipc.IpcHandler
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.MathUtils
import product.ProductActivityUtil
import product.ProductActivityUtil as WxImeProductActivityUtil
import rfix.RfixManager
import service.ServiceStarter
import skin.SkinScope
import ui.dialog.DialogHelper
import ui.dialog.InputDialog

// Debug settings screen.
// Debug settings screen: builds its sections of setting and switch rows, with the click handlers for each row.
class HldDebugUI : ImeSettingsActivity() {
    /**
     * Holds the row ids, helpers that need no activity state, and the label lookups the screen
     * shares. Its property initializers run once, from top to bottom, and that order gives each id
     * its number. A stateless helper here can be called from a static dialog callback without
     * keeping a reference to the activity.
     */
    companion object {
        // The locations of the debug location picker (handleShowLocationPicker), by index.
        private val LOCATION_NAMES = listOf("", "\u5317\u4eac", "\u5e7f\u5dde", "\u6210\u90fd", "\u6fb3\u95e8", "\u53f0\u6e7e", "\u9999\u6e2f")

        /** The location dictionary requests claim to come from, as the debug picker set it; "" for none. */
        fun getLocationOverride(index: Int): String = LOCATION_NAMES.getOrElse(index) { "" }

        /**
         * Stores the three linear motor seek bar values under their iden, fre and amp keys only
         * when isSuccess is true. It then opens the word CMS page and shows a short toast saying
         * 应用成功 (applied). When isSuccess is false nothing is written or shown. errorMessage is
         * never read.
         */
        private fun applyLinearVibrateSettings(
            iden: ImeSeekBar,
            fre: ImeSeekBar,
            amp: ImeSeekBar,
            settingsUI: HldDebugUI,
            isSuccess: Boolean,
            errorMessage: String?
        ) {
            if (isSuccess) {
                ImeConfig.setIntSetting("ime_function_adjust_feedback_linear_vibrate_iden", iden.currentSeekSize)
                ImeConfig.setIntSetting("ime_function_adjust_feedback_linear_vibrate_fre", fre.currentSeekSize)
                ImeConfig.setIntSetting("ime_function_adjust_feedback_linear_vibrate_amp", amp.currentSeekSize)
                settingsUI.openWordCmsPage()
                Toast.makeText(settingsUI.getActivityContext(), "应用成功", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        /**
         * Plays one vibration whose length in milliseconds comes from the first bar and whose
         * amplitude comes from the second. VibrationEffect exists only from API 26, so older
         * devices do not vibrate. The platform rejects amplitudes outside 1..255 with
         * IllegalArgumentException, and the amplitude bar's minimum of 1 keeps the low end inside
         * that range. The clicked view is not used.
         */
        private fun vibrateOneShot(inter: ImeSeekBar, delay: ImeSeekBar, v: View?) {
            if (Build.VERSION.SDK_INT >= 26) {
                val vibrator = AppContext2.getContext()
                    .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(VibrationEffect.createOneShot(inter.currentSeekSize.toLong(),
                    delay.currentSeekSize))
            }
        }

        /**
         * On a confirmed dialog, stores the duration bar under
         * ime_function_adjust_feedback_vibrate_time and the amplitude bar under
         * ime_function_adjust_feedback_vibrate_amplitude, then opens the word CMS page. These are
         * the keys initVibrateTimeSeek and initVibrateAmplitudeSeek read back, so reopening the
         * dialog starts the bars at the saved values.
         */
        private fun saveVibrateSettings(
            interTime: ImeSeekBar,
            delayTime: ImeSeekBar,
            settingsUI: HldDebugUI,
            isSuccess: Boolean,
            errorMessage: String?
        ) {
            if (isSuccess) {
                ImeConfig.setIntSetting("ime_function_adjust_feedback_vibrate_time", interTime.currentSeekSize)
                ImeConfig.setIntSetting("ime_function_adjust_feedback_vibrate_amplitude",
                    delayTime.currentSeekSize)
                settingsUI.openWordCmsPage()
            }
        }

        /**
         * Places the duration bar at the stored duration. With nothing stored yet it uses 10.
         */
        private fun initVibrateTimeSeek(seekBar: ImeSeekBar) {
            val width: Int =
                ImeConfig.getIntSetting("ime_function_adjust_feedback_vibrate_time", 10)
            seekBar.setInitSeekSize(width)
        }

        /**
         * Places the amplitude bar at the stored amplitude. With nothing stored yet it uses 163.
         */
        private fun initVibrateAmplitudeSeek(seekBar: ImeSeekBar) {
            val width: Int =
                ImeConfig.getIntSetting("ime_function_adjust_feedback_vibrate_amplitude", 163)
            seekBar.setInitSeekSize(width)
        }

        // Next free item id; each item below takes the current value in declaration order
        private var slotCounter = 0
        /**
         * Worked numbering: itemId0 is 0 and itemId1 is 1, so each named slot gets its position in
         * this run. That gives debugMenuIndex 17, crashModeIndex 44, hapticLevel 48,
         * itemLongPressEmoji 58, itemSId 133, copySessionId 175 and itemId178 178. Inserting or
         * removing a line here shifts every later id, and with it every row and handler bound to
         * those numbers.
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
        private const val REQUEST_CODE_EDIT_CLOUD_INPUT_RETURN_COUNT = 1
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

        /**
         * Shared by CloseDialogListener and the cancel button of the search dialog.
         */
        private fun dismissDialog(dialog: DialogInterface) {
            dialog.dismiss()
        }

        /**
         * Copies the push token that showTokenInfo displays and confirms with a short toast. The
         * dialog and button index it receives are not used.
         */
        private fun copyTokenToClipboard(token: String, dialog: DialogInterface, which: Int) {
            val text = token.toString()
            ClipboardHelper.copyToClipboard(text)
            showShortToast("\u5df2\u590d\u5236")
        }

        /**
         * Asks WxImeInterService to reset the IME config by starting it with the
         * ime_reset_ime_config extra. When dict is true it also sets ime_finalize.
         * handleRestartImeService calls this on the default executor and passes true only from the
         * mock A/B test dialog; the vendor haptic dialog passes false.
         */
        private fun sendResetImeConfig(dict: Boolean) {
            val intent = Intent(AppContext2.getContext(), WxImeInterService::class.java)
            intent.putExtra("ime_reset_ime_config", true)
            if (dict) {
                intent.putExtra("ime_finalize", true)
            }
            ServiceStarter.INSTANCE.startService2(intent)
        }

        private fun invokeUpdateResIpc(flag: Boolean) {
            val processName = HldProcessIPCService.getProcessName()
            val userData = Bundle()
            userData.putBoolean("hasToast", true)
            userData.putBoolean("judgeWifi", flag)
            XIPCInvoker.invokeAsync(
                processName,
                userData,
                IPCUpdateRes::class.java,
                null
            )
        }

        /**
         * Hands IpcTriggerMemoryCheck, the handler that calls sendMemoryCheckAgain, to the IME
         * process. IPCTriggerMemoryCheck, spelled with a capital PC, is a different class, and
         * this method does not send it.
         */
        private fun invokeMemoryCheckIpc() {
            XIPCInvoker.invokeAsync(
                HldProcessIPCService.getProcessName(),
                null,
                IpcTriggerMemoryCheck::class.java,
                null
            )
        }

        /**
         * Asks the IME process to run UpdateNewHotDictIpc, which shows a toast and starts a
         * new-hot dictionary update there. No reply is awaited.
         */
        private fun invokeUpdateNewHotDictIpc() {
            XIPCInvoker.invokeAsync(
                HldProcessIPCService.getProcessName(),
                null,
                UpdateNewHotDictIpc::class.java,
                null
            )
        }

        /**
         * Resets the local dictionary in three steps, and none waits for another. The IME process
         * runs ResetLocalDictIpc, a coroutine on the app scope asks WxImeResFetcher for the
         * standalone local path with fixed arguments, and the download progress is reset right
         * away.
         */
        private fun invokeResetLocalDictIpc() {
            XIPCInvoker.invokeAsync(
                HldProcessIPCService.getProcessName(),
                null,
                ResetLocalDictIpc::class.java,
                null
            )
            ViewScopes.appScope.launch {
                WxImeResFetcher.getStandaloneLocalPath(100001, 10000109, true)
            }
            DictDownloadProgress.reset()
        }

        /**
         * Asks the IME process to run EnableRecommendAccountIpcHandler, which sets
         * RecommendManager.sceneMode to 3 in that process.
         */
        private fun invokeEnableRecommendIpc() {
            XIPCInvoker.invokeAsync(
                HldProcessIPCService.getProcessName(),
                null,
                EnableRecommendAccountIpcHandler::class.java,
                null
            )
        }
        private var firstItem = 0
        private var secondItem = 0
        private var thirdItem = 0
        private var fourthItem = 0
        private var fifthItem = 0
        private var sixthItem = 0
        private var seventhItem = 0
        private var eighthItem = 0
        private var ninthItem = 0
        private var tenthItem = 0
        private var eleventhItem = 0
        private var twelfthItem = 0
        private var thirteenthItem = 0
        private var fourteenthItem = 0
        private val fifteenthItem = 0
        private var sixteenthItem = 0
        private var seventeenthItem = 0
        private var eighteenthItem = 0
        private var nineteenthItem = 0
        private var twentiethItem = 0
        private var twentyFirstItem = 0
        private var twentySecondItem = 0
        private var twentyThirdItem = 0
        private var twentyFourthItem = 0
        /**
         * Places the key-repeat interval bar at the stored delete-key repeat interval. The stored
         * value is a Long and is narrowed to Int here.
         */
        @JvmStatic
        private fun initRepeatInterTimeSeek(seekBar: ImeSeekBar) {
            seekBar.setInitSeekSize(ImeDebugConfig.getDeleteKeyRepeatInterTime().toInt())
        }

        /**
         * Places the key-repeat delay bar at the stored delete-key repeat delay. The stored value
         * is a Long and is narrowed to Int here.
         */
        @JvmStatic
        private fun initRepeatDelayTimeSeek(seekBar: ImeSeekBar) {
            seekBar.setInitSeekSize(ImeDebugConfig.getDeleteKeyRepeatDelayTime().toInt())
        }
        /**
         * Log tag of this screen. The IPC handlers below write the same text as a literal instead
         * of reading this constant.
         */
        private const val TAG = "WxIme.HldBaseSettingsUI"

        // The rows of getSections, in the order of the ids above: each takes the id of its position
        // (the rows named with those ids themselves leave their positions out).
        private var itemA = itemId0
        private var itemB = itemId1
        private var itemC = itemId2
        private var itemAB = itemId3
        private var itemF = itemId4
        private var itemG = itemId5
        private var itemI = itemId6
        private var itemI_1 = itemId7
        private var itemJ = itemId8
        private var itemM = itemId9
        private var itemK = itemId10
        private var itemL = itemId11
        private var itemH = itemId12
        private var itemZ = itemId13
        private var itemAA = itemId14
        private var itemS = itemId15
        private var itemYY = itemId16
        /**
         * itemYY_ takes debugMenuIndex, which is 17. onItemChanged matches 17 directly and opens
         * showDebugMenuIndex, so the YY_ row leads to the menu of debug actions that have no row
         * of their own.
         */
        private var itemYY_ = debugMenuIndex
        private var itemDD = itemId18
        private var itemFF = itemId19
        private var itemBB = itemId20
        private var itemR = itemId21
        private var extraRowId = itemId22
        private var spareRowId = itemId23
        private var itemZZ = itemId24
        private var itemAAA = itemId25
        private var itemT = itemId26
        private var itemX = itemId27
        private var itemTestMode = itemId28
        private var itemWwwwww = itemId29
        private var itemCCC = itemId30
        private var itemRRRRRR = itemId31
        private var itemFFF = itemId32
        private var itemDDD = itemId33
        private var itemShow = itemId34
        private var itemP = itemId35
        private var itemQ = itemId36
        private var itemCC = itemId37
        private var itemLLLL = itemId38
        private var itemU = itemId39
        private var itemV = itemId40
        private var itemIII = itemId41
        private var itemJJJ = itemId42
        private var itemKKK = itemId43
        private var itemLLL = crashModeIndex
        private var itemEE = itemId45
        private var itemPPPPPP = itemId46
        private var itemNNN = itemId47
        /**
         * itemOOO takes hapticLevel, which is 48. onItemChanged sends 48 to triggerJavaCrash, so
         * tapping the OOO row starts a test Java crash.
         */
        private var itemOOO = hapticLevel
        private var itemOOO_1 = itemId49
        private var itemPPP = itemId50
        private var itemQQQ = itemId51
        private var itemXXX = itemId52
        private var itemYYY = itemId53
        private var itemD = itemId54
        private var itemBBBB = itemId55
        private var itemCCCC = itemId56
        private var itemDDDD = itemId57
        private var itemEmojiSkinLongPress = itemLongPressEmoji
        private var itemFFFF = itemId59
        private var itemNewLinearMotorVibration = itemId60
        private var itemAllPlatformLinearMotorVibration = itemFullPlatformShake
        private var itemTestVibrationData = itemDebugOverlayVibration
        private var itemHapticFeedbackDemo = itemHapticVibration
        private var itemMar = itemId64
        private var itemStickerDynamicImage = itemBigEmojiDynamic
        private var itemEOEOEO = itemId66
        private var itemEOEOEOEO = itemId67
        private var itemNN_ = itemId68
        private var itemExternalKeyboardUi = itemExternalKeyboardUI
        private var itemNNNN = itemId71
        private var itemJJJJ = itemId73
        private var itemVV = itemId74
        private var reserveRowId = itemId75
        private var itemWW = itemId76
        private var itemUUU = itemId77
        private var itemVVV = itemId78
        private var itemWWW = itemId79
        private var itemD0 = itemId80
        private var itemRRRR = itemId81
        private var itemGGGGG = itemId82
        private var itemSSSSS = itemId83
        private var itemVvvvvv = itemId84
        private var itemKKKKK = itemId85
        private var itemKKKK = itemId86
        private var itemAAAAA = itemId87
        private var itemBBBBB = itemId88
        private var itemDDDDD = itemId90
        private var backupRowId = itemId91
        private var itemHHHHH = itemId92
        private var auxRowId = itemId93
        private var itemIIIII = itemId94
        private var itemWWW_WW = defaultConfigValue
        private val itemIIIIII_1 = itemId96
        private val itemIIIIII_2 = itemId97
        private val itemLLLLL = itemId98
        private val itemMMMMM = itemId99
        private val itemOOOOO = itemId100
        private val itemNNNNN = itemId101
        private val itemQQQQQ = itemId102
        private var itemRRRRR = itemId103
        private var itemUUUUU = itemId104
        private var itemVVVVV = itemId105
        private var itemWWWWW = itemId106
        private var itemXXXXX = itemId107
        private var itemYYYYY = itemId108
        private var itemZZZZZ = itemId109
        private var itemAAAAAA = itemId110
        private val itemMMMMMSKIN = itemId111
        private val fixedExtraRowId = itemId112
        private val itemKeyboardPadSettingDebug = itemKeyboardPadDebug
        private var itemBBBBBB = itemId114
        private var itemDebugOverlay = itemDebugOverlayWindow
        private var itemLLLLLL = itemId116
        private var itemKKKKKK = itemId117
        private var itemJJJJJJ = itemId118
        private var itemMMMMMM = itemId119
        private var itemQQQQQQ = itemId120
        private var itemVoiceInputForceUseOpus = itemVoiceForceOpus
        private var itemVoiceInputEnableCellularOnWifi = itemVoiceCellularOnWifi
        private var itemVoiceInputAddHugeBaseText = clearVoiceCache
        private var itemStreamOutputAlwaysSteady = itemStreamOutputSteady
        private var itemCCCCCC = checkWxImeState
        /**
         * itemDDDDDD takes the slot named checkNetworkState, which is 127. The checkNetworkState
         * branch in onItemChanged means this number, not the method with the same name, so the
         * DDDDDD row opens the silence threshold dialog.
         */
        private var itemDDDDDD = checkNetworkState
        /**
         * itemMaxVoiceDurationThreshold takes the slot named clearNewHotDict, which is 128. The
         * clearNewHotDict branch in onItemChanged matches 128 and opens showVoiceDurationLimit.
         */
        private var itemMaxVoiceDurationThreshold = clearNewHotDict
        private var itemVoiceRequestEnableCustomInterval = itemVoiceCustomIntervalEnable
        private var itemVoiceRequestCustomInterval = itemVoiceCustomInterval
        private var itemUseSessionIdRequest = itemUseSessionId
        /**
         * itemSessionId takes itemSId, which is 133. onItemChanged sends 133 to the
         * copySessionId() method, which copies the last voice session id.
         */
        private var itemSessionId = itemSId
        private var itemFFFFFF = itemId134
        private var itemGGGGGG = itemId135
        private var itemHHHHHH = itemId136
        private var itemIIIIII_3 = clearCloudCacheWithToast
        private var itemEEEEEE_1 = invokeEnableRecommendIpc
        private var itemEEEEEE_2 = itemId139
        private var itemTTTTT_1 = itemId140
        private var secondaryRowId = itemId141
        private var itemEEEEEE_4 = itemId142
        private var itemEEEEEE_5 = itemId144
        private var itemEEEEEE_6 = itemId145
        private var itemEEEEEE_7 = itemId146
        private var itemEEEEEE_8 = itemId147
        private var itemEEEEEE_9 = itemId148
        private var itemEEEEEE_10 = itemId149
        private var itemEEEEEE_11 = itemId150
        private var itemEEEEEE_12 = itemId151
        private var itemEEEEEE_20 = itemId152
        private var itemCCCCC_1 = itemId153
        private var itemTTTTT_2 = itemId154
        private var itemEEEEEE_21 = itemId155
        private var itemEEEEEE_22 = itemId156
        private var itemEEEEEE_23 = itemId157
        private var itemSSSSSS = itemId158
        private var itemUUUUUU = itemId159
        private var itemEEEEEE_24 = itemId160
        private var itemGG_1 = itemId161
        private var itemGG_2 = itemId162
        private var itemEEEEEE_25 = itemId163
        private var itemEEEEEE_26 = itemId164
        private var itemEEEEEE_27 = itemId165
        private var itemEEEEEE_28 = itemId166
        private var itemEEEEEE_29 = itemId167
        private var itemVersionUpgrade_1 = itemBanbenUpgrade1
        private var itemXXXXXX = itemId169
        private var itemACTIVITY_1 = itemActivity1
        private var itemACTIVITY_2 = itemActivity2
        private var itemACTIVITY_3 = itemActivity3
        private var itemVersionUpgrade_2 = itemBanbenUpgrade2
        private var itemAICHAT_1 = itemAICHAT1
        /**
         * itemYYYYYY takes the slot named copySessionId, which is 175. The copySessionId branch in
         * onItemChanged matches this number and opens the retry session dialog, not the copy
         * method.
         */
        private var itemYYYYYY = copySessionId
        /**
         * The counter resumes after itemId178: itemQQQQQ_1 is 179, and the three fixed ids that
         * follow are 180, 181 and 182.
         */
        private val itemQQQQQ_1 = slotCounter++
        private val fixedSpareRowId = slotCounter++
        private val fixedReserveRowId = slotCounter++
        private val fixedAuxRowId = slotCounter++
        // Ids of the debug setting items, matched against the clicked item in onItemChanged: each
        // is its row's id in getSections; an action whose row the screen does not list takes an
        // id of its own.
        private var itemClientInfo = itemA
        private var itemForceImeRestart = itemB
        private var itemCmsDashboard = itemF
        private var itemUpdateNewHotDict = itemG
        private var itemUpdateRes = itemI
        private var itemUpdateResForce = itemI_1
        private var itemResetLocalDict = itemK
        private var itemLocationPicker = itemL
        private var itemDictDebugMenu = itemH
        private var itemXlogList = itemYY
        private var itemRepeatTimeConfig = itemBB
        private var itemNetworkState = itemP
        private var itemWxImeState = itemQ
        /**
         * Takes the next counter value, 183, and no row in getSections uses that number.
         */
        private var itemVoiceInputDebug = slotCounter++
        private var itemCrashModePicker = itemPPPPPP
        private var itemIllegalArgumentCrash = itemOOO_1
        private var itemCrashType1 = itemPPP
        private var itemCrashType2 = itemQQQ
        private var itemCrashType3 = itemXXX
        private var itemCrashType4 = itemYYY
        private var itemExpectWordReport = itemD
        private var itemResetGuideState = itemBBBB
        private var itemClearCloudCache = itemCCCC
        private var otherItemId1 = itemEOEOEO
        private var otherItemId2 = itemEOEOEOEO
        private var itemRomPush = itemNN_
        private var itemTokenInfo = itemNNNN
        private var itemOrderHint = itemWW
        private var itemMemoryInfo = itemUUU
        private var itemCloudInputReturnCount = itemVVV
        private var itemStreamOutputConfig = itemWWW
        private var itemApplyFeatures = itemSSSSS
        private var itemResetFeature = itemVvvvvv
        private var itemNotifyOtherProcess = itemKKKKK
        private var itemCustomClientPerformance = itemBBBBB
        private var itemPerformanceCheck = itemHHHHH
        private var itemStartBackgroundTask = itemWWW_WW
        private var itemModifyAboutFeature = itemIIIIII_1
        private var itemAboutPage = itemIIIIII_2
        private var itemRnBundleInfo = itemNNNNN
        private var itemRnNativeTest = itemQQQQQ
        private var itemFeatureInfo = itemRRRRR
        /**
         * These four take 184 to 187 in order, and no row in getSections uses them.
         */
        private val itemUnsetIpcRemoveFlag = slotCounter++
        private val itemSetIpcRemoveFlag = slotCounter++
        private val itemLaunchBackgroundTask = slotCounter++
        private val itemAbTestInfo = slotCounter++
        private var itemMemoryCheck = itemYYYYY
        /**
         * Takes 188 from the counter. This is a different number from the companion slot named
         * clearVoiceCache, which is 123.
         */
        private var itemClearVoiceCache = slotCounter++
        private val itemSkinDebug = itemMMMMMSKIN
        private val otherItemId3 = slotCounter++
        private var itemResetDeviceMigrateUin = itemQQQQQQ
        private var otherItemId4 = 0
        private var otherItemId5 = 0
        private var otherItemId6 = 0
        private var otherItemId7 = 0
        private var otherItemId8 = 0
        private var otherItemId9 = 0
        private var itemHandWriteDebug = itemHHHHHH
        private var otherItemId10 = 0
        private var itemEmojiDebug = itemEEEEEE_2
        private var otherItemId11 = 0
        private var otherItemId12 = 0
        private var otherItemId13 = 0
        private var otherItemId14 = 0
        private var itemIoTask = itemEEEEEE_8
        private var itemOverlayDebug = itemEEEEEE_9
        private var itemResetVoiceEngine = itemEEEEEE_10
        private var itemResetVoiceModule = itemEEEEEE_20
        private var otherItemId15 = 0
        private var itemConfigCounter = itemTTTTT_2
        private var itemDiffMatchText = itemEEEEEE_21
        private var itemUserDictInput = itemEEEEEE_22
        private var itemForceFusionText = itemEEEEEE_23
        private var itemHandWritePreEmit = itemSSSSSS
        private var itemMarkDbBroken = itemUUUUUU
        private var otherItemId16 = 0
        private var otherItemId17 = 0
        private var otherItemId18 = 0
        private var itemHiddenPage = itemEEEEEE_26
        private var otherItemId19 = 0
        private var otherItemId20 = 0
        private var otherItemId21 = 0
        private var itemPatchTest = itemXXXXXX
        private var otherItemId22 = 0
        /**
         * Reuses itemQQQQQ_1, which is 179, the id of the QQQQQ_1 row. That row opens the mock A/B
         * test dialog.
         */
        private val itemAbTestInfoDetail = itemQQQQQ_1
        private val otherItemId23 = slotCounter++

        fun crashReporterName(type: Int): String {
            // Maps a reporter index, as stored by the crash mode picker, to the name its menu
            // shows. 0 gives the default label, 1 and 2 give the two reporter names, and any other
            // index gives an empty string.
            return when (type) {
                0 -> "默认"
                1 -> "bugly"
                2 -> "sentry"
                else -> ""
            }
        }

        /**
         * Names the reporter in effect when none is chosen, picking between the two names with
         * CrashDetector.isSentryEnabled(). The reporter row shows this name after the default
         * label.
         */
        fun currentCrashReporter(): String {
            return if (CrashDetector.isSentryEnabled()) "sentry" else "bugly"
        }

        /**
         * Returns the location preset for an index as three lines: country, province and city. 0
         * and any index outside 1..6 give an empty string. The L row joins the lines with '-'
         * inside brackets, so index 2 shows (中国-广东省-广州市).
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

    /**
     * Starts a heap dump with analysis through KoomBoot. run is a suspend function, so it can only
     * be called from a coroutine.
     */
    object HandleMemoryDumpTask {
        suspend fun run() {
            KoomBoot.triggerDumpAndAnalysis()
        }
    }

    /**
     * Confirms a cache clear with a toast reading 已清除 (cleared).
     */
    object ClearCloudCacheUiTask {
        fun run() {
            showToast("已清除")
        }
    }

    /**
     * Confirms that the performance report was triggered with a toast reading 已触发 (triggered).
     */
    object TriggerClientPerformanceUiTask {
        fun run() {
            showToast("已触发")
        }
    }

    /**
     * Confirms that the new-hot dictionary update was triggered with a toast reading 已触发
     * (triggered).
     */
    object IpcUpdateNewHotDictUiTask {
        fun run() {
            showToast("已触发")
        }
    }

    /**
     * Resets the stored info of the local offline voice resources, using the Default reason.
     */
    object ResetOfflineVoiceResTask {
        fun run() {
            WxImeOfflineVoiceUtil.resetLocalOffVoiceInfo(WxImeOfflineVoiceUtil.ResetReason.Default)
        }
    }

    /**
     * Applies the patch at patchPath to the file at oldPath, writes the output to newPathTemp, and
     * compares that output with the expected file at newPath by MD5. The elapsed time comes from
     * elapsedRealtime, which keeps counting in deep sleep and ignores wall clock changes. The time
     * is only logged, along with the patch result and both digests, while the toast shows
     * StringUtils.compare of the two digests.
     */
    object BsDiffMergeTask {
        fun run(oldPath: String, newPathTemp: String, patchPath:String, newPath: String, host: HldDebugUI) {
            val startTime = SystemClock.elapsedRealtime()
            val patchResult = WABSPatch.bspatch(
                oldPath,
                newPathTemp,
                patchPath
            )
            val diffTime = SystemClock.elapsedRealtime() - startTime
            val rightMd5 = DigestUtils.fileMd5(newPath)
            val resultMd5 = DigestUtils.fileMd5(newPathTemp)
            showToast(
                "patch merge result:" + StringUtils.compare(rightMd5, resultMd5)
            )
            warn(
                host,
                "handleBSDiffMerge patchResult:" + patchResult + ", rightMd5:" + rightMd5 + ", resultMd5:" + resultMd5 + ", diffTime:" + diffTime
            )
        }
    }

    object ShowTextDialogTask {
        fun run(host: HldDebugUI, text: String) {
            val scrollView =
                ScrollView(
                    host.getContext()
                )
            val textView = TextView(scrollView.context)
            textView.text = text
            // 19 is Gravity.LEFT (3) combined with Gravity.CENTER_VERTICAL (16), the same value
            // showMemoryInfo spells out by name.
            textView.gravity = 19
            textView.setTextIsSelectable(true)
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text is 12dp, with 5 extra pixels
            // between lines.
            textView.setTextSize(1, 12.0f)
            textView.setLineSpacing(5.0f, 1.0f)
            skin(textView, false, ImeColor00SkinSetterC)
            textView.setTypeface(Typeface.MONOSPACE)
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The text spans the full width and is as
            // tall as its content, and the scroll view handles text taller than the dialog.
            scrollView.addView(textView, -1, -2)
            scrollView.layoutParams = ViewGroup.LayoutParams(-1, -2)
            // The first listener dismisses the dialog, and CopyTextClickListener copies the same
            // text that is displayed.
            DialogHelper.showWithView(
                host.getContext(),
                null as String?,
                scrollView,
                "\u5173\u95ed",
                "\u590d\u5236",
                HldDebugUI.CloseDialogListener
            ,CopyTextClickListener(text))
        }
    }

    /**
     * Parses the text as a Long and stores it as the maximum voice duration. Non-numeric text
     * throws NumberFormatException here instead of being skipped; showVoiceDurationLimit uses
     * toLongOrNull and skips it.
     */
    object LongSettingApplier : Function1
        <
                String,
            Unit>
        {
        override fun invoke(
            it: String,
        ) {
            ImeDebugConfig.setMaxVoiceDuration(it.toLong())
        }
    }

    /**
     * Parses the text as an Int and stores it as the custom voice request interval. Text that is
     * not a number, or that is out of Int range such as 3000000000, throws NumberFormatException.
     */
    object IntSettingApplier : Function1
        <
                String,
            Unit>
        {
        override fun invoke(
            it: String,
        ) {
            ImeDebugConfig.setVoiceRequestCustomInterval(it.toInt())
        }
    }

    /**
     * Parses the text as a Float and stores it as the voice silence threshold. "0.6" stores 0.6,
     * and text that is not a number throws NumberFormatException.
     */
    object FloatSettingApplier : Function1
        <
                String,
            Unit>
        {
        override fun invoke(
            it: String,
        ) {
            ImeDebugConfig.setVoiceInputSilenceThreshold(it.toFloat())
        }
    }

    /**
     * Called with (confirmed, key, value). It ignores the key, does nothing unless confirmed is
     * true, and stores the value as the forced fusion text. A null value is stored as an empty
     * string.
     */
    object StringSettingApplier : Function3
            <
            Boolean,
            String?,
            String?,
            Unit>
        {
        fun applyStringSetting(enabled: Boolean, key: String?, value: String?) {
            if (!enabled) return
            ImeDebugConfig.setTestForceTextModifyFusionText(
                value ?: ""
            )
        }

        override fun invoke(
            p1: Boolean,
            p2: String?,
            p3: String?,
        ) {
            applyStringSetting(
                p1,
                p2,
                p3,
            )
        }
    }
    /**
     * Same shape as StringSettingApplier, but stores the value as the voice server experiment
     * label. null becomes 1, "2" becomes 2, and non-numeric text throws NumberFormatException
     * before anything is stored.
     */
    object IntFlagSettingApplier : Function3
            <
            Boolean,
            String?,
            String?,
            Unit>
        {
        fun applyIntSettingFromFlag(enabled: Boolean, key: String?, value: String?) {
            if (!enabled) return
            ImeDebugConfig.setTestSettingVoiceServerExperimentLabel(
                value?.toInt() ?: 1
            )
        }

        override fun invoke(
            p1: Boolean,
            p2: String?,
            p3: String?,
        ) {
            applyIntSettingFromFlag(
                p1,
                p2,
                p3,
            )
        }
    }

    /**
     * Sends a confirmed value to the IME process. There, SetDictEntryIpcHandler splits it at '-'
     * and records the pair, and the reply selects the result toast.
     */
    object ModifyUserDictSender : Function3
            <
            Boolean,
            String?,
            String?,
            Unit>
        {
        // Chooses the toast from the IPCBoolean the handler sends back. Success points the user to
        // the viewer of the fusion user dictionary, and failure says 修改失败 (change failed).
        private fun showModifyResult(ipcb: IPCBoolean) {
            val b = ipcb.a
            if (b) {
                showToast("已修改，可以去“查看语音融合增强用户字典”")
            } else {
                showToast("修改失败")
            }
        }

        override fun invoke(
            p1: Boolean,
            p2: String?,
            p3: String?,
        ) {
            sendStringToProcess(
                p1,
                p2,
                p3,
            )
        }

        // Does nothing when not confirmed. Otherwise it wraps the text in an IPCString and passes
        // it to XIPCInvoker.b with SetDictEntryIpcHandler and a callback that shows the result.
        fun sendStringToProcess(enabled: Boolean, key: String?, value: String?) {
            if (!enabled) return
            XIPCInvoker.b(
                HldProcessIPCService.getProcessName(),
                IPCString(value),
                HldDebugUI.SetDictEntryIpcHandler::class.java
            ) { ipcb ->
                showModifyResult(ipcb)
            }
        }
    }

    /**
     * Skin rule that colors a view with the ime_color_01 attribute. As a Function1 over SkinScope,
     * it can be passed wherever a skin block is expected.
     */
    object ImeColor01SkinSetter : Function1
            <
            SkinScope,
            Unit>
        {
        fun applySkinColor01(skin: SkinScope) {
            skin.color(AttrIds.ime_color_01)
        }

        override fun invoke(
            p1: SkinScope,
        ) {
            applySkinColor01(p1)
        }
    }

    /**
     * Skin rule that colors a view with the ime_color_00 attribute.
     */
    object ImeColor00SkinSetterA : Function1
            <
            SkinScope,
            Unit>
    {
        fun applySkinColor00(skin: SkinScope) {
            skin.color(AttrIds.ime_color_00)
        }

        override fun invoke(
            p1: SkinScope,
        ) {
            applySkinColor00(p1)
        }
    }

    object ImeColor00SkinSetterB : Function1
            <
            SkinScope,
            Unit>
    {
        fun applySkinColor00(skin: SkinScope) {
            skin.color(AttrIds.ime_color_00)
        }

        override fun invoke(
            p1: SkinScope,
        ) {
            applySkinColor00(p1)
        }
    }

    /**
     * Skin rule for ime_color_00. ShowTextDialogTask passes it to color its text view.
     */
    object ImeColor00SkinSetterC : Function1
            <
            SkinScope,
            Unit>
    {
        fun applySkinColor00(skin: SkinScope) {
            skin.color(AttrIds.ime_color_00)
        }

        override fun invoke(
            p1: SkinScope,
        ) {
            applySkinColor00(p1)
        }
    }

    /** Closes the dialog its button belongs to. */
    object CloseDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Used as the close button of ShowTextDialogTask's dialog.
            dismissDialog(dialog)
        }
    }

    /**
     * Dialog button that copies the text it was built with and shows a toast reading 已复制 (copied).
     */
    class CopyTextClickListener(private val text:String) : DialogInterface.OnClickListener  {
        override fun onClick(
            di: DialogInterface,
            i: Int,
        ) {
            ClipboardHelper.copyToClipboard(text)
            showToast("已复制")
        }
    }

    /**
     * Runs in the process the caller names. It logs and calls WxElroDex.uploadLog(false, true). It
     * never answers the callback. In this screen it is sent by invokeImeRestartIpc.
     */
    class UploadLogIpcHandler : IpcHandler<Void, Void> {
        override fun handle(arg: Void?, callback: IpcCallback<Void?>) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCUploadLog invoke")
            WxElroDex.uploadLog(false, true)
        }
    }

    /**
     * Filled in onCreate from debugActivity.json, before the base activity's onCreate runs.
     */
    private val debugStrings = HashMap<String, String>()

    /**
     * Clears the product activity's local KV record. This is the ACTIVITY_2 row.
     */
    private fun resetProductActivity() {
        ImeProductActivityMgr.resetLocalInfoKv()
    }

    /**
     * Clears the product activity's local info through ProductActivityUtil. This is the ACTIVITY_3
     * row.
     */
    private fun resetProductLocalInfo() {
        ProductActivityUtil.resetLocalInfo()
    }

    /**
     * Dialog for the plain one-shot vibration. It has a duration bar with minimum 1 and total 100,
     * an amplitude bar with minimum 1 and total 254, a test area that vibrates with both values,
     * and a confirm button that saves them through saveVibrateSettings.
     */
    private fun showVibrateFeedbackDialog() {
        val contentView: View =
            View.inflate(getActivityContext(), LayoutRes.ime_debug_config_feedback_vibrate, null)
        // Sound effects are turned off on the content and on the test area, so a tap gives only
        // the vibration.
        contentView.setSoundEffectsEnabled(false)
        val interTime = contentView.findViewById<ImeSeekBar>(HldResourceIds.repeat_inter_time_seek_bar)
        interTime.setMinSize(1)
        interTime.setTotalSize(100)
        // Posted so the initial position is set after the bar has been laid out, the same pattern
        // the other seek bar dialogs use.
        interTime.post(Runnable { initVibrateTimeSeek(interTime) })

        val delayTime = contentView.findViewById<ImeSeekBar>(HldResourceIds.repeat_delay_time_seek_bar)
        delayTime.setMinSize(1)
        delayTime.setTotalSize(254)
        delayTime.post(Runnable { initVibrateAmplitudeSeek(delayTime) })

        val click = contentView.findViewById<TextView>(HldResourceIds.click)
        click.setSoundEffectsEnabled(false)
        // The test area reads both bars at tap time, so moving a bar changes the next vibration
        // before anything is confirmed.
        click.setOnClickListener(View.OnClickListener { v -> vibrateOneShot(interTime, delayTime, v) })

        val builder = DialogBuilder(getActivityContext())
        builder.setTitle("调节").setView(contentView)
        // The confirm callback receives a success flag, and only true stores the two values.
        builder.setPositiveButton { isSuccess, errorMessage ->
            saveVibrateSettings(interTime,
                delayTime,
                this@HldDebugUI,
                isSuccess,
                errorMessage)
        }.show()
    }

    /**
     * Launches the rnNativeTest scheme action. This is the QQQQQ row.
     */
    private fun openRnNativeTest() {
        SchemeHandler.launchAction(getActivityContext(),
            "rnNativeTest")
    }

    /**
     * Opens the about page as a React Native view through SchemeHandler. This is the IIIIII_2 row.
     */
    private fun openAboutPage() {
        SchemeHandler.openScheme(getActivityContext(),
            "wetype://rctView?bundleName=setup&moduleName=SetupMain&hideNavigationBar=0&underneathNavigationBar=0&title=关于")
    }

    /**
     * Edits the maximum length of one voice input. The prompt gives the unit as seconds. Text that
     * toLongOrNull cannot parse is dropped, and showEditDialog still shows its success toast
     * because nothing threw.
     */
    private fun showVoiceDurationLimit() {
        showEditDialog(ImeConfig.getMaxVoiceDuration().toString() + "",
            "单次语音时长上限, 单位秒") { value ->
            value.toLongOrNull()?.let { ImeConfig.setMaxVoiceDuration(it) }
        }
    }

    /**
     * Edits the voice silence threshold as a Float. The prompt suggests 0.55 to 0.65 and says
     * lower values reject more, but any Float is stored. Text that does not parse stores nothing.
     */
    private fun showSilenceThreshold() {
        showEditDialog(ImeConfig.getVoiceInputSilenceThreshold().toString() + "",
            "静音阈值,阈值越低拒识率越高,推荐值0.55~0.65") { value ->
            value.toFloatOrNull()?.let { ImeConfig.setVoiceInputSilenceThreshold(it) }
        }
    }

    /**
     * Edits the custom voice request interval in milliseconds. Only text that parses as an Int is
     * stored.
     */
    private fun showCustomVoiceRequestInterval() {
        showEditDialog(
            ImeConfig.getVoiceRequestCustomInterval().toString() + "",
            "自定义语音请求间隔, 单位毫秒") { value ->
            value.toIntOrNull()?.let { ImeConfig.setVoiceRequestCustomInterval(it) }
        }
    }

    /**
     * Dialog for vendor haptic effects. The buttons play effects only when Build.BRAND is HUAWEI
     * or HONOR and the haptic kit's haptic.direction.value is not unsupport; then each of the five
     * buttons plays one grade and remembers it. The title says whether the device matched.
     * Confirming stores the last grade played, strength1 if no button was pressed, and then calls
     * handleRestartImeService().
     */
    private fun showHuaweiFeedbackVibrateDialog() {
        val view: View = View.inflate(
            getContext(),
            R.layout.ime_debug_config_huawei_feedback_vibrate,
            null
        )
        view.setSoundEffectsEnabled(false)
        val brand: String = Build.BRAND
        val isHuawei: Boolean = brand == "HUAWEI" || brand == "HONOR"
        val sb = StringBuilder("华为调节 (" + (if (isHuawei) "属于华为" else "不属于华为") + ")")
        // A mutable holder shared by the five touch listeners and the confirm callback. Whichever
        // button was pressed last decides what gets saved.
        val testLevel = Ref.ObjectRef<String>()
        testLevel.element = "haptic.grade.strength1"
        if (isHuawei) {
            val huaweiHapticAdapter = HuaweiHapticKitBuilder(
                AppContext2.getApplicationContext()
            ).build(1)
            if (huaweiHapticAdapter.getValue("haptic.direction.value") != "unsupport") {
                // Acts on the first finger down or any later pointer down and returns true to take
                // the gesture; other actions return false. The four buttons below do the same with
                // their own grade.
                view.findViewById<Button>(R.id.HW_HAPTIC_TYPE_GRADE_STRENGTH1).setOnTouchListener { _, event ->
                    when (event.getActionMasked()) {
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
                // The buttons get no listeners in this case, so the saved grade stays strength1.
                sb.append("(不支持线性马达)")
            }
        }
        val dialogBuilder = DialogBuilder(getContext())
        dialogBuilder.setTitle(sb).setView(view)
        // Only a confirmed dialog stores the grade, and the restart then runs with finalize false.
        dialogBuilder.setPositiveButton { z, _ ->
            if (z) {
                ImeDebugConfig.setStringSetting(
                    "ime_function_adjust_feedback_huawei_vibrate_amplitude",
                    testLevel.element as String
                )
                handleRestartImeService()
            }
        }.show()
    }

    /**
     * Edits the voice server experiment label, prefilled with the stored value. The prompt asks
     * for a number such as 1 or 2, and the text is passed on as typed.
     */
    private fun showExperimentLabelDialog() {
        showInputDialog(
            "设置后台实验experiment_label",
            "值需要为数字，例如 1，2，对应后台的experiment_label的值",
            ImeDebugConfig.getTestSettingVoiceServerExperimentLabel().toString()
        ) { confirmed, content, _ ->
            if (confirmed) {
                ImeDebugConfig.setTestSettingVoiceServerExperimentLabel(content)
            }
        }
    }

    /**
     * Opens the skinTestPage page. This is the MMMMMSKIN row.
     */
    private fun openSkinTestPage() {
        SchemeHandler.openPage(getContext(), "skinTestPage")
    }

    /**
     * Shows a cancellable dialog holding a DebugEditText, whose hint says that typing in it lets
     * the InputConnection calls be watched. The text watcher added here does nothing by itself.
     */
    private fun showTestInputDialog() {
        val debugEditText = DebugEditText(getContext())
        debugEditText.setId(View.generateViewId())
        debugEditText.setHint("在这里输入，可以监听InputConnection调用")
        debugEditText.setTextSize(15.0f)
        // Caps the box at the height WxImeUIUtil.fitHeight derives from 200.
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
        // calls RfixManager.triggerRfix(true).
        XIPCInvoker.b(HldProcessIPCService.getProcessName(), null, TriggerRfixIpc::class.java, null)
    }

    private fun updateResQuiet() {
        updateRes(false)
    }

    private fun updateResDefault() {
        updateRes(false)
    }

    /**
     * Clears the smart punctuation state and shows a toast reading 清除成功 (cleared).
     */
    private fun clearVoiceCache() {
        VoiceSmartPunctuationManager.cleanVoiceSmartPunctuation()
        showShortToast("清除成功")
    }

    /**
     * Copies the last voice session id recorded by ImeDebugConfig. The SId row, whose title uses
     * getSessionId(), reaches this method through onItemChanged.
     */
    private fun copySessionId() {
        ClipboardHelper.copyToClipboard(ImeDebugConfig.getTestVoiceLastSessionId())
        showShortToast("已复制")
    }

    /**
     * Hub for the three vibration dialogs: linear motor, vendor haptic and plain one-shot. Each
     * button opens its dialog on top of this one, and the hub's own confirm button does nothing.
     */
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

    /**
     * Runs from the default executor, off the main thread, and passes ClearCloudCacheIpc to
     * XIPCInvoker.b. The handler then flushes the engine in the IME process. This is the CCCC row.
     */
    private fun clearCloudCache() {
        Logger2.info(TAG, "clearCloudCache")
        ThreadPoolManager.DEFAULT_EXECUTOR.execute {
            XIPCInvoker.b(HldProcessIPCService.getProcessName(), null, ClearCloudCacheIpc::class.java, null)
            ViewScopes.getAppScope().launch { }
        }
    }

    /**
     * Edits the sequence number at which a voice request simulates a lost packet. The prompt asks
     * for at least 10, but any Int is stored, and text that does not parse is ignored.
     */
    private fun showTestVoiceSeqDialog() {
        showEditDialog(
            ImeDebugConfig.getTestVoiceRequestSeqLoseNumber().toString(),
            "语音模拟请求丢包序号,不要小于 10,越大语音出的字越多才开始丢包"
        ) { content ->
            content.toIntOrNull()?.let { number -> ImeDebugConfig.setTestVoiceRequestSeqLoseNumber(number) }
        }
    }

    /**
     * Edits the session id to retry. The prompt says the last session is the default, and the text
     * is stored as typed.
     */
    private fun showRetrySessionDialog() {
        showEditDialog(
            ImeDebugConfig.getTestVoiceRetrySessionIdText(),
            "填写重试 session，默认最后一个 session"
        ) { content ->
            ImeDebugConfig.setTestVoiceRetrySessionIdText(content)
        }
    }

    /**
     * Kills the IME process, then deletes its engine directory, user dictionary and net directory
     * in that order. The && chain stops at the first failed deletion, so if the engine directory
     * fails the other two stay in place. The toast reads 成功 (success) only when all three
     * deletions succeed.
     */
    private fun checkWxImeState() {
        val wxElroDex = WxElroDex
        wxElroDex.killImeProcess2()
        val fileUtils = FileUtils
        val success = fileUtils.deleteRecursively(wxElroDex.getEngineDir(false)) &&
                fileUtils.deleteRecursively(WxImeDictUtil.getUserDictPath()) &&
                fileUtils.deleteRecursively(wxElroDex.getNetDir())
        showShortToast(if (success) "成功" else "失败")
    }

    /**
     * Deletes the trace directory and toasts success or failure. The P row calls this method; the
     * companion slot with the same name is a row id, not this method.
     */
    private fun checkNetworkState() {
        showShortToast(if (FileUtils.deleteRecursively(TraceRecorder.getTraceDir())) "成功" else "失败")
    }

    /**
     * Builds a one-event haptic pattern in JSON and plays it once on the player. The event is
     * transient, at relative time 0, with the given Frequency and Intensity, and the amplitude is
     * passed beside it. For example, intensity 40 and frequency 60 produce Parameters of Frequency
     * 60 and Intensity 40. A null player only logs the pattern.
     */
    private fun playLinearVibrate(
        hapticPlayer: HapticPlayer?,
        intensity: Int,
        frequency: Int,
        amplitude: Int
    ) {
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
        if (hapticPlayer != null) {
            val count: Int = 1
            hapticPlayer.playPattern(str, count, 50, amplitude)
        }
    }

    /**
     * From the default executor, asks the IME process to run ClearNewHotDictIpcHandler, which
     * clears the stored new-hot dictionary info there. This is entry 2 of the dictionary menu.
     */
    private fun clearNewHotDict() {
        Logger2.info(TAG, "clearNewHotDict")
        ThreadPoolManager.DEFAULT_EXECUTOR.execute {
            XIPCInvoker.b(HldProcessIPCService.getProcessName(), null, ClearNewHotDictIpcHandler::class.java, null)
        }
    }

    /**
     * Lists the mock A/B test params as key=value lines and lets the user add one or clear them
     * all. Each change calls handleRestartImeService(true), which sends both the reset extra and
     * the finalize extra.
     */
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
                    // An empty string clears every mock param.
                    ImeAbTestManager.setMockAbTestParams("")
                    handleRestartImeService(true)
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
                    val inputDialog: InputDialog? = if (dialogInterface is InputDialog) dialogInterface else null
                    val inputText: String? = inputDialog?.getInputText()
                    // Accepts text with exactly one '='. "exp=1" splits into 2 parts and is
                    // appended. "exp=1=2" splits into 3 parts and "exp" into 1, and both are
                    // rejected with a format error toast. A bare "=" splits into two empty parts
                    // and is accepted.
                    if (inputText != null && inputText.split("=").size == 2) {
                        ImeAbTestManager.appendMockAbTestParam(inputText)
                        Toast.makeText(
                            getContext(),
                            "添加成功",
                            Toast.LENGTH_SHORT
                        ).show()
                        handleRestartImeService(true)
                    } else {
                        Toast.makeText(
                            getContext(),
                            "输入格式错误",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // The dialog closes on both outcomes, so a rejected entry has to be typed
                    // again.
                    dialogInterface.dismiss()
                }
            }).show2()
    }

    /** An input dialog that hands back whether it was confirmed and the text. */
    private fun showTextDialog(title: String, hint: String, text: CharSequence = "", onResult: (Boolean, String) -> Unit) =
        showInputDialog(title, hint, text) { confirmed, content, _ -> onResult(confirmed, content) }

    /**
     * Shows an InputDialog from a coroutine on the lifecycle scope, whose default dispatcher is
     * the main thread. Only the positive button calls onResult. It passes whether the dialog
     * returned text, that text or an empty string, and the default value as the third argument.
     * Closing the dialog any other way reports nothing.
     */
    private fun showInputDialog(
        title: String,
        hint: String,
        defaultValue: CharSequence = "",
        okText: String = "修改",
        onResult: (Boolean, String, String) -> Unit
    ) {
        lifecycleScope.launch(EmptyCoroutineContext) {
            InputDialog.InputDialogBuilder(getContext())
                .setTitle3(title)
                .setHint(hint)
                .setPositiveText(okText)
                .setPositiveButton { dialogInterface, _ ->
                    val inputText = (dialogInterface as? InputDialog)?.getInputText()
                    // The flag is false only when the dialog is not an InputDialog or returns no
                    // text, so callers can treat it as "text was read".
                    onResult(inputText != null, inputText ?: "", defaultValue.toString())
                    dialogInterface.dismiss()
                }
                .show2()
        }
    }

    /**
     * Callback of the search menu item added in onCreate. Returning true marks the click as
     * handled.
     */
    private fun onSearchMenuItemClick(item: MenuItem): Boolean {
        handleShowSearchDialog()
        return true
    }

    /**
     * Deletes the whole xlog directory. This is entry 3 of the debug menu.
     */
    private fun clearXlogDir() {
        FileUtils.deleteRecursively(StoragePaths.getXlogDir())
    }

    /**
     * ipc通信, 返回词库差异匹配文本列表的字节.
     */
    class DictBytesIpcHandler : IpcHandler<IPCVoid, IPCByteArray> {

        /**
         * Runs in the IME process. It joins the diff match list with Kotlin's default ", "
         * separator and sends it as UTF-8 bytes, so ["a-b", "c-d"] arrives as "a-b, c-d". Without
         * a callback nothing is computed.
         */
        override fun handle(v: IPCVoid?, callback: IpcCallback<IPCByteArray>?) {
            if (callback != null) {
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
         * Flushes the engine in the receiving process. The callback is never answered.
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
         * Clears the new-hot dictionary info by passing null and a caller tag. IPCClearNewHotDict
         * below makes the same call and then reloads the dictionary.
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

        /**
         * Logs under ServerClock's tag and runs RfixManager.triggerRfix(true) in the receiving
         * process.
         */
        override fun handle(v: Void?, callback: IpcCallback<Void>?) {
            Logger2.info(ServerClock.TAG, "IPCTriggerRfix invoke")
            RfixManager.triggerRfix(true)
        }
    }

    class IPCGetFusionDictInfo : IpcHandler<IPCVoid, IPCByteArray> {
        /**
         * Gives the same result as DictBytesIpcHandler, with the charset named explicitly.
         */
        override fun handle(data: IPCVoid?, callback: IpcCallback<IPCByteArray>?) {
            if (callback != null) {
                val bytes = WxEngineMgr.getDiffMatchTextList().joinToString().toByteArray(Charsets.UTF_8)
                callback.onResult(IPCByteArray(bytes))
            }
        }
    }

    class IPCClearCloudCache : IpcHandler<Void, Void> {
        override fun handle(data: Void?, callback: IpcCallback<Void>?) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCClearCloudCache invoke")
            WxEngineMgr.flushEngine()
        }
    }

    class IPCClearNewHotDict : IpcHandler<Void, Void> {
        /**
         * Clears the stored new-hot dictionary info, then reloads the dictionary in a coroutine on
         * the app scope. The reload therefore finishes after handle has returned.
         */
        override fun handle(data: Void?, callback: IpcCallback<Void>?) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCClearNewHotDict invoke")
            WxImeDictUtil.updateNewHotDictInfo(null, "IPCClearNewHotDict")
            appScope.launch {
                WxImeDictUtil.reloadNewHotDict()
            }
        }
    }

    class IPCEnableRecommendAccountNumber : IpcHandler<Void, Void> {
        /**
         * Sets RecommendManager.sceneMode to 3 in the receiving process.
         * EnableRecommendAccountIpcHandler does the same, and that is the class this screen sends.
         */
        override fun handle(data: Void?, callback: IpcCallback<Void>?) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCEnableRecommendAccountNumber invoke")
            RecommendManager.sceneMode = 3
        }
    }

    class IPCTriggerMemoryCheck : IpcHandler<Void, Void> {
        /**
         * Calls WxElroDex.triggerMemoryCheck(true). invokeMemoryCheckIpc sends
         * IpcTriggerMemoryCheck instead of this class.
         */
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

    /**
     * Finds rows whose title contains the query, ignoring case. No match shows a toast reading
     * 未找到匹配项 (nothing found), one match scrolls straight to it, and several open a menu. Example:
     * a first section with header H and rows X and Y puts H at 0, X at 1 and Y at 2, and a match
     * on Y is listed as "[H] Y" and scrolls to 2.
     */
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
        if (matchedItems.isEmpty()) {
            showToast("未找到匹配项")
        } else if (matchedItems.size == 1) {
            scrollToAndHighlight(matchedItems[0].second)
        } else {
            // Each match's index in matchedItems is its menu item id, so the selected index maps
            // straight back to its position.
            val menuSheet = BottomSheetDialog(getHostActivity(), 1, false)
            menuSheet.setOnCreateMenuListener { menu ->
                matchedItems.forEachIndexed { idx, matched ->
                    menu.add(idx, matched.first)
                }
            }
            menuSheet.setOnMenuItemSelectedListener { _, idx ->
                scrollToAndHighlight(matchedItems[idx].second)
            }
            menuSheet.show()
        }
    }

    /**
     * Lists the HLD_ log files by their bare name. For the file picked, it zips that log with the
     * MM_ log of the same name and offers the zip to a share chooser. Release builds return before
     * anything is shown.
     */
    private fun showXlogList() {
        if (AppBuildInfo.isRelease) {
            return
        }
        val menuSheet = BottomSheetDialog(getHostActivity(), 1, false)
        val xlogFileNameList = ArrayList<String>()
        FileUtils.listFiles(StoragePaths.xlogDir)?.forEach { file ->
            if (!StringUtils.isEmpty(file.name)) {
                if (file.name.contains("HLD_")) {
                    if (!xlogFileNameList.contains(file.name)) {
                        // "HLD_abc.xlog" becomes "abc". That bare name is both the menu label and
                        // the key used to rebuild both file names.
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
                // Deletes a zip left by an earlier pick, so the new archive starts empty.
                if (FileUtils.exists(zipFile)) {
                    FileUtils.delete(zipFile)
                }
                val pathList = ArrayList<String>()
                val xlogPath = StoragePaths.xlogDir
                WxElroDex.printKbInfoAsync("showGetXlogDialog")
                // Flushes the logger before zipping, so buffered lines reach the HLD_ file.
                Logger2.flush()
                // xlogPath is joined without a separator, so it has to end with one. For "abc"
                // this gives HLD_abc.xlog and MM_abc.xlog inside that directory.
                val file1 = "${xlogPath}HLD_${xlogFileNameList[position]}.xlog"
                val file2 = "${xlogPath}MM_${xlogFileNameList[position]}.xlog"
                pathList.add(file1)
                pathList.add(file2)
                val succ = FileUtils.zipFiles(pathList, zipFile)
                Logger2.info(TAG, "showGetXlogDialog zipFile:$zipFile, succ:$succ")
                val uri: Uri?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileUriProvider.getShareUriForPackage(
                        getHostActivity(),
                        File(zipFile),
                        WxHldService.callbackProxy?.getSessionId() ?: ""
                    )
                } else {
                    uri = Uri.fromFile(File(zipFile))
                }
                val intent = Intent("android.intent.action.SEND")
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.setType("application/zip")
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

    /**
     * Sends IS_REMOVE=false to ClearCloudCacheCallback in the IME process, which then launches
     * createThousandPhrasesJob there.
     */
    private fun unsetIpcRemoveFlag() {
        XIPCInvoker.invokeAsync(
            HldProcessIPCService.getProcessName(),
            Bundle().apply { putBoolean("IS_REMOVE", false) },
            ClearCloudCacheCallback::class.java,
            null
        )
    }

    /**
     * Lets the tester force a device performance level. Menu positions 1 to 3 are stored as
     * position - 1, so HIGH is 0, STANDARD 1 and LOW 2, the same codes showClientInfo reads back.
     * VERY HIGH stores -5, and 不指定 (unspecified) removes the key. The IME process is then killed
     * and preloaded again.
     */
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
            when (position) {
                0 -> {
                    // Removing the key, not storing a value, is what returns performance to
                    // unspecified.
                    ImeKvStore.remove("ime_custom_client_performance")
                }
                1, 2, 3 -> {
                    ImeConfig.setIntSetting("ime_custom_client_performance", position - 1)
                }
                4 -> {
                    ImeConfig.setIntSetting("ime_custom_client_performance", -5)
                }
            }
            // The kill and preload run after every pick, including a pick that changes nothing.
            WxElroDex.killImeProcess2()
            WxElroDex.preLoadProcess()
        }
        menuSheet.show()
    }

    /**
     * Sends IS_REMOVE=true, which makes ClearCloudCacheCallback run CreateThousandPhraseCoroutine
     * instead.
     */
    private fun setIpcRemoveFlag() {
        com.tencent.mm.ipcinvoker.extension.XIPCInvoker.invokeAsync(
            com.tencent.wetype.ipcinvoker.service.HldProcessIPCService.getProcessName(),
            android.os.Bundle().apply {
                putBoolean("IS_REMOVE", true)
            }, ClearCloudCacheCallback::class.java, null
        )
    }

    /**
     * Collects a storage report of the root directory into a StringBuilder through
     * getRecoverTrashFile and writes it to memory.txt in the cache path. It then offers that file
     * to a share chooser and shows the same text in a dialog with a copy button. A null root
     * directory is passed as an empty path.
     */
    private fun showMemoryInfo() {
        appScope.launch {
            val rootPath = StoragePaths.rootDir ?: ""
            val res = StringBuilder()
            getRecoverTrashFile(rootPath, 0, res)
            val scrollViewRoot = ScrollView(getHostActivity()).apply {
                val tv = TextView(context).apply {
                    text = res
                    gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
                    setLineSpacing(5F, 1F)
                    applySkin { textColor(AttrIds.ime_color_00) }
                    setTypeface(Typeface.MONOSPACE)
                }
                addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            // The report text is complete before this point, so the view, the file and the copy
            // button all hold the same content.
            val memoryPath = WxElroDex.getCachePath() + "/memory.txt"
            FileUtils.writeBytes(memoryPath, res.toString().toByteArray())
            val uri: Uri?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileUriProvider.getShareUriForPackage(
                    getHostActivity(),
                    File(memoryPath),
                    WxHldService.callbackProxy?.getSessionId() ?: ""
                )
            } else {
                uri = Uri.fromFile(File(memoryPath))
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
                    ClipboardHelper.copyToClipboard(res.toString())
                    showToast("已复制")
                }
            )
        }
    }

    /**
     * Opens ImeReportExpectWordInDictUI. This is the D row.
     */
    private fun openExpectWordReport() {
        val intent = Intent(getHostActivity(), ImeReportExpectWordInDictUI::class.java)
        getHostActivity().startActivity(intent)
    }

    /**
     * Shows the push token and its update time in a selectable monospace dialog. The copy button
     * passes the same token to copyTokenToClipboard.
     */
    private fun showTokenInfo() {
        val stBuilder = StringBuilder()
        val token = ImeConfig.getPushToken()
        // The token is read once here, so the copy button copies the value on screen even if a
        // newer token arrives while the dialog is open.
        stBuilder.append("Token:$token").append("\nUpdateTime:${formatTime(ImeConfig.getPushTokenUpdateTime())}")

        val scrollViewRoot = ScrollView(getHostActivity())
        val textView = TextView(scrollViewRoot.context).apply {
            text = stBuilder
            gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            setTextIsSelectable(true)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
            setLineSpacing(5F, 1F)
            applySkin { textColor(AttrIds.ime_color_00) }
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

    /**
     * Opens ImeCloudInputReturnCountUI for a result with request code 1. onActivityResult acts on
     * that code only when the result is RESULT_OK.
     */
    private fun editCloudInputReturnCount() {
        Logger2.info(TAG, "editCloudInputReturnCount")
        val intent = Intent(getHostActivity(), ImeCloudInputReturnCountUI::class.java)
        getHostActivity().startActivityForResult(intent, REQUEST_CODE_EDIT_CLOUD_INPUT_RETURN_COUNT)
    }

    /**
     * Sets both guide timestamps to 0 and broadcasts each reset with type long. When the wxkb
     * store is null the writes are skipped, but the broadcasts and the toast still happen.
     */
    private fun resetGuideState() {
        ImeKvStore.wxkbStore?.putLong("ime_plus_guide_last_show_time", 0L)
        ImeKvStore.wxkbStore?.putLong("ime_last_seen_sticker_plus_view_time", 0L)
        ImeSettingUtil.broadcastResetSetting("ime_plus_guide_last_show_time", "long")
        ImeSettingUtil.broadcastResetSetting("ime_last_seen_sticker_plus_view_time", "long")
        showToast("已重置")
    }
    /**
     * Row titles keyed by the short labels getSections passes to translateTitle. A label with no
     * entry is shown as it is.
     */
    private val titleMap = HashMap<String, String>()

    /**
     * Shows a dialog with one EditText prefilled with text. On confirm, the action receives the
     * typed text inside runCatching: an exception becomes a toast with its message, otherwise a
     * success toast follows. Cancelling runs nothing.
     */
    private fun showEditDialog(text: String, title: String, action: (String) -> Unit) {
        val context = AppContext2.getContext()
        val customView = EditText(context)
        customView.id = View.generateViewId()
        customView.setText(text)
        customView.textSize = 15.0f
        // Caps the box's height at 200 as converted by dp2px.
        customView.maxHeight = dp2px(customView, 200)
        customView.background = null
        val builder = DialogBuilder(context)
        builder.setTitle(title)
        builder.setCustomView(customView)
        builder.setCancelable(true)
        builder.setPositiveText("\u4fee\u6539")
        builder.setPositiveButton { confirmed, _ ->
            if (confirmed) {
                // Only a throw from the action counts as failure. An action that quietly ignores
                // bad input still gets the success toast.
                runCatching { action(customView.text.toString()) }
                    .onFailure { showShortToast("\u4fee\u6539\u9519\u8bef\uff0c$it") }
                    .onSuccess { showShortToast("\u5df2\u4fee\u6539") }
            }
        }
        builder.show()
    }

    /**
     * Opens the abTestInfo scheme page.
     */
    private fun handleOpenAbTestInfo() {
        SchemeHandler.handleScheme(getActivityContext(), "abTestInfo")
    }

    /**
     * Opens the featureInfo scheme page. This is the RRRRR row.
     */
    private fun handleOpenFeatureInfo() {
        SchemeHandler.handleScheme(getActivityContext(), "featureInfo")
    }

    /**
     * Runs the new-hot update IPC from the default executor. This is the G row.
     */
    private fun handleUpdateNewHotDict() {
        Logger2.info(TAG, "updateNewHotDict")
        ThreadPoolManager.DEFAULT_EXECUTOR.execute(Runnable {
            invokeUpdateNewHotDictIpc()
        })
    }

    /**
     * Menu of crash reporters: position 0 is the default and 1 and 2 are the named reporters,
     * stored as the crash mode. The processes are killed in order at once, and again 500 ms later
     * on the app scope, so a process that restarted in between is killed too.
     */
    private fun handleShowCrashModePicker() {
        Logger2.info(TAG, "setCrashMode")
        val dialog = BottomSheetDialog(getActivityContext(), 1, false)
        dialog.setOnCreateMenuListener { sink ->
            sink.add(0, "\u9ed8\u8ba4")
            sink.add(1, "bugly")
            sink.add(2, "sentry")
        }
        val ui = this
        dialog.setOnMenuItemSelectedListener { _, i ->
            Logger2.info(ui.TAG, "setCrashMode click $i")
            // The menu position is stored as it is, so crashReporterName and the reporter row read
            // the same index back.
            ImeConfig.setCrashMode(i)
            WxElroDex.killProcessesInOrder()
            ViewScopes.appScope.launch {
                delay(500)
                WxElroDex.killProcessesInOrder()
            }
        }
        dialog.show()
    }

    private fun handleShowOrderHint() {
        WxElroDex.openFeedback(getActivityContext(), "#\u5efa\u5355#")
    }

    /**
     * Menu of location presets, with 0 for none and 1 to 6 for the presets presetLocation spells
     * out. The chosen index is stored as the location dict, and then the processes are killed in
     * order.
     */
    private fun handleShowLocationPicker() {
        Logger2.info(TAG, "setLocationDict")
        val dialog = BottomSheetDialog(getActivityContext(), 1, false)
        dialog.setOnCreateMenuListener { sink ->
            sink.add(0, "\u65e0")
            sink.add(1, "\u5317\u4eac")
            sink.add(2, "\u5e7f\u5dde")
            sink.add(3, "\u6210\u90fd")
            sink.add(4, "\u6fb3\u95e8")
            sink.add(5, "\u53f0\u6e7e")
            sink.add(6, "\u9999\u6e2f")
        }
        val ui = this
        dialog.setOnMenuItemSelectedListener { _, i ->
            Logger2.info(ui.TAG, "setLocationDict click $i")
            ImeConfig.setLocationDict(i)
            WxElroDex.killProcessesInOrder()
        }
        dialog.show()
    }

    /**
     * Search dialog. The input is trimmed, the dialog closes before searching, and empty input
     * only shows a prompt toast.
     */
    private fun handleShowSearchDialog() {
        val builder = InputDialog.InputDialogBuilder(getActivityContext())
        val ui = this
        builder.setTitle3("\u641c\u7d22 Debug \u9879\u76ee")
            .setHint("\u8f93\u5165\u5173\u952e\u8bcd")
            .setPositiveText("\u641c\u7d22")
            .setNegativeText("\u53d6\u6d88")
            .setNegativeButton { dialog, _ -> dismissDialog(dialog) }
            .setPositiveButton { dialog, _ ->
                val input = (dialog as? InputDialog)?.getInputText()?.trim()
                dialog.dismiss()
                if (input.isNullOrEmpty()) {
                    showShortToast("\u8bf7\u8f93\u5165\u641c\u7d22\u5173\u952e\u8bcd")
                } else {
                    ui.searchSettingItems(input)
                }
            }
        builder.build().show()
    }

    /**
     * Shows a toast, sets the last remote command fetch time to 0, and then asks
     * RemoteCommandManager to check for updates.
     */
    private fun handleTriggerRemoteCommandUpdate() {
        showShortToast("\u89e6\u53d1")
        KvStores.getWxkbStore()?.putLong("ime_remote_command_last_get_time", 0L)
        RemoteCommandManager.checkCmdUpdate()
    }

    /**
     * Uploads logs with uploadLog(true, true) here, then from the default executor has the IME
     * process run UploadLogIpcHandler through invokeImeRestartIpc.
     */
    private fun handleForceImeRestart() {
        WxElroDex.uploadLog(true, true)
        ThreadPoolManager.DEFAULT_EXECUTOR.execute(Runnable {
            invokeImeRestartIpc()
        })
    }

    /**
     * Zeroes only the plus guide time. resetGuideState also zeroes the sticker plus view time.
     */
    private fun handleResetPlusGuideTime() {
        KvStores.getWxkbStore()?.putLong("ime_plus_guide_last_show_time", 0L)
        ImeSettingUtil.broadcastResetSetting("ime_plus_guide_last_show_time", "long")
        showShortToast("\u5df2\u91cd\u7f6e")
    }

    /**
     * Sends the IME config reset from the default executor. finalize adds ime_finalize to the
     * intent.
     */
    private fun handleRestartImeService(finalize: Boolean = false) {
        ThreadPoolManager.DEFAULT_EXECUTOR.execute(Runnable {
            sendResetImeConfig(finalize)
        })
    }

    /**
     * The success toast appears right away and does not wait for the IPC.
     */
    private fun handleEnableRecommendAccount() {
        ThreadPoolManager.DEFAULT_EXECUTOR.execute(Runnable {
            invokeEnableRecommendIpc()
        })
        showShortToast("\u6210\u529f")
    }

    /**
     * When standalone mode is OPEN or later, moves it to OPEN_UPDATE and raises both red dot flags
     * before the reset starts. The reset IPC then runs from the default executor either way.
     */
    private fun handleResetLocalDict() {
        Logger2.info(TAG, "resetLocalDict, standaloneModeState:" + ImeSettingUtil.getStandaloneModeState())
        if (ImeSettingUtil.getStandaloneModeState() >= StandaloneModeState.OPEN.value) {
            ImeSettingUtil.setStandaloneModeState(StandaloneModeState.OPEN_UPDATE.value)
            ImeSettingUtil.setBooleanSetting("kv_key_red_for_keyboard_logo", true)
            ImeSettingUtil.setBooleanSetting("kv_key_red_for_setting_keyboard_toolbar", true)
        }
        ThreadPoolManager.DEFAULT_EXECUTOR.execute(Runnable {
            invokeResetLocalDictIpc()
        })
    }

    /**
     * Starts the resource update from the default executor with the given judgeWifi flag.
     */
    private fun updateRes(judgeWifi: Boolean) {
        Logger2.info(TAG, "updateRes")
        ThreadPoolManager.DEFAULT_EXECUTOR.execute(Runnable {
            invokeUpdateResIpc(judgeWifi)
        })
    }

    /**
     * Clears the smart emoji records. Reached through the EEEEEE_20 row.
     */
    private fun handleTriggerVoiceWaitingModuleReset() {
        VoiceSmartEmojiMgr.resetEmojiRecord()
    }

    /**
     * Logs a warning, then writes a fixed device model string through
     * ImeSettingUtil.setDeviceModel. This is the QQQQQQ row.
     */
    private fun handleResetDeviceMigrateUin() {
        warn(this, "handleDeviceMigrateUinReset")
        ImeSettingUtil.setDeviceModel("2106118B")
    }

    /**
     * Runs the memory check IPC from the default executor. This is the YYYYY row.
     */
    private fun handleTriggerMemoryCheck() {
        ThreadPoolManager.DEFAULT_EXECUTOR.execute(Runnable {
            invokeMemoryCheckIpc()
        })
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss.SSS in the default locale and time zone,
     * so a stored 0 prints the epoch start in local time. Each call makes a new SimpleDateFormat,
     * so calls from showClientInfo's background thread never share an instance.
     */
    private fun formatTime(time: Long): String {
        val date = Date(time)
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date)
    }

    /**
     * Reports the test through IosTestReportHelper, then throws on the calling thread, which for a
     * row tap is the main thread. Nothing here catches the exception.
     */
    private fun triggerIllegalArgumentException() {
        IosTestReportHelper.reportIosTest()
        throw IllegalArgumentException("test IllegalArgumentException")
    }

    // Lists every part of the bundle info on its own numbered line
    private fun getBuildBundleInfo(): String {
        val info = AppBuildInfo.RN_BUILD_BUNDLE_INFO
        val stringBuilder = StringBuilder("\n")
        // Splits on single spaces, so "a b" gives "\n1. a\n2. b\n", and an empty string still
        // gives "\n1. \n".
        info.split(" ").forEachIndexed { index, part ->
            stringBuilder.append("${index + 1}. $part\n")
        }
        return stringBuilder.toString()
    }

    // Scrolls the list to the item and briefly flashes it
    private fun scrollToAndHighlight(position: Int) {
        val ui = this
        // The scroll is posted, so it runs after any pending layout. The flash waits 200 ms more
        // so the row at position has had time to bind. If the row is still not bound,
        // findViewHolderForAdapterPosition returns null and only the scroll happens. The flash
        // sets alpha to 0.3 and animates it back to 1 over 600 ms.
        getRecyclerView()?.post {
            val manager = ui.getRecyclerView().layoutManager as? LinearLayoutManager
            manager?.scrollToPositionWithOffset(position, 0)
            ui.getRecyclerView().postDelayed({
                val holder = ui.getRecyclerView().findViewHolderForAdapterPosition(position)
                val itemView = holder?.itemView
                if (itemView != null) {
                    itemView.alpha = 0.3f
                    itemView.animate().alpha(1.0f).setDuration(600L).start()
                }
            }, 200L)
        }
    }

    /**
     * Asks WxImeInterService to crash with a type name. Types 1 to 3 pick the three named engine
     * crashes, and any other value, 4 included, picks engine_4_error. The processes are then
     * killed in order.
     */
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
        ServiceStarter.INSTANCE.startService2(intent)
        WxElroDex.killProcessesInOrder()
    }

    /**
     * Returns the titleMap entry for a label, or the label itself. getSections and getPageTitle
     * pass every title through this method.
     */
    private fun translateTitle(title: String): String {
        return titleMap[title] ?: title
    }

    /**
     * Same path as triggerCrashWithType, with crash type java. This is the OOO row, through
     * hapticLevel.
     */
    private fun triggerJavaCrash() {
        showShortToast("trigger")
        val intent = Intent(AppContext2.getContext(), WxImeInterService::class.java)
        intent.putExtra("ime_test_crash", true)
        intent.putExtra("ime_test_crash_type", "java")
        ServiceStarter.INSTANCE.startService2(intent)
        WxElroDex.killProcessesInOrder()
    }

    /**
     * Opens a fixed web page with ACTION_VIEW. startActivity throws ActivityNotFoundException when
     * no app can handle the URI. This is the F row.
     */
    private fun openWordCmsPage() {
        val uri = Uri.parse("https://passport.example/modules/passport/signin.ashx?url=http%3A%2F%2Fcms.example%2Fdashboard%2Fword%2Flist")
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Forces the next performance report, then sends it from a coroutine on the app scope. This is
     * the HHHHH row.
     */
    private fun triggerClientPerformance() {
        Logger2.info(TAG, "triggerClientPerformance")
        DevicePerformance.setForceTrigger(true)
        ViewScopes.appScope.launch {
            DevicePerformance.reportClientPerformance()
        }
    }

    /** Patches the old file into the temp file and checks it against the new one (BsDiffMergeTask). */
    private fun applyPatchAndVerify(oldPath: String, newPathTemp: String, patchPath: String, newPath: String) =
        BsDiffMergeTask.run(oldPath, newPathTemp, patchPath, newPath, this)

    // Runs the patch test only when the old file and the patch are present
    private fun testBsPatch() {
        val oldPath = "/data/data/com.tencent.wetype/MicroMsg/wxime/bs/old1.bin"
        val patchPath = "/data/data/com.tencent.wetype/MicroMsg/wxime/bs/patch.old1.new.bin"
        val tempPath = "/data/data/com.tencent.wetype/MicroMsg/wxime/bs/newTemp.bin"
        val newPath = "/data/data/com.tencent.wetype/MicroMsg/wxime/bs/new.bin"
        // Before patching, a temp file left by an earlier run is deleted, and the patch then runs
        // on Dispatchers.Default. When either input is missing, only a toast is shown.
        if (FileUtils.exists(oldPath) && FileUtils.exists(patchPath)) {
            if (FileUtils.exists(tempPath)) {
                FileUtils.delete(tempPath)
            }
            val ui = this
            // The Deferred is not kept, so nothing waits for the result. BsDiffMergeTask reports
            // through its own toast and log.
            ViewScopes.appScope.async(Dispatchers.Default) {
                ui.applyPatchAndVerify(oldPath, tempPath, patchPath, newPath)
            }
            return
        }
        showShortToast("\u51c6\u5907\u6d4b\u8bd5\u7684 patch \u6587\u4ef6")
    }

    /**
     * Runs WxElroDex.runDebugTask on Dispatchers.Default, off the main thread.
     */
    private fun launchBackgroundDebugTask() {
        ViewScopes.appScope.launch(Dispatchers.Default) {
            WxElroDex.runDebugTask()
        }
    }

    /**
     * Sets RecommendManager.sceneMode to 3 in the IME process. This is the handler
     * invokeEnableRecommendIpc sends.
     */
    class EnableRecommendAccountIpcHandler : IpcHandler<Void?, Void?> {
        override fun handle(param: Void?, callback: IpcCallback<Void?>?) {
            Logger2.info(
                "WxIme.HldBaseSettingsUI",
                "IPCEnableRecommendAccountNumber invoke"
            )
            RecommendManager.sceneMode = 3
        }
    }

    /**
     * Resets the local dictionary KV with the Default reason, then kills the IME process 2000 ms
     * later from the default executor. handle returns before the kill.
     */
    class ResetLocalDictIpc : IpcHandler<Void?, Void?> {
        override fun handle(param: Void?, callback: IpcCallback<Void?>?) {
            Logger2.info(
                "WxIme.HldBaseSettingsUI",
                "IPCResetLocalDict invoke"
            )
            WxImeDictUtil.resetLocalDictInfoKV(WxImeDictUtil.ResetReason.Default)
            ThreadPoolManager.DEFAULT_EXECUTOR.postDelayed({ WxElroDex.killImeProcess2() }, 2000L)
        }
    }

    class UpdateNewHotDictIpc : IpcHandler<Void?, Void?> {
        /**
         * Starts the new-hot dictionary update with its first argument set to true and with no
         * update type and no callback.
         */
        private fun updateNewHotDictNow() {
            WxImeResFetcher.runNewHotDictUpdate(true, manualUpdateType = null, newHotDictUpdateCallback = null)
        }

        /**
         * Shows a toast from a coroutine on the app scope and starts the update on the default
         * executor. handle returns without waiting and never answers the callback.
         */
        override fun handle(
            request: Void?,
            callback: IpcCallback<Void?>?
        ) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCUpdateNewHotDict invoke")
            ViewScopes.getAppScope().launch {
                Toast.makeText(AppContext2.getContext(), "开始更新新热词表", Toast.LENGTH_SHORT).show()
            }
            ThreadPoolManager.DEFAULT_EXECUTOR.execute { updateNewHotDictNow() }
        }
    }

    class IpcTriggerMemoryCheck : IpcHandler<Void?, Void?> {

        /**
         * Calls WxElroDex.sendMemoryCheckAgain(true). This is the handler invokeMemoryCheckIpc
         * sends.
         */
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

    /**
     * Builds a text report of build, client, device, engine and dictionary state on
     * Dispatchers.Default, then switches to the main thread to show it in a dialog that can copy
     * it. Each fact is a tagged line such as [build.time], and blank lines separate the groups.
     */
    private fun showClientInfo() {
        val activity = this
        lifecycleScope.launch(Dispatchers.Default) {
            val sb = StringBuilder()
            val context = AppContext2.getContext()
            // The first line joins version code, manufacturer, device, model and SDK level with ",
            // ".
            sb.append(
                "[build.info] " + WxElroDex.getVersionCode(
                    context
                ) + ", " + Build.MANUFACTURER + ", " + Build.DEVICE + ", " + DeviceInfo.deviceModel() + ", " + Build.VERSION.SDK_INT + "\n"
            )
            sb.append(
                "[build.type] " + WxElroDex.getEngineVersionType() + "(1日常,2灰度,3正式)" + "\n"
            )
            sb.append("[build.time] " + AppBuildInfo.buildTime + "\n")
            val buildLabel = AppBuildInfo.buildLabel
            // The [build] line appears only with a non-empty label and a build number other than
            // 0.
            if (!buildLabel.isNullOrEmpty()) {
                val buildNumber: Int = AppBuildInfo.buildNumber
                if (buildNumber != 0) {
                    sb.append("[build] $buildLabel #$buildNumber\n")
                }
            }
            sb.append("[client.ver] " + AppBuildInfo.versionName + "(" + AppBuildInfo.versionCode + ")\n")
            // The revision line joins revision name, revision code, uin and the valid uin with
            // dots.
            sb.append(
                "[client.rev] ${AppBuildInfo.revisionName}.${AppBuildInfo.revisionCode}.${ImeSettingUtil.getUin()}." +
                        "${ImeBusinessMgr.validUin}" + "\n"
            )
            sb.append("[client.pid] " + WxElroDex.getImePid() + "\n")
            sb.append("[client.channel] " + WxElroDex.getChannelFromApk(AppContext2.getContext()) + "\n")
            sb.append(
                "[client.starttime] " + formatTime(
                    ImeDebugConfig.getLongSetting(
                        "MMKV_KEY_HLD_PROCESS_START_TIME", 0L
                    )
                ) + "\n"
            )
            // The report log count reads 0 when the key is missing.
            sb.append("[client.rpn] " + ImeKvStore.getLong("ime_report_log_num", 0L) + "\n")
            sb.append(
                "[client.dr] " + ImeDebugConfig.isCanReportUin() + "_" + ImeDebugConfig.isReportLogImmediately() + "\n"
            )
            sb.append("[client.network.env] " + (if (ImeDebugConfig.isUsingDebugNet()) "995" else "现网") + "\n")
            // Dividing the bytes by 1073741824 (2^30) gives gibibytes as a Float, so 5368709120
            // available bytes show as 5.0 GB.
            sb.append("[client.storage.env] ${StringUtils.availableStorageBytes()
                .toFloat() / 1073741824} GB\n")
            sb.append("\n")
            sb.append("[rn.build_bundle_info] " + getBuildBundleInfo() + "\n")
            // 后台web app信息返回
            sb.append("[web.app.build_id] " + AiChatMgr.getCachedAppResponse()?.getBuildId() + "\n")
            // A missing cached response prints "null" in the line, because the safe call yields
            // null and string concatenation writes null as "null".
            sb.append("[web.ime.build_id] " + AiChatMgr.getCachedImeResponse()?.getBuildId() + "\n")
            sb.append("\n")

            // The four offline voice parts, joined with '|'.
            val oolItems = listOf(
                ImeResCenterUtil.getOfflineVoiceVersion(DictType.DictTypeOfflineVoiceDecoderSo),
                ImeResCenterUtil.getOfflineVoiceVersion(DictType.DictTypeOfflineVoiceDecoderModel),
                ImeResCenterUtil.getOfflineVoiceVersion(DictType.DictTypeOfflineVoiceTextProcessSo),
                ImeResCenterUtil.getOfflineVoiceVersion(DictType.DictTypeOfflineVoiceTextProcessModel)
            )
            sb.append("[OfflineVoice.Version] ${oolItems.joinToString(separator = "|")}\n")
            val paActivityItems = listOf(
                ImeResCenterUtil.getOfflineVoiceVersion(DictType.DictTypeBlessingCardModel)
            )
            sb.append("[ProductActivity.Version] ${paActivityItems.joinToString(separator = "|")}\n")
            // The performance line below uses the codes showCustomClientPerformance stores: -5 is
            // VERY HIGH, 0 HIGH, 1 STANDARD and 2 LOW, and any other code also reads STANDARD. The
            // score follows in brackets.
            sb.append("\n")

            // 设备信息
            sb.append(
                "[device.performance] " + when (DevicePerformance.getDevicePerformance()) {
                    -5 -> "VERY HIGH"
                    0 -> "HIGH"
                    1 -> "STANDARD"
                    2 -> "LOW"
                    else -> "STANDARD"
                } + "(" + ImeSettingUtil.performanceScore() + ")\n"
            )
            sb.append("[device.cpu_score] " + ImeSettingUtil.cpuScore() + "\n")
            sb.append("[device.gpu_score] " + ImeSettingUtil.gpuScore() + "\n")
            sb.append("[device.curved_screen] " + AdaptiveMgr.getCurvedScreenLevel() + "\n")
            sb.append("[device.model] " + DeviceInfo.deviceModel() + "\n")
            sb.append("[device.manufacturer] " + DeviceInfo.manufacturer().lowercase() + "\n")
            sb.append("[device.brand] " + DeviceInfo.brand().lowercase() + "\n")

            // Traffic is counted for the uid of the package KeyboardPaddingManager names. If that
            // package is not installed, getApplicationInfo throws NameNotFoundException and the
            // coroutine ends without showing the dialog.
            val keyboard = KeyboardPaddingManager.packageName
            val appUID = AppContext2.getContext().packageManager.getApplicationInfo(
                keyboard,
                0
            ).uid
            // TrafficStats counts a uid's sent and received bytes since boot, and the two are
            // added before formatting.
            sb.append(
                "[device.network] ${
                    StringUtils.formatSize(
                        TrafficStats.getUidTxBytes(appUID) + TrafficStats.getUidRxBytes(appUID)
                    )
                }\n"
            )

            sb.append("\n")

            // 引擎信息
            sb.append("[engine] " + WxEngineMgr.getEngineVersion3() + "\n")
            // One line per engine dictionary version, read from WxEngineMgr when the report is
            // built.
            sb.append("[engine.celldict.version] " + WxEngineMgr.getCellDictVersion() + "\n")
            sb.append("[engine.wubidict.version] " + WxEngineMgr.getWuBiDictVersion() + "\n")
            sb.append("[engine.strokdict.version] " + WxEngineMgr.strokeDictVersion + "\n")
            sb.append("[engine.largedict.version] " + WxEngineMgr.getLargeDictVersion() + "\n")
            sb.append("[engine.e2edict.version] " + WxEngineMgr.getE2EDictVersion() + "\n")
            sb.append("[engine.time] " + WxEngineMgr.getEngineFlags() + "\n")
            sb.append("\n")

            // 业务信息
            sb.append("[business] " + ImeBusinessMgr.getBusinessVersion() + "\n")

            // 词库信息
            val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val baseDictList = mutableListOf<String>()
            val optionalDictList = mutableListOf<String>()
            val dictLineFormatter = DictLineFormatter(timeFormat)

            // 当前下载的词库信息
            run {
                // getCurrentDictInfo(true) lists the dictionaries downloaded now, and each one
                // passes through DictLineFormatter.
                WxImeDictUtil.getCurrentDictInfo(true).getCloudDictsList()
                    .forEach { dict ->
                        // base dicts and cell dicts go to their own lists, others are only formatted
                        val list: MutableList<String>? =
                            if (WxImeDictUtil.isBaseDictType(dict.dictType)) {
                                baseDictList
                            } else if (dict.dictType == DictType.DictTypeCellDict) {
                                optionalDictList
                            } else {
                                null
                            }
                        dictLineFormatter(list, dict)
                    }
            }
            // A missing default KV store or key prints time 0.
            sb.append(
                "\n[dict.lastupdatetime] " + formatTime(
                    ImeKvStore.getDefaultKv()
                        ?.getLong("kv_key_dict_get_last_success_time", 0L) ?: 0L
                )
            )
            sb.append(
                "\n[dict.nextupdatetime] " + formatTime(
                    ImeKvStore.getDefaultKv()
                        ?.getLong("kv_key_dict_get_next_time", 0L) ?: 0L
                )
            )
            sb.append("\n")
            // 流量检查限制策略
            sb.append(
                "\n[dict.mobile_max_download_size] ${StringUtils.formatSize(FeatureUtil.getDictUpdateMobileMaxSize() * 1048576L)} MB"
            )
            // The line above turns the stored MB cap into bytes before formatSize, so 50 becomes
            // 50 × 1048576 = 52428800.
            sb.append("\n[dict.mobile_consume_size] ${StringUtils.formatSize(WxImeResFetcher.todayConsumeSize)} MB")
            sb.append("\n")
            // Base and optional lists are printed after the update times, one formatted line each.
            sb.append("\n[dict.base]\n" + baseDictList.joinToString("\n") + "\n")
            sb.append("\n[dict.optional]\n" + optionalDictList.joinToString("\n") + "\n")

            // 最新的热词库信息
            run {
                val dictList = WxImeDictUtil.getNewHotDictInfo()
                sb.append("\n[dict.newhot]\n")
                // Each new-hot entry takes three lines. The first has the index, name and unique
                // id, the second has the version, the type id in hex and the time, and the third
                // has the first six MD5 characters, or fewer if the MD5 is shorter. Type id 26
                // prints as 0x1a.
                dictList.getCloudDictsList().forEachIndexed { index, inf ->
                    sb.append(
                        "${(index + 1)}.${inf.name}(${inf.uniqueID})\n" +
                                "  v${inf.version} 0x${inf.typeId.toString(16)} ${timeFormat.format(
                                    Date(inf.timestamp * 1000L)
                                )}\n" +
                                "  ${
                                    inf.md5.substring(
                                        0,
                                        MathUtils.min(
                                            inf.md5.length,
                                            6
                                        )
                                    )
                                }\n"
                    )
                }
            }

            // 当前语音词库信息
            run {
                // A fresh list shadows the outer baseDictList, so these voice entries never join
                // [dict.base].
                val baseDictList = mutableListOf<String>()
                val ret = WxImeOfflineVoiceUtil.getCurrentUsingOffVoiceInfo(false)
                ret.cloudDictsList.forEach {
                    dictLineFormatter(baseDictList, it)
                }
                sb.append("\n[current_using_offline_voice_res]\n${baseDictList.joinToString("\n")}\n")
            }

            // 最新的语音词库信息
            run {
                val baseDictList = mutableListOf<String>()
                val ret1 = WxImeOfflineVoiceUtil.getOfflineVoiceDicts()
                ret1.getCloudDictsList().forEach {
                    dictLineFormatter(baseDictList, it)
                }
                sb.append("\n[newest_offline_voice_res（from kv）]\n${baseDictList.joinToString("\n")}\n")

                // 最新的产品活动信息
                val baseDictList2 = mutableListOf<String>()
                // Product activity resources come from the KV as well, and each is formatted like
                // a dictionary.
                val ret2 = WxImeProductActivityUtil.getProductActivityInfo()
                ret2.getCloudDictsList().forEach {
                    dictLineFormatter(baseDictList2, it)
                }
                sb.append("\n[newest_product_activity_res（from kv）]\n${baseDictList2.joinToString("\n")}\n")
            }

            // Views and dialogs must be built on the main thread, so the report switches to it
            // before ShowClientInfoDialogJob.
            withContext(Dispatchers.Main) {
                ShowClientInfoDialogJob(activity, sb)
            }
        }
    }

    /**
     * Shows the report in an AlertDialog. Cancel dismisses it, and copy puts the text on the
     * clipboard labeled client info.
     */
    private fun ShowClientInfoDialogJob(activity: Activity, sb: StringBuilder) {
        AlertDialog.Builder(activity)
            .setMessage(sb)
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(android.R.string.copy) { _, _ ->
                val clipboardManager =
                    activity.getSystemService(ClipboardManager::class.java)
                clipboardManager.setPrimaryClip(
                    ClipData.newPlainText(
                        "client info",
                        sb
                    )
                )
            }
            .show()
    }

    /**
     * Formats a dictionary as name(type.uniqueID) version time md5. The type name loses its
     * DictType prefix, so a cell dictionary shows CellDict, and the MD5 is cut to 7 characters.
     */
    private class DictLineFormatter(private val timeFormat: SimpleDateFormat) :
        ((MutableList<String>?, ImeLocalCloudDict) -> Unit) {
        override fun invoke(
            listOrNull: MutableList<String>?,
            dictType: ImeLocalCloudDict
        ) {
            val line = String.format(
                "%s(%s.%s) %s %s %s",
                dictType.name,
                dictType.dictType.name.replace("DictType", ""),
                dictType.uniqueID,
                dictType.version,
                timeFormat.format(
                    Date(dictType.timestamp * 1000L)
                ),
                dictType.md5.take(7)
            )
            // Adds the line only when a list is given.
            listOrNull?.add(line)
        }
    }

    /**
     * Has the IME process run UploadLogIpcHandler through XIPCInvoker.b, with no data and no
     * callback.
     */
    private fun invokeImeRestartIpc() {
        XIPCInvoker.b(
            HldProcessIPCService.getProcessName(),
            null,
            UploadLogIpcHandler::class.java,
            null
        )
    }

    /**
     * Checks for an app upgrade with Debug as the origin. This is the banbenupgrade_1 row.
     */
    private fun openShiplyDebugUpgrade() {
        ShiplyAppUpgradeManager.checkUpgrade(from = ShiplyAppUpgradeManager.CheckFrom.Debug)
    }

    /**
     * Dialog for delete-key repeat. It has an interval bar with minimum 10 and total 300 and a
     * delay bar with minimum 50 and total 500, both placed at the stored values once laid out. On
     * confirm both values are stored as Long and the list is refreshed.
     */
    private fun showRepeatTimeConfigDialog() {
        val dialogView = View.inflate(getContext(), LayoutRes.ime_debug_config_delete_key, null)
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

        val builder = DialogBuilder(getContext())
        builder.setTitle("LLLL").setContentView(dialogView)
        builder.setCallback { confirmed, _ ->
            if (confirmed) {
                ImeDebugConfig.setDeleteKeyRepeatInterTime(repeatInterTimeSeekBar.currentSeekSize.toLong())
                ImeDebugConfig.setDeleteKeyRepeatDelayTime(repeatDelayTimeSeekBar.currentSeekSize.toLong())
                // The refresh makes the rows reflect the new repeat values.
                refreshList()
            }
        }.show()
    }

    /**
     * Edits the text that replaces the voice fusion output, with the current text as the default.
     * The hint says to set it empty and confirm to restore normal output. The text is stored as
     * typed, whatever the confirm flag.
     */
    private fun showForceFusionTextDialog() {
        debug(this, "handleForceTextModifyFusionText " + ImeDebugConfig.getTestForceTextModifyFusionText())
        showTextDialog(
            "强制更改融合文本的输出",
            "输入的文本会强制更改语音融合的输出结果，" +
                "恢复正常需要设置为空之后点击修改",
            ImeDebugConfig.getTestForceTextModifyFusionText()
        ) { _, text ->
            ImeDebugConfig.setTestForceTextModifyFusionText(text)
        }
    }

    /**
     * Asks the IME process for the diff match list through DictBytesIpcHandler and decodes the
     * reply's bytes as UTF-8. It logs the text and shows it in a long toast on the main thread.
     */
    private fun requestDiffMatchTextForVoice() {
        XIPCInvoker.b(
            HldProcessIPCService.getProcessName(),
            IPCVoid(),
            DictBytesIpcHandler::class.java
        ) {
            val s = it.a()?.decodeToString()
            debug(this, "handleGetDiffMatchTextForVoice string = $s")
            // The callback may arrive off the main thread, so the toast is posted through the
            // lifecycle scope on Dispatchers.Main.
            lifecycleScope.launch(Dispatchers.Main) {
                Toast.makeText(this@HldDebugUI.getContext(), s, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun startBackgroundTask() {
        ViewScopes.getAppScope().launch(Dispatchers.Default) {
        }
    }

    private fun showLinearVibrateConfigDialog() {
        // Uses a type 2 player when HapticPlayer.isSupported(2), otherwise warns with a toast and
        // uses type 1. Either player is prepared before the dialog opens, and the title repeats
        // the same support check.
        val player = if (HapticPlayer.isSupported(2)) {
            val createHapticPlayer = HapticPlayer.create(AppContext2.getContext(), 2)
            createHapticPlayer.prepare(AppContext2.getContext())
            createHapticPlayer
        } else {
            Toast.makeText(getContext(), "当前手机不支持线性马达", Toast.LENGTH_SHORT).show()
            val createHapticPlayer = HapticPlayer.create(AppContext2.getContext(), 1)
            createHapticPlayer.prepare(AppContext2.getContext())
            createHapticPlayer
        }

        val dialogView = View.inflate(getContext(), LayoutRes.ime_debug_config_feedback_linear_vibrate, null)
        dialogView.isSoundEffectsEnabled = false

        // 设置间隔时间seekbar
        val repeatInterTimeSeekBar = dialogView.findViewById<ImeSeekBar>(HldResourceIds.repeat_inter_time_seek_bar)
        // 设置最小值
        repeatInterTimeSeekBar.setMinSize(0)
        repeatInterTimeSeekBar.setTotalSize(100)
        // 在 SeekBar 布局完成后再设置初始位置
        repeatInterTimeSeekBar.post {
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
        // Amplitude runs from 0 with total 255 and defaults to 255. The two bars above run from 0
        // with total 100 and default to 10.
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
        // Both touch areas play the same pattern on a finger down and return true to take the
        // gesture. The bars are read at that moment, so changes apply before confirming.
        clickLeftView.setOnTouchListener {
            _, event ->
            if (event.actionMasked != MotionEvent.ACTION_DOWN && event.actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
                false
            } else {
                playLinearVibrate(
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
                playLinearVibrate(
                    player,
                    repeatInterTimeSeekBar.currentSeekSize,
                    repeatDelayTimeSeekBar.currentSeekSize,
                    repeatDelayAmplitudeSeekBar.currentSeekSize
                )
                true
            }
        }
        val builder = DialogBuilder(getContext())
        builder.setTitle("调节（${if (HapticPlayer.isSupported(2)) "支持高品质线性马达" else "不支持高品质线性马达"}）").setContentView(dialogView)
        // Only a confirmed dialog stores the three values, under the iden, fre and amp keys the
        // bars were initialized from.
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
        SchemeHandler.openPage(getContext(), "rnBundleInfo")
    }

    /**
     * Records an old-new pair for the voice fusion user dictionary directly in this process with
     * WxEngineMgr.addDiffMatchText. The hint asks for oldString-newString.
     */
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

    /**
     * Clears the AI chat cached responses. This is the AICHAT_1 row.
     */
    private fun openAiChat() {
        AiChatMgr.clearCachedResponses()
    }

    /** The dictionary actions that have no row of their own. */
    private fun showDictDebugMenu() {
        // Entries 0 and 1 update resources through updateResDefault and updateResQuiet, and entry
        // 2 clears the new-hot dictionary.
        val dialog = BottomSheetDialog(getActivityContext(), 1, false)
        dialog.setOnCreateMenuListener { sink ->
            sink.add(0, "\u66f4\u65b0\u8d44\u6e90")
            sink.add(1, "\u9759\u9ed8\u66f4\u65b0\u8d44\u6e90")
            sink.add(2, "\u6e05\u9664\u70ed\u8bcd\u8bcd\u5e93")
        }
        dialog.setOnMenuItemSelectedListener { _, i ->
            when (i) {
                0 -> updateResDefault()
                1 -> updateResQuiet()
                2 -> clearNewHotDict()
            }
        }
        dialog.show()
    }

    /** The other debug actions that have no row of their own, by index. */
    private fun showDebugMenuIndex() {
        // Entries 0 to 5 map in order to the remote command update, plus guide reset, recommend
        // account, xlog clear, test input box and experiment label.
        val dialog = BottomSheetDialog(getActivityContext(), 1, false)
        dialog.setOnCreateMenuListener { sink ->
            sink.add(0, "\u89e6\u53d1\u8fdc\u7a0b\u547d\u4ee4\u66f4\u65b0")
            sink.add(1, "\u91cd\u7f6e\u52a0\u53f7\u5f15\u5bfc\u65f6\u95f4")
            sink.add(2, "\u5f00\u542f\u8d26\u53f7\u63a8\u8350")
            sink.add(3, "\u6e05\u7a7a xlog")
            sink.add(4, "\u6d4b\u8bd5\u8f93\u5165\u6846")
            sink.add(5, "\u8bbe\u7f6e experiment_label")
        }
        dialog.setOnMenuItemSelectedListener { _, i ->
            when (i) {
                0 -> handleTriggerRemoteCommandUpdate()
                1 -> handleResetPlusGuideTime()
                2 -> handleEnableRecommendAccount()
                3 -> clearXlogDir()
                4 -> showTestInputDialog()
                5 -> showExperimentLabelDialog()
            }
        }
        dialog.show()
    }

    /** Whether voice input may add a smart emoji now. */
    private fun showEmojiDebug() {
        // Shows whether VoiceSmartEmojiMgr.canAddEmoji() is true at this moment, as a
        // [voice.smart_emoji.can_add] line.
        ShowTextDialogTask.run(this, "[voice.smart_emoji.can_add] " + VoiceSmartEmojiMgr.canAddEmoji())
    }

    /**
     * Toasts the current long-press emoji skin state. Its row id is itemLongPressEmoji, 58.
     */
    private fun showLongPressEmojiDebug() {
        showShortToast(
            "\u957f\u6309Emoji\u6362\u80a4" + if (ImeDebugConfig.isEmojiSkinLongPressEnabled()) "\u5df2\u5f00\u542f" else "\u5df2\u5173\u95ed"
        )
    }

    /** Shows the DebugLog overlay on this page, when the overlay switch is on. */
    private fun showOverlayDebug() {
        // When the overlay switch is off it only shows a toast and returns. onDestroy detaches the
        // overlay when the page goes away.
        if (!ImeDebugConfig.isDebugOverlayEnabled()) {
            showShortToast("DebugOverlay \u672a\u5f00\u542f")
            return
        }
        DebugLog.attachOverlay(this) { it.setFloatingText("DBG") }
        DebugLog.info(TAG, "overlay attached")
    }

    /** Switches the drawing of the handwriting protection area. */
    private fun openHandWriteDebug() {
        // Reads the flag, inverts it and stores it, then toasts the new state.
        val enabled = !ImeDebugConfig.isEnableDrawHandwriteProtectionArea()
        ImeDebugConfig.setEnableDrawHandwriteProtectionArea(enabled)
        showShortToast(if (enabled) "\u5df2\u5f00\u542f" else "\u5df2\u5173\u95ed")
    }

    /** The product activity's blessing cards that are in place, with their texts. */
    private fun runIlAction() {
        val sb = StringBuilder()
        // One line per blessing card id: the id, a colon, then the card text.
        ProductActivityUtil.getBlessingCardUniqueIds().forEach {
            sb.append(it).append(": ").append(ImeProductActivityMgr.getBlessingCardText(it)).append("\n")
        }
        ShowTextDialogTask.run(this, sb.toString())
    }

    /** Sets a counter of the config, typed as key=number. */
    private fun editConfigCounter() {
        // Accepts "key=5" or "key = 5", with both sides trimmed, and stores 5 under key. "a=b=c",
        // "key" and "key=x" show the format error toast instead.
        showInputDialog("\u4fee\u6539\u914d\u7f6e\u8ba1\u6570", "\u683c\u5f0f\uff1akey=\u6570\u5b57") { confirmed, content, _ ->
            val parts = content.split("=")
            val value = parts.getOrNull(1)?.trim()?.toIntOrNull()
            if (confirmed && parts.size == 2 && value != null) {
                ImeDebugConfig.setIntSetting(parts[0].trim(), value)
                showShortToast("\u5df2\u4fee\u6539")
            } else if (confirmed) {
                showShortToast("\u683c\u5f0f\u9519\u8bef")
            }
        }
    }

    /** Opens the page of hidden (egg) settings. */
    private fun openHiddenPage() {
        // Opens the showFeedbackEggsModal page.
        SchemeHandler.openPage(getActivityContext(), "showFeedbackEggsModal")
    }

    /** The stream output switches of voice input; a tap flips one. */
    private fun openStreamOutputConfig() {
        // The labels show the values from when the menu opened. A tap flips the chosen flag, and
        // refreshList rebuilds the list so the ENABLE_STREAM_OUTPUT and
        // STREAM_OUTPUT_ALWAYS_STEADY switches match.
        val dialog = BottomSheetDialog(getActivityContext(), 1, false)
        dialog.setOnCreateMenuListener { sink ->
            sink.add(0, "stream output: " + ImeDebugConfig.isStreamOutputEnabled())
            sink.add(1, "always steady: " + ImeDebugConfig.isStreamOutputAlwaysSteady())
        }
        dialog.setOnMenuItemSelectedListener { _, i ->
            when (i) {
                0 -> ImeDebugConfig.setStreamOutputEnabled(!ImeDebugConfig.isStreamOutputEnabled())
                1 -> ImeDebugConfig.setStreamOutputAlwaysSteady(!ImeDebugConfig.isStreamOutputAlwaysSteady())
            }
            refreshList()
        }
        dialog.show()
    }

    /** Fetches the A/B test experiments again. */
    private fun refreshAbTestList(force: Boolean) {
        // The force flag is only logged, and createRequest is called either way.
        Logger2.info(TAG, "refreshAbTestList force:$force")
        ImeAbTestManager.createRequest()
    }

    override fun onDestroy() {
        // Detaches the overlay before the base onDestroy runs.
        DebugLog.detachOverlay(this)
        super.onDestroy()
    }

    private fun resetVoiceEngine() {
        // Puts the voice engine download state back to Default with progress 0.
        VoiceEngineManager.setState(VoiceDownloadState.Default)
        VoiceEngineManager.setProgress(0)
    }

    private fun startIoTask() {
        lifecycleScope.launch(Dispatchers.IO) {
        }
    }

    /**
     * Builds every section on each call. Switch rows read their checked state here, so a change
     * shows only after refreshList rebuilds the list. Rows added only under a flag, such as FFF
     * under DDD or the crash rows under NNN, appear or disappear with that rebuild.
     */
    override fun getSections(): List<Section<out SettingItem>> {
        val list = ArrayList<Section<out SettingItem>>()
        // Built but not added to any section.
        listOf(
            SettingItem(itemA, translateTitle("A")),
            SettingItem(itemB, translateTitle("B")),
            SwitchItem(itemC, null, translateTitle("C"), checked = ImeDebugConfig.isShowClientPerformance()) { _, _, _ ->
                ImeDebugConfig.setShowClientPerformance(!ImeDebugConfig.isShowClientPerformance())
                refreshList()
                refreshList()
            },
            SwitchItem(itemAB, null, translateTitle("AB"), checked = ImeSettingUtil.isABEnabled()) { _, _, _ ->
                ImeSettingUtil.setABEnabled(!ImeSettingUtil.isABEnabled())
                refreshList()
                refreshList()
            },
            SwitchItem(itemD0, null, translateTitle("OOOO"), checked = ImeDebugConfig.isEnablePureClientMode()) { _, _, _ ->
                ImeDebugConfig.setEnablePureClientMode(!ImeDebugConfig.isEnablePureClientMode())
                refreshList()
                refreshList()
            }
        )

        // For test mode, the new value is worked out first, pushed to ImeBusinessMgr.setTestEnv,
        // and then stored.
        list.add(Section(listOf(
            SwitchItem(itemTestMode, null, translateTitle("995"), checked = ImeDebugConfig.isTestModeEnabled()) { _, _, _ ->
                val enabled = !ImeDebugConfig.isTestModeEnabled()
                showToast(if (enabled) "test" else "no test")
                ImeBusinessMgr.setTestEnv(enabled)
                ImeDebugConfig.setTestModeEnabled(enabled)
                refreshList()
            }
        ), translateTitle("O")))

        list.add(Section(listOf(
            SwitchItem(itemD0, null, translateTitle("QQQQ"), checked = ImeDebugConfig.isQQQQEnabled()) { _, _, _ ->
                ImeDebugConfig.setQQQQEnabled(!ImeDebugConfig.isQQQQEnabled())
                refreshList()
                refreshList()
            },
            SwitchItem(itemRRRR, null, translateTitle("RRRR"), checked = ImeDebugConfig.isRRRREnabled()) { _, _, _ ->
                ImeDebugConfig.setRRRREnabled(!ImeDebugConfig.isRRRREnabled())
                // After flipping RRRR, the A/B test list is requested again.
                refreshAbTestList(true)
                refreshList()
            },
            SwitchItem(itemGGGGG, null, translateTitle("GGGGG"), checked = ImeDebugConfig.isGGGGGEnabled()) { _, _, _ ->
                ImeDebugConfig.setGGGGGEnabled(!ImeDebugConfig.isGGGGGEnabled())
                refreshList()
            },
            SettingItem(itemKKKKK, translateTitle("KKKKK")),
            SettingItem(itemSSSSS, translateTitle("SSSSS")),
            SettingItem(itemVvvvvv, translateTitle("vvvvvv")),
            SettingItem(itemRRRRR, translateTitle("RRRRR"))
        ), translateTitle("PPPP")))

        list.add(Section(mutableListOf(
            SettingItem(itemD, translateTitle("D"))
        ), translateTitle("E")))

        list.add(Section(listOf(
            SettingItem(itemF, translateTitle("F")),
            SettingItem(itemG, translateTitle("G")),
            SettingItem(itemH, translateTitle("H")),
            SettingItem(itemI, translateTitle("I")),
            SettingItem(itemI_1, translateTitle("I_1")),
            SwitchItem(itemJ, null, translateTitle("J"), checked = ImeDebugConfig.isJEnabled()) { _, _, _ ->
                ImeDebugConfig.setJEnabled(!ImeDebugConfig.isJEnabled())
                refreshList()
                // After flipping J, WxImeInterService is started with the
                // ime_reset_need_reinit_dict extra.
                val intent = Intent(AppContextHolder.getContext(), WxImeInterService::class.java)
                intent.putExtra("ime_reset_need_reinit_dict", true)
                ServiceStarter.INSTANCE.startService2(intent)
                refreshList()
            },
            SettingItem(itemK, translateTitle("K")),
            SettingItem(
                itemL,
                translateTitle("L") + (if (ImeDebugConfig.getRegionIndex() == 0) "" else "(" +
                    presetLocation(ImeDebugConfig.getRegionIndex()).replace("\n", "-").trim() + ")")
            ),
            SwitchItem(itemM, null, translateTitle("M"), checked = ImeDebugConfig.getBooleanSetting("ime_dict_update_switch", true)) { _, _, _ ->
                ImeDebugConfig.setBooleanSetting("ime_dict_update_switch", !ImeDebugConfig.getBooleanSetting("ime_dict_update_switch", true))
                // The switch defaults to true both when shown and when flipped, so with nothing
                // stored the first tap turns it off. The IME config is then reloaded.
                WxElroDex.reloadImeConfig()
                refreshList()
            }
        ), translateTitle("N")))

        list.add(Section(listOf(
            SettingItem(itemAICHAT_1, translateTitle("AICHAT_1"))
        ), translateTitle("AICHAT")))

        list.add(Section(listOf(
            SettingItem(itemACTIVITY_1, translateTitle("ACTIVITY_1")),
            SettingItem(itemACTIVITY_2, translateTitle("ACTIVITY_2")),
            SettingItem(itemACTIVITY_3, translateTitle("ACTIVITY_3"))
        ), translateTitle("ACTIVITY")))

        // In these switches the toast is chosen from the state read before the flip, so it
        // describes the state being entered.
        val switchSectionItems = mutableListOf<SettingItem>(
            SettingItem(itemP, translateTitle("P")),
            SettingItem(itemQ, translateTitle("Q")),
            SwitchItem(itemR, null, translateTitle("R"), checked = ImeDebugConfig.isREnabled()) { _, _, _ ->
                showToast(if (ImeDebugConfig.isREnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u6253\u5f00")
                ImeDebugConfig.setREnabled(!ImeDebugConfig.isREnabled())
                refreshList()
                refreshList()
            },
            SwitchItem(itemS, null, translateTitle("S"), checked = ImeDebugConfig.isSEnabled()) { _, _, _ ->
                showToast(if (ImeDebugConfig.isSEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setSEnabled(!ImeDebugConfig.isSEnabled())
                refreshList()
                refreshList()
            }
        )
        // The T switch is left out in restricted builds.
        if (!BuildEnv.restrictedMode) {
            switchSectionItems.add(SwitchItem(itemT, null, translateTitle("T"), checked = ImeDebugConfig.isTEnabled()) { _, _, _ ->
                showToast((if (ImeDebugConfig.isTEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f") + ", \u91cd\u542f\u751f\u6548")
                ImeDebugConfig.setTEnabled(!ImeDebugConfig.isTEnabled())
                refreshList()
                refreshList()
            })
        }
        switchSectionItems.addAll(listOf(
            SwitchItem(itemU, null, translateTitle("U"), checked = ImeDebugConfig.isUEnabled()) { _, _, _ ->
                showToast(if (ImeDebugConfig.isUEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setUEnabled(!ImeDebugConfig.isUEnabled())
                refreshList()
                refreshList()
            },
            SwitchItem(itemV, null, translateTitle("V"), checked = ImeDebugConfig.isVEnabled()) { _, _, _ ->
                showToast(if (ImeDebugConfig.isVEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setVEnabled(!ImeDebugConfig.isVEnabled())
                refreshList()
            }
        ))
        list.add(Section(switchSectionItems, translateTitle("W")))

        list.add(Section(listOf(
            SwitchItem(itemX, null, translateTitle("X"), checked = ImeDebugConfig.isXEnabled()) { _, _, _ ->
                showToast(if (ImeDebugConfig.isXEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setXEnabled(!ImeDebugConfig.isXEnabled())
                WxElroDex.reloadImeConfig()
                refreshList()
            },
            SettingItem(itemUUUUUU, translateTitle("UUUUUU"))
        ), translateTitle("Y")))

        list.add(Section(listOf(
            SwitchItem(itemZ, null, translateTitle("Z"), checked = ImeDebugConfig.isZEnabled()) { _, _, _ ->
                showToast(if (ImeDebugConfig.isZEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setZEnabled(!ImeDebugConfig.isZEnabled())
                refreshList()
                refreshList()
            },
            SwitchItem(itemAA, null, translateTitle("AA"), checked = ImeDebugConfig.isAAEnabled()) { _, _, _ ->
                showToast(if (ImeDebugConfig.isAAEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setAAEnabled(!ImeDebugConfig.isAAEnabled())
                refreshList()
                refreshList()
            },
            SettingItem(itemBB, translateTitle("BB")),
            SwitchItem(itemCC, null, translateTitle("CC"), checked = ImeDebugConfig.isCCEnabled()) { _, _, _ ->
                showToast(if (ImeDebugConfig.isCCEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setCCEnabled(!ImeDebugConfig.isCCEnabled())
                refreshList()
                refreshList()
            },
            SwitchItem(itemLLLL, null, translateTitle("LLLL"), checked = ImeDebugConfig.isLLLLEnabled()) { _, _, _ ->
                showToast(if (ImeDebugConfig.isLLLLEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setLLLLEnabled(!ImeDebugConfig.isLLLLEnabled())
                refreshList()
                refreshList()
            },
            SwitchItem(itemDD, null, translateTitle("DD"), checked = ImeDebugConfig.isDDEnabled()) { _, _, _ ->
                showToast(if (ImeDebugConfig.isDDEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setDDEnabled(!ImeDebugConfig.isDDEnabled())
                refreshList()
                refreshList()
            },
            SwitchItem(itemEE, null, translateTitle("EE"), checked = ImeDebugConfig.isEEEnabled()) { _, _, _ ->
                ImeDebugConfig.setEEEnabled(!ImeDebugConfig.isEEEnabled())
                refreshList()
                refreshList()
            },
            SwitchItem(itemFF, null, translateTitle("FF"), checked = ImeDebugConfig.isFFEnabled()) { _, _, _ ->
                showToast(if (ImeDebugConfig.isFFEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setFFEnabled(!ImeDebugConfig.isFFEnabled())
                refreshList()
                refreshList()
            },
            SwitchItem(itemGG_1, null, translateTitle("GG_1"), checked = ImeDebugConfig.isGG_1Enabled()) { _, _, _ ->
                ImeDebugConfig.setGG_1Enabled(!ImeDebugConfig.isGG_1Enabled())
                refreshList()
                refreshList()
            },
            SwitchItem(itemGG_2, null, translateTitle("GG_2"), checked = ImeDebugConfig.isGG_2Enabled()) { _, _, _ ->
                ImeDebugConfig.setGG_2Enabled(!ImeDebugConfig.isGG_2Enabled())
                refreshList()
                refreshList()
            }
        ), translateTitle("GG")))

        list.add(Section(mutableListOf<SettingItem>(
            SwitchItem(itemVV, null, translateTitle("VV"), checked = ImeDebugConfig.isVVEnabled()) { _, _, _ ->
                showToast(if (ImeDebugConfig.isVVEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setVVEnabled(!ImeDebugConfig.isVVEnabled())
                refreshList()
                refreshList()
            },
            SettingItem(itemWW, translateTitle("WW"))
        ), translateTitle("XX")))

        // The O, BBB and HHH sections exist only outside reduced mode. Within them, ZZ and AAA
        // also need an unrestricted build.
        if (!BuildEnv.reducedMode) {
            list.add(Section(listOf(
                SwitchItem(itemWwwwww, null, translateTitle("wwwwww"), checked = ImeDebugConfig.isWwwwwwEnabled()) { _, _, _ ->
                    ImeDebugConfig.setWwwwwwEnabled(!ImeDebugConfig.isWwwwwwEnabled())
                    refreshList()
                }
            ), translateTitle("O")))

            val yySectionItems = mutableListOf<SettingItem>(
                SettingItem(itemYY, translateTitle("YY"))
            )
            if (!BuildEnv.restrictedMode) {
                yySectionItems.addAll(listOf(
                    SwitchItem(itemZZ, null, translateTitle("ZZ"), checked = ImeDebugConfig.isZZEnabled()) { _, _, _ ->
                        showToast(if (ImeDebugConfig.isZZEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                        ImeDebugConfig.setZZEnabled(!ImeDebugConfig.isZZEnabled())
                        WxElroDex.reloadImeConfig()
                        refreshList()
                    },
                    SwitchItem(itemAAA, null, translateTitle("AAA"), checked = ImeDebugConfig.isAAAEnabled()) { _, _, _ ->
                        showToast(if (ImeDebugConfig.isAAAEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                        ImeDebugConfig.setAAAEnabled(!ImeDebugConfig.isAAAEnabled())
                        refreshList()
                        refreshList()
                    }
                ))
            }
            list.add(Section(yySectionItems, translateTitle("BBB")))

            val cccSectionItems = mutableListOf<SwitchItem>(
                SwitchItem(itemCCC, null, translateTitle("CCC"), checked = ImeDebugConfig.isCCCEnabled()) { _, _, _ ->
                    showToast(if (ImeDebugConfig.isCCCEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                    ImeDebugConfig.setCCCEnabled(!ImeDebugConfig.isCCCEnabled())
                    refreshList()
                    refreshList()
                },
                SwitchItem(itemRRRRRR, null, translateTitle("RRRRRR"), checked = ImeDebugConfig.isRRRRRREnabled()) { _, _, _ ->
                    showToast(if (ImeDebugConfig.isRRRRRREnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                    ImeDebugConfig.setRRRRRREnabled(!ImeDebugConfig.isRRRRRREnabled())
                    refreshList()
                    refreshList()
                },
                SwitchItem(itemShow, null, translateTitle("DEVASHOW"), checked = ImeDebugConfig.isShowEnabled()) { _, _, _ ->
                    ImeDebugConfig.setShowEnabled(!ImeDebugConfig.isShowEnabled())
                    refreshList()
                },
                SwitchItem(itemDDD, null, translateTitle("DDD"), translateTitle("EEE"), checked = ImeDebugConfig.isDDDEnabled()) { _, _, _ ->
                    showToast(if (ImeDebugConfig.isDDDEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                    ImeDebugConfig.setDDDEnabled(!ImeDebugConfig.isDDDEnabled())
                    refreshList()
                    refreshList()
                }
            )
            // FFF is shown only while DDD is on, as read at build time. DDD's callback refreshes
            // the list, so FFF appears or leaves with it.
            if (ImeDebugConfig.isDDDEnabled()) {
                cccSectionItems.addAll(listOf(
                    SwitchItem(itemFFF, null, translateTitle("FFF"), translateTitle("GGG"), checked = ImeDebugConfig.isFFFEnabled()) { _, _, _ ->
                        showToast(if (ImeDebugConfig.isFFFEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                        ImeDebugConfig.setFFFEnabled(!ImeDebugConfig.isFFFEnabled())
                        refreshList()
                        refreshList()
                    }
                ))
            }
            list.add(Section(cccSectionItems, translateTitle("HHH")))
        }

        val iiiSectionItems = mutableListOf<SettingItem>(
            SwitchItem(itemIII, null, translateTitle("III"), checked = ImeDebugConfig.isIIIEnabled()) { _, _, _ ->
                ImeDebugConfig.setIIIEnabled(!ImeDebugConfig.isIIIEnabled())
                refreshList()
                refreshList()
            }
        )
        // JJJ, KKK and LLL are shown only while III is on.
        if (ImeDebugConfig.isIIIEnabled()) {
            iiiSectionItems.addAll(listOf(
                SwitchItem(itemJJJ, null, translateTitle("JJJ"), checked = ImeDebugConfig.isJJJEnabled()) { _, _, _ ->
                    ImeDebugConfig.setJJJEnabled(!ImeDebugConfig.isJJJEnabled())
                    refreshList()
                    refreshList()
                },
                SwitchItem(itemKKK, null, translateTitle("KKK"), checked = ImeDebugConfig.isKKKEnabled()) { _, _, _ ->
                    ImeDebugConfig.setKKKEnabled(!ImeDebugConfig.isKKKEnabled())
                    refreshList()
                    refreshList()
                },
                SwitchItem(itemLLL, null, translateTitle("LLL"), checked = ImeDebugConfig.isLLLEnabled()) { _, _, _ ->
                    ImeDebugConfig.setLLLEnabled(!ImeDebugConfig.isLLLEnabled())
                    refreshList()
                    refreshList()
                }
            ))
        }
        list.add(Section(iiiSectionItems, translateTitle("MMM")))

        // The reporter row title shows the chosen reporter in brackets. Index 0 shows a fixed
        // label followed by `currentCrashReporter()`. Any other index shows
        // `crashReporterName(index)` converted with `toString()`.
        val reporterSectionItems = mutableListOf<SettingItem>(
            SettingItem(
                itemPPPPPP,
                translateTitle("PPPPPP") + "[" + (if (ImeDebugConfig.getReporterIndex() == 0) "\u9ed8\u8ba4:" + currentCrashReporter()
                else crashReporterName(ImeDebugConfig.getReporterIndex()).toString()) + "]"
            ),
            SwitchItem(itemNNN, null, translateTitle("NNN"), checked = ImeDebugConfig.isNNNEnabled()) { _, _, _ ->
                ImeDebugConfig.setNNNEnabled(!ImeDebugConfig.isNNNEnabled())
                refreshList()
            }
        )
        // The crash rows OOO, PPP, QQQ, XXX, YYY and OOO_1 are listed only while NNN is on, and
        // NNN's callback refreshes the list.
        if (ImeDebugConfig.isNNNEnabled()) {
            reporterSectionItems.addAll(listOf(
                SettingItem(itemOOO, translateTitle("OOO")),
                SettingItem(itemPPP, translateTitle("PPP")),
                SettingItem(itemQQQ, translateTitle("QQQ")),
                SettingItem(itemXXX, translateTitle("XXX")),
                SettingItem(itemYYY, translateTitle("YYY")),
                SettingItem(itemOOO_1, translateTitle("OOO_1"))
            ))
        }
        list.add(Section(reporterSectionItems, translateTitle("ZZZ")))

        // In order, these rows open the memory report, the cloud input return count page, the
        // stream output menu, the performance picker, and the background task.
        list.add(Section(mutableListOf(
            SettingItem(itemUUU, translateTitle("UUU")),
            SettingItem(itemVVV, translateTitle("VVV")),
            SettingItem(itemWWW, translateTitle("WWW")),
            SettingItem(itemBBBBB, translateTitle("BBBBB")),
            SettingItem(itemWWW_WW, translateTitle("WWW_WW"))
        ), translateTitle("AAAA")))

        list.add(Section(mutableListOf(
            SettingItem(itemSSSSSS, translateTitle("SSSSSS")),
            SettingItem(itemBBBB, translateTitle("BBBB")),
            SettingItem(itemCCCC, translateTitle("CCCC")),
            SwitchItem(itemDDDD, null, translateTitle("DDDD"), checked = ImeDebugConfig.isDDDDEnabled()) { _, _, _ ->
                ImeDebugConfig.setDDDDEnabled(!ImeDebugConfig.isDDDDEnabled())
                refreshList()
                refreshList()
            },
            SwitchItem(itemEmojiSkinLongPress, null, translateTitle("\u662f\u5426\u5f00\u542f\u957f\u6309Emoji\u6362\u80a4"), checked = ImeDebugConfig.isEmojiSkinLongPressEnabled()) { _, _, _ ->
                ImeDebugConfig.setEmojiSkinLongPressEnabled(!ImeDebugConfig.isEmojiSkinLongPressEnabled())
                refreshList()
                refreshList()
            },
            SwitchItem(itemFFFF, null, translateTitle("FFFF"), checked = ImeDebugConfig.isFFFFEnabled()) { _, _, _ ->
                ImeDebugConfig.setFFFFEnabled(!ImeDebugConfig.isFFFFEnabled())
                refreshList()
                refreshList()
            },
            SwitchItem(itemMar, null, translateTitle("DEVAMAR"), checked = ImeDebugConfig.isMarEnabled()) { checked, _, _ ->
                ImeDebugConfig.setMarEnabled(checked)
                ImeDebugConfig.setMarCount(0)
                refreshList()
                refreshList()
            },
            SwitchItem(itemStickerDynamicImage, null, translateTitle("\u662f\u5426\u5f00\u542f\u5927\u8868\u60c5\u52a8\u6001\u914d\u56fe"), checked = ImeDebugConfig.isStickerDynamicImageEnabled()) { checked, _, _ ->
                ImeDebugConfig.setStickerDynamicImageEnabled(checked)
                refreshList()
                refreshList()
            },
            SwitchItem(itemSplitKeyboard, null, translateTitle("\u662f\u5426\u5f00\u542f\u5206\u79bb\u952e\u76d8"), checked = ImeDebugConfig.isSplitKeyboardEnabled()) { checked, _, _ ->
                ImeDebugConfig.setSplitKeyboardEnabled(checked)
            },
            SettingItem(itemNNNN, translateTitle("NNNN")),
            SettingItem(itemYY_, translateTitle("YY_")),
            SettingItem(itemNN_, translateTitle("NN_")),
            SwitchItem(itemKKKK, null, translateTitle("KKKK"), checked = ImeDebugConfig.isKKKKEnabled()) { _, _, _ ->
                ImeDebugConfig.setKKKKEnabled(!ImeDebugConfig.isKKKKEnabled())
                refreshList()
                refreshList()
            },
            SwitchItem(itemIIIII, null, translateTitle("IIIII"), checked = ImeDebugConfig.isIIIIIEnabled()) { _, _, _ ->
                ImeDebugConfig.setIIIIIEnabled(!ImeDebugConfig.isIIIIIEnabled())
                refreshList()
            },
            SettingItem(itemNNNNN, translateTitle("NNNNN")),
            SwitchItem(itemUUUUU, null, translateTitle("UUUUU"), checked = ImeDebugConfig.isUUUUUEnabled()) { _, _, _ ->
                ImeDebugConfig.setUUUUUEnabled(!ImeDebugConfig.isUUUUUEnabled())
                Toast.makeText(
                    getContext(),
                    "\u5df2\u4fee\u6539\uff08\u9700\u8981\u624b\u52a8\u5f3a\u5236\u505c\u6b62 App, \u4e0b\u6b21\u751f\u6548\uff09",
                    Toast.LENGTH_SHORT
                ).show()
                refreshList()
            },
            SwitchItem(itemVVVVV, null, translateTitle("VVVVV"), checked = ImeDebugConfig.isVVVVVEnabled()) { _, _, _ ->
                ImeDebugConfig.setVVVVVEnabled(!ImeDebugConfig.isVVVVVEnabled())
                Toast.makeText(
                    getContext(),
                    "\u5df2\u4fee\u6539\uff08\u9700\u8981\u624b\u52a8\u5f3a\u5236\u505c\u6b62 App, \u4e0b\u6b21\u751f\u6548\uff09",
                    Toast.LENGTH_SHORT
                ).show()
                refreshList()
            },
            SwitchItem(itemWWWWW, null, translateTitle("WWWWW"), checked = ImeDebugConfig.isWWWWWEnabled()) { _, _, _ ->
                ImeDebugConfig.setWWWWWEnabled(!ImeDebugConfig.isWWWWWEnabled())
                Toast.makeText(
                    getContext(),
                    "\u5df2\u4fee\u6539\uff08\u9700\u8981\u624b\u52a8\u5f3a\u5236\u505c\u6b62 App, \u4e0b\u6b21\u751f\u6548\uff09",
                    Toast.LENGTH_SHORT
                ).show()
                refreshList()
            },
            SwitchItem(itemXXXXX, null, translateTitle("XXXXX"), checked = ImeDebugConfig.isXXXXXEnabled()) { _, _, _ ->
                ImeDebugConfig.setXXXXXEnabled(!ImeDebugConfig.isXXXXXEnabled())
                Toast.makeText(
                    getContext(),
                    "\u5df2\u4fee\u6539\uff08\u9700\u8981\u624b\u52a8\u5f3a\u5236\u505c\u6b62 App, \u4e0b\u6b21\u751f\u6548\uff09",
                    Toast.LENGTH_SHORT
                ).show()
                refreshList()
            },
            SwitchItem(itemBBBBBB, null, translateTitle("BBBBBB"), checked = ImeDebugConfig.isBBBBBBEnabled()) { _, _, _ ->
                ImeDebugConfig.setBBBBBBEnabled(!ImeDebugConfig.isBBBBBBEnabled())
                refreshList()
            },
            SwitchItem(itemDebugOverlay, null, "\u663e\u793a DebugOverlay \u60ac\u6d6e\u7a97", checked = ImeDebugConfig.isDebugOverlayEnabled()) { _, _, _ ->
                ImeDebugConfig.setDebugOverlayEnabled(!ImeDebugConfig.isDebugOverlayEnabled())
                // This toast reads the flag after the flip, so it reflects the new state.
                showToast(
                    if (ImeDebugConfig.isDebugOverlayEnabled()) "\u5df2\u5f00\u542f\uff0c\u4e0b\u6b21\u6253\u5f00\u6587\u4ef6\u4e92\u4f20\u751f\u6548"
                    else "\u5df2\u5173\u95ed\uff0c\u4e0b\u6b21\u6253\u5f00\u6587\u4ef6\u4e92\u4f20\u751f\u6548"
                )
                refreshList()
            },
            SwitchItem(itemKKKKKK, null, translateTitle("KKKKKK"), checked = ImeDebugConfig.isKKKKKKEnabled()) { _, _, _ ->
                ImeDebugConfig.setKKKKKKEnabled(!ImeDebugConfig.isKKKKKKEnabled())
                refreshList()
            },
            SwitchItem(itemLLLLLL, null, translateTitle("LLLLLL"), checked = ImeDebugConfig.isLLLLLLEnabled()) { _, _, _ ->
                ImeDebugConfig.setLLLLLLEnabled(!ImeDebugConfig.isLLLLLLEnabled())
                refreshList()
            },
            SwitchItem(itemLLLLLL, null, translateTitle("NNNNNN"), checked = ImeDebugConfig.isNNNNNNEnabled()) { _, _, _ ->
                ImeDebugConfig.setNNNNNNEnabled(!ImeDebugConfig.isNNNNNNEnabled())
                refreshList()
            },
            SwitchItem(itemLLLLLL, null, translateTitle("OOOOOO"), checked = ImeDebugConfig.isOOOOOOEnabled()) { _, _, _ ->
                ImeDebugConfig.setOOOOOOEnabled(!ImeDebugConfig.isOOOOOOEnabled())
                refreshList()
            },
            SwitchItem(itemJJJJJJ, null, translateTitle("JJJJJJ"), checked = ImeDebugConfig.isJJJJJJEnabled()) { _, _, _ ->
                ImeDebugConfig.setJJJJJJEnabled(!ImeDebugConfig.isJJJJJJEnabled())
                refreshList()
                // These two switches flip their flag, refresh the list, and then reload the IME
                // config.
                WxElroDex.reloadImeConfig()
            },
            SwitchItem(itemMMMMMM, null, translateTitle("MMMMMM"), checked = ImeDebugConfig.isMMMMMMEnabled()) { _, _, _ ->
                ImeDebugConfig.setMMMMMMEnabled(!ImeDebugConfig.isMMMMMMEnabled())
                refreshList()
                WxElroDex.reloadImeConfig()
            },
            SettingItem(itemQQQQQQ, translateTitle("QQQQQQ")),
            SettingItem(itemXXXXXX, translateTitle("XXXXXX")),
            SettingItem(itemYYYYYY, translateTitle("YYYYYY"))
        ), translateTitle("IIII")))

        list.add(Section(mutableListOf(
            SettingItem(itemEOEOEO, translateTitle("EOEOEO")),
            SettingItem(itemEOEOEOEO, translateTitle("EOEOEOEO"))
        ), translateTitle("EH")))

        list.add(Section(mutableListOf<SettingItem>(
            SwitchItem(itemExternalKeyboardUi, null, translateTitle("\u662f\u5426\u5f00\u542f\u652f\u6301\u5916\u63a5\u952e\u76d8\u754c\u9762\u663e\u793a"), checked = ImeDebugConfig.isExternalKeyboardUiEnabled()) { checked, _, _ ->
                ImeDebugConfig.setExternalKeyboardUiEnabled(checked)
                refreshList()
            },
            SwitchItem(itemExternalKeyboardInput, null, translateTitle("\u662f\u5426\u5f00\u542f\u652f\u6301\u5916\u63a5\u952e\u76d8\u8f93\u5165"), checked = ImeDebugConfig.isExternalKeyboardInputEnabled()) { checked, _, _ ->
                ImeDebugConfig.setExternalKeyboardInputEnabled(checked)
            }
        ), translateTitle("\u5916\u63a5\u952e\u76d8")))

        list.add(Section(mutableListOf(
            SwitchItem(itemNewLinearMotorVibration, null, translateTitle("\u662f\u5426\u4f53\u9a8c\u65b0\u7248\u7ebf\u6027\u9a6c\u8fbe\u9707\u52a8\u6a21\u5f0f"), checked = ImeDebugConfig.isNewLinearMotorVibrationEnabled()) { _, _, _ ->
                ImeDebugConfig.setNewLinearMotorVibrationEnabled(!ImeDebugConfig.isNewLinearMotorVibrationEnabled())
                refreshList()
                refreshList()
            },
            SwitchItem(itemAllPlatformLinearMotorVibration, null, translateTitle("\u662f\u5426\u5f00\u542f\u5168\u5e73\u53f0\u7ebf\u6027\u9a6c\u8fbe\u9707\u52a8\u6a21\u5f0f"), checked = ImeDebugConfig.isAllPlatformLinearMotorVibrationEnabled()) { _, _, _ ->
                ImeDebugConfig.setAllPlatformLinearMotorVibrationEnabled(!ImeDebugConfig.isAllPlatformLinearMotorVibrationEnabled())
                refreshList()
                refreshList()
            },
            SwitchItem(itemTestVibrationData, null, translateTitle("\u662f\u5426\u5728\u8f93\u5165\u6cd5\u5e94\u7528\u6d4b\u8bd5\u632f\u52a8\u6570\u636e"), checked = ImeDebugConfig.isTestVibrationDataEnabled()) { _, _, _ ->
                ImeDebugConfig.setTestVibrationDataEnabled(!ImeDebugConfig.isTestVibrationDataEnabled())
                refreshList()
                refreshList()
            },
            SettingItem(itemHapticFeedbackDemo, translateTitle("\u89e6\u611f\u632f\u52a8\u4f53\u9a8c\u529f\u80fd"))
        ), translateTitle("\u89e6\u611f")))

        list.add(Section(mutableListOf(
            SettingItem(itemIIIIII_1, translateTitle("IIIIII_1")),
            SettingItem(itemIIIIII_2, translateTitle("IIIIII_2")),
            SwitchItem(itemIIIIII_3, null, translateTitle("IIIIII_3"), checked = ImeDebugConfig.isIIIIII_3Enabled()) { _, _, _ ->
                ImeDebugConfig.setIIIIII_3Enabled(!ImeDebugConfig.isIIIIII_3Enabled())
                refreshList()
                refreshList()
            }
        ), translateTitle("IIIIII")))

        if (!BuildEnv.restrictedMode) {
            list.add(Section(mutableListOf<SettingItem>(
                SwitchItem(itemJJJJ, null, translateTitle("JJJJ"), checked = ImeDebugConfig.isJJJJEnabled()) { _, _, _ ->
                    ImeDebugConfig.setJJJJEnabled(!ImeDebugConfig.isJJJJEnabled())
                    refreshList()
                    refreshList()
                }
            ), translateTitle("KKKK")))
        }

        list.add(Section(mutableListOf(
            SettingItem(itemVersionUpgrade_1, translateTitle("banbenupgrade_1")),
            SwitchItem(itemVersionUpgrade_2, null, translateTitle("banbenupgrade_2"), checked = ImeSettingUtil.isVersionUpgradeEnabled()) { _, _, _ ->
                ImeSettingUtil.setVersionUpgradeEnabled(!ImeSettingUtil.isVersionUpgradeEnabled())
                refreshList()
            }
        ), translateTitle("banbenupgrade")))

        list.add(Section(mutableListOf(
            SwitchItem(itemOOOOO, null, translateTitle("OOOOO"), checked = ImeDebugConfig.isOOOOOEnabled()) { _, _, _ ->
                ImeDebugConfig.setOOOOOEnabled(!ImeDebugConfig.isOOOOOEnabled())
                refreshList()
            },
            SettingItem(itemQQQQQ, translateTitle("QQQQQ")),
            SettingItem(itemQQQQQ_1, translateTitle("QQQQQ_1")),
            SwitchItem(itemZZZZZ, null, translateTitle("ZZZZZ"), checked = ImeDebugConfig.isZZZZZEnabled()) { _, _, _ ->
                ImeDebugConfig.setZZZZZEnabled(!ImeDebugConfig.isZZZZZEnabled())
                refreshList()
            },
            SwitchItem(itemAAAAAA, null, translateTitle("AAAAAA"), checked = ImeDebugConfig.isAAAAAAEnabled()) { _, _, _ ->
                ImeDebugConfig.setAAAAAAEnabled(!ImeDebugConfig.isAAAAAAEnabled())
                refreshList()
            }
        ), translateTitle("PPPPP")))

        val voiceSectionItems = mutableListOf(
            SwitchItem(itemEEEEEE_28, null, translateTitle("EEEEEE_28"), checked = ImeDebugConfig.isEEEEEE_28Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_28Enabled(!ImeDebugConfig.isEEEEEE_28Enabled())
                refreshList()
            },
            SwitchItem(itemEEEEEE_29, null, translateTitle("EEEEEE_29"), checked = ImeDebugConfig.isEEEEEE_29Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_29Enabled(!ImeDebugConfig.isEEEEEE_29Enabled())
                refreshList()
            },
            SwitchItem(itemVoiceInputForceUseOpus, null, translateTitle("VOICE_INPUT_FORCE_USE_OPUS"), checked = ImeDebugConfig.isVoiceInputForceUseOpus()) { _, _, _ ->
                ImeDebugConfig.setVoiceInputForceUseOpus(!ImeDebugConfig.isVoiceInputForceUseOpus())
                refreshList()
            },
            SwitchItem(itemVoiceInputEnableCellularOnWifi, null, translateTitle("VOICE_INPUT_ENABLE_CELLULAR_ON_WIFI"), checked = ImeDebugConfig.isVoiceInputEnableCellularOnWifi()) { _, _, _ ->
                ImeDebugConfig.setVoiceInputEnableCellularOnWifi(!ImeDebugConfig.isVoiceInputEnableCellularOnWifi())
                refreshList()
            },
            SwitchItem(itemVoiceInputAddHugeBaseText, null, translateTitle("VOICE_INPUT_ADD_HUGE_BASE_TEXT"), checked = ImeDebugConfig.isVoiceInputAddHugeBaseText()) { _, _, _ ->
                ImeDebugConfig.setVoiceInputAddHugeBaseText(!ImeDebugConfig.isVoiceInputAddHugeBaseText())
                refreshList()
            },
            SwitchItem(itemEnableStreamOutput, null, translateTitle("ENABLE_STREAM_OUTPUT"), checked = ImeDebugConfig.isStreamOutputEnabled()) { _, _, _ ->
                ImeDebugConfig.setStreamOutputEnabled(!ImeDebugConfig.isStreamOutputEnabled())
                refreshList()
            },
            SettingItem(itemMaxVoiceDurationThreshold, translateTitle("MAX_VOICE_DURATION_THRESHOLD")),
            SwitchItem(itemVoiceRequestEnableCustomInterval, null, translateTitle("VOICE_REQUEST_ENABLE_CUSTOM_INTERVAL"), checked = ImeDebugConfig.isVoiceRequestCustomIntervalEnabled()) { _, _, _ ->
                ImeDebugConfig.setVoiceRequestCustomIntervalEnabled(!ImeDebugConfig.isVoiceRequestCustomIntervalEnabled())
                refreshList()
            },
            SettingItem(itemVoiceRequestCustomInterval, translateTitle("VOICE_REQUEST_CUSTOM_INTERVAL")),
            SwitchItem(itemDisableOfflineOnVoiceStart, null, translateTitle("DISABLE_OFFLINE_ON_VOICE_START"), checked = ImeDebugConfig.isDisableOfflineOnVoiceStart()) { _, _, _ ->
                ImeDebugConfig.setDisableOfflineOnVoiceStart(!ImeDebugConfig.isDisableOfflineOnVoiceStart())
                refreshList()
            },
            SwitchItem(itemStreamOutputAlwaysSteady, null, translateTitle("STREAM_OUTPUT_ALWAYS_STEADY"), checked = ImeDebugConfig.isStreamOutputAlwaysSteady()) { _, _, _ ->
                ImeDebugConfig.setStreamOutputAlwaysSteady(!ImeDebugConfig.isStreamOutputAlwaysSteady())
                refreshList()
            },
            SwitchItem(itemCCCCCC, null, translateTitle("CCCCCC"), checked = ImeDebugConfig.isCCCCCCEnabled()) { _, _, _ ->
                showToast(if (ImeDebugConfig.isCCCCCCEnabled()) "\u5df2\u5173\u95ed" else "\u5df2\u5f00\u542f")
                ImeDebugConfig.setCCCCCCEnabled(!ImeDebugConfig.isCCCCCCEnabled())
                refreshList()
            },
            SwitchItem(itemAAAAA, null, translateTitle("AAAAA"), checked = ImeDebugConfig.isAAAAAEnabled()) { _, _, _ ->
                ImeDebugConfig.setAAAAAEnabled(!ImeDebugConfig.isAAAAAEnabled())
                refreshList()
            },
            SwitchItem(itemUseSessionIdRequest, null, translateTitle("USE_SESSION_ID_REQUEST"), checked = ImeDebugConfig.isUseSessionIdRequest()) { _, _, _ ->
                ImeDebugConfig.setUseSessionIdRequest(!ImeDebugConfig.isUseSessionIdRequest())
                refreshList()
            },
            SwitchItem(itemUseSlidingWindowError, null, translateTitle("USE_SLIDING_WINDOW_ERROR"), checked = ImeDebugConfig.isUseSlidingWindowError()) { _, _, _ ->
                ImeDebugConfig.setUseSlidingWindowError(!ImeDebugConfig.isUseSlidingWindowError())
                refreshList()
            },
            SettingItem(itemSessionId, "SId: " + ImeDebugConfig.getSessionId()),
            SwitchItem(itemFFFFFF, null, translateTitle("FFFFFF"), checked = ImeDebugConfig.isFFFFFFEnabled()) { _, _, _ ->
                ImeDebugConfig.setFFFFFFEnabled(!ImeDebugConfig.isFFFFFFEnabled())
                refreshList()
            },
            SwitchItem(itemGGGGGG, null, translateTitle("GGGGGG"), checked = ImeDebugConfig.isGGGGGGEnabled()) { _, _, _ ->
                ImeDebugConfig.setGGGGGGEnabled(!ImeDebugConfig.isGGGGGGEnabled())
                refreshList()
            },
            SwitchItem(itemEEEEEE_1, null, translateTitle("EEEEEE_1"), checked = ImeDebugConfig.isEEEEEE_1Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_1Enabled(!ImeDebugConfig.isEEEEEE_1Enabled())
                refreshList()
            },
            SwitchItem(itemEEEEEE_4, null, translateTitle("EEEEEE_4"), checked = ImeDebugConfig.isEEEEEE_4Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_4Enabled(!ImeDebugConfig.isEEEEEE_4Enabled())
                refreshList()
            },
            SwitchItem(itemEEEEEE_5, null, translateTitle("EEEEEE_5"), checked = ImeDebugConfig.isEEEEEE_5Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_5Enabled(!ImeDebugConfig.isEEEEEE_5Enabled())
                refreshList()
            },
            SwitchItem(itemEEEEEE_6, null, translateTitle("EEEEEE_6"), checked = ImeDebugConfig.isEEEEEE_6Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_6Enabled(!ImeDebugConfig.isEEEEEE_6Enabled())
                refreshList()
            },
            SwitchItem(itemEEEEEE_7, null, translateTitle("EEEEEE_7"), checked = ImeDebugConfig.isEEEEEE_7Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_7Enabled(!ImeDebugConfig.isEEEEEE_7Enabled())
                refreshList()
            },
            SettingItem(itemEEEEEE_8, translateTitle("EEEEEE_8")),
            SettingItem(itemEEEEEE_9, translateTitle("EEEEEE_9")),
            SettingItem(itemEEEEEE_10, translateTitle("EEEEEE_10")),
            SwitchItem(itemEEEEEE_11, null, translateTitle("EEEEEE_11"), checked = ImeDebugConfig.isEEEEEE_11Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_11Enabled(!ImeDebugConfig.isEEEEEE_11Enabled())
                refreshList()
            },
            SwitchItem(itemEEEEEE_12, null, translateTitle("EEEEEE_12"), checked = ImeDebugConfig.isEEEEEE_12Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_12Enabled(!ImeDebugConfig.isEEEEEE_12Enabled())
                refreshList()
            },
            SettingItem(itemEEEEEE_20, translateTitle("EEEEEE_20")),
            SettingItem(itemEEEEEE_21, translateTitle("EEEEEE_21")),
            SettingItem(itemEEEEEE_22, translateTitle("EEEEEE_22")),
            SettingItem(itemEEEEEE_23, translateTitle("EEEEEE_23")),
            SettingItem(itemYYYYY, translateTitle("YYYYY")),
            SwitchItem(itemEEEEEE_24, null, translateTitle("EEEEEE_24"), checked = ImeDebugConfig.isEEEEEE_24Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_24Enabled(!ImeDebugConfig.isEEEEEE_24Enabled())
                refreshList()
            },
            SwitchItem(itemEEEEEE_25, null, translateTitle("EEEEEE_25"), checked = ImeDebugConfig.isEEEEEE_25Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_25Enabled(!ImeDebugConfig.isEEEEEE_25Enabled())
                refreshList()
            },
            SwitchItem(itemEEEEEE_27, null, translateTitle("EEEEEE_27"), checked = ImeDebugConfig.isEEEEEE_27Enabled()) { _, _, _ ->
                ImeDebugConfig.setEEEEEE_27Enabled(!ImeDebugConfig.isEEEEEE_27Enabled())
                refreshList()
            }
        )
        // DDDDDD goes in at index 1, right after EEEEEE_28, and only while CCCCCC is on. It opens
        // the silence threshold dialog through the checkNetworkState id.
        if (ImeDebugConfig.isCCCCCCEnabled()) {
            voiceSectionItems.add(1, SettingItem(itemDDDDDD, translateTitle("DDDDDD")))
        }
        // HHHHHH, EEEEEE_2 and EEEEEE_26 are appended at the end, each only while its own switch
        // is on.
        if (ImeDebugConfig.isGGGGGGEnabled()) {
            voiceSectionItems.add(SettingItem(itemHHHHHH, translateTitle("HHHHHH")))
        }
        if (ImeDebugConfig.isEEEEEE_1Enabled()) {
            voiceSectionItems.add(SettingItem(itemEEEEEE_2, translateTitle("EEEEEE_2")))
        }
        if (ImeDebugConfig.isEEEEEE_25Enabled()) {
            voiceSectionItems.add(SettingItem(itemEEEEEE_26, translateTitle("EEEEEE_26")))
        }
        list.add(Section(voiceSectionItems, translateTitle("EEEEEE")))

        list.add(Section(mutableListOf(
            SwitchItem(itemLLLLL, null, translateTitle("LLLLL"), checked = ImeDebugConfig.isLLLLLEnabled()) { _, _, _ ->
                ImeDebugConfig.setLLLLLEnabled(!ImeDebugConfig.isLLLLLEnabled())
                refreshList()
            },
            SwitchItem(itemMMMMM, null, translateTitle("MMMMM"), checked = ImeDebugConfig.isMMMMMEnabled()) { _, _, _ ->
                ImeDebugConfig.setMMMMMEnabled(!ImeDebugConfig.isMMMMMEnabled())
                refreshList()
            },
            SettingItem(itemMMMMMSKIN, translateTitle("MMMMMSKIN")),
            SwitchItem(itemKeyboardPadSettingDebug, null, translateTitle("KEYBOARD_PAD_SETTING_DEBUG"), checked = ImeDebugConfig.isKeyboardPadSettingDebug()) { _, _, _ ->
                ImeDebugConfig.setKeyboardPadSettingDebug(!ImeDebugConfig.isKeyboardPadSettingDebug())
                refreshList()
                refreshList()
            },
            SwitchItem(itemTTTTT_1, null, translateTitle("TTTTT_1"), checked = ImeDebugConfig.isTTTTT_1Enabled()) { _, _, _ ->
                ImeDebugConfig.setTTTTT_1Enabled(!ImeDebugConfig.isTTTTT_1Enabled())
                refreshList()
            },
            SettingItem(itemTTTTT_2, translateTitle("TTTTT_2"))
        ), translateTitle("TTTTT")))

        list.add(Section(mutableListOf(
            SwitchItem(itemDDDDD, null, translateTitle("DDDDD"), checked = ImeDebugConfig.isDDDDDEnabled()) { checked, _, _ ->
                ImeDebugConfig.setDDDDDEnabled(checked)
                // DDDDD stores the checked value it is handed.
                refreshList()
            },
            SettingItem(itemHHHHH, translateTitle("HHHHH")),
            SwitchItem(itemCCCCC_1, null, translateTitle("CCCCC_1"), checked = ImeDebugConfig.isCCCCC_1Enabled()) { _, _, _ ->
                ImeDebugConfig.setCCCCC_1Enabled(!ImeDebugConfig.isCCCCC_1Enabled())
                refreshList()
            }
        ), translateTitle("CCCCC")))
        return list
    }

    /**
     * Handles a tapped row by its type. when compares branches from top to bottom and runs the
     * first one equal to the id, and ids with no branch do nothing. Some branch names are
     * companion slots, not methods: checkNetworkState (127) opens the silence threshold dialog,
     * clearNewHotDict (128) the voice duration dialog, and copySessionId (175) the retry session
     * dialog.
     */
    override fun onItemChanged(item: SettingItem) {

        when(item.type) {
            itemClientInfo -> {
                showClientInfo()
            }
            itemForceImeRestart -> {
                handleForceImeRestart()
            }
            itemCmsDashboard -> {
                openWordCmsPage()
            }
            itemUpdateNewHotDict -> {
                handleUpdateNewHotDict()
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
                handleResetLocalDict()
            }
            itemCustomClientPerformance -> {
                showCustomClientPerformance()
            }
            itemPerformanceCheck -> {
                triggerClientPerformance()
            }
            itemLocationPicker -> {
                handleShowLocationPicker()
            }
            itemXlogList -> {
                showXlogList()
            }
            // debugMenuIndex is 17, the YY_ row.
            debugMenuIndex -> {
                showDebugMenuIndex()
            }
            itemRepeatTimeConfig -> {
                showRepeatTimeConfigDialog()
            }
            itemHapticVibration -> {
                showVibrateChooseDialog()
            }
            itemOrderHint -> {
                handleShowOrderHint()
            }
            itemMemoryInfo -> {
                showMemoryInfo()
            }
            itemNetworkState -> {
                checkNetworkState()
            }
            itemWxImeState -> {
                checkWxImeState()
            }
            itemVoiceInputDebug -> {
                showTestVoiceSeqDialog()
            }
            itemCrashModePicker -> {
                handleShowCrashModePicker()
            }
            // hapticLevel is 48, the OOO row.
            hapticLevel -> {
                triggerJavaCrash()
            }
            itemIllegalArgumentCrash -> {
                triggerIllegalArgumentException()
            }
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
                handleOpenFeatureInfo()
            }
            itemUnsetIpcRemoveFlag -> {
                unsetIpcRemoveFlag()
            }
            itemSetIpcRemoveFlag -> {
                setIpcRemoveFlag()
            }
            // Registers ROM push with the application context, then shows a toast reading 触发成功
            // (triggered).
            itemRomPush -> {
                val context = applicationContext
                registerRomPush(context)
                Toast.makeText(AppContext2.getContext(), "触发成功", Toast.LENGTH_SHORT).show()
            }
            itemTokenInfo -> {
                showTokenInfo()
            }
            itemLaunchBackgroundTask -> {
                launchBackgroundDebugTask()
            }
            itemAbTestInfo -> {
                handleOpenAbTestInfo()
            }
            itemAbTestInfoDetail -> {
                showAbTestInfoDialog()
            }
            itemMemoryCheck -> {
                handleTriggerMemoryCheck()
            }
            itemClearVoiceCache -> {
                clearVoiceCache()
            }
            itemSkinDebug -> {
                openSkinTestPage()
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
                handleTriggerVoiceWaitingModuleReset()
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
            // itemSId is 133, the SId row. This branch calls the copySessionId() method.
            itemSId -> {
                copySessionId()
            }
            itemResetDeviceMigrateUin -> {
                handleResetDeviceMigrateUin()
            }
            itemPatchTest -> {
                testBsPatch()
            }
            copySessionId -> {
                showRetrySessionDialog()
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
                resetProductLocalInfo()
            }
            itemAICHAT1 -> {
                openAiChat()

            }

        }
    }

    /**
     * Page title, taken from the MMMM label.
     */
    override fun getPageTitle(): String {
        return translateTitle("MMMM")
    }

    /**
     * After ImeCloudInputReturnCountUI returns RESULT_OK for request code 1, refreshes the list
     * and opens the stream output menu. Any other result is ignored after super has run.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            1 -> {
                refreshList()
                openStreamOutputConfig()
            }

        }
    }

    /**
     * Loads debugActivity.json into debugStrings before super.onCreate. It then adds a search menu
     * item with id 1001 whose click opens the search dialog.
     */
    override fun onCreate(bundle: Bundle?) {
        debugStrings.putAll(ImeDebugConfig.loadDebugMap("debugActivity.json"))
        super.onCreate(bundle)
        addMenuItem(1001, "搜索", { onSearchMenuItemClick(it) }, null, MmUiConstants.ButtonStyle.NORMAL)
    }

    /**
     * Splits the request text at '-' and records the pair in the engine. "old-new" gives 2 parts
     * and replies true, while "a-b-c" (3 parts) and "abc" (1 part) reply false. A null request
     * also replies false.
     */
    class SetDictEntryIpcHandler : IpcHandler<IPCString, IPCBoolean> {
        override fun handle(
            request: IPCString?,
            callback: IpcCallback<IPCBoolean>?
        ) {
            request?.let {
                val dictEntry = it.a.split("-")
                if (dictEntry.size != 2) callback?.onResult(IPCBoolean(false)) ?: return
                else {
                    ImeInputEngine.recordDiffMatch(dictEntry.first(), dictEntry.last())
                    callback?.onResult(IPCBoolean(true)) ?: return
                }
                return
            }
            callback?.onResult(IPCBoolean(false))
        }
    }

    /**
     * Handles the IS_REMOVE flag. true, or a missing bundle or key, runs
     * CreateThousandPhraseCoroutine, and false runs createThousandPhrasesJob. Both run on
     * Dispatchers.Default in the app scope, and the callback is never answered.
     */
    class ClearCloudCacheCallback : IpcHandler<Bundle, Void> {
        companion object;

        override fun handle(
            request: Bundle?,
            callback: IpcCallback<Void>?
        ) {
            Logger2.info("WxIme.HldBaseSettingsUI", "IPCCustomPhrase invoke, data")
            val shouldRemove = request?.getBoolean("IS_REMOVE", true) ?: true
            if (shouldRemove) {
                ViewScopes.getAppScope().launch(Dispatchers.Default) {
                    CreateThousandPhraseCoroutine().run()
                }
            } else {
                ViewScopes.getAppScope().launch(Dispatchers.Default) {
                    createThousandPhrasesJob()
                }
            }
        }
    }
}
