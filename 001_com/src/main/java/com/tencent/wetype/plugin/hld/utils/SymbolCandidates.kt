/*
 * Builds the lists of alternate characters (SymbolFloatData candidates) that a keyboard key
 * offers, and answers index and key-class questions about those lists and keys. Fixed tables map a
 * key's text or name to an ordered list of strings, and each builder turns those strings into
 * SymbolFloatData. Entries of exactly two characters are split into a text and a superscript, and
 * the quick-switch mode strings and the newline string get icons or dividers. Quick-switch keys
 * skip the tables and take their items from QuickSwitchKeyboardUtil. The find*Index functions scan
 * a built list for a first hit, under rules that depend on the slide mode setting and on the
 * current keyboard. Some tables are built when the object loads, while the others are filled the
 * first time their getter runs.
 */
package com.tencent.wetype.plugin.hld.utils

import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.keyboard.floatview.SymbolFloatData
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import app.log.AppContext2 as AppContext
import display.DensityUtil
import java.util.Locale

/**
 * A singleton, so every table is process-wide state. The lazily filled collections are filled in
 * place by their getters and are never cleared in this object, so each later call sees the same
 * contents.
 */
object SymbolCandidates {
    // Two-character entries carry a superscript marker (全 / 半) as their second character.
    private val chineseNumberSymbolMap = HashMap<String, ArrayList<String>>().apply {
        // Keyed by the key texts of the ChineseNumberSymbols keyboard and read directly by
        // buildButtonCandidates, so it is built when the object initialises. Digits 1–5 start with
        // the plain digit while 6–0 end with it. Each list's order is the order of the built
        // candidate list.
        this["1"] = arrayListOf("1", "①", "❶", "壹")
        this["2"] = arrayListOf("2", "②", "❷", "贰")
        this["3"] = arrayListOf("3", "③", "❸", "叁")
        this["4"] = arrayListOf("4", "④", "❹", "肆")
        this["5"] = arrayListOf("5", "⑤", "❺", "伍")
        this["6"] = arrayListOf("陆", "❻", "⑥", "6")
        this["7"] = arrayListOf("柒", "❼", "⑦", "7")
        this["8"] = arrayListOf("捌", "❽", "⑧", "8")
        this["9"] = arrayListOf("玖", "❾", "⑨", "9")
        this["0"] = arrayListOf("零", "⓿", "⓪", "0")
        this["-"] = arrayListOf("-", "_", "+", "×", "÷", "=")
        // Worked example: "／全" becomes a candidate with text "／" and superscript "全", while "|"
        // stays a plain one-character candidate.
        this["/"] = arrayListOf("/", "／全", "|", "｜全", "\\", "＼全")
        this["："] = arrayListOf("：", ":半")
        this["；"] = arrayListOf("；", ";半")
        this["～"] = arrayListOf("～", "~半", "—")
        // Both bracket keys hold seven entries in matching positions ("<"/">", "《"/"》", and so on
        // through "｛"/"｝"), so index n of the opening list pairs with index n of the closing list.
        this["（"] = arrayListOf("<", "《", "【", "（", "(半", "[", "｛")
        this["）"] = arrayListOf(">", "》", "】", "）", ")半", "]", "｝")
        this["…"] = arrayListOf("⋯", "…")
        this["“"] = arrayListOf("『", "「", "'", "\"", "‘", "“")
        this["”"] = arrayListOf("』", "」", "'", "\"", "’", "”")
        this["。"] = arrayListOf("。", "°")
        this["，"] = arrayListOf("，", ",半")
        this["、"] = arrayListOf("、", "`")
        this["？"] = arrayListOf("¿", "?半", "？")
        this["！"] = arrayListOf("¡", "!半", "！")
        this["."] = arrayListOf("·", ".")
    }

    /**
     * Used by buildButtonCandidates for every keyboard type except ChineseNumberSymbols. Keys are
     * ASCII key texts, and every two-character entry here ends in "全".
     */
    private val defaultSymbolMap = HashMap<String, ArrayList<String>>().apply {
        this["1"] = arrayListOf("1", "①", "❶")
        this["2"] = arrayListOf("2", "②", "❷")
        this["3"] = arrayListOf("3", "③", "❸")
        this["4"] = arrayListOf("4", "④", "❹")
        this["5"] = arrayListOf("5", "⑤", "❺")
        this["6"] = arrayListOf("❻", "⑥", "6")
        this["7"] = arrayListOf("❼", "⑦", "7")
        this["8"] = arrayListOf("❽", "⑧", "8")
        this["9"] = arrayListOf("❾", "⑨", "9")
        this["0"] = arrayListOf("⓿", "⓪", "0")
        this["-"] = arrayListOf("-", "+", "×", "÷", "=", "•")
        this["/"] = arrayListOf("/", "／全", "|", "｜全", "\\", "＼全")
        this[":"] = arrayListOf(":", "：全")
        this["_"] = arrayListOf("_", "＿全")
        this["("] = arrayListOf("<", "«", "(", "（全", "[", "{")
        this[")"] = arrayListOf(">", "»", ")", "）全", "]", "}")
        this["#"] = arrayListOf("＃全", "#")
        this["&"] = arrayListOf("§", "＆全", "&")
        this["\""] = arrayListOf("„", "“", "”", "\"")
        this["."] = arrayListOf(".", "。全", "·")
        this[","] = arrayListOf(",", "，全")
        this["?"] = arrayListOf("¿", "？全", "?")
        this["!"] = arrayListOf("¡", "！全", "!")
        this["…"] = arrayListOf("⋯", "…")
        this["'"] = arrayListOf("`", "‘", "’", "'")
    }

    /**
     * Starts empty. Reading the field directly before getT26EnglishSymbolMap has run would find no
     * entries, which is why the builders go through the getter.
     */
    private val t26EnglishSymbolMap = HashMap<String, ArrayList<String>>()

