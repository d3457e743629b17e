/*
 * Arguments for onWindowShown: a first-show flag, an optional package name and an action code.
 */
package com.tencent.wetype.plugin.resources

data class ImeWindowShownParam(
    val isFirstShown: Boolean,
    val packageName: String?,
    val action: Int
)
