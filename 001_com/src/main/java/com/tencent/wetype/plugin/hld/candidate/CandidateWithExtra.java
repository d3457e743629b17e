/*
 * Wraps an engine Candidate with the fields the keyboard's lists need. Static factories build each
 * kind of list entry: each picks a subclass, fills only the fields that kind uses and sets
 * candidateType, which the type checks read. Engine entries come through copyCandidate, which
 * copies the engine fields one by one. The text getters fall back to the engine text when the
 * app-set text is absent, and the display helpers build spanned text for the bar and grid. The
 * flag checks read single bits of the engine's flag, and the info checks scan candidateInfos for
 * an info type.
 */
package com.tencent.wetype.plugin.hld.candidate;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import com.tencent.wetype.plugin.hld.model.CloudTextRecommendState;
import com.tencent.wetype.plugin.hld.smiley.EmojiResultCallback;
import com.tencent.wetype.plugin.hld.smiley.SmileySpanHelper;
import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendResourceDisplayResult;
import com.tencent.wetype.plugin.hld.utils.ApngCache;
import com.tencent.wetype.plugin.inspiration.keyboard.AiMode;
import com.tencent.wetype.plugin.inspiration.keyboard.ExpansionType;
import com.tencent.wxhld.info.Candidate;
import com.tencent.wxhld.info.CandidateInfo;
import com.tencent.wxhld.info.CloudExpressionCandidate;
import com.tencent.wxhld.info.CloudLLMResultItem;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import kotlin.Pair;

/**
 * An engine candidate plus what the app adds: the list it belongs to (candidateType), the text to
 * commit, an icon pair, and the data of the cloud, sticker, AI and recommendation candidates.
 *
 * candidateType: 0 and 1 engine words, 2 stickers, 3/5/6 book and video recommendations (5 quick
 * send, 6 exact match, 3 other), 7 rare characters, 8 association translation, 9 rewrite and text
 * expansion, 10 AI answers, 11/12 games, 13 resource recommendations, 14 text polish.
 *
 * Engine flag bits: 1 insert first, 2 extra entry, 4 bracketed emoticon, 5 egg emoji, 8 pinned,
 * 12 AI request, 16 latin word, 18 and 24 pending emoji, 19 emoji with a replacement word,
 * 20 emoji, 23 kaomoji.
 */
public class CandidateWithExtra extends Candidate {

    /**
     * Compared with the engine's kind: isUserHotWord checks this value, and copyCandidate marks a
     * candidate as cloud when its kind equals KIND_CLOUD.
     */
    public static final int KIND_USER_HOT_WORD = 65530;
    public static final int KIND_CLOUD = 65534;
    /**
     * Info types looked for in candidateInfos: countRepeatedInfo counts type 0 entries and
     * hasAnyDisplayType looks for a type 6 entry.
     */
    private static final int INFO_REPEAT = 0;
    private static final int INFO_ICON = 6;

    private int candidateType;
    private String emitText;
    private boolean cloud;
    private boolean fromUserDict;
    private boolean locked;
    private boolean hidden;
    private boolean special;
    private boolean skipped;
    private boolean sticky;
    private boolean selectedFirst;
    private boolean selectedLast;
    private int rank;
    private long timestamp;
    private String extraId = "";
    private String intentId = "";
    private String keyword = "";
    private int subType;
    private String searchId;
    private CharSequence originText;
    private int inputSceneMode;
    private int inputSceneSubMode;
    private CloudTextRecommendState sourceIterator;
    private Pair<String, String> iconIds;
    private ApngCache.PathType assetMode = ApngCache.PathType.Asset;
    private int position;
    private boolean closeWhenRecall;
    private boolean fromSendOut;
    /**
     * isBubble, getShowText and isIp call isEmpty on showText and ip, so both start empty and must
     * not be set to null.
     */
    private String showText = "";
    private String stickerKeyword = "";
    private Pair<String, String> dynamicImageRes;
    /**
     * Stays empty, so isMatchInvalid is true, until a sticker factory sets the expressions.
     */
    private List<CloudExpressionCandidate> expressionList = Collections.emptyList();
    private int expType;
    private String ip = "";
    private boolean topWord;
    private boolean fromStickerPanel;

    /**
     * A null text becomes an empty string, so the text getters and the length checks in the
     * display helpers never see null.
     */
    public CandidateWithExtra(int index, CharSequence text) {
        super(index);
        this.text = text == null ? "" : text.toString();
    }

