/*
 * Picks the item that matches the current IME skin from a list ordered by skin value, falling back
 * to the first item.
 */
package com.tencent.wetype.plugin.hld.skin.utils

import com.tencent.wetype.plugin.hld.skin.ImeSkinManager
import com.tencent.wetype.plugin.hld.skin.SkinType

/**
 * 皮肤工具类
 */
object SkinUtils {

/**
 * 根据当前皮肤值选择列表中对应的项
 */
fun <T> pickSkin(item1: T, item2: T): T = pickFromList(listOf(item1, item2))

/**
 * 从皮肤列表中选择当前皮肤对应的项
 * 列表索引从0开始，对应的皮肤序号为索引加1
 */
fun <T> pickFromList(skinList: List<T>): T {
    require(skinList.isNotEmpty()) { "SkinUtils, The idList cannot be empty" }
    // 构建映射：皮肤值 -> 对应的项
    val skinMap = mutableMapOf<SkinType, T>()
    // Index 0 maps to SkinType.fromValue(1) and index 1 to fromValue(2); if two indices give the
    // same type, the later item wins.
    skinList.forEachIndexed { index, item ->
        skinMap[SkinType.fromValue(index + 1)] = item
    }

    // 获取当前皮肤对应的项，如果没有对应的，返回列表中的第一项
    return skinMap[ImeSkinManager.getCurrentSkin()] ?: skinList.first()
}
}
