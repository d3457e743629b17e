/*
 * Implementers receive log lines, connection changes, raw message bytes and send results keyed by
 * an id. They also receive file transfer reports: tasks announced as a batch, byte progress per
 * task, an end with a StatusCode and message, and errors reading a file.
 */
package com.tencent.wxkb.flurry

/**
 * Events of a Nearby (LAN / Wi-Fi Direct) [Flurry] instance, called from the native side.
 */
interface FlurryDelegate {
    fun log(level: LogLevel, msg: String)
    fun onClientConnected()
    fun onPeerDisconnected()
    fun onMessage(data: ByteArray)
    fun onMessageSent(id: Int, success: Boolean, errorMsg: String)
    fun willStartDownloadTasks(taskInfos: List<TaskInfo>)
    fun willStartUploadTasks(taskInfos: List<TaskInfo>)
    fun onDownloadTaskProgress(taskInfo: TaskInfo, totalBytes: Long, transferredBytes: Long)
    fun onUploadTaskProgress(taskInfo: TaskInfo, totalBytes: Long, transferredBytes: Long)
    fun onDownloadTaskDone(taskInfo: TaskInfo, statusCode: StatusCode, errorMsg: String)
    fun onUploadTaskDone(taskInfo: TaskInfo, statusCode: StatusCode, errorMsg: String)
    fun onReadFileError(filePath: String, statusCode: StatusCode, errorMsg: String)
}
