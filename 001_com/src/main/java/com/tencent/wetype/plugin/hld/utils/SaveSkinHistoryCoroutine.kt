/*
 * Serializes the map's values, in iteration order, into a container labelled "skin" and writes it
 * to skinEmoji.proto. The file name is appended directly to WxImeEmojiUtil.dirPath, whose
 * directory is created if missing.
 */
package com.tencent.wetype.plugin.hld.utils

import app.log.Logger2
import storage.FileUtils
import java.util.LinkedList
import proto.MessageListContainer
import proto.StringFieldsMessage

suspend fun saveSkinHistoryCoroutine(skipListMap: Map<String, StringFieldsMessage>) {
    val entries = LinkedList(skipListMap.values.toList())
    val listContainer = MessageListContainer().apply {
        label = "skin"
        priority = 0
        this.entries = entries
        enabled = false
        active = false
    }
    val byteArray = listContainer.toByteArray()
    if (!FileUtils.exists(WxImeEmojiUtil.dirPath))
        FileUtils.createDirectory(WxImeEmojiUtil.dirPath)
    // Checked again so that nothing is written if creating the directory failed.
    if (FileUtils.exists(WxImeEmojiUtil.dirPath))
        FileUtils.writeBytes("${WxImeEmojiUtil.dirPath}skinEmoji.proto", byteArray)
    Logger2.log("WxIme.WxImeEmojiUtil", "saveSkinHistory: ${listContainer.entries.size}")
}
