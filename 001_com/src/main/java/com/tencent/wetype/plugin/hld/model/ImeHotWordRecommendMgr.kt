/*
 * Filters phrases the user types, asks the engine for hot-word recommendations and passes the ones
 * that clear local rules to registered listeners. reportCustomPhrase cleans, length-checks and
 * debounces a phrase, then hands it to WxEngineMgr.queryHotWord with CustomPhraseHandler. Each
 * result is handled in a coroutine on appScope by handleRecommend, which runs the skip rules and
 * then notifies every listener. lastReportTime and the listener list are state shared across the
 * whole singleton.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.candidate.HotWordListener
import com.tencent.wetype.plugin.hld.coroutine.appScope
import com.tencent.wetype.plugin.keyboard.model.report.CloudInputType
import com.tencent.wetype.plugin.keyboard.model.report.ImeEventCostReporter
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wxhld.info.UserHotWordRecommend
import kotlinx.coroutines.launch
import app.log.Logger2

object ImeHotWordRecommendMgr {
  private const val TAG = "ImeHotWordRecommendMgr"

  /**
   * Gives Java callers isEnabled() instead of getEnabled().
   */
  @get:JvmName("isEnabled")
  var enabled = false
  var running = false

  private val listeners = arrayListOf<HotWordListener>()

  private fun handleRecommend(recommend: UserHotWordRecommend) {
    WxElroDex.logUserClickData(TAG) { "handleUserHotWordRecommend word:${recommend.word}" }
    val skipHandlerList: List<(UserHotWordRecommend) -> Boolean> =
      listOf(
        { false },
        { !matchesCountRule(it) },
        // max 1k
        { WxEngineMgr.getUserHotWord().size >= 1000 },
        // min10
        { it.word.length <= 10 }
      )
    // Rules run in order and stop at the first one that returns true, so the logged idx names the
    // rule that fired; entry 0 never fires.
    val idx = skipHandlerList.indexOfFirst { it(recommend) }
    if (idx != -1) {
      Logger2.info(TAG, "handleUserHotWordRecommend filter by idx:$idx")
      return
    }
    // Mutates the recommendation so listeners see an empty string instead of null.
    if (recommend.recommend_code.isNullOrEmpty()) {
      recommend.recommend_code = ""
    }
    listeners.forEach { it.onHotWordRecommend(recommend) }
  }

  /**
   * Types 2, 6 and 7 and any unlisted type fail. Types 1, 3, 4 and 5 need a count of 1 to 3, and
   * type 0 needs 2 to 4; for example, type 0 with count 1 fails and is skipped.
   */
  private fun matchesCountRule(recommend: UserHotWordRecommend): Boolean {
    val type = recommend.type
    if (type == 2 || type == 6 || type == 7) {
      return false
    }

    val validCount = recommend.count
    val valid1 = (type == 1 || type == 3 || type == 4 || type == 5) && validCount in 1..3
    val valid2 = type == 0 && recommend.count in 2..4

    return valid1 || valid2
  }

  fun addListener(listener: HotWordListener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener)
    }
  }

  fun removeListener(listener: HotWordListener) {
    listeners.remove(listener)
  }

  fun clearListeners() {
    listeners.clear()
  }

  // 防抖：两次上报之间的最小间隔（毫秒）
  private var lastReportTime: Long = 0L
  private const val MIN_INTERVAL: Long = 500L
  /**
   * One shared instance serves as the callback for every query.
   */
  private object CustomPhraseHandler : ((UserHotWordRecommend) -> Unit) {
    override fun invoke(recommend: UserHotWordRecommend) {
      appScope.launch { handleRecommend(recommend) }
    }
  }
  fun reportCustomPhrase(word: String) {
    // The checks below use the cleaned text, but the engine is given the original word.
    val w = word.replace('\n', ' ').trim()
    if (w.length < 3 || w.length > 200) {
      return
    }
    val firstChar = w.getOrNull(0)
    if (firstChar != null && firstChar == '@') {
      return
    }
    // A rejected call does not move lastReportTime: with reports at 1000 and 1400 ms the second is
    // dropped, yet one at 1600 ms passes.
    if (System.currentTimeMillis() - lastReportTime < MIN_INTERVAL) {
      return
    }
    lastReportTime = System.currentTimeMillis()
    ImeEventCostReporter.markEventTypes(CloudInputType.CUSTOM_PHRASE)
    WxEngineMgr.queryHotWord(word, CustomPhraseHandler)
  }
}
