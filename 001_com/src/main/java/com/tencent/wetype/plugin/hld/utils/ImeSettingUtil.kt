/*
 * Keeps the input method's settings in ImeKvStore behind one object, with an in-memory cache per
 * value type, per-key change observers and change notices between processes, plus helpers built on
 * those settings for keyboard padding, secondary keyboards, key sound and vibration. Each typed
 * setter reads the old value, writes the store through its cache, and, when the value changed or
 * the key was new, sends a bundle toward the other of the main and IME processes and then calls
 * local observers on the caller's thread. In the receiving process IpcValueChangeListener drops
 * that key's cache entry and replays the change to its own observers on ViewScopes.appScope.
 * Keyboard padding is stored per keyboard type as bytes, with the pending-input height added on
 * save and taken off on load. Most functions near the end are further names that forward to the
 * settings above.
 */
package com.tencent.wetype.plugin.hld.utils

import android.content.Context
import keyboard.layout.AppConfig
import android.content.Intent
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.pb.GetGroupInfo
import com.tencent.wetype.pb.ImeLocalCustomToolbarConfigOuterClass
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.candidate.ImeClipBoardManager
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.skin.ImeSkinManager
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.floating.FullScreenHandWrite
import com.tencent.wetype.plugin.hld.group.hasFuncSwitch
import com.tencent.wetype.plugin.hld.group.isValidGroup
import com.tencent.wetype.plugin.hld.group.isSameGroupInfo
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.ImeFunctionStateMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.Section as ImeLocalExtendKeyboardPadding
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.model.WxImeInterService
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.pendinginput.ImePendingInputMgr
import com.tencent.wetype.plugin.hld.reactnative.model.KeyboardsSettingInfoKt.getDefaultSecondaryKeyBoard
import com.tencent.wetype.plugin.hld.reactnative.model.KeyboardsSettingInfoKt.getDefaultSecondaryKeyboardsOrder
import com.tencent.wetype.plugin.hld.reactnative.model.KeyboardsSettingInfoKt.getRNCurrentKeyboardBit
import com.tencent.wetype.plugin.hld.reactnative.model.KeyboardsSettingInfoKt.keyboardTypeValueToBit
import com.tencent.wetype.plugin.hld.rescenter.WxImeResFetcher
import com.tencent.wetype.plugin.hld.thirdparty.AbilityChecker
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.vibrate.IVibrate as VibrateController
import com.tencent.wetype.plugin.hld.vibrate.VibrateLevel
import com.tencent.wetype.plugin.hld.vibrate.VibratorFactory
import com.tencent.wetype.plugin.ime.view.ImeFunctionView
import com.tencent.wetype.plugin.hld.voice.VoiceLanguage
import com.tencent.wetype.plugin.hld.voice.VoiceLanguageManager
import com.tencent.wetype.plugin.hld.voice.VoiceSmartPunctuationManager
import proto.IntListMessage as ImeSecondaryKeyBoards
import ed.DensityUtil
import display.DensityUtil as ScreenDensity
import service.ServiceStarter
import app.log.AppContext2
import ime.ProcessNames
import app.log.AppBuildInfo as BuildInfo
import app.log.Logger2
import app.log.StringUtils
import vendor.BrandUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import com.tencent.wetype.plugin.hld.coroutine.exceptionHandler
import ml.DarkModeType
import ime.storage.ImeKvStore
import ime.storage.CloseAction as StandaloneMode
import app.thread.ThreadPoolManager as ThreadPool
import app.ext.toBooleanSafe
import ipc.IpcCallback
import ipc.IpcHandler
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/** Some callers name the settings store by this name. */
typealias WxImeSettingUtil = ImeSettingUtil

/**
 * Property initialisers of this object run in textual order when it is first touched, so the
 * caches and default maps declared below must stay above privacyInfoFlow and
 * spellingCorrectAtStartup, whose initialisers already read settings through getBooleanSetting and
 * so through booleanCache; moving a cache below them would hand ImeKvStore a null map during
 * initialisation.
 */
object ImeSettingUtil : TagProvider {
    @Volatile
    private var vibrateController: VibrateController? = null
    /**
     * Built on the first playSound call with the stream type of that call, and released, together
     * with soundIdMap, by releaseSoundPool when key sound is switched off.
     */
    private var soundPool: SoundPool? = null

    /**
     * Also read by IpcValueChangeListener as ImeSettingUtil.TAG, so changes made here and changes
     * received from the other process log under the same tag.
     */
    override val TAG = "WxIme.WxImeSettingUtil"

    /**
     * Per-type read caches handed to ImeKvStore; the setters write through them, while
     * IpcValueChangeListener, onSettingReset and clearCachedSettings remove entries so that the
     * next read goes back to the store and can pick up a value written elsewhere.
     */
    private val intCache = ConcurrentHashMap<String, Int>()
    private val floatCache = ConcurrentHashMap<String, Float>()
    private val booleanCache = ConcurrentHashMap<String, Boolean>()
    private val longCache = ConcurrentHashMap<String, Long>()
    private val stringCache = ConcurrentHashMap<String, String>()
    /**
     * Observers keyed by setting name. A CopyOnWriteArrayList lets a notice iterate the list while
     * another thread registers or unregisters. They are called by the local setter on the caller's
     * thread, by IpcValueChangeListener on ViewScopes.appScope after a change in the other
     * process, and by onSettingReset.
     */
    private val booleanObservers =
        ConcurrentHashMap<String, CopyOnWriteArrayList<DualValueListener<Boolean>>>()
    private val intObservers =
        ConcurrentHashMap<String, CopyOnWriteArrayList<DualValueListener<Int>>>()
    private val longObservers =
        ConcurrentHashMap<String, CopyOnWriteArrayList<DualValueListener<Long>>>()
    private val floatObservers =
        ConcurrentHashMap<String, CopyOnWriteArrayList<DualValueListener<Float>>>()
    private val stringObservers =
        ConcurrentHashMap<String, CopyOnWriteArrayList<DualValueListener<String>>>()
    /**
     * Byte-array observers receive ByteArrayCallback.onResult with the old bytes, which are null
     * when the key had no value, and the new bytes.
     */
    private val byteArrayObservers =
        ConcurrentHashMap<String, CopyOnWriteArrayList<ByteArrayCallback>>()

    /**
     * Used only by resetSetting, which sends these defaults as strings; the getters pass their own
     * default arguments and never read this map, so adding a key here does not change what
     * getIntSetting returns.
     */
    private val intDefaults = ConcurrentHashMap<String, Int>().apply {
        this["ime_double_pin_keyboard_type"] = 1
        this["ime_double_pin_solution"] = 1
        this["ime_wubi_input_solution"] = 1
        this["ime_voice_input_punctuation"] = 4
    }

    /**
     * Read by resetSetting and by the defaultX helpers near the end of the object; a key not
     * listed here counts as false in both places, while the getters keep using their own default
     * arguments.
     */
    private val booleanDefaults = ConcurrentHashMap<String, Boolean>().apply {
        this["ime_enable_fuzzy_syllables_z_zh"] = true
        this["ime_enable_fuzzy_syllables_c_ch"] = true
        this["ime_enable_fuzzy_syllables_s_sh"] = true
        this["ime_enable_fuzzy_syllables_ang"] = true
        this["ime_enable_fuzzy_syllables_eng"] = true
        this["ime_enable_fuzzy_syllables_ing"] = true
        this["ime_wubi_mix_pinyin"] = true
        this["ime_wubi_four_code_only_emit"] = true
        this["ime_wubi_encode_tips"] = true
    }

    /**
     * setLongSetting takes the listed default as the old value of an absent key: a first write of
     * 30000L compares equal to it, yet still notifies because the key did not exist.
     */
    private val longDefaults = ConcurrentHashMap<String, Long>().apply {
        this["ime_voice_show_time_in_keyboard"] = 30000L
    }

    /**
     * Holds no entries, so setFloatSetting compares a new key against 0f and resetSetting sends
     * "0" for every float key.
     */
    private val floatDefaults = ConcurrentHashMap<String, Float>()

    private val stringDefaults = ConcurrentHashMap<String, String>()

    /**
     * Elapsed-realtime milliseconds of the last saveCurrentKeyboard call, or of object creation
     * before any switch; elapsedRealtime keeps counting through deep sleep and is not moved by
     * wall-clock changes.
     */
    var lastSwitchTime: Long = SystemClock.elapsedRealtime()

    var isKeyboardReady = true

    /**
     * Also seeds privacyInfoFlow while the object initialises, so it may only depend on state
     * declared above that flow.
     */
    fun isPrivacyInfoAccepted(): Boolean = getBooleanSetting("ime_active_first_process_privacy_info", false)

    /**
     * The store is written before the flow is updated, so a collector that reacts to the new flow
     * value by calling isPrivacyInfoAccepted reads the value just stored.
     */
    fun setPrivacyInfoAccepted(value: Boolean) {
        setBooleanSetting("ime_active_first_process_privacy_info", value)
        privacyInfoFlow.value = value
    }

    /**
     * Seeded from the store when the object initialises; after that it changes only through the
     * setPrivacyInfoAccepted.
     */
    private val privacyInfoFlow = MutableStateFlow(isPrivacyInfoAccepted())

    /**
     * Evaluated once, during object initialisation; later calls to setPlusDetailSpellingCorrect do
     * not change it, so it keeps the value the process started with.
     */
    val spellingCorrectAtStartup: Boolean = isPlusDetailSpellingCorrect()

    @Volatile
    private var vibrateState = -1

