/*
 * One GameInfo.data entry, decoded from password_info and mini_prog_info keys; an absent key
 * yields a default-constructed PasswordInfo or MiniProgInfo.
 */
package com.tencent.wetype.plugin.hld.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GameItem(
    @SerialName("password_info") val passwordInfo: PasswordInfo = PasswordInfo(),
    @SerialName("mini_prog_info") val miniProgInfo: MiniProgInfo = MiniProgInfo(),
)
