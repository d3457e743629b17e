/*
 * Keeps the input method's persisted switches, counters and texts behind named getter and setter
 * pairs, each pinning one storage key and one fallback value and forwarding to ImeSettingUtil
 * through the typed helpers at the top of the object. A getter and a setter belong together only
 * because they pass the same key string, so the key text is the contract: a value written through
 * one name is read back by every method passing that key, including the second-name wrappers near
 * the end. A few getters decide their answer from AppBuildInfo flags, KeyboardLayoutHelper or
 * FeatureUtil before or instead of reading storage. Two flags, ready and debugEnabled, live only
 * in memory for the life of the process. loadDebugMap stands apart and parses a JSON table from
 * the app's bundled assets with Gson.
 */
package com.tencent.wetype.plugin.hld.utils

import app.log.AppBuildInfo
import app.log.AppContext2
import app.log.Logger2
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import java.io.BufferedReader
import java.io.InputStreamReader

/** The debug and test switches are read under this name too. */
typealias ImeDebugConfig = ImeConfig

/**
 * As a Kotlin object there is one instance, so ready and debugEnabled are shared by every caller.
 * The stored values live behind ImeSettingUtil and are not kept in this object.
 */
object ImeConfig {
    /**
     * Built from two literals joined at initialisation; the warning in loadDebugMap is its one use
     * in this object.
     */
    private val TAG: String = "WxIme" + ".WxImeConfigUtil"
    private val intCache = HashMap<String, Int>()
    private val boolCache = HashMap<String, Boolean>()
    private val stringCache = HashMap<String, String>()
    private val longCache = HashMap<String, Long>()
    /**
     * Starts true, so isReadyAndFeatureOn follows the stored close-adjust switch alone until
     * setReady(false) is called. Being a plain field, it resets to true whenever the process
     * starts again.
     */
    private var ready = true
    /**
     * Not written to storage: every new process starts with false, and only setDebugEnabled
     * changes it.
     */
    private var debugEnabled = false

    /**
     * Every named boolean setter below ends up here, so a change in how booleans are written
     * (logging, validation) only needs to be made in this one place.
     */
    fun setBooleanSetting(key: String, value: Boolean) {
        ImeSettingUtil.setBooleanSetting(key, value)
    }

    /**
     * Every boolean getter below ends up here except isInternalBuild, which calls
     * getBooleanSettingRaw directly. def is the fallback handed to ImeSettingUtil; a caller that
     * leaves it out gets false, as isEnableExperimentalMode, isEnableRnUseDevBundle and
     * isEnableTestCrash do.
     */
    fun getBooleanSetting(key: String, def: Boolean = false): Boolean {
        return ImeSettingUtil.getBooleanSetting(key, def)
    }

    /**
     * No range check: any float, including a negative value or NaN, is passed straight to storage
     * and read back as is by getVoiceInputSilenceThreshold, which uses the same key.
     */
    fun setVoiceInputSilenceThreshold(value: Float) {
        setFloatSetting("ime_voice_input_set_sil_thresh", value)
    }

    /**
     * With nothing stored under the key, callers get the 0.65f fallback.
     */
    fun getVoiceInputSilenceThreshold(): Float {
        return getFloatSetting("ime_voice_input_set_sil_thresh", 0.65f)
    }

    /**
     * Float counterpart of setBooleanSetting; the silence threshold and the hand-writing factor
     * setters go through it.
     */
    fun setFloatSetting(key: String, value: Float) {
        ImeSettingUtil.setFloatSetting(key, value)
    }

    /**
     * A caller that leaves def out gets 0f as the fallback.
     */
    fun getFloatSetting(key: String, def: Float = 0f, canUseCache: Boolean = false): Float {
        return ImeSettingUtil.getFloatSetting(key, def)
    }

    /**
     * Used by the location dict, crash mode, cloud return count, hand-writing width and several
     * voice test setters.
     */
    fun setIntSetting(key: String, value: Int) {
        ImeSettingUtil.setIntSetting(key, value)
    }

    /**
     * Unlike the boolean and float getters, def has no default here, so every caller states its
     * own fallback.
     */
    fun getIntSetting(key: String, def: Int): Int {
        return ImeSettingUtil.getIntSetting(key, def)
    }

    /**
     * Writes text as given; the voice session and fusion text setters route through here.
     */
    fun setStringSetting(key: String, value: String) {
        ImeSettingUtil.setStringSetting(key, value)
    }

    /**
     * The fallback can itself come from storage: getTestVoiceRetrySessionIdText passes the stored
     * last session id as def.
     */
    fun getStringSetting(key: String, def: String): String {
        return ImeSettingUtil.getStringSetting(key, def)
    }

    /**
     * Like getIntSetting, each caller names its own fallback; the delete-key timings and the voice
     * duration limit read through here.
     */
    fun getLongSetting(key: String, def: Long): Long {
        return ImeSettingUtil.getLongSetting(key, def)
    }

    /**
     * Long values are stored without any check for sign or size.
     */
    fun setLongSetting(key: String, value: Long) {
        ImeSettingUtil.setLongSetting(key, value)
    }

    fun clearCaches() {
        intCache.clear()
        boolCache.clear()
        stringCache.clear()
        longCache.clear()
    }

    //是否显示网络状态对话框
    fun setShowNetworkDialog(value: Boolean) {
        // Read back by isShowNetworkDialog under the same key.
        setBooleanSetting("ime_show_network_dialog", value)
    }

    /**
     * Off unless something has stored true through setShowNetworkDialog.
     */
    fun isShowNetworkDialog(): Boolean {
        return getBooleanSetting("ime_show_network_dialog", false)
    }

    //是否能够在日志中打印点击数据
    fun setCanPrintClickData(value: Boolean) {
        // Only takes effect in builds that are neither auto-test nor internal, because
        // isCanPrintClickData answers true in those builds before reading this key.
        setBooleanSetting("ime_can_print_click_data", value)
    }

    /**
     * Auto-test and internal builds return true before storage is read, so in them
     * setCanPrintClickData(false) changes nothing. In other builds the stored switch decides, with
     * false as the fallback. Example: internal build with false stored gives true; a plain release
     * build with nothing stored gives false.
     */
    fun isCanPrintClickData(): Boolean {
        if (AppBuildInfo.IS_AUTO_TEST) return true
        if (AppBuildInfo.isInternal) return true
        return getBooleanSetting("ime_can_print_click_data", false)
    }

    //是否在调试环境下打印业务方接口日志
    fun setCanPrintBusinessApiLog(value: Boolean) {
        // Read back by isBusinessApiLogPrintable, but only in debug mode.
        setBooleanSetting("ime_can_print_business_api_log", value)
    }

    /**
     * Outside debug mode the answer is true without reading storage; in debug mode the stored
     * switch decides with false as fallback. Example: debug build with nothing stored gives false,
     * the same build after setCanPrintBusinessApiLog(true) gives true, and any non-debug build
     * gives true.
     */
    fun isBusinessApiLogPrintable(): Boolean {
        if (!AppBuildInfo.isDebugMode) return true
        return getBooleanSetting("ime_can_print_business_api_log", false)
    }

    //是否能够在日志中打印引擎日志
    fun setCanPrintEngineLog(value: Boolean) {
        // The stored value only matters outside auto-test builds, see isCanPrintEngineLog.
        setBooleanSetting("ime_can_print_engine_log", value)
    }

    /**
     * Auto-test builds short-circuit to true; elsewhere the stored switch decides and falls back
     * to false.
     */
    fun isCanPrintEngineLog(): Boolean {
        if (AppBuildInfo.IS_AUTO_TEST) return true
        return getBooleanSetting("ime_can_print_engine_log", false)
    }

    /**
     * Pairs with setCanShowReportBorder below; off unless stored true.
     */
    fun isCanShowReportBorder(): Boolean {
        return getBooleanSetting("ime_can_show_report_border", false)
    }

    /**
     * Same key as isCanShowReportBorder, which sits just above.
     */
    fun setCanShowReportBorder(value: Boolean) {
        setBooleanSetting("ime_can_show_report_border", value)
    }

    //是否开启汇报内容
    fun setCanReportContentNew(value: Boolean) {
        // Read back by isCanReportContentNew, whose fallback depends on the build.
        setBooleanSetting("ime_can_report_content_new", value)
    }

    /**
     * The fallback is worked out on every call: true only when the build is none of daily, product
     * and auto-test. Example: a daily build with nothing stored gives false, while a build with
     * all three flags false gives true. Once setCanReportContentNew has stored a value, that value
     * is what the key holds in any build.
     */
    fun isCanReportContentNew(): Boolean {
        return getBooleanSetting("ime_can_report_content_new", !AppBuildInfo.IS_DAILY && !AppBuildInfo.isProduct && !AppBuildInfo.IS_AUTO_TEST)
    }

    //是否开启按键热区是否正确的debug
    fun isEnableClickHotDebug(): Boolean {
        // Pairs with setEnableClickHotDebug; off unless stored true.
        return getBooleanSetting("ime_enable_click_hot_debug", false)
    }

    /**
     * Same key as isEnableClickHotDebug above.
     */
    fun setEnableClickHotDebug(value: Boolean) {
        setBooleanSetting("ime_enable_click_hot_debug", value)
    }

    //是否开启工具栏智能自动进出
    fun setEnableToolbarSmartInAndOut(value: Boolean) {
        // Read back by isEnableToolbarSmartInAndOut.
        setBooleanSetting("ime_enable_toolbar_smart_in_and_out", value)
    }

    /**
     * Off unless stored true.
     */
    fun isEnableToolbarSmartInAndOut(): Boolean {
        return getBooleanSetting("ime_enable_toolbar_smart_in_and_out", false)
    }

    /**
     * The setter for this key follows directly below.
     */
    fun isEnableClickTraceMode(): Boolean {
        return getBooleanSetting("ime_enable_click_trace_mode", false)
    }

    /**
     * Same key as isEnableClickTraceMode above.
     */
    fun setEnableClickTraceMode(value: Boolean) {
        setBooleanSetting("ime_enable_click_trace_mode", value)
    }

    //是否允许日志上报uin
    fun setCanReportUin(value: Boolean) {
        // Read back by isCanReportUin under the same key.
        setBooleanSetting("ime_can_report_uin", value)
    }

    /**
     * Off unless stored true.
     */
    fun isCanReportUin(): Boolean {
        return getBooleanSetting("ime_can_report_uin", false)
    }

    //是否开启引擎网络
    fun setEnableEngineNetwork(value: Boolean) {
        // Stores under the key read by isEnableEngineNetwork.
        setBooleanSetting("ime_enable_engine_network", value)
    }

    /**
     * Falls back to true, so the engine network stays on until setEnableEngineNetwork(false)
     * stores otherwise.
     */
    fun isEnableEngineNetwork(): Boolean {
        return getBooleanSetting("ime_enable_engine_network", true)
    }

    //是否开启安卓客户端网络
    fun setEnableClientNetwork(value: Boolean) {
        // Stores under the key read by isEnableClientNetwork.
        setBooleanSetting("ime_enable_client_network", value)
    }

    /**
     * Like the engine switch, this falls back to true.
     */
    fun isEnableClientNetwork(): Boolean {
        return getBooleanSetting("ime_enable_client_network", true)
    }

