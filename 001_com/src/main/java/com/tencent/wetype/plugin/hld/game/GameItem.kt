package com.tencent.wetype.plugin.hld.game

import kotlinx.serialization.Serializable

/**
 * Property names are the JSON keys; absent objects decode to no-argument instances.
 */
@Serializable
data class GameItem(
    val password_info: PasswordInfo = PasswordInfo(),
    val mini_prog_info: MiniProgInfo = MiniProgInfo(),
)
