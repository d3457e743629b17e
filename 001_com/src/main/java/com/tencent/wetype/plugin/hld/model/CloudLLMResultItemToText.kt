/*
 * Wraps describeResultItem in a function object, so that it can be passed directly as a
 * joinToString transform.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.engine.describeResultItem
import com.tencent.wxhld.info.CloudLLMResultItem

internal object CloudLLMResultItemToText : (CloudLLMResultItem) -> CharSequence {

    override fun invoke(it: CloudLLMResultItem): CharSequence {
        return it.describeResultItem()
    }
}