    /**
     * Kept under its own key, apart from the client network on/off switch above; setting one does
     * not change the other.
     */
    fun setOnlyInitClientNetwork(value: Boolean){
        setBooleanSetting("ime_only_init_client_network", value)
    }

    /**
     * Off unless stored true.
     */
    fun isOnlyInitClientNetwork(): Boolean{
        return getBooleanSetting("ime_only_init_client_network", false)
    }

    //是否开启业务通道ws连接
    fun setEnableBusinessWsConnection(value: Boolean) {
        // Stores under the key read by isEnableBusinessWsConnection.
        setBooleanSetting("ime_enable_business_ws_connection", value)
    }

    /**
     * Falls back to true, so it is on until switched off.
     */
    fun isEnableBusinessWsConnection(): Boolean {
        return getBooleanSetting("ime_enable_business_ws_connection", true)
    }

    //是否开启安卓客户端APP网络
    fun setEnableAppNetwork(value: Boolean) {
        // Stores under the key read by isEnableAppNetwork.
        setBooleanSetting("ime_enable_app_network", value)
    }

    /**
     * Falls back to true, like the other network switches except isOnlyInitClientNetwork.
     */
    fun isEnableAppNetwork(): Boolean {
        return getBooleanSetting("ime_enable_app_network", true)
    }

    /**
     * Same key that getRegionIndex reads, so both names return one number; 0 when nothing is
     * stored.
     */
    fun getLocationDict(): Int {
        return getIntSetting("ime_location_dict", 0)
    }

    /**
     * Also changes what getRegionIndex returns.
     */
    fun setLocationDict(value: Int) {
        setIntSetting("ime_location_dict", value)
    }

    //是否开启group debug
    fun isEnableGroupDebug(): Boolean {
        // Off unless stored true.
        return getBooleanSetting("ime_enable_group_debug", false)
    }

    /**
     * Same key as isEnableGroupDebug above.
     */
    fun setEnableGroupDebug(value: Boolean) {
        setBooleanSetting("ime_enable_group_debug", value)
    }

    //是否开启image group
    fun isEnableImageGroup(): Boolean {
        // Falls back to true, unlike the group debug switch above it.
        return getBooleanSetting("ime_enable_image_group", true)
    }

    /**
     * Same key as isEnableImageGroup above.
     */
    fun setEnableImageGroup(value: Boolean) {
        setBooleanSetting("ime_enable_image_group", value)
    }

    /**
     * Falls back to true; independent of isEnableImageGroup, so each can be on while the other is
     * off.
     */
    fun isEnableImageGroupForEncrypt(): Boolean {
        return getBooleanSetting("ime_enable_image_group_for_encrypt", true)
    }

    /**
     * Same key as isEnableImageGroupForEncrypt above.
     */
    fun setEnableImageGroupForEncrypt(value: Boolean) {
        setBooleanSetting("ime_enable_image_group_for_encrypt", value)
    }

    /**
     * Falls back to false, unlike the two image group switches before it.
     */
    fun isEnableImageGroupForImageCheck(): Boolean {
        return getBooleanSetting("ime_enable_image_group_for_image_check", false)
    }

    /**
     * Same key as isEnableImageGroupForImageCheck above.
     */
    fun setEnableImageGroupForImageCheck(value: Boolean) {
        setBooleanSetting("ime_enable_image_group_for_image_check", value)
    }

    /**
     * Its writer is setEnableImageGroupPermissionDebug below; the two names differ but both use
     * ime_enable_image_permission_debug.
     */
    fun isEnableImagePermissionDebug(): Boolean {
        return getBooleanSetting("ime_enable_image_permission_debug", false)
    }

    /**
     * Writes the key that isEnableImagePermissionDebug reads, despite the extra Group in this
     * name.
     */
    fun setEnableImageGroupPermissionDebug(value: Boolean) {
        setBooleanSetting("ime_enable_image_permission_debug", value)
    }

    /**
     * Off unless stored true.
     */
    fun isEnableAdjustPxInput(): Boolean {
        return getBooleanSetting("ime_enable_adjust_px_input", false)
    }

    /**
     * Same key as isEnableAdjustPxInput above.
     */
    fun setEnableAdjustPxInput(value: Boolean) {
        setBooleanSetting("ime_enable_adjust_px_input", value)
    }

    /**
     * Falls back to true.
     */
    fun isEnableDragDownToHideIme(): Boolean {
        return getBooleanSetting("ime_enable_drag_down_to_hide_ime", true)
    }

    /**
     * Leaves def out, so getBooleanSetting supplies false as the fallback; the writer is
     * setEnableExperimentalMode further down.
     */
    fun isEnableExperimentalMode(): Boolean {
        return getBooleanSetting("ime_enable_experimental_mode")
    }

    /**
     * Fallback is true in auto-test or internal builds and false otherwise, worked out on each
     * call.
     */
    fun isShowClientPerformance(): Boolean {
        return getBooleanSetting("ime_show_client_performance", AppBuildInfo.IS_AUTO_TEST || AppBuildInfo.isInternal)
    }

    /**
     * Same key as isShowClientPerformance above.
     */
    fun setShowClientPerformance(value: Boolean) {
        setBooleanSetting("ime_show_client_performance", value)
    }

    /**
     * Writes the key read by isEnableExperimentalMode, which sits above the client performance
     * pair.
     */
    fun setEnableExperimentalMode(value: Boolean) {
        setBooleanSetting("ime_enable_experimental_mode", value)
    }

    /**
     * Off unless stored true; kept apart from the native memory switch.
     */
    fun isEnableJavaMemoryMonitor(): Boolean {
        return getBooleanSetting("ime_enable_java_memory_monitor", false)
    }

    /**
     * Same key as isEnableJavaMemoryMonitor above.
     */
    fun setEnableJavaMemoryMonitor(value: Boolean) {
        setBooleanSetting("ime_enable_java_memory_monitor", value)
    }

    /**
     * Off unless stored true.
     */
    fun isEnableNativeMemoryMonitor(): Boolean {
        return getBooleanSetting("ime_enable_native_memory_monitor", false)
    }

    /**
     * Same key as isEnableNativeMemoryMonitor above.
     */
    fun setEnableNativeMemoryMonitor(value: Boolean) {
        setBooleanSetting("ime_enable_native_memory_monitor", value)
    }

    /**
     * Falls back to true. The debug external keyboard switches near the end use other keys and do
     * not affect this one.
     */
    fun isEnableHardwareKeyboardInput(): Boolean {
        return getBooleanSetting("ime_enable_hardware_keyboard_input", true)
    }

    /**
     * Same key as isEnableHardwareKeyboardInput above.
     */
    fun setEnableHardwareKeyboardInput(value: Boolean) {
        setBooleanSetting("ime_enable_hardware_keyboard_input", value)
    }

    /**
     * Off unless stored true.
     */
    fun isEnableEngineTraceRecordMode(): Boolean {
        return getBooleanSetting("ime_enable_engine_trace_record_mode", false)
    }

    /**
     * Same key as isEnableEngineTraceRecordMode above.
     */
    fun setEnableEngineTraceRecordMode(value: Boolean) {
        setBooleanSetting("ime_enable_engine_trace_record_mode", value)
    }

    /**
     * Off unless stored true.
     */
    fun isEnableSelfdrawDebug(): Boolean {
        return getBooleanSetting("ime_enable_selfdraw_debug", false)
    }

    /**
     * Same key as isEnableSelfdrawDebug above.
     */
    fun setEnableSelfdrawDebug(value: Boolean) {
        setBooleanSetting("ime_enable_selfdraw_debug", value)
    }

    /**
     * def is left out, so the fallback is false.
     */
    fun isEnableRnUseDevBundle(): Boolean {
        return getBooleanSetting("ime_enable_rn_use_dev_bundle")
    }

    /**
     * Same key as isEnableRnUseDevBundle above.
     */
    fun setEnableRnUseDevBundle(value: Boolean) {
        setBooleanSetting("ime_enable_rn_use_dev_bundle", value)
    }

    /**
     * def is left out, so the fallback is false.
     */
    fun isEnableTestCrash(): Boolean {
        return getBooleanSetting("ime_enable_test_crash")
    }

    /**
     * Same key as isEnableTestCrash above.
     */
    fun setEnableTestCrash(value: Boolean) {
        setBooleanSetting("ime_enable_test_crash", value)
    }

    /**
     * Off unless stored true.
     */
    fun isEnableClipboardAdjustMaxTime(): Boolean {
        return getBooleanSetting("ime_enable_clipboard_adjust_max_time", false)
    }

    /**
     * Same key as isEnableClipboardAdjustMaxTime above.
     */
    fun setEnableClipboardAdjustMaxTime(value: Boolean) {
        setBooleanSetting("ime_enable_clipboard_adjust_max_time", value)
    }

    /**
     * Also reachable as isDebugOverlayEnabled, which reads this same key.
     */
    fun isEnableDebugOverlay(): Boolean {
        return getBooleanSetting("ime_enable_debug_overlay", false)
    }

    /**
     * setDebugOverlayEnabled forwards here, so both names write one key.
     */
    fun setEnableDebugOverlay(value: Boolean) {
        setBooleanSetting("ime_enable_debug_overlay", value)
    }

    /**
     * Off unless stored true.
     */
    fun isEnablePureClientMode(): Boolean {
        return getBooleanSetting("ime_enable_pure_client_mode", false)
    }

    /**
     * Same key as isEnablePureClientMode above.
     */
    fun setEnablePureClientMode(value: Boolean) {
        setBooleanSetting("ime_enable_pure_client_mode", value)
    }

    /**
     * The upper-case key is a different string from any lower-case one, so it must be typed
     * exactly in both methods of the pair.
     */
    fun isTestRecordVoiceRawData(): Boolean {
        return getBooleanSetting("IME_TEST_RECORD_VOICE_RAW_DATA", false)
    }

    /**
     * Same key as isTestRecordVoiceRawData above.
     */
    fun setTestRecordVoiceRawData(value: Boolean) {
        setBooleanSetting("IME_TEST_RECORD_VOICE_RAW_DATA", value)
    }


    @JvmStatic
    fun isTestVoiceStreamOutput(): Boolean {
        // isStreamOutputEnabled forwards here, so both names read this key.
        return getBooleanSetting("IME_TEST_VOICE_INPUT_ENABLE_STREAM_OUTPUT", false)
    }

    /**
     * setStreamOutputEnabled forwards here.
     */
    @JvmStatic
    fun setTestVoiceStreamOutput(value: Boolean) {
        setBooleanSetting("IME_TEST_VOICE_INPUT_ENABLE_STREAM_OUTPUT", value)
    }

    /**
     * Also read through isVoiceInputForceUseOpus.
     */
    @JvmStatic
    fun isTestVoiceForceOpus(): Boolean {
        // Off unless stored true.
        return getBooleanSetting("IME_TEST_VOICE_INPUT_FORCE_USE_OPUS", false)
    }

    /**
     * setVoiceInputForceUseOpus forwards here.
     */
    @JvmStatic
    fun setTestVoiceForceOpus(value: Boolean) {
        setBooleanSetting("IME_TEST_VOICE_INPUT_FORCE_USE_OPUS", value)
    }

    /**
     * The matching writer carries an extra Flag in its name: setTestVoiceSlidingWindowErrorFlag.
     */
    @JvmStatic
    fun isTestVoiceSlidingWindowError(): Boolean {
        // isUseSlidingWindowError forwards here.
        return getBooleanSetting("IME_TEST_VOICE_INPUT_REQUEST_USE_SLIDING_WINDOW_ERROR", false)
    }

