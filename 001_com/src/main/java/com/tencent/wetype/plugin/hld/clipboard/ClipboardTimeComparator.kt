/*
 * Orders clipboard items newest first by comparing createTime with the arguments swapped. A null
 * item throws NullPointerException.
 */
package com.tencent.wetype.plugin.hld.clipboard

// 按创建时间降序
class ClipboardTimeComparator : Comparator<ClipboardItem> {
    override fun compare(p0: ClipboardItem?, p1: ClipboardItem?): Int {
        return compareValues(p1!!.createTime, p0!!.createTime)
    }
}
