package com.tencent.wetype.plugin.hld.ui.filetransfer

/**
 * 热点创建异常
 *
 * @param reasonCode 错误码，2=用户拒绝
 * @param message 可读错误信息
 */
class HotspotException(
    val reasonCode: Int,
    message: String = "创建热点失败，错误码: $reasonCode"
) : Exception(message) {
    /** 用户拒绝热点创建 */
    val isRejected: Boolean get() = reasonCode == 2
}
