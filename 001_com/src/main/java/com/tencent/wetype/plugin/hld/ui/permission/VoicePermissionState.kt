/*
 * Pairs the RECORD_AUDIO result with the manager's open or closed voice text, read at first use.
 */
package com.tencent.wetype.plugin.hld.ui.permission

sealed class VoicePermissionState(val granted: Boolean, val desc: String) {
    object GrantedState : VoicePermissionState(true, PermissionSettingFeatureMgr.voiceOpenedDesc)
    object DeniedState : VoicePermissionState(false, PermissionSettingFeatureMgr.voiceClosedDesc)
}
