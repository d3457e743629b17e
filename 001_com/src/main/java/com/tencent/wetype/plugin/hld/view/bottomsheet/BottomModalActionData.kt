/*
 * One modal button: the id passed to callbacks, its label and a ButtonType string.
 */
package com.tencent.wetype.plugin.hld.view.bottomsheet

import kotlinx.serialization.Serializable

@Serializable
data class BottomModalActionData(
    val id: String,
    val text: String,
    val type: String
)