    private fun getT26EnglishSymbolMap(): HashMap<String, ArrayList<String>> {
        // Each put adds a new key, so after the first call the map is never empty and this block
        // does not run again.
        if (t26EnglishSymbolMap.isEmpty()) {
            t26EnglishSymbolMap["["] = arrayListOf("[", "［全", "〔", "【")
            t26EnglishSymbolMap["]"] = arrayListOf("]", "］全", "〕", "】")
            t26EnglishSymbolMap["{"] = arrayListOf("{", "｛全")
            t26EnglishSymbolMap["}"] = arrayListOf("}", "｝全")
            t26EnglishSymbolMap["%"] = arrayListOf("‰", "％全", "%")
            t26EnglishSymbolMap["^"] = arrayListOf("＾全", "^")
            t26EnglishSymbolMap["*"] = arrayListOf("＊全", "*")
            t26EnglishSymbolMap["+"] = arrayListOf("＋全", "+")
            t26EnglishSymbolMap["="] = arrayListOf("＝全", "=")
            t26EnglishSymbolMap["\\"] = arrayListOf("\\", "＼全")
            t26EnglishSymbolMap["|"] = arrayListOf("|", "｜全")
            t26EnglishSymbolMap[";"] = arrayListOf(";", "；全")
            t26EnglishSymbolMap["·"] = arrayListOf("°", "•", "·")
            t26EnglishSymbolMap["~"] = arrayListOf("～全", "~")
        }
        return t26EnglishSymbolMap
    }

    /**
     * Lazily filled in the same way as the T26 English map. buildSymbolCandidates also uses this
     * map for every SymbolKeyboardType it does not list.
     */
    private val t26ChineseSymbolMap = HashMap<String, ArrayList<String>>()

    /**
     * Runs the fill once. Keys are mostly full-width Chinese punctuation, so ASCII keys such as
     * "@" or "(" find nothing here and yield an empty list.
     */
    private fun getT26ChineseSymbolMap(): HashMap<String, ArrayList<String>> {
        if (t26ChineseSymbolMap.isEmpty()) {
            t26ChineseSymbolMap["_"] = arrayListOf("_", "＿全")
            t26ChineseSymbolMap["；"] = arrayListOf("；", ";半")
            t26ChineseSymbolMap["|"] = arrayListOf("|", "｜全")
            t26ChineseSymbolMap["%"] = arrayListOf("%", "％全", "‰")
            t26ChineseSymbolMap["+"] = arrayListOf("＋全", "+")
            t26ChineseSymbolMap["="] = arrayListOf("≈", "≠", "＝全", "=")
            t26ChineseSymbolMap["【"] = arrayListOf("【", "［", "[半", "〔")
            t26ChineseSymbolMap["】"] = arrayListOf("】", "］", "]半", "〕")
            t26ChineseSymbolMap["｛"] = arrayListOf("｛", "{半")
            t26ChineseSymbolMap["｝"] = arrayListOf("｝", "}半")
            t26ChineseSymbolMap["《"] = arrayListOf("《", "〈", "<", "＜全")
            t26ChineseSymbolMap["》"] = arrayListOf("＞全", ">", "〉", "》")
            t26ChineseSymbolMap["#"] = arrayListOf("＃全", "#")
            t26ChineseSymbolMap["$"] = arrayListOf("¢", "฿", "€", "£", "¥", "$")
            t26ChineseSymbolMap["&"] = arrayListOf("§", "＆全", "&")
            t26ChineseSymbolMap["·"] = arrayListOf("°", "•", "·")
            t26ChineseSymbolMap["「"] = arrayListOf("「", "『")
            t26ChineseSymbolMap["」"] = arrayListOf("」", "』")
            t26ChineseSymbolMap["^"] = arrayListOf("＾全", "^")
            t26ChineseSymbolMap["*"] = arrayListOf("＊全", "*")
        }
        return t26ChineseSymbolMap
    }

    /**
     * Filled on first use by getT9ChineseSymbolMap, and read only through that getter.
     */
    private val t9ChineseSymbolMap = HashMap<String, ArrayList<String>>()

    /**
     * Many entries repeat chineseNumberSymbolMap. It adds "_", "#", "%", "&", "^", "*", "+", "="
     * and "@", and leaves out the digit keys.
     */
    private fun getT9ChineseSymbolMap(): HashMap<String, ArrayList<String>> {
        if (t9ChineseSymbolMap.isEmpty()) {
            t9ChineseSymbolMap["_"] = arrayListOf("_", "＿全")
            t9ChineseSymbolMap["；"] = arrayListOf("；", ";半")
            t9ChineseSymbolMap["#"] = arrayListOf("#", "＃全")
            t9ChineseSymbolMap["%"] = arrayListOf("%", "％全", "‰")
            t9ChineseSymbolMap["&"] = arrayListOf("§", "＆全", "&")
            t9ChineseSymbolMap["^"] = arrayListOf("＾全", "^")
            t9ChineseSymbolMap["*"] = arrayListOf("＊全", "*")
            t9ChineseSymbolMap["+"] = arrayListOf("＋全", "+")
            t9ChineseSymbolMap["="] = arrayListOf("≈", "≠", "＝全", "=")
            t9ChineseSymbolMap["-"] = arrayListOf("-", "_", "+", "×", "÷", "=")
            t9ChineseSymbolMap["/"] = arrayListOf("/", "／全", "|", "｜全", "\\", "＼全")
            t9ChineseSymbolMap["："] = arrayListOf("：", ":半")
            t9ChineseSymbolMap["～"] = arrayListOf("～", "~半", "—")
            // Unlike the matching chineseNumberSymbolMap entry, the square bracket here carries
            // the "半" superscript ("[半", and "]半" on the closing list). The two lists keep their
            // positions paired.
            t9ChineseSymbolMap["（"] = arrayListOf("<", "《", "【", "（", "(半", "[半", "｛")
            t9ChineseSymbolMap["）"] = arrayListOf(">", "》", "】", "）", ")半", "]半", "｝")
            t9ChineseSymbolMap["…"] = arrayListOf("⋯", "…")
            t9ChineseSymbolMap["@"] = arrayListOf("＠全", "@")
            t9ChineseSymbolMap["“"] = arrayListOf("『", "「", "'", "\"", "‘", "“")
            t9ChineseSymbolMap["”"] = arrayListOf("』", "」", "'", "\"", "’", "”")
            t9ChineseSymbolMap["。"] = arrayListOf("。", "°")
            t9ChineseSymbolMap["，"] = arrayListOf("，", ",半")
            t9ChineseSymbolMap["、"] = arrayListOf("、", "`")
            t9ChineseSymbolMap["？"] = arrayListOf("¿", "?半", "？")
            t9ChineseSymbolMap["！"] = arrayListOf("¡", "!半", "！")
            t9ChineseSymbolMap["."] = arrayListOf("·", ".")
        }
        return t9ChineseSymbolMap
    }

