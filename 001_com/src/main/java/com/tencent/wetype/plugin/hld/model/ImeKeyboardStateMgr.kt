/*
 * Counts keyboard shows and English QWERTY commits per hour in a key-value store, and sums them
 * over the stored hours. The current hour is one string "hour_shows_commits". Each input-view
 * start adds a show to it, and English QWERTY commits add at most one commit per input session.
 * When a start falls in a different hour, the record is appended to a semicolon-separated archive
 * kept to 24 entries, and the current record is cleared. Events arrive only after register() has
 * added this object as a callback.
 */
package com.tencent.wetype.plugin.hld.model

import android.view.inputmethod.EditorInfo
import app.ext.safeToInt
import app.log.StringUtils
import com.tencent.wetype.plugin.resources.CommitSource
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.debugLazy
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.verbose
import ime.storage.ImeKvStore
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 键盘显示次数与英文键盘上屏次数统计
 */
object ImeKeyboardStateMgr : EmptyImeEventListener(), TagProvider {

    override val TAG: String
        get() = "WxIme.ImeKeyboardStateMgr"

    // 本次输入会话内是否已记录过上屏
    private var recordInProgress = false

    fun register() {
        WxHldService.addActionCallback(this)
    }

    /**
     * 获取近24小时的键盘显示次数与英文键盘上屏次数，以及小时段记录是否满23个
     */
    fun getKeyboardShowNumFor24Hour(): Pair<Boolean, Pair<Int, Int>> {
        // Any exception while reading or parsing makes the result (false, (0, 0)).
        return runCatching {
            // 键盘显示次数
            var showTime = 0
            // 英文键盘上屏次数
            var showTimes = 0
            var total = 0

            val shorHourRecord = ImeKvStore.getString("key_keyboard_show_time_record_for_hour", "")
            if (shorHourRecord.isNotEmpty()) {
                val records = shorHourRecord.split("_")
                // Only a well-formed current-hour record adds to total; its hour field is ignored
                // here.
                if (records.size == 3) {
                    // 键盘显示次数
                    showTime += records[1].safeToInt()
                    // 英文键盘上屏次数
                    showTimes += records[2].safeToInt()
                    total++
                } else {
                    fatal(this, "getKeyboardShowNumFor24Hour KEY_KEYBOARD_SHOW_TIME_RECORD_FOR_HOUR:records.size != 3, ${records.size}, $shorHourRecord")
                }
            }
            val longHourRecord = ImeKvStore.getString("key_keyboard_show_time_record_for_24_hour_new", "")
            if (longHourRecord.isNotEmpty()) {
                longHourRecord.split(";")
                    .forEachIndexed { index, hourRecord ->
                        if (index < 23) {
                            val records = hourRecord.split("_")
                            if (records.size == 3) {
                                // 键盘显示次数
                                showTime += records[1].safeToInt()
                                // 英文键盘上屏次数
                                showTimes += records[2].safeToInt()
                                total++
                            } else {
                                fatal(this, "getKeyboardShowNumFor24Hour KEY_KEYBOARD_SHOW_TIME_RECORD_FOR_24_HOUR:records.size != 3, ${records.size}, $hourRecord")
                            }
                        }
                    }
            }

            // total >= 23认为有效
            Pair(total >= 23, Pair(showTime, showTimes))
        }.onFailure {
            verbose(this, "getKeyboardShowNumFor24Hour onFailure, $it")
        }.getOrDefault(Pair(false, Pair(0, 0)))
    }

    /**
     * 记录英文键盘上屏次数
     */
    private fun recordClickForEnglishKeyboard() {
        // With this guard, one input session adds at most one commit, however many texts are
        // committed.
        if (recordInProgress) {
            return
        }
        recordInProgress = true
        ViewScopes.appScope.launch(Dispatchers.Default) {
            runCatching {
                val shortRecord = ImeKvStore.getString("key_keyboard_show_time_record_for_hour", "")
                // If no current-hour record exists yet, the commit is dropped and no record is
                // created.
                if (shortRecord.isNotEmpty()) {
                    val records = shortRecord.split("_")
                    if (records.size == 3) {
                        val nowHour = StringUtils.parseInt(records[0])
                        val inputTime = StringUtils.parseInt(records[1])
                        // Example: "14_5_2" is rewritten as "14_5_3"; the hour and the show count
                        // are written back unchanged.
                        val clickTimes = StringUtils.parseInt(records[2]) + 1

                        ImeKvStore.putString(
                            "key_keyboard_show_time_record_for_hour",
                            "${nowHour}_${inputTime}_$clickTimes"
                        )
                        debugLazy(this@ImeKeyboardStateMgr) {
                            "recordClickForEnglishKeyboard KEY_KEYBOARD_SHOW_TIME_RECORD_FOR_HOUR:" +
                                    ImeKvStore.getString("key_keyboard_show_time_record_for_hour", "")
                        }
                    } else {
                        fatal(this@ImeKeyboardStateMgr, "recordClickForEnglishKeyboard KEY_KEYBOARD_SHOW_TIME_RECORD_FOR_HOUR:records.size != 3, ${records.size}, $shortRecord")
                    }
                }
            }
        }
    }

