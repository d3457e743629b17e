/*
 * Accumulates how long emoji items stay active and hands the total to the periodic report
 * scheduler. markStart stamps a start time per id, endActiveEmoji adds the elapsed span to a
 * shared sum, and report sends that sum and resets it.
 */
package com.tencent.wetype.plugin.hld.utils;

import android.os.SystemClock;

import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter;
import com.tencent.wetype.plugin.keyboard.model.report.PeriodicReportScheduler;
import app.beltalio.StatMetric;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EmojiActiveTimer implements PeriodicReportScheduler.PeriodicReporter {

    private static long activeEmojiElapsedMs;

    public static final EmojiActiveTimer INSTANCE = new EmojiActiveTimer();

    private static Map<Integer, Long> startTimes = new LinkedHashMap();

    private EmojiActiveTimer() {
    }

    static {
        // Runs on first use of the class, so the first reference to INSTANCE also registers it for
        // periodic reports.
        PeriodicReportScheduler.INSTANCE.registerReporter(INSTANCE);
    }

    @Override
    public void report() {
        if (activeEmojiElapsedMs > 0) {
            ImeLogReporter.INSTANCE.reportSpecialEvent(StatMetric.active_emoji_time, activeEmojiElapsedMs, null, 0L, 0L);
            activeEmojiElapsedMs = 0L;
        }
    }

    public final void endActiveEmoji(int id) {
        // An end without a matching start is ignored, and a repeated markStart for the same id
        // overwrites the earlier start. Example: a start at 1000 ms and an end at 3500 ms adds
        // 2500.
        Long startTime = startTimes.remove(Integer.valueOf(id));
        if (startTime != null) {
            activeEmojiElapsedMs += SystemClock.elapsedRealtime() - startTime.longValue();
        }
    }

    public final void markStart(int id) {
        startTimes.put(Integer.valueOf(id), Long.valueOf(SystemClock.elapsedRealtime()));
    }
}