    /**
     * Private and read only by findFirstBreakIndex on the slide path. It holds both full-width and
     * ASCII forms of the same punctuation, so either form of a key counts as a break.
     */
    private val numericSymbolSet = HashSet<String>()

    private fun getNumericSymbolSet(): HashSet<String> {
        // Several strings ("1"–"0", "-", "/", "@", "#", "…") are added twice. HashSet ignores the
        // repeats, so each string is held once.
        if (numericSymbolSet.isEmpty()) {
            numericSymbolSet.add("1")
            numericSymbolSet.add("2")
            numericSymbolSet.add("3")
            numericSymbolSet.add("4")
            numericSymbolSet.add("5")
            numericSymbolSet.add("6")
            numericSymbolSet.add("7")
            numericSymbolSet.add("8")
            numericSymbolSet.add("9")
            numericSymbolSet.add("0")
            numericSymbolSet.add("-")
            numericSymbolSet.add("/")
            numericSymbolSet.add("：")
            numericSymbolSet.add("；")
            numericSymbolSet.add("（")
            numericSymbolSet.add("）")
            numericSymbolSet.add("～")
            numericSymbolSet.add("“")
            numericSymbolSet.add("”")
            numericSymbolSet.add("@")
            numericSymbolSet.add(".")
            numericSymbolSet.add("#")
            numericSymbolSet.add("、")
            numericSymbolSet.add("？")
            numericSymbolSet.add("！")
            numericSymbolSet.add("…")
            numericSymbolSet.add("1")
            numericSymbolSet.add("2")
            numericSymbolSet.add("3")
            numericSymbolSet.add("4")
            numericSymbolSet.add("5")
            numericSymbolSet.add("6")
            numericSymbolSet.add("7")
            numericSymbolSet.add("8")
            numericSymbolSet.add("9")
            numericSymbolSet.add("0")
            numericSymbolSet.add("-")
            numericSymbolSet.add("/")
            numericSymbolSet.add(":")
            numericSymbolSet.add(";")
            numericSymbolSet.add("(")
            numericSymbolSet.add(")")
            numericSymbolSet.add("~")
            numericSymbolSet.add("'")
            numericSymbolSet.add("\"")
            numericSymbolSet.add("@")
            numericSymbolSet.add("_")
            numericSymbolSet.add("#")
            numericSymbolSet.add("&")
            numericSymbolSet.add("?")
            numericSymbolSet.add("!")
            numericSymbolSet.add("…")
        }
        return numericSymbolSet
    }

    /**
     * Compares a candidate's text with keyboard tags from QuickSwitchKeyboardUtil.keyboardTag.
     * While either handwriting keyboard (full-screen or normal) is active, the tag of either
     * handwriting type counts. Otherwise, the tag of the current keyboard or of the Number
     * keyboard counts.
     */
    private fun matchesModeSymbol(w: SymbolFloatData): Boolean {
        // The keyboard is read fresh on every call, so the result follows whichever keyboard is
        // active at call time.
        val currentKeyboardValue = ImeKeyboardSwitch.currentKeyboardValue()
        val currentKeyboard = KeyboardType.HandWriteFullScreen.value
        if (currentKeyboardValue == currentKeyboard || currentKeyboardValue == KeyboardType.HandWrite.value) {
            return w.text == QuickSwitchKeyboardUtil.keyboardTag(KeyboardType.HandWriteFullScreen.value) ||
                w.text == QuickSwitchKeyboardUtil.keyboardTag(KeyboardType.HandWrite.value)
        }
        return w.text == QuickSwitchKeyboardUtil.keyboardTag(currentKeyboardValue) || w.text == QuickSwitchKeyboardUtil.keyboardTag(
            KeyboardType.Number.value
        )
    }

    /**
     * Returns the index of the first candidate whose text equals its oriText, or whose text is a
     * mode tag by matchesModeSymbol. Returns -1 for an empty list or no hit. Example: texts ["①",
     * "1"], both with oriText "1", give 1.
     */
    fun findFirstMismatchIndex(dataList: List<SymbolFloatData>): Int {
        var i = 0
        // The return inside forEach is a non-local return from this function and stops the scan at
        // the first hit. The index i is counted by hand because forEach supplies none.
        dataList.forEach { w ->
            val foundIndex =
                if (w.text == w.oriText || matchesModeSymbol(w)) i else -1
            if (foundIndex != -1) {
                return foundIndex
            }
            i++
        }
        return -1
    }

    /**
     * Chooses an index whose rule depends on the slide mode. Every scanned text must be non-empty,
     * because text[0] is read without a check.
     */
    fun findFirstBreakIndex(dataList: List<SymbolFloatData>): Int {
        // Without slide: the first entry that starts with an ASCII capital, '。' or ASCII ',', or
        // that is a mode tag. Capitals compete on equal terms with punctuation here.
        if (ImeSettingUtil.getSlideMode() == KeyboardPaddingManager.SlideMode.SLIDE_NONE.value) {
            var i = 0
            dataList.forEach { w ->
                val foundIndex =
                    if (w.text[0] in 'A'..'Z' || w.text[0] == '。' || w.text[0] == ',' || matchesModeSymbol(
                            w
                        )
                    ) i else -1
                if (foundIndex != -1) {
                    return foundIndex
                }
                i++
            }
            return -1
        }
        // With slide, punctuation, mode tags and whole-text numeric-set members win over capitals.
        // Example: texts ["a", "A", "5"] give 1 without slide, but 2 with slide, because "5" is in
        // the set and the capital pass is never reached.
        var breakIndex = -1
        var i2 = 0
        for (w2 in dataList) {
            // '。' and ',' are tested on the first character only, but the numeric set is matched
            // against the whole text. getNumericSymbolSet is called per entry and only fills the
            // set on the first call.
            if (w2.text[0] == '。' || w2.text[0] == ',' || matchesModeSymbol(w2) || getNumericSymbolSet().contains(
                    w2.text
                )
            ) {
                breakIndex = i2
                break
            }
            i2++
        }
        if (breakIndex == -1) {
            // No punctuation or numeric symbol found: fall back to the first capital letter
            var i3 = 0
            dataList.forEach { w3 ->
                if (w3.text[0] in 'A'..'Z') {
                    return i3
                }
                i3++
            }
            // Returns -1 only when neither the punctuation pass nor the capital pass found
            // anything, which includes an empty list.
            return -1
        }
        return breakIndex
    }

