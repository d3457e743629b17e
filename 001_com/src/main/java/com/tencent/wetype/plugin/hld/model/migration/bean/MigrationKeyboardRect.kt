/*
 * Pairs a keyboard rect key with its data; either may be null.
 */
package com.tencent.wetype.plugin.hld.model.migration.bean

data class MigrationKeyboardRect(
    val keyboardRectKey: KeyboardRectKey?,
    val keyboardRectData: KeyboardRectData?,
)