    override fun onCommitText(commitSource: CommitSource, length: Int) {
        super.onCommitText(commitSource, length)
        if (ImeKeyboardSwitch.isEnglishQwertyCurrent()) {
            recordClickForEnglishKeyboard()
        }
    }

    override fun onStartInputView(editorInfo: EditorInfo?, restarting: Boolean, storedEmoji: Boolean, flags: Int) {
        super.onStartInputView(editorInfo, restarting, storedEmoji, flags)
        // Clearing the guard lets the first English commit of this new session be counted.
        recordInProgress = false
        ViewScopes.appScope.launch(Dispatchers.Default) {
            runCatching {
                val shortRecord = ImeKvStore.getString("key_keyboard_show_time_record_for_hour", "")
                // Local hour from 0 to 23. Only equality with the stored hour is checked, so a
                // record from the same hour on another day still merges.
                val nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                if (StringUtils.isEmpty(shortRecord)) {
                    // The first show starts a record with one show and no commits, e.g. "9_1_0".
                    ImeKvStore.putString("key_keyboard_show_time_record_for_hour", "${nowHour}_1_0")
                } else {
                    val records = shortRecord.split("_")
                    if (records.size == 3) {
                        val record = StringUtils.parseInt(records[0])
                        // Same hour: "9_3_1" becomes "9_4_1"; the commit field is copied as stored
                        // text.
                        if (nowHour == record) {
                            ImeKvStore.putString(
                                "key_keyboard_show_time_record_for_hour",
                                "${nowHour}_${StringUtils.parseInt(records[1]) + 1}_${records[2]}"
                            )
                            debugLazy(this@ImeKeyboardStateMgr) {
                                "onStartInputView KEY_KEYBOARD_SHOW_TIME_RECORD_FOR_HOUR:" +
                                        ImeKvStore.getString("key_keyboard_show_time_record_for_hour", "")
                            }

                        } else {
                            // 24小时存储
                            val longRecord = ImeKvStore.getString("key_keyboard_show_time_record_for_24_hour_new", "")
                            if (longRecord.isEmpty()) {
                                ImeKvStore.putString("key_keyboard_show_time_record_for_24_hour_new", shortRecord)
                            } else {
                                val longRecords = longRecord.split(";")
                                ImeKvStore.putString(
                                    "key_keyboard_show_time_record_for_24_hour_new",
                                    if (longRecords.size > 23) {
                                        "${longRecords.subList(1, longRecords.size).joinToString(";", transform = { it })};$shortRecord"
                                    } else {
                                        "${longRecords.joinToString(";", transform = { it })};$shortRecord"
                                    }
                                )
                            }
                            // The record is cleared rather than started for the new hour, so this
                            // show is not counted; the next start writes a fresh "hour_1_0".
                            ImeKvStore.putString("key_keyboard_show_time_record_for_hour", "")
                            debugLazy(this@ImeKeyboardStateMgr) {
                                "onStartInputView KEY_KEYBOARD_SHOW_TIME_RECORD_FOR_24_HOUR:" +
                                        ImeKvStore.getString("key_keyboard_show_time_record_for_24_hour_new", "")
                            }
                        }
                    } else {
                        fatal(this@ImeKeyboardStateMgr, "onStartInputView KEY_KEYBOARD_SHOW_TIME_RECORD_FOR_HOUR:records.size != 3, ${records.size}, $shortRecord")
                        // A malformed record is discarded so the next start begins a new one.
                        ImeKvStore.putString("key_keyboard_show_time_record_for_hour", "")
                    }
                }
            }.onFailure {
                verbose(this@ImeKeyboardStateMgr, "onStartInputView onFailure, $it")
            }
        }
    }
}