    /**
     * Without slide, a separator is text equal to "@" or to one of the capitals A, D, G, J, M, P,
     * T, W. With slide, it is digit-like text or "@". Both modes also accept the right-mode
     * resource string and mode tags. The slide mode is read again for each entry.
     */
    fun findFirstSeparatorIndex(dataList: List<SymbolFloatData>): Int {
        var i = 0
        dataList.forEach { w ->
            val contains = if (ImeSettingUtil.getSlideMode() == KeyboardPaddingManager.SlideMode.SLIDE_NONE.value) {
                // A new set is created for each entry. Only these exact one-letter strings match,
                // so lower-case "a" or "d" does not count.
                setOf(
                    "@",
                    "A",
                    "D",
                    "G",
                    "J",
                    "M",
                    "P",
                    "T",
                    "W"
                ).contains(w.text)
            } else {
                // && binds tighter than ||, so "@" matches on its own. The digit test compares
                // strings lexicographically: "5" passes, "12" passes because it sorts between "0"
                // and "9", and "9a" fails because it sorts after "9".
                w.text >= "0" && w.text <= "9" || w.text == "@"
            }
            // The right-mode string is fetched through DensityUtil.getString with the app context
            // for every entry. The comparison is exact string equality with that localized text.
            val foundIndex =
                if (contains || w.text == DensityUtil.getString(
                        AppContext.getContext(),
                        StringIds.ime_keyboard_quick_single_right_mode
                    ) || matchesModeSymbol(w)
                ) i else -1
            if (foundIndex != -1) {
                return foundIndex
            }
            i++
        }
        return -1
    }

    /**
     * Quick-switch keys return QuickSwitchKeyboardUtil's items unchanged. Other keys look up
     * button.text in a table chosen by keyboard type. Each string becomes one SymbolFloatData with
     * button.text as its second argument, in table order. Example: ChineseNumberSymbols with "（"
     * gives seven candidates, the fifth being "(" with superscript "半".
     */
    fun buildButtonCandidates(
        keyboard: KeyboardType,
        button: ImeButton
    ): List<SymbolFloatData> {
        if (QuickSwitchKeyboardUtil.isQuickSwitchButton(button)) {
            return QuickSwitchKeyboardUtil.getQuickSwitchItems(button)
        }
        // Every type other than ChineseNumberSymbols uses defaultSymbolMap. So a key text found
        // only in the Chinese table, such as the full-width "：", yields an empty list elsewhere.
        val map = when (keyboard) {
            KeyboardType.ChineseNumberSymbols -> chineseNumberSymbolMap
            else -> defaultSymbolMap
        }
        val list = map[button.text]
        return if (list != null) {
            // Pre-sized to the table list, because exactly one candidate is added per string.
            val base = ArrayList<SymbolFloatData>(list.size)
            list.forEach { symbol ->
                val symbolFloatData = if (symbol.length == 2) {
                    // String length counts UTF-16 units, so exactly two units select this form:
                    // the first character is the text and the second is the superscript.
                    // One-character entries keep the whole string as text.
                    SymbolFloatData(
                        symbol[0].toString(),
                        button.text,
                        hasSuperScript = true,
                        superScript = symbol[1].toString()
                    )
                } else {
                    SymbolFloatData(
                        symbol,
                        button.text
                    )
                }
                base.add(symbolFloatData)
            }
            base
        } else {
            // An unknown key text gets a new empty ArrayList rather than null, so callers can
            // iterate without a check.
            ArrayList()
        }
    }

    /**
     * Kotlin evaluates the default SymbolKeyboardType.resolve() on each call that omits type.
     * Because type comes first, such callers must pass mainText by name.
     */
    fun buildSymbolCandidates(
        type: SymbolKeyboardType = SymbolKeyboardType.resolve(),
        mainText: String
    ): List<SymbolFloatData> {
        // Any type other than the three listed falls back to the T26 Chinese map. Each getter
        // fills its map on the first call.
        val map = when (type) {
            SymbolKeyboardType.COMMON_T26_CHINESE_SYMBOL -> getT26ChineseSymbolMap()
            SymbolKeyboardType.COMMON_T9_CHINESE_SYMBOL -> getT9ChineseSymbolMap()
            SymbolKeyboardType.COMMON_T26_ENGLISH_SYMBOL -> getT26EnglishSymbolMap()
            else -> getT26ChineseSymbolMap()
        }
        // Exact lookup by mainText. Example: with the T9 type, "@" gives "＠" (superscript "全")
        // then "@". With the T26 Chinese type, "@" has no key, so the result is empty.
        val list = map[mainText]
        return if (list != null) {
            val base = ArrayList<SymbolFloatData>(list.size)
            list.forEach { symbol ->
                val symbolFloatData = if (symbol.length == 2) {
                    SymbolFloatData(
                        symbol[0].toString(),
                        mainText,
                        hasSuperScript = true,
                        superScript = symbol[1].toString()
                    )
                } else {
                    SymbolFloatData(
                        symbol,
                        mainText
                    )
                }
                base.add(symbolFloatData)
            }
            base
        } else {
            ArrayList()
        }
    }

