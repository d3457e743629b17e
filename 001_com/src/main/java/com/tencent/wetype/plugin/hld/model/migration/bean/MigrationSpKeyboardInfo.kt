/*
 * Holds optional double-pin keyboard settings, each defaulting to null.
 */
package com.tencent.wetype.plugin.hld.model.migration.bean

data class MigrationSpKeyboardInfo(
    val doublePinSolution: Int? = null,
    val keyboardType: Int? = null,
    val firstEnterSetting: Boolean? = null,
)
