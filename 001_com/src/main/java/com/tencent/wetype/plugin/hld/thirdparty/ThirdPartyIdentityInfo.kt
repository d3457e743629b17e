package com.tencent.wetype.plugin.hld.thirdparty

/**
 * 第三方身份信息
 */
data class ThirdPartyIdentityInfo(
    val token: String,              // Token字符串
    val wxId: String,               // 微信ID
    val expireTimestamp: Long,      // 过期时间戳
    val expireTime: Long            // 过期时间
)
