package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

/** The on/off state of the keyboard's functions by id, kept in the settings store. */
object ImeFunctionStateMgr {
    fun setFunctionState(functionId: Int, on: Boolean) = ImeSettingUtil.setBooleanSetting("ime_function_state_$functionId", on)
}
