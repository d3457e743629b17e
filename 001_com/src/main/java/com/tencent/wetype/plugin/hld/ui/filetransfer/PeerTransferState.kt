/*
 * Peer transfer statuses, each paired with a numeric code used to convert from incoming status
 * values.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

/**
 * 对端设备传输状态。
 *
 * 每个状态带一个数字值，便于与数字状态码互相转换。
 */
enum class PeerTransferState(val value: Int) {
    /** 无对端状态 / 未设置 */
    NONE(0),
    /** 对端已取消 */
    CANCELED(1),
    /** 对端已拒绝 */
    REJECTED(2),
    /** 对端文件已就绪 */
    FILE_READY(3),
    /** 对端文件已就绪但随后被取消 */
    FILE_READY_THEN_CANCEL(4),
    /** 未知状态码 */
    UNKNOWN(-1);

    companion object {
        /**
         * Scans entries linearly, and any unmatched code, such as 7, yields UNKNOWN.
         */
        fun fromValue(value: Int): PeerTransferState =
            entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
