package com.tencent.wetype.plugin.hld.smiley;

import stat.CustomEmojiStatInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;

import app.log.AppContext2;
import app.log.Logger2;
import app.log.StringUtils;
import app.thread.ThreadPoolManager;

import com.tencent.wetype.plugin.hld.utils.DictStore;
import com.tencent.wetype.plugin.hld.utils.EmojiDrawableProvider;

import cache.KeyValueCache;

import lrucache.BoundedCache;

import span.TextMarkSpan;

/**
 * Helper class for managing smiley spans in text input.
 * This class provides methods to create spannable strings with smileys,
 * load emoji drawables, and apply spans to text.
 */
public class SmileySpanHelper {

    /**
     * Copied into the stat info in processSpannable and then used as the per-call cap on
     * code-point-list bitmap loads (300).
     */
    private int maxAsyncCount = 300;
    private static SmileySpanHelper instance = null;
    private KeyValueCache<String, Bitmap> bitmapCache = new BoundedCache<>(200, getClass());
    private Context context = AppContext2.getContext();

    private SmileySpanHelper() {
    }

    /**
     * Creates or returns the singleton instance of SmileySpanHelper.
     *
     * @return The SmileySpanHelper instance.
     */
    public static SmileySpanHelper getInstance() {
        if (instance == null) {
            synchronized (SmileySpanHelper.class) {
                instance = new SmileySpanHelper();
            }
        }
        return instance;
    }

    /**
     * Processes a spannable string, applying emoji drawables and other spans.
     *
     * @param context  Not used.
     * @param input    The input spannable string to process.
     * @param callback Optional callback for handling the processed spannable string.
     * @return The processed spannable string.
     */
    private Spannable processSpannable(Context context, Spannable input, final EmojiResultCallback callback) {
        // Null or empty input yields a fresh empty SpannableString, never null. This keeps the
        // cast in createSpannable valid.
        if (input == null || StringUtils.isEmpty(input.toString())) {
            return new SpannableString("");
        }

        // Prepare the processing items
        Spannable outputSequence;
        final Spannable spannable = input;
        CustomEmojiStatInfo emojiStatInfo = new CustomEmojiStatInfo();
        // loadEmojiDrawables treats this count as a limit, not a running tally.
        emojiStatInfo.count = this.maxAsyncCount;

        SpannableCallback spannableCallback = new SpannableCallback() {
            /**
             * Notifies the callback with the updated spannable string.
             *
             * @param spannable The spannable string to notify.
             * @param callback  The callback to notify.
             */
            private void notifyResult(Spannable spannable, EmojiResultCallback callback) {
                // The SmileyItem span is reapplied after each background drawable lands, so the
                // delivered text carries the current span.
                applySpans(spannable, 0, spannable.length(), 1);
                callback.onResult(spannable);
            }

            public void onSpannableReady(Spannable spannable2) {
                if (callback != null) {
                    // Without a caller callback, background results are dropped. With one,
                    // onResult may fire once per background-loaded bitmap, after the synchronous
                    // return.
                    ThreadPoolManager.DEFAULT_EXECUTOR.postIdle(() -> notifyResult(spannable2, callback));
                }
            }
        };

        // Without a callback, loadBitmap is asked not to load asynchronously, and no background
        // reload is ever scheduled.
        boolean isAsync = callback != null;
        outputSequence = loadEmojiDrawables(spannable, emojiStatInfo, 0, spannable.length(), spannableCallback, isAsync);
        // Spans are applied to the synchronous result here. Background updates reapply them in
        // notifyResult.
        applySpans(outputSequence, 0, outputSequence.length(), 1);

        return outputSequence;
    }