    // Factories

    /**
     * Wraps an engine candidate fetched for the list of this type. The reason the text around the
     * cursor changed is not kept.
     */
    public static CandidateWithExtra newCandidate(Candidate item, int type, CloudTextRecommendState state,
                                                  Object reason) {
        // The wall-clock time of wrapping, in milliseconds.
        CandidateWithExtra candidate = copyCandidate(item, type, state);
        candidate.timestamp = System.currentTimeMillis();
        return candidate;
    }

    public static CandidateWithExtra copyCandidate(Candidate item, int type, CloudTextRecommendState state) {
        CandidateWithExtra candidate = new CandidateWithExtra(item.index, item.text);
        candidate.kind = item.kind;
        candidate.flag = item.flag;
        candidate.comment = item.comment;
        candidate.id = item.id;
        // Assignment makes the wrapper share the engine candidate's candidateInfos object; it is
        // not copied.
        candidate.candidateInfos = item.candidateInfos;
        candidate.jsonIdDesc = item.jsonIdDesc;
        candidate.source = item.source;
        candidate.cloud_service_version = item.cloud_service_version;
        candidate.most_likely_type = item.most_likely_type;
        candidate.input_scene = item.input_scene;
        candidate.cover_input_len = item.cover_input_len;
        candidate.candidateType = type;
        candidate.sourceIterator = state;
        // For example, an engine candidate of kind 65534 (KIND_CLOUD) comes out with cloud true.
        candidate.cloud = item.kind == KIND_CLOUD;
        candidate.fromUserDict = item.kind == KIND_CLOUD;
        return candidate;
    }

    public static CandidateWithExtra newBasicCandidate(String text, String emitText) {
        CandidateWithExtra candidate = new BasicCandidate(0, text);
        candidate.emitText = emitText;
        return candidate;
    }

    /**
     * A word with a short description under it, such as a handwriting find-word result.
     */
    public static CandidateWithExtra newTextCandidate(String text, String describe, Pair<String, String> iconIds) {
        CandidateWithExtra candidate = new TextCandidate(0, text);
        candidate.comment = describe;
        candidate.iconIds = iconIds;
        return candidate;
    }

    public static CandidateWithExtra newSimpleCandidate(String queryText, String candidateName,
                                                        Pair<String, String> iconIds, int type,
                                                        boolean closeWhenRecall) {
        CandidateWithExtra candidate = new SimpleCandidate(0, candidateName);
        candidate.originText = queryText;
        candidate.iconIds = iconIds;
        candidate.candidateType = type;
        candidate.closeWhenRecall = closeWhenRecall;
        return candidate;
    }

    public static CandidateWithExtra newQueryCandidate(String queryText, String candidateText,
                                                       Pair<String, String> iconIds, int type) {
        CandidateWithExtra candidate = new OriginQueryCandidate(0, candidateText, queryText);
        candidate.originText = queryText;
        candidate.iconIds = iconIds;
        candidate.candidateType = type;
        return candidate;
    }

    public static CandidateWithExtra newResourceCandidate(String queryText, String showText,
                                                          Pair<String, String> iconIds, int position,
                                                          boolean fromSendOut,
                                                          TextRecommendResourceDisplayResult candidateInfo) {
        RecommendCandidate sub = new RecommendCandidate(0, showText);
        sub.setRecommendation(candidateInfo);
        CandidateWithExtra candidate = sub;
        candidate.originText = queryText;
        candidate.iconIds = iconIds;
        candidate.position = position;
        candidate.rank = position;
        candidate.fromSendOut = fromSendOut;
        candidate.candidateType = 13;
        return candidate;
    }

    /**
     * A rewrite or text-expansion suggestion for the text being written.
     */
    public static CandidateWithExtra newSceneCandidate(String originText, String displayText,
                                                       Pair<String, String> iconIds, ExpansionType mode,
                                                       int position) {
        RewriteCandidate sub = new RewriteCandidate(0, displayText);
        sub.setMode(mode);
        CandidateWithExtra candidate = sub;
        candidate.originText = originText;
        candidate.iconIds = iconIds;
        candidate.position = position;
        candidate.rank = position;
        candidate.candidateType = 9;
        return candidate;
    }

