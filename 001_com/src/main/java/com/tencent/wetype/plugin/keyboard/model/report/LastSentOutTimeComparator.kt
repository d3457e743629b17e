/*
 * Sorts LastSentOut records by their createTime field.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wxhld.info.LastSentOut

// Orders by createTime, newest first
class LastSentOutTimeComparator<T> : Comparator<LastSentOut> {

    /**
     * Putting o2 first reverses natural order: createTime 5 against 9 gives a positive result, so
     * 9 sorts ahead.
     */
    override fun compare(o1: LastSentOut, o2: LastSentOut): Int {
        return compareValues(o2.createTime, o1.createTime)
    }
}
