/*
 * Serializable record whose bubble_name key maps to bubbleName; missing fields decode to an empty
 * string or empty array.
 */
package com.tencent.wetype.plugin.hld.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GameInfo(
    @SerialName("bubble_name") val bubbleName: String = "",
    val data: Array<GameItem> = arrayOf(),
)
