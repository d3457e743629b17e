/*
 * Builds the log line for a cloud text rewrite lazily, formatting the candidate with
 * describeCandidate only when invoked.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.inspiration.describeCandidate
import com.tencent.wxhld.info.CloudTextRewriteCandidate

internal class OnCloudTextRewriteLog(private val candidate: CloudTextRewriteCandidate) : () -> String {
    override fun invoke(): String {
        return "OnCloudTextRewrite ${candidate.describeCandidate()}"
    }
}
