/*
 * Sorts feedback chat items so that those with a nonzero status come first, in ascending status
 * order, and those with status 0 come last, in ascending startTime order.
 */
package com.tencent.wetype.plugin.hld.feedback

class FeedbackCacheComparator : java.util.Comparator<FeedbackChatItem> {
    override fun compare(o1: FeedbackChatItem, o2: FeedbackChatItem): Int {
        if (o1.status == 0L && o2.status == 0L) {
            return o1.startTime.compareTo(o2.startTime)
        }
        if (o1.status == 0L) {
            return 1
        }
        if (o2.status == 0L) {
            return -1
        }
        return o1.status.compareTo(o2.status)
    }

    companion object
}