    /**
     * Builds candidates for a 26-letter key, or for the "." key, from the key's text. The result
     * depends on the quick-switch setting, which is read during the call.
     */
    fun buildLetterCandidates(button: ImeButton): List<SymbolFloatData> {
        if (QuickSwitchKeyboardUtil.isQuickSwitchButton(button)) {
            return QuickSwitchKeyboardUtil.getQuickSwitchItems(button)
        }
        // Locale.ROOT makes the case mapping independent of the device locale, so "A" and "a"
        // reach the same branch.
        val lowerCase = button.text.lowercase(Locale.ROOT)
        // Each letter branch passes its case forms, plus pinyin tone forms for vowels and ü forms
        // for v, to SlideListUtils.insertSlideSymbol with a position, a symbol and a flag. The
        // flag is true exactly where the symbol is a digit. "a" appends the left-mode string when
        // quick switch is on. "." skips insertSlideSymbol and puts the newline string first.
        val currentList = when (lowerCase) {
            "a" -> SlideListUtils.insertSlideSymbol(
                if (ImeSettingUtil.getQuickSwitchEnabled()) arrayListOf(
                    "A", "a", "ā", "á", "ǎ", "à", DensityUtil.getString(
                        AppContext.getContext(),
                        StringIds.ime_keyboard_quick_single_left_mode
                    )
                )
                else arrayListOf("A", "a", "ā", "á", "ǎ", "à"), 0, "-", false
            )

            "b" -> SlideListUtils.insertSlideSymbol(arrayListOf("B", "b"), 1, "?", false)
            "c" -> SlideListUtils.insertSlideSymbol(arrayListOf("C", "c"), 1, "#", false)
            "d" -> SlideListUtils.insertSlideSymbol(arrayListOf("D", "d"), 1, ":", false)
            "e" -> SlideListUtils.insertSlideSymbol(
                arrayListOf(
                    "E",
                    "e",
                    "ē",
                    "é",
                    "ě",
                    "è"
                ), 2, "3", true
            )

            "f" -> SlideListUtils.insertSlideSymbol(arrayListOf("F", "f"), 1, ";", false)
            "g" -> SlideListUtils.insertSlideSymbol(arrayListOf("G", "g"), 1, "(", false)
            "h" -> SlideListUtils.insertSlideSymbol(arrayListOf("H", "h"), 1, ")", false)
            "i" -> SlideListUtils.insertSlideSymbol(
                arrayListOf(
                    "ī",
                    "í",
                    "ǐ",
                    "ì",
                    "I",
                    "i"
                ), 5, "8", true
            )

            "j" -> SlideListUtils.insertSlideSymbol(arrayListOf("J", "j"), 1, "~", false)
            "k" -> SlideListUtils.insertSlideSymbol(arrayListOf("K", "k"), 1, "'", false)
            "l" -> if (ImeSettingUtil.getQuickSwitchEnabled()) {
                // With quick switch on, the right-mode string leads the list, and the position
                // argument rises from 2 to 3 to match the one extra leading entry.
                SlideListUtils.insertSlideSymbol(
                    arrayListOf(
                        DensityUtil.getString(
                            AppContext.getContext(),
                            StringIds.ime_keyboard_quick_single_right_mode
                        ), "l", "L"
                    ), 3, "\"", false
                )
            } else {
                SlideListUtils.insertSlideSymbol(
                    arrayListOf(
                        "l",
                        "L"
                    ), 2, "\"", false
                )
            }

            "m" -> SlideListUtils.insertSlideSymbol(arrayListOf("M", "m"), 1, "…", false)
            "n" -> SlideListUtils.insertSlideSymbol(arrayListOf("N", "n"), 1, "!", false)
            "o" -> SlideListUtils.insertSlideSymbol(
                arrayListOf(
                    "ō",
                    "ó",
                    "ǒ",
                    "ò",
                    "o",
                    "O"
                ), 6, "9", true
            )

            "p" -> SlideListUtils.insertSlideSymbol(arrayListOf("p", "P"), 2, "0", true)
            "q" -> SlideListUtils.insertSlideSymbol(arrayListOf("Q", "q"), 0, "1", true)
            "r" -> SlideListUtils.insertSlideSymbol(arrayListOf("R", "r"), 1, "4", true)
            "s" -> SlideListUtils.insertSlideSymbol(arrayListOf("S", "s"), 1, "/", false)
            "t" -> SlideListUtils.insertSlideSymbol(arrayListOf("T", "t"), 1, "5", true)
            "u" -> SlideListUtils.insertSlideSymbol(
                arrayListOf(
                    "ū",
                    "ú",
                    "ǔ",
                    "ù",
                    "U",
                    "u"
                ), 5, "7", true
            )

            "v" -> SlideListUtils.insertSlideSymbol(
                arrayListOf(
                    "V",
                    "v",
                    "ü",
                    "ǖ",
                    "ǘ",
                    "ǚ",
                    "ǜ"
                ), 2, "&", false
            )

            "w" -> SlideListUtils.insertSlideSymbol(arrayListOf("W", "w"), 0, "2", true)
            "x" -> SlideListUtils.insertSlideSymbol(arrayListOf("X", "x"), 1, "_", false)
            "y" -> SlideListUtils.insertSlideSymbol(arrayListOf("Y", "y"), 1, "6", true)
            "z" -> SlideListUtils.insertSlideSymbol(arrayListOf("Z", "z"), 1, "@", false)
            "." -> arrayListOf(
                DensityUtil.getString(
                    AppContext.getContext(),
                    StringIds.newline
                ), ",", "?", "!", "@"
            )

            else -> ArrayList<String>()
        }
        // Decoration pass, comparing each string with freshly fetched resource strings. The
        // left-mode string gets the left icon. The right-mode string gets the right icon and a
        // divider. The newline string gets a divider. Everything else is plain.
        val base = ArrayList<SymbolFloatData>(currentList.size)
        currentList.forEach { symbol ->
            val symbolFloatData = if (symbol == DensityUtil.getString(
                    AppContext.getContext(),
                    StringIds.ime_keyboard_quick_single_left_mode
                )
            ) {
                SymbolFloatData(
                    symbol,
                    button.text,
                    iconId = DrawableIds.ime_icon_switch_left
                )
            } else if (symbol == DensityUtil.getString(
                    AppContext.getContext(),
                    StringIds.ime_keyboard_quick_single_right_mode
                )
            ) {
                SymbolFloatData(
                    symbol,
                    button.text, iconId = DrawableIds.ime_icon_switch_right, hasDivider = true
                )
            } else {
                // "à" is the entry just before the left-mode string in the list given for "a". It
                // gets the divider only when quick switch is on, which is the case where that mode
                // string is present.
                if (symbol == "à" && ImeSettingUtil.getQuickSwitchEnabled()) {
                    SymbolFloatData(symbol, button.text, hasDivider = true)
                } else {
                    if (symbol == DensityUtil.getString(
                            AppContext.getContext(),
                            StringIds.newline
                        )
                    ) {
                        SymbolFloatData(symbol, button.text, hasDivider = true)
                    } else SymbolFloatData(symbol, button.text)
                }
            }
            base.add(symbolFloatData)
        }
        return base
    }