    /**
     * Writes the key read by isTestVoiceSlidingWindowError; setUseSlidingWindowError forwards here
     * too.
     */
    @JvmStatic
    fun setTestVoiceSlidingWindowErrorFlag(value: Boolean) {
        setBooleanSetting("IME_TEST_VOICE_INPUT_REQUEST_USE_SLIDING_WINDOW_ERROR", value)
    }

    /**
     * isUseSessionIdRequest forwards here.
     */
    @JvmStatic
    fun isTestVoiceSessionIdRequest(): Boolean {
        // Off unless stored true.
        return getBooleanSetting("IME_TEST_VOICE_INPUT_USE_SESSION_ID_REQUEST", false)
    }

    /**
     * setUseSessionIdRequest forwards here.
     */
    @JvmStatic
    fun setTestVoiceSessionIdRequest(value: Boolean) {
        setBooleanSetting("IME_TEST_VOICE_INPUT_USE_SESSION_ID_REQUEST", value)
    }

    /**
     * The interval lives under its own key, separate from the on/off switch read by
     * isVoiceRequestEnableCustomInterval; reading it does not check that switch. Fallback is 80.
     */
    @JvmStatic
    fun getVoiceRequestCustomInterval(): Int {
        return getIntSetting("VOICE_REQUEST_CUSTOM_INTERVAL", 80)
    }

    /**
     * isVoiceRequestCustomIntervalEnabled forwards here.
     */
    @JvmStatic
    fun isVoiceRequestEnableCustomInterval(): Boolean {
        // Off unless stored true.
        return getBooleanSetting("VOICE_REQUEST_ENABLE_CUSTOM_INTERVAL", false)
    }

    /**
     * The fallback works out as 6 * 60 = 360 as an Int, then 360 * 1000L = 360000 as a Long,
     * because the L on the last factor makes that product a Long.
     */
    @JvmStatic
    fun getMaxVoiceDuration(): Long {
        return getLongSetting("MAX_VOICE_DURATION_THRESHOLD", 6 * 60 * 1000L)
    }

    /**
     * Stores the interval read by getVoiceRequestCustomInterval; no bound is checked, so 0 or a
     * negative number is stored as given.
     */
    @JvmStatic
    fun setVoiceRequestCustomInterval(value: Int) {
        setIntSetting("VOICE_REQUEST_CUSTOM_INTERVAL", value)
    }

    /**
     * setVoiceRequestCustomIntervalEnabled forwards here.
     */
    @JvmStatic
    fun setVoiceRequestEnableCustomInterval(value: Boolean) {
        setBooleanSetting("VOICE_REQUEST_ENABLE_CUSTOM_INTERVAL", value)
    }


    /**
     * Writes the key read by getMaxVoiceDuration; any Long, including 0, is stored unchanged.
     */
    @JvmStatic
    fun setMaxVoiceDuration(value: Long) {
        setLongSetting("MAX_VOICE_DURATION_THRESHOLD", value)
    }

    /**
     * The fallback is the stored last session id, read on every call even when a retry text
     * exists. Example: last id stored as "abc" and no retry text gives "abc"; after
     * setTestVoiceRetrySessionIdText("xyz") it gives "xyz"; with neither stored it gives "".
     */
    fun getTestVoiceRetrySessionIdText(): String {
        return getStringSetting("IME_TEST_VOICE_RETRY_SESSION_ID_TEXT", getTestVoiceLastSessionId())
    }

    /**
     * Once stored, this text takes the place of the last-session-id fallback in
     * getTestVoiceRetrySessionIdText.
     */
    fun setTestVoiceRetrySessionIdText(value: String) {
        setStringSetting("IME_TEST_VOICE_RETRY_SESSION_ID_TEXT", value)
    }

    /**
     * Falls back to an empty string when no path has been stored.
     */
    fun getTestVoiceLastFilePath(): String {
        return getStringSetting("IME_TEST_VOICE_LAST_FILE_PATH", "")
    }

    /**
     * Path text is stored without any check that the file exists.
     */
    fun setTestVoiceLastFilePath(value: String) {
        setStringSetting("IME_TEST_VOICE_LAST_FILE_PATH", value)
    }

    /**
     * Read in three ways: directly, through getSessionId, and as the fallback of
     * getTestVoiceRetrySessionIdText.
     */
    fun getTestVoiceLastSessionId(): String {
        return getStringSetting("IME_TEST_VOICE_LAST_SESSION_ID", "")
    }

    /**
     * Changing this also changes getSessionId and, while no retry text is stored,
     * getTestVoiceRetrySessionIdText.
     */
    fun setTestVoiceLastSessionId(value: String) {
        setStringSetting("IME_TEST_VOICE_LAST_SESSION_ID", value)
    }

    /**
     * Falls back to true; isStreamOutputAlwaysSteady forwards here.
     */
    fun isTestVoiceOutputAlwaysSteady(): Boolean {
        return getBooleanSetting("IME_TEST_VOICE_OUTPUT_ALWAYS_STEADY", true)
    }

    /**
     * setStreamOutputAlwaysSteady forwards here.
     */
    fun setTestVoiceOutputAlwaysSteady(value: Boolean) {
        setBooleanSetting("IME_TEST_VOICE_OUTPUT_ALWAYS_STEADY", value)
    }

    /**
     * Off unless stored true.
     */
    fun isTestVoiceLongTimeEmptyResponse(): Boolean {
        return getBooleanSetting("IME_TEST_VOICE_LONG_TIME_EMPTY_RESPONSE", false)
    }

    /**
     * Same key as isTestVoiceLongTimeEmptyResponse above.
     */
    fun setTestVoiceLongTimeEmptyResponse(value: Boolean) {
        setBooleanSetting("IME_TEST_VOICE_LONG_TIME_EMPTY_RESPONSE", value)
    }

    /**
     * Falls back to 350L. Nothing here checks that the delay is larger than the repeat interval or
     * that either is positive.
     */
    fun getDeleteKeyRepeatDelayTime(): Long {
        return getLongSetting("ime_delete_key_repeat_delay_time", 350L)
    }

    /**
     * Stored as given, without bounds.
     */
    fun setDeleteKeyRepeatDelayTime(value: Long) {
        setLongSetting("ime_delete_key_repeat_delay_time", value)
    }

    /**
     * Falls back to 100L.
     */
    fun getDeleteKeyRepeatInterTime(): Long {
        return getLongSetting("ime_delete_key_repeat_inter_time", 100L)
    }

    /**
     * Same key as getDeleteKeyRepeatInterTime above.
     */
    fun setDeleteKeyRepeatInterTime(value: Long) {
        setLongSetting("ime_delete_key_repeat_inter_time", value)
    }

    /**
     * Off unless stored true.
     */
    fun isTestVoiceSimulateRequestContentEmpty(): Boolean {
        return getBooleanSetting("IME_TEST_VOICE_SIMULATE_REQUEST_CONTENT_EMPTY", false)
    }

    /**
     * Same key as isTestVoiceSimulateRequestContentEmpty above.
     */
    fun setTestVoiceSimulateRequestContentEmpty(value: Boolean) {
        setBooleanSetting("IME_TEST_VOICE_SIMULATE_REQUEST_CONTENT_EMPTY", value)
    }

    /**
     * Off unless stored true.
     */
    fun isTestVoiceSimulateRequestError(): Boolean {
        return getBooleanSetting("IME_TEST_VOICE_SIMULATE_REQUEST_ERROR", false)
    }

    /**
     * Same key as isTestVoiceSimulateRequestError above.
     */
    fun setTestVoiceSimulateRequestError(value: Boolean) {
        setBooleanSetting("IME_TEST_VOICE_SIMULATE_REQUEST_ERROR", value)
    }

    /**
     * Off unless stored true.
     */
    fun isTestVoiceRetryLastSession(): Boolean {
        return getBooleanSetting("IME_TEST_VOICE_RETRY_LAST_SESSION", false)
    }

    /**
     * Same key as isTestVoiceRetryLastSession above.
     */
    fun setTestVoiceRetryLastSession(value: Boolean) {
        setBooleanSetting("IME_TEST_VOICE_RETRY_LAST_SESSION", value)
    }

    /**
     * Kept apart from the count read by getTestVoiceRequestSeqLoseNumber; each has its own key.
     */
    fun isTestVoiceRequestSeqLose(): Boolean {
        return getBooleanSetting("IME_TEST_VOICE_REQUEST_SEQ_LOSE", false)
    }

    /**
     * Same key as isTestVoiceRequestSeqLose above.
     */
    fun setTestVoiceRequestSeqLose(value: Boolean) {
        setBooleanSetting("IME_TEST_VOICE_REQUEST_SEQ_LOSE", value)
    }

    /**
     * Falls back to 10; reading it does not consult the on/off switch above.
     */
    fun getTestVoiceRequestSeqLoseNumber(): Int {
        return getIntSetting("IME_TEST_VOICE_REQUEST_SEQ_LOSE_NUMBER", 10)
    }

    /**
     * Any Int, including 0 or a negative number, is stored unchanged.
     */
    fun setTestVoiceRequestSeqLoseNumber(value: Int) {
        setIntSetting("IME_TEST_VOICE_REQUEST_SEQ_LOSE_NUMBER", value)
    }

    /**
     * isVoiceInputEnableCellularOnWifi forwards here.
     */
    fun isTestEnableCellularOnWifi(): Boolean {
        return getBooleanSetting("IME_TEST_ENABLE_CELLULAR_ON_WIFI", false)
    }

    /**
     * setVoiceInputEnableCellularOnWifi forwards here.
     */
    fun setTestEnableCellularOnWifi(value: Boolean) {
        setBooleanSetting("IME_TEST_ENABLE_CELLULAR_ON_WIFI", value)
    }

    /**
     * Off unless stored true.
     */
    fun isTestFeedbackCacheNoTimeGap(): Boolean {
        return getBooleanSetting("IME_TEST_FEEDBACK_CACHE_NO_TIME_GAP", false)
    }

    /**
     * Same key as isTestFeedbackCacheNoTimeGap above.
     */
    fun setTestFeedbackCacheNoTimeGap(value: Boolean) {
        setBooleanSetting("IME_TEST_FEEDBACK_CACHE_NO_TIME_GAP", value)
    }

    /**
     * isTestModeEnabled forwards here, so the general-sounding name reads this specific key.
     */
    fun isTestAbTestTestMode(): Boolean {
        return getBooleanSetting("IME_TEST_AB_TEST_TEST_MODE", false)
    }

    /**
     * setTestModeEnabled forwards here.
     */
    fun setTestAbTestTestMode(value: Boolean) {
        setBooleanSetting("IME_TEST_AB_TEST_TEST_MODE", value)
    }

    /**
     * Off unless stored true.
     */
    fun isTestAbTestForce113ClientVersion(): Boolean {
        return getBooleanSetting("IME_TEST_AB_TEST_FORCE_113_CLIENT_VERSION", false)
    }

    /**
     * Same key as isTestAbTestForce113ClientVersion above.
     */
    fun setTestAbTestForce113ClientVersion(value: Boolean) {
        setBooleanSetting("IME_TEST_AB_TEST_FORCE_113_CLIENT_VERSION", value)
    }

