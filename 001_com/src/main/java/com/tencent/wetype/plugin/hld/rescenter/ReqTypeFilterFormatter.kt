/*
 * Formats a DictTypeFilter as "(dictType,compatibleVersion,engineVersion)"; the new-hot-dict
 * trigger passes it to joinToString to log each type filter in the request.
 */
package com.tencent.wetype.plugin.hld.rescenter

import com.tencent.wetype.pb.DictTypeFilterOuterClass.DictTypeFilter

object ReqTypeFilterFormatter : (DictTypeFilter) -> CharSequence {
    override fun invoke(it: DictTypeFilter): CharSequence {
        return "(${it.dictType}," +
                "${it.compatibleVersion}," +
                "${it.engineVersion})"
    }
}