    /**
     * Unlike buildLetterCandidates, this matches button.text exactly with no case folding, so
     * lower-case or unknown text gets an empty list. Quick-switch keys still return
     * QuickSwitchKeyboardUtil's items.
     */
    fun buildUpperLetterCandidates(button: ImeButton): List<SymbolFloatData> {
        if (QuickSwitchKeyboardUtil.isQuickSwitchButton(button)) {
            return QuickSwitchKeyboardUtil.getQuickSwitchItems(button)
        }
        // Same letter lists and positions as the lower-case builder, but several symbols are
        // full-width forms: B "？", D "：", F "；", G "（", H "）", J "～", K "“", L "”", N "！". V uses
        // "、" and X uses "." instead of "&" and "_". The "，" key gives newline, "。", "？", "！", "@"
        // and "…".
        val currentList = when (button.text) {
            "A" -> SlideListUtils.insertSlideSymbol(
                if (ImeSettingUtil.getQuickSwitchEnabled()) arrayListOf(
                    "A", "a", "ā", "á", "ǎ", "à", DensityUtil.getString(
                        AppContext.getContext(),
                        StringIds.ime_keyboard_quick_single_left_mode
                    )
                ) else arrayListOf("A", "a", "ā", "á", "ǎ", "à"), 0, "-", false
            )

            "B" -> SlideListUtils.insertSlideSymbol(arrayListOf("B", "b"), 1, "？", false)
            "C" -> SlideListUtils.insertSlideSymbol(arrayListOf("C", "c"), 1, "#", false)
            "D" -> SlideListUtils.insertSlideSymbol(arrayListOf("D", "d"), 1, "：", false)
            "E" -> SlideListUtils.insertSlideSymbol(
                arrayListOf(
                    "E",
                    "e",
                    "ē",
                    "é",
                    "ě",
                    "è"
                ), 2, "3", true
            )

            "F" -> SlideListUtils.insertSlideSymbol(arrayListOf("F", "f"), 1, "；", false)
            "G" -> SlideListUtils.insertSlideSymbol(arrayListOf("G", "g"), 1, "（", false)
            "H" -> SlideListUtils.insertSlideSymbol(arrayListOf("H", "h"), 1, "）", false)
            "I" -> SlideListUtils.insertSlideSymbol(
                arrayListOf(
                    "ī",
                    "í",
                    "ǐ",
                    "ì",
                    "I",
                    "i"
                ), 5, "8", true
            )

            "J" -> SlideListUtils.insertSlideSymbol(arrayListOf("J", "j"), 1, "～", false)
            "K" -> SlideListUtils.insertSlideSymbol(arrayListOf("K", "k"), 1, "“", false)
            "L" -> if (ImeSettingUtil.getQuickSwitchEnabled()) {
                // As for "l" in the lower-case builder, the leading right-mode string raises the
                // position argument from 2 to 3.
                SlideListUtils.insertSlideSymbol(
                    arrayListOf(
                        DensityUtil.getString(
                            AppContext.getContext(),
                            StringIds.ime_keyboard_quick_single_right_mode
                        ), "l", "L"
                    ), 3, "”", false
                )
            } else {
                SlideListUtils.insertSlideSymbol(
                    arrayListOf(
                        "l",
                        "L"
                    ), 2, "”", false
                )
            }

            "M" -> SlideListUtils.insertSlideSymbol(arrayListOf("M", "m"), 1, "…", false)
            "N" -> SlideListUtils.insertSlideSymbol(arrayListOf("N", "n"), 1, "！", false)
            "O" -> SlideListUtils.insertSlideSymbol(
                arrayListOf(
                    "ō",
                    "ó",
                    "ǒ",
                    "ò",
                    "o",
                    "O"
                ), 6, "9", true
            )

            "P" -> SlideListUtils.insertSlideSymbol(arrayListOf("p", "P"), 2, "0", true)
            "Q" -> SlideListUtils.insertSlideSymbol(arrayListOf("Q", "q"), 0, "1", true)
            "R" -> SlideListUtils.insertSlideSymbol(arrayListOf("R", "r"), 1, "4", true)
            "S" -> SlideListUtils.insertSlideSymbol(arrayListOf("S", "s"), 1, "/", false)
            "T" -> SlideListUtils.insertSlideSymbol(arrayListOf("T", "t"), 1, "5", true)
            "U" -> SlideListUtils.insertSlideSymbol(
                arrayListOf(
                    "ū",
                    "ú",
                    "ǔ",
                    "ù",
                    "U",
                    "u"
                ), 5, "7", true
            )

            "V" -> SlideListUtils.insertSlideSymbol(
                arrayListOf(
                    "V",
                    "v",
                    "ü",
                    "ǖ",
                    "ǘ",
                    "ǚ",
                    "ǜ"
                ), 2, "、", false
            )

            "W" -> SlideListUtils.insertSlideSymbol(arrayListOf("W", "w"), 0, "2", true)
            "X" -> SlideListUtils.insertSlideSymbol(arrayListOf("X", "x"), 1, ".", false)
            "Y" -> SlideListUtils.insertSlideSymbol(arrayListOf("Y", "y"), 1, "6", true)
            "Z" -> SlideListUtils.insertSlideSymbol(arrayListOf("Z", "z"), 1, "@", false)
            "，" -> arrayListOf(
                DensityUtil.getString(
                    AppContext.getContext(),
                    StringIds.newline
                ), "。", "？", "！", "@", "…"
            )

            else -> ArrayList<String>()
        }
        // Same decoration rules as buildLetterCandidates: icons for the two mode strings, and
        // dividers after the right-mode string, after "à" when quick switch is on, and after the
        // newline string.
        val base = ArrayList<SymbolFloatData>(currentList.size)
        currentList.forEach { symbol ->
            val symbolFloatData = if (symbol == DensityUtil.getString(
                    AppContext.getContext(),
                    StringIds.ime_keyboard_quick_single_left_mode
                )
            ) {
                SymbolFloatData(
                    symbol,
                    button.text,
                    iconId = DrawableIds.ime_icon_switch_left
                )
            } else if (symbol == DensityUtil.getString(
                    AppContext.getContext(),
                    StringIds.ime_keyboard_quick_single_right_mode
                )
            ) {
                SymbolFloatData(
                    symbol,
                    button.text, iconId = DrawableIds.ime_icon_switch_right, hasDivider = true
                )
            } else {
                if (symbol == "à" && ImeSettingUtil.getQuickSwitchEnabled()) {
                    SymbolFloatData(symbol, button.text, hasDivider = true)
                } else {
                    if (symbol == DensityUtil.getString(
                            AppContext.getContext(),
                            StringIds.newline
                        )
                    ) {
                        SymbolFloatData(symbol, button.text, hasDivider = true)
                    } else SymbolFloatData(symbol, button.text)
                }
            }
            base.add(symbolFloatData)
        }
        return base
    }

