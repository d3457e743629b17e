package com.tencent.wetype

import app.result.Pair2
import java.util.Comparator
import util.comparison.ComparisonUtils

class ReverseLongComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        o1 as Pair2<String, Long>
        o2 as Pair2<String, Long>
        // The arguments are swapped so that larger second values sort first.
        return ComparisonUtils.compare(o2.second, o1.second)
    }
}
