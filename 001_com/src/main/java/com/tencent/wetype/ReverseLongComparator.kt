/*
 * Orders Pair<String, Long> items by their Long, largest first; items that are not Pairs fail the
 * cast.
 */
package com.tencent.wetype

import java.util.Comparator
import util.comparison.ComparisonUtils

class ReverseLongComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        o1 as Pair<String, Long>
        o2 as Pair<String, Long>
        return ComparisonUtils.compare(o2.second, o1.second)
    }
}