    /**
     * The lookup is keyed by button.name rather than keyText, while every candidate still receives
     * button.text. Lower-case letters come before upper-case ones in each group.
     */
    fun buildT9Candidates(button: ImeButton): List<SymbolFloatData> {
        // Quick-switch keys return QuickSwitchKeyboardUtil's items before any name lookup. Unknown
        // names reach the empty else branch.
        if (QuickSwitchKeyboardUtil.isQuickSwitchButton(button)) {
            return QuickSwitchKeyboardUtil.getQuickSwitchItems(button)
        }
        // Each S1_key_n passes the digit n. The position argument equals the size of the first
        // half of the list: 3 of 6 entries, or 4 of 8 for keys 7 and 9. Key 1 holds symbols
        // instead of letters.
        val currentList = when (button.name) {
            "S1_key_1" -> SlideListUtils.insertSlideSymbol(
                arrayListOf("/", "-", "_", "@", "#", "."),
                3,
                "1",
                true
            )

            "S1_key_2" -> SlideListUtils.insertSlideSymbol(
                arrayListOf("a", "b", "c", "A", "B", "C"),
                3,
                "2",
                true
            )

            "S1_key_3" -> SlideListUtils.insertSlideSymbol(
                arrayListOf("d", "e", "f", "D", "E", "F"),
                3,
                "3",
                true
            )

            "S1_key_4" -> SlideListUtils.insertSlideSymbol(
                arrayListOf("g", "h", "i", "G", "H", "I"),
                3,
                "4",
                true
            )

            "S1_key_5" -> if (ImeSettingUtil.getQuickSwitchEnabled()) {
                // With quick switch on, the left-mode string leads and the right-mode string ends
                // the list. The position rises from 3 to 4 to count the extra leading entry.
                SlideListUtils.insertSlideSymbol(
                    arrayListOf(
                        DensityUtil.getString(
                            AppContext.getContext(),
                            StringIds.ime_keyboard_quick_single_left_mode
                        ),
                        "j",
                        "k",
                        "l",
                        "J",
                        "K",
                        "L",
                        DensityUtil.getString(
                            AppContext.getContext(),
                            StringIds.ime_keyboard_quick_single_right_mode
                        )
                    ), 4, "5", true
                )
            } else {
                SlideListUtils.insertSlideSymbol(
                    arrayListOf(
                        "j",
                        "k",
                        "l",
                        "J",
                        "K",
                        "L"
                    ), 3, "5", true
                )
            }

            "S1_key_6" -> SlideListUtils.insertSlideSymbol(
                arrayListOf("m", "n", "o", "M", "N", "O"),
                3,
                "6",
                true
            )

            "S1_key_7" -> SlideListUtils.insertSlideSymbol(
                arrayListOf("p", "q", "r", "s", "P", "Q", "R", "S"),
                4,
                "7",
                true
            )

            "S1_key_8" -> SlideListUtils.insertSlideSymbol(
                arrayListOf("t", "u", "v", "T", "U", "V"),
                3,
                "8",
                true
            )

            "S1_key_9" -> SlideListUtils.insertSlideSymbol(
                arrayListOf("w", "x", "y", "z", "W", "X", "Y", "Z"),
                4,
                "9",
                true
            )

            else -> ArrayList<String>()
        }
        // The T9 rules differ from the letter builders. The left-mode string gets the T9 left icon
        // and a divider, while the right-mode string gets the T9 right icon with no divider.
        val base = ArrayList<SymbolFloatData>(currentList.size)
        currentList.forEach { symbol ->
            base.add(
                if (symbol == DensityUtil.getString(
                        AppContext.getContext(),
                        StringIds.ime_keyboard_quick_single_left_mode
                    )
                ) SymbolFloatData(
                    symbol,
                    button.text, iconId = DrawableIds.ime_icon_switch_left_t9, hasDivider = true
                )
                else if (symbol == DensityUtil.getString(
                        AppContext.getContext(),
                        StringIds.ime_keyboard_quick_single_right_mode
                    )
                ) SymbolFloatData(
                    symbol,
                    button.text,
                    iconId = DrawableIds.ime_icon_switch_right_t9
                )
                else {
                    // "L" occurs only in key 5's list and sits right before the right-mode string
                    // there, so this divider appears only when quick switch adds that string.
                    if (symbol == "L" && ImeSettingUtil.getQuickSwitchEnabled()) {
                        SymbolFloatData(symbol, button.text, hasDivider = true)
                    } else SymbolFloatData(symbol, button.text)
                }
            )
        }
        return base
    }

