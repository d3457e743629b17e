// Stand-in for com.tencent.wxhld.WxhldApi, the native input engine (a closed native library):
// a plain engine with no dictionaries. Each session keeps the letters typed into
// it (a key's touch counts as it is released), reports them as pending input and offers them as
// the only candidate; choosing a candidate or forcing the input out emits the text and clears the
// session. It keeps the user's phrases, writes letters in the chosen English font, and answers
// cloud searches, and the text around the cursor, with what its cloud stand-in CloudAnswers
// computes from them. After a lone symbol is sent out it offers the smileys holding it as its
// association. A nine-key session offers the letters of its first pending digit as
// syllables; a stroke session's candidate is its strokes; handwriting is read stroke by stroke
// into the basic stroke characters. An English session (keyboard type 2) writes each letter to
// the screen as it is typed, none pending, and offers the word before the cursor (the letters the
// app last reported there, and those typed since) as its candidate; a chosen candidate replaces
// that word. Only what this app calls.

package com.tencent.wxhld;

import android.content.res.AssetManager;

import com.tencent.wxhld.callback.IGetTextInfo;
import com.tencent.wxhld.callback.IVisitDiffMatchText;
import com.tencent.wxhld.info.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class WxhldApi {

    public interface WxhldEventListener {
        default void OnBatchEmitEventUpdate(long session_id, BatchEmitEvent[] events) {}
        default void OnCandidateListUpdate(long session_id, CandidateList update) {}
        default void OnCandidateSelected(long session_id) {}
        default void OnCloudCorrectResult(CloudTextCorrectCandidate candidate) {}
        default void OnCloudEngineResult(long session_id, CloudEngineResult result) {}
        default void OnCloudGeneralSearchResult(long session_id, CloudGeneralCandidateList result) {}
        default void OnCloudLLMSearchResult(long session_id, CloudLLMSearchResult result) {}
        default void OnCloudLLMSearchResultWithoutSession(CloudLLMSearchResult result) {}
        default void OnCloudProfileTrace(String json) {}
        default void OnCloudTextRecommend(long session_id, CloudTextRecommendCandidate candidate) {}
        default void OnCloudTextRewrite(long session_id, CloudTextRewriteCandidate candidate) {}
        default void OnEmitInputToScreen(long session_id, String emit_string, String labels, int cmd) {}
        default void OnIndependentCloudGeneralSearch(CloudGeneralCandidateList result) {}
        default void OnKeyBoardHotArea(long session_id, KeyBoardHotArea hot_area) {}
        default void OnPendingInputUpdate(long session_id, String pending_input) {}
        default void OnPendingInputUpdateV2(long session_id, PendingInput[] pending_inputs, long revision) {}
        default void OnSyllableListUpdate(long session_id, Syllable[] syllables, long check_sum) {}
        default void OnUserHotwordRecommend(UserHotWordRecommend recommend) {}
    }

    public interface WxhldLoginStatusListener {
        default void OnLoginComplete(int what) {}
        default void OnLogouted() {}
        default void OnSessionExpired() {}
    }

    public interface WxhldUserCallbackListener {
        default boolean OnCheckDisplayAble(String text) { return true; }
        default boolean OnCheckKaomojiDisplayAble(String kaomoji, Range[] ranges) { return true; }
        default void OnDebugToolTrace(String user_id, String msg) {}
        default void OnNotProductionTrace(String msg) {}
        default void OnReportEngineException(String exception_info) {}
        default void OnReportMirror(String mirror_text) {}
    }

    public interface WxhldClientCosAPI {
        default int onAsyncDownload(ClientCosAPIParam params) { return -1; }
        default int onAsyncUpload(ClientCosAPIParam params) { return -1; }
    }

    public interface WxhldClientConfigAPI {
        default String GetConfig(String key) { return ""; }
        default void onGetCloudGeneralConfig(CloudGeneralConfigResult result) {}
    }

    private static final WxhldApi INSTANCE = new WxhldApi();

    public static WxhldApi getInstance() {
        return INSTANCE;
    }

    private WxhldEventListener eventListener;
    private WxhldLoginStatusListener loginStatusListener;
    private WxhldUserCallbackListener userCallbackListener;
    private WxhldClientCosAPI clientCosApi;
    private WxhldClientConfigAPI clientConfigApi;

    public void init(String libraryDir) {
    }

    public void SetWxhldEventListener(WxhldEventListener listener) {
        eventListener = listener;
    }

    public void SetWxhldLoginStatusListener(WxhldLoginStatusListener listener) {
        loginStatusListener = listener;
    }

    public void SetWxhldUserCallbackListener(WxhldUserCallbackListener listener) {
        userCallbackListener = listener;
    }

    public void SetWxhldClientCosAPI(WxhldClientCosAPI api) {
        clientCosApi = api;
    }

    public void SetWxhldClientConfigAPI(WxhldClientConfigAPI api) {
        clientConfigApi = api;
    }

    // ---- sessions and typing ----

    // Per session: the letters typed, and the candidate iterator last reported for them.
    private static final Map<Long, StringBuilder> sessions = new HashMap<>();
    private static final Map<Long, Long> sessionIterators = new HashMap<>();
    private static final Map<Long, Candidate[]> iterators = new HashMap<>();
    private static final Map<Long, Integer> modes = new HashMap<>();
    private static long nextHandle = 1;
    private static int version;

    public static synchronized long create_session(SessionConfig config) {
        long id = nextHandle++;
        sessions.put(id, new StringBuilder());
        modes.put(id, config != null ? config.keyboard_type : 0);
        return id;
    }

    public static synchronized boolean destroy_session(long session_id) {
        Long iterator = sessionIterators.remove(session_id);
        if (iterator != null) iterators.remove(iterator);
        modes.remove(session_id);
        return sessions.remove(session_id) != null;
    }

    public static synchronized boolean drop_session(long session_id) {
        return destroy_session(session_id);
    }

    public static synchronized void reset_session(long session_id) {
        StringBuilder letters = sessions.get(session_id);
        if (letters != null && letters.length() > 0) {
            letters.setLength(0);
            update(session_id, null, 0);
        }
    }

    public static synchronized void process_input(long session_id, String input,
            byte[] auxiliary_data) {
        StringBuilder letters = sessions.get(session_id);
        if (letters == null || input == null) return;
        // A key's touch comes as "d <label>", "u <label>" or "c <label>" (down, up, cancel): the
        // key is typed as the finger leaves it.
        if (input.length() > 2 && input.charAt(1) == ' ') {
            if (input.charAt(0) != 'u') return;
            input = input.substring(2);
        }
        int nineKey = Integer.valueOf(1).equals(modes.get(session_id))
                ? Arrays.asList(phoneLetters).indexOf(input.toLowerCase()) : -1;
        if (nineKey >= 2) {
            // A nine-key key sends its letters: the session keeps the key's digit.
            input = String.valueOf(nineKey);
        } else if (Integer.valueOf(4).equals(modes.get(session_id)) && "bcdef*".contains(input) && input.length() == 1) {
            // The stroke keys come as b to f (the app's StrokeMapper) and * for any stroke.
            input = String.valueOf("bcdef*".indexOf(input) + 1);
        }
        if (nineKey < 2 && !composes(modes.get(session_id), input)) {
            // A key the session's keyboard does not spell with goes out at once, after any input.
            String text = letters + input;
            letters.setLength(0);
            update(session_id, text, actionTime(auxiliary_data));
            return;
        }
        letters.append(input);
        update(session_id, english(session_id) ? styled(session_id, input) : null, actionTime(auxiliary_data));
    }

    private static boolean english(long session_id) {
        return Integer.valueOf(2).equals(modes.get(session_id));
    }

    // The keys a session spells with, by its keyboard (SessionConfig.keyboard_type): nine-key (1)
    // its letter keys (above) and the separator, stroke (4) the strokes 1 to 5 and 6 for any, the number keyboard (8) none;
    // pinyin, English and wubi letters and the syllable separator.
    private static boolean composes(Integer mode, String key) {
        if (key.length() != 1) return false;
        char c = Character.toLowerCase(key.charAt(0));
        switch (mode == null ? 0 : mode) {
            case 1: return c == '\'';
            case 4: return c >= '1' && c <= '6';
            case 8: return false;
            default: return (c >= 'a' && c <= 'z') || c == '\'';
        }
    }

    // The handwriting recogniser: no character model, it reads each stroke it is handed by its shape
    // (horizontal, vertical, left-falling, dot, turning) and offers the strokes of the character
    // so far as the candidate, in the order written.

    public static synchronized void process_handwrite_input(long session_id, HandWritePoint[] points) {
        StringBuilder letters = sessions.get(session_id);
        if (letters == null || points == null || points.length == 0) return;
        int from = 0;
        for (int i = 1; i <= points.length; i++) {
            if (i == points.length || points[i].stroke != points[from].stroke) {
                letters.append(strokes.charAt(strokeShape(points, from, i - 1)));
                from = i;
            }
        }
        update(session_id, null, 0);
    }

    // 0 horizontal, 1 vertical, 2 left-falling, 3 dot (short), 4 turning (it leaves its straight line).
    private static int strokeShape(HandWritePoint[] points, int first, int last) {
        float dx = points[last].x - points[first].x, dy = points[last].y - points[first].y;
        double length = Math.hypot(dx, dy), farthest = 0;
        for (int i = first; i <= last; i++) {
            double off = Math.abs((points[i].x - points[first].x) * dy - (points[i].y - points[first].y) * dx);
            farthest = Math.max(farthest, length == 0 ? 0 : off / length);
        }
        if (length < 20) return 3;
        if (farthest > length / 4) return 4;
        if (Math.abs(dy) < Math.abs(dx) / 2) return 0;
        if (Math.abs(dx) < Math.abs(dy) / 2) return 1;
        return dx < 0 ? 2 : 3;
    }

    public static synchronized boolean drop_last(long session_id, int drop_n,
            byte[] auxiliary_data) {
        StringBuilder letters = sessions.get(session_id);
        if (letters == null || letters.length() == 0) return false;
        letters.setLength(Math.max(0, letters.length() - Math.max(drop_n, 1)));
        update(session_id, null, actionTime(auxiliary_data));
        return true;
    }

    // Hands out the session's current candidates batch by batch, like candidate_get_n.
    public static synchronized Candidate[] get_candidates(long session_id, int count) {
        Long iterator = sessionIterators.get(session_id);
        return iterator == null ? new Candidate[0] : candidate_get_n(iterator, count);
    }

    public static synchronized Candidate[] candidate_get_n(long iterator, int max) {
        Candidate[] rest = iterators.get(iterator);
        if (rest == null) return new Candidate[0];
        int n = Math.min(rest.length, Math.max(max, 0));
        iterators.put(iterator, Arrays.copyOfRange(rest, n, rest.length));
        return Arrays.copyOf(rest, n);
    }

    public static synchronized void delete_candidate_iterator(long iterator) {
        iterators.remove(iterator);
    }

    public static synchronized void select_candidate(long session_id, String text, byte[] candidate_id,
            String suffix, byte[] auxiliary_data, DisplayCandidates[] display_candidates,
            DisplayCandidates last_display_candidate) {
        StringBuilder letters = sessions.get(session_id);
        if (letters == null) return;
        String chosen = (text != null ? text : letters.toString()) + (suffix != null ? suffix : "");
        letters.setLength(0);
        update(session_id, chosen, actionTime(auxiliary_data));
    }

    public static synchronized void set_commit_data(long session_id, String text, byte[] text_data,
            String composing, byte[] composing_data, DisplayCandidates[] candidates_list,
            DisplayCandidates candidates) {
        StringBuilder letters = sessions.get(session_id);
        if (letters == null) return;
        String word = english(session_id) ? styled(session_id, letters.toString()) : "";
        letters.setLength(0);
        update(session_id, text, word, 0);
    }

    public static synchronized void force_emit_pending_input(long session_id, String suffix,
            boolean only_selection) {
        StringBuilder letters = sessions.get(session_id);
        if (letters == null) return;
        String text = styled(session_id, letters.toString()) + (suffix != null ? suffix : "");
        letters.setLength(0);
        update(session_id, text, 0);
    }

    public static void attempt_to_drop_emitted_text(long session_id) {
    }

    public static void warm_up_session(long session_id) {
    }

    // The head slot of the auxiliary bytes holds x, y and the time of the user's action.
    private static long actionTime(byte[] auxiliary_data) {
        if (auxiliary_data == null || auxiliary_data.length < 16) return 0;
        return ByteBuffer.wrap(auxiliary_data).order(ByteOrder.LITTLE_ENDIAN).getLong(8);
    }

    // Reports one change of a session: the text emitted (if any), then its pending letters and
    // candidates.
    private static void update(long session_id, String emitted, long action_time) {
        update(session_id, emitted, "", action_time);
    }

    // emitted replaces the text replaced (before the cursor) on the screen.
    private static void update(long session_id, String emitted, String replaced, long action_time) {
        StringBuilder letters = sessions.get(session_id);
        String text = letters != null ? letters.toString() : "";
        long now = System.currentTimeMillis();

        PendingInputV2 pending = new PendingInputV2();
        pending.timeStamp = now;
        if (text.isEmpty() || english(session_id)) {
            pending.pendingInputs = new PendingInput[0];
        } else {
            PendingSelectedText input = new PendingSelectedText();
            input.text = text;
            pending.pendingInputs = new PendingInput[]{input};
        }

        CandidateList list = new CandidateList();
        Long old = sessionIterators.remove(session_id);
        if (old != null) iterators.remove(old);
        Candidate[] offered;
        if (!text.isEmpty()) {
            Candidate candidate = new Candidate(0);
            candidate.text = Integer.valueOf(4).equals(modes.get(session_id)) ? strokeText(text) : styled(session_id, text);
            offered = new Candidate[]{candidate};
        } else {
            offered = smileys(emitted);
        }
        if (offered.length > 0) {
            list.newIterator = nextHandle++;
            iterators.put(list.newIterator, offered);
            sessionIterators.put(session_id, list.newIterator);
        }
        list.type = text.isEmpty() ? 1 : 0;
        list.version = ++version;
        list.userLatestActionTimeStamp = action_time;
        list.lastSentOutLanguage = 1;

        BatchEmitEvent[] events;
        if (emitted != null) {
            EmitInput emit = new EmitInput();
            emit.text = emitted;
            emit.replace = replaced;
            events = new BatchEmitEvent[]{emit, pending, list};
        } else {
            events = new BatchEmitEvent[]{pending, list};
        }
        if (Integer.valueOf(1).equals(modes.get(session_id))) {
            SyllableV2 syllables = new SyllableV2();
            syllables.syllables = syllables(text);
            syllables.timeStamp = now;
            events = Arrays.copyOf(events, events.length + 1);
            events[events.length - 1] = syllables;
        }
        WxhldEventListener listener = INSTANCE.eventListener;
        if (listener != null) {
            listener.OnBatchEmitEventUpdate(session_id, events);
        }
    }

    // The engine's smileys (kaomoji). Its association after a lone symbol sent out is the smileys
    // holding that symbol (compared in NFKC, so a full-width symbol finds its half-width form);
    // after other text it offers none.
    private static final String[] smileyTable = {
            "^_^", "(^o^)/", "(*^_^*)", "(^_-)~*", ":-)", ";-)", ":-(", ":-P", "(T_T)", "(>_<)",
            "(o_O)?", "(?_?)", "(!_!)", "(゜o゜)!", "(=^･ω･^=)", "(~_~)zzz", "(・∀・)", "(╯°□°)╯", "(＾▽＾)", "(^_^)v"};

    private static Candidate[] smileys(String emitted) {
        if (emitted == null || emitted.codePointCount(0, emitted.length()) != 1
                || Character.isLetterOrDigit(emitted.codePointAt(0)) || Character.isWhitespace(emitted.codePointAt(0))) {
            return new Candidate[0];
        }
        String symbol = java.text.Normalizer.normalize(emitted, java.text.Normalizer.Form.NFKC);
        java.util.List<Candidate> out = new java.util.ArrayList<>();
        for (String smiley : smileyTable) {
            if (java.text.Normalizer.normalize(smiley, java.text.Normalizer.Form.NFKC).contains(symbol)) {
                Candidate candidate = new Candidate(out.size());
                candidate.text = smiley;
                out.add(candidate);
            }
        }
        return out.toArray(new Candidate[0]);
    }

    public static boolean session_get_bool_option(long session_id, int option) {
        return false;
    }

    public static void session_set_bool_option(long session_id, int option, boolean value) {
    }

    // A syllable picked for nine-key input stands for its first digit still pending.
    public static synchronized void session_set_syllable_hint(long session_id, byte[] syllable_id, int len,
            String syllable, byte[] auxiliary_data) {
        StringBuilder letters = sessions.get(session_id);
        int digit = letters == null ? -1 : firstDigit(letters);
        if (digit < 0 || syllable == null || syllable.isEmpty()) return;
        letters.replace(digit, digit + 1, syllable);
        update(session_id, null, actionTime(auxiliary_data));
    }

    private static final String[] phoneLetters = {"", "", "abc", "def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz"};

    private static int firstDigit(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) >= '2' && text.charAt(i) <= '9') return i;
        }
        return -1;
    }

    // The syllables a nine-key session offers: the letters of its first digit still pending.
    private static Syllable[] syllables(String text) {
        int digit = firstDigit(text);
        String options = digit < 0 ? "" : phoneLetters[text.charAt(digit) - '0'];
        Syllable[] out = new Syllable[options.length()];
        for (int i = 0; i < out.length; i++) {
            out[i] = new Syllable();
            out[i].syllable = options.substring(i, i + 1);
            out[i].id = new byte[]{(byte) i};
            out[i].id_len = 1;
        }
        return out;
    }

    public static boolean send_session_data(long session_id, int type, byte[] data) {
        return sessions.containsKey(session_id);
    }

    public static void set_keyboard_items(long session_id, KeyBoardItem[] items,
            KeyBoardItem[] extra_items, int layout_type) {
    }

    public static void set_keyboard_layout(long session_id, KeyBoardItem[] draw_layout,
            KeyBoardItem[] hint_layout, int opt) {
    }

    public static void set_text_around_cursor(long session_id, TextAroundCursor text_around_cursor,
            int reason) {
        answerAroundCursor(session_id, text_around_cursor);
    }

    // The app hands the text around the cursor to the engine here (EngineFacade.syncCursorContext).
    public static void report_text_around_cursor(long session_id,
            TextAroundCursor text_around_cursor, int flag) {
        answerAroundCursor(session_id, text_around_cursor);
    }

    public static TextAroundCursorSnapShot get_text_around_cursor_snap_shot(long session_id) {
        return new TextAroundCursorSnapShot();
    }

    // The English fonts: Unicode's mathematical letter styles (bold, bold italic, bold script,
    // sans-serif, monospace: the first capital and small letter of each), type 0 is plain text.
    private static final int[][] fontLetters = {
            {0x1D400, 0x1D41A}, {0x1D468, 0x1D482}, {0x1D4D0, 0x1D4EA}, {0x1D5A0, 0x1D5BA}, {0x1D670, 0x1D68A}};
    private static final Map<Long, Integer> sessionFonts = new HashMap<>();

    private static String styled(String text, int font) {
        if (font < 1 || font > fontLetters.length) return text;
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c >= 'A' && c <= 'Z') out.appendCodePoint(fontLetters[font - 1][0] + c - 'A');
            else if (c >= 'a' && c <= 'z') out.appendCodePoint(fontLetters[font - 1][1] + c - 'a');
            else out.append(c);
        }
        return out.toString();
    }

    private static String styled(long session_id, String text) {
        Integer font = sessionFonts.get(session_id);
        return styled(text, font != null ? font : 0);
    }

    public static synchronized void set_en_font(long session_id, EnFontOpt opt) {
        sessionFonts.put(session_id, opt != null ? opt.type_id : 0);
    }

    public static EnFont[] get_all_en_font() {
        // The plain font comes first, as the panel shows its first item as the default.
        EnFont[] fonts = new EnFont[fontLetters.length + 1];
        for (int i = 0; i < fonts.length; i++) {
            fonts[i] = new EnFont();
            fonts[i].type_id = i;
            fonts[i].sample_text = styled("Abc", i);
        }
        return fonts;
    }

    public static void set_user_id(long session_id, String user_id, boolean flag) {
    }

    public static void reset_user_id(String vid) {
    }

    public static String[] keyword_split(String input) {
        return input == null || input.isEmpty() ? new String[0] : new String[]{input};
    }

    public static String[] rune_split(String input) {
        if (input == null) return new String[0];
        return input.codePoints().mapToObj(Character::toString).toArray(String[]::new);
    }

    /**
     * The first stroke of the text's first character: 1 horizontal, 2 vertical, 3 left-falling,
     * 4 dot, 5 turning, 0 unknown. This engine has no stroke dictionary; its candidates are the
     * keys typed into it, and on the stroke keyboard those keys are the stroke digits 1 to 5.
     */
    public static int get_first_stroke(String text) {
        if (text == null || text.isEmpty()) return 0;
        char first = text.charAt(0);
        return strokes.indexOf(first) >= 0 ? strokes.indexOf(first) + 1 : first >= '1' && first <= '5' ? first - '0' : 0;
    }

    // The five strokes as the app writes them (horizontal, vertical, left-falling, dot, turning).
    private static final String strokes = "\u4e00\u4e28\u4e3f\u4e36\u3125";

    // A stroke session's candidate: its stroke digits written as strokes, 6 (any stroke) as *.
    private static String strokeText(String digits) {
        StringBuilder out = new StringBuilder();
        for (char c : digits.toCharArray()) out.append(c >= '1' && c <= '5' ? strokes.charAt(c - '1') : c == '6' ? '*' : c);
        return out.toString();
    }

    // ---- engine life cycle ----

    private static final InitInfo initInfo = new InitInfo();
    private static final NetworkInfo networkInfo = new NetworkInfo();
    private static final PunctToScreenEvent punctToScreenEvent = new PunctToScreenEvent();
    private static boolean alive;

    public static InitInfo get_init_info() {
        return initInfo;
    }

    public static void initialize(InitInfo info) {
        alive = true;
    }

    public static void init_engine() {
        alive = true;
    }

    public static boolean is_alive() {
        return alive;
    }

    public static void finalize1() {
        synchronized (WxhldApi.class) {
            sessions.clear();
            sessionIterators.clear();
            iterators.clear();
            modes.clear();
        }
        alive = false;
    }

    public static void flush_engine_state() {
    }

    public static String get_version() {
        return "0";
    }

    public static long get_commit_time() {
        return 0;
    }

    public static void set_debug_mode(boolean enabled) {
    }

    public static void set_debug_console_log(boolean open) {
    }

    public static void test(int type, String arg) {
    }

    public static boolean load_and_execute(String path) {
        return false;
    }

    public static void reset_device_performance(int level) {
    }

    public static void reset_wevis_device_score_info(WevisDeviceScoreInfo info) {
    }

    public static void reset_cli_ab_test_info(AbTestExptInfo info) {
    }

    // ---- dictionaries and user data: there are none ----

    public static boolean config_dict(DictInfo[] dicts, String user_dict_path) {
        return false;
    }

    public static boolean add_cell_dict(String file, int id, AssetManager asset_manager) {
        return false;
    }

    public static boolean check_fd(AssetManager asset_manager, String file) {
        return false;
    }

    public static void clear_cell_dicts() {
    }

    public static void reset_user_dict() {
    }

    public static int get_user_dict_size() {
        return 0;
    }

    public static int get_base_dict_version() { return 0; }
    public static int get_cell_dict_version() { return 0; }
    public static int get_e2e_dict_version() { return 0; }
    public static int get_hand_writing_dict_version() { return 0; }
    public static int get_jianpin_dict_version() { return 0; }
    public static int get_large_dict_version() { return 0; }
    public static int get_nnlm_dict_version() { return 0; }
    public static int get_second_level_dict_version() { return 0; }
    public static int get_stroke_dict_version() { return 0; }
    public static int get_wubi_dict_version() { return 0; }

    public static boolean add_user_history(String text) {
        return false;
    }

    /** The user's phrases (hot words), newest first; a pinned one (flag 1) ahead of the rest. */
    private static final java.util.List<UserHotWordInfo> hotWords = new java.util.ArrayList<>();
    private static int nextHotWordId = 1;

    /**
     * A phrase with no id is added under a new id; one with a known id is replaced, or taken out
     * when it comes without words.
     */
    public static synchronized boolean set_user_hot_word(UserHotWordInfo info) {
        if (info == null) return false;
        boolean known = !info.id.isEmpty() && hotWords.removeIf(w -> w.id.equals(info.id));
        if (info.words.isEmpty()) return known;
        UserHotWordInfo copy = new UserHotWordInfo();
        copy.id = info.id.isEmpty() ? String.valueOf(nextHotWordId++) : info.id;
        copy.key = info.key;
        copy.words = info.words;
        copy.flag = info.flag;
        hotWords.add(0, copy);
        hotWords.sort((a, b) -> (b.flag == 1 ? 1 : 0) - (a.flag == 1 ? 1 : 0));
        return true;
    }

    public static synchronized UserHotWordInfo[] get_user_hot_word() {
        UserHotWordInfo[] out = new UserHotWordInfo[hotWords.size()];
        for (int i = 0; i < out.length; i++) {
            UserHotWordInfo w = hotWords.get(i);
            out[i] = new UserHotWordInfo();
            out[i].id = w.id;
            out[i].key = w.key;
            out[i].words = w.words;
            out[i].flag = w.flag;
        }
        return out;
    }

    public static UserHotWordRecommend get_user_hot_word_recommend(String word) {
        return new UserHotWordRecommend();
    }

    public static UserHotWordRecommend add_fetch_user_hot_word_detection(String word) {
        return new UserHotWordRecommend();
    }

    public static boolean get_word_tag_info(String text, IGetTextInfo callback) {
        return false;
    }

    public static void record_diff_match_text(DiffMatchText text) {
    }

    public static void visit_diff_match_text(IVisitDiffMatchText visit) {
    }

    public static boolean export_user_data(ImportAndExportUserDataParam param) {
        return false;
    }

    public static boolean import_user_data(ImportAndExportUserDataParam param) {
        return false;
    }

    public static String[] get_most_commonly_used_punctuations(int bucket, int channel,
            int max_len) {
        return new String[0];
    }

    public static EmojiInfo[] get_most_commonly_used_emojis(int channel, int max_len) {
        return new EmojiInfo[0];
    }

    public static PunctToScreenEvent get_punct_to_screen_event() {
        return punctToScreenEvent;
    }

    public static void report_punct_input_to_screen(PunctToScreenEvent event) {
    }

    public static void report_emoticon_selection(long session_id, EmoticonSelection event) {
    }

    public static void report_prefix_text_and_emoji_info(PrefixTextAndEmojiOfPanelEvent event) {
    }

    public static void report_text_correction_select_info(TextCorrectReportV2 report) {
    }

    public static void report_text_correction_select_info_v2(TextCorrectReportV2 report) {
    }

    public static void group_info_changed(GroupSyncInfo info) {
    }

    // ---- network and cloud: CloudAnswers stands for the server ----

    public static void init_network(String work_dir) {
    }

    public static NetworkInfo get_network_info() {
        return networkInfo;
    }

    public static void network_login(NetworkInfo info) {
    }

    public static void network_logout() {
        WxhldLoginStatusListener listener = INSTANCE.loginStatusListener;
        if (listener != null) listener.OnLogouted();
    }

    public static void reset_cloud_svr_cache() {
    }

    // A search is accepted and answered a moment later, on the engine's own thread, with what
    // CloudAnswers computes from it.
    private static final java.util.concurrent.ScheduledExecutorService cloud =
            java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "engine-cloud-stand-in");
                t.setDaemon(true);
                return t;
            });
    private static int nextCloudRequest = 1;

    private static void answerCloud(java.util.function.Consumer<WxhldEventListener> call) {
        cloud.schedule(() -> {
            WxhldEventListener listener = INSTANCE.eventListener;
            if (listener != null) call.accept(listener);
        }, 50, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    public static synchronized int cloud_general_search(long session_id, CloudGeneralSearchParam param) {
        CloudGeneralCandidateList result = new CloudGeneralCandidateList();
        result.reqID = nextCloudRequest++;
        result.type = param.cloudGeneralSearchType;
        result.items = cloudItems(param);
        answerCloud(l -> l.OnCloudGeneralSearchResult(session_id, result));
        return (int) result.reqID;
    }

    // The server's answer to a search, by its type (CloudAnswers); null when it has none.
    private static CloudGeneralCandidate[] cloudItems(CloudGeneralSearchParam param) {
        switch (param.cloudGeneralSearchType) {
            case 1: case 7: return CloudAnswers.stickers(param.text, param.candidateLimit);
            case 3: {
                CloudTextCorrectCandidate c = CloudAnswers.correct(param.text, param.cursorPosition);
                return c == null ? null : new CloudGeneralCandidate[]{c};
            }
            case 4: return CloudAnswers.translate(param.text, param.targetLanguage);
            case 5: return CloudAnswers.rewrite(param.text, param.cursorPosition);
            case 6: {
                CloudTextRecommendCandidate c = param.textRecommendParam.enableBookVideo
                        ? CloudAnswers.recommend(param.text, param.cursorPosition, true) : null;
                return c == null ? null : new CloudGeneralCandidate[]{c};
            }
            default: return null;
        }
    }

    // Text around the cursor handed to a session: the engine's own cloud correction and text
    // recommendation for it (CloudAnswers), the origin text being the text before, on and after
    // the cursor.
    private static void answerAroundCursor(long session_id, TextAroundCursor around) {
        if (around == null) return;
        String before = around.before == null ? "" : around.before;
        StringBuilder word = sessions.get(session_id);
        if (word != null && english(session_id)) {
            // An English session's word is the run of letters before the cursor.
            int start = before.length();
            while (start > 0 && Character.isLetter(before.codePointBefore(start))) start = before.offsetByCodePoints(start, -1);
            word.setLength(0);
            word.append(before, start, before.length());
            update(session_id, null, 0);
        }
        String text = before + (around.on == null ? "" : around.on) + (around.after == null ? "" : around.after);
        if (text.trim().isEmpty()) return;
        int cursor = before.getBytes(java.nio.charset.StandardCharsets.UTF_8).length;
        CloudTextCorrectCandidate correction = CloudAnswers.correct(text, cursor);
        if (correction != null) answerCloud(l -> l.OnCloudCorrectResult(correction));
        CloudTextRecommendCandidate recommend = CloudAnswers.recommend(text, cursor, false);
        if (recommend != null) answerCloud(l -> l.OnCloudTextRecommend(session_id, recommend));
        // and its own rewrite of the text.
        CloudGeneralCandidate[] rewrite = CloudAnswers.rewrite(text, cursor);
        if (rewrite != null) answerCloud(l -> l.OnCloudTextRewrite(session_id, (CloudTextRewriteCandidate) rewrite[0]));
    }

    public static synchronized int cloud_llm_search(long session_id, CloudLLMSearchParam param) {
        CloudLLMSearchResult result = new CloudLLMSearchResult();
        result.is_end = true;
        result.results = new CloudLLMResultItem[0];
        answerCloud(l -> l.OnCloudLLMSearchResult(session_id, result));
        return nextCloudRequest++;
    }

    public static boolean cloud_llm_cancel(long session_id, int request_id) {
        return false;
    }

    public static int get_cloud_general_config(GetCloudGeneralConfigParam param) {
        return -1;
    }

    public static void client_cos_job_complete(int job_id, int result) {
    }
}