    /**
     * Off unless stored true.
     */
    fun isTestAbTestForceNoInitInstall(): Boolean {
        return getBooleanSetting("IME_TEST_AB_TEST_FORCE_NO_INIT_INSTALL", false)
    }

    /**
     * Same key as isTestAbTestForceNoInitInstall above.
     */
    fun setTestAbTestForceNoInitInstall(value: Boolean) {
        setBooleanSetting("IME_TEST_AB_TEST_FORCE_NO_INIT_INSTALL", value)
    }

    /**
     * Off unless stored true.
     */
    fun isTestForceUseLocalTime(): Boolean {
        return getBooleanSetting("IME_TEST_FORCE_USE_LOCAL_TIME", false)
    }

    /**
     * Same key as isTestForceUseLocalTime above.
     */
    fun setTestForceUseLocalTime(value: Boolean) {
        setBooleanSetting("IME_TEST_FORCE_USE_LOCAL_TIME", value)
    }

    /**
     * Falls back to true, unlike most switches with Test in their names.
     */
    fun isTestEnableTextPolish(): Boolean {
        return getBooleanSetting("IME_TEST_ENABLE_TEXT_POLISH", true)
    }

    /**
     * Same key as isTestEnableTextPolish above.
     */
    fun setTestEnableTextPolish(value: Boolean) {
        setBooleanSetting("IME_TEST_ENABLE_TEXT_POLISH", value)
    }

    /**
     * Falls back to false and is independent of the text polish switch above.
     */
    fun isTestEnableTextPolishMark(): Boolean {
        return getBooleanSetting("IME_TEST_ENABLE_TEXT_POLISH_MARK", false)
    }

    /**
     * Same key as isTestEnableTextPolishMark above.
     */
    fun setTestEnableTextPolishMark(value: Boolean) {
        setBooleanSetting("IME_TEST_ENABLE_TEXT_POLISH_MARK", value)
    }

    /**
     * Falls back to an empty string when nothing has been stored.
     */
    fun getTestForceTextModifyFusionText(): String {
        return getStringSetting("IME_TEST_FORCE_TEXT_MODIFY_FUSION_TEXT", "")
    }

    /**
     * Text is stored exactly as passed.
     */
    fun setTestForceTextModifyFusionText(value: String) {
        setStringSetting("IME_TEST_FORCE_TEXT_MODIFY_FUSION_TEXT", value)
    }

    /**
     * Off unless stored true.
     */
    fun isTestVoiceTipsTestMode(): Boolean {
        return getBooleanSetting("IME_TEST_VOICE_TIPS_TEST_MODE", false)
    }

    /**
     * Same key as isTestVoiceTipsTestMode above.
     */
    fun setTestVoiceTipsTestMode(value: Boolean) {
        setBooleanSetting("IME_TEST_VOICE_TIPS_TEST_MODE", value)
    }

    /**
     * Unlike the neighbouring test switches, this key is lower-case.
     */
    fun isTestMicrophoneBusyReplaceError(): Boolean {
        return getBooleanSetting("ime_test_microphone_busy_replace_error", false)
    }

    /**
     * Same key as isTestMicrophoneBusyReplaceError above.
     */
    fun setTestMicrophoneBusyReplaceError(value: Boolean) {
        setBooleanSetting("ime_test_microphone_busy_replace_error", value)
    }

    /**
     * isKeyboardPadSettingDebug forwards here.
     */
    fun isTestForPadDevice(): Boolean {
        return getBooleanSetting("IME_TEST_FOR_PAD_DEVICE", false)
    }

    /**
     * setKeyboardPadSettingDebug forwards here.
     */
    fun setTestForPadDevice(value: Boolean) {
        setBooleanSetting("IME_TEST_FOR_PAD_DEVICE", value)
    }

    /**
     * Its writer is setForceUseLocalDict, without Test in the name; both use
     * ime_force_use_local_dict.
     */
    fun isTestForceUseLocalDict(): Boolean {
        return getBooleanSetting("ime_force_use_local_dict", false)
    }

    /**
     * Writes the key read by isTestForceUseLocalDict.
     */
    fun setForceUseLocalDict(value: Boolean) {
        setBooleanSetting("ime_force_use_local_dict", value)
    }

    /**
     * Off unless stored true.
     */
    fun isTestCanForceUpdateOfflineVoice(): Boolean {
        return getBooleanSetting("IME_TEST_CAN_FORCE_UPDATE_OFFLINE_VOICE", false)
    }

    /**
     * Same key as isTestCanForceUpdateOfflineVoice above.
     */
    fun setTestCanForceUpdateOfflineVoice(value: Boolean) {
        setBooleanSetting("IME_TEST_CAN_FORCE_UPDATE_OFFLINE_VOICE", value)
    }

    /**
     * Off unless stored true.
     */
    fun isTestApplyOfflineVoice(): Boolean {
        return getBooleanSetting("IME_TEST_APPLY_OFFLINE_VOICE", false)
    }

    /**
     * Same key as isTestApplyOfflineVoice above.
     */
    fun setTestApplyOfflineVoice(value: Boolean) {
        setBooleanSetting("IME_TEST_APPLY_OFFLINE_VOICE", value)
    }

    /**
     * Falls back to 3.
     */
    fun getCloudInputReturnCount(): Int {
        return getIntSetting("ime_cloud_input_return_count", 3)
    }

    /**
     * Any Int, including 0 or a negative number, is stored unchanged.
     */
    fun setCloudInputReturnCount(value: Int) {
        setIntSetting("ime_cloud_input_return_count", value)
    }

    /**
     * Read back by isCloudInputPredictNext.
     */
    fun setCloudInputPredictNext(value: Boolean) {
        setBooleanSetting("ime_cloud_input_predict_next", value)
    }

    /**
     * Falls back to true.
     */
    fun isCloudInputPredictNext(): Boolean {
        return getBooleanSetting("ime_cloud_input_predict_next", true)
    }

    /**
     * Off unless stored true.
     */
    fun isAllSceneUsePendingInputToScreen(): Boolean {
        return getBooleanSetting("ime_all_scene_use_pending_input_to_screen", false)
    }

    /**
     * Same key as isAllSceneUsePendingInputToScreen above.
     */
    fun setAllSceneUsePendingInputToScreen(value: Boolean) {
        setBooleanSetting("ime_all_scene_use_pending_input_to_screen", value)
    }

    /**
     * Falls back to true; the key is upper-case, unlike the pending-input switch above.
     */
    fun isPendingInputToScreenUseSpaceDivide(): Boolean {
        return getBooleanSetting("PENDING_INPUT_TO_SCREEN_USE_SPACE_DIVIDE", true)
    }

    /**
     * Same key as isPendingInputToScreenUseSpaceDivide above.
     */
    fun setPendingInputToScreenUseSpaceDivide(value: Boolean) {
        setBooleanSetting("PENDING_INPUT_TO_SCREEN_USE_SPACE_DIVIDE", value)
    }

    /**
     * Off unless stored true.
     */
    fun isLongPressCopyStickerInfo(): Boolean {
        return getBooleanSetting("ime_long_press_copy_sticker_info", false)
    }

    /**
     * Same key as isLongPressCopyStickerInfo above.
     */
    fun setLongPressCopyStickerInfo(value: Boolean) {
        setBooleanSetting("ime_long_press_copy_sticker_info", value)
    }

    /**
     * Off unless stored true.
     */
    fun isFirstGetMainSettingInfoWithMainActivity(): Boolean {
        return getBooleanSetting("ime_first_get_main_setting_info_with_main_activity", false)
    }

    /**
     * Same key as isFirstGetMainSettingInfoWithMainActivity above.
     */
    fun setFirstGetMainSettingInfoWithMainActivity(value: Boolean) {
        setBooleanSetting("ime_first_get_main_setting_info_with_main_activity", value)
    }

    /**
     * Besides its own setter, recordRankMarketExposure writes false to this key once the count
     * reaches 5.
     */
    fun isFunctionEnableAllowRankMarket(): Boolean {
        return getBooleanSetting("ime_function_enable_allow_rank_market", false)
    }

    /**
     * The only method in this object that can turn the switch back on after
     * recordRankMarketExposure has turned it off.
     */
    fun setFunctionEnableAllowRankMarket(value: Boolean) {
        setBooleanSetting("ime_function_enable_allow_rank_market", value)
    }

    /**
     * Falls back to 0; holds whatever number recordRankMarketExposure was last given.
     */
    fun getFunctionRankMarketExposureCount(): Int {
        return getIntSetting("ime_function_enable_allow_rank_market_exposure_count", 0)
    }

    /**
     * Stores count as passed rather than adding to the stored total, so the caller decides the
     * running number. Once count is 5 or more the allow flag is written false, and nothing in this
     * method sets it true again. Example: 4 stores the count and leaves the flag alone; 5 stores
     * the count and turns the flag off; a later 2 stores 2 and the flag stays off.
     */
    fun recordRankMarketExposure(count: Int) {
        setIntSetting("ime_function_enable_allow_rank_market_exposure_count", count)
        // The check runs after the count is written, so the count is kept even on the call that
        // turns the flag off; every call with 5 or more writes false again.
        if (count >= 5) {
            setFunctionEnableAllowRankMarket(false)
        }
    }

    /**
     * Falls back to true.
     */
    fun isFunctionEnableAllowPcSettingGuide(): Boolean {
        return getBooleanSetting("ime_function_enable_allow_pc_setting_guide", true)
    }

    /**
     * Same key as isFunctionEnableAllowPcSettingGuide above.
     */
    fun setFunctionEnableAllowPcSettingGuide(value: Boolean) {
        setBooleanSetting("ime_function_enable_allow_pc_setting_guide", value)
    }

    /**
     * isStickerDynamicImageEnabled forwards here.
     */
    fun isFunctionAllowDynamicStickerKey(): Boolean {
        return getBooleanSetting("ime_function_allow_dynamic_sticker_key", false)
    }

    /**
     * setStickerDynamicImageEnabled forwards here.
     */
    fun setFunctionAllowDynamicStickerKey(value: Boolean) {
        setBooleanSetting("ime_function_allow_dynamic_sticker_key", value)
    }

    /**
     * Auto-test and internal builds get true before storage is read; elsewhere the stored switch
     * decides with false as fallback.
     */
    fun isEnableLogLevelDebug(): Boolean {
        if (AppBuildInfo.IS_AUTO_TEST || AppBuildInfo.isInternal) return true
        return getBooleanSetting("ime_enable_log_level_debug", false)
    }

    /**
     * Only affects builds that are neither auto-test nor internal, because isEnableLogLevelDebug
     * answers true in those before reading the key.
     */
    fun setEnableLogLevelDebug(value: Boolean) {
        setBooleanSetting("ime_enable_log_level_debug", value)
    }

    /**
     * Its reader is isAlreadyAbTestRequestSuccess, placed after the fault switches.
     */
    fun setAlreadyAbTestRequestSuccess(value: Boolean) {
        setBooleanSetting("ime_already_ab_test_request_success", value)
    }

    /**
     * Read back by isFaultOpen.
     */
    fun setFaultOpen(value: Boolean){
        setBooleanSetting("ime_fault_open", value)
    }

    /**
     * Falls back to true, as do all four fault switches.
     */
    fun isFaultOpen(): Boolean {
        return getBooleanSetting("ime_fault_open", true)
    }

    /**
     * Read back by isFaultExchangeOpen.
     */
    fun setFaultExchangeOpen(value: Boolean){
        setBooleanSetting("ime_fault_exchange_open", value)
    }

