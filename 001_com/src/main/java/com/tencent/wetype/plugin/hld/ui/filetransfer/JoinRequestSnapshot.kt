/*
 * Holds one join request as a transfer code, four byte-array payloads and a state. It overrides
 * equality so that two snapshots with the same array contents compare equal, which the default
 * array reference comparison would not give.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

/**
 * 加入请求快照，数组字段按内容比较
 */
class JoinRequestSnapshot(
    private val transferCode: String = "",
    val publicCer: ByteArray = ByteArray(0),
    val linkNetInfo: ByteArray = ByteArray(0),
    val grpcNetInfo: ByteArray = ByteArray(0),
    val directInfo: ByteArray = ByteArray(0),
    val state: Int = 0,
) {
    /**
     * Compares the cheap fields first, state and then transferCode, before walking the arrays. The
     * exact class check means an instance of a subclass never equals a base instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as JoinRequestSnapshot
        if (state != other.state) return false
        if (transferCode != other.transferCode) return false
        if (!publicCer.contentEquals(other.publicCer)) return false
        if (!linkNetInfo.contentEquals(other.linkNetInfo)) return false
        if (!grpcNetInfo.contentEquals(other.grpcNetInfo)) return false
        if (!directInfo.contentEquals(other.directInfo)) return false
        return true
    }

    /**
     * Combines the same six fields that equals uses, with the 31-multiplier pattern. It uses
     * contentHashCode so that snapshots which compare equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = state
        result = 31 * result + transferCode.hashCode()
        result = 31 * result + publicCer.contentHashCode()
        result = 31 * result + linkNetInfo.contentHashCode()
        result = 31 * result + grpcNetInfo.contentHashCode()
        result = 31 * result + directInfo.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "JoinRequestSnapshot(transferCode=$transferCode, publicCer=${publicCer.contentToString()}, linkNetInfo=${linkNetInfo.contentToString()}, grpcNetInfo=${grpcNetInfo.contentToString()}, directInfo=${directInfo.contentToString()}, state=$state)"
    }
}
