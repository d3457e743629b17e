/*
 * Holds optional keyboard settings; every field is nullable and defaults to null, so an unset
 * value stays distinct from false.
 */
package com.tencent.wetype.plugin.hld.model.migration.bean

class MigrationWbKeyboardInfo(
    val wubiSolution: Int? = null,
    val needDownloadDict: Boolean? = null,
    val mixPinyin: Boolean? = null,
    val fourCodeOnlyEmit: Boolean? = null,
    val fiveCodeSelectFirstCandidate: Boolean? = null,
    val encodeTips: Boolean? = null,
    val firstEnterSetting: Boolean? = null,
)