    /**
     * Independent of isFaultOpen; each fault switch has its own key.
     */
    fun isFaultExchangeOpen(): Boolean {
        return getBooleanSetting("ime_fault_exchange_open", true)
    }

    /**
     * Read back by isFaultSkipOpen.
     */
    fun setFaultSkipOpen(value: Boolean){
        setBooleanSetting("ime_fault_skip_open", value)
    }

    /**
     * Falls back to true.
     */
    fun isFaultSkipOpen(): Boolean {
        return getBooleanSetting("ime_fault_skip_open", true)
    }

    /**
     * Read back by isFaultInsertAtMiddleOpen.
     */
    fun setFaultInsertAtMiddleOpen(value: Boolean){
        setBooleanSetting("ime_fault_insert_at_middle_open", value)
    }
    /**
     * Falls back to true.
     */
    fun isFaultInsertAtMiddleOpen(): Boolean {
        return getBooleanSetting("ime_fault_insert_at_middle_open", true)
    }

    /**
     * Off until setAlreadyAbTestRequestSuccess(true) has stored otherwise.
     */
    fun isAlreadyAbTestRequestSuccess(): Boolean {
        return getBooleanSetting("ime_already_ab_test_request_success", false)
    }

    /**
     * Turning this on also turns isEmojiSpanEnabled off, because that method returns the negation
     * of this key.
     */
    fun setEmojiUnicodeOpen(value: Boolean) {
        setBooleanSetting("ime_emoji_unicode_open", value)
    }

    /**
     * Falls back to false, which makes isEmojiSpanEnabled true on a fresh install.
     */
    fun isEmojiUnicodeOpen(): Boolean {
        return getBooleanSetting("ime_emoji_unicode_open", false)
    }

    /**
     * getReporterIndex reads this same key.
     */
    fun setCrashMode(value: Int) {
        setIntSetting("ime_crash_mode", value)
    }

    /**
     * Falls back to 0; getReporterIndex forwards here.
     */
    fun getCrashMode(): Int {
        return getIntSetting("ime_crash_mode", 0)
    }

    /**
     * Falls back to 2.0f.
     */
    fun getHandWritePaintConfigVfac(): Float {
        return getFloatSetting("ime_hand_write_paint_config_vfac", 2.0f)
    }

    /**
     * Stored without a range check.
     */
    fun setHandWritePaintConfigVfac(vfac: Float) {
        setFloatSetting("ime_hand_write_paint_config_vfac", vfac)
    }

    /**
     * Falls back to 20.
     */
    fun getHandWritePaintConfigWidth(): Int {
        return getIntSetting("ime_hand_write_paint_config_width", 20)
    }

    /**
     * Any Int is stored as given, including 0 or a negative value.
     */
    fun setHandWritePaintConfigWidth(width: Int) {
        setIntSetting("ime_hand_write_paint_config_width", width)
    }

    /**
     * Read back by isCanReportStatisticsLog.
     */
    fun setCanReportStatisticsLog(value: Boolean) {
        setBooleanSetting("ime_can_report_statistics_log", value)
    }

    /**
     * Falls back to true.
     */
    fun isCanReportStatisticsLog(): Boolean {
        return getBooleanSetting("ime_can_report_statistics_log", true)
    }

    /**
     * Returns the Unit result of setBooleanSetting, so callers get nothing back.
     */
    fun setReportLogImmediately(value: Boolean) {
        return setBooleanSetting("ime_report_log_immediately", value)
    }

    /**
     * Off unless stored true.
     */
    fun isReportLogImmediately(): Boolean {
        return getBooleanSetting("ime_report_log_immediately", false)
    }

    /**
     * Calls ImeSettingUtil directly instead of setStringSetting; both reach the same store with
     * the same key.
     */
    fun setPushToken(token: String) {
        ImeSettingUtil.setStringSetting("ime_push_token", token)
    }

    /**
     * Falls back to an empty string when no token has been stored.
     */
    fun getPushToken(): String {
        return ImeSettingUtil.getStringSetting("ime_push_token", "")
    }

    /**
     * Stored under its own key; writing the token does not update this time, so callers set both.
     */
    fun setPushTokenUpdateTime(time: Long) {
        ImeSettingUtil.setLongSetting("ime_push_token_update_time", time)
    }

    /**
     * The literal 0 is taken as a Long because the parameter type is Long.
     */
    fun getPushTokenUpdateTime(): Long {
        return ImeSettingUtil.getLongSetting("ime_push_token_update_time", 0)
    }

    /**
     * Read back by isEnableWechatAbilityOpen outside auto-test builds.
     */
    fun setEnableWechatAbilityOpen(value: Boolean) {
        setBooleanSetting("ime_enable_wechat_ability_open", value)
    }

    /**
     * In auto-test builds the stored switch is never read; the answer comes from
     * KeyboardLayoutHelper instead.
     */
    fun isEnableWechatAbilityOpen(): Boolean {
        if (AppBuildInfo.IS_AUTO_TEST) {
            // Returns whatever KeyboardLayoutHelper.isKeyboardMode reports for the argument 4, so
            // a value stored through the setter has no effect in these builds.
            return KeyboardLayoutHelper.isKeyboardMode(4)
        }
        // Outside auto-test the stored switch decides, falling back to false.
        return getBooleanSetting("ime_enable_wechat_ability_open", false)
    }

    /**
     * Read back by isEnableCandidateSource.
     */
    fun setEnableCandidateSource(value: Boolean) {
        setBooleanSetting("ime_enable_candidate_source", value)
    }

    /**
     * Off unless stored true.
     */
    fun isEnableCandidateSource(): Boolean {
        return getBooleanSetting("ime_enable_candidate_source", false)
    }

    /**
     * Kotlin binds && tighter than ||, so this is (debug mode and the stored ime_debug_enter_show
     * switch) or product or auto-test or daily. The stored switch is read only when debug mode is
     * true, and through getBooleanSettingRaw rather than getBooleanSetting. Example: product build
     * gives true whatever is stored; a debug build with the switch unset gives false.
     */
    @JvmStatic
    fun isInternalBuild(): Boolean = AppBuildInfo.isDebugMode && ImeSettingUtil.getBooleanSettingRaw("ime_debug_enter_show", false) || AppBuildInfo.isProduct || AppBuildInfo.IS_AUTO_TEST || AppBuildInfo.IS_DAILY

    /**
     * The same three build flags as isInternalBuild without the debug branch. Example: a debug
     * build with ime_debug_enter_show on gives true from isInternalBuild but false here. Also the
     * fallback of isTestVoiceCanUseLocalFusion.
     */
    @JvmStatic
    fun isTestBuild(): Boolean = AppBuildInfo.isProduct || AppBuildInfo.IS_AUTO_TEST || AppBuildInfo.IS_DAILY

    /**
     * Changes only the in-memory flag; nothing is written to storage, so a restart brings back
     * true.
     */
    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    /**
     * The stored switch is read first and on every call, even while ready is false. Example:
     * switch stored false gives false; switch unset (fallback true) with setReady(false) gives
     * false; both true gives true.
     */
    fun isReadyAndFeatureOn(): Boolean {
        return isEnableCloseAdjustKeyboard() && ready
    }

    /**
     * In-memory only; isDebugEnabled reads it back until the process ends.
     */
    fun setDebugEnabled(value: Boolean) {
        debugEnabled = value
    }

    /**
     * Returns false in a new process until setDebugEnabled(true) runs.
     */
    fun isDebugEnabled(): Boolean {
        return debugEnabled
    }

    /**
     * Writes the stored half of the isReadyAndFeatureOn check.
     */
    fun setEnableCloseAdjustKeyboard(value: Boolean) {
        setBooleanSetting("ime_enable_close_adjust_keyboard", value)
    }

    /**
     * Falls back to true, so isReadyAndFeatureOn depends only on ready until false is stored here.
     */
    fun isEnableCloseAdjustKeyboard(): Boolean {
        return getBooleanSetting("ime_enable_close_adjust_keyboard", true)
    }

    /**
     * Read back by isVoiceInputNeedSetParam.
     */
    fun setVoiceInputNeedSetParam(value: Boolean) {
        setBooleanSetting("ime_voice_input_need_set_param", value)
    }

    /**
     * Off unless stored true.
     */
    fun isVoiceInputNeedSetParam(): Boolean {
        return getBooleanSetting("ime_voice_input_need_set_param", false)
    }

    /**
     * Read back by isEnableEnhanceAssociate.
     */
    fun setEnableEnhanceAssociate(value: Boolean) {
        setBooleanSetting("ime_enable_enhance_associate", value)
    }

    /**
     * Off unless stored true.
     */
    fun isEnableEnhanceAssociate(): Boolean {
        return getBooleanSetting("ime_enable_enhance_associate", false)
    }

    /**
     * Once stored, this value replaces the FeatureUtil fallback used by isEnableDynamicCorrect.
     */
    fun setEnableDynamicCorrect(value: Boolean) {
        setBooleanSetting("ime_enable_dynamic_correct", value)
    }

    /**
     * Kotlin evaluates arguments before the call, so FeatureUtil.isDynamicCorrectDefaultSwitch
     * runs on every read, even when a value is already stored.
     */
    fun isEnableDynamicCorrect(): Boolean {
        return getBooleanSetting("ime_enable_dynamic_correct", FeatureUtil.isDynamicCorrectDefaultSwitch())
    }

    /**
     * Once stored, this value replaces the FeatureUtil fallback used by isEnableDynamicHotSpots.
     */
    fun setEnableDynamicHotSpots(value: Boolean) {
        setBooleanSetting("ime_enable_dynamic_hot_spots", value)
    }

    /**
     * As with dynamic correct, the FeatureUtil fallback is worked out on every call.
     */
    fun isEnableDynamicHotSpots(): Boolean {
        return getBooleanSetting("ime_enable_dynamic_hot_spots", FeatureUtil.isDynamicHotSpotsDefaultSwitch())
    }

    /**
     * Falls back to true; isSplitKeyboardEnabled forwards here.
     */
    fun isEnableSplitKeyboardMode(): Boolean {
        return getBooleanSetting("ime_enable_split_keyboard_mode", true)
    }

    /**
     * setSplitKeyboardEnabled forwards here.
     */
    fun setEnableSplitKeyboardMode(value: Boolean) {
        setBooleanSetting("ime_enable_split_keyboard_mode", value)
    }

    /**
     * Read back by isEnableDrawHandwriteProtectionArea.
     */
    fun setEnableDrawHandwriteProtectionArea(value: Boolean) {
        setBooleanSetting("ime_enable_draw_handwrite_protection_area", value)
    }

    /**
     * Off unless stored true.
     */
    fun isEnableDrawHandwriteProtectionArea(): Boolean {
        return getBooleanSetting("ime_enable_draw_handwrite_protection_area", false)
    }

    /**
     * setEmojiSkinLongPressEnabled forwards here.
     */
    fun setEnableLongClickEmoji(value: Boolean) {
        setBooleanSetting("ime_enable_long_click_emoji", value)
    }

    /**
     * Falls back to true; isEmojiSkinLongPressEnabled forwards here.
     */
    fun isEnableLongClickEmoji(): Boolean {
        return getBooleanSetting("ime_enable_long_click_emoji", true)
    }

