/*
 * Exposes each remote switch, threshold and interval as a typed accessor that asks ImeFeatureMgr
 * for one key and passes a built-in default for when the key is absent. Nothing is cached in this
 * object: every call goes to ImeFeatureMgr again, including reads of the isClipboardEnabled
 * property, so callers see a changed value on their next read. List settings are stored as single
 * delimited strings and split here. Most list accessors wrap the lookup and split in runCatching,
 * so a failure is logged and replaced by a fallback list. A few accessors add logic of their own:
 * a JSON-decoded dialect list, a flag gated by WxElroDex.selectByChannel, a delay chosen by device
 * performance tier, and megabyte-to-byte conversions.
 */
package com.tencent.wetype.plugin.hld.feature

import com.tencent.wetype.plugin.hld.performance.DevicePerformance
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.logError
import com.tencent.wetype.plugin.hld.voice.VoiceDialectList
import com.tencent.wetype.plugin.hld.voice.VoiceInputDialectInfo
import kotlinx.serialization.serializer
import app.serialization.JsonCodec

/**
 * Reads the remote feature switches and values through ImeFeatureMgr, each under its own key with
 * the built-in default.
 */
object FeatureUtil {

/**
 * Splits the configured value on '|' into separate entries; the built-in default produces a
 * one-element list. Any exception from the lookup or the split is logged and replaced by that same
 * one-element list, so a failure never yields an empty list here.
 */
fun getOpenSystemImageTypeWhiteList(): List<String> = runCatching {
    ImeFeatureMgr.getString("open_system_image_type_white_list", "google").split("|")
}.onFailure {
    logError("FeatureUtil", "getOpenSystemImageTypeWhiteList error = $it")
}.getOrElse { listOf("google") }

fun getTextExpansionMaxTriggerLen() = ImeFeatureMgr.getInt("text_expansion_max_trigger_len", 60)

/**
 * 1.toLong() is simply a Long default of 1, which matches the Long return type.
 */
fun getUpdateDictCheckRate(): Long = ImeFeatureMgr.getLong("is_update_dict_check_rate", 1.toLong())

fun getReportEngineWorkerWatchDogRate(): Long = ImeFeatureMgr.getLong("report_engine_worker_watch_dog_rate", 5)

fun getReportKartunPerformanceRate(): Long = ImeFeatureMgr.getLong("report_kartun_performance_rate", 5)

//白名单
fun getUseDeleteSurroundingTextWhiteListByFeature(): List<String> = runCatching {
    // Follows the same '|' split and log-and-fallback pattern as getOpenSystemImageTypeWhiteList,
    // with its own single-entry default.
    ImeFeatureMgr.getString("use_delete_surrounding_text_white_list", "cn.wps.note").split("|")
}.onFailure {
    logError("FeatureUtil", "getUseDeleteSurroundingTextWhiteListByFeature error = $it")
}.getOrElse { listOf("cn.wps.note") }

/**
 * The default holds two entries joined by '|', and the failure fallback repeats those two entries
 * as a list.
 */
fun getServiceClearTextWhiteListByFeature(): List<String> = runCatching {
    ImeFeatureMgr.getString(
        "service_clear_text_white_list",
        "com.samsung.android.app|com.microsoft.office"
    ).split("|")
}.onFailure {
    logError("FeatureUtil", "getServiceClearTextWhiteListByFeature error = $it")
}.getOrElse { listOf("com.samsung.android.app", "com.microsoft.office") }

/**
 * Returns the raw '|'-joined string without splitting it; getVoiceTipsGameWhiteListAsList does the
 * split.
 */
fun getVoiceTipsGameWhiteList(): String = ImeFeatureMgr.getString(
    "voice_tips_game_white_list",
    "com.tencent.tmgp.sgame|com.tencent.tmgp.pubgmhd|com.tencent.lolm|com.netease.dwrg|com.netease.party"
)

/**
 * The feature flag is read only inside targetResult, so whether the switch is consulted depends on
 * WxElroDex.selectByChannel and its argument 6. Otherwise defaultResult gives false without
 * touching ImeFeatureMgr.
 */
fun isHuaweiChannelAiChatExamineMode(): Boolean = WxElroDex.selectByChannel(
    6,
    targetResult = { ImeFeatureMgr.getBoolean("feature_huawei_channel_ai_chat_examine_mode", false) },
    defaultResult = { false },
)

/**
 * These Boolean switches differ only in key and default: the memory report, single clipboard and
 * storage check are on unless configured off, and the kill-process check is off unless configured
 * on.
 */
fun isEnableNewMemoryReport(): Boolean = ImeFeatureMgr.getBoolean("enable_new_memory_report", true)

fun isEnableSingleClipboardWhenDisabled(): Boolean =
    ImeFeatureMgr.getBoolean("enable_single_clipboard_when_disabled", true)

fun isEnableStorageCheck(): Boolean = ImeFeatureMgr.getBoolean("enable_storage_check", true)

fun isEnableMemoryCheckKillProcess(): Boolean =
    ImeFeatureMgr.getBoolean("enable_memory_check_kill_process", false)

/**语音文字合并的开关*/
fun isLocalFusionFunctionForNetworkVoice(): Boolean =
    ImeFeatureMgr.getBoolean("local_fusion_function_for_network_voice", false)

/****
 * 决定云输入的请求延迟时间
 */
fun getCloudInputDelayReqTime(): Int = ImeFeatureMgr.getInt("cloud_input_delay_req_time", 0)

/**
 * Cloud input is on by default; the delay read just above defaults to 0.
 */
fun isOpenCloudInput(): Boolean = ImeFeatureMgr.getBoolean("open_cloud_input", true)

fun getVoiceInputVoiceIdEmptyDataMaxNumber(): Int =
    ImeFeatureMgr.getInt("voice_input_voice_id_empty_data_max_number", 3)

fun getSpaceVoiceInputLongClickTime(): Int =
    ImeFeatureMgr.getInt("space_voice_input_long_click_time", 1500)

fun getReportPerformanceRate(): Long = ImeFeatureMgr.getLong("report_performance_rate", 5)

fun getCustomToolRecentMaxSize(): Int =
    ImeFeatureMgr.getInt("feature_custom_tool_recent_max_size", 5)

/**
 * An empty or whitespace-only value selects the built-in VoiceDialectList.getDialects(). Anything
 * else is decoded as a JSON array of VoiceInputDialectInfo with JsonCodec.json, using a serializer
 * obtained from that Json's serializersModule. A remote "[]" decodes to an empty list, and that
 * empty list is returned as is. Only a thrown exception, such as malformed JSON or a failed
 * serializer lookup, is logged and replaced by the built-in list.
 */
fun getVoiceDialectInfoList(): List<VoiceInputDialectInfo> = runCatching {
    ImeFeatureMgr.getString("voice_dialect_info_list", "").let {
        if (it.isNotBlank())
            JsonCodec.json.run {
                decodeFromString(serializersModule.serializer<List<VoiceInputDialectInfo>>(), it)
            }
        else
            VoiceDialectList.getDialects()
    }
}.onFailure {
    logError("FeatureUtil", "getVoiceDialectInfoListByFeature error:$it")
}.getOrElse {
    VoiceDialectList.getDialects()
}

fun isForceUseOfflineVoice(): Boolean = ImeFeatureMgr.getBoolean("force_use_offline_voice", false)

fun getVoiceReportDiffListLength() = ImeFeatureMgr.getInt("voice_report_diff_list_length", 100)

/**是否上报pcm数据*/
fun isVoiceEnablePcmReport() = ImeFeatureMgr.getBoolean("voice_enable_pcm_report", true)

fun getVoiceCorrectMinTextLength() = ImeFeatureMgr.getInt("voice_correct_min_text_length", 5)

/**
 * The default is 10 * 60 * 1000L = 600000, which is ten minutes when counted in milliseconds.
 */
fun getVoiceStreamOutputDurationLimit() =
    ImeFeatureMgr.getLong("voice_stream_output_duration_limit", 10 * 60 * 1000L)

fun isVoiceEnableCellularOnWifi() = ImeFeatureMgr.getBoolean("voice_enable_cellular_on_wifi", true)

fun getRewriteDelayShowInCandidateTime() =
    ImeFeatureMgr.getInt("rewrite_delay_show_in_candidate_time", 2000)

/**
 * The default 60 * 60 * 1000 = 3600000 is one hour in milliseconds. The app-side accessor below
 * uses the same value under a separate key, so the two can be tuned apart.
 */
fun getAiChatPreloadMultiTurnHtmlIntervalForIme(): Long =
    ImeFeatureMgr.getLong("feature_ai_chat_preload_multi_turn_html_interval_for_ime", 60 * 60 * 1000);

fun getAiChatPreloadMultiTurnHtmlIntervalForApp(): Long =
    ImeFeatureMgr.getLong("feature_ai_chat_preload_multi_turn_html_interval_for_app", 60 * 60 * 1000)

fun getAppUpdateFrameType(): Int {
    return ImeFeatureMgr.getInt("app_update_frame_type", 1)
}

fun isAllBrandUseMicrophoneWarningTips() =
    ImeFeatureMgr.getBoolean("all_brand_use_microphone_warning_tips", false)

/**相隔一段时间我们会再次请求一下ab test服务*/
fun getAbTestLoopRequestDelayTime() =
    ImeFeatureMgr.getLong("ab_test_loop_request_delay_time", 10 * 60 * 1000L)

/**
 * The default matches the loop delay above: 10 * 60 * 1000L = 600000.
 */
fun getAbTestSpecificTimeRequestInterval() =
    ImeFeatureMgr.getLong("ab_test_specific_time_request_interval", 10 * 60 * 1000L)

fun isVoiceInputRequestErrorRetry() =
    ImeFeatureMgr.getBoolean("voice_input_request_error_retry", true)

/**
 * The retry accessors below return their values unchecked: a 1000 delay, 1 retry, and the code
 * list as text.
 */
fun getVoiceInputRequestErrorRetryDuration() =
    ImeFeatureMgr.getLong("voice_input_request_error_retry_duration", 1000)

fun getVoiceInputRequestErrorRetryNumber() =
    ImeFeatureMgr.getInt("voice_input_request_error_retry_number", 1)

/**
 * Returns the retryable codes as one comma-separated string that mixes positive and negative
 * values. No splitting or number parsing happens here.
 */
fun getVoiceInputRequestErrorRetryErrorCode() =
    ImeFeatureMgr.getString(
        "voice_input_request_error_retry_error_code",
        "200010,200011,-100,-109,-103,-118,-101,-102,200007,200008,200009,-138"
    )

fun isVoiceInputRequestUseSlidingWindowError(): Boolean =
    ImeFeatureMgr.getBoolean("voice_input_request_use_sliding_window_error", true)

fun getVoiceInputRequestUseSlidingWindowErrorDuration(): Long =
    ImeFeatureMgr.getLong("voice_input_request_use_sliding_window_error_duration", 3000)

/**
 * The ratio defaults to 0.4f and is returned without range checks, so a remote value outside 0..1
 * reaches callers unchanged.
 */
fun getVoiceInputRequestUseSlidingWindowErrorRatio(): Float =
    ImeFeatureMgr.getFloat("voice_input_request_use_sliding_window_error_ratio", 0.4f)

fun isHandleDestroyRnException() = ImeFeatureMgr.getBoolean("handle_destroy_rn_exception", false)

/**
 * 引擎热加载时间间隔
 */
fun getEngineForceWarmUpInterval(): Long =
    ImeFeatureMgr.getLong("engine_force_warm_up_interval", 30 * 60 * 1000L)

/**是否禁用使用空格键触发长语音*/
fun isDisableSpaceVoiceExecuteLongVoice(): Boolean =
    ImeFeatureMgr.getBoolean("disable_space_voice_execute_long_voice", true);

fun getVoiceSmartPunctuationUseSpaceDivideMaxSize(): Int =
    ImeFeatureMgr.getInt("voice_smart_punctuation_use_space_divide_max_size", 25);

/**
 * The default 30 * 1000L = 30000 is far shorter than the 30 * 60 * 1000L = 1800000 used by
 * getEngineForceWarmUpInterval.
 */
fun getEngineWarmUpInterval(): Long =
    ImeFeatureMgr.getLong("engine_warm_up_interval", 30 * 1000L)

/**引擎改写超时时间*/
fun getEngineRewriteTimeOutMs(): Int =
    ImeFeatureMgr.getInt("engine_rewrite_time_out_ms", 5000)

/**文本改写延迟触发时间*/
fun getTextRewriteDelayMs(): Int =
    ImeFeatureMgr.getInt("text_rewrite_delay_ms", 500)

/**文本改写触发最小长度*/
fun getTextRewriteMinTriggerLen(): Int =
    ImeFeatureMgr.getInt("text_rewrite_min_trigger_len", 60)


/**
 * 语音识别使用的音源
 */
fun getVoiceInputAudioSource() = ImeFeatureMgr.getInt("voice_input_audio_source", 6)

fun getBuglyCanAllThreadStackEnableConfig(): Int =
    ImeFeatureMgr.getInt("bugly_can_all_thread_stack_enable_config", 50);

/**候选区不刷新时自动恢复的时间间隔*/
fun getCandidateNoRefreshAutoRecoverInterval() =
    ImeFeatureMgr.getLong("candidate_no_refresh_auto_recover_interval", -1L)


/**
 * The two kill delays default to 1000 and 10 * 1000L = 10000.
 */
fun getKillAllProcessDelayTime() =
    ImeFeatureMgr.getLong("kill_all_process_delay_time", 1000)

fun getKillMainProcessDelayTime() =
    ImeFeatureMgr.getLong("kill_main_process_delay_time", 10 * 1000L)

/**
 * The microphone-error kill is on by default, while both background kill switches below are off by
 * default.
 */
fun isKillAllProcessWhenPcmMicrophoneError() =
    ImeFeatureMgr.getBoolean("kill_all_process_when_pcm_microphone_error", true)

fun isKillMainProcessWhenGoToBackground() = ImeFeatureMgr.getBoolean(
    "kill_main_process_when_go_to_background", false
)

fun isKillProcessWhenGoToBackgroundByTrigger() = ImeFeatureMgr.getBoolean(
    "kill_process_when_go_to_background_by_trigger", false
)

fun getKadunThresholdTime(): Long =
    ImeFeatureMgr.getLong("kadun_threshold_time", 200L)

fun isCanApplyOfflineVoice() = ImeFeatureMgr.getBoolean("can_apply_offline_voice", true)

fun isFeatureEnableBreakPendingComposingForPendingToScreen() =
    ImeFeatureMgr.getBoolean("feature_enable_break_pending_composing_for_pending_to_screen", true)

fun isFeatureCheckLimitInputLengthTaskForPendingToScreen() =
    ImeFeatureMgr.getBoolean("feature_check_limit_input_length_task_for_pending_to_screen", true)

fun isFeatureEnableCleanComposingPendingWhenFinishInputView() =
    ImeFeatureMgr.getBoolean(
        "feature_enable_clean_composing_pending_when_finish_input_view_for_pending_to_screen",
        true,
    )

/**
 * The default 3 * 60 = 180 is an Int, not a Long like most of the intervals here.
 */
fun getClipboardShowExpireTime() = ImeFeatureMgr.getInt("clipboard_show_expire_time", 3 * 60)

/**
 * Unlike the '|' lists above, this one is split on ','. Its built-in default has two prefixes, but
 * a thrown exception is logged and yields an empty list rather than those two prefixes.
 */
fun getAppsBundleNamePrefixBlackList(): List<String> = runCatching {
    ImeFeatureMgr.getString(
        "apps_bundle_name_prefix_for_pending_input_to_screen_all_scene_black_list",
        "com.tencent.tmgp.dnf,com.wanmei.zhuxian"
    ).split(",")
}.onFailure {
    logError("FeatureUtil", "getAppsBundleNamePrefixForPendingInputToScreenAllSceneBlackListByFeature error = $it")
}.getOrElse { emptyList() }


fun isOfflineVoiceCanDownloadAfterRecoveryReset() =
    ImeFeatureMgr.getBoolean("offline_voice_can_download_after_recovery_reset", false)

fun getOfflineVoiceCanDownloadMinCount() =
    ImeFeatureMgr.getInt("offline_voice_can_download_min_count", 2)

/**
 * Dictionary deletion uses the new path by default, and the mobile size limit below defaults to 0.
 */
fun isDictDeleteNewWay(): Boolean =
    ImeFeatureMgr.getBoolean("dict_delete_new_way", true)

fun getDictUpdateMobileMaxSize(): Int =
    ImeFeatureMgr.getInt("dict_update_mobile_max_size", 0)

/**
 * RN是否允许热更新
 */
fun isRnAllowReload(): Boolean = ImeFeatureMgr.getBoolean("rn_allow_reload", true)

fun getRnModuleReloadBlacklist(): String =
    ImeFeatureMgr.getString("rn_module_reload_blacklist", "")

/**
 * The switch is stored as an Int and only exactly 1 turns it on. So 0, 2 or -1 all give false, and
 * the default of 1 gives true.
 */
fun isDynamicHotSpotsDefaultSwitch(): Boolean {
    return ImeFeatureMgr.getInt("dynamic_hot_spots_default_switch", 1) == 1
}

/**
 * The parameter defaults to 0.46f and is passed through unchanged.
 */
fun getDynamicHotSpotsParam(): Float {
    return ImeFeatureMgr.getFloat("dynamic_hot_spots_param", 0.46f)
}

fun isVoiceDisableStreamOutput(): Boolean =
    ImeFeatureMgr.getBoolean("voice_disable_stream_output", false)

fun getVoiceDiffMatchTextMaxSize(): Int =
    ImeFeatureMgr.getInt("voice_diff_match_text_max_size", 1200)

/**
 * The limits are 1200 for diff matching and 600 for fusion text.
 */
fun getVoiceFusionTextMaxLength(): Int =
    ImeFeatureMgr.getInt("voice_fusion_text_max_length", 600)

/**如果文本长度一致的上报频率*/
fun getFeatureVoiceSendTextNoDiffReportRate(): Int =
    ImeFeatureMgr.getInt("feature_voice_send_text_no_diff_report_rate", 10)


/**如果文本长度不一致的上报频率*/
fun getFeatureVoiceSendTextDiffReportRate(): Int =
    ImeFeatureMgr.getInt("feature_voice_send_text_diff_report_rate", 100)


/**
 * The default is 10.
 */
fun getVoiceInputRequestErrorMaxTime() =
    ImeFeatureMgr.getInt("voice_input_request_error_max_time", 10)

/**
 * Uses the same Int-equals-1 rule as isDynamicHotSpotsDefaultSwitch, so it is on by default.
 */
fun isDynamicCorrectDefaultSwitch(): Boolean {
    return ImeFeatureMgr.getInt("dynamic_correct_default_switch", 1) == 1
}

/**
 * Despite the "is" prefix, this returns the raw Int, which defaults to 1. The non-release
 * counterpart defaults to 0, and interpreting either value is left to callers.
 */
fun isEnableSentryForReleaseConfig() =
    ImeFeatureMgr.getInt("enable_sentry_for_release_config", 1)

fun isEnableSentryForNoReleaseConfig() =
    ImeFeatureMgr.getInt("enable_sentry_for_no_release_config", 0)

/**
 * The limit defaults to 50L.
 */
fun getErrorHandleTextLengthLimitForPendingInputToScreen() =
    ImeFeatureMgr.getLong("error_handle_text_length_limit_for_pending_input_to_screen", 50L)

fun isFeatureEnableDeletePendingComposingTextForErrorCommit() =
    ImeFeatureMgr.getBoolean(
        "feature_enable_delete_pending_composing_text_for_error_commit",
        true,
    )

/**
 * Both error-commit switches for pending composing text are on by default.
 */
fun isFeatureEnableExecutePendingComposingErrorCommit() =
    ImeFeatureMgr.getBoolean("feature_enable_execute_pending_composing_error_commit", true)

fun isWarmUpEngine(): Boolean {
    return ImeFeatureMgr.getBoolean("warm_up_engine", true)
}

/**
 * Returns the raw string with an empty default; no parsing happens here.
 */
fun getConfigsForContentReport(): String =
    ImeFeatureMgr.getString("configs_for_content_report", "");

/**写入信息中，ActionType的取值*/
fun getActionTypeForContentReport() =
    ImeFeatureMgr.getString("action_type_for_content_report", "3")

/**上报检测比率*/
fun getFeaturePicReportRatio() = ImeFeatureMgr.getInt("feature_pic_report_ration", 10)

/**
 * The poster ratio defaults to 300, versus 10 for the picture ratio above.
 */
fun getFeatureTextPosterReportRatio() =
    ImeFeatureMgr.getInt("feature_text_poster_report_ratio", 300)

/**添加翻译输入内容上报*/
fun getFeatureTranslatingInputTextActionReportRate() =
    ImeFeatureMgr.getInt("feature_translating_input_text_action_report_rate", 10)

/**
 * Returns the raw tips string, which is empty by default.
 */
fun getFeatureWebAiChatDeepGuideTips() =
    ImeFeatureMgr.getString("feature_web_ai_chat_deep_guide_tips", "")

fun isEnablePendingInputToScreenAllSceneDefaultForWechatAbInner(): Boolean =
    ImeFeatureMgr.getBoolean(
        "feature_enable_pending_input_to_screen_all_scene_default_for_wechat_ab",
        false,
    )

/**
 * Split on ',' like getAppsBundleNamePrefixBlackList, but with no built-in entries. A thrown
 * exception is logged and yields an empty list.
 */
fun getAppsForPendingInputToScreenAllSceneBlackList(): List<String> = runCatching {
    ImeFeatureMgr.getString(
        "apps_for_pending_input_to_screen_all_scene_black_list",
        "",
    ).split(",")
}.onFailure {
    logError("FeatureUtil", "getAppsForPendingInputToScreenAllSceneBlackListByFeature error = $it")
}.getOrElse { emptyList() }

/**
 * Applies the same ',' split and log-and-empty fallback to the "go" black list key.
 */
fun getAppsForPendingInputToScreenGoBlackList(): List<String> = runCatching {
    ImeFeatureMgr.getString(
        "apps_for_pending_input_to_screen_go_black_list",
        "",
    ).split(",")
}.onFailure {
    logError("FeatureUtil", "getAppsForPendingInputToScreenGoBlackListByFeature error = $it")
}.getOrElse { emptyList() }

/**
 * Applies the same ',' split and log-and-empty fallback to the search black list key.
 */
fun getAppsForPendingInputToScreenSearchBlackList(): List<String> = runCatching {
    ImeFeatureMgr.getString(
        "apps_for_pending_input_to_screen_search_black_list",
        "",
    ).split(",")
}.onFailure {
    logError("FeatureUtil", "getAppsForPendingInputToScreenSearchBlackListByFeature error = $it")
}.getOrElse { emptyList() }

/**
 * This all-scene default is on, while the chat-specific variant above defaults to off.
 */
fun isFeatureEnablePendingInputToScreenAllSceneDefault() =
    ImeFeatureMgr.getBoolean("feature_enable_pending_input_to_screen_all_scene_default", true)

/**
 * The default is 1500.
 */
fun getRewriteDelayRequestAfterEngineCallback() =
    ImeFeatureMgr.getInt("rewrite_delay_request_after_engine_callback", 1500)

fun getUseLowFillClickMiscAndroid14(): Boolean =
    ImeFeatureMgr.getBoolean(
        "use_low_fill_click_misc_android_14",
        false,
    )

/**
 * Returns three comma-separated entries by default as one unsplit string.
 */
fun getUseLowMiscFillClickMiscVivo(): String =
    ImeFeatureMgr.getString(
        "use_low_misc_fill_click_misc_vivo",
        "V2338A,V2352A,V2302A",
    )

fun isEnableHwRareWords(): Boolean =
    ImeFeatureMgr.getBoolean("enable_hw_rare_words", true)

/**
 * Both pending-to-screen timing values default to 1000.
 */
fun getFeatureCheckComposingPendingEnableHandleErrorCommitInterval() =
    ImeFeatureMgr.getLong(
        "feature_check_composing_pending_enable_handle_error_commit_interval",
        1000,
    )

fun getFeatureCheckEnableInputTaskDelayTimeForPendingToScreen() =
    ImeFeatureMgr.getLong(
        "feature_check_enable_input_task_delay_time_for_pending_to_screen",
        1000,
    )

/**由于性能差异，需要可以控制在不同性能手机的延迟*/
fun getFeatureCheckLimitInputLengthDelayTime(): Long {
    // The tier from DevicePerformance selects both the key and its default. Tier -5 or 0 uses the
    // base key with 800, tier 1 uses the standard-performance key with 1000, and tier 2 uses the
    // low-performance key with 1300. Any other tier, for example 3 or -1, falls back to the
    // standard-performance key with 1000.
    return when (DevicePerformance.getDevicePerformance()) {
        -5, 0 -> ImeFeatureMgr.getLong(
            "feature_check_limit_input_length_delay_time_pending_to_screen",
            800,
        )

        // The else branch shares this key and default, so it gives exactly the same result as tier
        // 1.
        1 -> ImeFeatureMgr.getLong(
            "feature_check_limit_input_length_delay_time_pending_to_screen_for_standard_performance",
            1000,
        )

        // The low-performance tier gets the longest default delay of 1300.
        2 -> ImeFeatureMgr.getLong(
            "feature_check_limit_input_length_delay_time_pending_to_screen_for_low_performance",
            1300,
        )

        else -> ImeFeatureMgr.getLong(
            "feature_check_limit_input_length_delay_time_pending_to_screen_for_standard_performance",
            1000,
        )
    }
}

/**
 * The tip shows up to 2 exposures and over 7 days by default.
 */
fun getFeatureMigrationTipExposureNumber() =
    ImeFeatureMgr.getInt("feature_migration_tip_exposure_number", 2)

fun getFeatureMigrationTipShowDay() = ImeFeatureMgr.getInt("feature_migration_tip_show_day", 7)

/**
 * The value is stored as an Int and compared with 1, so it stays off with the default of 0 and
 * turns on only for exactly 1.
 */
fun isEnableCurrentInputViewEmptyCheck() =
    ImeFeatureMgr.getInt("enable_current_input_view_empty_check", 0) == 1

fun isRnLiveReload(): Boolean = ImeFeatureMgr.getBoolean("rn_live_reload", false)

fun isVoiceUploadNoFilter(): Boolean =
    ImeFeatureMgr.getBoolean("voice_upload_no_filter", false)

fun isClipboardCommitPreferSystemPaste() =
    ImeFeatureMgr.getBoolean("clipboard_commit_prefer_system_paste", false)

/**
 * The default is 60000.
 */
fun getGroupClipboardTimeDiffWhenWsConnectionResume() =
    ImeFeatureMgr.getLong("group_clipboard_time_diff_when_ws_connection_resume", 60000)

/**
 * The public accessor delegates to a private loader, which reads the key on every call.
 */
fun getAiChatCopywriterForPageNavigation() = loadAiChatCopywriterForPageNavigation()

private fun loadAiChatCopywriterForPageNavigation() =
    ImeFeatureMgr.getString(
        "feature_app_ai_chat_copywriter_for_page_navigation",
        "基于 DeepSeek-R1\u2005/\u2005Hunyuan-T1 的 AI 助手",
    )


/**
 * Mirrors the page-navigation copy accessor, but for the main-setting key, with an identical
 * default string.
 */
fun getAiChatCopywriterForMainSetting() = loadAiChatCopywriterForMainSetting()

private fun loadAiChatCopywriterForMainSetting() =
    ImeFeatureMgr.getString(
        "feature_app_ai_chat_copywriter_for_main_setting_entrance",
        "基于 DeepSeek-R1\u2005/\u2005Hunyuan-T1 的 AI 助手",
    )

/**
 * The default is 256.
 */
fun getGroupClipboardUploadCosMinSize() =
    ImeFeatureMgr.getInt("group_clipboard_upload_cos_min_size", 256)

fun getVoiceInputUseSessionIdRequestFlag(): Boolean =
    ImeFeatureMgr.getBoolean("voice_input_use_session_id_request", true)

/**
 * Reads the same key and default as getVoiceInputUseSessionIdRequestFlag.
 */
fun getVoiceInputUseSessionIdRequest(): Boolean =
    ImeFeatureMgr.getBoolean("voice_input_use_session_id_request", true)

/**
 * The default 5 * 60 * 1000 = 300000 is five minutes in milliseconds.
 */
fun getNeedApplyOfflineVoiceGapWithNetFailed() =
    ImeFeatureMgr.getLong("need_apply_offline_voice_gap_with_net_failed", 5 * 60 * 1000)

fun getVoiceRecordStopDelayTime(): Long {
    return ImeFeatureMgr.getLong("voice_record_stop_delay_time", 0)
}

/**
 * The stop delay above defaults to 0, and this release time defaults to 1000.
 */
fun getVoiceNetForceReleaseTime(): Long =
    ImeFeatureMgr.getLong("voice_net_force_release_time", 1000)


/**
 * The default 60 * 1000 = 60000 is one minute in milliseconds.
 */
fun getShiplyCheckUpgradeIntervalOnWindowShow(): Long = ImeFeatureMgr.getLong("shiply_check_upgrade_interval_on_window_show", 60 * 1000)


fun getClipboardTextMaxSizeNew(): Int =
    ImeFeatureMgr.getInt("clipboard_text_max_size_new", 1024)

/**
 * The default 24 * 60 * 60 * 1000 = 86400000 is one day in milliseconds.
 */
fun getFeatureStorageCheckInterval(): Long =
    ImeFeatureMgr.getLong("feature_storage_check_interval", 24 * 60 * 60 * 1000)

/**
 * The configured value is in megabytes and is multiplied by 1024 * 1024 in Int arithmetic, so the
 * default 100 gives 104857600. A configured value above 2047 exceeds Int.MAX_VALUE (2147483647)
 * and wraps.
 */
fun getStorageCheckSizeBytes(): Int = ImeFeatureMgr.getInt("storage_check_check_size", 100) * 1024 * 1024

/**
 * The same conversion applies here: the default 1000 gives 1048576000, still within Int range.
 */
fun getStorageCheckSizeForAutoPrintBytes(): Int = ImeFeatureMgr.getInt("storage_check_check_size_for_auto_print", 1000) * 1024 * 1024


fun isOpenAdvanceStartInput(): Boolean = ImeFeatureMgr.getBoolean("open_advance_start_input", false)

fun getVoiceReportStrDistMaxCalcLength(): Int = ImeFeatureMgr.getInt("voice_report_str_dist_max_calc_length", 1000)

/**
 * The default 60 * 60 * 1000 = 3600000 is one hour in milliseconds.
 */
fun getDeleteLocalResourceInterval(): Long{
    return ImeFeatureMgr.getLong("delete_local_resource_interval", 60 * 60 * 1000);
}

fun getPermissionSettingConfig(): String{
    return ImeFeatureMgr.getString("permission_setting_config", "");
}

fun isEnableUpgradeWifiPreDownload():Boolean{
    return ImeFeatureMgr.getBoolean("enable_upgrade_wifi_pre_download", true)
}


fun getSpaceLongClickStartVoiceInterval(): Long{
    return ImeFeatureMgr.getLong("space_long_click_start_voice_interval", 200)//200毫秒
}

fun isBundleMd5Check(): Boolean =
    ImeFeatureMgr.getBoolean("bundle_md5_check", false)

/**
 * Splits the raw string from getVoiceTipsGameWhiteList on '|'. Unlike the other list accessors, a
 * failure here is not logged and yields an empty list.
 */
fun getVoiceTipsGameWhiteListAsList(): List<String> = runCatching {
    getVoiceTipsGameWhiteList().split("|")
}.getOrElse {
    emptyList()
}

fun getFeatureAppsForDeleteNoUseSendKeyEvent(): String =
    ImeFeatureMgr.getString("feature_apps_for_delete_no_use_send_key_event", "com.google.android.apps.dynamite")

fun isFeatureVerificationCodeEnhanced(): Boolean =
    ImeFeatureMgr.getBoolean("feature_verification_code_enhanced", true)

fun getFeatureVerificationInputDelayTime(): Long =
    ImeFeatureMgr.getLong("feature_verification_input_delay_time", 0L)

/**
 * The default 3 * 60 * 60 * 1000L = 10800000 is three hours in milliseconds.
 */
fun getFeedbackCacheMaxTime(): Long =
    ImeFeatureMgr.getLong("feedback_cache_max_time", 3 * 60 * 60 * 1000L)

/**
 * The default 100 * 1024 * 1024L = 104857600 is computed in Long.
 */
fun getFeedbackFileMaxSize(): Long =
    ImeFeatureMgr.getLong("feedback_file_max_size", 100 * 1024 * 1024L)

fun getLongConnectStrategyConfig(): Int =
    ImeFeatureMgr.getInt("long_connect_strategy_config", 5)

fun getNewUseConfig(): Int =
    ImeFeatureMgr.getInt("new_use_config", 0)

/**
 * The default is 3500L.
 */
fun getVoiceRequestContentEmptyTimeSpan(): Long =
    ImeFeatureMgr.getLong("voice_request_content_empty_time_span", 3500L)

fun isRandomShowTextForInspiration(): Boolean = ImeFeatureMgr.getBoolean("random_show_text_for_inspiration", true)

fun getVoiceRequestInterval():Int{
    return ImeFeatureMgr.getInt("voice_request_interval", 80);
}

/**
 * The percentage defaults to 100 and is returned without clamping to 0..100.
 */
fun getCloudSamplePercent(): Int = ImeFeatureMgr.getInt("cloud_sample_percent", 100)

fun getGlideStickerReportRate(): Int = ImeFeatureMgr.getInt("glide_sticker_report_rate", 10)

fun getInputRecentThreshold(): Long = ImeFeatureMgr.getLong("input_recent_threshold", 500L)

/**
 * The default 3 * 60 = 180 matches getClipboardShowExpireTime, but is read from a separate key.
 */
fun getMediaImageClipboardValidSeconds(): Int =
    ImeFeatureMgr.getInt("media_image_clipboard_valid_seconds", 3 * 60)

fun getRewriteRequestDelay(): Long = ImeFeatureMgr.getLong("rewrite_request_delay", 0L)

fun isRecommendFeatureOn(): Boolean = ImeFeatureMgr.getBoolean("recommend_feature_on", true)

fun isStickerPanelEnabled(): Boolean = ImeFeatureMgr.getBoolean("sticker_panel_enabled", true)

/**
 * The getter runs on each access, so the property is never a stored snapshot. It is on by default.
 */
val isClipboardEnabled: Boolean
    get() = ImeFeatureMgr.getBoolean("clipboard_enabled", true)
}
