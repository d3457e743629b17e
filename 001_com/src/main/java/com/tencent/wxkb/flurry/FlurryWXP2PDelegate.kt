/*
 * The message and transfer callbacks match FlurryDelegate's in shape. In place of client connected
 * and peer disconnected, this interface reports the connect type, a typed broken error, and a room
 * id with report bytes at the end. Transfers come per task, with byte totals and counts, then a
 * StatusCode and message.
 */
package com.tencent.wxkb.flurry

/**
 * Events of a [FlurryWXP2P] instance, called from the native side.
 */
interface FlurryWXP2PDelegate {
    fun log(level: LogLevel, message: String)
    fun onConnected(connectType: WXP2PConnectType)
    fun onConnectBroken(error: WXP2PConnectBrokenError)
    fun onConnectEndInfo(roomId: Long, reportMsg: ByteArray)
    fun onMessage(data: ByteArray)
    fun onMessageSent(msgId: Int, success: Boolean, errorMsg: String)
    fun willStartDownloadTasks(taskInfos: List<TaskInfo>)
    fun willStartUploadTasks(taskInfos: List<TaskInfo>)
    fun onDownloadTaskProgress(taskInfo: TaskInfo, total: Long, transferred: Long)
    fun onUploadTaskProgress(taskInfo: TaskInfo, total: Long, transferred: Long)
    fun onDownloadTaskDone(taskInfo: TaskInfo, statusCode: StatusCode, errorMsg: String)
    fun onUploadTaskDone(taskInfo: TaskInfo, statusCode: StatusCode, errorMsg: String)
    fun onReadFileError(path: String, statusCode: StatusCode, errorMsg: String)
}
