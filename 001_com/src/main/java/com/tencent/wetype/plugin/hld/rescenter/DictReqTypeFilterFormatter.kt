/*
 * Turns a DictTypeFilter into a compact "(dictType,compatibleVersion,engineVersion)" string and
 * has the function shape that joinToString accepts as a transform.
 */
package com.tencent.wetype.plugin.hld.rescenter

import com.tencent.wetype.pb.DictTypeFilterOuterClass.DictTypeFilter

object DictReqTypeFilterFormatter : (DictTypeFilter) -> CharSequence {
    override fun invoke(it: DictTypeFilter): CharSequence {
        return "(${it.dictType}," +
                "${it.compatibleVersion}," +
                "${it.engineVersion})"
    }
}
