package com.tencent.wetype.plugin.hld.ui.filetransfer

/**
 * 已绑定设备信息。
 *
 * @property platform 平台类型。
 * @property bindTime 绑定时间。
 * @property clientVersion 客户端版本号字符串。
 * @property name 设备显示名。
 * @property uin 对端 uin。
 * @property supportFileTransfer 是否支持传文件。
 */
data class LinkedDeviceInfo(
    val platform: Int,
    val bindTime: Long,
    val clientVersion: String,
    val name: String,
    val uin: Long,
    val supportFileTransfer: Boolean,
)
