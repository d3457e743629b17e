package com.tencent.wetype.plugin.hld.view.setting

/** The settings screens name SettingItem by this name too. */
typealias ImeSettingItem = SettingItem
