/*
 * Maps the three activation states to an enabled flag and the matching manager description,
 * captured when each object is first used.
 */
package com.tencent.wetype.plugin.hld.ui.permission

sealed class PermissionState(val enabled: Boolean, val desc: String) {
    object AvailableState : PermissionState(true, PermissionSettingFeatureMgr.activeAvailableDesc)
    object InactiveState : PermissionState(false, PermissionSettingFeatureMgr.activeInactiveDesc)
    object UncheckedState : PermissionState(false, PermissionSettingFeatureMgr.activeUncheckedDesc)
}
