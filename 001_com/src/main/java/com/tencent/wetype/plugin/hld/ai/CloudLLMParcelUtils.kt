/*
 * Copies text, extend_info, text_format, source and is_end from a CloudLLMResultItem into a new
 * CloudLLMParcelResultItem.
 */
package com.tencent.wetype.plugin.hld.ai

import com.tencent.wxhld.info.CloudLLMResultItem

fun CloudLLMResultItem.toParcel(): CloudLLMParcelResultItem {
    return CloudLLMParcelResultItem().also {
        it.text = this.text
        it.extend_info = this.extend_info
        it.text_format = this.text_format
        it.source = this.source
        it.is_end = this.is_end
    }
}
