/*
 * Bundles a kvKey string, a title resource id and an integer solution.
 */
package com.tencent.wetype.plugin.hld.ui

data class DoublePinKeyboardConfigItem(
    val kvKey: String,
    val titleResId: Int,
    val solution: Int,
)
