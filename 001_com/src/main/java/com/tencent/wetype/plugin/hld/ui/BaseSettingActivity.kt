package com.tencent.wetype.plugin.hld.ui

/** The settings screens name ImeSettingsActivity by this name too. */
typealias BaseSettingActivity = ImeSettingsActivity
