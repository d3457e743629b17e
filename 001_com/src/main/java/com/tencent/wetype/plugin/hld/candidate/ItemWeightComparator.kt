/*
 * Sorts by ascending rank; a non-CandidateWithExtra item makes the cast throw.
 */
package com.tencent.wetype.plugin.hld.candidate

class ItemWeightComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues(
        (o1 as CandidateWithExtra).rank,
        (o2 as CandidateWithExtra).rank
    )
}
