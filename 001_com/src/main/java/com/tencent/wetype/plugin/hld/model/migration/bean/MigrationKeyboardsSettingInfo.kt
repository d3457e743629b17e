/*
 * Holds the keyboard settings carried in a migration. Every field except currentKeyboard defaults
 * to null, so absent values can be told apart from set ones.
 */
package com.tencent.wetype.plugin.hld.model.migration.bean

data class MigrationKeyboardsSettingInfo(
    val currentKeyboard: Int = MigrationKeyboardType.T9Chinese.value,
    val activatedKeyboardsKey: Int? = null,
    val secondaryKeyboards: List<Int>? = null,
    val secondaryKeyboardsOrder: List<Int>? = null,
    val wubiInfo: MigrationWbKeyboardInfo? = null,
    val doublePinInfo: MigrationSpKeyboardInfo? = null,
    val isHandWriteFullScreen: Boolean? = null,
)
