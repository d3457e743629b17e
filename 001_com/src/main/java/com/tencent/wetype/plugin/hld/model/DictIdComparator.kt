/*
 * Orders DictInfo values by ascending id, using compareValues on both ids.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wxhld.info.DictInfo

object DictIdComparator : Comparator<DictInfo> {
    override fun compare(o: DictInfo, o1: DictInfo): Int {
        return compareValues(o.id, o1.id)
    }
}
