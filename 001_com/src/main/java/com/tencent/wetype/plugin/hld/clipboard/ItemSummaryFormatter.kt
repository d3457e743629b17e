/*
 * Renders an item as [id,type,createTime,state,useTimes], for example [7,0,1000,1,3].
 */
package com.tencent.wetype.plugin.hld.clipboard

internal val itemSummaryFormatter: (ClipboardItem) -> CharSequence = {
    "[${it.id},${it.type},${it.createTime},${it.state},${it.useTimes}]"
}
