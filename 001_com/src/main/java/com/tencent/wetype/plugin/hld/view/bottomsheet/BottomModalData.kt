/*
 * Serializable modal content. showBottomModal uses actions[0] as the cancel button and actions[1]
 * as the confirm button, and reads no later entries.
 */
package com.tencent.wetype.plugin.hld.view.bottomsheet

import kotlinx.serialization.Serializable

@Serializable
data class BottomModalData(
    val callbackId: String = "",
    var title: String = "",
    var desc: String = "",
    val swipeToCancel: Boolean = true,
    var tapToCancel: Boolean = true,
    val actions: List<BottomModalActionData> = emptyList()
)
