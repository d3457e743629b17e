package com.tencent.wetype.plugin.hld.floating

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Stored as JSON. These properties have no defaults, so a stored value missing any of them fails
 * to decode.
 */
@Serializable
@SerialName("com.tencent.wetype.plugin.hld.float.FloatingKeyboardSpecs")
class FloatingKeyboardSpecs(
    // 浮动键盘的宽度, 单位是 像素
    val width: Int,

    // 浮动键盘的左边距, 相对于屏幕向右偏移, 单位是 像素
    val paddingStart: Int,

    // 浮动键盘的下边距, 相对于屏幕向上偏移, 单位是 像素
    val paddingBottom: Int,
)
