/*
 * Each time it is invoked, reads the file at the item's path and copies its bytes into a protobuf
 * ByteString.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.google.protobuf.ByteString
import files.FileUtils

internal class ItemBytes(val item: ClipBoardItem) : Function0<ByteString> {
    override fun invoke(): ByteString {
        return ByteString.copyFrom(FileUtils.readBytes(item.path, 0, -1))
    }
}
