/*
 * Same ascending-id ordering of DictInfo as DictIdComparator, as a separate singleton.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wxhld.info.DictInfo

object DictIdComparator2 : Comparator<DictInfo> {
    override fun compare(o: DictInfo, o1: DictInfo): Int {
        return compareValues(o.id, o1.id)
    }
}
