/*
 * Formats a ClientDictInfo as
 * "(name,uniqueID,version,clientDictFeature,specialDictKind,specialDictSize)", a fuller form than
 * the new-hot-dict variant, and plugs into joinToString as a transform.
 */
package com.tencent.wetype.plugin.hld.rescenter

import com.tencent.wetype.pb.ClientDictInfoOuterClass.ClientDictInfo

object ReqClientDictFormatter : (ClientDictInfo) -> CharSequence {
    override fun invoke(it: ClientDictInfo): CharSequence {
        return "(${it.name}," +
                "${it.uniqueID}," +
                "${it.version}," +
                "${it.clientDictFeature}," +
                "${it.specialDictKind}," +
                "${it.specialDictSize})"
    }
}