    /**
     * setNewLinearMotorVibrationEnabled forwards here.
     */
    fun setEnableVibrateMode(value: Boolean) {
        setBooleanSetting("ime_enable_vibrate_mode", value)
    }

    /**
     * Falls back to true; isNewLinearMotorVibrationEnabled forwards here.
     */
    fun isEnableVibrateMode(): Boolean {
        return getBooleanSetting("ime_enable_vibrate_mode", true)
    }

    /**
     * setAllPlatformLinearMotorVibrationEnabled forwards here.
     */
    fun setEnableVibrateModeAllBrand(value: Boolean) {
        setBooleanSetting("ime_enable_vibrate_mode_all_brand", value)
    }

    /**
     * Falls back to false and is independent of isEnableVibrateMode;
     * isAllPlatformLinearMotorVibrationEnabled forwards here.
     */
    fun isEnableVibrateModeAllBrand(): Boolean {
        return getBooleanSetting("ime_enable_vibrate_mode_all_brand", false)
    }

    /**
     * setTestVibrationDataEnabled forwards here.
     */
    fun setEnableTestVibrateModeApply(value: Boolean) {
        setBooleanSetting("ime_enable_test_vibrate_mode_apply", value)
    }

    /**
     * Off unless stored true; isTestVibrationDataEnabled forwards here.
     */
    fun isEnableTestVibrateModeApply(): Boolean {
        return getBooleanSetting("ime_enable_test_vibrate_mode_apply", false)
    }

    /**
     * Read back by isBanRnForceRefreshBundle under the same upper-case key.
     */
    fun setBanRnForceRefreshBundle(value: Boolean) {
        setBooleanSetting("IME_BAN_RN_FORCE_REFRESH_BUNDLE", value)
    }

    /**
     * Off unless stored true.
     */
    fun isBanRnForceRefreshBundle(): Boolean {
        return getBooleanSetting("IME_BAN_RN_FORCE_REFRESH_BUNDLE", false)
    }

    /**
     * Once stored, this value replaces the build-constant fallback used by
     * isEnableMainLooperMonitor.
     */
    fun setEnableMainLooperMonitor(value: Boolean) {
        setBooleanSetting("ime_enable_main_looper_monitor", value)
    }

    /**
     * The fallback comes from AppBuildInfo.ENABLE_MAIN_LOOPER_MONITOR, so each build variant can
     * start with a different value.
     */
    fun isEnableMainLooperMonitor(): Boolean {
        return getBooleanSetting("ime_enable_main_looper_monitor", AppBuildInfo.ENABLE_MAIN_LOOPER_MONITOR)
    }

    /**
     * Once stored, this value replaces the build-constant fallback used by
     * isEnablePerformanceReport.
     */
    fun setEnablePerformanceReport(value: Boolean) {
        setBooleanSetting("ime_enable_performance_report", value)
    }

    /**
     * The fallback comes from AppBuildInfo.ENABLE_PERFORMANCE_REPORT.
     */
    fun isEnablePerformanceReport(): Boolean {
        return getBooleanSetting("ime_enable_performance_report", AppBuildInfo.ENABLE_PERFORMANCE_REPORT)
    }


    /**
     * Off unless stored true.
     */
    fun isEnableShowClickPoint(): Boolean {
        return getBooleanSetting("ime_enable_show_click_point", false)
    }

    /**
     * Same key as isEnableShowClickPoint above.
     */
    fun setEnableShowClickPoint(value: Boolean) {
        setBooleanSetting("ime_enable_show_click_point", value)
    }

    // 是否开启move cursor
    fun setEnableMoveCursor(value: Boolean) {
        // Read back by isEnableMoveCursor.
        setBooleanSetting("ime_enable_move_cursor", value)
    }

    /**
     * Off unless stored true.
     */
    fun isEnableMoveCursor(): Boolean {
        return getBooleanSetting("ime_enable_move_cursor", false)
    }

    // 是否使用调试网络
    fun setUsingDebugNet(value: Boolean) {
        // Read back by isUsingDebugNet.
        setBooleanSetting("ime_is_using_debug_net", value)
    }

    /**
     * Off unless stored true.
     */
    fun isUsingDebugNet(): Boolean {
        return getBooleanSetting("ime_is_using_debug_net", false)
    }

    /**
     * Off unless stored true.
     */
    fun isTestVoiceForceOpenLanguageSelect():Boolean {
        return getBooleanSetting("IME_TEST_VOICE_FORCE_OPEN_VOICE_LANGUAGE_SELECT_MODE", false)
    }

    /**
     * Same key as isTestVoiceForceOpenLanguageSelect above.
     */
    fun setTestVoiceForceOpenLanguageSelect(value: Boolean) {
        setBooleanSetting("IME_TEST_VOICE_FORCE_OPEN_VOICE_LANGUAGE_SELECT_MODE", value)
    }

    /**
     * isVoiceInputAddHugeBaseText forwards here.
     */
    fun isTestVoiceAddHugeBaseText():Boolean {
        return getBooleanSetting("IME_TEST_VOICE_ADD_HUGE_BASE_TEXT", false)
    }

    /**
     * setVoiceInputAddHugeBaseText forwards here.
     */
    fun setTestVoiceAddHugeBaseText(value: Boolean) {
        setBooleanSetting("IME_TEST_VOICE_ADD_HUGE_BASE_TEXT", value)
    }

    /**
     * The fallback is isTestBuild(), worked out on every call: a product, auto-test or daily build
     * with nothing stored gives true, and any other build gives false.
     */
    fun isTestVoiceCanUseLocalFusion():Boolean {
        return getBooleanSetting("IME_TEST_VOICE_CAN_USE_LOCAL_FUSION", isTestBuild())
    }

    /**
     * Once stored, the value replaces the build-based fallback in every build.
     */
    fun setTestVoiceCanUseLocalFusion(value: Boolean) {
        setBooleanSetting("IME_TEST_VOICE_CAN_USE_LOCAL_FUSION", value)
    }

    /**
     * Off unless stored true.
     */
    fun isTestShowInspirationDelayToast():Boolean {
        return getBooleanSetting("ime_test_show_inspiration_delay_toast", false)
    }

    /**
     * Same key as isTestShowInspirationDelayToast above.
     */
    fun setTestShowInspirationDelayToast(value: Boolean) {
        setBooleanSetting("ime_test_show_inspiration_delay_toast", value)
    }

    // 从 assets/debug 目录读取 JSON 键值表，读取失败时返回空表
    fun loadDebugMap(fileName: String): HashMap<String, String> {
        // A new map is made on each call and filled only after Gson has parsed the whole file, so
        // callers can change it without affecting later calls.
        val map = HashMap<String, String>()
        try {
            // fileName is placed under the debug/ folder exactly as given. assets.open throws when
            // no such asset exists, which ends in the catch below; use closes the reader and the
            // asset stream on normal exit and on exceptions alike.
            BufferedReader(InputStreamReader(AppContext2.getContext().assets.open("debug/$fileName"))).use { br ->
                val json = br.readText()
                // The anonymous TypeToken subclass keeps Map<String, String> available to Gson at
                // runtime despite erasure. disableHtmlEscaping only affects writing JSON, so
                // parsing is unchanged. For empty input Gson returns null, and assigning that to
                // the non-null data throws, which the catch turns into an empty result.
                val data: Map<String, String> = com.google.gson.GsonBuilder().disableHtmlEscaping().create().fromJson(
                    json,
                    object : com.google.gson.reflect.TypeToken<Map<String, String>>() {}.type
                )
                // Copies entries one by one into the map returned; Gson throws on a key repeated
                // in the file, so no partial copy happens in that case.
                data.entries.forEach {
                    map[it.key] = it.value
                }
            }
        } catch (e: Throwable) {
            // Catching Throwable means a missing file, malformed JSON and values that can't be
            // read as strings all end here with the same warning and an empty map.
            Logger2.warn(TAG, "parseInfo file is not exists")
        }
        // Empty unless every step above succeeded.
        return map
    }

    /**
     * Read back by isTestVoiceServerExperimentMode.
     */
    fun setTestVoiceServerExperimentMode(value: Boolean) {
        setBooleanSetting("IME_TEST_VOICE_SERVER_EXPERIMENT_MODE", value)
    }

    /**
     * Kept apart from the label number; each has its own key.
     */
    fun isTestVoiceServerExperimentMode(): Boolean {
        return getBooleanSetting("IME_TEST_VOICE_SERVER_EXPERIMENT_MODE", false)
    }

    /**
     * The String overload below converts with toInt() first, which throws NumberFormatException
     * for text such as "a1" or "", so nothing is stored then.
     */
    fun setTestSettingVoiceServerExperimentLabel(label: Int) {
        setIntSetting("IME_TEST_SETTING_VOICE_SERVER_EXPERIMENT_LABEL", label)
    }

    /** The label as the debug page's dialog gives it, typed as text. */
    fun setTestSettingVoiceServerExperimentLabel(label: String) = setTestSettingVoiceServerExperimentLabel(label.toInt())

    /**
     * Falls back to 1.
     */
    fun getTestSettingVoiceServerExperimentLabel(): Int {
        return getIntSetting("IME_TEST_SETTING_VOICE_SERVER_EXPERIMENT_LABEL", 1)
    }

    /**
     * isDisableOfflineOnVoiceStart reads this same key through setDisableOfflineOnVoiceStart's
     * partner.
     */
    fun setTestDisableOfflineOnVoiceStart(value: Boolean) {
        setBooleanSetting("IME_TEST_DISABLE_OFFLINE_ON_VOICE_START", value)
    }

    /**
     * isDisableOfflineOnVoiceStart forwards here.
     */
    fun isTestDisableOfflineOnVoiceStart(): Boolean {
        return getBooleanSetting("IME_TEST_DISABLE_OFFLINE_ON_VOICE_START", false)
    }

    /**
     * Falls back to true.
     */
    fun isEnablePreInput(): Boolean {
        return getBooleanSetting("ime_enable_pre_input", true)
    }

    /**
     * Off unless stored true.
     */
    fun isMockWeChat(): Boolean {
        return getBooleanSetting("ime_debug_mock_wechat", false)
    }

    /**
     * Off unless stored true.
     */
    fun isReportNotProductionLog(): Boolean {
        return getBooleanSetting("ime_debug_report_not_production_log", false)
    }

    /**
     * Off unless stored true.
     */
    fun isFullScreenAreaEnabled(): Boolean {
        return getBooleanSetting("ime_debug_full_screen_area", false)
    }

    /**
     * Off unless stored true.
     */
    fun isWindowLayoutSwitchOpen(): Boolean {
        return getBooleanSetting("ime_debug_window_layout_switch", false)
    }

