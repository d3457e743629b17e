/*
 * Deletes a count of characters before the cursor, derived from deleteBeforeText by computeCode;
 * an empty string gives 0. The whole step is bounded by a 500 ms withTimeout.
 */
package com.tencent.wetype.plugin.resources

import app.ext.computeCode
import kotlinx.coroutines.withTimeout

private suspend fun deleteBeforeEndTextCoroutine(deleteBeforeText: String, service: WxHldService, forceRealEdit: Boolean) {
    withTimeout(500) {
        val deleteCount = if (deleteBeforeText.isNotEmpty()) {
            deleteBeforeText.computeCode()
        } else {
            0
        }
        service.deleteText(deleteCount, 0, forceRealEdit)
    }
}