    /**
     * Processes emojis in a character sequence, applying drawables and handling async operations.
     *
     * @param input        The character sequence to process.
     * @param startIndex   The start index for processing.
     * @param endIndex     The end index for processing.
     * @param maxAsync     The maximum number of bitmap emojis to load.
     * @param onDrawable   The callback to notify when a drawable is loaded.
     * @param asyncEnable  Whether to enable async loading.
     */
    private void processEmojis(CharSequence input, final int startIndex, final int endIndex, final int maxAsync, final DrawableCallback onDrawable, final boolean asyncEnable) {
        // Counts synchronous code-point-list loads in onItem.
        final CustomEmojiStatInfo customEmojiStatInfo = new CustomEmojiStatInfo(0);
        // Counts background reloads separately. Each counter is capped by maxAsync on its own, so
        // up to 2 * maxAsync bitmap loads can happen.
        final CustomEmojiStatInfo customEmojiStatInfo2 = new CustomEmojiStatInfo(0);
        EmojiItemCallback itemCallback = new EmojiItemCallback() {

            private static void loadAsync(EmojiItem item, CustomEmojiStatInfo asyncStats, int maxAsyncLimit, DrawableCallback callback, int index, int length) {
                boolean isLoaded;
                Drawable drawable = null;
                // Runs on the executor thread and calls loadBitmap with async disabled, so the
                // bitmap is fetched directly there.
                if (item instanceof SmileyCodePointList && asyncStats.count < maxAsyncLimit) {
                    Logger2.info("MicroMsg.EmojiHelper", "processInternal async item:%s", ((SmileyCodePointList) item).getText());
                    Bitmap bitmap = DictStore.INSTANCE.loadBitmap(((SmileyCodePointList) item).getText(), false).getFirst();
                    drawable = new BitmapDrawable(bitmap);
                    asyncStats.count++;
                    isLoaded = false;
                } else if (item instanceof SmileyEmoticon) {
                    drawable = EmojiDrawableProvider.getInstance().getDrawable((SmileyEmoticon) item);
                    // Emoticon drawables are passed with the flag true. Bitmap drawables are
                    // passed with false.
                    isLoaded = true;
                } else {
                    isLoaded = false;
                }
                if (drawable != null) {
                    callback.onDrawableLoaded(drawable, index, length, isLoaded);
                }
            }

            public boolean onItem(EmojiItem item, int index, int length) {
                // Stays true unless a bitmap load reports otherwise. A background reload is
                // scheduled only when loadBitmap's second value is false and async is enabled.
                boolean isInterrupted = true;
                boolean isLoaded = true;
                Drawable drawable = null;

                // The counter is checked before loading. Once maxAsync code-point-list items are
                // handled, later ones get no drawable in this pass.
                if (item instanceof SmileyCodePointList && customEmojiStatInfo.count < maxAsync) {
                    Logger2.info("MicroMsg.EmojiHelper", "processInternal item:%s", ((SmileyCodePointList) item).getText());
                    kotlin.Pair<Bitmap, Boolean> bitmapPair = DictStore.INSTANCE.loadBitmap(((SmileyCodePointList) item).getText(), asyncEnable);
                    Bitmap bitmap = bitmapPair.getFirst();
                    isInterrupted = bitmapPair.getSecond().booleanValue();
                    drawable = new BitmapDrawable(bitmap);
                    customEmojiStatInfo.count++;
                    isLoaded = false;
                } else if (item instanceof SmileyEmoticon) {
                    Drawable specificDrawable = EmojiDrawableProvider.getInstance().getDrawable((SmileyEmoticon) item);
                    drawable = specificDrawable;
                }
                if (drawable != null) {
                    // Uses onDrawableSet, which sets the span without notifying. The synchronous
                    // result is returned directly by processSpannable.
                    onDrawable.onDrawableSet(drawable, index, length, isLoaded);
                }
                if (!isInterrupted && asyncEnable) {
                    ThreadPoolManager.DEFAULT_EXECUTOR.post(() -> loadAsync(item, customEmojiStatInfo2, maxAsync, onDrawable, index, length),
                            "EmojiHelper.ProcessInternal");
                }
                return false;
            }
        };

        SmileyTrie trie = SmileyTrie.getInstance();
        trie.match(input, startIndex, endIndex, itemCallback);
    }