    // The names callers use for the switches above.
    /** PC input: outside standalone mode, with no group bound (as the toolbar's PC guide). */
    fun isPcInputEnabled() = !ImeSettingUtil.isStandaloneModeOpen() && ImeSettingUtil.isPcMode()
    /**
     * Both this and getLocationDict read ime_location_dict, so setLocationDict changes what this
     * returns.
     */
    fun getRegionIndex() = getLocationDict()
    /**
     * Reads the same key as getCrashMode, so setCrashMode changes this too.
     */
    fun getReporterIndex() = getCrashMode()
    /**
     * Returns the stored last session id; setTestVoiceLastSessionId changes it.
     */
    fun getSessionId() = getTestVoiceLastSessionId()
    /**
     * From here on each wrapper forwards to one earlier method, so a pair of names shares one key:
     * renaming the key in the earlier method changes both names at once.
     */
    fun isVoiceInputForceUseOpus() = isTestVoiceForceOpus()
    fun setVoiceInputForceUseOpus(value: Boolean) = setTestVoiceForceOpus(value)
    fun isStreamOutputEnabled() = isTestVoiceStreamOutput()
    fun setStreamOutputEnabled(value: Boolean) = setTestVoiceStreamOutput(value)
    fun isStreamOutputAlwaysSteady() = isTestVoiceOutputAlwaysSteady()
    fun setStreamOutputAlwaysSteady(value: Boolean) = setTestVoiceOutputAlwaysSteady(value)
    fun isUseSessionIdRequest() = isTestVoiceSessionIdRequest()
    fun setUseSessionIdRequest(value: Boolean) = setTestVoiceSessionIdRequest(value)
    fun isUseSlidingWindowError() = isTestVoiceSlidingWindowError()
    /**
     * Forwards to setTestVoiceSlidingWindowErrorFlag, the writer whose name differs from its
     * reader.
     */
    fun setUseSlidingWindowError(value: Boolean) = setTestVoiceSlidingWindowErrorFlag(value)
    fun isVoiceInputAddHugeBaseText() = isTestVoiceAddHugeBaseText()
    fun setVoiceInputAddHugeBaseText(value: Boolean) = setTestVoiceAddHugeBaseText(value)
    fun isVoiceInputEnableCellularOnWifi() = isTestEnableCellularOnWifi()
    fun setVoiceInputEnableCellularOnWifi(value: Boolean) = setTestEnableCellularOnWifi(value)
    fun isDisableOfflineOnVoiceStart() = isTestDisableOfflineOnVoiceStart()
    fun setDisableOfflineOnVoiceStart(value: Boolean) = setTestDisableOfflineOnVoiceStart(value)
    fun isVoiceRequestCustomIntervalEnabled() = isVoiceRequestEnableCustomInterval()
    fun setVoiceRequestCustomIntervalEnabled(value: Boolean) = setVoiceRequestEnableCustomInterval(value)
    fun isDebugOverlayEnabled() = isEnableDebugOverlay()
    fun setDebugOverlayEnabled(value: Boolean) = setEnableDebugOverlay(value)
    fun isSplitKeyboardEnabled() = isEnableSplitKeyboardMode()
    fun setSplitKeyboardEnabled(value: Boolean) = setEnableSplitKeyboardMode(value)
    /**
     * Same key as isEnableVibrateMode, which falls back to true.
     */
    fun isNewLinearMotorVibrationEnabled() = isEnableVibrateMode()
    fun setNewLinearMotorVibrationEnabled(value: Boolean) = setEnableVibrateMode(value)
    /**
     * Same key as isEnableVibrateModeAllBrand, which falls back to false.
     */
    fun isAllPlatformLinearMotorVibrationEnabled() = isEnableVibrateModeAllBrand()
    fun setAllPlatformLinearMotorVibrationEnabled(value: Boolean) = setEnableVibrateModeAllBrand(value)
    fun isTestVibrationDataEnabled() = isEnableTestVibrateModeApply()
    fun setTestVibrationDataEnabled(value: Boolean) = setEnableTestVibrateModeApply(value)
    fun isEmojiSkinLongPressEnabled() = isEnableLongClickEmoji()
    fun setEmojiSkinLongPressEnabled(value: Boolean) = setEnableLongClickEmoji(value)
    fun isStickerDynamicImageEnabled() = isFunctionAllowDynamicStickerKey()
    fun setStickerDynamicImageEnabled(value: Boolean) = setFunctionAllowDynamicStickerKey(value)
    fun isKeyboardPadSettingDebug() = isTestForPadDevice()
    fun setKeyboardPadSettingDebug(value: Boolean) = setTestForPadDevice(value)
    /**
     * Reads the AB test test-mode key, not a general test switch.
     */
    fun isTestModeEnabled() = isTestAbTestTestMode()
    fun setTestModeEnabled(value: Boolean) = setTestAbTestTestMode(value)

