/*
 * Maps clipboard retention durations in milliseconds to entries and short labels. fromMillis needs
 * an exact match and falls back to NONE. NONE and TEMPORARY_SAVE_TIME have empty labels, so
 * labelFor returns only the suffix for them. For example, 300000 gives FIVE_MINUTES and "5分钟" plus
 * the suffix.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import com.tencent.wetype.plugin.hld.candidate.ImeClipBoardManager
import java.util.concurrent.TimeUnit

enum class TextResolver(val timeInMillis: Long) {
    NONE(-1L),
    TEMPORARY_SAVE_TIME(TimeUnit.MINUTES.toMillis(1)),
    FIVE_MINUTES(TimeUnit.MINUTES.toMillis(5)),
    ONE_DAY(TimeUnit.DAYS.toMillis(1)),
    SEVEN_DAYS(TimeUnit.DAYS.toMillis(7)),
    THREE_MONTHS(TimeUnit.DAYS.toMillis(90))
    ;
    fun getLabel(): String {
        return when (this) {
            FIVE_MINUTES -> "5分钟"
            ONE_DAY -> "1天"
            SEVEN_DAYS -> "7天"
            THREE_MONTHS -> "3个月"
            else -> ""
        }
    }

    companion object TextResolverCompanion {
        fun fromMillis(millis: Long): TextResolver {
            return values().firstOrNull { it.timeInMillis == millis } ?: NONE
        }

        /**
         * By default, the stored save time is fetched again from ImeClipBoardManager on each call.
         */
        fun labelFor(suffix:String, millis:Long = ImeClipBoardManager.getClipboardSaveTime()) : String{
            return fromMillis(millis).getLabel() + suffix
        }
    }
}
