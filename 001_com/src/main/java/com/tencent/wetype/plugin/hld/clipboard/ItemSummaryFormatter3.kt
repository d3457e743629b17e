/*
 * Produces the same output as itemSummaryFormatter: id, type, createTime, state and useTimes in
 * brackets.
 */
package com.tencent.wetype.plugin.hld.clipboard

internal val itemSummaryFormatter3: (ClipboardItem) -> CharSequence = {
    "[${it.id},${it.type},${it.createTime},${it.state},${it.useTimes}]"
}