    /**
     * Builds candidates for keys of the special T9 layout, keyed by button.name. Most digit keys
     * pass an empty list, so their result consists only of what insertSlideSymbol adds for the
     * digit. Key 7 passes a symbol list at position 2. The "abc" name passes "9".
     */
    fun buildT9SpecialCandidates(button: ImeButton): List<SymbolFloatData> {
        if (QuickSwitchKeyboardUtil.isQuickSwitchButton(button)) {
            return QuickSwitchKeyboardUtil.getQuickSwitchItems(button)
        }
        val currentList = when (button.name) {
            "S7_key_1" -> SlideListUtils.insertSlideSymbol(ArrayList(), 0, "1", true)
            "S7_key_2" -> SlideListUtils.insertSlideSymbol(ArrayList(), 0, "2", true)
            "S7_key_3" -> SlideListUtils.insertSlideSymbol(ArrayList(), 0, "3", true)
            "S7_key_4" -> SlideListUtils.insertSlideSymbol(ArrayList(), 0, "4", true)
            "S7_key_5" -> if (ImeSettingUtil.getQuickSwitchEnabled()) {
                // With quick switch on, key 5 holds the two mode strings, and the position
                // argument 1 falls between them.
                SlideListUtils.insertSlideSymbol(
                    arrayListOf(
                        DensityUtil.getString(
                            AppContext.getContext(),
                            StringIds.ime_keyboard_quick_single_left_mode
                        ), DensityUtil.getString(
                            AppContext.getContext(),
                            StringIds.ime_keyboard_quick_single_right_mode
                        )
                    ), 1, "5", true
                )
            } else {
                SlideListUtils.insertSlideSymbol(ArrayList(), 0, "5", true)
            }

            "S7_key_6" -> SlideListUtils.insertSlideSymbol(ArrayList(), 0, "6", true)
            "S7_key_7" -> SlideListUtils.insertSlideSymbol(
                arrayListOf("/", "-", "_", "@", "#", "."),
                2,
                "7",
                true
            )

            "S7_key_8" -> SlideListUtils.insertSlideSymbol(ArrayList(), 0, "8", true)
            "S7_key_9" -> SlideListUtils.insertSlideSymbol(ArrayList(), 0, "9", true)
            "abc" -> SlideListUtils.insertSlideSymbol(
                ArrayList(),
                0,
                "9",
                true
            )

            else -> ArrayList<String>()
        }
        // Same icon handling as buildT9Candidates. The left-mode string takes the T9 left icon
        // plus a divider, and the right-mode string takes the T9 right icon.
        val base = ArrayList<SymbolFloatData>(currentList.size)
        currentList.forEach { symbol ->
            base.add(
                if (symbol == DensityUtil.getString(
                        AppContext.getContext(),
                        StringIds.ime_keyboard_quick_single_left_mode
                    )
                ) SymbolFloatData(
                    symbol,
                    button.text, iconId = DrawableIds.ime_icon_switch_left_t9, hasDivider = true
                )
                else if (symbol == DensityUtil.getString(
                        AppContext.getContext(),
                        StringIds.ime_keyboard_quick_single_right_mode
                    )
                ) SymbolFloatData(
                    symbol,
                    button.text,
                    iconId = DrawableIds.ime_icon_switch_right_t9
                )
                else {
                    // Any entry equal to "5" gets a divider. The only "5" passed in here is the
                    // slide symbol of S7_key_5.
                    if (symbol == "5") SymbolFloatData(
                        symbol,
                        button.text,
                        hasDivider = true
                    ) else SymbolFloatData(symbol, button.text)
                }
            )
        }
        return base
    }

    /**
     * True only for the a, e, i, o, u and v key names under the S2_ and S3_ prefixes, and false
     * for every other name, including names that differ only in case.
     */
    fun isVowelKey(button: ImeButton): Boolean {
        return when (button.name) {
            "S2_key_a", "S2_key_e", "S2_key_i", "S2_key_o", "S2_key_u", "S2_key_v", "S3_key_a", "S3_key_e", "S3_key_i", "S3_key_o", "S3_key_u", "S3_key_v" -> true
            else -> false
        }
    }

    /**
     * These two names are the T9 keys whose lists in buildT9Candidates hold four letters (p–s,
     * w–z) rather than three.
     */
    fun isSpecialLetterKey(button: ImeButton): Boolean {
        return button.name == "S1_key_7" || button.name == "S1_key_9"
    }

    /**
     * A null list counts as size 0. The threshold is inclusive, so 5 candidates give true and 4
     * give false.
     */
    fun hasEnoughCandidates(list: List<SymbolFloatData>?): Boolean {
        return (list?.size ?: 0) >= 5
    }

    /**
     * True when the symbol differs from the key's main text, is not all letters and not all digits
     * by CharClassifier, and is not one of five listed marks. Example: main "，" gives true for
     * "；", but false for "。" (listed) and for "，" (equal).
     */
    fun isExtraSymbol(mainText: String, symbol: String): Boolean {
        return mainText != symbol && !CharClassifier.isAllLetters(symbol) && !CharClassifier.isAllDigits(symbol) && !setOf(
            "。",
            "？",
            "！",
            "@",
            "…"
        ).contains(symbol)
    }

    /**
     * Matches only the newline entry of the "，" or "." key, the two keys whose builder lists begin
     * with the newline string. A newline text with any other oriText gives false.
     */
    fun isNewlineAfterPunctuation(data: SymbolFloatData): Boolean {
        return (data.oriText == "，" || data.oriText == ".") && data.text == DensityUtil.getString(
            AppContext.getContext(),
            StringIds.newline
        )
    }

    /**
     * Uses the same two resource strings that the builders compare against to attach the switch
     * icons.
     */
    fun isSwitchCandidate(data: SymbolFloatData): Boolean {
        return data.text == DensityUtil.getString(
            AppContext.getContext(),
            StringIds.ime_keyboard_quick_single_left_mode
        ) || data.text == DensityUtil.getString(
            AppContext.getContext(),
            StringIds.ime_keyboard_quick_single_right_mode
        )
    }

    /**
     * Linear check over four names. "delete" is included here but not in isModeSwitchKey.
     */
    fun isFunctionKey(button: ImeButton): Boolean {
        return arrayOf(
            "chSwitch",
            "enSwitch",
            "delete",
            "specialToT26Switch"
        ).contains(button.name)
    }

    /**
     * Names are checked before text: "dot" and "delete" are always true, and "num" depends on a
     * setting. Every other name is decided by the button's text in the else branch.
     */
    fun isSpecialInputKey(button: ImeButton): Boolean {
        return when (button.name) {
            "dot", "delete" -> true
            "num" -> {
                // "num" counts only while the T26/T9 number setting is off. With it on, the result
                // is false regardless of the text.
                if (!ImeSettingUtil.isEnableT26T9Number()) {
                    return true
                }
                false
            }

            else -> {
                // Letter text gives true. Other text gives true only for function-key names, and
                // since "delete" was handled above, that means chSwitch, enSwitch or
                // specialToT26Switch. Example: a key with text "，" and a non-function name gives
                // false.
                if (!CharClassifier.isAllLetters(button.text)) {
                    if (!isFunctionKey(button)) return false
                    return true
                }
                true
            }
        }
    }

    /**
     * The same names as isFunctionKey except "delete", so delete counts as a function key but not
     * as a mode switch.
     */
    fun isModeSwitchKey(button: ImeButton): Boolean {
        return when (button.name) {
            "chSwitch", "enSwitch", "specialToT26Switch" -> true
            else -> false
        }
    }
}
