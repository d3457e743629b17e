/*
 * Decides whether the smart spelling guide may be offered. It keeps a send flag in memory, plus a
 * show count and a last show time stored in settings. GuideManager sets the flag on each send and
 * asks shouldShow when it picks a type. When it shows this guide, it resets the flag, bumps the
 * count and stores the time.
 */
package com.tencent.wetype.plugin.hld.guide

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.log.AppContext2 as AppContext
import app.log.Logger2 as Logger
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.guide.GuideManager.GuideStateType
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import res.DensityUtil

object SmartGuideState {

    private const val TAG = "WxIme.SmartGuideState"

    private var sendState = false

    val lastShowTime: Long
        get() = ImeSettingUtil.getLongSetting("ime_plus_guide_smart_last_show_time", 0)

    /**
     * True after more than an hour since the stored time. With no stored time (the default 0), it
     * is true.
     */
    private val isIntervalPassed : Boolean get() {
        return ServerClock.currentTime() - lastShowTime > ONE_HOUR
    }
    private var showSmartGuide: Int
        get() = ImeSettingUtil.getIntSetting("ime_plus_guide_smart_show_time", 0)
        private set(value) = ImeSettingUtil.setIntSetting("ime_plus_guide_smart_show_time", value)

    fun buildDesc(): SpannableString {
        val displayName = DensityUtil.getString(AppContext.getContext(), StringIds.ime_plus_mode_guide_smart_spell_desc)
        val hint = SpannableString(displayName)
        if (hint.length < 7) return hint
        val color: Int = WxImeUIUtil.resolveAttrColor(AppContext.getContext(), AttrIds.ime_color_14)
        // Uses the same length guard and the same highlight on characters 2 to 5 as the correction
        // text, with an exclusive end flag.
        hint.setSpan(ForegroundColorSpan(color), 2, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return hint
    }

    fun shouldShow(): Boolean {
        // Needs at most one earlier show, a send since the last reset, and an hour since the last
        // show. Count 0 shows, then 1 shows, then 2 blocks it, so there are at most two shows in
        // all.
        return showSmartGuide <= 1 && sendState && isIntervalPassed
    }

    fun reset() {
        sendState = false
    }

    fun setLastShowTime(time: Long) {
        ImeSettingUtil.setLongSetting("ime_plus_guide_smart_last_show_time", time)
    }

    fun onStateChanged(type: GuideStateType, flag: Boolean) {
        // Once the count passes 1, sends and counts are ignored, so sendState stays false after
        // the next reset.
        if (showSmartGuide > 1) return
        when (type) {
            GuideStateType.SEND_STATE -> {
                sendState = flag
                Logger.info(TAG, "sendState $flag")
            }
            GuideStateType.SHOW_COUNT -> {
                showSmartGuide++
                Logger.info(TAG, "showSmartGuide ${showSmartGuide}")
            }
            else -> {

            }
        }
    }

    override fun toString(): String {
        return "SmartGuideState(sendSState:$sendState, showSmartGuide=$showSmartGuide)"
    }

}

private const val ONE_HOUR = 60 * 60 * 1000L