    // Switches of the debug screen, each kept under its own key.
    fun isDDDEnabled(): Boolean = getBooleanSetting("ime_debug_ddd", false)
    /**
     * Each switch in this block is a getter and setter on its own ime_debug_ key with false as
     * fallback; turning one on leaves all the others unchanged.
     */
    fun setDDDEnabled(value: Boolean) = setBooleanSetting("ime_debug_ddd", value)
    fun isCCCCCCEnabled(): Boolean = getBooleanSetting("ime_debug_cccccc", false)
    fun setCCCCCCEnabled(value: Boolean) = setBooleanSetting("ime_debug_cccccc", value)
    fun isZZEnabled(): Boolean = getBooleanSetting("ime_debug_zz", false)
    fun setZZEnabled(value: Boolean) = setBooleanSetting("ime_debug_zz", value)
    fun isZEnabled(): Boolean = getBooleanSetting("ime_debug_z", false)
    fun setZEnabled(value: Boolean) = setBooleanSetting("ime_debug_z", value)
    fun isXEnabled(): Boolean = getBooleanSetting("ime_debug_x", false)
    fun setXEnabled(value: Boolean) = setBooleanSetting("ime_debug_x", value)
    fun isVVEnabled(): Boolean = getBooleanSetting("ime_debug_vv", false)
    fun setVVEnabled(value: Boolean) = setBooleanSetting("ime_debug_vv", value)
    fun isVEnabled(): Boolean = getBooleanSetting("ime_debug_v", false)
    fun setVEnabled(value: Boolean) = setBooleanSetting("ime_debug_v", value)
    fun isUEnabled(): Boolean = getBooleanSetting("ime_debug_u", false)
    fun setUEnabled(value: Boolean) = setBooleanSetting("ime_debug_u", value)
    fun isTEnabled(): Boolean = getBooleanSetting("ime_debug_t", false)
    fun setTEnabled(value: Boolean) = setBooleanSetting("ime_debug_t", value)
    fun isSEnabled(): Boolean = getBooleanSetting("ime_debug_s", false)
    fun setSEnabled(value: Boolean) = setBooleanSetting("ime_debug_s", value)
    fun isRRRRRREnabled(): Boolean = getBooleanSetting("ime_debug_rrrrrr", false)
    fun setRRRRRREnabled(value: Boolean) = setBooleanSetting("ime_debug_rrrrrr", value)
    fun isREnabled(): Boolean = getBooleanSetting("ime_debug_r", false)
    fun setREnabled(value: Boolean) = setBooleanSetting("ime_debug_r", value)
    fun isNNNEnabled(): Boolean = getBooleanSetting("ime_debug_nnn", false)
    fun setNNNEnabled(value: Boolean) = setBooleanSetting("ime_debug_nnn", value)
    fun isLLLLEnabled(): Boolean = getBooleanSetting("ime_debug_llll", false)
    fun setLLLLEnabled(value: Boolean) = setBooleanSetting("ime_debug_llll", value)
    fun isIIIEnabled(): Boolean = getBooleanSetting("ime_debug_iii", false)
    fun setIIIEnabled(value: Boolean) = setBooleanSetting("ime_debug_iii", value)
    fun isGGGGGGEnabled(): Boolean = getBooleanSetting("ime_debug_gggggg", false)
    fun setGGGGGGEnabled(value: Boolean) = setBooleanSetting("ime_debug_gggggg", value)
    fun isFFFEnabled(): Boolean = getBooleanSetting("ime_debug_fff", false)
    fun setFFFEnabled(value: Boolean) = setBooleanSetting("ime_debug_fff", value)
    fun isFFEnabled(): Boolean = getBooleanSetting("ime_debug_ff", false)
    fun setFFEnabled(value: Boolean) = setBooleanSetting("ime_debug_ff", value)
    /**
     * The numeric suffix is part of the key, so ime_debug_eeeeee_25 and ime_debug_eeeeee_1 are
     * separate entries.
     */
    fun isEEEEEE_25Enabled(): Boolean = getBooleanSetting("ime_debug_eeeeee_25", false)
    fun setEEEEEE_25Enabled(value: Boolean) = setBooleanSetting("ime_debug_eeeeee_25", value)
    fun isEEEEEE_1Enabled(): Boolean = getBooleanSetting("ime_debug_eeeeee_1", false)
    fun setEEEEEE_1Enabled(value: Boolean) = setBooleanSetting("ime_debug_eeeeee_1", value)
    fun isDDEnabled(): Boolean = getBooleanSetting("ime_debug_dd", false)
    fun setDDEnabled(value: Boolean) = setBooleanSetting("ime_debug_dd", value)
    fun isCCEnabled(): Boolean = getBooleanSetting("ime_debug_cc", false)
    fun setCCEnabled(value: Boolean) = setBooleanSetting("ime_debug_cc", value)
    fun isCCCEnabled(): Boolean = getBooleanSetting("ime_debug_ccc", false)
    fun setCCCEnabled(value: Boolean) = setBooleanSetting("ime_debug_ccc", value)
    fun isAAEnabled(): Boolean = getBooleanSetting("ime_debug_aa", false)
    fun setAAEnabled(value: Boolean) = setBooleanSetting("ime_debug_aa", value)
    fun isAAAEnabled(): Boolean = getBooleanSetting("ime_debug_aaa", false)
    fun setAAAEnabled(value: Boolean) = setBooleanSetting("ime_debug_aaa", value)
    fun isZZZZZEnabled(): Boolean = getBooleanSetting("ime_debug_zzzzz", false)
    fun setZZZZZEnabled(value: Boolean) = setBooleanSetting("ime_debug_zzzzz", value)
    fun isXXXXXEnabled(): Boolean = getBooleanSetting("ime_debug_xxxxx", false)
    fun setXXXXXEnabled(value: Boolean) = setBooleanSetting("ime_debug_xxxxx", value)
    fun isWwwwwwEnabled(): Boolean = getBooleanSetting("ime_debug_wwwwww", false)
    fun setWwwwwwEnabled(value: Boolean) = setBooleanSetting("ime_debug_wwwwww", value)
    fun isWWWWWEnabled(): Boolean = getBooleanSetting("ime_debug_wwwww", false)
    fun setWWWWWEnabled(value: Boolean) = setBooleanSetting("ime_debug_wwwww", value)
    fun isVVVVVEnabled(): Boolean = getBooleanSetting("ime_debug_vvvvv", false)
    fun setVVVVVEnabled(value: Boolean) = setBooleanSetting("ime_debug_vvvvv", value)
    fun isUUUUUEnabled(): Boolean = getBooleanSetting("ime_debug_uuuuu", false)
    fun setUUUUUEnabled(value: Boolean) = setBooleanSetting("ime_debug_uuuuu", value)
    fun isTTTTT_1Enabled(): Boolean = getBooleanSetting("ime_debug_ttttt_1", false)
    fun setTTTTT_1Enabled(value: Boolean) = setBooleanSetting("ime_debug_ttttt_1", value)
    /**
     * ime_debug_show is a different key from ime_debug_enter_show, which isInternalBuild reads;
     * setting this does not change isInternalBuild.
     */
    fun isShowEnabled(): Boolean = getBooleanSetting("ime_debug_show", false)
    fun setShowEnabled(value: Boolean) = setBooleanSetting("ime_debug_show", value)
    fun isRRRREnabled(): Boolean = getBooleanSetting("ime_debug_rrrr", false)
    fun setRRRREnabled(value: Boolean) = setBooleanSetting("ime_debug_rrrr", value)
    fun isQQQQEnabled(): Boolean = getBooleanSetting("ime_debug_qqqq", false)
    fun setQQQQEnabled(value: Boolean) = setBooleanSetting("ime_debug_qqqq", value)
    fun isOOOOOOEnabled(): Boolean = getBooleanSetting("ime_debug_oooooo", false)
    fun setOOOOOOEnabled(value: Boolean) = setBooleanSetting("ime_debug_oooooo", value)
    fun isOOOOOEnabled(): Boolean = getBooleanSetting("ime_debug_ooooo", false)
    fun setOOOOOEnabled(value: Boolean) = setBooleanSetting("ime_debug_ooooo", value)
    fun isNNNNNNEnabled(): Boolean = getBooleanSetting("ime_debug_nnnnnn", false)
    fun setNNNNNNEnabled(value: Boolean) = setBooleanSetting("ime_debug_nnnnnn", value)
    fun isMMMMMMEnabled(): Boolean = getBooleanSetting("ime_debug_mmmmmm", false)
    fun setMMMMMMEnabled(value: Boolean) = setBooleanSetting("ime_debug_mmmmmm", value)
    fun isMMMMMEnabled(): Boolean = getBooleanSetting("ime_debug_mmmmm", false)
    fun setMMMMMEnabled(value: Boolean) = setBooleanSetting("ime_debug_mmmmm", value)
    fun isLLLLLLEnabled(): Boolean = getBooleanSetting("ime_debug_llllll", false)
    fun setLLLLLLEnabled(value: Boolean) = setBooleanSetting("ime_debug_llllll", value)
    fun isLLLLLEnabled(): Boolean = getBooleanSetting("ime_debug_lllll", false)
    fun setLLLLLEnabled(value: Boolean) = setBooleanSetting("ime_debug_lllll", value)
    fun isLLLEnabled(): Boolean = getBooleanSetting("ime_debug_lll", false)
    fun setLLLEnabled(value: Boolean) = setBooleanSetting("ime_debug_lll", value)
    fun isKKKKKKEnabled(): Boolean = getBooleanSetting("ime_debug_kkkkkk", false)
    fun setKKKKKKEnabled(value: Boolean) = setBooleanSetting("ime_debug_kkkkkk", value)
    fun isKKKKEnabled(): Boolean = getBooleanSetting("ime_debug_kkkk", false)
    fun setKKKKEnabled(value: Boolean) = setBooleanSetting("ime_debug_kkkk", value)
    fun isKKKEnabled(): Boolean = getBooleanSetting("ime_debug_kkk", false)
    fun setKKKEnabled(value: Boolean) = setBooleanSetting("ime_debug_kkk", value)
    fun isJJJJJJEnabled(): Boolean = getBooleanSetting("ime_debug_jjjjjj", false)
    fun setJJJJJJEnabled(value: Boolean) = setBooleanSetting("ime_debug_jjjjjj", value)
    fun isJJJJEnabled(): Boolean = getBooleanSetting("ime_debug_jjjj", false)
    fun setJJJJEnabled(value: Boolean) = setBooleanSetting("ime_debug_jjjj", value)
    fun isJJJEnabled(): Boolean = getBooleanSetting("ime_debug_jjj", false)
    fun setJJJEnabled(value: Boolean) = setBooleanSetting("ime_debug_jjj", value)
    fun isJEnabled(): Boolean = getBooleanSetting("ime_debug_j", false)
    fun setJEnabled(value: Boolean) = setBooleanSetting("ime_debug_j", value)
    fun isIIIIII_3Enabled(): Boolean = getBooleanSetting("ime_debug_iiiiii_3", false)
    fun setIIIIII_3Enabled(value: Boolean) = setBooleanSetting("ime_debug_iiiiii_3", value)
    fun isIIIIIEnabled(): Boolean = getBooleanSetting("ime_debug_iiiii", false)
    fun setIIIIIEnabled(value: Boolean) = setBooleanSetting("ime_debug_iiiii", value)
    fun isGG_2Enabled(): Boolean = getBooleanSetting("ime_debug_gg_2", false)
    fun setGG_2Enabled(value: Boolean) = setBooleanSetting("ime_debug_gg_2", value)
    fun isGG_1Enabled(): Boolean = getBooleanSetting("ime_debug_gg_1", false)
    fun setGG_1Enabled(value: Boolean) = setBooleanSetting("ime_debug_gg_1", value)
    fun isGGGGGEnabled(): Boolean = getBooleanSetting("ime_debug_ggggg", false)
    fun setGGGGGEnabled(value: Boolean) = setBooleanSetting("ime_debug_ggggg", value)
    fun isFFFFFFEnabled(): Boolean = getBooleanSetting("ime_debug_ffffff", false)
    fun setFFFFFFEnabled(value: Boolean) = setBooleanSetting("ime_debug_ffffff", value)
    fun isFFFFEnabled(): Boolean = getBooleanSetting("ime_debug_ffff", false)
    fun setFFFFEnabled(value: Boolean) = setBooleanSetting("ime_debug_ffff", value)
    fun isEEEnabled(): Boolean = getBooleanSetting("ime_debug_ee", false)
    fun setEEEnabled(value: Boolean) = setBooleanSetting("ime_debug_ee", value)
    fun isEEEEEE_7Enabled(): Boolean = getBooleanSetting("ime_debug_eeeeee_7", false)
    fun setEEEEEE_7Enabled(value: Boolean) = setBooleanSetting("ime_debug_eeeeee_7", value)
    fun isEEEEEE_6Enabled(): Boolean = getBooleanSetting("ime_debug_eeeeee_6", false)
    fun setEEEEEE_6Enabled(value: Boolean) = setBooleanSetting("ime_debug_eeeeee_6", value)
    fun isEEEEEE_5Enabled(): Boolean = getBooleanSetting("ime_debug_eeeeee_5", false)
    fun setEEEEEE_5Enabled(value: Boolean) = setBooleanSetting("ime_debug_eeeeee_5", value)
    fun isEEEEEE_4Enabled(): Boolean = getBooleanSetting("ime_debug_eeeeee_4", false)
    fun setEEEEEE_4Enabled(value: Boolean) = setBooleanSetting("ime_debug_eeeeee_4", value)
    fun isEEEEEE_29Enabled(): Boolean = getBooleanSetting("ime_debug_eeeeee_29", false)
    fun setEEEEEE_29Enabled(value: Boolean) = setBooleanSetting("ime_debug_eeeeee_29", value)
    fun isEEEEEE_28Enabled(): Boolean = getBooleanSetting("ime_debug_eeeeee_28", false)
    fun setEEEEEE_28Enabled(value: Boolean) = setBooleanSetting("ime_debug_eeeeee_28", value)
    fun isEEEEEE_27Enabled(): Boolean = getBooleanSetting("ime_debug_eeeeee_27", false)
    fun setEEEEEE_27Enabled(value: Boolean) = setBooleanSetting("ime_debug_eeeeee_27", value)
    fun isEEEEEE_24Enabled(): Boolean = getBooleanSetting("ime_debug_eeeeee_24", false)
    fun setEEEEEE_24Enabled(value: Boolean) = setBooleanSetting("ime_debug_eeeeee_24", value)
    fun isEEEEEE_12Enabled(): Boolean = getBooleanSetting("ime_debug_eeeeee_12", false)
    fun setEEEEEE_12Enabled(value: Boolean) = setBooleanSetting("ime_debug_eeeeee_12", value)
    fun isEEEEEE_11Enabled(): Boolean = getBooleanSetting("ime_debug_eeeeee_11", false)
    fun setEEEEEE_11Enabled(value: Boolean) = setBooleanSetting("ime_debug_eeeeee_11", value)
    fun isDDDDEnabled(): Boolean = getBooleanSetting("ime_debug_dddd", false)
    fun setDDDDEnabled(value: Boolean) = setBooleanSetting("ime_debug_dddd", value)
    fun isCCCCC_1Enabled(): Boolean = getBooleanSetting("ime_debug_ccccc_1", false)
    fun setCCCCC_1Enabled(value: Boolean) = setBooleanSetting("ime_debug_ccccc_1", value)
    fun isBBBBBBEnabled(): Boolean = getBooleanSetting("ime_debug_bbbbbb", false)
    fun setBBBBBBEnabled(value: Boolean) = setBooleanSetting("ime_debug_bbbbbb", value)
    fun isAAAAAEnabled(): Boolean = getBooleanSetting("ime_debug_aaaaa", false)
    fun setAAAAAEnabled(value: Boolean) = setBooleanSetting("ime_debug_aaaaa", value)
    fun isAAAAAAEnabled(): Boolean = getBooleanSetting("ime_debug_aaaaaa", false)
    fun setAAAAAAEnabled(value: Boolean) = setBooleanSetting("ime_debug_aaaaaa", value)
    /**
     * The count written by setMarCount uses a separate key, so this switch and that number change
     * independently.
     */
    fun isMarEnabled(): Boolean = getBooleanSetting("ime_debug_mar", false)
    fun setMarEnabled(value: Boolean) = setBooleanSetting("ime_debug_mar", value)
    /**
     * Separate from ime_enable_hardware_keyboard_input and from the input switch below; each
     * external keyboard switch has its own key.
     */
    fun isExternalKeyboardUiEnabled(): Boolean = getBooleanSetting("ime_debug_external_keyboard_ui", false)
    fun setExternalKeyboardUiEnabled(value: Boolean) = setBooleanSetting("ime_debug_external_keyboard_ui", value)
    fun isExternalKeyboardInputEnabled(): Boolean = getBooleanSetting("ime_debug_external_keyboard_input", false)
    fun setExternalKeyboardInputEnabled(value: Boolean) = setBooleanSetting("ime_debug_external_keyboard_input", value)
    /**
     * Off unless stored true.
     */
    fun isDDDDDEnabled(): Boolean = getBooleanSetting("ime_debug_ddddd", false)
    fun setDDDDDEnabled(value: Boolean) = setBooleanSetting("ime_debug_ddddd", value)


    /** Emoji become image spans unless the unicode emoji switch is on. */
    fun isEmojiSpanEnabled(): Boolean = !isEmojiUnicodeOpen()

    /**
     * Read-only here; off unless something stores true under ime_debug_sync.
     */
    fun isSyncDebugEnabled(): Boolean = getBooleanSetting("ime_debug_sync", false)

    /**
     * Any Int is stored as given under ime_debug_mar_count.
     */
    fun setMarCount(value: Int) = setIntSetting("ime_debug_mar_count", value)

    /** On until a remote command closes the data log. */
    fun isDataLogEnabled(): Boolean = getBooleanSetting("ime_data_log_enabled", true)

    /**
     * Writing false turns off isDataLogEnabled until true is stored again.
     */
    fun setDataLogEnabled(value: Boolean) = setBooleanSetting("ime_data_log_enabled", value)

    /**
     * Each level has its own key; setting one leaves the other unchanged.
     */
    fun setAdaptiveLevelOne(value: Boolean) = setBooleanSetting("ime_adaptive_level_one", value)

    /**
     * Stored under ime_adaptive_level_two, independent of level one.
     */
    fun setAdaptiveLevelTwo(value: Boolean) = setBooleanSetting("ime_adaptive_level_two", value)

}