    /**
     * An AI answer, searched under the session id; it stays in the bar while visible.
     */
    public static CandidateWithExtra newLlmCandidate(String queryText, String candidateText, String originText,
                                                     Pair<String, String> iconIds, int cursor, String cookie,
                                                     CloudLLMResultItem[] results, String sessionId, boolean isEnd,
                                                     int sourceLength, int resultIndex, String displayText,
                                                     String sourceText, String hintText, String prompt, String tone,
                                                     AiMode activeScene, boolean visible) {
        // When displayText is empty the bar shows the answer itself; emitText on the next lines is
        // always the answer, so committing inserts the answer whatever the bar shows.
        AiAnswerCandidate sub = new AiAnswerCandidate(resultIndex, displayText.isEmpty() ? candidateText : displayText);
        sub.setQuery(queryText);
        sub.setAnswer(candidateText);
        sub.setTitle(hintText);
        sub.setPrompt(prompt);
        sub.setSource(sourceText);
        sub.setType(activeScene);
        sub.setItems(results);
        CandidateWithExtra candidate = sub;
        candidate.emitText = candidateText;
        candidate.originText = originText;
        candidate.iconIds = iconIds;
        candidate.position = cursor;
        candidate.searchId = sessionId;
        candidate.extraId = cookie;
        candidate.candidateType = 10;
        candidate.sticky = visible;
        // The entry closes on recall while the answer is still incomplete; once isEnd is true it
        // stays.
        candidate.closeWhenRecall = !isEnd;
        // These general fields are reused for the AI answer: subType holds the source length,
        // keyword the tone, and inputSceneMode the AiMode's value.
        candidate.subType = sourceLength;
        candidate.keyword = tone;
        candidate.inputSceneMode = activeScene.getValue();
        return candidate;
    }

    public static CandidateWithExtra newStickerCandidate(String reqText, String bubbleText,
                                                         Pair<String, String> dynamicImageRes, int position,
                                                         List<CloudExpressionCandidate> expressions, int sourceType) {
        // For example, an empty bubbleText shows reqText; then showText equals stickerKeyword and
        // isBubble is false.
        String shown = TextUtils.isEmpty(bubbleText) ? reqText : bubbleText;
        StickerCandidate sub = new StickerCandidate(position, shown);
        sub.setCount(expressions.size());
        CandidateWithExtra candidate = sub;
        // The text is replaced by the request text after construction, so getTextString and
        // getEmitText return the keyword while getShowText returns the shown bubble text.
        candidate.text = reqText;
        candidate.stickerKeyword = reqText;
        candidate.showText = shown;
        candidate.dynamicImageRes = dynamicImageRes;
        candidate.expressionList = expressions;
        candidate.subType = sourceType;
        candidate.position = position;
        candidate.candidateType = 2;
        return candidate;
    }

    /**
     * A sticker suggestion whose icon shows the expressions' sentiment.
     */
    public static CandidateWithExtra create(String reqText, String showText, Pair<String, String> sentimentColors,
                                            int position, List<CloudExpressionCandidate> items, int cardStyle,
                                            String ip) {
        StickerCandidate sub = new StickerCandidate(position, showText);
        sub.setCount(items.size());
        CandidateWithExtra candidate = sub;
        candidate.text = reqText;
        candidate.stickerKeyword = reqText;
        candidate.showText = showText;
        candidate.iconIds = sentimentColors;
        candidate.position = position;
        candidate.rank = position;
        candidate.expressionList = items;
        candidate.expType = cardStyle;
        // A null ip becomes empty, so isIp is false for it.
        candidate.ip = ip == null ? "" : ip;
        candidate.candidateType = 2;
        return candidate;
    }

    /**
     * Text to fill into the candidate bar, e.g. a game password to send.
     */
    public static CandidateWithExtra getFilledText(String text, String hintText, Pair<String, String> iconIds,
                                                   int position, boolean closeWhenRecall, Object source) {
        CandidateWithExtra candidate = new ContentCandidate(position, hintText);
        // The text set by the constructor is replaced by the fill text, so getDisplayText and
        // getEmitText both return the fill text.
        candidate.text = text;
        candidate.iconIds = iconIds;
        candidate.position = position;
        candidate.closeWhenRecall = closeWhenRecall;
        candidate.candidateType = 11;
        return candidate;
    }

