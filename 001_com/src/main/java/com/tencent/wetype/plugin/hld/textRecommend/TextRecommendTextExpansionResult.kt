/*
 * Plain mutable holder for a text-expansion suggestion; TextRecommendResult.toTextExpansionResult
 * returns it for type-3 candidates.
 */
package com.tencent.wetype.plugin.hld.textRecommend

import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wxhld.info.CloudBookVideoCandidate

class TextRecommendTextExpansionResult() : CloudBookVideoCandidate(), TagProvider {

    override val TAG: String
        get() = "ImeCloudTextExpansion"

    var position: Int = 0
    var cursor: Int = 0
    var type: Int = 0
    var length: Int = 0
    var text: String = ""
}
