package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

/**
 * The counters and times behind the voice tips, kept in the settings so that a tip is shown only
 * as often as [ImeVoiceInputMgr] allows across restarts: tips shown and when, the last send after
 * voice input, records, too-short inputs, free-speak tips and the last time nothing was heard.
 */
object ErrorReason {
    private const val PREFIX = "ime_voice_tips_"

    var lastShowTime: Long
        get() = ImeSettingUtil.getLongSetting(PREFIX + "last_show_time")
        set(value) = ImeSettingUtil.setLongSetting(PREFIX + "last_show_time", value)
    var shownCount: Int
        get() = ImeSettingUtil.getIntSetting(PREFIX + "shown_count")
        set(value) = ImeSettingUtil.setIntSetting(PREFIX + "shown_count", value)
    var lastSendTime: Long
        get() = ImeSettingUtil.getLongSetting(PREFIX + "last_send_time")
        set(value) = ImeSettingUtil.setLongSetting(PREFIX + "last_send_time", value)
    var tipCount: Int
        get() = ImeSettingUtil.getIntSetting(PREFIX + "free_speak_count")
        set(value) = ImeSettingUtil.setIntSetting(PREFIX + "free_speak_count", value)
    var lastErrorTime: Long
        get() = ImeSettingUtil.getLongSetting(PREFIX + "last_error_time")
        private set(value) = ImeSettingUtil.setLongSetting(PREFIX + "last_error_time", value)

    fun getRecordCount() = ImeSettingUtil.getIntSetting(PREFIX + "record_count")
    fun setRecordCount(count: Int) = ImeSettingUtil.setIntSetting(PREFIX + "record_count", count)
    fun getLastRecordTime() = ImeSettingUtil.getLongSetting(PREFIX + "last_record_time")
    fun setLastRecordTime(time: Long) = ImeSettingUtil.setLongSetting(PREFIX + "last_record_time", time)
    fun getShortInputCount() = ImeSettingUtil.getIntSetting(PREFIX + "short_input_count")
    fun setShortInputCount(count: Int) = ImeSettingUtil.setIntSetting(PREFIX + "short_input_count", count)

    /** A recognition that heard no words: remembered so that the free-speak tip can follow. */
    fun markErrorTime(time: Long) {
        lastErrorTime = time
    }
}
