/*
 * Holds the data for one mini program card: its display texts and images, the scheme and path used
 * to open it, and the text committed to the input field.
 */
package com.tencent.wetype.plugin.hld.game

import kotlinx.serialization.Serializable

/**
 * Every property defaults to an empty string, so kotlinx.serialization can decode input that
 * leaves out any key, and an absent value is never null, so callers check for emptiness instead.
 */
@Serializable
data class MiniProgInfo(
    val logo: String = "",                     // logo地址
    val title: String = "",                    // 小程序卡片标题
    val desc: String = "",                     // 小程序卡片描述
    val openUpText: String = "",               // 拉起小程序卡片文本（含emoji）
    val openUpScheme: String = "",             // 拉起小程序卡片文本点击跳转地址
    val teamUpText: String = "",               // 小程序卡片文本（含emoji）
    val candidateText: String = "",            // 上屏文本
    val appid: String = "",
    val username: String = "",                 // 原始ID
    val path: String = "",                     // 小程序跳转路径
    val query: String = "",                    // 传递参数
    val shareTitle: String = "",               // 小程序卡片标题
    val shareImage: String = "",               // 小程序分享图片
    val background: String = "",               // 小程序卡片背景url
    val scheme: String = "",                   // appid scheme
)
