/*
 * Uses the file length at the item's path as the hash value, so equal-sized files give equal
 * values.
 */
package com.tencent.wetype.plugin.hld.candidate

import files.FileUtils

internal class ItemHashCode(val item: ClipBoardItem) : Function0<Long> {
    override fun invoke(): Long {
        return FileUtils.fileLength(item.path)
    }
}
