/*
 * Supplies the custom keyboard guide. Whether it is available comes from two settings, and its
 * text is colored in full. It holds two flags that state events set. GuideManager gives it top
 * priority and calls reset and then buildDesc when showing it.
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

object NewKeyboardGuideState {

    private const val TAG = "WxIme.NewKeyboardGuideState"

    private var afterChooseState = false
    private var afterExposureState = false

    fun buildDesc(): SpannableString {
        val content = DensityUtil.getString(AppContext.getContext(), StringIds.ime_plus_mode_guide_custom_my_keyboard_desc)
        val spannableString = SpannableString(content)
        val color: Int = WxImeUIUtil.resolveAttrColor(AppContext.getContext(), AttrIds.ime_color_14)
        // Colors the whole string, while the correction and smart texts color only characters 2 to
        // 5.
        spannableString.setSpan(ForegroundColorSpan(color), 0, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Both settings must hold. No in-memory flag feeds this check.
     */
    fun isAvailable(): Boolean {
        return ImeSettingUtil.isKeyboardSettingPageEnabled() && ImeSettingUtil.isEnterNewSettingKeyboardGuide()
    }

    fun reset() {
        // Besides clearing the two flags, this writes a stored setting, so every show of this
        // guide and every window hide touches settings.
        ImeSettingUtil.setNewKeyboardGuideDone(false)
        afterChooseState = false
        afterExposureState = false
    }

    fun onStateChanged(type: GuideStateType, flag: Boolean) {
        // Only these two constants change the flags; all other types are ignored.
        when (type) {
            GuideStateType.AFTER_CLICK_KEYBOARD_STATE -> {
                afterChooseState = flag
                Logger.info(TAG, "afterChooseState $flag")
            }
            GuideStateType.AFTER_EXPOSURE_KEYBOARD_STATE -> {
                afterExposureState = flag
                Logger.info(TAG, "afterExposureState $flag")
            }
            else -> {

            }
        }
    }
}
