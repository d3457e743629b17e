/*
 * Keeps a per-key count in ImeKvStore under a prefixed key, so that callers can limit how often
 * something is shown. canShow compares the stored count with a limit, and recordShown adds one to
 * it.
 */
package com.tencent.wetype.plugin.hld.utils

import app.log.Logger2
import ime.storage.ImeKvStore

private const val BUSINESS_CONTROL_PREFIX = "BUSINESS_CONTROL_PREFIX"

/** Counts of shown business items (guides, tips) in the kv store, each under its own key. */
object BusinessControlUtil {

/** True while the item has been shown fewer than [limit] times. */
fun canShow(businessKey: String, limit: Int): Boolean = checkBusinessLimit(businessKey, limit)

fun recordShown(businessKey: String) = incrementBusinessCount(businessKey)

fun incrementBusinessCount(businessKey: String, increaseCount: Int = 1) {
    if (businessKey.isBlank()) {
        throw MessageException("business key could not be empty")
    }

    val storageKey = BUSINESS_CONTROL_PREFIX + businessKey
    val storageCount = ImeKvStore.getInt(storageKey, 0)
    ImeKvStore.putInt(key = storageKey, value = storageCount + increaseCount)
}

fun checkBusinessLimit(businessKey: String, limit: Int, autoIncrease: Boolean = false): Boolean {
    if (businessKey.isBlank()) {
        throw MessageException("business key could not be empty")
    }

    // 执行次数限制
    val storageKey = BUSINESS_CONTROL_PREFIX + businessKey
    val storageCount = ImeKvStore.getInt(storageKey, 0)
    Logger2.d("BusinessUtil", "businessJudgeCountLimitControl, businessKey:$businessKey, limit:$limit, autoIncrease:$autoIncrease, storageCount:$storageCount")
    // With limit 3, stored counts 0, 1 and 2 give true and 3 gives false. When autoIncrease is
    // set, the stored count is raised after the read, so the result reflects the count before this
    // call.
    val isLimit = storageCount < limit

    if (autoIncrease){
        ImeKvStore.putInt(key = storageKey, value = storageCount + 1)
    }

    return isLimit
}
}
