/*
 * Formats one dictionary item as "[name,uniqueID,version,del,fullSize,patchSize]", taking both
 * sizes in bytes from its full and patch parts.
 */
package com.tencent.wetype.plugin.hld.rescenter

import com.tencent.wetype.pb.ImeDictItemOuterClass.ImeDictItem

internal object DictItemSizeFormatter1 : (ImeDictItem) -> CharSequence {
    override fun invoke(it: ImeDictItem): CharSequence = "[" + it.name + "," + it.uniqueID + "," + it.version + "," + it.del + "," + it.full.dictSizeInByte + "," + it.patch.dictSizeInByte + "]"
}
