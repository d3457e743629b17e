/*
 * Formats a ClientDictInfo as "(name,version,clientDictFeature)"; the new-hot-dict trigger passes
 * it to joinToString to log each client dict in the request.
 */
package com.tencent.wetype.plugin.hld.rescenter

import com.tencent.wetype.pb.ClientDictInfoOuterClass.ClientDictInfo

object NewHotDictReqClientDictFormatter : (ClientDictInfo) -> CharSequence {
    override fun invoke(it: ClientDictInfo): CharSequence {
        return "(${it.name}," +
                "${it.version}," +
                "${it.clientDictFeature})"
    }
}
