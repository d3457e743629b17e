/*
 * Tracks the handwriting find-word mode. It counts words entered while that keyboard is showing
 * and decides whether its toolbar icon should be promoted onto the candidate bar. A per-day entry
 * history is kept as a JSON object of date-to-count pairs in ImeKvStore. markEnter writes that
 * history and getEnterCountForWeek sums it. The icon flag is a timestamp that isIconOnCandidate
 * treats as valid for ten minutes. startCollectJob must run before addWordCount has any effect,
 * because counting happens only between entering and leaving the find-word keyboard.
 */
package com.tencent.wetype.plugin.hld.handwrite

import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import app.log.Logger2
import app.log.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import ime.storage.ImeKvStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

internal object HandWriteFindWordManager : TagProvider {

    /**
     * Stored value is a JSON object keyed by "yyyy-MM-dd" dates, holding entry counts for at most
     * the last seven dates.
     */
    private const val FIND_WORD_ENTER_HISTORY_KV_KEY = "kv_key_hand_write_find_word_enter_history"

    /**
     * Holds the time the icon was last shown on the candidate bar, or -1 when cleared.
     */
    private const val IME_HAND_WRITE_FIND_WORD_ICON_ON_CANDIDATE_TIMESTAMP_KV_KEY =
        "kv_key_hand_write_find_word_icon_on_candidate_timestamp"

    private var findWordJob: Job? = null
    private var enterTracked = false
    /**
     * Set by the collector while the find-word keyboard is the current place, and cleared on
     * leaving it. It gates addWordCount.
     */
    private var collecting = false
    private var wordCount = 0
    /**
     * Start index, within the text before the cursor, of the word being built. getPendingWord
     * reads it.
     */
    private var cursorOffset = 0

    private var enterHistory = ""
    private var enterHistoryBackup = ""

    fun setCursorOffset(g: Int) {
        cursorOffset = g
    }

    fun setEnterTracked(h: Boolean) {
        enterTracked = h
    }

    fun getEnterHistory(): String {
        return enterHistory
    }

    fun getEnterHistoryBackup(): String {
        return enterHistoryBackup
    }

    /**
     * Counts are dropped unless a find-word session is being collected. A zero delta is ignored
     * without logging.
     */
    fun addWordCount(i: Int) {
        if (!collecting) {
            return
        }
        if (i == 0) {
            return
        }
        warn(this, "addWordCount add:$i")
        wordCount += i
    }

    /**
     * The pending word is read before cursorOffset is zeroed, because getPendingWord slices the
     * text using that offset.
     */
    fun backToMainKeyboard() {
        if (ImeKeyboardSwitch.isHandwriteFindWord(ImeKeyboardSwitch.currentKeyboardValue())) {
            ImeKeyboardSwitch.reloadCurrentKeyboard()
        }
        val filterWord = getPendingWord()

        if (!StringUtils.isEmpty(filterWord)) {
            Logger2.info(TAG, "backToMainKeyboard: add word=${filterWord.length}")
            WxEngineMgr.addUserHistory(filterWord)
        }
        resetHistory()
        cursorOffset = 0
    }

    private fun resetHistory() {
        enterHistory = ""
        enterHistoryBackup = ""
    }