    /**
     * A book or video recommendation for the text: type 5 quick send, 6 exact match, 3 other.
     */
    public static CandidateWithExtra getFilledText(CharSequence displayText, String hintText, int type,
                                                   Pair<String, String> iconIds, boolean isAuthor, int sourceType,
                                                   String intentId) {
        CandidateWithExtra candidate = new ContentCandidate(0, displayText);
        // The text becomes hintText, while originText keeps the display text; keyword holds
        // hintText only for an author match and is empty otherwise.
        candidate.text = hintText;
        candidate.originText = displayText;
        candidate.iconIds = iconIds;
        candidate.candidateType = type;
        candidate.subType = sourceType;
        candidate.keyword = isAuthor ? hintText : "";
        candidate.intentId = intentId == null ? "" : intentId;
        return candidate;
    }

    /**
     * An empty list has no unskipped entry, so it returns true.
     */
    public static boolean allSkipped(List<? extends CandidateWithExtra> list) {
        for (CandidateWithExtra candidate : list) {
            if (!candidate.skipped) return false;
        }
        return true;
    }

    public static boolean isEmptyList(List<? extends CandidateWithExtra> list) {
        return list == null || list.isEmpty();
    }

    // Text

    public String getEmitText() {
        // Committing uses emitText when a factory or setter gave one, otherwise the candidate's
        // own text.
        return emitText != null ? emitText : text;
    }

    public void setEmitText(String emitText) {
        this.emitText = emitText;
    }

    public CharSequence getDisplayText() {
        return text;
    }

    public String getTextString() {
        return text;
    }

    public CharSequence getOriginText() {
        return originText;
    }

    public String getShowText() {
        // A non-empty showText wins, as for stickers; otherwise the plain text is shown.
        return showText.isEmpty() ? text : showText;
    }

    public String getStickerKeyword() {
        return stickerKeyword;
    }

