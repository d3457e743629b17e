/*
 * Builds an expired-record log message lazily from the record's index and describe() text.
 */
package com.tencent.wetype.plugin.hld.clipboard

internal class ClearExpireRecordLog(val index: Int, val item: ClipboardItem) : () -> String {
    override fun invoke(): String {
        return "clearExpireRecord index:$index, item:${item.describe()}"
    }
}
