/*
 * Turns a possibly null cloud candidate into text; a null value becomes "null" via Kotlin's
 * nullable toString.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wxhld.info.CloudGeneralCandidate

object CloudCandidateStringifier : ((CloudGeneralCandidate?) -> CharSequence) {
    override fun invoke(it: CloudGeneralCandidate?): CharSequence {
        return it.toString()
    }
}
