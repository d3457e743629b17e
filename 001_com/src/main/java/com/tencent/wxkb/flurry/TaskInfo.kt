/*
 * Describes one transfer task by its id, its file path and the file size.
 */
package com.tencent.wxkb.flurry

data class TaskInfo(
    val id: String,
    val filePath: String,
    val fileSize: Long
)