    /**
     * The MD5 of a bubble's keyword, so reports carry no typed text; null for other candidates.
     */
    public String getHashedText() {
        if (!isBubble()) return null;
        try {
            // An MD5 digest is 16 bytes, so the result is 32 hex characters; getBytes declares a
            // checked encoding exception, and any failure returns null.
            byte[] digest = MessageDigest.getInstance("MD5").digest(stickerKeyword.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // %02x prints each byte as two lowercase hex digits, zero-padded and unsigned: byte 10
            // becomes "0a" and byte -1 becomes "ff".
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The text with the comment after it in brackets, each at its own size.
     */
    public CharSequence leftBracket(int textSize, int commentTextSize) {
        CharSequence shown = getDisplayText();
        SpannableStringBuilder sb = new SpannableStringBuilder(shown == null ? "" : shown);
        // An empty text gets no size span; only the bracketed comment, if any, is sized.
        if (sb.length() > 0) {
            sb.setSpan(new AbsoluteSizeSpan(textSize), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(comment)) {
            int start = sb.length();
            // For example, text "abc" with comment "x" gives "abc(x)", with textSize over
            // characters 0 to 3 and commentTextSize over 3 to 6 (AbsoluteSizeSpan sizes are
            // pixels).
            sb.append('(').append(comment).append(')');
            sb.setSpan(new AbsoluteSizeSpan(commentTextSize), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * The text for the candidate grid after an optional prefix: bold when highlighted; in show
     * mode 2 the comment follows.
     */
    public CharSequence toDisplayText(boolean highlight, int textSize, int commentTextSize, CharSequence prefix,
                                      int showMode) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(prefix)) sb.append(prefix);
        // The bold span starts here, so the prefix is never bolded.
        int start = sb.length();
        // Any mode other than 2 shows the text alone, without the comment.
        CharSequence shown = showMode == 2 ? leftBracket(textSize, commentTextSize) : getDisplayText();
        sb.append(shown == null ? "" : shown);
        // For example, prefix "1." and text "ab" bold characters 2 to 4; the comment, in mode 2,
        // is bolded too.
        if (highlight && sb.length() > start) {
            sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * Long words in the first two places of the bar are cut to two thirds of the window.
     */
    public boolean shouldShowTwoThirds(int position) {
        CharSequence shown = getDisplayText();
        // For example, a 9-character word at position 1 returns true; at position 2, or with 8
        // characters, false.
        return position < 2 && shown != null && shown.length() > 8;
    }

    /**
     * The text as shown in the bar: the comment instead when the value is preferred, cut with an
     * ellipsis to fit when asked, then with emoji drawn; the drawables arrive through the callback.
     */
    public CharSequence getFilledText(boolean isValuePriority, int windowWidth, int textSize,
                                      TruncatedShowTextData truncatedData, int showType,
                                      EmojiResultCallback resultCallback) {
        // The comment replaces the text only when it is non-empty; otherwise the display text is
        // used even when the value is preferred.
        CharSequence shown = isValuePriority && !TextUtils.isEmpty(comment) ? comment : getDisplayText();
        if (shown == null) shown = "";
        // Cutting happens only with a positive window width: the room is the width times the
        // truncate ratio, so a ratio of 0.5 on a 1000-pixel window leaves 500 pixels, with an
        // ellipsis at the end.
        if (truncatedData.isTruncated() && windowWidth > 0) {
            TextPaint paint = new TextPaint();
            paint.setTextSize(textSize);
            shown = TextUtils.ellipsize(shown, paint, windowWidth * truncatedData.getTruncateRatio(),
                    TextUtils.TruncateAt.END);
        }
        return SmileySpanHelper.getInstance().createSpannable(null, shown, resultCallback);
    }

    // Type

    public int getCandidateType() { return candidateType; }
    public void setCandidateType(int candidateType) { this.candidateType = candidateType; }

    public boolean isTypeTwo() { return candidateType == 2; }
    public boolean isTypeSeven() { return candidateType == 7; }
    public boolean isTypeEight() { return candidateType == 8; }
    public boolean isTypeNine() { return candidateType == 9; }
    public boolean isTypeTen() { return candidateType == 10; }
    public boolean isTypeEleven() { return candidateType == 11; }
    public boolean isTypeTwelve() { return candidateType == 12; }
    public boolean isTypeThirteen() { return candidateType == 13; }
    public boolean isTypeFourteen() { return candidateType == 14; }

    /**
     * The three book and video recommendation types: 3 other, 5 quick send, 6 exact match.
     */
    public boolean isMultiMatchType() {
        return candidateType == 3 || candidateType == 5 || candidateType == 6;
    }

    /**
     * Any list entry the app added rather than an engine word.
     */
    public boolean hasAnyBasicType() {
        // Types 0 and 1 are engine words; 2 and every higher type count as added entries.
        return candidateType >= 2;
    }

    public boolean hasAnyRareType() {
        return candidateType == 7;
    }

    /**
     * Shown with an icon before the text.
     */
    public boolean hasAnyDisplayType() {
        // An icon shows when the first icon id is non-empty or the engine attached an icon info
        // (type 6).
        return (iconIds != null && !TextUtils.isEmpty(iconIds.getFirst())) || findInfo(INFO_ICON) != null;
    }

    public Pair<String, String> getShowTextPair() {
        return iconIds;
    }

    public ApngCache.PathType getAssetMode() {
        return assetMode;
    }

    /**
     * Where the icon files are: the path type of the recommendation's resource.
     */
    public void setResourceSource(ApngCache.PathType assetMode) {
        this.assetMode = assetMode;
    }

    // Engine flags and kinds

    private boolean bit(int n) {
        // Tests bit n of flag: with flag 0x110 (bits 4 and 8 set), hasFlagFour and isPinned are
        // true and hasFlagOne is false.
        return ((flag >> n) & 1L) != 0;
    }

    public boolean hasFlagOne() { return bit(1); }
    public boolean hasFlagTwo() { return bit(2); }
    public boolean hasFlagFour() { return bit(4); }
    public boolean hasFlagFive() { return bit(5); }
    public boolean hasFlagOneOrFour() { return bit(1) || bit(4); }
    public boolean hasFlag12() { return bit(12); }
    public boolean hasFlag16() { return bit(16); }
    public boolean hasFlag18() { return bit(18); }
    public boolean hasFlag19() { return bit(19); }
    public boolean hasEmojiFlag() { return bit(20); }
    public boolean hasFlag23Bit() { return bit(23); }
    public boolean hasFlag24() { return bit(24); }

    public boolean isPinned() {
        return bit(8);
    }

    public boolean isEggEmoji() {
        // Type 13 resource recommendations count as egg emoji as well as entries with flag bit 5.
        return hasFlagFive() || isTypeThirteen();
    }

    /**
     * A cloud candidate: the engine's cloud kind, or as a cloud result marks it.
     */
    public boolean isFromUserDict() {
        return fromUserDict;
    }

    public void setFromUserDict(boolean fromUserDict) {
        this.fromUserDict = fromUserDict;
    }

    public boolean isUserHotWord() {
        return kind == KIND_USER_HOT_WORD;
    }

    /**
     * A word typed by its syllables: no latin word, emoji, emoticon or kaomoji.
     */
    public boolean isSyllableNotFlagged() {
        // True only when bits 16, 20, 4, 23 and 19 are all clear.
        return !hasFlag16() && !hasEmojiFlag() && !hasFlagFour() && !hasFlag23Bit() && !hasFlag19();
    }

    /**
     * How many times the engine merged this word: one repeat entry per merged copy.
     */
    public int countRepeatedInfo() {
        // Null candidateInfos give 0, and null entries are skipped.
        int count = 0;
        if (candidateInfos != null) {
            for (CandidateInfo info : candidateInfos) {
                if (info != null && info.type() == INFO_REPEAT) count++;
            }
        }
        return count;
    }

    public boolean hasMultipleRepeats() {
        // Needs at least two repeat entries; one merged copy is not enough.
        return countRepeatedInfo() > 1;
    }

    private CandidateInfo findInfo(int type) {
        if (candidateInfos == null) return null;
        for (CandidateInfo info : candidateInfos) {
            // Returns the first entry of that type; later ones are ignored.
            if (info != null && info.type() == type) return info;
        }
        return null;
    }

    // State kept by the lists

    public boolean isCloud() { return cloud; }
    public void setCloud(boolean cloud) { this.cloud = cloud; }

    /**
     * A placeholder that fills a grid cell and can't be chosen.
     */
    public boolean isLocked() { return locked; }
    public void setLocked(boolean locked) { this.locked = locked; }

    public boolean isHidden() { return hidden; }
    public void setHidden(boolean hidden) { this.hidden = hidden; }

    public boolean isSkipped() { return skipped; }

    public void markSkipped() {
        // Skipping is one-way: no method clears it, and allSkipped reads it.
        skipped = true;
    }

    /**
     * Shown on the bar's first screen, as the exposure report marks it.
     */
    public boolean isSpecial() {
        return special;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    public boolean isSticky() { return sticky; }

    public boolean isFirstSyllableSelected() { return selectedFirst; }
    public void setSelectedFirst(boolean selected) { this.selectedFirst = selected; }

    public boolean isLastSyllableSelected() { return selectedLast; }
    public void setSelectedLast(boolean selected) { this.selectedLast = selected; }

    public int getRank() { return rank; }
    public void setRank(int rank) { this.rank = rank; }

    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public String getExtraId() { return extraId; }
    public void setExtraId(String extraId) { this.extraId = extraId; }

    public String getIntentId() { return intentId; }
    public String getKeyword() { return keyword; }
    public int getSubType() { return subType; }
    public String getSearchId() { return searchId; }
    public int getInputSceneMode() { return inputSceneMode; }
    public int getInputSceneSubMode() { return inputSceneSubMode; }
    public boolean isCloseWhenRecall() { return closeWhenRecall; }
    public boolean isFromSendOut() { return fromSendOut; }
    public void setFromSendOut(boolean fromSendOut) { this.fromSendOut = fromSendOut; }
    public int getPosition() { return position; }

    public CloudTextRecommendState getSourceIterator() { return sourceIterator; }
    public void setSourceIterator(CloudTextRecommendState sourceIterator) { this.sourceIterator = sourceIterator; }

    // Stickers

    public Pair<String, String> getDynamicImageRes() { return dynamicImageRes; }
    public boolean isDynamic() { return dynamicImageRes != null; }
    /**
     * A bubble is a sticker whose shown text differs from its keyword, as when the bubble factory
     * got a different bubbleText.
     */
    public boolean isBubble() { return !showText.isEmpty() && !showText.equals(stickerKeyword); }
    /**
     * Reads the same field as isLocked, so a locked grid placeholder is also fake.
     */
    public boolean isFake() { return locked; }
    public boolean isPatch() { return fromStickerPanel; }
    public void setFromStickerPanel(boolean fromStickerPanel) { this.fromStickerPanel = fromStickerPanel; }
    public boolean isMatchInvalid() { return expressionList.isEmpty(); }
    public List<CloudExpressionCandidate> getExpressionList() { return expressionList; }
    public int getExpType() { return expType; }
    public boolean isIp() { return !ip.isEmpty(); }
    public String getIp() { return ip; }
    public boolean isTopWord() { return topWord; }
    public void setTopWord(boolean topWord) { this.topWord = topWord; }
}
