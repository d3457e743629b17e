/*
 * Produces the same bracketed id,type,createTime,state,useTimes summary as itemSummaryFormatter.
 */
package com.tencent.wetype.plugin.hld.clipboard

internal val itemSummaryFormatter2: (ClipboardItem) -> CharSequence = {
    "[${it.id},${it.type},${it.createTime},${it.state},${it.useTimes}]"
}
