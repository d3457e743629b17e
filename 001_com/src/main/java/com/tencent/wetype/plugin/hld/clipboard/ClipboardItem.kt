package com.tencent.wetype.plugin.hld.clipboard

class ClipboardItem {
    var id: Long = 0
    var content: String = ""
    var keys: String = ""
    var createTime: Long = 0L
    var state: Int = 0
    var expireTimestamp: Long = 0
    var type: Long = 0
    var useTimes: Int = 0
    var source: Int = 0
    var pathType: Int = 0
    var lastCopyTime: Long = 0L
    var lastUseTime: Long = 0L
    var modifyTime: Long = 0
    var firstShowTimestamp: Long = 0L
    var localPath: String = ""
    /**
     * -1 by default, before any sort index is assigned.
     */
    var sortIndex: Long = -1L
    val keyList: MutableList<String> = mutableListOf()

    // Kept in clipboard_record beside the fields above: a group clipboard's server version and
    // type, when the server sent it, and the content's size (-1: not measured).
    var serverVersion: Long = 0
    var serverClipboardType: Long = 0
    var receiveTimestampFromServer: Long = 0
    var contentSizeBytes: Long = -1

    /** The keyInformation column holds [keys]. */
    var keyInformation: String
        get() = keys
        set(value) {
            keys = value
        }

    /** The path column holds [localPath]. */
    var path: String
        get() = localPath
        set(value) {
            localPath = value
        }

    /**
     * Leaves out the fields after pathType; content and keys are printed in full.
     */
    fun describe(): String {
        return "id:${id}, content:${content}, keys:${keys}, createTime:${createTime}, state:${state}, expireTimestamp:${expireTimestamp}, type:${type}, useTimes:${useTimes}, source:${source}, pathType:${pathType}"
    }

    companion object
}
