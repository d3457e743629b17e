package com.tencent.wetype.plugin.hld.model;

import com.tencent.wetype.plugin.hld.handwrite.HandWriteFindWordManager;
import com.tencent.wetype.plugin.hld.utils.TagProvider;
import com.tencent.wetype.plugin.hld.utils.WxImeLogKt;

/**
 * Tracks the committed word count for the IME.
 * <p>
 * Each increment is forwarded to [HandWriteFindWordManager].
 * </p>
 */
public final class ClickWordManager implements TagProvider {

    /**
     * Cumulative word count.
     * <p>
     * Incremented by [triggerByFinishComposingText] and [triggerByEmit].
     * </p>
     */
    private static int currentClickWord;

    /** Singleton instance. */
    public static final ClickWordManager INSTANCE = new ClickWordManager();

    /**
     * The count is a static field, so it is shared process-wide through INSTANCE.
     */
    private ClickWordManager() {}

    /**
     * Increments the word count by the given character length and immediately
     * forwards it to [HandWriteFindWordManager].
     *
     * @param wordLen Number of characters just committed.
     */
    public final void triggerByEmit(int wordLen) {
        // This class never resets the count. A negative wordLen lowers it, and int overflow wraps.
        currentClickWord += wordLen;
        WxImeLogKt.warn(this, "triggerByEmit wordLen:" + wordLen + ", currentClickWord:" + currentClickWord);
        // HandWriteFindWordManager receives only this delta, not the running total.
        HandWriteFindWordManager.INSTANCE.addWordCount(wordLen);
    }

    /**
     * Increments the word count by the given character length and immediately
     * forwards it to [HandWriteFindWordManager].
     *
     * @param wordLen Number of characters just committed.
     */
    public final void triggerByFinishComposingText(int wordLen) {
        // Same steps as triggerByEmit, with only the log text differing, so both methods feed one
        // shared total.
        currentClickWord += wordLen;
        WxImeLogKt.warn(this, "triggerByFinishComposingText wordLen:" + wordLen + ", currentClickWord:" + currentClickWord);
        HandWriteFindWordManager.INSTANCE.addWordCount(wordLen);
    }

    @Override
    public String getTAG() {
        return "WxIme.ImeClickWordMgr";
    }
}
