package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

/**
 * The state of the voice engine kept in the settings: whether the offline voice resources may be
 * downloaded (and the marks counted towards it), the download progress, how many voice inputs
 * were started, and whether the user refused the microphone.
 */
object VoiceEngineManager {
    private const val KEY_DOWNLOAD_STATE = "ime_voice_engine_download_state"
    private const val KEY_PROGRESS = "ime_voice_engine_download_progress"
    private const val KEY_MARK_COUNT = "ime_voice_engine_mark_download_count"
    private const val KEY_MARK_TIME = "ime_voice_engine_mark_download_time"
    private const val KEY_VOICE_COUNT = "ime_voice_engine_voice_count"
    private const val KEY_INIT_TIME = "ime_voice_engine_init_time"
    private const val KEY_RECORD_DENIED = "ime_voice_input_permission_denied"

    /** After an upgrade from an old version: the engine state starts anew at [serverTime]. */
    fun initWithServerTime(serverTime: Long) {
        setDownloadState(VoiceDownloadState.Default)
        setMarkDownloadCount(0)
        setMarkDownloadTime(0L)
        ImeSettingUtil.setLongSetting(KEY_INIT_TIME, serverTime)
    }

    fun getDownloadState() = VoiceDownloadState.fromState(ImeSettingUtil.getIntSetting(KEY_DOWNLOAD_STATE))

    fun setDownloadState(state: VoiceDownloadState) = ImeSettingUtil.setIntSetting(KEY_DOWNLOAD_STATE, state.state)
    fun setState(state: VoiceDownloadState) = setDownloadState(state)
    fun updateDownloadState(state: VoiceDownloadState) = setDownloadState(state)

    fun getProgress() = ImeSettingUtil.getIntSetting(KEY_PROGRESS)
    fun setProgress(progress: Int) = ImeSettingUtil.setIntSetting(KEY_PROGRESS, progress)

    fun getMarkDownloadCount() = ImeSettingUtil.getIntSetting(KEY_MARK_COUNT)
    fun setMarkDownloadCount(count: Int) = ImeSettingUtil.setIntSetting(KEY_MARK_COUNT, count)
    fun getMarkDownloadTime() = ImeSettingUtil.getLongSetting(KEY_MARK_TIME)
    fun setMarkDownloadTime(time: Long) = ImeSettingUtil.setLongSetting(KEY_MARK_TIME, time)

    /** How many voice inputs were started on this device. */
    fun voiceCount() = ImeSettingUtil.getIntSetting(KEY_VOICE_COUNT)
    fun countVoice() = ImeSettingUtil.setIntSetting(KEY_VOICE_COUNT, voiceCount() + 1)

    fun setVoiceRecordDenied(denied: Boolean) = ImeSettingUtil.setBooleanSetting(KEY_RECORD_DENIED, denied)

    /**
     * The microphone was asked for once and refused: the system no longer asks, so only its app
     * details page can grant it.
     */
    fun isVoiceReady() = ImeSettingUtil.getBooleanSetting(KEY_RECORD_DENIED)
}
