package com.tencent.wetype.plugin.hld.view.setting

/** The settings screens name Section by this name too. */
typealias SettingSection<T> = Section<T>
