/*
 * Converts between the stored dark-mode flags and the single mode number used by React Native: 0
 * follows the system, 1 is light, 2 is dark. Setting a mode saves the flags, then half a second
 * later asks the process named by HldProcessIPCService to refresh its skin over IPC.
 */
package com.tencent.wetype.plugin.hld.skin

import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.ipcinvoker.type.IPCInteger
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun getColorThemeMode(): Int {
    // Follow-system is checked first, so following the system with dark enabled still returns 0.
    if (ImeSettingUtil.isDarkModeFollowSystem()) {
        return 0
    } else if (ImeSettingUtil.isDarkModeEnabled()) {
        return 2
    } else {
        return 1
    }
}

fun setColorThemeModeForRN(mode:Int) {
    // Modes 0 and unknown values such as 5 only turn on follow-system and leave the dark flag as
    // it was.
    when(mode) {
        0 -> {
            // 跟随系统
            ImeSettingUtil.setDarkModeFollowSystem(true)
        }
        1 -> {
            // 浅色
            ImeSettingUtil.setDarkModeFollowSystem(false)
            ImeSettingUtil.setDarkModeEnabled(false)
        }
        2 -> {
            // 深色
            ImeSettingUtil.setDarkModeFollowSystem(false)
            ImeSettingUtil.setDarkModeEnabled(true)
        }
        else -> {
            // 默认跟随系统
            ImeSettingUtil.setDarkModeFollowSystem(true)
        }
    }
    ViewScopes.getAppScope().launch(Dispatchers.Default) {
        delay(500)
        XIPCInvoker.invokeAsync(HldProcessIPCService.Companion.getProcessName(), IPCInteger(
            SkinActionType.RefreshSkin.type), SkinRefreshIpcAction::class.java, null)
    }
}
