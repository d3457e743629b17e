// Stand-in for the input engine's cloud server (the maker's translation, correction, sticker and
// recommendation services, which are not rebuilt): plain answers computed from each request. A
// small word table in nine languages translates word by word (unknown words stay as written; a
// language the table lacks is answered as unsupported); a table of common misspellings gives the
// corrections; a sticker search finds stickers named by its term, whose images the host named by
// the system property `engine.cdn` serves (the start's local web server); the text recommendation
// is the word table's dictionary card for the text. A request with nothing to answer gets no items.
// The polishing and rewriting services (no such server can be had) are stood in for by plain rules
// of this file, no fixed text: the text recommendation also offers the text polished (type 8: its
// words spaced, the first letter capital, a full stop at the end), and a rewrite (search type 5,
// and the engine's own for the text around the cursor) says the text's table words in Chinese.

package com.tencent.wxhld;

import com.tencent.wetype.pb.WtBookvideo;
import com.tencent.wxhld.info.*;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class CloudAnswers {

    private CloudAnswers() {
    }

    // Columns: Chinese, pinyin, English, Japanese, Korean, French, German, Spanish, Russian.
    private static final String[][] words = {
            {"你好", "nihao", "hello", "こんにちは", "안녕하세요", "bonjour", "hallo", "hola", "привет"},
            {"谢谢", "xiexie", "thanks", "ありがとう", "감사합니다", "merci", "danke", "gracias", "спасибо"},
            {"再见", "zaijian", "goodbye", "さようなら", "안녕히", "adieu", "tschüss", "adiós", "пока"},
            {"朋友", "pengyou", "friend", "友達", "친구", "ami", "Freund", "amigo", "друг"},
            {"我", "wo", "I", "私", "나", "je", "ich", "yo", "я"},
            {"你", "ni", "you", "あなた", "너", "tu", "du", "tú", "ты"},
            {"爱", "ai", "love", "愛", "사랑", "amour", "Liebe", "amor", "любовь"},
            {"是", "shi", "yes", "はい", "네", "oui", "ja", "sí", "да"},
            {"不", "bu", "no", "いいえ", "아니요", "non", "nein", "no", "нет"},
    };

    // The column of each target language (TranslationLanguage values), -1 for those it lacks.
    private static int column(int language) {
        switch (language) {
            case 1: case 5: case 19: return 0;
            case 2: return 2;
            case 3: return 4;
            case 4: return 3;
            case 17: return 5;
            case 10: return 6;
            case 9: return 7;
            case 15: return 8;
            default: return -1;
        }
    }

    private static boolean isLatin(char c) {
        return c < 0x250 && Character.isLetter(c);
    }

    /** The table row and column a word is written in, or null. */
    private static int[] find(String word) {
        for (int r = 0; r < words.length; r++) {
            for (int c = 0; c < words[r].length; c++) {
                if (words[r][c].equalsIgnoreCase(word)) return new int[]{r, c};
            }
        }
        return null;
    }

    /**
     * A Latin run cut into the table's pinyin (longest first); letters that start none stay as
     * typed, one word with the syllable before them (women, shijie: words the table lacks).
     */
    private static List<String> syllables(String run) {
        List<String> out = new ArrayList<>();
        for (int at = 0; at < run.length(); ) {
            int to = run.length();
            while (to > at && !isPinyin(run.substring(at, to))) to--;
            if (to > at) {
                out.add(run.substring(at, to));
                at = to;
            } else {
                if (out.isEmpty()) out.add("");
                out.set(out.size() - 1, out.get(out.size() - 1) + run.charAt(at++));
            }
        }
        return out;
    }

    private static boolean isPinyin(String word) {
        for (String[] row : words) {
            if (row[1].equalsIgnoreCase(word)) return true;
        }
        return false;
    }

    /**
     * The text cut into the table's words where it can be (longest first); a Latin run that is no
     * table word is cut by its pinyin (see syllables).
     */
    private static List<String> split(String text) {
        List<String> out = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            }
            int end = i + 1;
            if (isLatin(c)) {
                while (end < text.length() && isLatin(text.charAt(end))) end++;
            } else if (!Character.isLetter(c)) {
                out.add(text.substring(i, end));
                i = end;
                continue;
            } else {
                while (end < text.length() && Character.isLetter(text.charAt(end)) && !isLatin(text.charAt(end))) end++;
            }
            if (isLatin(c) && find(text.substring(i, end)) == null) {
                out.addAll(syllables(text.substring(i, end)));
                i = end;
                continue;
            }
            // Within the run: the longest table word at each place, else one letter.
            int at = i;
            while (at < end) {
                int best = -1;
                for (int to = end; to > at; to--) {
                    if (find(text.substring(at, to)) != null) {
                        best = to;
                        break;
                    }
                }
                if (best < 0) best = at + 1;
                out.add(text.substring(at, best));
                at = best;
            }
            i = end;
        }
        return out;
    }

    /**
     * Type 4: the text translated word by word into the target language; 0 is Chinese-English,
     * each word into the other of the two. Null for no text.
     */
    static CloudGeneralCandidate[] translate(String text, int targetLanguage) {
        if (text == null || text.trim().isEmpty()) return null;
        CloudTranslationCandidate answer = new CloudTranslationCandidate();
        int target = column(targetLanguage);
        if (targetLanguage != 0 && target < 0) {
            answer.status = -64;
            return new CloudGeneralCandidate[]{answer};
        }
        StringBuilder out = new StringBuilder();
        for (String word : split(text)) {
            int[] at = find(word);
            int to = targetLanguage != 0 ? target : at != null && at[1] == 2 ? 0 : 2;
            String translated = at == null ? word : words[at[0]][to];
            boolean spaced = to != 0 && to != 3 && Character.isLetterOrDigit(translated.charAt(0));
            if (out.length() > 0 && spaced) out.append(' ');
            out.append(translated);
        }
        answer.text = out.toString();
        return new CloudGeneralCandidate[]{answer};
    }

    // Common misspellings and their corrections.
    private static final String[][] misspellings = {
            {"teh", "the"}, {"adn", "and"}, {"recieve", "receive"}, {"thier", "their"},
            {"becuase", "because"}, {"freind", "friend"}, {"seperate", "separate"},
            {"definately", "definitely"}, {"tommorow", "tomorrow"},
            {"在见", "再见"}, {"以经", "已经"}, {"因该", "应该"}, {"做业", "作业"}, {"既使", "即使"},
    };

    /**
     * Type 3 and the engine's own correction: the misspellings in the text (whole words for
     * Latin ones), each a high-confidence detail at its UTF-8 offset; the cursor is the request's
     * (UTF-8 bytes). Null when nothing is misspelt.
     */
    static CloudTextCorrectCandidate correct(String text, int cursorBytes) {
        if (text == null) return null;
        List<CloudTextCorrectDetail> details = new ArrayList<>();
        StringBuilder corrected = new StringBuilder();
        int i = 0;
        outer:
        while (i < text.length()) {
            for (String[] m : misspellings) {
                int end = i + m[0].length();
                boolean whole = !isLatin(m[0].charAt(0)) || ((i == 0 || !isLatin(text.charAt(i - 1)))
                        && (end >= text.length() || !isLatin(text.charAt(end))));
                if (text.regionMatches(true, i, m[0], 0, m[0].length()) && whole) {
                    CloudTextCorrectDetail d = new CloudTextCorrectDetail();
                    d.offset = i;
                    d.byte_offset = text.substring(0, i).getBytes(StandardCharsets.UTF_8).length;
                    d.originText = text.substring(i, end);
                    d.correctText = m[1];
                    d.flag = 1;
                    List<Integer> changed = new ArrayList<>();
                    for (int k = 0; k < m[1].length(); k++) {
                        if (k >= m[0].length() || Character.toLowerCase(m[0].charAt(k)) != m[1].charAt(k)) changed.add(k);
                    }
                    d.highlightIndexes = changed.stream().mapToInt(Integer::intValue).toArray();
                    d.highlightIndexesLen = d.highlightIndexes.length;
                    details.add(d);
                    corrected.append(m[1]);
                    i = end;
                    continue outer;
                }
            }
            corrected.append(text.charAt(i++));
        }
        if (details.isEmpty()) return null;
        CloudTextCorrectCandidate answer = new CloudTextCorrectCandidate();
        answer.originText = text;
        answer.correctText = corrected.toString();
        answer.cursorPosition = Math.max(0, Math.min(cursorBytes, text.getBytes(StandardCharsets.UTF_8).length));
        answer.details = details.toArray(new CloudTextCorrectDetail[0]);
        return answer;
    }

    /**
     * Types 1 and 7: up to [limit] stickers named by the search term (its last word when the text
     * is longer), their images on the host's sticker server. Null for no term.
     */
    static CloudExpressionCandidate[] stickers(String text, int limit) {
        List<String> parts = text == null ? new ArrayList<>() : split(text);
        String term = parts.isEmpty() ? "" : parts.get(parts.size() - 1);
        if (term.isEmpty() || !Character.isLetter(term.charAt(0))) return null;
        String base = System.getProperty("engine.cdn", "http://localhost/");
        String path = URLEncoder.encode(term, StandardCharsets.UTF_8);
        int count = Math.max(1, Math.min(limit <= 0 ? 8 : limit, 8));
        CloudExpressionCandidate[] out = new CloudExpressionCandidate[count];
        for (int i = 0; i < count; i++) {
            CloudExpressionCandidate s = new CloudExpressionCandidate();
            s.id = term + "-" + (i + 1);
            s.text = term;
            s.searchKeyWord = term;
            s.resource = base + "sticker/" + path + "/" + (i + 1) + ".png";
            s.thumbUrl = s.resource + "?thumb";
            s.score = 1f - i / 10f;
            out[i] = s;
        }
        return out;
    }

    /**
     * The text recommendation for the text: the dictionary card (source 13) of each table word it
     * holds, with its meaning in Chinese and English; searched for (type 6 with book/video on) it
     * is for the quick-send panel; offered by the engine itself for the association row, it also
     * holds the stickers of the text (type 2). Null when there is neither.
     */
    static CloudTextRecommendCandidate recommend(String text, int cursorBytes, boolean searched) {
        if (text == null) return null;
        StringBuilder items = new StringBuilder();
        for (String word : split(text)) {
            int[] at = find(word);
            if (at == null) continue;
            String[] row = words[at[0]];
            String means = "[{\"pos\":\"" + (at[1] == 2 ? "zh" : "en") + "\",\"trans\":\"" + (at[1] == 2 ? row[0] : row[2]) + "\"}]";
            if (items.length() > 0) items.append(',');
            items.append("{\"source\":13,\"icon_id\":0,\"intent_id\":\"dictionary\",\"id\":\"dict-").append(at[0])
                    .append("\",\"text\":\"").append(word).append("\",\"data\":{\"name\":\"").append(word)
                    .append("\",\"uk_phonetic\":\"\",\"us_phonetic\":\"\",\"means\":")
                    .append(org.json.JSONObject.quote(means)).append("}}");
        }
        List<CloudTextRecommendCandidate.CandidateInfo> found = new ArrayList<>();
        if (items.length() > 0) {
            WtBookvideo.WBBookVideoSearchRsp rsp = WtBookvideo.WBBookVideoSearchRsp.newBuilder()
                    .setScene(searched ? WtBookvideo.WBBookVideoScene.QuickSend : WtBookvideo.WBBookVideoScene.Popup)
                    .setDetail(WtBookvideo.WBBookVideoSearchResultItemDetail.newBuilder().setJson("{\"items\":[" + items + "]}"))
                    .build();
            CloudTextRecommendCandidate.CandidateInfo info = new CloudTextRecommendCandidate.CandidateInfo();
            info.type = 1;
            info.book_video = new CloudBookVideoCandidate();
            info.book_video.search_rsp_info = rsp.toByteArray();
            found.add(info);
        }
        CloudExpressionCandidate[] stickers = searched ? null : stickers(text, 8);
        if (stickers != null) {
            CloudTextRecommendCandidate.CandidateInfo info = new CloudTextRecommendCandidate.CandidateInfo();
            info.type = 2;
            info.emotion_candidates = stickers;
            info.emotion_bubble_text = stickers[0].text;
            found.add(info);
        }
        String polished = searched ? null : polish(text);
        if (polished != null) {
            CloudTextRecommendCandidate.CandidateInfo info = new CloudTextRecommendCandidate.CandidateInfo();
            info.type = 8;
            info.text_polish = new CloudTextPolishCandidate();
            info.text_polish.title = polished;
            info.text_polish.origin_text = text;
            found.add(info);
        }
        if (found.isEmpty()) return null;
        CloudTextRecommendCandidate answer = new CloudTextRecommendCandidate();
        answer.originText = text;
        answer.cursorPosition = cursorBytes;
        answer.triggeringScene = 0;
        answer.candidates = found.toArray(new CloudTextRecommendCandidate.CandidateInfo[0]);
        return answer;
    }

    /**
     * Type 8 (the polishing service): the text as a sentence, its words (the table's where it can
     * cut them) spaced, the first letter capital and a full stop at the end. Null when that is
     * the text itself.
     */
    static String polish(String text) {
        StringBuilder out = new StringBuilder();
        for (String word : split(text)) {
            boolean latin = isLatin(word.charAt(0));
            if (out.length() > 0 && latin && Character.isLetterOrDigit(out.charAt(out.length() - 1))) out.append(' ');
            out.append(out.length() == 0 && latin ? Character.toUpperCase(word.charAt(0)) + word.substring(1) : word);
        }
        if (out.length() == 0) return null;
        char last = out.charAt(out.length() - 1);
        if (Character.isLetterOrDigit(last)) out.append(isLatin(last) || last < 0x80 ? "." : "\u3002");
        String polished = out.toString();
        return polished.equals(text) ? null : polished;
    }

    /**
     * Type 5 (the rewriting service): the text said again in Chinese, each table word in its
     * Chinese form and the others as written, as one rewrite of the whole text. Null when that is
     * the text itself.
     */
    static CloudGeneralCandidate[] rewrite(String text, int cursorBytes) {
        if (text == null || text.trim().isEmpty()) return null;
        StringBuilder out = new StringBuilder();
        for (String word : split(text)) {
            int[] at = find(word);
            out.append(at == null ? word : words[at[0]][0]);
        }
        if (out.toString().equals(text)) return null;
        CloudTextRewriteCandidate answer = new CloudTextRewriteCandidate();
        answer.origin_text = text;
        answer.rewrite_text = out.toString();
        answer.rewrite_type = "改写";
        answer.cursor_pos = cursorBytes;
        return new CloudGeneralCandidate[]{answer};
    }
}
