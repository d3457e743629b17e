/*
 * Renders an ImeLocalCloudDict as "[name,uniqueID,version,del]" for log text, as a function object
 * that joinToString can take as a transform.
 */
package com.tencent.wetype.plugin.hld.rescenter

import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDict

object LocalCloudDictBracketFormatter : (ImeLocalCloudDict) -> CharSequence {
    override fun invoke(it: ImeLocalCloudDict): CharSequence {
        return "[${it.name},${it.uniqueID},${it.version},${it.del}]"
    }
}
