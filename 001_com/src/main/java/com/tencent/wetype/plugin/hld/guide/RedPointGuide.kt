/*
 * Decides which red or green dot the entry shows and what a tap on it does. hasRedPoint recomputes
 * a single curPriority from settings and ability checks. reportExposure and onClickGuide both act
 * on that stored value, so hasRedPoint must run before them for the result to match the current
 * state. Priority 0 means no dot, and a tap then does nothing.
 */
package com.tencent.wetype.plugin.hld.guide

import android.os.Bundle
import app.log.Logger2 as Logger
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.thirdparty.AbilityChecker
import com.tencent.wetype.plugin.hld.upgrade.shiply.AppUpgradeDelegate
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import app.beltalio.KeyboardAction
import app.beltalio.SceneType

object RedPointGuide {

    private var curPriority = 0

    private fun updatePriority() {
        // The first true check wins, in this order: keyboard logo flag, new keyboard guide,
        // upgrade tip, plus badge, then PC dot. For example, with both the plus badge and the PC
        // dot active, 4 is kept.
        val curTmp = when {
            isRedForKeyboardLogo() -> 1
            isNewKeyboardGuide() -> 2
            AppUpgradeDelegate.isNewTipEnabled() -> 3
            isPlusBadge() -> 4
            isPcGreenPoint() -> 6
            else -> 0
        }
        curPriority = curTmp
        Logger.debug("WxIme.ImePlusRedPointMgr", "updateCurPriority $curTmp")
    }

    fun reportExposure() {
        // Priorities 1 to 3 report no exposure here; 0 reports nothing either.
        when (curPriority) {
            4 -> {
                ImeLogReporter.reportAction(KeyboardAction.keyboard_action_expo_plus_badge, SceneType.scene_keyboard)
            }
            // 新绿点
            5 -> {
                ImeLogReporter.reportAction(KeyboardAction.keyboard_action_exposure_new_green_point, SceneType.scene_keyboard)
            }
            // PC 绿点
            6 -> {
                ImeLogReporter.reportAction(KeyboardAction.keyboard_action_exposure_green_point_for_pc, SceneType.scene_keyboard)
            }
        }
    }

    fun onClickGuide() {
        when (curPriority) {
            1 -> {
                ImeKeyboardSwitch.goKeyboard()
                // Clearing the flag makes isRedForKeyboardLogo false on the next hasRedPoint, so a
                // lower-priority dot can take over.
                ImeSettingUtil.setBooleanSetting("kv_key_red_for_keyboard_logo", false)
            }
            2 -> {
                // Clears the setting-guide shown flag, then opens the keyboard page with a
                // target_scroll_index extra in the bundle.
                ImeSettingUtil.setSettingGuideShown(false)
                val bundle = Bundle()
                bundle.putInt("target_scroll_index", 6)
                ImeKeyboardSwitch.goKeyboard(bundle)
            }
            3 -> {
                // Dismisses the upgrade tip first, so the next hasRedPoint moves on, then opens
                // the keyboard page with an empty bundle.
                AppUpgradeDelegate.dismissNewTip()
                val bundle = Bundle()
                ImeKeyboardSwitch.goKeyboard(bundle)
            }
            4 -> {
                ImeKeyboardSwitch.goKeyboard()
                ImeLogReporter.reportAction(KeyboardAction.keyboard_action_click_plus_badge, SceneType.scene_keyboard)
            }
            // 新绿点
            5 -> {
                ImeKeyboardSwitch.goKeyboard()
                ImeLogReporter.reportAction(KeyboardAction.keyboard_action_click_new_green_point, SceneType.scene_keyboard)
            }
            // PC 绿点
            6 -> {
                // Clearing this setting makes isPcGreenPoint false on the next hasRedPoint.
                ImeSettingUtil.setPcGreenPointShown(false)
                ImeKeyboardSwitch.goKeyboard()
                ImeLogReporter.reportAction(KeyboardAction.keyboard_action_click_green_point_for_pc, SceneType.scene_keyboard)
            }
        }
    }

    fun isPcGreenPoint(): Boolean {
        return AbilityChecker.instance.isIdentityAvailable() && ImeSettingUtil.isPcGreenPointEnabled()
    }

    /**
     * The debug lambda reads the setting separately from the value returned.
     */
    fun isPlusBadge(): Boolean {
        WxElroDex.logDebug("WxIme.ImePlusRedPointMgr") { "isEnterNewSettingKeyboardGuide:${ImeSettingUtil.isEnterNewSettingKeyboardGuide()}" }
        return ImeSettingUtil.isEnterNewSettingKeyboardGuide()
    }

    fun isNewKeyboardGuide(): Boolean {
        return ImeSettingUtil.isNewKeyboardGuideEnabled() && AbilityChecker.instance.isIdentityAvailable()
    }

    fun isRedForKeyboardLogo(): Boolean {
        return ImeSettingUtil.getBooleanSetting("kv_key_red_for_keyboard_logo", false)
    }

    /**
     * Updates curPriority as a side effect, and the later exposure and click calls depend on that.
     */
    fun hasRedPoint() : Boolean {
        updatePriority()
        return curPriority != 0
    }
}
