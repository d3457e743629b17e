/*
 * Renders an ImeLocalCloudDict as "[name,uniqueID,version,del]", using square brackets and a comma
 * between each field, as a transform function for joinToString.
 */
package com.tencent.wetype.plugin.hld.rescenter

import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDict

object LocalCloudDictBracketFormatterAlt : (ImeLocalCloudDict) -> CharSequence {
    override fun invoke(it: ImeLocalCloudDict): CharSequence {
        return "[${it.name},${it.uniqueID},${it.version},${it.del}]"
    }
}