    /**
     * Applies a SmileyItem span to a spannable string within a range.
     *
     * @param spannable The spannable string to apply the span to.
     * @param start     The start index of the range.
     * @param end       The end index of the range.
     * @param type      The type of the SmileyItem.
     */
    public void applySpans(Spannable spannable, int start, int end, int type) {
        if (spannable == null) {
            return;
        }
        // A SmileyItem is set only when the range holds a TextMarkSpan. Otherwise the text,
        // including any older SmileyItem, is left as is.
        if (spannable.getSpans(start, end, TextMarkSpan.class).length > 0) {
            // Overlapping SmileyItems are removed first, so one pass leaves a single item covering
            // start to end.
            SmileyItem[] oldItems = spannable.getSpans(start, end, SmileyItem.class);
            for (SmileyItem item : oldItems) {
                spannable.removeSpan(item);
            }
            SmileyItem smileyItem = new SmileyItem(start, end, type);
            smileyItem.setText(spannable.subSequence(start, end));
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Text typed at either edge does not extend
            // the span.
            spannable.setSpan(smileyItem, start, end, 33);
        }
    }

    /**
     * Creates a spannable string from the input, applying smileys and handling callbacks.
     *
     * @param context Passed on to the processing; not used there.
     * @param input   The input character sequence.
     * @param onResul Optional callback for handling the result.
     * @return The spannable string with smileys.
     */
    public SpannableString createSpannable(Context context, CharSequence input, final EmojiResultCallback onResul) {
        // The cast holds because processSpannable returns either a new SpannableString or the very
        // object passed in. A SpannableString argument is modified in place; any other
        // CharSequence is copied first.
        return (SpannableString) processSpannable(context,
                input instanceof SpannableString ? (SpannableString) input : new SpannableString(input),
                onResul);
    }

    /**
     * Loads emoji drawables for a spannable string, handling async operations and callbacks.
     *
     * @param spannable    The spannable string to process.
     * @param emojiStat    Statistics for the emoji processing.
     * @param startIndex   The start index for processing.
     * @param endIndex     The end index for processing.
     * @param callback     The callback to handle the processed spannable string.
     * @param asyncEnable  Whether to enable async loading.
     * @return The updated spannable string.
     */
    public Spannable loadEmojiDrawables(final Spannable spannable, CustomEmojiStatInfo emojiStat, int startIndex, int endIndex, final SpannableCallback callback, final boolean asyncEnable) {
        // Null or empty input is returned unchanged and no matching runs.
        if (spannable == null || spannable.length() == 0) {
            return spannable; // Return the original spannable if null or empty
        }

        DrawableCallback drawableCallback = new DrawableCallback() {
            @Override
            public void onDrawableSet(Drawable drawable, int start, int end, boolean isSync) {
                setDrawableSpan(spannable, drawable, start, end, isSync);
            }

            @Override
            public void onDrawableLoaded(Drawable drawable, int start, int end, boolean isSync) {
                setDrawableSpan(spannable, drawable, start, end, isSync);
                // Only the background path notifies, because onDrawableSet results are already in
                // the returned spannable.
                callback.onSpannableReady(spannable);
            }
        };
        // emojiStat.count is passed as the maxAsync limit, not incremented.
        processEmojis(spannable, startIndex, endIndex, emojiStat.count, drawableCallback, asyncEnable);
        return spannable;
    }


    /**
     * Sets a drawable span with a flag to a spannable string.
     *
     * @param spannable The spannable string to set the span on.
     * @param drawable  The drawable to set.
     * @param start     The start index of the span.
     * @param end       The end index of the span.
     * @param flag      Not used.
     * @param tagged    Flag passed on to the span.
     */
    public void setDrawableSpanWithFlag(Spannable spannable, Drawable drawable, int start, int end, int flag, boolean tagged) {
        // The flag argument is ignored. The span is always set with flag 33, the same as
        // setDrawableSpan.
        spannable.setSpan(new SmileyDrawableSpan(drawable, tagged, start, end), start, end, 33);
    }

    /**
     * Sets a drawable span to a spannable string.
     *
     * @param spannable The spannable string to set the span on.
     * @param drawable  The drawable to set.
     * @param start     The start index of the span.
     * @param end       The end index of the span.
     * @param tagged    Flag passed on to the span.
     */
    public void setDrawableSpan(Spannable spannable, Drawable drawable, int start, int end, boolean tagged) {
        spannable.setSpan(new SmileyDrawableSpan(drawable, tagged, start, end), start, end, 33);
    }

}