    /**
     * Sums today's count and the counts of the six preceding dates, stepping back one day per
     * iteration. Dates with no entry contribute 0 through findCountOfDate.
     */
    fun getEnterCountForWeek(): Int {
        val startTime = ServerClock.now()
        val json = ImeKvStore.getString(FIND_WORD_ENTER_HISTORY_KV_KEY, "")
        val historyJson = if (json.isEmpty()) JSONObject() else JSONObject(json)
        var enterTime = 0
        val yyMMdd = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val now = ServerClock.now()
        val threeDay = 24 * 3600 * 1000L
        for (i in 0..6) {
            val key = yyMMdd.format(Date(now - i * threeDay))
            enterTime += findCountOfDate(historyJson, key)
        }
        debug(
            this,
            "getEnterTimeFor7Day enterTime:$enterTime, diff:${
                ServerClock.elapsedSince(startTime)
            }"
        )
        return enterTime
    }

    /**
     * Any failure, including a missing key or a non-integer value, is treated as a count of 0.
     */
    private fun findCountOfDate(obj: JSONObject, date: String): Int {
        return try {
            obj.getInt(date)
        } catch (t: Throwable) {
            0
        }
    }

    /**
     * 是否进入了找词
     */
    fun isEnterTracked(): Boolean {
        return enterTracked
    }


    /**
     * Returns the text from cursorOffset to the cursor. For example, if the text before the cursor
     * is "abc你好" and cursorOffset is 3, the result is "你好". It returns "" when the offset is
     * outside the before-text, when any character fails isWordChar, or when there is no callback
     * proxy.
     */
    fun getPendingWord(): String {
        val text = WxHldService.callbackProxy?.getAroundTextAt(2000) ?: return ""
        if (cursorOffset >= 0 && cursorOffset < text.getBefore().length) {
            val word = text.getBefore().subSequence(cursorOffset, text.getBefore().length).toString()
            //判断每个字符是否都符合要求
            for (i in word.indices) {
                if (!StringUtils.isWordChar(word[i].toString())) {
                    return ""
                }
            }
            return word
        }
        return ""
    }

    /**
     * Cancelling the previous job keeps only one collector alive, so repeated calls do not
     * double-handle keyboard changes.
     */
    fun startCollectJob() {
        findWordJob?.cancel()
        findWordJob = ViewScopes.getAppScope().launch(Dispatchers.Default) {
            ImeKeyboardSwitch.getKeyboardPlaceStateFlow().collect {
                warn(
                    HandWriteFindWordManager,
                    "currentFirstLevelKeyboardFlow $it"
                )
                // Entering find-word starts a fresh count. Leaving it is handled once, because
                // collecting is cleared afterwards.
                if (ImeKeyboardSwitch.isHandwriteFindWord(it)) {
                    wordCount = 0
                    collecting = true
                } else if (collecting) {
                    // When toolbar item 16 is already present, the timestamp is left as it is.
                    if (ToolbarMgr.isInCurrentToolbar(16)) {
                        // 已可见时不再设置
                    } else if (isIconOnCandidate()) {
                        setIconOnCandidate(true)
                    } else if (wordCount >= 5) {
                        setIconOnCandidate(true)
                    }
                    collecting = false
                }
            }
        }
    }

    fun isFindWordActive(): Boolean {
        return enterTracked && ImeKeyboardSwitch.isHandwriteFindWordCurrent()
    }

    /**
     * True when the stored timestamp is no more than ten minutes old. Set at T, it reads true at
     * T+9 min and false at T+11 min. The cleared value of -1 is always false.
     */
    fun isIconOnCandidate(): Boolean {
        val approachingMillis = System.currentTimeMillis() -
                TimeUnit.MINUTES.toMillis(1L) * 10
        val lastEnterTime = ImeKvStore.getLong(IME_HAND_WRITE_FIND_WORD_ICON_ON_CANDIDATE_TIMESTAMP_KV_KEY, -1L)
        return approachingMillis <= lastEnterTime
    }

    /**
     * Rebuilds the history so it holds only the last seven dates, adding 1 to today's count.
     * Stored {today:2, a date eight days back:5} becomes {today:3, plus the six preceding dates}
     * and the old date is dropped. Unparseable stored JSON restarts from empty.
     */
    fun markEnter() {
        ViewScopes.getAppScope().launch(Dispatchers.Default) {
            val startTime = ServerClock.now()
            val beforHistory = ImeKvStore.getString(FIND_WORD_ENTER_HISTORY_KV_KEY, "")
            try {
                val historyJson = try {
                    JSONObject(beforHistory)
                } catch (t: Throwable) {
                    JSONObject()
                }
                val newHistoryJson = JSONObject()
                val yyMMdd = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val now = ServerClock.now()
                val threeDay = 24 * 3600 * 1000L
                for (i in 0..6) {
                    val key = yyMMdd.format(Date(now - i * threeDay))
                    newHistoryJson.put(
                        key,
                        if (i == 0) findCountOfDate(historyJson, key) + 1 else findCountOfDate(
                            historyJson,
                            key
                        )
                    )
                }
                val newHistory = newHistoryJson.toString()
                ImeKvStore.putString(FIND_WORD_ENTER_HISTORY_KV_KEY, newHistory)
                debug(
                    HandWriteFindWordManager,
                    "markEnterHistory beforHistory:$beforHistory, newHistoryJson:$newHistoryJson, diff:${
                        ServerClock.elapsedSince(startTime)
                    }"
                )
            } catch (t: Throwable) {
                verbose(HandWriteFindWordManager, "markEnterHistory ${t.message}")
            }
        }
    }

    /**
     * Both history fields receive freshly generated session ids rather than stored data.
     */
    fun loadHistory() {
        enterHistory = ImeLogReporter.generateSessionId()
        enterHistoryBackup = ImeLogReporter.generateSessionId()
    }

    fun disableEnter() {
        enterTracked = false
    }


    /**
     * Passing true stamps the current time and reports the toolbar change, unless
     * TranslatingWhileWritingManager flags a recent icon. Passing false stores -1. In both cases
     * the keyboard is refreshed so the candidate bar redraws.
     */
    fun setIconOnCandidate(z: Boolean) {
        if (z && !TranslatingWhileWritingManager.isShowIconOnCandidateRecent) {
            ImeLogReporter.reportCustomToolbarSmartInAndOut(
                16,
                true,
                true
            )
        }
        ImeKvStore.putLong(
            IME_HAND_WRITE_FIND_WORD_ICON_ON_CANDIDATE_TIMESTAMP_KV_KEY,
            if (z) System.currentTimeMillis() else -1L
        )
        ImeKeyboardSwitch.refreshKeyboard(true)
    }

    override val TAG: String get() = "WxIme.HandWriteFindWordMgr"
}