    /** Key sounds and vibrations run off the main thread, in one scope for all key presses. */
    private val keyFeedbackScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)

    private fun feedbackScope(): CoroutineScope = keyFeedbackScope

    /**
     * Maps a string resource id, the asset path passed to playSound, to the SoundPool sample id of
     * a completed load; only loads reporting status 0 are added, and releaseSoundPool clears it.
     */
    private val soundIdMap = HashMap<Int, Int>()

    /**
     * Casts value to the Kotlin type that matches type; a mismatch throws ClassCastException.
     * BYTEARRAY uses a safe cast instead, so a null old value from setByteArraySetting goes in as
     * a null entry rather than throwing.
     */
    private fun <VALUE> Bundle.putIpcValue(
        key: IpcKey, value: VALUE, type: IpcValueType
    ): Bundle = this.apply {
        when (type) {
            IpcValueType.INT -> this.putInt(key.value, value as Int)
            IpcValueType.LONG -> this.putLong(key.value, value as Long)
            IpcValueType.STRING -> this.putString(key.value, value as String)
            IpcValueType.BOOLEAN -> this.putBoolean(key.value, value as Boolean)
            IpcValueType.FLOAT -> this.putFloat(key.value, value as Float)
            IpcValueType.BYTEARRAY -> this.putByteArray(key.value, value as? ByteArray)
        }
    }

    /**
     * The other of the main and IME processes, which caches settings too; null in any other
     * process, where no notice is sent.
     */
    private fun getIPCProcessName(): String? = when {
        // From the main process the target name is the application id plus
        // ProcessNames.IME_SUFFIX; from the IME process it is the bare application id.
        AppContext2.isMainProcess() -> AppContext2.getApplicationId() + ProcessNames.IME_SUFFIX
        AppContext2.isImeProcess() -> AppContext2.getApplicationId()
        else -> null
    }

    /**
     * The bundle holds the key as a string, the new and old values under the same value type, and
     * the type as its int value, which IpcValueChangeListener maps back through
     * IpcValueType.entries; all four entries must keep these IpcKey names for the receiver to find
     * them.
     */
    private fun <TYPE> buildIpcBundle(
        key: String, newValue: TYPE, oldValue: TYPE, type: IpcValueType
    ): Bundle = Bundle()
        .putIpcValue(IpcKey.KEY, key, IpcValueType.STRING)
        .putIpcValue(IpcKey.VALUE, newValue, type)
        .putIpcValue(IpcKey.OLD_VALUE, oldValue, type)
        .putIpcValue(IpcKey.TYPE, type.value, IpcValueType.INT)

    /**
     * Receives bundles that buildIpcBundle made in the other process; each setter names this class
     * when it sends. For each value type it drops the local cache entry for the key, so the next
     * read goes to the store, then replays the old and new values to this process's observers.
     */
    class IpcValueChangeListener : IpcHandler<Bundle, Void> {
        // Returns early, with a warning, when the bundle, the key or the type is missing; nothing
        // is sent back through callback.
        override fun handle(data: Bundle?, callback: IpcCallback<Void?>?) {
            val settingTag = ImeSettingUtil.TAG
            Logger2.info(settingTag, "IPCValueCacheChange invoke dataIsNull:${data == null}")
            if (data == null) {
                Logger2.warn(settingTag, "IPCValueCacheChange data is Null")
                return
            }
            val key = data.readIpcValue(IpcKey.KEY, IpcValueType.STRING) as String?
            val type = data.readIpcValue(IpcKey.TYPE, IpcValueType.INT) as Int?
            Logger2.info(settingTag, "IPCValueCacheChange key:$key type:$type")
            if (key == null || type == null) {
                Logger2.warn(settingTag, "IPCValueCacheChange key is null:${key == null}, type is null: ${type == null}")
                return
            }
            // An int that matches no IpcValueType entry ends handling without a log line.
            val valueType = IpcValueType.entries.firstOrNull { it.value == type } ?: return
            when (valueType) {
                IpcValueType.INT -> {
                    val value = data.readIpcValue(IpcKey.VALUE, valueType) as Int?
                    if (value == null) {
                        Logger2.warn(settingTag, "IPCValueCacheChange value is null")
                        return
                    }
                    // The cache entry is dropped before the old value is checked, so even a bundle
                    // without an old value makes the next getIntSetting reread the store;
                    // observers are only called when both values are present.
                    ImeSettingUtil.intCache.remove(key)
                    WxElroDex.logUserClickData(settingTag) { "IPCValueCacheChange removed int $key" }
                    val oldValue = data.readIpcValue(IpcKey.OLD_VALUE, valueType) as Int?
                    if (oldValue == null) {
                        Logger2.warn(settingTag, "IPCValueCacheChange old value is null")
                        return
                    }
                    // Observers run later on ViewScopes.appScope rather than on the IPC thread,
                    // and intObservers is looked up when the coroutine runs, so an observer
                    // registered between this call and that moment also receives the change.
                    ViewScopes.appScope.launch {
                        ImeSettingUtil.intObservers[key]?.forEach {
                            it.onValuesChanged(
                                oldValue,
                                value
                            )
                        }
                    }
                }

                // Same steps as the INT branch, on longCache and longObservers.
                IpcValueType.LONG -> {
                    val value = data.readIpcValue(IpcKey.VALUE, valueType) as Long?
                    if (value == null) {
                        Logger2.warn(settingTag, "IPCValueCacheChange value is null")
                        return
                    }
                    ImeSettingUtil.longCache.remove(key)
                    WxElroDex.logUserClickData(settingTag) { "IPCValueCacheChange removed long $key" }
                    val oldValue = data.readIpcValue(IpcKey.OLD_VALUE, valueType) as Long?
                    if (oldValue == null) {
                        Logger2.warn(settingTag, "IPCValueCacheChange old value is null")
                        return
                    }
                    ViewScopes.appScope.launch {
                        ImeSettingUtil.longObservers[key]?.forEach {
                            it.onValuesChanged(
                                oldValue,
                                value
                            )
                        }
                    }
                }

                // Same steps as the INT branch, on stringCache and stringObservers.
                IpcValueType.STRING -> {
                    val value = data.readIpcValue(IpcKey.VALUE, valueType) as String?
                    if (value == null) {
                        Logger2.warn(settingTag, "IPCValueCacheChange value is null")
                        return
                    }
                    ImeSettingUtil.stringCache.remove(key)
                    WxElroDex.logUserClickData(settingTag) { "IPCValueCacheChange removed string $key" }
                    val oldValue = data.readIpcValue(IpcKey.OLD_VALUE, valueType) as String?
                    if (oldValue == null) {
                        Logger2.warn(settingTag, "IPCValueCacheChange old value is null")
                        return
                    }
                    ViewScopes.appScope.launch {
                        ImeSettingUtil.stringObservers[key]?.forEach {
                            it.onValuesChanged(
                                oldValue,
                                value
                            )
                        }
                    }
                }

                // Same steps as the INT branch, on booleanCache and booleanObservers.
                IpcValueType.BOOLEAN -> {
                    val value = data.readIpcValue(IpcKey.VALUE, valueType) as Boolean?
                    if (value == null) {
                        Logger2.warn(settingTag, "IPCValueCacheChange value is null")
                        return
                    }
                    ImeSettingUtil.booleanCache.remove(key)
                    WxElroDex.logUserClickData(settingTag) { "IPCValueCacheChange removed boolean $key" }
                    val oldValue = data.readIpcValue(IpcKey.OLD_VALUE, valueType) as Boolean?
                    if (oldValue == null) {
                        Logger2.warn(settingTag, "IPCValueCacheChange old value is null")
                        return
                    }
                    ViewScopes.appScope.launch {
                        ImeSettingUtil.booleanObservers[key]?.forEach {
                            it.onValuesChanged(
                                oldValue,
                                value
                            )
                        }
                    }
                }

                // Same steps as the INT branch, on floatCache and floatObservers.
                IpcValueType.FLOAT -> {
                    val value = data.readIpcValue(IpcKey.VALUE, valueType) as Float?
                    if (value == null) {
                        Logger2.warn(settingTag, "IPCValueCacheChange value is null")
                        return
                    }
                    ImeSettingUtil.floatCache.remove(key)
                    WxElroDex.logUserClickData(settingTag) { "IPCValueCacheChange removed float $key" }
                    val oldValue = data.readIpcValue(IpcKey.OLD_VALUE, valueType) as Float?
                    if (oldValue == null) {
                        Logger2.warn(settingTag, "IPCValueCacheChange old value is null")
                        return
                    }
                    ViewScopes.appScope.launch {
                        ImeSettingUtil.floatObservers[key]?.forEach {
                            it.onValuesChanged(
                                oldValue,
                                value
                            )
                        }
                    }
                }

                // Byte arrays have no cache here, so the branch writes the received bytes with
                // ImeKvStore.putBytes instead of dropping an entry.
                IpcValueType.BYTEARRAY -> {
                    val value = data.readIpcValue(IpcKey.VALUE, valueType) as ByteArray?
                    if (value == null) {
                        Logger2.warn(settingTag, "IPCValueCacheChange value is null")
                        return
                    }
                    ImeKvStore.putBytes(key, value)
                    WxElroDex.logUserClickData(settingTag) { "IPCValueCacheChange removed byte array $key" }
                    // The old bytes may be null and are passed to observers as they arrived;
                    // unlike the other branches, a missing old value does not stop the notice.
                    val oldValue = data.readIpcValue(IpcKey.OLD_VALUE, valueType) as ByteArray?
                    ViewScopes.appScope.launch {
                        ImeSettingUtil.byteArrayObservers[key]?.forEach { it.onResult(oldValue, value) }
                    }
                }
            }
        }

        // A missing string throws, as a non-null String is expected for that type.
        private fun Bundle.readIpcValue(key: IpcKey, type: IpcValueType): Any? {
            return when (type) {
                IpcValueType.INT -> this.getInt(key.value)
                IpcValueType.LONG -> this.getLong(key.value)
                IpcValueType.STRING -> this.getString(key.value) as String
                IpcValueType.BOOLEAN -> this.getBoolean(key.value)
                IpcValueType.FLOAT -> this.getFloat(key.value)
                IpcValueType.BYTEARRAY -> this.getByteArray(key.value)
            }
        }
    }

    /**
     * VoiceLanguage.fromType turns the stored int into a language; the stored type defaults to
     * MANDARIN.type.
     */
    private fun currentAggregateVoiceLanguage(): VoiceLanguage =
        VoiceLanguage.fromType(getVoiceAggregateLanguageType())

    /**
     * Becomes true on the first saveSecondaryKeyboards call; after that an empty stored list means
     * the user chose no secondary keyboards rather than that none was ever saved.
     */
    private fun hasSetSecondaryKeyboard(): Boolean =
        getBooleanSetting("ime_has_set_secondary_keyboard", false)

    /**
     * Two separate keys keep the codes for isHld true and false apart; getDeviceCodeV2 and
     * setDeviceCodeV2 both go through this function, so they always agree on the key.
     */
    private fun deviceCodeKey(isHld: Boolean): String =
        if (isHld) "ime_device_code_v2_hld" else "ime_device_code_v2_main"

    /**
     * False while CustomPhraseSwitch reports its edit view as shown, even with the setting on, so
     * the mode turns off for as long as that view is open.
     */
    private fun isEmojiQuickSettingModeAvailable(): Boolean {
        val enabled = getBooleanSetting("ime_enable_emoji_quick_setting_mode")
        val isEditViewShown = CustomPhraseSwitch.isEditViewShown()
        return enabled && !isEditViewShown
    }

    /**
     * Height in px that is added to the stored padding height on save and taken off on load. It is
     * nonzero only in the pending-input-to-screen all-scene mode, where it is the pending-input
     * height turned from dp to px. Switching that mode between a save and a load shifts the loaded
     * height by this amount.
     */
    private val keyboardPaddingDiff: Int
        get() = if (ImePendingInputMgr.isPendingInputToScreenAllSceneMode()) {
            WxImeUIUtil.dpToPx(KeyboardPaddingManager.DefaultSize.pendingInputHeightDp().toInt())
        } else {
            0
        }

    /**
     * Resolves pathId to an asset path and builds the pool on first use with at most 5 streams. A
     * sample already loaded plays at once; an unseen pathId is loaded first and played from the
     * load-complete callback, so the first press of each sound plays only after its load finishes.
     */
    private fun playSound(context: Context, pathId: Int, streamType: Int, volume: Float) {
        val path = context.getString(pathId)
        Logger2.debug(
            TAG,
            "play start path:$path context:$context pathId:$pathId loaded ${soundIdMap.containsKey(pathId)} volume:$volume"
        )
        // The stream type is only used when the pool is built; later calls with another streamType
        // reuse the existing pool unchanged.
        if (soundPool == null) {
            soundPool = SoundPool.Builder().setMaxStreams(5).setAudioAttributes(
                AudioAttributes.Builder().setLegacyStreamType(streamType).build()
            ).build()
        }
        // A pathId already in soundIdMap plays its cached sample directly, with no new load; loop
        // 0 and rate 1f play it once at normal speed, with the same volume on both channels.
        if (soundIdMap.containsKey(pathId)) {
            val soundId = soundIdMap[pathId]
            if (soundId != null && soundPool?.play(soundId, volume, volume, 0, 0, 1f) != null) {
                return
            }
            Logger2.warn(TAG, "play $pathId no exist??")
        } else {
            // openFd throws if the asset is missing, and that exception reaches the caller; the
            // listener set next replaces any listener set by an earlier load.
            soundPool?.load(context.assets.openFd(context.getString(pathId)), 1)
            soundPool?.setOnLoadCompleteListener { _, sampleId, status ->
                if (status == 0) {
                    soundIdMap[pathId] = sampleId
                    soundPool?.play(sampleId, volume, volume, 0, 0, 1f)
                } else {
                    Logger2.warn(TAG, "SoundPool load error pathId $pathId status $status")
                }
            }
        }
    }

    // Moves the entries after the target to the front, then the current bit, then the entries before the target.
    private fun updateSecondaryKeyboards(currentBit: Int, targetBit: Int) {
        val list = getSecondaryKeyboardList()
        // Runs only after the user has saved a non-empty list; before that, or with an empty list,
        // nothing is rewritten.
        if (hasSetSecondaryKeyboard() && list.isNotEmpty()) {
            // Example: list [1, 2, 8, 16], currentBit 4 and targetBit 8 give index 2 and save [16,
            // 4, 1, 2]; the target drops out and the outgoing keyboard takes its place. A target
            // not in the list returns with the list untouched.
            val index = list.indexOfFirst { it == targetBit }
            if (index == -1) {
                return
            }
            val keyBoardTypeList = LinkedList<Int>()
            for (i in index + 1 until list.size) {
                keyBoardTypeList.add(list[i])
            }
            keyBoardTypeList.add(currentBit)
            for (i in 0 until index) {
                keyBoardTypeList.add(list[i])
            }
            saveSecondaryKeyboards(keyBoardTypeList.toList())
        }
    }

    /**
     * Rotates the order list like updateSecondaryKeyboards, but with no has-set guard and no
     * return on a missing target, and it always saves; saveSecondaryKeyboardsOrder then notifies
     * only when the bytes changed or the key was new.
     */
    private fun updateSecondaryKeyboardsOrder(currentBit: Int, targetBit: Int) {
        val list = getSecondaryKeyboardsOrder()
        val keyBoardTypeList = LinkedList<Int>()
        // With the target absent, index is -1: the first loop copies the whole list and the second
        // copies nothing, so [1, 2, 8] with currentBit 4 becomes [1, 2, 8, 4].
        val index = list.indexOfFirst { it == targetBit }
        for (i in index + 1 until list.size) {
            keyBoardTypeList.add(list[i])
        }
        keyBoardTypeList.add(currentBit)
        for (i in 0 until index) {
            keyBoardTypeList.add(list[i])
        }
        saveSecondaryKeyboardsOrder(keyBoardTypeList.toList())
    }

    /**
     * The alternate click sound is used on the ROM BrandUtil.isVivo checks for, when the model
     * starts with V, ends with A and appears as a substring of the feature string. It is also used
     * on SDK levels above TIRAMISU when the feature flag is on.
     */
    fun getKeySoundResId(): Int {
        if (BrandUtil.isVivo() && FeatureUtil.getUseLowMiscFillClickMiscVivo().length > 0) {
            if (Build.MODEL.startsWith("V") && Build.MODEL.endsWith("A")
                && FeatureUtil.getUseLowMiscFillClickMiscVivo().contains(Build.MODEL)
            ) {
                return R.string.key_sound_click_neo9
            }
        }
        // SDK_INT above TIRAMISU means API level 34 or later; on those levels the flag alone picks
        // the alternate sound, with no model check.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU && FeatureUtil.getUseLowFillClickMiscAndroid14()) {
            R.string.key_sound_click_neo9
        } else {
            R.string.key_sound_click
        }
    }

    /**
     * True for both the number-only and the number-and-symbol slide modes, so digit keys slide in
     * either; isSlideNumAndSymbolMode matches only the second.
     */
    private fun isSlideNumMode(): Boolean {
        val mode = getUpperSlideInputMode()
        return mode == KeyboardPaddingManager.SlideMode.SLIDE_ONLY_NUM.value ||
            mode == KeyboardPaddingManager.SlideMode.SLIDE_NUM_AND_SYMBOL.value
    }

    private fun isSlideNumAndSymbolMode(): Boolean =
        getUpperSlideInputMode() == KeyboardPaddingManager.SlideMode.SLIDE_NUM_AND_SYMBOL.value

    private fun setHasSetSecondaryKeyboard(value: Boolean) {
        setBooleanSetting("ime_has_set_secondary_keyboard", value)
    }

    /**
     * Stored as an int and turned back into a DarkModeType; it defaults to FollowSystem's value
     * until set.
     */
    fun getAppDarkModeType(): DarkModeType =
        DarkModeType.fromValue(getIntSetting("ime_app_dark_mode_type", DarkModeType.FollowSystem.value))

    /**
     * Width over height from the default dp sizes of the keyboard type; example: 360 dp by 240 dp
     * gives 1.5. getKeyboardHeightForWidth divides by it and getKeyboardRatio inverts it.
     */
    fun getKeyboardAspectRatio(keyboardType: KeyboardType?): Double {
        val sizes = KeyboardPaddingManager.DefaultSize
        return sizes.keyboardWidthDp(keyboardType, true) / sizes.keyboardHeightDp(keyboardType, true)
    }

    fun getUin(): Long = getLongSetting("ime_uin", 0L)

    fun isDarkModeFollowSystem(): Boolean = getBooleanSetting("ime_dark_mode_follow_system", true)

    fun setDarkModeFollowSystem(value: Boolean) = setBooleanSetting("ime_dark_mode_follow_system", value)

    fun isFollowSystemDarkMode(): Boolean = isDarkModeFollowSystem()

    fun setFollowSystemDarkMode(value: Boolean) = setDarkModeFollowSystem(value)

    fun setDevicePerformanceScoreNew(value: Int) = setIntSetting("ime_device_performance_score_new", value)

    fun setEnableFuzzySyllablesNl(value: Boolean) = setBooleanSetting("ime_enable_fuzzy_syllables_nl", value)

    fun setEnableKeyboardChoose(value: Boolean) = setBooleanSetting("ime_enable_keyboard_choose", value)

    /**
     * Passes booleanCache to ImeKvStore; its entries are dropped by IpcValueChangeListener,
     * onSettingReset and clearCachedSettings when the store may hold a newer value, and
     * getBooleanSettingNoCache skips it entirely.
     */
    fun getBooleanSetting(key: String, defaultValue: Boolean = false): Boolean =
        ImeKvStore.getBoolean(key, defaultValue, cacheMap = booleanCache)

    /**
     * The id is built once from a session id and the server time joined by an underscore, then
     * stored and reused on later calls; resetUniqueIdForUinGen overwrites it, so the next call
     * builds a new one.
     */
    fun generateUniqueId(): String {
        var uid = getStringSetting("ime_unique_id_for_uin_gen", "")
        if (StringUtils.isNullOrEmpty(uid)) {
            uid = "${ImeLogReporter.generateSessionId()}_${ServerClock.getServerTime()}"
            setStringSetting("ime_unique_id_for_uin_gen", uid)
        }
        return uid
    }

    fun isHandWriteFullScreen(): Boolean = getBooleanSetting("ime_handwrite_is_fullscreen", false)

    fun setDoublePinSolution(value: Int) = setIntSetting("ime_double_pin_solution", value)

    fun setEnableFuzzySyllablesOng(value: Boolean) = setBooleanSetting("ime_enable_fuzzy_syllables_ong", value)

    /**
     * Keeps ImeClipBoardManager in step with the stored flag; writing the key through
     * setBooleanSetting alone would leave the manager on its previous state.
     */
    fun setClipboardIfShowInCandidate(value: Boolean) {
        setBooleanSetting("ime_clipboard_if_show_in_candidate", value)
        ImeClipBoardManager.enableShowInCandidate(value)
    }

    fun getVoiceAggregateLanguageType(): Int =
        ImeKvStore.getInt("ime_voice_input_current_aggregate_language_type", VoiceLanguage.MANDARIN.type, intCache)

    fun getUpperSlideInputMode(): Int =
        getIntSetting("ime_enable_upper_slide_input_mode", KeyboardPaddingManager.SlideMode.SLIDE_NONE.value)

    fun hasEnableDefaultEnterActionSend(): Boolean =
        getBooleanSetting("ime_has_enable_default_enter_action_send", false)

    /**
     * The old value's default comes from floatDefaults, else 0f. notify is true when the value
     * differs or the key was absent: writing 0f to a new key gives oldValue 0f and no change, but
     * containsKey is false, so notify is still true.
     */
    fun setFloatSetting(key: String, value: Float) {
        val oldValue = getFloatSetting(key, floatDefaults[key] ?: 0f)
        val notify = value != oldValue || !ImeKvStore.containsKey(key)
        ImeKvStore.putFloat(key, value, floatCache)
        Logger2.info(TAG, "saveFloatValue $key:$value, oldValue:$oldValue, notify:$notify")
        if (notify) {
            // In a process that is neither main nor IME nothing is sent across, but local
            // observers still run below.
            val processName = getIPCProcessName()
            if (processName != null) {
                XIPCInvoker.b(
                    processName, buildIpcBundle(key, value, oldValue, IpcValueType.FLOAT),
                    IpcValueChangeListener::class.java, null
                )
            } else {
                Logger2.warn(TAG, "saveFloatValue getIPCProcessName null!!")
            }
            // Local observers run synchronously on the caller's thread after the cross-process
            // call, so a slow observer delays the setter's return.
            floatObservers[key]?.forEach { it.onValuesChanged(oldValue, value) }
        }
    }

    fun setEnableFuzzySyllablesRl(value: Boolean) = setBooleanSetting("ime_enable_fuzzy_syllables_rl", value)

    fun setMigrationCompleted(value: Boolean) = setBooleanSetting("MMKV_KEY_IS_MIGRATION_COMPLETED", value)

    /**
     * Skips booleanCache; setBooleanSetting takes its old value from here, so a stale cache entry
     * cannot hide a change from the notify check.
     */
    fun getBooleanSettingNoCache(key: String, defaultValue: Boolean = false): Boolean =
        ImeKvStore.getBoolean(key, defaultValue)

    fun getVoiceInputPunctuation(): Int = getIntSetting("ime_voice_input_punctuation", 4)

    /**
     * The first call stamps the current time, so for any positive days it returns false that day,
     * while days of 0 is true at once.
     */
    fun isEnterNewModeOverDays(days: Int): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        if (getEnterNewModeTimestamp() == 0L) {
            setEnterNewModeTimestamp(currentTimeMillis)
        }
        // Whole days come from integer division by 86400000 ms, the milliseconds in a day: 2.9
        // days elapsed counts as 2, so days = 3 is still false; a negative difference after a
        // clock change rounds toward zero.
        return (currentTimeMillis - getEnterNewModeTimestamp()) / 86400000 >= days
    }

    /**
     * Unlike the other setters, the old value's default comes from the caller, 0 unless given;
     * intDefaults is not consulted. Example: a new key written with 0 and no default has oldValue
     * 0, yet notifies because the key was absent.
     */
    fun setIntSetting(key: String, value: Int, defaultValue: Int = 0) {
        val oldValue = getIntSetting(key, defaultValue)
        val notify = value != oldValue || !ImeKvStore.containsKey(key)
        ImeKvStore.putInt(intCache, key, value)
        Logger2.info(TAG, "saveIntValue $key:$value, oldValue:$oldValue, notify:$notify")
        if (notify) {
            val processName = getIPCProcessName()
            if (processName != null) {
                XIPCInvoker.b(
                    processName, buildIpcBundle(key, value, oldValue, IpcValueType.INT),
                    IpcValueChangeListener::class.java, null
                )
            } else {
                Logger2.warn(TAG, "saveIntValue getIPCProcessName null!!")
            }
            // Same order as the other setters: the store and cache are updated, the other process
            // is addressed, then local observers run on the caller's thread.
            intObservers[key]?.forEach { it.onValuesChanged(oldValue, value) }
        }
    }

    fun setEnableFuzzySyllablesSSh(value: Boolean) = setBooleanSetting("ime_enable_fuzzy_syllables_s_sh", value)

    fun setKeyboardFirstExpose(value: Boolean) = setBooleanSetting("ime_keyboard_first_expose", value)

    fun hasEnablePlusMode(): Boolean = getBooleanSetting("ime_has_enable_plus_mode", false)

    // Only 30s and -1 are kept; any other stored value is reset to 30s.
    fun getVoiceShowTimeInKeyboard(): Long {
        var showTime = getLongSetting("ime_voice_show_time_in_keyboard", 30000L)
        if (showTime != 30000L && showTime != -1L) {
            // The reset goes through setLongSetting, so long observers and the other process also
            // learn of the corrected value.
            setLongSetting("ime_voice_show_time_in_keyboard", 30000L)
            showTime = 30000L
        }
        return showTime
    }

    fun isKeyboardFirstExpose(): Boolean = getBooleanSetting("ime_keyboard_first_expose", false)

    fun setEnableFuzzySyllablesUang(value: Boolean) = setBooleanSetting("ime_enable_fuzzy_syllables_uang", value)

    fun setVibrateLevelSetting(value: Int) = setIntSetting("ime_vibrate_level_setting", value)

    /**
     * No cache: each call reads ImeKvStore, and nothing is parsed here.
     */
    fun getByteArraySetting(key: String): ByteArray? = ImeKvStore.getBytes(key)

    fun hasEnableUpperSlideInputMode(): Boolean = getBooleanSetting("ime_has_enable_upper_slide_input_mode", false)

    fun getWubiInputSolution(): Int = getIntSetting("ime_wubi_input_solution", 1)

    /**
     * Every bit of keyboardBit must be set: with the default 127, bit 8 gives 127 and 8 = 8, so
     * true; bit 128 gives 0, so false. A mask of several bits needs all of them, and a keyboardBit
     * of 0 is always true.
     */
    fun isKeyboardActivated(keyboardBit: Int): Boolean = (getActivatedKeyboards() and keyboardBit) == keyboardBit

    /**
     * Turning sound off frees the pool and its sample ids; the next playSound builds a new pool
     * and loads each sound again.
     */
    fun saveKeySoundStatus(isOpen: Boolean) {
        Logger2.info(TAG, "saveKeySoundStatus $isOpen")
        setBooleanSetting("ime_key_sound_status", isOpen)
        if (!isOpen) {
            releaseSoundPool()
        }
    }

    fun setEnableFuzzySyllablesUnIong(value: Boolean) =
        setBooleanSetting("ime_enable_fuzzy_syllables_un_iong", value)

    fun isCameraPermissionDenied(): Boolean = getBooleanSetting("ime_camera_permission_denied")

    fun hasEnterStickerByCandidate(): Boolean = getBooleanSetting("ime_has_enter_sticker_by_candidate", false)

    /**
     * Needs plus mode, which standalone mode turns off, and the clipboard switch in the stored
     * group info; with no stored group info, the empty GroupInfo is checked.
     */
    fun isClipboardFunctionAvailable(): Boolean =
        isPlusModeEnabled() && getGroupInfo().hasFuncSwitch(
            GetGroupInfo.FunctionSwitch.FunctionSwitchClipboard.number
        )

    /**
     * The side comes from the current keyboard's padding: a left padding larger than the right
     * means the keyboard sits to the right. This and isSingleHandModeLeft are both false while
     * single-hand mode is not enabled; equal paddings count as left.
     */
    fun isSingleHandModeRight(): Boolean {
        if (isSingleHandModeEnabled()) {
            if (KeyboardLayoutHelper.getKeyboardPadding(KeyboardType.fromValue(ImeKeyboardSwitch.currentKeyboardValue())).getLeftPadding() >
                KeyboardLayoutHelper.getKeyboardPadding(KeyboardType.fromValue(ImeKeyboardSwitch.currentKeyboardValue())).getRightPadding()
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Turning vibration off recycles the controller; the vibrate functions create a new one
     * through VibratorFactory when they next need it.
     */
    fun saveKeyVibrateStatus(isOpen: Boolean) {
        Logger2.info(TAG, "saveKeyVibrateStatus $isOpen")
        setBooleanSetting("ime_enable_vibrate_status", isOpen)
        if (!isOpen) {
            releaseVibrator()
        }
    }

    fun setEnableFuzzySyllablesUnOng(value: Boolean) = setBooleanSetting("ime_enable_fuzzy_syllables_un_ong", value)

    fun setMainSettingActivityFirstExpose(value: Boolean) =
        setBooleanSetting("ime_main_setting_activity_first_expose", value)

    fun getCandidateWordSizeGear(): Int = getIntSetting("ime_candidate_word_size_gear", 2)

    fun hasKeyboardChoose(): Boolean = getBooleanSetting("ime_has_keyboard_choose", false)

    /**
     * Compares with >=, so any state at or past OPEN_UPDATE counts; the standalone states are read
     * as ordered levels rather than as flags, like the >= OPEN check in isStandaloneModeOpen.
     */
    fun isStandaloneModeOpenUpdate(): Boolean = getStandaloneModeState() >= StandaloneMode.OPEN_UPDATE.value

    fun isMainSettingActivityFirstExpose(): Boolean = getBooleanSetting("ime_main_setting_activity_first_expose", false)

    /**
     * Starts from getKeyboardPadding(null), whose height already had keyboardPaddingDiff taken
     * off, overwrites the sizes and adds the diff back, so the stored height is the given height
     * plus the diff: height 700 with diff 120 stores 820, and the next load returns 700.
     */
    fun saveKeyboardPadding(height: Int, left: Int, right: Int, bottom: Int, middleSpace: Int) {
        val diffScale = keyboardPaddingDiff
        val realHeight = height + diffScale
        val keyboardPadding = getKeyboardPadding(null)
        keyboardPadding.height = realHeight
        keyboardPadding.setLeftPadding(left)
        keyboardPadding.setRightPadding(right)
        keyboardPadding.bottom = bottom
        // Only qwerty keyboards take the new middle gap; other keyboards keep the middle they
        // already had.
        if (ImeKeyboardSwitch.isQwertyKeyboard(ImeKeyboardSwitch.currentKeyboardValue())) {
            keyboardPadding.middle = middleSpace
        }
        saveStoreKeyboardPadding(null, keyboardPadding)
        KeyboardLayoutHelper.applyKeyboardPadding(keyboardPadding)
        // After saving and applying, the custom bottom for the current padding key is removed, so
        // later defaults built by createKeyboardPadding no longer use it.
        resetCustomPortraitKeyboardPaddingBottom(KeyboardPaddingManager.getKeyboardPaddingKey())
        Logger2.info(
            TAG,
            "saveKeyboardPadding, height:$height, realHeight: $realHeight, diffScale: $diffScale, left:$left" +
                ", right:$right, bottom:$bottom middleSpace:$middleSpace ${keyboardPadding.middle}"
        )
    }

    fun setEnableFuzzySyllablesZZh(value: Boolean) = setBooleanSetting("ime_enable_fuzzy_syllables_z_zh", value)

    fun setMigrationTipShowNumber(value: Int) = setIntSetting("MMKV_KEY_MIGRATION_TIP_SHOW_NUMBER", value)

    /**
     * Without dialect support the stored aggregate language is ignored and MANDARIN_AND_DIALECTS
     * is returned.
     */
    fun getCurrentVoiceLanguage(): VoiceLanguage {
        if (!VoiceLanguageManager.INSTANCE.isDialectSupported()) {
            return VoiceLanguage.MANDARIN_AND_DIALECTS
        }
        return currentAggregateVoiceLanguage()
    }

    fun isClickMigrationTipShow(): Boolean = getBooleanSetting("MMKV_KEY_IS_CLICK_MIGRATION_TIP_SHOW", false)

    fun isKeySoundOpen(): Boolean = getBooleanSetting("ime_key_sound_status", false)

    fun putLongSetting(key: String, value: Long) = setLongSetting(key, value)

    /**
     * Same flow as setIntSetting, with the old value's default taken from longDefaults, else 0L.
     */
    fun setLongSetting(key: String, value: Long) {
        val oldValue = getLongSetting(key, longDefaults[key] ?: 0L)
        val notify = value != oldValue || !ImeKvStore.containsKey(key)
        ImeKvStore.putLong(key, value, longCache)
        Logger2.info(TAG, "saveLongValue $key:$value, oldValue:$oldValue, notify:$notify")
        if (notify) {
            val processName = getIPCProcessName()
            if (processName != null) {
                XIPCInvoker.b(
                    processName, buildIpcBundle(key, value, oldValue, IpcValueType.LONG),
                    IpcValueChangeListener::class.java, null
                )
            } else {
                Logger2.warn(TAG, "saveLongValue getIPCProcessName null!!")
            }
            longObservers[key]?.forEach { it.onValuesChanged(oldValue, value) }
        }
    }

    fun setEnableHandwriteFindWord(value: Boolean) = setBooleanSetting("ime_enable_handwrite_find_word", value)

    /**
     * Parses the stored bytes on every call, with no cache; an absent key gives an empty
     * GroupInfo, and bytes that fail to parse make parseFrom throw.
     */
    fun getGroupInfo(): GetGroupInfo.GroupInfo {
        val byteArray = ImeKvStore.getBytes("kv_key_group_info")
        return if (byteArray != null) {
            GetGroupInfo.GroupInfo.parseFrom(byteArray)
        } else {
            GetGroupInfo.GroupInfo.newBuilder().build()
        }
    }

    fun hasShowEmojiQuickSettingMode(): Boolean = getBooleanSetting("ime_has_show_emoji_quick_setting_mode")

    fun isClipboardEnabled(): Boolean = getBooleanSetting("MMKV_KEY_IME_CLIPBOARD_ENABLE_STATE", false)

    fun isKeyVibrateOpen(): Boolean = getBooleanSetting("ime_enable_vibrate_status")

    /**
     * Writes the padding's bytes exactly as given, without adding keyboardPaddingDiff and without
     * notifying observers or the other process; saveKeyboardPadding adds the diff before calling
     * it.
     */
    fun saveStoreKeyboardPadding(
        keyboardType: KeyboardType?, keyboardPadding: ImeLocalExtendKeyboardPadding,
    ) {
        val kvKey = KeyboardPaddingManager.getKeyboardPaddingKey(keyboardType)
        Logger2.info(
            TAG,
            "saveStoreKeyboardPadding keyboardType $keyboardType kvKey:$kvKey  keyboardPadding: ${keyboardPadding.height}" +
                ", left:${keyboardPadding.getLeftPadding()}, right:${keyboardPadding.getRightPadding()}" +
                ", bottom:${keyboardPadding.bottom}, middle:${keyboardPadding.middle}"
        )
        ImeKvStore.putBytes(kvKey, keyboardPadding.getSaveByteArray())
    }

    fun setEnableHideKeyboardButton(value: Boolean) = setBooleanSetting("ime_enable_hide_keyboard_button", value)

    fun setNeedShowChooseDefaultKeyboard(value: Boolean) =
        setBooleanSetting("ime_need_show_choose_default_keyboard", value)

    /**
     * Values other than the two handwriting types pass through. For those: without full-screen
     * support, HandWrite; with it and a floating keyboard showing, HandWrite, and the full-screen
     * flag is cleared as a side effect; otherwise the full-screen flag picks between them. The
     * stored keyboard itself is not rewritten.
     */
    fun getCurrentKeyboard(noCache: Boolean = false): Int {
        var keyboard = getIntSetting("ime_current_keyboard", KeyboardType.ChineseT9.value, noCache)
        // noCache is passed on to getIntSetting, so callers can read ime_current_keyboard straight
        // from the store.
        if (keyboard == KeyboardType.HandWrite.value || keyboard == KeyboardType.HandWriteFullScreen.value) {
            keyboard = if (FullScreenHandWrite.isSupported()) {
                if (FloatingKeyboardManager.isFloatingShowing()) {
                    setHandWriteFullScreen(false)
                    KeyboardType.HandWrite.value
                } else if (isHandWriteFullScreen()) {
                    KeyboardType.HandWriteFullScreen.value
                } else {
                    KeyboardType.HandWrite.value
                }
            } else {
                KeyboardType.HandWrite.value
            }
        }
        return keyboard
    }

    fun hasShownSelectKeyboardGuide(): Boolean = getBooleanSetting("ime_has_shown_select_keyboard_guide", false)

    fun isDarkMode(): Boolean = getBooleanSetting("ime_is_dark_mode", false)

    fun isOpenSmsVerificationCodeAuto(): Boolean = getBooleanSetting("ime_open_sms_verification_code_auto", false)

    /**
     * Same flow as the other setters; the old value's default comes from stringDefaults, which
     * holds no entries, else the empty string.
     */
    fun setStringSetting(key: String, value: String) {
        val oldValue = getStringSetting(key, stringDefaults[key] ?: "")
        val notify = value != oldValue || !ImeKvStore.containsKey(key)
        ImeKvStore.putString(key, value, stringCache)
        Logger2.info(TAG, "saveStringValue $key:$value, oldValue:$oldValue, notify:$notify")
        if (notify) {
            val processName = getIPCProcessName()
            if (processName != null) {
                XIPCInvoker.b(
                    processName, buildIpcBundle(key, value, oldValue, IpcValueType.STRING),
                    IpcValueChangeListener::class.java, null
                )
            } else {
                Logger2.warn(TAG, "saveStringValue getIPCProcessName null!!")
            }
            stringObservers[key]?.forEach { it.onValuesChanged(oldValue, value) }
        }
    }

    fun setPlusDetailInspiration(value: Boolean) = setBooleanSetting("ime_plus_detail_inspiration", value)

    fun setNeedVoiceSpeedTips(value: Boolean) = setBooleanSetting("ime_need_voice_speed_tips", value)

    fun hasUsedFloatingKeyboardFunctionMode(): Boolean =
        getBooleanSetting("ime_has_used_floating_keybaord_function_moce", false)

    fun isEnableDefaultEnterActionSend(): Boolean = getBooleanSetting("ime_enable_default_enter_action_send", false)

    /**
     * The mirror of isSingleHandModeRight with <=, so equal paddings, for example 40 and 40, count
     * as left.
     */
    fun isSingleHandModeLeft(): Boolean {
        if (isSingleHandModeEnabled()) {
            if (KeyboardLayoutHelper.getKeyboardPadding(KeyboardType.fromValue(ImeKeyboardSwitch.currentKeyboardValue())).getLeftPadding() <=
                KeyboardLayoutHelper.getKeyboardPadding(KeyboardType.fromValue(ImeKeyboardSwitch.currentKeyboardValue())).getRightPadding()
            ) {
                return true
            }
        }
        return false
    }

    fun setUinNew(value: Long) = setLongSetting("ime_uin_new", value)

    fun setPlusDetailKaoEmoji(value: Boolean) = setBooleanSetting("ime_plus_detail_kao_emoji ", value)

    fun setOfflineVoiceFirstDownloadReport(value: Boolean) =
        setBooleanSetting("ime_offline_voice_first_download_report", value)

    /**
     * -1 means no custom bottom is stored under <key>_bottom; createKeyboardPadding and
     * getLandscapeKeyboardHeight then pass null to bottomPadding, and
     * resetCustomPortraitKeyboardPaddingBottom brings -1 back by removing the key.
     */
    fun getCustomPortraitKeyboardPaddingBottom(keyboardPaddingKey: String): Int {
        val value = getIntSetting("${keyboardPaddingKey}_bottom", -1)
        Logger2.debug(
            TAG,
            "getCustomPortraitKeyboardPaddingBottom keyboardPaddingKey:$keyboardPaddingKey, value:$value"
        )
        return value
    }

    fun isCurrentImeForWetype(): Boolean = getBooleanSetting("ime_if_current_ime_for_wetype", true)

    fun isEmojiQuickSettingModeEnabled(): Boolean = isEmojiQuickSettingModeAvailable()

    /**
     * Stored as a string with default "0" and converted through toBooleanSafe.
     */
    fun hasFeedbackUnread(): Boolean = getStringSetting("feedback:unread:status", "0").toBooleanSafe()

    fun setWubiInputSolution(value: Int) = setIntSetting("ime_wubi_input_solution", value)

    fun setEnableKeyButtonFloatPreview(value: Boolean) = setBooleanSetting("ime_enable_key_button_float_preview", value)

    fun setOpenSmsVerificationCodeAuto(value: Boolean) = setBooleanSetting("ime_open_sms_verification_code_auto", value)

    /**
     * With no stored bytes, defaultCustomToolbarConfig builds and stores a config, so later calls
     * parse that stored config; the default is fixed at its first read.
     */
    fun getCustomToolbarConfig(): ImeLocalCustomToolbarConfigOuterClass.ImeLocalCustomToolbarConfig {
        val byteArray = ImeKvStore.getBytes("ime_custom_toolbar_key")
        return if (byteArray != null) {
            ImeLocalCustomToolbarConfigOuterClass.ImeLocalCustomToolbarConfig.parseFrom(byteArray)
        } else {
            defaultCustomToolbarConfig
        }
    }

    fun isEnableKeyboardChoose(): Boolean = getBooleanSetting("ime_enable_keyboard_choose", true)

    fun isFunctionAllowPcLogoGuide(): Boolean =
        FunctionSetting.getBoolean("ime_function_enable_allow_pc_logo_guide", false)

    /**
     * Compares the stored solution, read with default 0, against three listed values; the default
     * 0 is not among them.
     */
    fun isCommonDoublePinSolution(): Boolean {
        val solution = getDoublePinSolution()
        return solution == 1 || solution == 2 || solution == 6
    }

    fun setActivatedKeyboards(value: Int) = setIntSetting("ime_activated_keyboards_key", value)

    fun setEnableKeyboardAnimation(value: Boolean) = setBooleanSetting("ime_enable_keyboard_animation", value)

    fun setTestOpenUpgradeToast(value: Boolean) = setBooleanSetting("IME_TEST_OPEN_UPGRADE_TOAST", value)

    // Builds the default toolbar and stores it.
    val defaultCustomToolbarConfig: ImeLocalCustomToolbarConfigOuterClass.ImeLocalCustomToolbarConfig
        get() {
            // Tools are added in this order, so 64, when the hide-keyboard button setting is on,
            // comes first; isCustomToolbarHideKeyboardButtonFixed looks for 64 at index 0.
            val builder =
                ImeLocalCustomToolbarConfigOuterClass.ImeLocalCustomToolbarConfig.newBuilder()
            if (isHideKeyboardButtonEnabled()) {
                builder.addTools(64)
            }
            // Each read of this property writes ime_custom_toolbar_key straight through
            // ImeKvStore, with no observer or cross-process notice.
            if (getVoiceShowTimeInKeyboard() == -1L) {
                builder.addTools(1)
            }
            val config = builder.build()
            ImeKvStore.putBytes("ime_custom_toolbar_key", config.toByteArray())
            return config
        }

    /**
     * Until the user sets it, the default is on only in debug or non-release builds with
     * FeatureUtil.isClipboardEnabled; release builds default to off.
     */
    fun isClipboardShowInCandidate(): Boolean = getBooleanSetting(
        "ime_clipboard_if_show_in_candidate",
        (BuildInfo.isDebug || !BuildInfo.isRelease) && FeatureUtil.isClipboardEnabled
    )

    fun isEnableAssociating(): Boolean = getBooleanSetting("ime_enable_associating", true)

    fun isToolbarShowRecentUse(): Boolean = getBooleanSetting("kv_key_toolbar_show_recent_use", false)

    fun setFunctionAlreadyBindForSettingGroup(value: Boolean) =
        FunctionSetting.putBoolean("ime_function_already_bind_for_setting_group", value)

    fun setEnableParticipleForT26(value: Boolean) = setBooleanSetting("ime_enable_participle_for_t26", value)

    fun setPendingInputToScreenAllSceneDefaultFeature(value: Int) =
        setIntSetting("ime_pending_input_to_screen_all_scene_default_feature", value)

    fun getDeviceCodeV2(isHld: Boolean): String = getStringSetting(deviceCodeKey(isHld), "")

    /**
     * noCache passes null as the cache map, so ImeKvStore is read directly and intCache is neither
     * read nor filled.
     */
    fun getIntSetting(key: String, defaultValue: Int = 0, noCache: Boolean = false): Int =
        ImeKvStore.getInt(key, defaultValue, if (noCache) null else intCache)

    /**
     * The default follows isEnableSmartSpace until this key is written.
     */
    fun isEnableAutoSpace123Mode(): Boolean = getBooleanSetting("ime_enable_auto_space_123_mode", isEnableSmartSpace())

    fun isTestRequestAiWebviewRenderTime(): Boolean =
        getBooleanSetting("IME_TEST_REQUEST_AI_WEBVIEW_RENDER_TIME", false)

    fun setFunctionAlreadyClickForFileTransferHasDevice(value: Boolean) =
        FunctionSetting.putBoolean("ime_function_already_click_for_file_transfer_has_device", value)

    fun setEnablePendingInputToScreenAllScene(value: Boolean) =
        setBooleanSetting("ime_enable_pending_input_to_screen_all_scene", value)

    fun setRecordLastRnBundleRelationVersion(value: String) =
        setStringSetting("ime_record_last_rn_bundle_relation_version", value)

    /**
     * The default follows isEnableSmartSpace until this key is written.
     */
    fun isEnableAutoSpaceAbcMode(): Boolean = getBooleanSetting("ime_enable_auto_space_abc_mode", isEnableSmartSpace())

    fun isStandaloneModeOpen(): Boolean = getStandaloneModeState() >= StandaloneMode.OPEN.value

    fun setFunctionAlreadyClickForFileTransferPcGuide(value: Boolean) =
        FunctionSetting.putBoolean("ime_function_already_click_for_file_transfer_pc_guide", value)

    /**
     * Writes only on an actual change, but the function-state and translating updates at the end
     * run on every call, so calling it with the current value re-applies them.
     */
    fun setPlusMode(enable: Boolean) {
        if (enable != getBooleanSetting("ime_enable_plus_mode")) {
            setBooleanSetting("ime_enable_plus_mode", enable)
            // The first change of plus mode, in either direction, turns every listed detail switch
            // on and sets ime_plus_mode_has_open; later changes leave the user's detail switches
            // alone.
            if (!getBooleanSetting("ime_plus_mode_has_open")) {
                setPlusDetailSmartSpelling(true)
                setPlusDetailStickerRecommend(true)
                setPlusDetailSpellingCorrect(true)
                setPlusDetailInspiration(true)
                setPlusDetailQuickSend(true)
                setEnableTranslatingWhileWriting(true)
                setPlusDetailTextPoster(true)
                setPlusDetailTextPolish(true)
                setBooleanSetting("ime_plus_mode_has_open", true)
            }
            if (enable) {
                setHasEnablePlusMode(enable)
            }
        }
        // isPlusModeEnabled is false in standalone mode even when the stored flag is true, so
        // these last steps follow the effective state.
        if (isPlusModeEnabled()) {
            ImeFunctionStateMgr.setFunctionState(303, false)
        }
        // setEnableTranslatingWhileWriting above already pushed true to the manager; this final
        // call overrides that with plus mode and the translating switch taken together.
        TranslatingWhileWritingManager.setTranslatingEnableState(
            isPlusModeEnabled() && isEnableTranslatingWhileWriting()
        )
    }

    fun setRecordingFrameDurationInMs(value: Int) = setIntSetting("ime_recording_frame_duration_in_ms", value)

    fun getDeviceModel(): String = getStringSetting("ime_device_model", "")

    fun isMigrationCompleted(): Boolean = getBooleanSetting("MMKV_KEY_IS_MIGRATION_COMPLETED", false)

    fun isEnableDoubleTapSpace(): Boolean = getBooleanSetting("ime_enable_double_tap_space")

    /**
     * True before the user has ever saved a list, so defaults can show; after a save, only while
     * the saved list has entries.
     */
    fun canShowSecondaryKeyboards(): Boolean = !hasSetSecondaryKeyboard() || getSecondaryKeyboardList().isNotEmpty()

    fun setFunctionAlreadyClickForGroupV1(value: Boolean) =
        FunctionSetting.putBoolean("ime_function_already_click_for_group_v1", value)

    fun setPlusDetailQuickSend(value: Boolean) = setBooleanSetting("ime_plus_detail_quick_send", value)

    fun setFunctionRedPointForGroup(value: Boolean) =
        FunctionSetting.putBoolean("ime_function_red_point_for_group", value)

    fun getDevicePerformanceCpuScore(): Float = getFloatSetting("ime_device_performance_cpu_score", -2.0f)

    fun getVibrateLevelSetting(): Int = getIntSetting("ime_vibrate_level_setting", VibrateLevel.DEFAULT.value)

    fun isEnableEnglishAutoCorrection(): Boolean = getBooleanSetting("ime_enable_english_auto_correction", true)

    fun setAlreadyUseUpglideSend(value: Boolean) = setBooleanSetting("ime_already_use_upglide_send", value)

    fun setPlusDetailRequestAi(value: Boolean) = setBooleanSetting("ime_plus_detail_request_ai", value)

    fun setFunctionRedPointForGroupTime(value: Long) =
        FunctionSetting.putLong("ime_function_red_point_for_group_time", value)

    fun getDevicePerformanceGpuScore(): Float = getFloatSetting("ime_device_performance_gpu_score", -2.0f)

    /**
     * Stored padding is repaired and adjusted below; with nothing stored, createKeyboardPadding
     * builds one with the custom bottom. Neither result is written back.
     */
    fun getKeyboardPadding(keyboardType: KeyboardType? = null): ImeLocalExtendKeyboardPadding {
        var keyboardPadding = getStoreKeyboardPadding(keyboardType)
        if (keyboardPadding != null) {
            // A middle of 0 is replaced by the default middle space times the density scale,
            // rounded: 8 dp at scale 2.75 gives 22.
            if (keyboardPadding.middle == 0) {
                keyboardPadding.middle = (KeyboardPaddingManager.DefaultSize.middleSpace(keyboardType) *
                    KeyboardLayoutHelper.getDensityScale()).roundToInt()
            }
            // Takes off what saveKeyboardPadding added, so callers get the height without the
            // pending-input part.
            val diffScale = keyboardPaddingDiff
            keyboardPadding.height -= diffScale
        } else {
            keyboardPadding = createKeyboardPadding(keyboardType, true)
        }
        info(
            "getKeyboardPadding : keyboardType:${keyboardType?.name} height:${keyboardPadding.height}" +
                ", left:${keyboardPadding.getLeftPadding()}, right:${keyboardPadding.getRightPadding()}" +
                ", bottom:${keyboardPadding.bottom}, middle:${keyboardPadding.middle}" +
                ", singleLeft:${keyboardPadding.foldLeftPadding}, singleRight:${keyboardPadding.foldRightPadding}" +
                ", doubleLeft:${keyboardPadding.portraitLeftPadding}, doubleLeft:${keyboardPadding.portraitRightPadding}" +
                ", hasNavBar:${NavigationBarUtil.hasNavBar()}"
        )
        return keyboardPadding
    }

    fun isEnableFanMode(): Boolean = getBooleanSetting("ime_enable_fan_mode")

    /**
     * Needs no floating keyboard, a non-handwriting keyboard, portrait by isLandscape2 and a
     * screen at least 320 dp wide in px; at density 3, 320 dp is 960 px, so a 1080 px screen
     * qualifies. It reads ImeKeyboardSwitch.currentKeyboardValue, while isSingleHandModeEnabled
     * reads getCurrentKeyboard.
     */
    fun isSingleHandModeAvailable(): Boolean {
        if (!FloatingKeyboardManager.isFloatingShowing()) {
            if (!ImeKeyboardSwitch.isHandWriteKeyboard(ImeKeyboardSwitch.currentKeyboardValue())) {
                if (!KeyboardLayoutHelper.isLandscape2() &&
                    ScreenDensity.getScreenWidth(AppContext2.getContext()) >= DensityUtil.dp2px(AppContext2.getContext(), 320)
                ) {
                    return true
                }
            }
        }
        return false
    }

    fun setCameraPermissionDenied(value: Boolean) = setBooleanSetting("ime_camera_permission_denied", value)

    /**
     * Enabling also turns on the auto-open flag; disabling leaves that flag as it was.
     */
    fun setEnableSmsVerificationCodeAuto(value: Boolean) {
        if (value) {
            setOpenSmsVerificationCodeAuto(true)
        }
        setBooleanSetting("ime_enable_sms_verification_code_auto", value)
    }

    fun setRemoteParsedDeviceName(value: String) = setStringSetting("ime_remote_parsed_device_name", value)

    fun getDevicePerformanceLevelNew(): Int = getIntSetting("ime_device_performance_level_new", -1)

    fun isEnableFirstUpperCase(): Boolean = getBooleanSetting("ime_enable_first_upper_case")

    /**
     * Both switches are read on the caller's thread; sound and vibration then run as two separate
     * coroutines on keyFeedbackScope, so neither waits for the other and, under the SupervisorJob,
     * a failure in one does not cancel the other.
     */
    fun playKeyFeedback(context: Context, view: View, keyType: Int) {
        if (isKeySoundOpen()) {
            feedbackScope().launch {
                playKeySound(context, keyType)
            }
        }
        if (isKeyVibrateOpen()) {
            feedbackScope().launch {
                vibrate(view)
            }
        }
    }

    fun setCandidateWordSizeGear(value: Int) = setIntSetting("ime_candidate_word_size_gear", value)

    fun setEnableSingleHandMode(value: Boolean) = setBooleanSetting("ime_enable_single_hand_mode", value)

    /**
     * Writes through setByteArraySetting, which tells byte-array observers and the other process
     * when the bytes changed, then sets the has-set flag that canShowSecondaryKeyboards relies on;
     * saving an empty list therefore hides secondary keyboards.
     */
    fun saveSecondaryKeyboards(value: List<Int>) {
        val imeSecondaryKeyBoards = ImeSecondaryKeyBoards()
        imeSecondaryKeyBoards.numbers = LinkedList(value)
        val byteArray = imeSecondaryKeyBoards.toByteArray()
        setByteArraySetting("ime_secondary_keyboards_key", byteArray)
        setHasSetSecondaryKeyboard(true)
    }

    fun getDevicePerformanceScoreNew(): Int = getIntSetting("ime_device_performance_score_new", -1)

    /**
     * Every side and middle value is a dp default for the keyboard type times
     * KeyboardLayoutHelper.getDensityScale, rounded: 4 dp at scale 2.75 gives 11 px. The bottom
     * uses a saved custom bottom only when useCustomBottom is true and the stored value is not -1.
     */
    fun createKeyboardPadding(
        keyboardType: KeyboardType? = null, useCustomBottom: Boolean = false,
    ): ImeLocalExtendKeyboardPadding {
        val keyboardPadding = ImeLocalExtendKeyboardPadding()
        keyboardPadding.height = KeyboardLayoutHelper.getKeyboardHeight()
        if (useCustomBottom) {
            val customBottom = getCustomPortraitKeyboardPaddingBottom(
                KeyboardPaddingManager.getKeyboardPaddingKey(keyboardType)
            )
            keyboardPadding.bottom = KeyboardPaddingManager.DefaultSize.bottomPadding(
                keyboardType,
                customBottom = if (customBottom != -1) customBottom else null
            )
        } else {
            keyboardPadding.bottom = KeyboardPaddingManager.DefaultSize.bottomPadding(keyboardType)
        }
        val densityScale = KeyboardLayoutHelper.getDensityScale()
        val sizes = KeyboardPaddingManager.DefaultSize
        val doublePadding = (densityScale * sizes.doubleHandPadding(keyboardType)).roundToInt()
        val singleLeftPadding = (sizes.singleHandLeftPadding(keyboardType) * KeyboardLayoutHelper.getDensityScale()).roundToInt()
        val singleRightPadding = (sizes.singleHandRightPadding(keyboardType) * KeyboardLayoutHelper.getDensityScale()).roundToInt()
        val sidePadding = (sizes.sidePadding(keyboardType) * KeyboardLayoutHelper.getDensityScale()).roundToInt()
        val middleSpace = (sizes.middleSpace(keyboardType) * KeyboardLayoutHelper.getDensityScale()).roundToInt()
        // Single-hand paddings are held as the fold pair, double-hand as the portrait pair and
        // the side paddings of the split keyboard as the land pair.
        keyboardPadding.foldLeftPadding = singleLeftPadding
        keyboardPadding.foldRightPadding = singleRightPadding
        keyboardPadding.portraitLeftPadding = doublePadding
        keyboardPadding.portraitRightPadding = doublePadding
        keyboardPadding.landLeftPadding = sidePadding
        keyboardPadding.landRightPadding = sidePadding
        keyboardPadding.middle = middleSpace
        return keyboardPadding
    }

    fun isEnableHandwriteFindWord(): Boolean = getBooleanSetting("ime_enable_handwrite_find_word", false)

    /** The key feedback of a tap on view (type 3 for the function keys' sound). */
    fun setViewState(view: View?, keyType: Int) = playKeyFeedback(view, keyType)

    /**
     * Does nothing for a null view or a view without a context; keyType defaults to 1, which plays
     * the main key sound at the main key volume.
     */
    fun playKeyFeedback(view: View?, keyType: Int = 1) {
        if (view != null) {
            val context = view.context
            if (context != null) {
                playKeyFeedback(context, view, keyType)
            }
        }
    }

    fun setClickMigrationTipShow(value: Boolean) = setBooleanSetting("MMKV_KEY_IS_CLICK_MIGRATION_TIP_SHOW", value)

    fun setPlusDetailSmallEmoji(value: Boolean) = setBooleanSetting("ime_plus_detail_small_emoji", value)

    /**
     * Unlike saveSecondaryKeyboards, leaves the has-set flag unchanged.
     */
    fun saveSecondaryKeyboardsOrder(value: List<Int>) {
        val imeSecondaryKeyBoardsOrder = ImeSecondaryKeyBoards()
        imeSecondaryKeyBoardsOrder.numbers = LinkedList(value)
        val byteArray = imeSecondaryKeyBoardsOrder.toByteArray()
        setByteArraySetting("ime_secondary_keyboards_order_key", byteArray)
    }

    fun getDoublePinSolution(): Int = getIntSetting("ime_double_pin_solution", 0)

    fun isHideKeyboardButtonEnabled(): Boolean = getBooleanSetting("ime_enable_hide_keyboard_button", false)

    /**
     * Function keys with functionCode 1 get key type 2, the delete sound at the function volume;
     * other function keys get type 3, the action sound; all other keys get type 1. The button's
     * parent view is the one that vibrates.
     */
    fun playButtonFeedback(btn: ImeButton, context: Context) {
        if (SymbolCandidates.isFunctionKey(btn)) {
            if (btn.functionCode == 1) {
                playKeyFeedback(context, btn.parent, 2)
            } else {
                playKeyFeedback(context, btn.parent, 3)
            }
        } else {
            playKeyFeedback(context, btn.parent, 1)
        }
    }

    fun setClipboardEnableState(value: Boolean) {
        setBooleanSetting("MMKV_KEY_IME_CLIPBOARD_ENABLE_STATE", value)
        ImeClipBoardManager.enableClipboard(value)
    }

    fun setPlusDetailSmartSpelling(value: Boolean) = setBooleanSetting("ime_plus_detail_smart_spelling", value)

    fun setShouldResetUserDict(value: Boolean) = setBooleanSetting("ime_should_reset_user_dict", value)

    fun getDebugLogExpiredTime(): Long = getLongSetting("ime_enable_debug_log_expired_time", 0L)

    fun isPlusDetailInspiration(): Boolean = getBooleanSetting("ime_plus_detail_inspiration", true)

    /**
     * Key type 3 only when bit 2 of view.type is set and functionCode is 2: type 6 has bit 2 set,
     * so with functionCode 2 it takes type 3. Every other view gets type 1; a null view does
     * nothing.
     */
    fun playFunctionViewFeedback(view: ImeFunctionView?) {
        if (view != null) {
            if ((view.type and 2) == 2 && view.functionCode == 2) {
                playKeyFeedback(view, 3)
            } else {
                playKeyFeedback(view, 1)
            }
        }
    }

    /**
     * Skips the write when isSameGroupInfo reports no change; otherwise writes through
     * setByteArraySetting, so byte-array observers and the other process learn of the new group
     * info.
     */
    fun setGroupInfo(value: GetGroupInfo.GroupInfo) {
        if (!value.isSameGroupInfo(getGroupInfo())) {
            val byteArray = value.toByteArray()
            setByteArraySetting("kv_key_group_info", byteArray)
        } else {
            warnTag(TAG, "currentGroupInfo not update")
        }
    }

    fun setPlusDetailSpellingCorrect(value: Boolean) = setBooleanSetting("ime_plus_detail_spelling_correct", value)

    fun setToolbarShowRecentUse(value: Boolean) = setBooleanSetting("kv_key_toolbar_show_recent_use", value)

    fun isEnableFuzzySyllables(): Boolean = getBooleanSetting("ime_enable_fuzzy_syllables", false)

    fun isPlusDetailKaoEmoji(): Boolean = getBooleanSetting("ime_plus_detail_kao_emoji ", true)

    /**
     * Writes directly to ImeKvStore: no byte-array observer and no other process is told.
     */
    fun setCustomToolbarConfig(value: ImeLocalCustomToolbarConfigOuterClass.ImeLocalCustomToolbarConfig) {
        ImeKvStore.putBytes("ime_custom_toolbar_key", value.toByteArray())
    }

    fun setPlusDetailStickerRecommend(value: Boolean) = setBooleanSetting("ime_plus_detail_sticker_recommend", value)

    fun setTestRequestAiWebviewRenderTime(value: Boolean) =
        setBooleanSetting("IME_TEST_REQUEST_AI_WEBVIEW_RENDER_TIME", value)

    fun isEnableFuzzySyllablesAnAi(): Boolean = getBooleanSetting("ime_enable_fuzzy_syllables_an_ai", false)

    /**
     * Returns the body height plus the bottom padding, from stored bytes when the landscape key
     * has them and from defaults otherwise.
     */
    fun getLandscapeKeyboardHeight(keyboardType: KeyboardType? = null): Int {
        val kvKey = KeyboardPaddingManager.getKeyboardPaddingKey(keyboardType, true)
        val kvValue = ImeKvStore.getBytes(kvKey)
        val keyboardHeight: Int
        if (kvValue != null) {
            val storeKeyboardPadding = ImeLocalExtendKeyboardPadding()
            storeKeyboardPadding.parseFromSaveByteArray(kvValue)
            val height = storeKeyboardPadding.height
            val realHeight = height - keyboardPaddingDiff
            val bottom = storeKeyboardPadding.bottom
            info(
                "getLandscapeKeyboardHeight from kvValue, keyboardType:$keyboardType, height:$height" +
                    ", realHeight: $realHeight, bottom:$bottom"
            )
            // Stored height minus keyboardPaddingDiff plus stored bottom: 520 stored, diff 0 and
            // bottom 30 give 550.
            keyboardHeight = realHeight + storeKeyboardPadding.bottom
        } else {
            // The default height scale times the landscape dp height, rounded, plus the default
            // landscape bottom, which uses a custom bottom saved under the landscape key when one
            // exists.
            val height = (KeyboardLayoutHelper.HeightScale.DEFAULT.value() *
                KeyboardPaddingManager.DefaultSize.keyboardHeightDp(keyboardType, isLandscape = true)).roundToInt()
            val customBottom = getCustomPortraitKeyboardPaddingBottom(kvKey)
            val bottom = KeyboardPaddingManager.DefaultSize.bottomPadding(
                keyboardType,
                customBottom = if (customBottom != -1) customBottom else null,
                isLandscape = true
            )
            info("getLandscapeKeyboardHeight from default, keyboardType:$keyboardType, height:$height, bottom:$bottom")
            keyboardHeight = height + bottom
        }
        return keyboardHeight
    }

    fun isEnableKeyButtonFloatPreview(): Boolean = getBooleanSetting("ime_enable_key_button_float_preview", true)

    /**
     * Key types 2 and 3 pick fixed sounds; any other, including 1, uses getKeySoundResId.
     */
    fun playKeySound(context: Context, keyType: Int) {
        val soundResId = when (keyType) {
            2 -> R.string.key_sound_delete
            3 -> R.string.key_sound_action
            else -> getKeySoundResId()
        }
        // Only type 1 plays at getKeySoundVolume; every other type, 2, 3 or any other value, uses
        // the function volume.
        val volume = if (keyType == 1) {
            getKeySoundVolume()
        } else {
            getKeySoundVolumeFunction()
        }
        playSound(context, soundResId, 1, volume)
        WxElroDex.logDebug(TAG) { "playKeySound volume:$volume keyType:$keyType" }
    }

    fun setDarkMode(value: Boolean) = setBooleanSetting("ime_is_dark_mode", value)

    fun setEnableT26T9Number(value: Boolean) = setBooleanSetting("ime_enable_t26_t9_number", value)

    /**
     * Also sets the function volume to 60% of the given one: 0.5 gives 0.3. Until the first call,
     * the two volumes keep their own defaults, 0.5 and 0.125.
     */
    fun setKeySoundVolume(volume: Float) {
        setFloatSetting("ime_key_sound_volume", volume)
        setKeySoundVolumeFunction(volume * 0.6f)
    }

    fun isEnableFuzzySyllablesAng(): Boolean = getBooleanSetting("ime_enable_fuzzy_syllables_ang", false)

    /**
     * volumePercent is clamped to 0..100 and scaled: 150 plays at 1.0, -5 at 0.0, 40 at 0.4. The
     * stored volumes are not used here.
     */
    fun playKeySoundWithVolume(context: Context, keyType: Int, volumePercent: Int) {
        val soundResId = when (keyType) {
            2 -> R.string.key_sound_delete
            3 -> R.string.key_sound_action
            else -> getKeySoundResId()
        }
        playSound(context, soundResId, 1, max(0, min(volumePercent, 100)) / 100f)
        WxElroDex.logDebug(TAG) { "playKeySound volumePercent:$volumePercent keyType:$keyType" }
    }

    fun setEnableDefaultEnterActionSend(value: Boolean) {
        if (value) {
            setHasEnableDefaultEnterActionSend(true)
        }
        setBooleanSetting("ime_enable_default_enter_action_send", value)
    }

    fun setPlusDetailTextPolish(value: Boolean) = setBooleanSetting("ime_plus_detail_text_polish", value)

    fun setKeySoundVolumeFunction(volume: Float) = setFloatSetting("ime_key_sound_volume_function", volume)

    fun isEnableFuzzySyllablesCCh(): Boolean = getBooleanSetting("ime_enable_fuzzy_syllables_c_ch", false)

    /**
     * useCache false passes no cache map; this flag reads the opposite way to the noCache flags of
     * getIntSetting and getFloatSetting.
     */
    fun getLongSetting(key: String, defaultValue: Long = 0L, useCache: Boolean = true): Long =
        ImeKvStore.getLong(key, defaultValue, if (useCache) longCache else null)

    fun isEnableParticipleForT26(): Boolean = getBooleanSetting("ime_enable_participle_for_t26", true)

    /**
     * With adjust type 1, the default, the view's own haptic feedback is used and any exception
     * from it is caught by runCatching. Otherwise a controller is made on first use and vibrates
     * at the stored level; a null view does nothing.
     */
    fun vibrate(view: View?) {
        if (view != null) {
            if (getIntSetting("ime_enable_vibrate_adjust_type", 1) == 1) {
                runCatching { view.performHapticFeedback(3, 3) }
            } else {
                if (vibrateController == null) {
                    vibrateController = VibratorFactory.create()
                }
                // While FunctionSetting.useDefaultVibrate is on, the controller only has prepare
                // called and no vibration at a level is requested.
                if (!FunctionSetting.useDefaultVibrate()) {
                    val level = VibrateLevel.fromStrength(
                        getIntSetting("ime_vibrate_level_setting", VibrateLevel.DEFAULT.value)
                    )
                    vibrateController?.vibrate(level)
                } else {
                    vibrateController?.prepare()
                }
            }
            WxElroDex.logDebug(TAG) { "vibrate" }
        }
    }

    fun setDevicePerformanceBenchmarkLevel(value: Int) =
        setIntSetting("ime_device_performance_benchermark_level", value)

    fun setPlusDetailTextPoster(value: Boolean) = setBooleanSetting("ime_plus_detail_text_poster", value)

    fun setStandaloneModeState(value: Int) = setIntSetting("kv_key_standalone_mode_state", value)

    fun isEnableFuzzySyllablesEng(): Boolean = getBooleanSetting("ime_enable_fuzzy_syllables_eng", false)

    /**
     * Read without the cache. Until the user sets it, the default comes from one of two feature
     * checks, chosen by the default-feature setting, which is 1 unless stored otherwise.
     */
    fun isEnablePendingInputToScreenAllScene(): Boolean = getBooleanSettingNoCache(
        "ime_enable_pending_input_to_screen_all_scene",
        if (getPendingInputToScreenAllSceneDefaultFeature() == 1) {
            FeatureUtil.isEnablePendingInputToScreenAllSceneDefaultForWechatAbInner()
        } else {
            FeatureUtil.isFeatureEnablePendingInputToScreenAllSceneDefault()
        }
    )

    /**
     * Like vibrate(view), but the caller picks system haptics and the level instead of the stored
     * settings.
     */
    fun vibrate(view: View?, useSystemHaptic: Boolean, level: Int) {
        if (view != null) {
            if (useSystemHaptic) {
                runCatching { view.performHapticFeedback(3, 3) }
            } else {
                if (vibrateController == null) {
                    vibrateController = VibratorFactory.create()
                }
                if (!FunctionSetting.useDefaultVibrate()) {
                    // level passes through VibrateLevel.fromStrength twice, the second time on the
                    // value of the first result.
                    val vibrateLevel = VibrateLevel.fromStrength(VibrateLevel.fromStrength(level).value)
                    vibrateController?.vibrate(vibrateLevel)
                } else {
                    vibrateController?.prepare()
                }
            }
        }
    }

    fun setDevicePerformanceCpuScore(value: Float) = setFloatSetting("ime_device_performance_cpu_score", value)

    /**
     * Pushes the raw switch to TranslatingWhileWritingManager, without the plus-mode check that
     * setPlusMode applies.
     */
    fun setEnableTranslatingWhileWriting(value: Boolean) {
        setBooleanSetting("ime_enable_translating_while_writing", value)
        TranslatingWhileWritingManager.setTranslatingEnableState(value)
    }

    /**
     * Any mode other than SLIDE_NONE also records that upper slide has been used; going back to
     * SLIDE_NONE keeps that record.
     */
    fun setUpperSlideInputMode(mode: KeyboardPaddingManager.SlideMode) {
        if (mode != KeyboardPaddingManager.SlideMode.SLIDE_NONE) {
            setHasEnableUpperSlideInputMode(true)
        }
        setIntSetting("ime_enable_upper_slide_input_mode", mode.value)
    }

    fun isEnableFuzzySyllablesEngOng(): Boolean = getBooleanSetting("ime_enable_fuzzy_syllables_eng_ong", false)

    fun getMigrationTipShowNumber(): Int = getIntSetting("MMKV_KEY_MIGRATION_TIP_SHOW_NUMBER", 0)

    /**
     * Standalone mode takes priority: while it is open this returns false whatever
     * ime_enable_plus_mode holds.
     */
    fun isPlusModeEnabled(): Boolean {
        if (isStandaloneModeOpen()) {
            return false
        }
        return getBooleanSetting("ime_enable_plus_mode")
    }

    fun setDevicePerformanceGpuScore(value: Float) = setFloatSetting("ime_device_performance_gpu_score", value)

    fun setVibrateAdjustType(value: Int) = setIntSetting("ime_enable_vibrate_adjust_type", value)

    fun setVoiceAggregateLanguagePageExposureCount(value: Int) =
        setIntSetting("ime_voice_aggregate_language_page_exposure_count", value)

    fun isEnableFuzzySyllablesGk(): Boolean = getBooleanSetting("ime_enable_fuzzy_syllables_gk", false)

    fun isPlusDetailQuickSend(): Boolean = getBooleanSetting("ime_plus_detail_quick_send", true)

    fun setEnableEmojiQuickSettingMode(value: Boolean) =
        setBooleanSetting("ime_enable_emoji_quick_setting_mode", value)

    /**
     * true stores adjust type 1 and false stores 2; the vibrate code tests only for 1, so any
     * other stored value takes the controller path.
     */
    fun setVibrateWithSystem(value: Boolean) = setVibrateAdjustType(if (value) 1 else 2)

    /**
     * Moving from 1 to 4 clears VoiceSmartPunctuationManager's state before the new value is
     * stored; other transitions store directly.
     */
    fun setVoiceInputPunctuation(value: Int) {
        if (value == 4 && getVoiceInputPunctuation() == 1) {
            warnTag(TAG, "need reset smart punctuation state")
            VoiceSmartPunctuationManager.cleanVoiceSmartPunctuation()
        }
        setIntSetting("ime_voice_input_punctuation", value)
    }

    fun isEnableFuzzySyllablesHf(): Boolean = getBooleanSetting("ime_enable_fuzzy_syllables_hf", false)

    fun isNeedShowChooseDefaultKeyboard(): Boolean = getBooleanSetting("ime_need_show_choose_default_keyboard", false)

    fun isPlusDetailRequestAi(): Boolean = getBooleanSetting("ime_plus_detail_request_ai", true)

    /**
     * Adding an observer that the list already holds, by its equals, changes nothing; the list is
     * created on the first registration for a key.
     */
    fun registerBooleanSettingObserver(settingKey: String, observer: DualValueListener<Boolean>) {
        Logger2.info(TAG, "registerBooleanSettingObserver $settingKey, $observer")
        val list = booleanObservers[settingKey] ?: CopyOnWriteArrayList()
        if (!list.contains(observer)) {
            list.add(observer)
            booleanObservers[settingKey] = list
        }
    }

    fun setFunctionAllowPcLogoGuide(value: Boolean) =
        FunctionSetting.putBoolean("ime_function_enable_allow_pc_logo_guide", value)

    fun setVoiceInputLongClickTrigger(value: Boolean) = setBooleanSetting("ime_voice_input_long_click_trigger", value)

    /**
     * Adjust type 1 takes priority over any level; a level matching none of the five named
     * VibrateLevel values gives an empty string.
     */
    fun getVibrateSettingDesc(context: Context = AppContext2.getContext()): String {
        val adjustType = getIntSetting("ime_enable_vibrate_adjust_type", 1)
        val level = getIntSetting("ime_vibrate_level_setting", VibrateLevel.DEFAULT.value)
        return if (adjustType == 1) {
            context.getString(R.string.ime_setting_vibrate_with_system)
        } else if (level == VibrateLevel.WEAKEST.value) {
            context.getString(R.string.ime_setting_vibrate_level_weakest)
        } else if (level == VibrateLevel.WEAK.value) {
            context.getString(R.string.ime_setting_vibrate_level_weak)
        } else if (level == VibrateLevel.DEFAULT.value) {
            context.getString(R.string.ime_setting_vibrate_level_default)
        } else if (level == VibrateLevel.STRONGER.value) {
            context.getString(R.string.ime_setting_vibrate_level_stronger)
        } else if (level == VibrateLevel.STRONGEST.value) {
            context.getString(R.string.ime_setting_vibrate_level_strongest)
        } else {
            ""
        }
    }

    fun isEnableFuzzySyllablesHuangWang(): Boolean = getBooleanSetting("ime_enable_fuzzy_syllables_huang_wang", false)

    fun isOfflineVoiceFirstDownloadReport(): Boolean = getBooleanSetting("ime_offline_voice_first_download_report", true)

    fun isEnableSmsVerificationCodeAuto(): Boolean = getBooleanSetting("ime_enable_sms_verification_code_auto", false)

    /**
     * Same duplicate rule as the other register functions, without a log line.
     */
    fun registerByteArraySettingObserver(settingKey: String, observer: ByteArrayCallback) {
        val list = byteArrayObservers[settingKey] ?: CopyOnWriteArrayList()
        if (!list.contains(observer)) {
            list.add(observer)
            byteArrayObservers[settingKey] = list
        }
    }

    fun setEnableAssociating(value: Boolean) = setBooleanSetting("ime_enable_associating", value)

    fun setEnterNewMode(value: Boolean) = setBooleanSetting("MMKV_KEY_IF_ENTER_NEW_MODE", value)

    fun isEnableFuzzySyllablesHuiFei(): Boolean = getBooleanSetting("ime_enable_fuzzy_syllables_hui_fei", false)

    fun isTestOpenUpgradeToast(): Boolean = getBooleanSetting("IME_TEST_OPEN_UPGRADE_TOAST", false)

    /**
     * Needs the stored switch plus no floating keyboard, a non-handwriting current keyboard and
     * portrait; the switch alone is not enough, and unlike isSingleHandModeAvailable there is no
     * screen-width check.
     */
    fun isSingleHandModeEnabled(): Boolean {
        var enabled = false
        if (!FloatingKeyboardManager.isFloatingShowing()) {
            if (!ImeKeyboardSwitch.isHandWriteKeyboard(getCurrentKeyboard()) &&
                !KeyboardLayoutHelper.isLandscape2() &&
                getBooleanSetting("ime_enable_single_hand_mode")
            ) {
                enabled = true
            }
        }
        return enabled
    }

    fun registerIntSettingObserver(settingKey: String, observer: DualValueListener<Int>) {
        Logger2.info(TAG, "registerIntSettingObserver $settingKey, $observer")
        val list = intObservers[settingKey] ?: CopyOnWriteArrayList()
        if (!list.contains(observer)) {
            list.add(observer)
            intObservers[settingKey] = list
        }
    }

    fun setEnableAutoSpace123Mode(value: Boolean) = setBooleanSetting("ime_enable_auto_space_123_mode", value)

    fun setEnterNewModeTimestamp(value: Long) = setLongSetting("MMKV_KEY_ENTER_NEW_MODE_TIMESTAMP", value)

    /**
     * Reapplies the padding for keyboardType from the store or from defaults; nothing is written.
     */
    fun transferKeyboardPadding(keyboardType: KeyboardType?) {
        Logger2.debug(TAG, "transferKeyboardPadding")
        KeyboardLayoutHelper.applyKeyboardPadding(getKeyboardPadding(keyboardType))
    }

    fun isEnableFuzzySyllablesIang(): Boolean = getBooleanSetting("ime_enable_fuzzy_syllables_iang", false)

    fun getPendingInputToScreenAllSceneDefaultFeature(): Int =
        getIntSetting("ime_pending_input_to_screen_all_scene_default_feature", 1)

    fun isPlusDetailSmallEmoji(): Boolean = getBooleanSetting("ime_plus_detail_small_emoji", true)

    fun registerLongSettingObserver(settingKey: String, observer: DualValueListener<Long>) {
        Logger2.info(TAG, "registerLongSettingObserver $settingKey, $observer")
        val list = longObservers[settingKey] ?: CopyOnWriteArrayList()
        if (!list.contains(observer)) {
            list.add(observer)
            longObservers[settingKey] = list
        }
    }

    fun setEnableAutoSpaceAbcMode(value: Boolean) = setBooleanSetting("ime_enable_auto_space_abc_mode", value)

    fun setNewSettingKeyboardGuide(value: Boolean) = setBooleanSetting("MMKV_KEY_NEW_SETTING_KEYBOARD_GUIDE", value)

    /**
     * Unknown keys are ignored; removing the last observer leaves an empty list in the map.
     */
    fun unregisterBooleanSettingObserver(settingKey: String, observer: DualValueListener<Boolean>) {
        booleanObservers[settingKey]?.remove(observer)
    }

    fun isEnableFuzzySyllablesIng(): Boolean = getBooleanSetting("ime_enable_fuzzy_syllables_ing", false)

    fun getRecordLastRnBundleRelationVersion(): String =
        getStringSetting("ime_record_last_rn_bundle_relation_version", "")

    fun isEnableSmartSpace(): Boolean = getBooleanSetting("ime_enable_smart_space", true)

    fun registerStringSettingObserver(settingKey: String, observer: DualValueListener<String>) {
        Logger2.info(TAG, "registerStringSettingObserver $settingKey, $observer")
        val list = stringObservers[settingKey] ?: CopyOnWriteArrayList()
        if (!list.contains(observer)) {
            list.add(observer)
            stringObservers[settingKey] = list
        }
    }

    fun setDebugLogExpiredTime(value: Long) = setLongSetting("ime_enable_debug_log_expired_time", value)

    /** When the keyboard window was last shown (elapsed realtime). */
    fun setLastWindowShownTime(value: Long) = setLongSetting("ime_last_window_shown_time", value)

    fun setFunctionFileTransferNoDeviceClickCount(value: Int) =
        FunctionSetting.putInt("ime_function_file_transfer_no_device_click_count", value)

    fun unregisterByteArraySettingObserver(settingKey: String, observer: ByteArrayCallback) {
        byteArrayObservers[settingKey]?.remove(observer)
    }

    fun isEnableFuzzySyllablesNl(): Boolean = getBooleanSetting("ime_enable_fuzzy_syllables_nl", false)

    fun getRecordingFrameDurationInMs(): Int = getIntSetting("ime_recording_frame_duration_in_ms", 20)

    fun isPlusDetailSmartSpelling(): Boolean = getBooleanSetting("ime_plus_detail_smart_spelling", true)

    /**
     * The map must be cleared with the pool: its sample ids belong to the released pool, so the
     * next playSound loads every sound into the new one.
     */
    fun releaseSoundPool() {
        soundPool?.release()
        soundPool = null
        soundIdMap.clear()
    }

    fun setEnableDoubleTapSpace(value: Boolean) = setBooleanSetting("ime_enable_double_tap_space", value)

    fun setFunctionFileTransferExpandExposureCount(value: Int) =
        FunctionSetting.putInt("ime_function_file_transfer_expand_exposure_count", value)

    fun unregisterIntSettingObserver(settingKey: String, observer: DualValueListener<Int>) {
        intObservers[settingKey]?.remove(observer)
    }

    fun isEnableFuzzySyllablesOng(): Boolean = getBooleanSetting("ime_enable_fuzzy_syllables_ong", false)

    fun isFunctionRedPointForGroup(): Boolean = FunctionSetting.getBoolean("ime_function_red_point_for_group", true)

    fun isPlusDetailSpellingCorrect(): Boolean = getBooleanSetting("ime_plus_detail_spelling_correct", true)

    /**
     * recycle runs before the reference is dropped; the next vibrate call creates a new controller
     * through VibratorFactory.
     */
    fun releaseVibrator() {
        vibrateController?.recycle()
        vibrateController = null
    }

    fun setEnableEnglishAutoCorrection(value: Boolean) = setBooleanSetting("ime_enable_english_auto_correction", value)

    fun setCustomToolbarHideKeyboardButtonFixed(value: Boolean) =
        setBooleanSetting("ime_custom_toolbar_hide_keyboard_button_fixed", value)

    fun setDeviceCodeV2(isHld: Boolean, deviceCodeV2: String) = setStringSetting(deviceCodeKey(isHld), deviceCodeV2)

    fun isEnableFuzzySyllablesRl(): Boolean = getBooleanSetting("ime_enable_fuzzy_syllables_rl", false)

    fun getFunctionRedPointForGroupTime(): Long = FunctionSetting.getLong("ime_function_red_point_for_group_time", 0L)

    fun isPlusDetailStickerRecommend(): Boolean = getBooleanSetting("ime_plus_detail_sticker_recommend", true)

    /**
     * Removes <key>_bottom straight from ImeKvStore; no observer and no other process is told.
     */
    fun resetCustomPortraitKeyboardPaddingBottom(keyboardPaddingKey: String) {
        Logger2.debug(TAG, "resetCustomPortraitKeyboardPaddingBottom keyboardPaddingKey:$keyboardPaddingKey")
        val key = "${keyboardPaddingKey}_bottom"
        ImeKvStore.remove(key)
    }

    fun setEnableFanMode(value: Boolean) = setBooleanSetting("ime_enable_fan_mode", value)

    // Drops the cached value and notifies observers if the value changed in storage.
    fun onSettingReset(settingKey: String, settingType: String, settingDefault: String) {
        // Each branch reads the old value through the cache, drops the entry and reads the new
        // value from the store; a type string not listed does nothing. Nothing is sent to the
        // other process.
        when (settingType) {
            "string" -> {
                // Observers run only when the two reads differ, for example a cached 3 against a
                // stored 5.
                val oldValue = getStringSetting(settingKey, settingDefault)
                stringCache.remove(settingKey)
                val newValue = getStringSetting(settingKey, settingDefault)
                if (oldValue != newValue) {
                    stringObservers[settingKey]?.forEach { it.onValuesChanged(oldValue, newValue) }
                }
            }

            "int" -> {
                // settingDefault must parse for the int, long and float branches, or toInt, toLong
                // or toFloat throws NumberFormatException; resetSetting sends strings in that
                // form.
                val defaultValue = settingDefault.toInt()
                val oldValue = getIntSetting(settingKey, defaultValue)
                intCache.remove(settingKey)
                val newValue = getIntSetting(settingKey, defaultValue)
                if (oldValue != newValue) {
                    intObservers[settingKey]?.forEach { it.onValuesChanged(oldValue, newValue) }
                }
            }

            "long" -> {
                val defaultValue = settingDefault.toLong()
                val oldValue = getLongSetting(settingKey, defaultValue)
                longCache.remove(settingKey)
                val newValue = getLongSetting(settingKey, defaultValue)
                if (oldValue != newValue) {
                    longObservers[settingKey]?.forEach { it.onValuesChanged(oldValue, newValue) }
                }
            }

            "boolean" -> {
                // Booleans arrive as "1" or "0"; any string other than "1" counts as false.
                val defaultValue = settingDefault == "1"
                val oldValue = getBooleanSetting(settingKey, defaultValue)
                booleanCache.remove(settingKey)
                val newValue = getBooleanSetting(settingKey, defaultValue)
                if (oldValue != newValue) {
                    booleanObservers[settingKey]?.forEach { it.onValuesChanged(oldValue, newValue) }
                }
            }

            "float" -> {
                val defaultValue = settingDefault.toFloat()
                val oldValue = getFloatSetting(settingKey, defaultValue)
                floatCache.remove(settingKey)
                val newValue = getFloatSetting(settingKey, defaultValue)
                if (oldValue != newValue) {
                    floatObservers[settingKey]?.forEach { it.onValuesChanged(oldValue, newValue) }
                }
            }

            else -> {}
        }
    }

    val isCursorSourceStateFour: Boolean
        get() = ImeCursorMgr.cursorSourceState == 4

    fun isEnableFuzzySyllablesSSh(): Boolean = getBooleanSetting("ime_enable_fuzzy_syllables_s_sh", false)

    fun getRemoteParsedDeviceName(): String = getStringSetting("ime_remote_parsed_device_name")

    fun isEnableT26T9Number(): Boolean = getBooleanSetting("ime_enable_t26_t9_number", false)

    /**
     * Touches neither the store nor the caches: it starts WxImeInterService with the key, type and
     * a default string, through ServiceStarter.
     */
    fun resetSetting(settingKey: String, settingType: String) {
        val intent = Intent(AppContext2.getContext(), WxImeInterService::class.java)
        intent.putExtra("ime_reset_ime_setting", true)
        intent.putExtra("ime_reset_ime_setting_key", settingKey)
        intent.putExtra("ime_reset_ime_setting_type", settingType)
        // Defaults come from the type's map; missing numbers and booleans become "0" and booleans
        // map to "1" or "0", the forms onSettingReset parses, while an unknown type sends the
        // empty string.
        val defaultValue = when (settingType) {
            "string" -> stringDefaults[settingKey] ?: ""
            "int" -> if (intDefaults.containsKey(settingKey)) intDefaults[settingKey].toString() else "0"
            "long" -> if (longDefaults.containsKey(settingKey)) longDefaults[settingKey].toString() else "0"
            "boolean" -> if (booleanDefaults[settingKey] == true) "1" else "0"
            "float" -> if (floatDefaults.containsKey(settingKey)) floatDefaults[settingKey].toString() else "0"
            else -> ""
        }
        intent.putExtra("ime_reset_ime_setting_default", defaultValue)
        ServiceStarter.INSTANCE.startService2(intent)
    }

    fun setEnableFirstUpperCase(value: Boolean) = setBooleanSetting("ime_enable_first_upper_case", value)

    fun setVoiceAggregateLanguageType(value: Int) =
        setIntSetting("ime_voice_input_current_aggregate_language_type", value)

    /**
     * Compares WxHldService.callbackProxy's session token with a fixed list of eight package
     * names; a null proxy or token gives false.
     */
    fun isInSupportedChatApp(): Boolean {
        val packageName = WxHldService.callbackProxy?.sessionToken
        return packageName == "com.tencent.wetype"
            || packageName == "com.tencent.mobileqq"
            || packageName == "com.tencent.wework"
            || packageName == "com.tencent.mm"
            || packageName == "com.ss.android.lark"
            || packageName == "com.alibaba.android.rimet"
            || packageName == "com.xingin.xhs"
            || packageName == "com.whatsapp"
    }

    fun isEnableFuzzySyllablesUang(): Boolean = getBooleanSetting("ime_enable_fuzzy_syllables_uang", false)

    /**
     * Returns keyboard type values, not bits: the saved list without the current keyboard's bit,
     * mapped through rnBitToKeyboardType, or the defaults for the current keyboard when nothing
     * remains. Example: saved [1, 2, 8] while bit 1 is current gives the types for bits 2 and 8.
     */
    fun getSecondaryKeyboards(): List<Int> {
        if (!canShowSecondaryKeyboards()) {
            return emptyList()
        }
        val defaultSecondaryKeyBoard = getDefaultSecondaryKeyBoard(getCurrentKeyboard())
        // getRNCurrentKeyboardBit is called for each element; the filter removes every copy of the
        // current bit.
        val keyboardBits = getSecondaryKeyboardList().filter { it != getRNCurrentKeyboardBit() }
        val keyboardTypes = keyboardBits.map { rnBitToKeyboardType(it) }
        return keyboardTypes.ifEmpty {
            defaultSecondaryKeyBoard
        }
    }

    fun isPlusDetailTextPolish(): Boolean = getBooleanSetting("ime_plus_detail_text_polish", true)

    /**
     * Drops only the activated-keyboards entry, so the next getActivatedKeyboards reads the store.
     */
    fun clearActivatedKeyboardsCache() {
        intCache.remove("ime_activated_keyboards_key")
    }

    fun setEnableFuzzySyllables(value: Boolean) = setBooleanSetting("ime_enable_fuzzy_syllables", value)

    fun setHandWriteFullScreen(value: Boolean) = setBooleanSetting("ime_handwrite_is_fullscreen", value)

    /**
     * Needs one of four editor contexts from ThirdPartyAppDetector, a logged-in AbilityChecker and
     * ability 32; isThirdPartyFeatureEnabled1 is the same test with ability 1.
     */
    fun isThirdPartyFeatureEnabled32(): Boolean {
        if (ThirdPartyAppDetector.isWeChatChat()
            || ThirdPartyAppDetector.isWeChatMomentComments()
            || ThirdPartyAppDetector.isWeWorkChat()
            || ThirdPartyAppDetector.isWeChatGzhComments()
        ) {
            if (AbilityChecker.instance.isLoggedIn() && AbilityChecker.instance.supportsAbility(32L)) {
                return true
            }
        }
        return false
    }

    fun isEnableFuzzySyllablesUnIong(): Boolean = getBooleanSetting("ime_enable_fuzzy_syllables_un_iong", false)

    /**
     * Parses the stored list on every call; with no stored bytes it returns an empty list, the
     * same as a saved empty list, so hasSetSecondaryKeyboard is what tells the two apart.
     */
    fun getSecondaryKeyboardList(): List<Int> {
        val byteArray = ImeKvStore.getBytes("ime_secondary_keyboards_key") ?: return emptyList()
        val imeSecondaryKeyBoards = ImeSecondaryKeyBoards()
        imeSecondaryKeyBoards.parseFrom(byteArray)
        return imeSecondaryKeyBoards.numbers
    }

    fun isPlusDetailTextPoster(): Boolean = getBooleanSetting("ime_plus_detail_text_poster", true)

    /**
     * Removing the stored bytes makes getKeyboardPadding fall back to createKeyboardPadding, and
     * that default is applied to the layout.
     */
    fun resetKeyboardPadding(keyboardType: KeyboardType?) {
        Logger2.debug(TAG, "resetKeyboardPadding")
        ImeKvStore.remove(KeyboardPaddingManager.getKeyboardPaddingKey(keyboardType))
        KeyboardLayoutHelper.applyKeyboardPadding(getKeyboardPadding(keyboardType))
    }

    fun setEnableFuzzySyllablesAnAi(value: Boolean) = setBooleanSetting("ime_enable_fuzzy_syllables_an_ai", value)

    /**
     * Runs vibrate on keyFeedbackScope without checking the vibrate switch, unlike
     * playKeyFeedback.
     */
    fun performVibrateAsync(view: View) {
        feedbackScope().launch {
            vibrate(view)
        }
    }

    fun isThirdPartyFeatureEnabled1(): Boolean {
        if (ThirdPartyAppDetector.isWeChatChat()
            || ThirdPartyAppDetector.isWeChatMomentComments()
            || ThirdPartyAppDetector.isWeWorkChat()
            || ThirdPartyAppDetector.isWeChatGzhComments()
        ) {
            if (AbilityChecker.instance.isLoggedIn() && AbilityChecker.instance.supportsAbility(1L)) {
                return true
            }
        }
        return false
    }

    fun isEnableFuzzySyllablesUnOng(): Boolean = getBooleanSetting("ime_enable_fuzzy_syllables_un_ong", false)

    /**
     * With nothing stored it returns getDefaultSecondaryKeyboardsOrder, so the first switch
     * rotates the defaults and then saves them.
     */
    fun getSecondaryKeyboardsOrder(): List<Int> {
        val byteArray = ImeKvStore.getBytes("ime_secondary_keyboards_order_key")
            ?: return getDefaultSecondaryKeyboardsOrder()
        val imeSecondaryKeyBoardsOrder = ImeSecondaryKeyBoards()
        imeSecondaryKeyBoardsOrder.parseFrom(byteArray)
        return imeSecondaryKeyBoardsOrder.numbers
    }

    /**
     * The default follows isPlusModeEnabled until the key is written; setPlusMode's first change
     * writes true.
     */
    fun isEnableTranslatingWhileWriting(): Boolean =
        getBooleanSetting("ime_enable_translating_while_writing", isPlusModeEnabled())

    /**
     * stringCache is not cleared, so string settings keep their cached values.
     */
    fun clearCachedSettings() {
        intCache.clear()
        booleanCache.clear()
        longCache.clear()
        floatCache.clear()
    }

    fun setEnableFuzzySyllablesAng(value: Boolean) = setBooleanSetting("ime_enable_fuzzy_syllables_ang", value)

    fun setHasEnableDefaultEnterActionSend(value: Boolean) =
        setBooleanSetting("ime_has_enable_default_enter_action_send", value)

    fun isWeChatChatLoggedIn(): Boolean = ThirdPartyAppDetector.isWeChatChat() && AbilityChecker.instance.isLoggedIn()

    fun isEnableFuzzySyllablesZZh(): Boolean = getBooleanSetting("ime_enable_fuzzy_syllables_z_zh", false)

    fun isEnglishAutoCorrectionActive(): Boolean = isEnableEnglishAutoCorrection() && isEnglishAutoCorrectionSupported()

    /**
     * Empty text gives false. Text that KeyTextUtil.isNumber accepts slides in either number mode;
     * other text only in the number-and-symbol mode. In SLIDE_ONLY_NUM a digit key slides and a
     * symbol key does not.
     */
    fun isUpperSlideEnabledForButton(imeButton: ImeButton): Boolean {
        if (imeButton.text.length == 0) {
            return false
        }
        if (KeyTextUtil.isNumber(imeButton.text)) {
            return isSlideNumMode()
        }
        return isSlideNumAndSymbolMode()
    }

    fun resetUniqueIdForUinGen() = setStringSetting("ime_unique_id_for_uin_gen", "")

    fun setEnableFuzzySyllablesCCh(value: Boolean) = setBooleanSetting("ime_enable_fuzzy_syllables_c_ch", value)

    fun setHasEnablePlusMode(value: Boolean) = setBooleanSetting("ime_has_enable_plus_mode", value)

    fun isEnableKeyboardAnimation(): Boolean = getBooleanSetting("ime_enable_keyboard_animation", true)

    fun isShouldResetUserDict(): Boolean = getBooleanSetting("ime_should_reset_user_dict", false)

    /**
     * Each listed single bit maps to one keyboard type, with 4 following the full-screen
     * handwriting flag; any other value, such as 64 or a combined mask like 3, logs an error and
     * returns 0.
     */
    fun rnBitToKeyboardType(rnBit: Int): Int {
        return when (rnBit) {
            1 -> KeyboardType.ChineseT9.value
            2 -> KeyboardType.ChineseQwerty.value
            4 -> (if (isHandWriteFullScreen()) KeyboardType.HandWriteFullScreen else KeyboardType.HandWrite).value
            8 -> KeyboardType.Stroke.value
            16 -> KeyboardType.WuBiQwerty.value
            // The double-pin layout setting, default 1, chooses qwerty for 1 and T9 for any other
            // value.
            32 -> if (getIntSetting("ime_double_pin_keyboard_type", 1) == 1) {
                KeyboardType.DoublePinQwerty.value
            } else {
                KeyboardType.DoublePinT9.value
            }

            128 -> KeyboardType.EnglishQwerty.value
            else -> {
                Logger2.error(TAG, "Invalid RnBit to keyboardType")
                0
            }
        }
    }

    fun setEnableFuzzySyllablesEng(value: Boolean) = setBooleanSetting("ime_enable_fuzzy_syllables_eng", value)

    fun setHasEnableUpperSlideInputMode(value: Boolean) =
        setBooleanSetting("ime_has_enable_upper_slide_input_mode", value)

    fun getEnterNewModeTimestamp(): Long = getLongSetting("MMKV_KEY_ENTER_NEW_MODE_TIMESTAMP", 0L)

    fun getKeySoundVolume(): Float = getFloatSetting("ime_key_sound_volume", 0.5f)

    /**
     * The old value is read without the cache and with default false, and the write updates
     * booleanCache. Setting false on an absent key gives oldValue false, but notify is still true
     * because the key is new.
     */
    fun setBooleanSetting(key: String, value: Boolean) {
        val oldValue = getBooleanSettingNoCache(key)
        val notify = value != oldValue || !ImeKvStore.containsKey(key)
        ImeKvStore.putBoolean(key, value, booleanCache)
        Logger2.info(TAG, "saveBooleanValue $key:$value, oldValue:$oldValue, notify:$notify")
        if (notify) {
            val processName = getIPCProcessName()
            if (processName != null) {
                XIPCInvoker.b(
                    processName, buildIpcBundle(key, value, oldValue, IpcValueType.BOOLEAN),
                    IpcValueChangeListener::class.java, null
                )
            } else {
                Logger2.warn(TAG, "saveBooleanValue getIPCProcessName null!!")
            }
            booleanObservers[key]?.forEach { it.onValuesChanged(oldValue, value) }
        }
    }

    fun setEnableFuzzySyllablesEngOng(value: Boolean) = setBooleanSetting("ime_enable_fuzzy_syllables_eng_ong", value)

    fun setHasEnterStickerByCandidate(value: Boolean) = setBooleanSetting("ime_has_enter_sticker_by_candidate", value)

    /**
     * Always takes the controller path, ignoring the adjust type and
     * FunctionSetting.useDefaultVibrate; a null view does nothing.
     */
    fun vibrateWithLevel(view: View?, level: Int) {
        if (view != null) {
            if (vibrateController == null) {
                vibrateController = VibratorFactory.create()
            }
            val vibrateLevel = VibrateLevel.fromStrength(level)
            vibrateController?.vibrate(vibrateLevel)
        }
    }

    fun getFunctionFileTransferNoDeviceClickCount(): Int =
        FunctionSetting.getInt("ime_function_file_transfer_no_device_click_count", 0)

    fun getKeySoundVolumeFunction(): Float = getFloatSetting("ime_key_sound_volume_function", 0.125f)

    fun getVibrateAdjustType(): Int = getIntSetting("ime_enable_vibrate_adjust_type", 1)

    /**
     * Unlike the typed setters, a process with no IPC target logs nothing, and the observer list
     * logs each observer's class name before it is called.
     */
    fun setByteArraySetting(key: String, value: ByteArray) {
        val oldValue = ImeKvStore.getBytes(key)
        // notify is false only when the stored bytes equal the new ones and the key exists; absent
        // old bytes read as null and never equal the new array.
        val notify = !(StringUtils.isEqual(value, oldValue) && ImeKvStore.containsKey(key))
        ImeKvStore.putBytes(key, value)
        Logger2.info(TAG, "saveByteArrayValue $key:${value.size}, oldValue:${oldValue?.size}, notify:$notify")
        if (notify) {
            val processName = getIPCProcessName()
            if (processName != null) {
                XIPCInvoker.b(
                    processName, buildIpcBundle(key, value, oldValue, IpcValueType.BYTEARRAY),
                    IpcValueChangeListener::class.java, null
                )
            }
            val list = byteArrayObservers[key]
            if (list != null) {
                debugLazyTag(TAG) { "notify byte array change $key, observers:${list.map { it.javaClass.name }}" }
                list.forEach { it.onResult(oldValue, value) }
            }
        }
    }

    fun setEnableFuzzySyllablesGk(value: Boolean) = setBooleanSetting("ime_enable_fuzzy_syllables_gk", value)

    fun getActivatedKeyboards(): Int = getIntSetting("ime_activated_keyboards_key", 127)

    fun getFunctionFileTransferExpandExposureCount(): Int =
        FunctionSetting.getInt("ime_function_file_transfer_expand_exposure_count", 0)

    fun getStandaloneModeState(): Int = getIntSetting("kv_key_standalone_mode_state", 0)

    fun isVibrateWithSystem(): Boolean = getVibrateAdjustType() == 1

    /**
     * Both secondary lists are rotated with the bit from getRNCurrentKeyboardBit before
     * ime_current_keyboard is written, so the outgoing keyboard takes the incoming one's slot in
     * the rotation.
     */
    fun saveCurrentKeyboard(currentId: Int) {
        val rnCurrentKeyboardBit = getRNCurrentKeyboardBit()
        val targetKeyboardBit = keyboardTypeValueToBit(currentId)
        updateSecondaryKeyboards(rnCurrentKeyboardBit, targetKeyboardBit)
        updateSecondaryKeyboardsOrder(rnCurrentKeyboardBit, targetKeyboardBit)
        lastSwitchTime = SystemClock.elapsedRealtime()
        val isHandWrite = currentId == KeyboardType.HandWrite.value ||
            currentId == KeyboardType.HandWriteFullScreen.value
        // A handwriting id while the floating keyboard shows is stored as HandWrite and clears the
        // full-screen flag, matching what getCurrentKeyboard returns in that case.
        val keyboardTypeValue = if (isHandWrite && FloatingKeyboardManager.isFloatingShowing()) {
            setHandWriteFullScreen(false)
            KeyboardType.HandWrite.value
        } else {
            currentId
        }
        Logger2.info(TAG, "saveCurrentKeyboard currentId:$currentId, keyboardTypeValue:$keyboardTypeValue")
        setIntSetting("ime_current_keyboard", keyboardTypeValue)
        // Handwriting and stroke keyboards notify WxImeResFetcher on the default executor, off the
        // caller's thread.
        if (currentId == KeyboardType.HandWrite.value || currentId == KeyboardType.HandWriteFullScreen.value
            || currentId == KeyboardType.Stroke.value
        ) {
            ThreadPool.DEFAULT_EXECUTOR.execute {
                WxImeResFetcher.onChange(WxElroDex.isImeProcessForeground())
            }
        }
    }

    fun setEnableFuzzySyllablesHf(value: Boolean) = setBooleanSetting("ime_enable_fuzzy_syllables_hf", value)

    fun setHasShowEmojiQuickSettingMode(value: Boolean) =
        setBooleanSetting("ime_has_show_emoji_quick_setting_mode", value)

    fun isGroupFunctionBound(): Boolean =
        FunctionSetting.getBoolean("ime_function_already_bind_for_setting_group", false) ||
            getGroupInfo().isValidGroup

    /**
     * Width divided by width over height, truncated to an int: 1080 px at ratio 1.5 gives 720. The
     * width defaults to the screen width.
     */
    fun getKeyboardHeightForWidth(
        keyboardType: KeyboardType? = null,
        width: Int = ScreenDensity.getScreenWidth(AppContext2.getContext()),
    ): Int = (width / getKeyboardAspectRatio(keyboardType)).toInt()

    /**
     * Returns null when nothing is stored under the type's key; the parsed height still includes
     * keyboardPaddingDiff, which getKeyboardPadding takes off.
     */
    fun getStoreKeyboardPadding(keyboardType: KeyboardType?): ImeLocalExtendKeyboardPadding? {
        val kvKey = KeyboardPaddingManager.getKeyboardPaddingKey(keyboardType)
        val kvValue = ImeKvStore.getBytes(kvKey)
        info(
            "getStoreKeyboardPadding_kvKey:$kvKey, kvValue: ${kvValue != null}, keyboardType:${keyboardType?.name} "
        )
        var keyboardPadding: ImeLocalExtendKeyboardPadding? = null
        if (kvValue != null) {
            keyboardPadding = ImeLocalExtendKeyboardPadding()
            keyboardPadding.parseFromSaveByteArray(kvValue)
        }
        return keyboardPadding
    }

    fun isVoiceInputLongClickTrigger(): Boolean = getBooleanSetting("ime_voice_input_long_click_trigger", true)

    /** Voice punctuation mode 4 is the smart punctuation (see VoicePunctuationFormatter). */
    fun isSmartPunctuationOn(): Boolean = getVoiceInputPunctuation() == 4

    fun setEnableFuzzySyllablesHuangWang(value: Boolean) =
        setBooleanSetting("ime_enable_fuzzy_syllables_huang_wang", value)

    fun setHasShownSelectKeyboardGuide(value: Boolean) =
        setBooleanSetting("ime_has_shown_select_keyboard_guide", value)

    fun isFunctionAlreadyClickForFileTransferHasDevice(): Boolean =
        FunctionSetting.getBoolean("ime_function_already_click_for_file_transfer_has_device", false)

    fun getStringSetting(key: String, defValue: String = ""): String =
        ImeKvStore.getString(key, defValue, cacheMap = stringCache)

    fun isEnterNewMode(): Boolean = getBooleanSetting("MMKV_KEY_IF_ENTER_NEW_MODE", false)

    /**
     * Stored under <key>_bottom through setIntSetting, so int observers of that key are notified;
     * saveKeyboardPadding removes it again.
     */
    fun saveCustomPortraitKeyboardPaddingBottom(keyboardPaddingKey: String, customValue: Int) {
        Logger2.debug(
            TAG,
            "saveCustomPortraitKeyboardPaddingBottom keyboardPaddingKey:$keyboardPaddingKey, customValue:$customValue"
        )
        setIntSetting("${keyboardPaddingKey}_bottom", customValue)
    }

    fun setEnableFuzzySyllablesHuiFei(value: Boolean) = setBooleanSetting("ime_enable_fuzzy_syllables_hui_fei", value)

    fun setHasUsedFloatingKeyboard(value: Boolean) = setBooleanSetting("ime_has_used_floating_keybaord", value)

    fun isFunctionAlreadyClickForFileTransferPcGuide(): Boolean =
        FunctionSetting.getBoolean("ime_function_already_click_for_file_transfer_pc_guide", false)

    /**
     * noCache passes no cache map, so ImeKvStore is read directly and floatCache is neither read
     * nor filled.
     */
    fun getFloatSetting(key: String, defaultValue: Float = 0f, noCache: Boolean = false): Float =
        ImeKvStore.getFloat(key, defaultValue, if (noCache) null else floatCache)

    fun isNewSettingKeyboardGuide(): Boolean = getBooleanSetting("MMKV_KEY_NEW_SETTING_KEYBOARD_GUIDE", false)

    fun setDeviceModel(model: String) = setStringSetting("ime_device_model", model)

    fun setEnableFuzzySyllablesIang(value: Boolean) = setBooleanSetting("ime_enable_fuzzy_syllables_iang", value)

    fun setHasUsedFloatingKeyboardFunctionMode(value: Boolean) =
        setBooleanSetting("ime_has_used_floating_keybaord_function_moce", value)

    fun isFunctionAlreadyClickForGroupV1(): Boolean =
        FunctionSetting.getBoolean("ime_function_already_click_for_group_v1", false)

    fun getUinNew(): Long = getLongSetting("ime_uin_new", 0L)

    // Marks the button as fixed once the stored toolbar starts with the hide-keyboard tool.
    fun isCustomToolbarHideKeyboardButtonFixed(): Boolean {
        // The check runs only while the key is absent; once stored true, later calls skip it. When
        // 64 is not first nothing is written, so the check repeats on every call, and
        // getCustomToolbarConfig may store the default toolbar while it runs.
        if (!ImeKvStore.containsKey("ime_custom_toolbar_hide_keyboard_button_fixed")) {
            val config = getCustomToolbarConfig()
            if (config.toolsList.contains(64) && config.toolsList.indexOf(64) == 0) {
                setBooleanSetting("ime_custom_toolbar_hide_keyboard_button_fixed", true)
            }
        }
        return getBooleanSetting("ime_custom_toolbar_hide_keyboard_button_fixed", false)
    }

    fun setDevicePerformanceLevelNew(value: Int) = setIntSetting("ime_device_performance_level_new", value)

    fun setEnableFuzzySyllablesIng(value: Boolean) = setBooleanSetting("ime_enable_fuzzy_syllables_ing", value)

    fun setCurrentImeForWetype(value: Boolean) = setBooleanSetting("ime_if_current_ime_for_wetype", value)

    // The names callers use for the settings above.
    fun isStandaloneMode() = isStandaloneModeOpen()
    fun isStandaloneModeEnabled() = isStandaloneModeOpen()
    fun isEnableStandaloneMode() = isStandaloneModeOpen()
    fun getStandaloneState() = getStandaloneModeState()
    fun setStandaloneMode(value: Int) = setStandaloneModeState(value)
    /** The plus-mode card's finish: plus mode on (true), after it has closed standalone mode. */
    fun setStandaloneMode(enable: Boolean) = setPlusMode(enable)
    fun getCurrentKeyboardType(noCache: Boolean = false) = getCurrentKeyboard(noCache)
    fun registerBooleanObserver(settingKey: String, observer: DualValueListener<Boolean>) = registerBooleanSettingObserver(settingKey, observer)
    fun registerIntObserver(settingKey: String, observer: DualValueListener<Int>) = registerIntSettingObserver(settingKey, observer)
    fun registerLongObserver(settingKey: String, observer: DualValueListener<Long>) = registerLongSettingObserver(settingKey, observer)
    fun registerStringObserver(settingKey: String, observer: DualValueListener<String>) = registerStringSettingObserver(settingKey, observer)
    fun unregisterIntObserver(settingKey: String, observer: DualValueListener<Int>) = unregisterIntSettingObserver(settingKey, observer)
    fun unregisterBooleanObserver(settingKey: String, observer: DualValueListener<Boolean>) = unregisterBooleanSettingObserver(settingKey, observer)
    fun broadcastResetSetting(settingKey: String, settingType: String) = resetSetting(settingKey, settingType)
    fun isEnablePlusMode() = isPlusModeEnabled()
    fun isPlusEnabled() = isPlusModeEnabled()
    fun isPlusStatusEnabled() = isPlusModeEnabled()
    fun isSessionOptionEnabled() = isPlusModeEnabled()
    fun setEnablePlusMode(enable: Boolean) = setPlusMode(enable)
    fun setPlusModeEnabled(enable: Boolean) = setPlusMode(enable)
    fun isKaoEmojiEnabled() = isPlusDetailKaoEmoji()
    fun getDevicePerformanceLevel() = getDevicePerformanceLevelNew()
    fun setDevicePerformanceLevel(value: Int) = setDevicePerformanceLevelNew(value)
    fun setSlideMode(mode: KeyboardPaddingManager.SlideMode) = setUpperSlideInputMode(mode)
    fun getSlideMode() = getUpperSlideInputMode()
    fun getWubiSolution() = getWubiInputSolution()
    fun setWubiSolution(value: Int) = setWubiInputSolution(value)
    fun getStoredUin() = getUinNew()
    fun setUin(value: Long) = setUinNew(value)
    fun saveGroupInfo(value: GetGroupInfo.GroupInfo) = setGroupInfo(value)
    fun setCurrentGroupInfo(value: GetGroupInfo.GroupInfo) = setGroupInfo(value)
    fun getCurrentGroupInfo() = getGroupInfo()
    fun setKeyVibrateStatus(isOpen: Boolean) = saveKeyVibrateStatus(isOpen)
    fun setKeySoundStatus(isOpen: Boolean) = saveKeySoundStatus(isOpen)
    fun isKeyVibrateOn() = isKeyVibrateOpen()
    fun isKeyVibrateEnabled() = isKeyVibrateOpen()
    fun isKeySoundOn() = isKeySoundOpen()
    fun isKeySoundEnabled() = isKeySoundOpen()
    fun getKeyVibrateLevel() = getVibrateLevelSetting()
    fun setKeyVibrateLevel(value: Int) = setVibrateLevelSetting(value)
    fun setGpuScore(value: Float) = setDevicePerformanceGpuScore(value)
    fun getGpuScore() = getDevicePerformanceGpuScore()
    fun setCpuScore(value: Float) = setDevicePerformanceCpuScore(value)
    fun getCpuScore() = getDevicePerformanceCpuScore()
    fun setDevicePerformanceScore(value: Int) = setDevicePerformanceScoreNew(value)
    fun saveDeviceModel(model: String) = setDeviceModel(model)
    fun setDeviceModelName(model: String) = setDeviceModel(model)
    fun getSavedDeviceModel() = getDeviceModel()
    fun saveDeviceCode(isHld: Boolean, deviceCodeV2: String) = setDeviceCodeV2(isHld, deviceCodeV2)
    fun getDeviceCode(isHld: Boolean) = getDeviceCodeV2(isHld)
    fun isTranslatingWhileWritingEnabled() = isEnableTranslatingWhileWriting()
    fun isKeyboardAnimationEnabled() = isEnableKeyboardAnimation()
    fun isDarkModeEnabled() = isDarkMode()
    fun setDarkModeEnabled(value: Boolean) = setDarkMode(value)
    fun isAutoSpaceAbcEnabled() = isEnableAutoSpaceAbcMode()
    fun isAutoSpace123Enabled() = isEnableAutoSpace123Mode()
    fun setSingleHandModeEnabled(value: Boolean) = setEnableSingleHandMode(value)
    fun setSingleHandEnabled(value: Boolean) = setEnableSingleHandMode(value)
    fun isSingleHandAvailable() = isSingleHandModeAvailable()
    fun setEmojiQuickSettingMode(value: Boolean) = setEnableEmojiQuickSettingMode(value)
    fun isEmojiQuickSettingMode() = isEmojiQuickSettingModeEnabled()
    fun getBooleanValue(key: String, defaultValue: Boolean = false) = getBooleanSetting(key, defaultValue)
    fun getBoolean(key: String, defaultValue: Boolean = false) = getBooleanSetting(key, defaultValue)
    fun getBooleanSettingRaw(key: String, defaultValue: Boolean = false) = getBooleanSettingNoCache(key, defaultValue)
    fun putBoolean(key: String, value: Boolean) = setBooleanSetting(key, value)
    fun setBoolValue(key: String, value: Boolean) = setBooleanSetting(key, value)
    fun getInt(key: String, defaultValue: Int = 0, noCache: Boolean = false) = getIntSetting(key, defaultValue, noCache)
    fun putInt(key: String, value: Int, defaultValue: Int = 0) = setIntSetting(key, value, defaultValue)
    fun setInt(key: String, value: Int, defaultValue: Int = 0) = setIntSetting(key, value, defaultValue)
    fun putIntSetting(key: String, value: Int, defaultValue: Int = 0) = setIntSetting(key, value, defaultValue)
    fun getString(key: String, defValue: String = "") = getStringSetting(key, defValue)
    fun putString(key: String, value: String) = setStringSetting(key, value)
    fun setString(key: String, value: String) = setStringSetting(key, value)
    fun putBytes(key: String, value: ByteArray) = setByteArraySetting(key, value)
    fun setVoiceInputLongClickTriggerEnabled(value: Boolean) = setVoiceInputLongClickTrigger(value)
    fun setVoiceLongClickTrigger(value: Boolean) = setVoiceInputLongClickTrigger(value)
    fun isVoiceInputLongClickTriggerEnabled() = isVoiceInputLongClickTrigger()
    fun hasAgreePrivacyInfo() = isPrivacyInfoAccepted()
    fun isEnterNewSettingKeyboardGuide() = isNewSettingKeyboardGuide()
    fun isNewKeyboardGuideEnabled() = isNewSettingKeyboardGuide()
    fun setNewKeyboardGuideDone(value: Boolean) = setNewSettingKeyboardGuide(value)
    fun getMigrationTipCount() = getMigrationTipShowNumber()
    fun setMigrationTipCount(value: Int) = setMigrationTipShowNumber(value)
    fun hasMigrationClicked() = isClickMigrationTipShow()
    fun setMigrationSuccess(value: Boolean) = setMigrationCompleted(value)
    fun isFeedbackUnread() = hasFeedbackUnread()
    fun setCandidateWordSize(value: Int) = setCandidateWordSizeGear(value)
    fun setSecondaryKeyboards(value: List<Int>) = saveSecondaryKeyboards(value)
    fun setSecondaryKeyboardsOrder(value: List<Int>) = saveSecondaryKeyboardsOrder(value)
    fun setHandWriteFindWordEnabled(value: Boolean) = setEnableHandwriteFindWord(value)
    fun setPendingInputToScreenAllScene(value: Boolean) = setEnablePendingInputToScreenAllScene(value)
    fun setAdjustMode(value: Int) = setVibrateAdjustType(value)
    fun setClipboardEnabled(value: Boolean) = setClipboardEnableState(value)
    fun isClipboardEnableState() = isClipboardEnabled()
    fun getCurrentVoiceLanguageType() = getCurrentVoiceLanguage()
    fun setEnableTextPoster(value: Boolean) = setPlusDetailTextPoster(value)
    fun isEnableTextPoster() = isPlusDetailTextPoster()
    fun setEnableTextPolish(value: Boolean) = setPlusDetailTextPolish(value)
    fun isEnableTextPolish() = isPlusDetailTextPolish()
    fun setEnableStickerRecommend(value: Boolean) = setPlusDetailStickerRecommend(value)
    fun isEnableStickerRecommend() = isPlusDetailStickerRecommend()
    fun setEnableSpellingCorrect(value: Boolean) = setPlusDetailSpellingCorrect(value)
    fun isEnableSpellingCorrect() = isPlusDetailSpellingCorrect()
    fun setEnableSmartSpelling(value: Boolean) = setPlusDetailSmartSpelling(value)
    fun isEnableSmartSpelling() = isPlusDetailSmartSpelling()
    fun setEnableSmallEmoji(value: Boolean) = setPlusDetailSmallEmoji(value)
    fun isEnableSmallEmoji() = isPlusDetailSmallEmoji()
    fun setEnableQuickSend(value: Boolean) = setPlusDetailQuickSend(value)
    fun isEnableQuickSend() = isPlusDetailQuickSend()
    fun setEnableParticipleForT26Mode(value: Boolean) = setEnableParticipleForT26(value)
    fun isEnableParticipleForT26Mode() = isEnableParticipleForT26()
    fun setEnableKeyButtonFloatPreviewMode(value: Boolean) = setEnableKeyButtonFloatPreview(value)
    fun isEnableKeyButtonFloatPreviewMode() = isEnableKeyButtonFloatPreview()
    fun setEnableFirstUpperCaseMode(value: Boolean) = setEnableFirstUpperCase(value)
    fun isEnableFirstUpperCaseMode() = isEnableFirstUpperCase()
    fun setEnableEnglishAutoCorrect(value: Boolean) = setEnableEnglishAutoCorrection(value)
    fun isEnableEnglishAutoCorrect() = isEnableEnglishAutoCorrection()
    fun setEnableDoubleTapSpaceMode(value: Boolean) = setEnableDoubleTapSpace(value)
    fun isEnableDoubleTapSpaceMode() = isEnableDoubleTapSpace()
    fun setDefaultEnterActionSend(value: Boolean) = setEnableDefaultEnterActionSend(value)
    fun isDefaultEnterActionSend() = isEnableDefaultEnterActionSend()
    fun isEnableHideKeyboardButton() = isHideKeyboardButtonEnabled()
    fun setEnableT26ToT9NumberMode(value: Boolean) = setEnableT26T9Number(value)
    fun isEnableT26ToT9NumberMode() = isEnableT26T9Number()
    fun setZzh(value: Boolean) = setEnableFuzzySyllablesZZh(value)
    fun setFuzzyZZh(value: Boolean) = setEnableFuzzySyllablesZZh(value)
    fun setFuzzyZhZ(value: Boolean) = setEnableFuzzySyllablesZZh(value)
    fun isZZhEnabled() = isEnableFuzzySyllablesZZh()
    fun isFuzzyZhZ() = isEnableFuzzySyllablesZZh()
    /**
     * booleanDefaults returns true for z/zh, c/ch, s/sh, ang, eng and ing; the other defaultX
     * functions below find no entry and return false.
     */
    fun defaultZzh(): Boolean = booleanDefaults["ime_enable_fuzzy_syllables_z_zh"] == true
    fun setCch(value: Boolean) = setEnableFuzzySyllablesCCh(value)
    fun setFuzzyCCh(value: Boolean) = setEnableFuzzySyllablesCCh(value)
    fun isCChEnabled() = isEnableFuzzySyllablesCCh()
    fun isFuzzyCCh() = isEnableFuzzySyllablesCCh()
    fun defaultCch(): Boolean = booleanDefaults["ime_enable_fuzzy_syllables_c_ch"] == true
    fun setSsh(value: Boolean) = setEnableFuzzySyllablesSSh(value)
    fun setFuzzySSh(value: Boolean) = setEnableFuzzySyllablesSSh(value)
    fun isSShEnabled() = isEnableFuzzySyllablesSSh()
    fun isFuzzySSh() = isEnableFuzzySyllablesSSh()
    fun defaultSsh(): Boolean = booleanDefaults["ime_enable_fuzzy_syllables_s_sh"] == true
    fun setAnang(value: Boolean) = setEnableFuzzySyllablesAng(value)
    fun setFuzzyAng(value: Boolean) = setEnableFuzzySyllablesAng(value)
    fun setFuzzyAnAng(value: Boolean) = setEnableFuzzySyllablesAng(value)
    fun isAngEnabled() = isEnableFuzzySyllablesAng()
    fun isFuzzyAng() = isEnableFuzzySyllablesAng()
    fun defaultAnang(): Boolean = booleanDefaults["ime_enable_fuzzy_syllables_ang"] == true
    fun setEneng(value: Boolean) = setEnableFuzzySyllablesEng(value)
    fun setFuzzyEng(value: Boolean) = setEnableFuzzySyllablesEng(value)
    fun setFuzzyEnEng(value: Boolean) = setEnableFuzzySyllablesEng(value)
    fun isEngEnabled() = isEnableFuzzySyllablesEng()
    fun isFuzzyEng() = isEnableFuzzySyllablesEng()
    fun defaultEneng(): Boolean = booleanDefaults["ime_enable_fuzzy_syllables_eng"] == true
    fun setIning(value: Boolean) = setEnableFuzzySyllablesIng(value)
    fun setFuzzyIng(value: Boolean) = setEnableFuzzySyllablesIng(value)
    fun setFuzzyInIng(value: Boolean) = setEnableFuzzySyllablesIng(value)
    fun isIngEnabled() = isEnableFuzzySyllablesIng()
    fun isFuzzyIng() = isEnableFuzzySyllablesIng()
    fun defaultIning(): Boolean = booleanDefaults["ime_enable_fuzzy_syllables_ing"] == true
    fun setIaniang(value: Boolean) = setEnableFuzzySyllablesIang(value)
    fun setFuzzyIanIang(value: Boolean) = setEnableFuzzySyllablesIang(value)
    fun isIangEnabled() = isEnableFuzzySyllablesIang()
    fun defaultIaniang(): Boolean = booleanDefaults["ime_enable_fuzzy_syllables_iang"] == true
    fun setUanuang(value: Boolean) = setEnableFuzzySyllablesUang(value)
    fun setFuzzyUanUang(value: Boolean) = setEnableFuzzySyllablesUang(value)
    fun isUangEnabled() = isEnableFuzzySyllablesUang()
    fun defaultUanuang(): Boolean = booleanDefaults["ime_enable_fuzzy_syllables_uang"] == true
    fun setAnai(value: Boolean) = setEnableFuzzySyllablesAnAi(value)
    fun setFuzzyAnAi(value: Boolean) = setEnableFuzzySyllablesAnAi(value)
    fun isAnAiEnabled() = isEnableFuzzySyllablesAnAi()
    fun defaultAnai(): Boolean = booleanDefaults["ime_enable_fuzzy_syllables_an_ai"] == true
    fun setEngong(value: Boolean) = setEnableFuzzySyllablesEngOng(value)
    fun setFuzzyEngOng(value: Boolean) = setEnableFuzzySyllablesEngOng(value)
    fun isEngOngEnabled() = isEnableFuzzySyllablesEngOng()
    fun defaultEngong(): Boolean = booleanDefaults["ime_enable_fuzzy_syllables_eng_ong"] == true
    fun setRl(value: Boolean) = setEnableFuzzySyllablesRl(value)
    fun setFuzzyRL(value: Boolean) = setEnableFuzzySyllablesRl(value)
    fun isRlEnabled() = isEnableFuzzySyllablesRl()
    fun defaultRl(): Boolean = booleanDefaults["ime_enable_fuzzy_syllables_rl"] == true
    fun setNl(value: Boolean) = setEnableFuzzySyllablesNl(value)
    fun setFuzzyNL(value: Boolean) = setEnableFuzzySyllablesNl(value)
    fun isNlEnabled() = isEnableFuzzySyllablesNl()
    fun defaultNl(): Boolean = booleanDefaults["ime_enable_fuzzy_syllables_nl"] == true
    fun setGk(value: Boolean) = setEnableFuzzySyllablesGk(value)
    fun setFuzzyGK(value: Boolean) = setEnableFuzzySyllablesGk(value)
    fun isGkEnabled() = isEnableFuzzySyllablesGk()
    fun defaultGk(): Boolean = booleanDefaults["ime_enable_fuzzy_syllables_gk"] == true
    fun setHf(value: Boolean) = setEnableFuzzySyllablesHf(value)
    fun setFuzzyHF(value: Boolean) = setEnableFuzzySyllablesHf(value)
    fun isHfEnabled() = isEnableFuzzySyllablesHf()
    fun defaultHf(): Boolean = booleanDefaults["ime_enable_fuzzy_syllables_hf"] == true
    fun setHuangwang(value: Boolean) = setEnableFuzzySyllablesHuangWang(value)
    fun setFuzzyHuangWang(value: Boolean) = setEnableFuzzySyllablesHuangWang(value)
    fun isHuangWangEnabled() = isEnableFuzzySyllablesHuangWang()
    fun defaultHuangwang(): Boolean = booleanDefaults["ime_enable_fuzzy_syllables_huang_wang"] == true
    fun setHuifei(value: Boolean) = setEnableFuzzySyllablesHuiFei(value)
    fun setFuzzyHuiFei(value: Boolean) = setEnableFuzzySyllablesHuiFei(value)
    fun isHuiFeiEnabled() = isEnableFuzzySyllablesHuiFei()
    fun defaultHuifei(): Boolean = booleanDefaults["ime_enable_fuzzy_syllables_hui_fei"] == true
    fun setUniong(value: Boolean) = setEnableFuzzySyllablesUnIong(value)
    fun setFuzzyUnIong(value: Boolean) = setEnableFuzzySyllablesUnIong(value)
    fun isUnIongEnabled() = isEnableFuzzySyllablesUnIong()
    fun defaultUniong(): Boolean = booleanDefaults["ime_enable_fuzzy_syllables_un_iong"] == true
    fun setUnong(value: Boolean) = setEnableFuzzySyllablesUnOng(value)
    fun setFuzzyUnOng(value: Boolean) = setEnableFuzzySyllablesUnOng(value)
    fun isUnOngEnabled() = isEnableFuzzySyllablesUnOng()
    fun defaultUnong(): Boolean = booleanDefaults["ime_enable_fuzzy_syllables_un_ong"] == true
    fun setOnong(value: Boolean) = setEnableFuzzySyllablesOng(value)
    fun setFuzzyOnOng(value: Boolean) = setEnableFuzzySyllablesOng(value)
    fun isOngEnabled() = isEnableFuzzySyllablesOng()
    fun defaultOnong(): Boolean = booleanDefaults["ime_enable_fuzzy_syllables_ong"] == true
    fun isFuzzyPinyinOn() = isEnableFuzzySyllables()

    fun isShowInCandidateEnabled() = isClipboardShowInCandidate()
    fun setVibrateFollowSystem(value: Boolean) = setVibrateWithSystem(value)
    fun isVibrateFollowSystem() = isVibrateWithSystem()
    fun setSmsVerificationAutoEnabled(value: Boolean) = setEnableSmsVerificationCodeAuto(value)
    fun isSmsVerificationEnabled() = isEnableSmsVerificationCodeAuto()
    fun setNeedReportOfflineVoiceDownload(value: Boolean) = setOfflineVoiceFirstDownloadReport(value)
    fun isNeedReportOfflineVoiceDownload() = isOfflineVoiceFirstDownloadReport()
    fun isDictUpdatePending() = isStandaloneModeOpenUpdate()
    fun isPlusModeOpened() = isPlusModeEnabled()
    fun setPlusModeOpened(enable: Boolean) = setPlusMode(enable)

    /** Auto correction works on the English 26-key keyboard only. */
    fun isEnglishAutoCorrectionSupported(): Boolean = ImeKeyboardSwitch.isEnglishQwertyActive()

    /** Set from the debug tools: while on, no feature update is fetched, even a forced one. */
    fun isFeatureUpdateDisabled(): Boolean = getBooleanSetting("ime_disable_feature_update", false)

    /** While on, double pin hands ";" to the engine instead of committing it as a symbol. */
    fun isSemicolonSymbolEnabled(): Boolean = getBooleanSetting("ime_double_pin_semicolon_symbol", false)

    /** Long-pressing the keyboard's switch keys offers the other keyboards; on unless turned off. */
    fun getQuickSwitchEnabled(): Boolean = getBooleanSetting("ime_enable_quick_switch_keyboard", true)

    /** The traditional-Chinese switch: candidates are turned to traditional characters while on. */
    fun isTraditionalOn(): Boolean = getBooleanSetting("ime_enable_traditional_chinese", false)

    // The names other callers use for the settings above.
    fun setSmartSpellingEnabled(value: Boolean) = setPlusDetailSmartSpelling(value)
    fun setQuickSendEnabled(value: Boolean) = setPlusDetailQuickSend(value)
    fun setStickerRecommendEnabled(value: Boolean) = setPlusDetailStickerRecommend(value)
    fun setSpellingCorrectEnabled(value: Boolean) = setPlusDetailSpellingCorrect(value)
    fun setRewriteRecommendEnabled(value: Boolean) = setPlusDetailTextPolish(value)
    fun setKaomojiEnabled(value: Boolean) = setPlusDetailKaoEmoji(value)
    fun setAskAiEnabled(value: Boolean) = setPlusDetailRequestAi(value)
    fun setSmallEmojiEnabled(value: Boolean) = setPlusDetailSmallEmoji(value)
    fun setTextPosterEnabled(value: Boolean) = setPlusDetailTextPoster(value)
    fun isEnableRewriteRecommend(): Boolean = isPlusDetailTextPolish()
    fun setEnableRewriteRecommend(value: Boolean) = setPlusDetailTextPolish(value)
    fun isEnableKaomoji(): Boolean = isPlusDetailKaoEmoji()
    fun setEnableKaomoji(value: Boolean) = setPlusDetailKaoEmoji(value)
    fun isEnableAskAI(): Boolean = isPlusDetailRequestAi()
    fun setEnableAskAI(value: Boolean) = setPlusDetailRequestAi(value)
    fun isRequestAiEnabled(): Boolean = isPlusDetailRequestAi()
    fun isCorrectionEnabled(): Boolean = isPlusDetailSpellingCorrect()
    fun isStickerRecommendEnabled(): Boolean = isPlusDetailStickerRecommend()
    fun isEnableFuzzyPinyin(): Boolean = isEnableFuzzySyllables()
    fun setEnableFuzzyPinyin(value: Boolean) = setEnableFuzzySyllables(value)
    fun isEnableStatusBarPasteBoard(): Boolean = isClipboardEnabled()
    fun setEnableStatusBarPasteBoard(value: Boolean) = setClipboardEnableState(value)
    fun isClipboardEnabledForCandidate(): Boolean = isClipboardShowInCandidate()
    fun isClipboardEnabledForGroup(): Boolean = isGroupFunctionBound()
    fun getSwipeUpInputModeSetting(): Int = getUpperSlideInputMode()
    fun setSwipeUpInputMode(mode: KeyboardPaddingManager.SlideMode) = setUpperSlideInputMode(mode)
    fun isEnableDirectPreInput(): Boolean = isEnablePendingInputToScreenAllScene()
    fun setEnableDirectPreInput(value: Boolean) = setEnablePendingInputToScreenAllScene(value)
    fun getPendingInputToScreenMode(): Int = getPendingInputToScreenAllSceneDefaultFeature()
    fun setPendingInputToScreenMode(value: Int) = setPendingInputToScreenAllSceneDefaultFeature(value)
    fun isFanEnabled(): Boolean = isEnableFanMode()
    fun setFanEnabled(value: Boolean) = setEnableFanMode(value)
    fun isGuideShown(): Boolean = hasShownSelectKeyboardGuide()
    fun isPrivacyDialogShown(): Boolean = isPrivacyInfoAccepted()
    fun setVoiceLanguageType(value: Int) = setVoiceAggregateLanguageType(value)
    fun setWubiDefaultMode(value: Int) = setWubiInputSolution(value)
    fun setDoublePinDefaultMode(value: Int) = setDoublePinSolution(value)
    fun getDefaultWubiSolution(): Int = getWubiInputSolution()
    fun isDoublePinyinOn(): Boolean = ImeKeyboardSwitch.isDoublePin()
    fun isAutoSpaceOn(): Boolean = isEnableSmartSpace()
    fun isAutoCapitalOn(): Boolean = isEnableFirstUpperCase()
    fun isCloudAssociateOn(): Boolean = isEnableAssociating()
    fun isPopupPreviewOn(): Boolean = isEnableKeyButtonFloatPreview()
    fun isSoundEnabled(): Boolean = isKeySoundOpen()
    fun isSmsCodeFillOn(): Boolean = isOpenSmsVerificationCodeAuto()
    fun setSmsVerificationCodeEnabled(value: Boolean) = setOpenSmsVerificationCodeAuto(value)
    fun isEnterActionSendEnabled(): Boolean = isEnableDefaultEnterActionSend()
    fun isKeyboardEnabled(keyboardBit: Int): Boolean = isKeyboardActivated(keyboardBit)
    fun setFloatingKeyboardUsed(value: Boolean) = setHasUsedFloatingKeyboard(value)
    fun isEnterNewModeExpired(days: Int): Boolean = isEnterNewModeOverDays(days)
    fun setDeviceBenchmarkLevel(value: Int) = setDevicePerformanceBenchmarkLevel(value)
    fun isCameraDenied(): Boolean = isCameraPermissionDenied()

    // Fuzzy pinyin pairs by their place in the settings list: initials after z/c/s, finals after
    // ang/eng/ing.
    fun isFuzzyOption1() = isEnableFuzzySyllablesNl()
    fun setFuzzyOption1(value: Boolean) = setEnableFuzzySyllablesNl(value)
    fun isFuzzyOption2() = isEnableFuzzySyllablesRl()
    fun setFuzzyOption2(value: Boolean) = setEnableFuzzySyllablesRl(value)
    fun isFuzzyOption3() = isEnableFuzzySyllablesHf()
    fun setFuzzyOption3(value: Boolean) = setEnableFuzzySyllablesHf(value)
    fun isFuzzyOption4() = isEnableFuzzySyllablesGk()
    fun setFuzzyOption4(value: Boolean) = setEnableFuzzySyllablesGk(value)
    fun isFuzzyOption5() = isEnableFuzzySyllablesIang()
    fun setFuzzyOption5(value: Boolean) = setEnableFuzzySyllablesIang(value)
    fun isFuzzyOption6() = isEnableFuzzySyllablesUang()
    fun setFuzzyOption6(value: Boolean) = setEnableFuzzySyllablesUang(value)
    fun isFuzzyOption7() = isEnableFuzzySyllablesAnAi()
    fun setFuzzyOption7(value: Boolean) = setEnableFuzzySyllablesAnAi(value)
    fun isFuzzyOption8() = isEnableFuzzySyllablesOng()
    fun setFuzzyOption8(value: Boolean) = setEnableFuzzySyllablesOng(value)
    fun isFuzzyOption9() = isEnableFuzzySyllablesEngOng()
    fun setFuzzyOption9(value: Boolean) = setEnableFuzzySyllablesEngOng(value)
    fun isFuzzyOption10() = isEnableFuzzySyllablesUnIong()
    fun setFuzzyOption10(value: Boolean) = setEnableFuzzySyllablesUnIong(value)
    fun isFuzzyOption11() = isEnableFuzzySyllablesUnOng()
    fun setFuzzyOption11(value: Boolean) = setEnableFuzzySyllablesUnOng(value)
    fun isFuzzyOption12() = isEnableFuzzySyllablesHuiFei()
    fun setFuzzyOption12(value: Boolean) = setEnableFuzzySyllablesHuiFei(value)
    fun isFuzzyOption13() = isEnableFuzzySyllablesHuangWang()
    fun setFuzzyOption13(value: Boolean) = setEnableFuzzySyllablesHuangWang(value)
    /**
     * True once the master fuzzy switch has been written, whatever value was written.
     */
    fun isFuzzySyllablesInitialized(): Boolean = ImeKvStore.containsKey("ime_enable_fuzzy_syllables")

    // Flags kept in the store under their own keys.
    fun isStickerPanelHintShown(): Boolean = getBooleanSetting("ime_sticker_panel_hint_shown")
    fun markCustomEmojiShown(value: Boolean) = setBooleanSetting("ime_custom_emoji_shown", value)
    fun isPrimaryKeyboardUsed(): Boolean = getBooleanSetting("ime_primary_keyboard_used")
    fun setPrimaryKeyboardUsed(value: Boolean) = setBooleanSetting("ime_primary_keyboard_used", value)
    fun isGroupValid(): Boolean = getBooleanSetting("ime_group_valid")
    fun setGroupValid(value: Boolean) = setBooleanSetting("ime_group_valid", value)
    fun isFirstRunDone(): Boolean = getBooleanSetting("ime_first_run_done")
    fun setFirstRunDone(value: Boolean) = setBooleanSetting("ime_first_run_done", value)
    fun getLastVersion(): String = getStringSetting("ime_last_version", "")
    fun setLastVersion(value: String) = setStringSetting("ime_last_version", value)
    fun setSettingGuideShown(value: Boolean) = setBooleanSetting("ime_setting_guide_shown", value)
    fun setPcGreenPointShown(value: Boolean) = setBooleanSetting("ime_pc_green_point_shown", value)
    /**
     * setPcGreenPointShown writes this same key; until then it reads as true.
     */
    fun isPcGreenPointEnabled(): Boolean = getBooleanSetting("ime_pc_green_point_shown", true)
    fun setAutoSpace123TipClicked(value: Boolean) = setBooleanSetting("ime_auto_space_123_tip_clicked", value)
    fun setAutoSpaceAbcTipClicked(value: Boolean) = setBooleanSetting("ime_auto_space_abc_tip_clicked", value)
    fun setSmsVerificationPrompted(value: Boolean) = setBooleanSetting("ime_sms_verification_prompted", value)
    fun setShowPcDownloadEntry(value: Boolean) = setBooleanSetting("ime_show_pc_download_entry", value)
    fun setDebugLogCloseTime(value: Long) = setLongSetting("ime_debug_log_close_time", value)
    fun getLogRestoreTime(): Long = getLongSetting("ime_debug_log_close_time", 0L)
    fun isQuickSettingOn(): Boolean = getBooleanSetting("ime_quick_setting_on")
    fun setQuickSettingOn(value: Boolean) = setBooleanSetting("ime_quick_setting_on", value)
    fun setFirstKeyMatched(value: Boolean) = setBooleanSetting("ime_first_key_matched", value)
    fun setDraggingFlag(value: Boolean) = setBooleanSetting("ime_dragging_flag", value)

    /** The candidate bar: the keyboard's width, and its design height at the keyboard height the user set. */
    fun getCandidateBarSize(): android.util.Size = android.util.Size(
        KeyboardLayoutHelper.getKeyboardWidth(),
        (DpUtil.fixedHeight(AppConfig.candidateBarHeight()) * KeyboardLayoutHelper.keyboardHeightScale()).toInt()
    )

    // The names the other parts read the settings by, pointed at the settings that hold them.

    // Standalone mode: the network features are off, so requests, syncs and remote updates stop.
    fun isOfflineMode(): Boolean = isStandaloneMode()
    fun isRequestBlocked(): Boolean = isStandaloneMode()
    fun isCommandUpdateBlocked(): Boolean = isStandaloneMode()
    fun isNextTriggerDisabled(): Boolean = isStandaloneMode()
    fun isFeatureBlocked(): Boolean = isStandaloneMode()
    fun isGuideSuppressed(): Boolean = isStandaloneMode()
    fun isPlusGuideDisabled(): Boolean = isStandaloneMode()
    fun isFunctionGuideDisabled(): Boolean = isStandaloneMode()
    val isOpenedAnyGuide: Boolean get() = isStandaloneMode()
    fun isPlusOpenHidden(): Boolean = isStandaloneMode()
    fun isSimpleMode(): Boolean = isStandaloneMode()
    fun isSyncEnabled(): Boolean = !isStandaloneMode()
    fun isTranslationSupported(): Boolean = !isStandaloneMode()
    fun isSdkFeatureSupported(): Boolean = !isStandaloneMode()
    fun requiresBusinessInit(): Boolean = !isStandaloneMode()
    fun isVoiceInputAvailable(): Boolean = !isStandaloneMode()
    fun isCustomEmojiDiyEnabled(): Boolean = !isStandaloneMode()
    fun isUpdateToastNeeded(): Boolean = isStandaloneModeOpenUpdate()
    /** The standalone mode state, as CloseAction values. */
    fun getCloseActionState(): Int = getStandaloneModeState()
    fun setCloseAction(value: Int) = setStandaloneModeState(value)
    fun saveCloseAction(value: Int) = setStandaloneModeState(value)
    fun setRedDotStatus(value: Int) = setStandaloneModeState(value)
    /**
     * Follows ImeConfig's pure-client switch, not the standalone state that the names above read.
     */
    fun isLiteMode(): Boolean = ImeConfig.isEnablePureClientMode()

    // Plus mode and its switches.
    fun isAiFeatureEnabled(): Boolean = isPlusModeEnabled()
    fun isAiServiceReady(): Boolean = isPlusModeEnabled()
    fun isCloudCorrectionEnabled(): Boolean = isPlusModeEnabled()
    fun isRecommendEnabled(): Boolean = isPlusModeEnabled()
    fun hasRecommendResult(): Boolean = isPlusModeEnabled()
    fun isPlusDisabled(): Boolean = !isPlusModeEnabled()
    val isInspirationAllowed: Boolean get() = isPlusModeEnabled()
    val isInspirationSwitchEnabled: Boolean get() = isPlusDetailInspiration()
    fun isSmartRecommendEnabled(): Boolean = isPlusDetailInspiration()
    fun isEmptyAroundEnabled(): Boolean = isPlusDetailInspiration()
    fun isAiEntryEnabled(): Boolean = isPlusDetailRequestAi()
    fun isAiTextEnabled(): Boolean = isPlusDetailTextPolish()
    fun isStickerEnabled(): Boolean = isPlusDetailStickerRecommend()
    fun isStickerAvailable(): Boolean = isPlusDetailStickerRecommend()
    fun isSentimentColorEnabled(): Boolean = isPlusDetailStickerRecommend()
    fun isQuickReplyOn(): Boolean = isPlusDetailQuickSend()
    fun isEmojiAssociateOn(): Boolean = isPlusDetailSmallEmoji()
    // The plus page's switches in the order the function report sends them.
    fun isPlusFlagA(): Boolean = isPlusDetailSmartSpelling()
    fun isPlusFlagB(): Boolean = isPlusDetailSpellingCorrect()
    fun isPlusFlagC(): Boolean = isPlusDetailStickerRecommend()
    fun isPlusFlagD(): Boolean = isPlusDetailQuickSend()
    fun isPlusFlagE(): Boolean = isPlusDetailTextPolish()
    fun isPlusFlagF(): Boolean = isPlusDetailKaoEmoji()
    fun isThirdPartyFeatureAvailable(): Boolean = isThirdPartyFeatureEnabled32()

    /** Plus mode's features work in this editor (a chat of the host apps), as RecommendCorrectManager activates it. */
    fun isPlusModeActive(): Boolean = isThirdPartyFeatureEnabled1() || isThirdPartyFeatureAvailable()

    // The keys the keyboards show: the emoji key (emoji quick setting), the switch key.
    fun isEmojiButtonEnabled(): Boolean = isEmojiQuickSettingModeEnabled()
    fun isEmojiButtonVisible(): Boolean = isEmojiQuickSettingModeEnabled()
    fun isEmojiButtonOn(): Boolean = isEmojiQuickSettingModeEnabled()
    fun isExtraButtonsEnabled(): Boolean = isEmojiQuickSettingModeEnabled()
    fun isFullKeyboardMode(): Boolean = isEmojiQuickSettingModeEnabled()
    fun isSymbolCandidateMode(): Boolean = isEmojiQuickSettingModeEnabled()
    fun isEmojiCountEnabled(): Boolean = isEmojiQuickSettingModeEnabled()
    fun isQuickSettingSupported(): Boolean = isEmojiQuickSettingModeEnabled()
    val isEmojiSupported: Boolean get() = isEmojiQuickSettingModeEnabled()
    fun syncQuickSettingState(value: Boolean) = setEmojiQuickSettingMode(value)
    fun isSwitchButtonEnabled(): Boolean = getQuickSwitchEnabled()
    fun isSwitchAllowed(): Boolean = getQuickSwitchEnabled()
    fun isDoubleKeyMode(): Boolean = getQuickSwitchEnabled()
    fun isLanguageButtonOn(): Boolean = getQuickSwitchEnabled()
    val isSpecialSwitchEnabled: Boolean get() = getQuickSwitchEnabled()
    fun isNumberKeySwitchEnabled(): Boolean = isEnableT26T9Number()
    fun isSecondaryDisabled(): Boolean = !canShowSecondaryKeyboards()
    val isFullScreenEnabled: Boolean get() = isHandWriteFullScreen()
    fun isHandwriteOn(): Boolean = isHandWriteFullScreen()
    val isAutoUpperCase: Boolean get() = isEnableFirstUpperCase()
    fun isVoiceButtonOn(): Boolean = isVoiceInputLongClickTriggerEnabled()
    fun isSpaceSelectOn(): Boolean = isEnableDoubleTapSpace()
    fun isLetterSpacingEnabled(): Boolean = isAutoSpaceAbcEnabled()
    fun isUnitSpacingEnabled(): Boolean = isAutoSpace123Enabled()

    // Key previews and upper slide.
    fun isImeButtonVisible(button: ImeButton): Boolean = isUpperSlideEnabledForButton(button)
    fun isSlideInputEnabled(button: ImeButton): Boolean = isUpperSlideEnabledForButton(button)
    fun isSymbolViewEnabled(): Boolean = isEnableKeyButtonFloatPreview()
    /** The preview bubble shows, so the bubble (not the key) shows the press. */
    fun isSymbolFloatHidden(): Boolean = isEnableKeyButtonFloatPreview()
    fun isPressEffectDisabled(): Boolean = isEnableKeyButtonFloatPreview()
    fun isKeyboardVisibleSetting(): Boolean = isEnableKeyButtonFloatPreview()
    fun isHapticPreviewOn(): Boolean = isKeyVibrateOpen()

    // Key sound and vibration.
    fun applyKeyFeedback(button: ImeButton, context: Context) = playButtonFeedback(button, context)
    fun applyButtonState(button: ImeButton, context: Context) = playButtonFeedback(button, context)
    fun applyKeyboardSetting(button: ImeButton, context: Context) = playButtonFeedback(button, context)
    fun onKeyTouchDown(button: ImeButton, context: Context) = playButtonFeedback(button, context)
    fun performKeyFeedback(button: ImeButton, context: Context) = playButtonFeedback(button, context)
    fun recordButtonClick(button: ImeButton, context: Context) = playButtonFeedback(button, context)
    fun sendSelectionFeedback(context: Context, view: View, keyType: Int) = playKeyFeedback(context, view, keyType)
    fun performVibrate(view: View) = performVibrateAsync(view)
    fun launchCoroutineForView(view: View) = performVibrateAsync(view)
    fun shakeLevelView(view: View?, followSystem: Boolean, level: Int) = vibrate(view, followSystem, level)

    // The keyboard's size.
    fun getKeyboardPaddingOrDefault(): ImeLocalExtendKeyboardPadding = createKeyboardPadding(null, true)
    /** Saves the adjusted keyboard: its height, side paddings, bottom and the split gap. */
    fun setAdjustPadding(height: Int, left: Int, right: Int, bottom: Int, middleSpace: Int) = saveKeyboardPadding(height, left, right, bottom, middleSpace)
    /**
     * With a width, the height comes from the aspect ratio; without one, from getKeyboardPadding,
     * whose height excludes keyboardPaddingDiff.
     */
    fun getKeyboardHeight(keyboardType: KeyboardType?, width: Int? = null): Int =
        if (width != null) getKeyboardHeightForWidth(keyboardType, width) else getKeyboardPadding(keyboardType).height
    fun getKeyboardPaddingHeight(keyboardType: KeyboardType?, width: Int): Int = getKeyboardHeightForWidth(keyboardType, width)
    /** Height over width of a keyboard type. */
    fun getKeyboardRatio(keyboardType: KeyboardType?): Double = 1 / getKeyboardAspectRatio(keyboardType)
    fun getKeyboardHeightScale(): Double = KeyboardLayoutHelper.keyboardHeightScale()
    /**
     * Needs both ImeConfig's split switch and a floating keyboard.
     */
    fun isSplitLayout(): Boolean = ImeConfig.isEnableSplitKeyboardMode() && KeyboardLayoutHelper.isFloating()
    fun isFoldLayout(): Boolean = KeyboardLayoutHelper.isFoldDeviceAndFoldState()
    fun isWideColumns(): Boolean = KeyboardLayoutHelper.isWideScreen()
    fun isAnimationEnabled(): Boolean = isKeyboardAnimationEnabled()

    // The keyboard in use.
    fun getKeyboardType(): Int = getCurrentKeyboard()
    fun getKeyboardTypeId(): Int = getCurrentKeyboard()
    fun getPrimaryKeyboardType(): Int = getCurrentKeyboard()
    fun isEnglishKeyboard(): Boolean = ImeKeyboardSwitch.isEnglishQwertyActive()
    /**
     * "en" only on the English qwerty keyboard; every other keyboard gives "zh".
     */
    fun getKeyboardLanguage(): String = if (isEnglishKeyboard()) "en" else "zh"
    fun getInputSource(): Int = ImeCursorMgr.getCursorSource()
    fun getTimestampMs(): Long = ServerClock.currentTime()
    fun setKeyboardTypeChanged(value: Boolean) = setBooleanSetting("ime_keyboard_type_changed", value)
    /**
     * Same result as isEnglishAutoCorrectionActive: the correction switch on and English qwerty
     * active.
     */
    val isCurrentKeyboardCached: Boolean get() = isEnglishAutoCorrectionActive()

    // Other settings under the names their users read them by.
    fun isClipboardOn(): Boolean = isClipboardEnabled()
    fun isFeatureEnabled(): Boolean = isClipboardEnabled()
    fun isClipboardTranslateHintEnabled(): Boolean = isClipboardEnabled()
    /**
     * True when no group function is bound, meaning neither the bind flag is set nor the stored
     * group info is valid.
     */
    fun isClipboardSendDisabled(): Boolean = !isClipboardEnabledForGroup()
    fun isCustomToolbarKeyboardButtonFixed(): Boolean = isCustomToolbarHideKeyboardButtonFixed()
    fun setSettingVisible(value: Boolean) = setEnableHideKeyboardButton(value)
    fun setSettingDefault(value: Boolean) = setCustomToolbarHideKeyboardButtonFixed(value)
    fun getIstSetting(key: String, defaultValue: Int): Int = getIntSetting(key, defaultValue)
    fun putIstSetting(key: String, value: Int) = setIntSetting(key, value)
    fun isFloatingGuideDisabled(): Boolean = hasUsedFloatingKeyboardFunctionMode()
    fun isKeyboardSettingPageEnabled(): Boolean = isNewKeyboardGuideEnabled()
    fun isShowTipsToolbar(): Boolean = isToolbarShowRecentUse()
    fun setSendFlag(value: Boolean) = setAlreadyUseUpglideSend(value)
    fun setSmsGuideFlag(value: Boolean) = setSmsVerificationPrompted(value)
    fun setPermissionFlag(value: Boolean) = setCameraPermissionDenied(value)
    fun setGuideShown(value: Boolean) = setHasShownSelectKeyboardGuide(value)
    fun setShowHint(value: Boolean) = setHasShownSelectKeyboardGuide(value)
    fun setAutoShowHint(value: Boolean) = setNeedShowChooseDefaultKeyboard(value)
    fun isDefaultEnabled(): Boolean = isNeedShowChooseDefaultKeyboard()
    fun markDefaultSelected(value: Boolean) = setBooleanSetting("ime_has_choose_default_keyboard", value)
    fun setNewModeEnabled(value: Boolean) = setEnterNewMode(value)
    fun getGroupList(): GetGroupInfo.GroupInfo = getGroupInfo()
    fun setVoiceLanguageChangeSource(source: Int) = setIntSetting("ime_voice_language_change_source", source)
    fun setUinUpdateTimestamp(value: Long) = setLongSetting("ime_uin_update_timestamp", value)
    fun performanceScore(): Int = getDevicePerformanceScoreNew()
    fun cpuScore() = getCpuScore()
    fun gpuScore() = getGpuScore()
    /** Low-end devices (level 2) pause sticker loading while the list scrolls. */
    fun getStickerLoadMode(): Int = if (getDevicePerformanceLevelNew() == 2) 2 else 1
    /** A device that has its benchmark level runs no benchmark again. */
    fun shouldSkipBenchMark(): Boolean = getDevicePerformanceLevelNew() != -1
    fun isCloudInputOn(): Boolean = FeatureUtil.isOpenCloudInput()
    /** Swipes on the delete key: on while the current keyboard's delete key takes them. */
    fun isSwipeDeleteOn(): Boolean =
        (ImeKeyboardSwitch.currentKeyboard() as? SelfDrawKeyboardView)?.canSwipeClear() ?: false
    /** The letter keys show their digits while upper slide gives numbers. */
    fun isShowNumberRowOn(): Boolean = isSlideNumMode()
    /** Typing is learnt into the user dictionary unless the editor asks for incognito. */
    fun isPersonalDictOn(): Boolean = !WxElroDex.isIncognito()
    /** No screen offers a contacts dictionary, so this stays off unless the switch is set. */
    fun isContactsDictOn(): Boolean = getBooleanSetting("ime_enable_contacts_dict", false)
    /** The user dictionary syncs with the other network features, which standalone mode stops. */
    fun isUserDictSyncOn(): Boolean = isSyncEnabled()
    fun getSkinId(): Int = ImeSkinManager.getCurrentSkin().value
    // Version steps LaunchTask records for the upgrade paths.
    fun setLegacyModeEnabled(value: Boolean) = setBooleanSetting("ime_legacy_mode", value)
    fun isLegacyLayout(): Boolean = getBooleanSetting("ime_legacy_mode", false)
    fun setFirstInstallEnabled(value: Boolean) = setBooleanSetting("ime_first_install", value)
    fun setFirstInstallOption1(value: Boolean) = setBooleanSetting("ime_first_install_option_1", value)
    fun setFirstInstallOption2(value: Boolean) = setBooleanSetting("ime_first_install_option_2", value)
    fun setLegacyToolbarItem(value: Boolean) = setBooleanSetting("ime_legacy_toolbar_item", value)
    fun setCandidateStyleNew(value: Boolean) = setBooleanSetting("ime_candidate_style_new", value)
    fun setMigrationEnabled(value: Boolean) = setBooleanSetting("ime_migration_enabled", value)

    // Debug switches, kept by ImeConfig.
    fun isDebugMode(): Boolean = ImeConfig.isDebugEnabled()
    fun isVerifySkipped(): Boolean = ImeConfig.isDebugEnabled()
    fun isDebugToastEnabled(): Boolean = ImeConfig.isShowClientPerformance()
    fun isLoadTimingEnabled(): Boolean = ImeConfig.isShowClientPerformance()
    fun isPreciseReportEnabled(): Boolean = ImeConfig.isReportLogImmediately()
    fun isLocalFusionDisabled(): Boolean = ImeConfig.isDisableOfflineOnVoiceStart()
    fun isABEnabled(): Boolean = ImeConfig.isTestAbTestTestMode()
    fun setABEnabled(value: Boolean) = ImeConfig.setTestAbTestTestMode(value)
    fun isDebugFlagT(): Boolean = ImeConfig.isTEnabled()
    fun setDebugFlagT(value: Boolean) = ImeConfig.setTEnabled(value)
    fun isDebugFlagZ(): Boolean = ImeConfig.isZEnabled()
    fun setDebugFlagZ(value: Boolean) = ImeConfig.setZEnabled(value)
    fun isToastEnabled(): Boolean = isTestOpenUpgradeToast()
    fun isVersionUpgradeEnabled(): Boolean = isTestOpenUpgradeToast()
    fun setVersionUpgradeEnabled(value: Boolean) = setTestOpenUpgradeToast(value)

    // The names WxImeSettingUtil's callers use.
    /** Without a bound group the toolbar entry leads to the PC. */
    fun isPcMode(): Boolean = !isGroupFunctionBound()
    fun getPcGuideClickCount(): Int = getIntSetting("ime_pc_guide_click_count", 0)
    fun setPcGuideClickCount(value: Int) = setIntSetting("ime_pc_guide_click_count", value)
    fun setPcGuideShown(value: Boolean) = setFunctionAlreadyClickForFileTransferPcGuide(value)
    fun getCurrentSettings(): GetGroupInfo.GroupInfo = getGroupInfo()
    fun saveSettings(value: GetGroupInfo.GroupInfo) = setGroupInfo(value)
    /**
     * The inverse of the traditional switch, which defaults to off, so this is true by default.
     */
    fun isSimplifiedChinese(): Boolean = !isTraditionalOn()
    fun isCustomToolbarEnabled(): Boolean = isToolbarShowRecentUse()
    /**
     * Clears the int, boolean, long and float caches; string values stay cached.
     */
    fun refreshSettings() = clearCachedSettings()
}
