/*
 * Exposes the WxElroDex activation state and the RECORD_AUDIO permission state as read-only
 * StateFlows, computing both once at construction.
 */
package com.tencent.wetype.plugin.hld.ui.permission

import androidx.lifecycle.ViewModel
import com.tencent.mm.pluginsdk.permission.PermissionChecker
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import app.log.AppContext2 as AppContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PermissionViewModel : ViewModel() {

    /**
     * The init block overwrites these initial values before the constructor returns, so collectors
     * first see computed states.
     */
    private val mutablePermissionState = MutableStateFlow<PermissionState>(PermissionState.AvailableState)
    val permissionState: StateFlow<PermissionState> = mutablePermissionState.asStateFlow()

    private val mutableVoiceState = MutableStateFlow<VoicePermissionState>(VoicePermissionState.GrantedState)
    val voiceState: StateFlow<VoicePermissionState> = mutableVoiceState.asStateFlow()

    init {
        refreshPermissionState()
        refreshVoiceState()
    }

    /**
     * The checks run in order. isImeReady true gives Available; otherwise isImeEnabled false gives
     * Inactive; enabled but not ready gives Unchecked. The values change only when these refresh
     * methods are called again.
     */
    fun refreshPermissionState() {
        mutablePermissionState.value = if (WxElroDex.isImeReady(AppContext.getContext())) {
             PermissionState.AvailableState
        } else if (!WxElroDex.isImeEnabled(AppContext.getContext())) {
            PermissionState.InactiveState
        } else {
            PermissionState.UncheckedState
        }
    }

    fun refreshVoiceState() {
        mutableVoiceState.value = if (PermissionChecker.hasPermission(AppContext.getContext(), "android.permission.RECORD_AUDIO")) {
            VoicePermissionState.GrantedState
        } else {
            VoicePermissionState.DeniedState
        }
    }
}
