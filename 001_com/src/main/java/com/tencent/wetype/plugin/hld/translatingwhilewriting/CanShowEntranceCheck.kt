/*
 * Decides whether the candidate-bar translation entrance may show, limiting it with a stored list
 * of show times. After a 200 ms wait it refuses while hot-word recommendation runs or the
 * candidate type is 7. Otherwise it keeps the stored times from the last day and allows showing
 * when fewer than six remain. It records the current time only when showing is allowed, then saves
 * the list.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import com.tencent.wetype.plugin.hld.model.ImeHotWordRecommendMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager.TAG
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.log.Logger2
import app.serialization.JsonCodec
import ime.storage.ImeKvStore

/**
 * 候选栏翻译入口展示判断：24 小时内展示次数少于 6 次时允许展示，并记录本次展示时间。
 */
internal class CanShowEntranceCheck : suspend (CoroutineScope) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope): Boolean {
        delay(200)
        if (ImeHotWordRecommendMgr.running || ImeKeyboardSwitch.candidateType() == 7) {
            return false
        }
        val saved = ImeKvStore.getString("ime_translating_timestamp_list", "")
        Logger2.d(TAG, "read IME_TRANSLATING_TIMESTAMP_LIST ==> $saved")
        // An empty or undecodable saved value falls back to a new TranslatingShowTimestamps.
        val timestamps = if (saved.isNotEmpty()) {
            runCatching {
                JsonCodec.json.decodeFromString(TranslatingShowTimestamps.serializer(), saved)
            }.getOrDefault(TranslatingShowTimestamps())
        } else {
            TranslatingShowTimestamps()
        }
        // Any exception while pruning, encoding or saving makes the check return false.
        return runCatching {
            val currentTimestamp = System.currentTimeMillis()
            // 去掉超过 24 小时的记录
            val recent = timestamps.list.asSequence()
                .filterNot { it + TimeUnit.DAYS.toMillis(1) < currentTimestamp }
                .toList()
            // With stored times 1 h, 5 h and 30 h old, the 30 h one is dropped and two remain, so
            // showing is allowed.
            val canShow = recent.size < 6
            val list = timestamps.list
            list.clear()
            list.addAll(recent)
            if (canShow) {
                list.add(currentTimestamp)
            }
            val json = JsonCodec.json.encodeToString(TranslatingShowTimestamps.serializer(), timestamps)
            Logger2.d(TAG, "save IME_TRANSLATING_TIMESTAMP_LIST ==> $json")
            ImeKvStore.putString("ime_translating_timestamp_list", json)
            canShow
        }.getOrDefault(false)
    }
}
