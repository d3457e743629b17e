/*
 * Decides whether the correction guide may be offered. It keeps a bubble-logo click (or match)
 * flag and a send flag in memory, plus a show count stored in settings. GuideManager feeds events
 * in through onStateChanged and asks shouldShow when it picks a guide type. When it shows this
 * guide, it calls reset and then buildDesc, and bumps the count on the way.
 */
package com.tencent.wetype.plugin.hld.guide

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.log.AppContext2 as AppContext
import app.log.Logger2 as Logger
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.guide.GuideManager.GuideStateType
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import res.DensityUtil

object CorrectGuideState {

    private val TAG = "WxIme.CorrectGuideState"

    private var clickOrMatchState = false
    private var sendState = false
    /**
     * The show count is stored in settings, so it survives restarts. The ++ in onStateChanged is a
     * settings read followed by a settings write.
     */
    private var showCorrectGuide: Int
        get() = ImeSettingUtil.getIntSetting("ime_plus_guide_correct_show_time", 0)
        private set(value) = ImeSettingUtil.setIntSetting("ime_plus_guide_correct_show_time", value)

    fun buildDesc(): SpannableString {
        val displayName = DensityUtil.getString(AppContext.getContext(), StringIds.ime_plus_mode_guide_correct_desc)
        val hint = SpannableString(displayName)
        // Only strings of at least 7 characters get the highlight on characters 2 to 5 (end 6 is
        // exclusive), so the span never runs past the text.
        if (hint.length < 7) return hint
        val color: Int = WxImeUIUtil.resolveAttrColor(AppContext.getContext(), AttrIds.ime_color_14)
        hint.setSpan(ForegroundColorSpan(color), 2, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return hint
    }

    fun shouldShow(): Boolean {
        // Needs at most one earlier show, a click followed by a send since the last reset, and a
        // day since GuideManager's last show time. Count 0 shows, then 1 shows, then 2 blocks it,
        // so there are at most two shows in all.
        return showCorrectGuide <= 1 && clickOrMatchState && sendState && GuideManager.isShowIntervalPassed()
    }

    fun reset() {
        clickOrMatchState = false
        sendState = false
    }

    fun onStateChanged(type: GuideStateType, flag: Boolean) {
        // 曝光两次后不再更新状态
        if (showCorrectGuide > 1) return

        when (type) {

            GuideStateType.CLICK_BUBBLE_LOGO -> {
                clickOrMatchState = flag
                Logger.info(TAG, "clickOrMatchState $clickOrMatchState")
            }

            GuideStateType.SEND_STATE -> {
                // A send counts only once the click flag is set, so a send before any click leaves
                // sendState false.
                if (clickOrMatchState) {
                    sendState = true
                    Logger.info(TAG, "sendState $sendState")
                }
            }

            GuideStateType.SHOW_COUNT -> {
                showCorrectGuide++
            }

            else -> {

            }
        }
    }

    override fun toString(): String {
        return "CorrectGuideState(clickOrMatchState=$clickOrMatchState, showCorrectGuide=$showCorrectGuide)"
    }

}
