/*
 * Data holder pairing a key-value key, title resource and default flag.
 */
package com.tencent.wetype.plugin.hld.ui

data class KeyboardNumberConfigItem(
    private val kvKey: String,
    private val titleResId: Int,
    private val defValue: Boolean,
)
