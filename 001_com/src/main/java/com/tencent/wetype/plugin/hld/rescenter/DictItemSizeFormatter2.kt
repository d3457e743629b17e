/*
 * Turns a dictionary item into bracketed comma-separated text: name, unique ID, version, del flag,
 * then full and patch byte sizes.
 */
package com.tencent.wetype.plugin.hld.rescenter

import com.tencent.wetype.pb.ImeDictItemOuterClass.ImeDictItem

internal object DictItemSizeFormatter2 : (ImeDictItem) -> CharSequence {
    override fun invoke(it: ImeDictItem): CharSequence = "[" + it.name + "," + it.uniqueID + "," + it.version + "," + it.del + "," + it.full.dictSizeInByte + "," + it.patch.dictSizeInByte + "]"
}
