/*
 * Plain mutable holder for a book or video suggestion and its text position;
 * TextRecommendResult.toBookVideoResult returns it for type-1 candidates.
 */
package com.tencent.wetype.plugin.hld.textRecommend

import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wxhld.info.CloudBookVideoCandidate

class TextRecommendBookVideoResult : CloudBookVideoCandidate(), TagProvider {
    override val TAG: String
        get() = "ImeCloudBookVideoCandidate"

    var text: String = ""
    var position: Int = 0
    var cursor: Int = 0
    var length: Int = 0
    var type: Int = 0
}
