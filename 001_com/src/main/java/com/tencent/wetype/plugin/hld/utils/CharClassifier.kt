/*
 * Keeps the symbol-keyboard data and the character rules for the input method in one singleton.
 * getSymbolTarget decides, from the main keyboard and the engine's candidate and composing state,
 * whether a key goes to the engine or is committed directly. getSymbolGroups builds the fixed
 * category tree, and getAllSymbols flattens it into one section per subtype, loaded from asset
 * files. getCommonCandidates merges seeded punctuation, engine suggestions and fixed lists, and
 * places pair partners next to each other. parseSymbolParts and getAutoCompletionSymbol read a
 * list-marker prefix such as "(3) " and propose the next one. All caches are object fields that
 * fill lazily on first use.
 */
package com.tencent.wetype.plugin.hld.utils

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.log.AppContext2
import app.log.Logger2
import app.log.StringUtils
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.model.MathSymbols
import com.tencent.wetype.plugin.hld.model.PathPunctuationChecker
import com.tencent.wetype.plugin.hld.model.SpecialCharChecker
import com.tencent.wetype.plugin.hld.model.SymbolSet
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.oldsymbol.ImeSboAndSybKeysScrollView
import com.tencent.wetype.plugin.hld.symbol.SymbolTarget
import ui.DensityUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object CharClassifier {
    /**
     * requestForceRefresh sets this flag, and getCommonCandidates clears it when it rebuilds. The
     * parameters named forceRefresh in getSymbolGroups and getAllSymbols shadow this field and
     * never read it.
     */
    private var forceRefresh = false

    /**
     * 符号键盘左边符号
     */
    private val symbolGroups = ArrayList<ImeSymbolParentTypeData>()
    /**
     * getAllSymbols fills this map from a position in allSymbols to the startIndex of the parent
     * group that owns the subtype at that position. For example, position 17 (greek_2) maps to 16,
     * the first flat position of the greek group.
     */
    private val groupTypeByIndex = HashMap<Int, Int>()

    /**
     * 符号列表（公用）
     */
    private val allSymbols = ArrayList<LanguageConfig>()
    /**
     * While true, a getCommonCandidates call with shouldReload rebuilds even when the filter and
     * scope are unchanged. Each rebuild sets it back to false, so only
     * setCommonSymbolCacheEnabled(true) turns this path on again.
     */
    private var commonSymbolCacheEnabled = true
    /**
     * Holds the filter type the cached commonCandidates were built with. When a reload request
     * resolves a different filter, the list is rebuilt.
     */
    private var currentFilter = PeerState.DEFAULT
    /**
     * getCommonCandidates returns this same list instance until a rebuild clears and refills it in
     * place.
     */
    private val commonCandidates = ArrayList<CandidateWithExtra>()
    /**
     * Holds the scope allSymbols was built for. getAllSymbols clears the list when
     * SymbolKeyboardType.resolve() returns a different scope.
     */
    private var lastScope: SymbolKeyboardType = SymbolKeyboardType.DEFAULT
    /**
     * Holds the scope commonCandidates was built under. On a reload request, getCommonCandidates
     * compares it with the freshly resolved scope.
     */
    private var cachedScope: SymbolKeyboardType = SymbolKeyboardType.DEFAULT

    /**
     * 按类型缓存的符号列表
     */
    private val symbolsByType = HashMap<String, ArrayList<LanguageItem>>(20)
    private val chineseSymbolSet = HashSet<LanguageItem>()
    private val digitSymbolSet = HashSet<LanguageItem>()
    private val englishSymbolSet = HashSet<LanguageItem>()
    private val mathSymbolSet = HashSet<LanguageItem>()
    private val punctSymbolSet = HashSet<LanguageItem>()
    /**
     * getCommonSymbolSet fills this exclusion set for qwerty main keyboards with the full-width
     * comma on first use, then returns it unchanged.
     */
    private var numberFilterSet = HashSet<LanguageItem>()
    private val stackSymbolSet = HashSet<LanguageItem>()
    /**
     * Stores hash-set copies of loadSymbolsByType results for membership tests in
     * hasSymbolInAnyGroup. Keys are the category names exactly as passed in, and each name is
     * built once.
     */
    private val symbolSetCache = HashMap<String, HashSet<LanguageItem>>(20)

    private val pairSymbolSet = HashSet<LanguageItem>()
    private val extraSymbolSet = HashSet<LanguageItem>()
    private val specialSymbolSet = HashSet<LanguageItem>()
    /**
     * getFilterSymbols fills this list and the next three, each from one KeyboardPaddingManager
     * punctuation list, then returns them by reference.
     */
    private val defaultFilterSymbols = ArrayList<LanguageItem>()
    private val englishNumberSymbols = ArrayList<LanguageItem>()
    private val chineseNumberT9Symbols = ArrayList<LanguageItem>()
    private val chineseNumberSymbols = ArrayList<LanguageItem>()
    /**
     * Maps opening symbols to closing symbols, read from symbol/pair.txt by loadPairSymbols on
     * first use.
     */
    private val pairSymbolMap = HashMap<String, String>()
    /**
     * Maps closing symbols back to opening symbols. getReversePairSymbol builds it once from
     * pairSymbolMap.
     */
    private val reversePairSymbolMap = HashMap<String, String>()

    private val spacingRules = listOf(
        Pair(
            first = listOf("（", "《", "【", "〖", "『", "〔", "〈", "「"),
            second = -0.17f
        ),
        Pair(
            first = listOf("）", "》", "】", "〗", "』", "〕", "〉", "」", "，", "、", "。", "：", "？", "；", "！"),
            second = 0.17f
        )
    )

    /**
     * Entries span one to three UTF-16 chars. A keycap digit is the digit, a variation selector
     * and the keycap mark, and a supplementary-plane emoji is a surrogate pair, so emojiLengthAt
     * probes lengths 1, 2 and 3.
     */
    private val emojiSymbols = setOf(
        "→", "✅", "☑️", "✔️", "✓", "❌", "❗️", "⚠️", "❤️", "🩷", "🧡", "💛", "💚", "🩵", "💙",
        "💜", "🖤", "🩶", "🤍", "🤎", "💕", "🌟", "⭐️", "💡", "📍", "🔥", "🎉", "⬛️", "⬜",
        "🟧", "🟥", "🟨", "🟩", "🟪", "🟫", "🔶", "🔸", "🔷", "🔹", "⭕️", "🔴", "🟠", "🟡",
        "🟢", "🔵", "🟣", "⚫", "⚪", "🟤", "1️⃣", "2️⃣", "3️⃣", "4️⃣", "5️⃣", "6️⃣", "7️⃣",
        "8️⃣", "9️⃣", "🔟"
    )

    /**
     * Lets parseSymbolParts turn a keycap emoji into its number so it can propose the next keycap.
     * keycapForNumber does the reverse and has no entry for 11, so 🔟 has no successor.
     */
    private val keycapNumbers = mapOf(
        "1️⃣" to 1, "2️⃣" to 2, "3️⃣" to 3, "4️⃣" to 4, "5️⃣" to 5,
        "6️⃣" to 6, "7️⃣" to 7, "8️⃣" to 8, "9️⃣" to 9, "🔟" to 10
    )

    /**
     * parseSymbolParts classifies these bullet shapes as SHAPE and repeats them unchanged instead
     * of stepping to a next value.
     */
    private val shapeMarkers = setOf(
        '●', '○', '■', '□', '♦', '♢', '◆', '◇', '★', '☆', '△', '▲', '▽', '▼', '◁', '◀', '▷', '▶',
        '✧', '✦'
    )

    /**
     * 空的补全结果
     */
    private val emptyCompletion = AutoCompletionSymbol(1, "", "", "")
    /**
     * 用于在符号集合中查找的临时符号
     */
    private val emptySymbol = LanguageItem("", null)


    /**
     * 获取指定字母的下一个字母
     * @param char 当前字母
     * @return 下一个字母，如果没有则返回空字符串
     */
    private fun nextLetter(char: Char): String {
        // Char arithmetic gives the next code point. After 'z' or 'Z' it yields '{' or '[', which
        // fail isLetter, so the result is "" and the marker has no successor. Example: 'c' gives
        // "d".
        val nextCode = char + 1
        if (isLetter(nextCode)) {
            return nextCode.toString()
        }
        return ""
    }

    /**
     * 获取带框圈数字的下一个
     * @param char 当前数字
     * @return 下一个带框圈数字，❿之后接续到⓫
     */
    private fun nextCircledNumber(char: Char): String {
        // ❿ (U+277F) is the last character of the ❶～❿ range in isCircledNumber, and ⓫ (U+24EB)
        // starts the ⓫～⓴ range. The jump between them makes ❾ → ❿ → ⓫ continue across the two
        // blocks.
        val startChar = '\u24EB'
        val endChar = '\u277F'

        var nextCode = char + 1
        if (char == endChar) {
            nextCode = startChar
        }

        // The other runs do not wrap: ⑳ + 1, ㈩ + 1 and ⓴ + 1 fall outside every range and give "".
        if (isCircledNumber(nextCode)) {
            return nextCode.toString()
        }
        // 如果没有下一个，返回空字符串
        return ""
    }

    /**
     * 当前是否为双拼输入法
     * @return true 表示当前是双拼输入法，false 表示当前不是双拼输入法
     */
    private fun isDoublePinMode(): Boolean {
        // This is true for both double-pin layouts. getSymbolTarget checks it before isT9Mode, so
        // nine-key double-pin input goes to resolveDoublePinTarget and not to
        // resolveT9ChineseTarget.
        return ImeKeyboardSwitch.isCurrentMainKeyboard(KeyboardType.DoublePinT9)
                || ImeKeyboardSwitch.isCurrentMainKeyboard(KeyboardType.DoublePinQwerty)
    }

    /**
     * 检查指定位置的字符是否是emoji
     * @param str 字符串
     * @param startIndex 开始检查的位置
     * @return 返回emoji的长度(1-3)，如果不是emoji则返回0
     */
    private fun emojiLengthAt(str: String, startIndex: Int): Int {
        // An out-of-range start returns 0, which parseSymbolParts reads as "not an emoji".
        if (startIndex < 0 || startIndex >= str.length) {
            return 0
        }
        // 检查1-3个字符长度的emoji
        if (emojiSymbols.contains(str.substring(startIndex, startIndex + 1))) {
            return 1
        }
        // These guards keep each substring end within the string: a two-char probe needs start + 1
        // < length, and a three-char probe needs start + 2 < length.
        if (startIndex + 1 < str.length &&
            emojiSymbols.contains(str.substring(startIndex, startIndex + 2))
        ) {
            return 2
        }
        if (startIndex + 2 < str.length &&
            emojiSymbols.contains(str.substring(startIndex, startIndex + 3))
        ) {
            return 3
        }
        return 0
    }

    private fun isShapeMarker(char: Char): Boolean {
        return shapeMarkers.contains(char)
    }

    /**
     * 检查符号是否属于全角标点
     * @param symbol 符号文本
     * @return 如果属于就返回true 否则返回false
     */
    private fun containsFullWidthPunctuation(symbol: CharSequence): Boolean {
        // The set is rebuilt on every call, and the test is exact equality, so multi-character
        // input never matches.
        val fullFormPunctuations = setOf(
            "，", "？", "！", "～", "（", "）", "：", "；", "“", "”"
        )
        return fullFormPunctuations.contains(symbol)
    }

    /**
     * 检查符号是否属于半角标点
     * @param symbol 符号文本
     * @return 如果属于就返回true 否则返回false
     */
    private fun containsAsciiPunctuation(symbol: CharSequence): Boolean {
        // Same exact-match test as the full-width check, over the half-width forms of those marks.
        val asciiPunctuations = setOf(
            ",", "?", "!", "~", "(", ")", ":", ";", "\""
        )
        return asciiPunctuations.contains(symbol)
    }

    /**
     * 检查字符是否是带框/圈数字
     * @param char 当前字符
     * @return 是否是带框圈数字
     */
    private fun isCircledNumber(char: Char): Boolean {
        // Upper bounds are exclusive. ⑳ is U+2473, so U+2474 is outside, and ❿ (U+277F) is the
        // last value of the third range.
        return ('\u2460' <= char && char < '\u2474') || // ①～⑳
                ('\u3220' <= char && char < '\u322A') ||  // ㈠～㈩
                ('\u2776' <= char && char < '\u2780') ||  // ❶～❿
                ('\u24EB' <= char && char < '\u24F5')      // ⓫～⓴

    }

    private fun isT9Mode(): Boolean {
        // Compares the main keyboard value with the two nine-key layouts, ChineseT9 and
        // DoublePinT9.
        return (ImeKeyboardSwitch.currentMainKeyboard() == KeyboardType.ChineseT9.value
                || ImeKeyboardSwitch.currentMainKeyboard() == KeyboardType.DoublePinT9.value)
    }

    /**
     * 获取配对符号
     * @param symbol 符号
     * @return 如果存在，返回配对符，第二个值为false表示输入的是左侧符号，true表示输入的是右侧符号
     */
    @Synchronized
    private fun findPairSymbol(context: Context, symbol: String): Pair<String, Boolean>? {
        // The forward lookup is tried first, so a symbol that is both a key and a value in
        // pair.txt is reported as a left symbol. Both helpers lock this same object.
        getPairSymbol(context, symbol)?.let {
            return Pair(it, false)
        }
        getReversePairSymbol(context, symbol)?.let {
            return Pair(it, true)
        }
        return null
    }

    /**
     * 检查符号是否匹配数字上下文（数学运算符）
     * @param symbol 符号文本
     * @param precedingText 前文文本
     * @param checkMultiplication 是否检查乘法运算符
     * @return 是否匹配
     */
    private fun matchesNumericContext(
        symbol: String,
        precedingText: CharSequence?,
        checkMultiplication: Boolean
    ): Boolean {
        // Only the multiplication check needs numeric context: the last non-blank character of
        // precedingText must be a digit, or the text must contain '%'. Example: "12 " trims to
        // "12", ends in '2' and passes, while null text fails both tests.
        val hasDigitOrPercent = if (checkMultiplication) {
            val lastChar = precedingText?.trim()?.lastOrNull()
            lastChar?.isDigit() == true || precedingText?.contains("%") == true
        } else {
            true
        }

        if (!hasDigitOrPercent) return false

        // With numeric context, either operator class matches. Without the check, only additive
        // operators count, whatever precedingText holds.
        return if (checkMultiplication) {
            MathSymbols.isAdditiveOperator(symbol) || MathSymbols.isMultiplicativeOperator(symbol)
        } else {
            MathSymbols.isAdditiveOperator(symbol)
        }
    }

    /**
     * 检查符号是否是特殊数学符号
     * @param symbol 符号文本
     * @return 是否是特殊符号
     */
    private fun isSpecialSymbol(symbol: String): Boolean {
        // applyAssociationState tests this radical check before any other branch.
        return MathSymbols.isRadicalSymbol(symbol)
    }

    /**
     * 解析默认键盘类型的符号目标
     * @param content 内容
     * @param contentLength 内容长度
     * @param firstChar 第一个字符
     * @param hasCandidate 是否有候选词
     * @return 符号目标
     */
    private fun resolveDefaultTarget(
        content: String,
        contentLength: Int,
        firstChar: Char,
        hasCandidate: Boolean
    ): SymbolTarget {
        // A leading letter goes to the engine at any length. In the second branch isSpecialChar
        // already holds, so isSpecialSymbolChar reduces to "not a digit and not a stroke
        // character", and only a single digit or stroke character gets ToEngine. Other content
        // commits itself, and hasCandidate is not used.
        return when {
            isLetter(firstChar) -> SymbolTarget.ToEngine
            contentLength == 1 && SpecialCharChecker.INSTANCE.isSpecialChar(firstChar) -> {
                if (isSpecialSymbolChar(firstChar)) {
                    SymbolTarget.ToEngineSymbol
                } else {
                    SymbolTarget.ToEngine
                }
            }

            else -> SymbolTarget.CommitSelf
        }
    }

    /**
     * 检查是否是数字/符号键
     * @param content 输入内容
     * @return 是否是数字/符号键
     */
    private fun isNumberSymbolKey(content: String): Boolean {
        // Checks the visible keyboard, not the main one, and accepts only a single character that
        // SpecialCharChecker marks as special.
        return content.length == 1 &&
                (ImeKeyboardSwitch.isCurrentKeyboard(KeyboardType.EnglishNumberSymbols)
                        || ImeKeyboardSwitch.isCurrentKeyboard(KeyboardType.ChineseNumberSymbols)) &&
                SpecialCharChecker.INSTANCE.isSpecialChar(content[0])
    }

    /**
     * 解析双拼键盘类型的符号目标
     * @param content 内容
     * @param contentLength 内容长度
     * @param firstChar 第一个字符
     * @param hasCandidate 是否有候选词
     * @param hasComposing 是否有输入内容
     * @return 符号目标
     */
    private fun resolveDoublePinTarget(
        content: String,
        contentLength: Int,
        firstChar: Char,
        hasCandidate: Boolean,
        hasComposing: Boolean
    ): SymbolTarget {
        // This override applies only when the content is exactly ";" and the setting is on. It
        // runs before the layout split, so both double-pin layouts treat ';' the same way. Unless
        // StrokeMapper treats ';' as a stroke character, the result is ToEngineSymbol.
        if (ImeSettingUtil.isSemicolonSymbolEnabled() && content == ";") {
            // 开启分号开关时，分号交给引擎处理
            return when {
                isSpecialSymbolChar(firstChar) -> SymbolTarget.ToEngineSymbol
                else -> SymbolTarget.ToEngine
            }
        }
        // Nine-key branch: letters, digits typed with an empty buffer, "@#" and "'" go to the
        // engine. ToEngineSymbol needs length 1, so "@#" always gets ToEngine.
        return if (isT9Mode()) {
            when {
                isLetter(firstChar) || (isDigit(firstChar) && !hasComposing) || content == "@#" || content == "'" -> {
                    if (contentLength == 1 && isSpecialSymbolChar(firstChar)) {
                        SymbolTarget.ToEngineSymbol
                    } else {
                        SymbolTarget.ToEngine
                    }
                }

                else -> SymbolTarget.CommitSelf
            }
        } else {
            when {
                // Other double-pin layout: only a single letter, or a single digit with an empty
                // buffer, goes to the engine. A digit typed during composition commits itself.
                contentLength == 1 && (isLetter(firstChar) || (isDigit(firstChar) && !hasComposing)) -> SymbolTarget.ToEngine
                else -> SymbolTarget.CommitSelf
            }
        }
    }

    /**
     * 解析英文键盘类型的符号目标
     * @param contentLength 内容长度
     * @param firstChar 第一个字符
     * @return 符号目标
     */
    private fun resolveEnglishTarget(contentLength: Int, firstChar: Char): SymbolTarget {
        return when {
            // isSpecialSymbolChar excludes letters and digits, so among these characters only '@'
            // can become ToEngineSymbol. Single letters and digits always get ToEngine, and longer
            // content commits itself.
            contentLength == 1 && isAlphanumeric(firstChar) ->
                if (isSpecialSymbolChar(firstChar)) SymbolTarget.ToEngineSymbol else SymbolTarget.ToEngine

            else -> SymbolTarget.CommitSelf
        }
    }

    /**
     * 解析手写键盘类型的符号目标
     * @param content 内容
     * @param contentLength 内容长度
     * @param firstChar 第一个字符
     * @param hasCandidate 是否有候选词
     * @return 符号目标
     */
    private fun resolveHandWriteTarget(
        content: String,
        contentLength: Int,
        firstChar: Char,
        hasCandidate: Boolean
    ): SymbolTarget {
        return when {
            // Any content that starts with a digit goes to the engine, even multi-character
            // content. Everything else commits itself, and the other parameters are not used.
            isDigit(firstChar) -> SymbolTarget.ToEngine
            else -> SymbolTarget.CommitSelf
        }
    }

    /**
     * 解析笔画键盘类型的符号目标
     * @param content 内容
     * @param contentLength 内容长度
     * @param firstChar 第一个字符
     * @param hasCandidate 是否有候选词
     * @param hasComposing 是否有输入内容
     * @return 符号目标
     */
    private fun resolveStrokeTarget(
        content: String,
        contentLength: Int,
        firstChar: Char,
        hasCandidate: Boolean,
        hasComposing: Boolean
    ): SymbolTarget {
        // Stroke characters, "@#" and "'" reach the engine only while the visible keyboard is
        // Stroke. When another panel is shown, only the digit rule below applies.
        if (ImeKeyboardSwitch.isCurrentKeyboard(KeyboardType.Stroke)) {
            if (StrokeMapper.isStrokeChar(firstChar) || content == "@#" || content == "'") {
                return when {
                    contentLength == 1 && isSpecialSymbolChar(firstChar) -> SymbolTarget.ToEngineSymbol
                    else -> SymbolTarget.ToEngine
                }
            }
        }
        return when {
            // A leading digit goes to the engine only while nothing is being composed.
            isDigit(firstChar) && !hasComposing -> SymbolTarget.ToEngine
            else -> SymbolTarget.CommitSelf
        }
    }

    /**
     * 检查是否是标点符号键
     * @param content 输入内容
     * @return 是否是标点符号键
     */
    private fun isSymbolsKey(content: String): Boolean {
        // True only for a single character on the visible Symbols keyboard that
        // PathPunctuationChecker accepts as punctuation.
        return content.length == 1 &&
                ImeKeyboardSwitch.isCurrentKeyboard(KeyboardType.Symbols) &&
                PathPunctuationChecker.INSTANCE.isPunctuation(content[0])
    }

    /**
     * 解析九宫格键盘类型的符号目标
     * @param content 内容
     * @param contentLength 内容长度
     * @param firstChar 第一个字符
     * @param hasCandidate 是否有候选词
     * @param hasComposing 是否有输入内容
     * @return 符号目标
     */
    private fun resolveT9ChineseTarget(
        content: String,
        contentLength: Int,
        firstChar: Char,
        hasCandidate: Boolean,
        hasComposing: Boolean
    ): SymbolTarget {
        return when {
            // Uses the same rule as the nine-key branch of resolveDoublePinTarget, without the
            // semicolon override. Example: "5" with an empty buffer gives ToEngine, because digits
            // fail isSpecialSymbolChar, while "5" during composition gives CommitSelf.
            isLetter(firstChar) || (isDigit(firstChar) && !hasComposing) || content == "@#" || content == "'" -> {
                if (contentLength == 1 && isSpecialSymbolChar(firstChar)) {
                    SymbolTarget.ToEngineSymbol
                } else {
                    SymbolTarget.ToEngine
                }
            }

            else -> SymbolTarget.CommitSelf
        }
    }

    /**
     * 检查是否需要重新加载符号列表
     * @param forceReload 是否强制重新加载
     * @param resolveNow 当前语言设置
     * @return 是否需要重新加载
     */
    private fun isScopeChanged(forceReload: Boolean, resolveNow: SymbolKeyboardType): Boolean {
        // getAllSymbols passes its force flag here; a different resolved scope alone also counts
        // as a change.
        return forceReload || lastScope != resolveNow
    }

    /**
     * 解析五笔键盘类型的符号目标
     * @param content 内容
     * @param contentLength 内容长度
     * @param firstChar 第一个字符
     * @param hasCandidate 是否有候选词
     * @return 符号目标
     */
    private fun resolveWubiTarget(
        content: String,
        contentLength: Int,
        firstChar: Char,
        hasCandidate: Boolean
    ): SymbolTarget {
        return when {
            // Only single characters go to the engine. A single digit commits itself while
            // candidates are shown and goes to the engine otherwise. Any multi-character content
            // commits itself.
            contentLength == 1 && isLetter(firstChar) -> SymbolTarget.ToEngine
            contentLength == 1 && isDigit(firstChar) -> if (hasCandidate) SymbolTarget.CommitSelf else SymbolTarget.ToEngine
            contentLength == 1 && SpecialCharChecker.INSTANCE.isSpecialChar(firstChar) -> {
                if (isSpecialSymbolChar(firstChar)) SymbolTarget.ToEngineSymbol else SymbolTarget.ToEngine
            }

            else -> SymbolTarget.CommitSelf
        }
    }

    /**
     * 根据分类名称加载符号列表
     * @param context 上下文
     * @param typeName 分类名称
     * @return 符号列表
     */
    private fun loadSymbolsByType(context: Context, typeName: String): ArrayList<LanguageItem> {
        // "common" is stored and read under the scope-specific name from
        // SymbolKeyboardType.resolve(), so the common section follows the current scope. Every
        // other name maps straight to its own file.
        val normalizedType = if (typeName == "common") {
            SymbolKeyboardType.resolve().value
        } else {
            typeName
        }

        // 尝试从缓存中读取
        val cached = symbolsByType[normalizedType] ?: ArrayList()
        if (cached.isNotEmpty()) {
            return cached
        }

        // 从assets文件中读取
        val fileName = "symbol/$normalizedType.txt"
        try {
            BufferedReader(InputStreamReader(context.assets.open(fileName))).use { reader ->
                var line = reader.readLine()
                while (line != null) {
                    cached.add(LanguageItem(line))
                    line = reader.readLine()
                }
            }
        } catch (e: IOException) {
            Logger2.logWarning("WxIme.ImeSymbolUtil", "getAllSymbolByType $typeName ${e.message}")
        }
        symbolsByType[normalizedType] = cached
        return cached
    }

    /**
     * 检查是否是动态添加的候选符号分类
     * @param typeName 分类名称
     * @return 如果是动态添加的候选符号分类则返回true，否则返回false
     */
    private fun isDynamicGroup(typeName: String): Boolean {
        // Takes subtype names. The six fixed single-level categories are excluded; every other
        // name, including "pinyin" and numbered pages such as "greek_1", is searched by
        // hasSymbolInAnyGroup.
        return when (typeName) {
            "english" -> false
            "common" -> false
            "math" -> false
            "currency" -> false
            "chinese" -> false
            "parentheses" -> false
            else -> true
        }
    }

    /**
     * 根据索引获取对应的数字
     * @param index 索引
     * @return 对应的数字
     */
    private fun numberLabel(index: Int): String {
        // parseSymbolParts passes the already incremented value, so the label is for the next item
        // in the list.
        return ChineseNumeralConverter.toChinese(index)
    }

    /**
     * 根据数字获取对应的键帽数字
     * @param number 数字
     * @return 对应的键帽数字
     */
    private fun keycapForNumber(number: Int): String {
        // Numbers outside 1..10 give "", which parseSymbolParts turns into the empty completion.
        return when (number) {
            1 -> "1️⃣"
            2 -> "2️⃣"
            3 -> "3️⃣"
            4 -> "4️⃣"
            5 -> "5️⃣"
            6 -> "6️⃣"
            7 -> "7️⃣"
            8 -> "8️⃣"
            9 -> "9️⃣"
            10 -> "🔟"
            else -> ""
        }
    }

    /**
     * 根据过滤类型获取对应的过滤符号列表
     * @param filterType 过滤类型
     * @return 对应的过滤符号列表
     */
    private fun getFilterSymbols(filterType: PeerState): ArrayList<LanguageItem> {
        // ENGLISH_NUMBER_T9 reads mathSymbols, CHINESE_NUMBER_T9 reads mixedSymbols,
        // CHINESE_NUMBER reads mathOperators, and every other filter shares bracketAndSymbols. If
        // a source list is empty, the target stays empty and the fill is retried next time.
        when (filterType) {
            PeerState.ENGLISH_NUMBER_T9_FILTER -> {
                if (englishNumberSymbols.isNotEmpty()) {
                    return englishNumberSymbols
                } else {
                    for (item in KeyboardPaddingManager.PunctuationLists.mathSymbols) {
                        englishNumberSymbols.add(LanguageItem(item))
                    }
                }
                return englishNumberSymbols
            }

            PeerState.CHINESE_NUMBER_T9_FILTER -> {
                if (chineseNumberT9Symbols.isNotEmpty()) {
                    return chineseNumberT9Symbols
                } else {
                    for (item in KeyboardPaddingManager.PunctuationLists.mixedSymbols) {
                        chineseNumberT9Symbols.add(LanguageItem(item))
                    }
                }
                return chineseNumberT9Symbols
            }

            PeerState.CHINESE_NUMBER_FILTER -> {
                if (chineseNumberSymbols.isNotEmpty()) {
                    return chineseNumberSymbols
                } else {
                    for (item in KeyboardPaddingManager.PunctuationLists.mathOperators) {
                        chineseNumberSymbols.add(LanguageItem(item))
                    }
                }
                return chineseNumberSymbols
            }

            else -> {
                if (defaultFilterSymbols.isNotEmpty()) {
                    return defaultFilterSymbols
                } else {
                    for (item in KeyboardPaddingManager.PunctuationLists.bracketAndSymbols) {
                        defaultFilterSymbols.add(LanguageItem(item))
                    }
                }
                return defaultFilterSymbols
            }
        }
    }

    /**
     * 根据中文数字解析对应的数字
     * @param chineseNumber 中文数字
     * @return 对应的数字
     */
    private fun parseChineseNumber(chineseNumber: String): Int {
        // Converts the converter's result with toInt(). The only caller keeps values from 0 to 19
        // and drops the rest.
        val rawValue = ChineseNumeralConverter.parseChineseNumber(chineseNumber)
        val normalized = rawValue.toInt()
        return normalized
    }

    /**
     * 根据指定类型获取对应的符号集合
     * @param context 安卓上下文
     * @param typeName 指定类型
     * @return 对应的符号集合
     */
    private fun getSymbolSetByType(context: Context, typeName: String): HashSet<LanguageItem> {
        // A name stays cached after its first call, even when its set is empty. Because the key is
        // the raw name, "common" keeps the set built for whatever scope was current at first use.
        if (symbolSetCache.containsKey(typeName)) {
            return symbolSetCache[typeName]!!
        }
        symbolSetCache[typeName] = HashSet(loadSymbolsByType(context, typeName))
        return symbolSetCache[typeName]!!
    }

    /**
     * 解析键盘类型对应的过滤类型
     * @param keyboardType 键盘类型
     * @param nextType 下一个键盘类型
     * @return 对应的过滤类型
     */
    private fun resolveFilterType(keyboardType: Int, nextType: Int): PeerState {
        // EnglishQwerty is tested before the general isQwertyKeyboard check. Examples:
        // EnglishQwerty main with Number visible gives ENGLISH_NUMBER_T9_FILTER. Another qwerty
        // main with ChineseNumberSymbols visible gives CHINESE_NUMBER_T26_FILTER. A keyboard in
        // none of the three families gives COMMON_NUMBER_T26_FILTER.
        if (keyboardType == KeyboardType.EnglishQwerty.value) {
            if (nextType == KeyboardType.Number.value) {
                return PeerState.ENGLISH_NUMBER_T9_FILTER
            }
            if (nextType == KeyboardType.EnglishNumberSymbols.value) {
                return PeerState.ENGLISH_NUMBER_T26_FILTER
            }
            return PeerState.ENGLISH_SYMBOL_T26_FILTER
        }
        if (ImeKeyboardSwitch.isQwertyKeyboard(keyboardType)) {
            if (nextType == KeyboardType.Number.value) {
                return PeerState.CHINESE_NUMBER_T9_FILTER
            }
            if (nextType == KeyboardType.ChineseNumberSymbols.value) {
                return PeerState.CHINESE_NUMBER_T26_FILTER
            }
            return PeerState.CHINESE_SYMBOL_T26_FILTER
        }
        if (ImeKeyboardSwitch.isPinyinKeyboard(keyboardType) || ImeKeyboardSwitch.isHandWriteOrFindWord(
                keyboardType
            )
        ) {
            if (nextType == KeyboardType.Number.value) {
                return PeerState.CHINESE_NUMBER_FILTER
            }
            return PeerState.CHINESE_SYMBOL_T26_FILTER
        }
        return PeerState.COMMON_NUMBER_T26_FILTER
    }

    /**
     * 根据指定字符获取对应的反向配对符号
     * @param context 安卓上下文
     * @param symbol 指定字符
     * @return 对应的反向配对符号
     */
    @Synchronized
    private fun getReversePairSymbol(context: Context, symbol: String): String? {
        //初始化变量
        if (reversePairSymbolMap.isEmpty()) {
            // The alias is the same map object as pairSymbolMap, so it sees what loadPairSymbols
            // adds. If several openers share a closer, whichever entry the HashMap iterates last
            // wins. If loading yields nothing, the reverse map stays empty and this block runs
            // again next call.
            val map = pairSymbolMap
            if (map.isEmpty()) {
                loadPairSymbols(context)
            }
            for ((key, value) in map) {
                reversePairSymbolMap[value] = key
            }
        }
        //开始匹配过程
        val symbols = reversePairSymbolMap
        return if (symbols.containsKey(symbol)) symbols[symbol] else null
    }

    /**
     * 获取需要从常用符号候选中排除的符号集合
     * @return 排除的符号集合
     */
    private fun getCommonSymbolSet(): HashSet<LanguageItem> {
        // Qwerty main keyboards exclude only the full-width comma. Pinyin and handwriting build a
        // fresh set each call, and the size <= 4 test admits keys at sizes 0 to 4, so up to five
        // distinct keys are excluded; repeated keys do not grow the set. Other keyboards exclude
        // nothing.
        val keyboardMode = ImeKeyboardSwitch.currentMainKeyboard()
        if (ImeKeyboardSwitch.isQwertyKeyboard(keyboardMode)) {
            if (numberFilterSet.isNotEmpty()) {
                return numberFilterSet
            }
            numberFilterSet.add(LanguageItem("，"))
            return numberFilterSet
        }
        if (ImeKeyboardSwitch.isPinyinKeyboard(keyboardMode)
            || ImeKeyboardSwitch.isHandWriteOrFindWord(keyboardMode)
        ) {
            val filter = HashSet<LanguageItem>()
            val keys = ImeSboAndSybKeysScrollView.keysForKeyboard(keyboardMode)
            for (key in keys) {
                if (filter.size <= 4) {
                    filter.add(LanguageItem(key))
                }
            }
            return filter
        }
        return HashSet()
    }

    /**
     * 根据分类名称加载符号列表
     * @param context 上下文
     * @param typeName 分类名称
     * @return 符号列表
     */
    private fun buildSymbolSection(context: Context, typeName: String): List<LanguageConfig> {
        // Always returns a one-element list, even when the category loaded no symbols, so
        // getAllSymbols keeps one section for every subtype.
        val symbols = loadSymbolsByType(context, typeName)

        val section = LanguageConfig()
        section.language = typeName
        section.items.addAll(symbols)

        return listOf(section)
    }

    /**
     * 解析序号，返回下一个序号
     * @param text 序号文本
     * @return 下一个序号，无效时返回-1
     */
    private fun parseIndex(text: String): Int {
        // Examples: "12" gives 13, "199" gives 200, "200" gives -1 because the result would pass
        // 200, "0" and "07" give -1 because of the leading zero, and "abc" gives -1. The
        // eight-digit cap stops longer numbers before toInt runs.
        val digitsOnly = TextUtils.isDigitsOnly(text)
        var result = -1
        if (digitsOnly && !text.startsWith("0")) {
            if (text.length > 8) {
                return -1
            }
            if (text.toLong() > Int.MAX_VALUE.toLong()) {
                return -1
            }
            if (text.toInt() + 1 <= 200) {
                result = text.toInt() + 1
            }
        }
        return result
    }

    fun isOpenBracket(char: Char): Boolean {
        // Covers half-width and full-width openers. parseSymbolParts strips at most one of them as
        // the left part. The set is rebuilt on every call.
        return setOf('(', '[', '{', '<', '（', '《', '【', '〖', '『', '〔', '〈', '「', '［', '｛').contains(char)
    }

    fun isCloseBracket(char: Char): Boolean {
        // Besides closing brackets, also accepts ';', ',', '、' and '.', so markers such as "1," or
        // "a." keep their terminator as the right part.
        return setOf(';', ',', '、', '.', ')', ']', '}', '>', '）', '》', '】', '〗', '』', '〕', '〉', '」', '］', '｝').contains(char)
    }

    fun isSpaceChar(char: Char): Boolean {
        // Only the ASCII space counts; a tab or the full-width space does not.
        return setOf(' ').contains(char)
    }

    fun isUnitSymbol(char: Char): Boolean {
        // Also returns true for ASCII digits, not only for the listed unit marks.
        return char == '%' || char == '‰' || char == '℃' || char == '℉' || char == '°' || char == '′' || char == '″' || isDigit(
            char
        )
    }

    fun isChineseNumeral(char: Char): Boolean {
        // parseSymbolParts uses this to collect a run of numerals, which isShortChineseNumber then
        // limits to two characters.
        return setOf('零', '一', '二', '三', '四', '五', '六', '七', '八', '九', '十').contains(char)
    }

    fun isWhitespace(char: Char): Boolean {
        // Uses the same single-space set as isSpaceChar, which is narrower than Kotlin's
        // Char.isWhitespace used in isSentenceEnd.
        return setOf(' ').contains(char)
    }

    fun isAlphanumeric(char: Char): Boolean {
        // 检查小写字母 (a-z)
        if (char in 'a'..'z') return true
        // 检查大写字母 (A-Z)
        if (char in 'A'..'Z') return true
        // 检查数字 (0-9)
        if (char in '0'..'9') return true
        // 检查 @
        if (char == '@') return true
        return false
    }

    fun isLetter(char: Char): Boolean {
        // ASCII only; full-width letters and other scripts return false.
        if (char in 'a'..'z') return true
        if (char in 'A'..'Z') return true
        return false
    }

    fun isAllLetters(content: String): Boolean {
        // An empty string returns false here, unlike isAllDigits.
        if (content.isEmpty()) return false
        return content.all { isLetter(it) }
    }

    fun isSentenceEnd(beforeText: CharSequence): Boolean {
        val sentenceEndChars = setOf('.', '?', '!')
        // 从末尾倒查：最后一个字符须为空白，其前第一个非空白字符须为句末标点
        for ((index, char) in beforeText.reversed().withIndex()) {
            if (index == 0) {
                if (!char.isWhitespace()) {
                    return false
                }
            } else if (!char.isWhitespace()) {
                return sentenceEndChars.contains(char)
            }
        }
        return false
    }

    /**
     * 检查字符串是否是一个普通标点符号
     * @param symbol 待检查的字符串
     * @return 如果是常用标点符号就返回true，否则返回false
     */
    fun isCommonPunctuation(symbol: CharSequence): Boolean {
        // Matches only single half-width marks, by exact string equality.
        val commonPunctuation: Set<CharSequence> = setOf(
            ",", ".", "'", "?", "!",
            ":", ";", "-", "/"
        )
        return commonPunctuation.contains(symbol)
    }

    fun isChinesePunctuation(symbol: String): Boolean {
        // Matches only these four full-width marks, by exact string equality.
        val chinesePunctuation: Set<String> = setOf("，", "。", "？", "！")
        return chinesePunctuation.contains(symbol)
    }

    fun isSeparator(char: Char): Boolean {
        // Includes the ASCII space, so in parseSymbolParts "a b" ends its marker at the space:
        // middle "b", right " ".
        return setOf('、', '.', ' ', ':', '：').contains(char)
    }

    fun isDigit(char: Char): Boolean {
        return char in '0'..'9'
    }

    fun isAllDigits(content: String): Boolean {
        // An empty string returns true, because all() holds on an empty sequence.
        return content.all { isDigit(it) }
    }

    fun isArithmeticOperator(char: Char): Boolean {
        // parseSymbolParts treats these as list-marker characters and repeats them unchanged.
        return setOf('-', '·', '*', '+').contains(char)
    }

    fun isShortChineseNumber(chineseNumber: String): Boolean {
        // Keeps at most two numerals, so a longer run of numerals produces no completion.
        return chineseNumber.length <= 2
    }

    fun getSymbolTarget(content: String): SymbolTarget {
        // Empty content is committed as is. The engine state is read once, then the first main
        // keyboard that matches wins, in this order: English qwerty, stroke, wubi, handwriting,
        // double-pin, nine-key, then the default rule.
        val contentLength = content.length
        if (contentLength == 0) return SymbolTarget.CommitSelf

        val firstChar = content[0]
        val hasCandidate = !WxEngineMgr.isCandidateEmpty()
        val hasComposing = !WxEngineMgr.isBufferEmpty()
        if (ImeKeyboardSwitch.isCurrentMainKeyboard(KeyboardType.EnglishQwerty)) {
            return resolveEnglishTarget(contentLength, firstChar)
        }
        if (ImeKeyboardSwitch.isCurrentMainKeyboard(KeyboardType.Stroke)) {
            return resolveStrokeTarget(
                content,
                contentLength,
                firstChar,
                hasCandidate,
                hasComposing
            )
        }
        if (ImeKeyboardSwitch.isCurrentMainKeyboard(KeyboardType.WuBiQwerty)) {
            return resolveWubiTarget(content, contentLength, firstChar, hasCandidate)
        }
        if (ImeKeyboardSwitch.isCurrentMainKeyboard(KeyboardType.HandWrite) || ImeKeyboardSwitch.isCurrentMainKeyboard(
                KeyboardType.HandWriteFullScreen
            )
        ) {
            return resolveHandWriteTarget(content, contentLength, firstChar, hasCandidate)
        }
        return if (isDoublePinMode()) {
            resolveDoublePinTarget(
                content,
                contentLength,
                firstChar,
                hasCandidate,
                hasComposing
            )
        } else if (isT9Mode()) {
            resolveT9ChineseTarget(
                content,
                contentLength,
                firstChar,
                hasCandidate,
                hasComposing
            )
        } else {
            resolveDefaultTarget(content, contentLength, firstChar, hasCandidate)
        }
    }

    /**
     * 判断内容是否属于符号键盘的扩展符号分类
     * @param content 输入内容
     * @return 是否属于扩展符号分类
     */
    fun isPairSymbolInput(content: String, context: Context?): Boolean {
        // A null context gives false, and only the visible Symbols keyboard is checked. The
        // membership search may load asset files on first use.
        return context != null &&
                ImeKeyboardSwitch.isCurrentKeyboard(KeyboardType.Symbols) &&
                hasSymbolInAnyGroup(content, context)
    }

    /**
     * 检查是否应该显示符号候选词
     * @param content 输入内容
     * @param desProcessed 是否已处理
     * @return 是否应该显示符号候选词
     */
    fun shouldShowSymbolCandidates(
        content: String,
        context: Context?,
        desProcessed: Boolean
    ): Boolean {
        // Any '@' in the content suppresses symbol candidates before every other check.
        if (StringUtils.containsText(content, "@")) {
            return false
        }

        // When desProcessed is set on a pinyin main keyboard, the answer is only whether Number is
        // visible, and the clauses below are skipped.
        if (desProcessed) {
            val keyboardMode = ImeKeyboardSwitch.currentMainKeyboard()
            if (ImeKeyboardSwitch.isPinyinKeyboard(keyboardMode)) {
                return ImeKeyboardSwitch.isCurrentKeyboard(KeyboardType.Number)
            }
        }

        // Example: when not processed, a visible Number keyboard gives true for any content. When
        // processed, Number must be visible and the content must be a single special symbol,
        // unless a symbol-key test below matches.
        return (desProcessed && ImeKeyboardSwitch.isCurrentKeyboard(KeyboardType.Number) && isSingleCharSpecial(
            content
        ))
                || (!desProcessed && ImeKeyboardSwitch.isCurrentKeyboard(KeyboardType.Number))
                || isNumberSymbolKey(content)
                || isSymbolsKey(content)
                || (!desProcessed && isPairSymbolInput(content, context))


    }

    /**
     * 获取指定符号列表位置所属分组的索引
     * @param index 索引
     * @return 分组的索引，如果不存在则返回0
     */
    fun getGroupTypeIndex(index: Int): Int {
        // Returns 0 before getAllSymbols has filled the map and for unknown positions. 0 is also
        // the start of the common group.
        return groupTypeByIndex[index] ?: 0
    }

    private fun isSingleCharSpecial(content: String): Boolean {
        // SymbolSet decides what is special; length 1 is required first.
        return content.length == 1 && SymbolSet.isSpecialSymbol(content)
    }

    /**
     * 检查字符是否是特殊符号，可以上屏发送的
     * @param char 要检查的字符
     * @return 如果是特殊符号返回true，否则返回false
     */
    private fun isSpecialSymbolChar(char: Char): Boolean {
        // Letters, digits and stroke characters are excluded first. What remains must be marked
        // special by SpecialCharChecker, or be an apostrophe or a semicolon.
        return !isLetter(char) &&
                !isDigit(char) &&
                !StrokeMapper.isStrokeChar(char) &&
                (SpecialCharChecker.INSTANCE.isSpecialChar(char) ||
                        char.toString() == "'" ||
                        char.toString() == ";")
    }

    /**
     * 初始化符号分组
     * 加@Synchronized，确保一次只能有一个线程进入
     */
    @Synchronized
    fun getSymbolGroups(context: Context, forceRefresh: Boolean): ArrayList<ImeSymbolParentTypeData> {
        // This flag rebuilds only the group tree. It does not clear allSymbols or
        // groupTypeByIndex.
        if (forceRefresh) {
            symbolGroups.clear()
        }
        if (symbolGroups.isNotEmpty()) {
            return symbolGroups
        }
        // Running count of subtypes, so each parent's startIndex is the number of subtypes before
        // it. The six single groups take 0 to 5, sequence_number starts at 6, pinyin at 9,
        // japanese at 10, greek at 16, latin at 18, phonetic at 21, radical at 23 and special at
        // 26, for 31 subtypes in all.
        var nextIndex = 0

        // 常用符号
        run {
            // 更新二级菜单，由于只相对于一级菜单只有一项，所以数据简单处理
            val subName = DensityUtil.getString(context, StringIds.ime_symbol_type_common)
            val subIco = DrawableIds.icon_symbol_common
            val topType = DensityUtil.getString(context, StringIds.ime_symbol_type_common)
            val itemType = "common"
            val topIcon = DrawableIds.icon_symbol_common
            // topCode runs from 0 to 13 in insertion order, so each parent's index equals its
            // position in symbolGroups.
            val topCode = 0

            val subTypes = listOf(
                ImeSymbolSubTypeData(
                    typeShowName = subName,
                    typeName = itemType,
                    typeIcon = subIco,
                    index = 0
                )
            )
            symbolGroups.add(
                ImeSymbolParentTypeData(
                    typeShowName = topType,
                    typeName = itemType,
                    icon = topIcon,
                    index = topCode,
                    startIndex = nextIndex,
                    withMuiltLevel = false,
                    subTypeCollection = subTypes
                )
            )
            // Must follow the add, so that last() is the group just built and its subtype count
            // advances the offset.
            nextIndex += symbolGroups.last().subTypeCollection.size
        }
        // 中文
        run {
            // 更新二级菜单，由于只相对于一级菜单只有一项，所以数据简单处理
            val subName = DensityUtil.getString(context, StringIds.ime_symbol_type_chinese)
            val subIco = DrawableIds.icon_symbol_chinese
            val topType = DensityUtil.getString(context, StringIds.ime_symbol_type_chinese)
            val itemType = "chinese"
            val topIcon = DrawableIds.icon_symbol_chinese
            val topCode = 1

            val subTypes = listOf(
                ImeSymbolSubTypeData(
                    typeShowName = subName,
                    typeName = itemType,
                    typeIcon = subIco,
                    index = 0
                )
            )
            symbolGroups.add(
                ImeSymbolParentTypeData(
                    typeShowName = topType,
                    typeName = itemType,
                    icon = topIcon,
                    index = topCode,
                    startIndex = nextIndex,
                    withMuiltLevel = false,
                    subTypeCollection = subTypes
                )
            )
            nextIndex += symbolGroups.last().subTypeCollection.size
        }
        // 英文
        run {
            // 更新二级菜单，由于只相对于一级菜单只有一项，所以数据简单处理
            val subName = DensityUtil.getString(context, StringIds.ime_symbol_type_english)
            val subIco = DrawableIds.icon_symbol_english
            val topType = DensityUtil.getString(context, StringIds.ime_symbol_type_english)
            val itemType = "english"
            val topIcon = DrawableIds.icon_symbol_english
            val topCode = 2

            val subTypes = listOf(
                ImeSymbolSubTypeData(
                    typeShowName = subName,
                    typeName = itemType,
                    typeIcon = subIco,
                    index = 0
                )
            )
            symbolGroups.add(
                ImeSymbolParentTypeData(
                    typeShowName = topType,
                    typeName = itemType,
                    icon = topIcon,
                    index = topCode,
                    startIndex = nextIndex,
                    withMuiltLevel = false,
                    subTypeCollection = subTypes
                )
            )
            nextIndex += symbolGroups.last().subTypeCollection.size
        }
        // 括号
        run {
            // 更新二级菜单，由于只相对于一级菜单只有一项，所以数据简单处理
            val subName = DensityUtil.getString(context, StringIds.ime_symbol_type_parentheses)
            val subIco = DrawableIds.icon_symbol_parentheses
            val topType = DensityUtil.getString(context, StringIds.ime_symbol_type_parentheses)
            val itemType = "parentheses"
            val topIcon = DrawableIds.icon_symbol_parentheses
            val topCode = 3
            val subTypes = listOf(
                ImeSymbolSubTypeData(
                    typeShowName = subName,
                    typeName = itemType,
                    typeIcon = subIco,
                    index = 0
                )
            )
            symbolGroups.add(
                ImeSymbolParentTypeData(
                    typeShowName = topType,
                    typeName = itemType,
                    icon = topIcon,
                    index = topCode,
                    startIndex = nextIndex,
                    withMuiltLevel = false,
                    subTypeCollection = subTypes
                )
            )
            nextIndex += symbolGroups.last().subTypeCollection.size
        }
        // 货币符号
        run {
            // 更新二级菜单，由于只相对于一级菜单只有一项，所以数据简单处理
            val subName = DensityUtil.getString(context, StringIds.ime_symbol_type_currency)
            val subIco = DrawableIds.icon_symbol_currency
            val topType = DensityUtil.getString(context, StringIds.ime_symbol_type_currency)
            val itemType = "currency"
            val topIcon = DrawableIds.icon_symbol_currency
            val topCode = 4
            val subTypes = listOf(
                ImeSymbolSubTypeData(
                    typeShowName = subName,
                    typeName = itemType,
                    typeIcon = subIco,
                    index = 0
                )
            )
            symbolGroups.add(
                ImeSymbolParentTypeData(
                    typeShowName = topType,
                    typeName = itemType,
                    icon = topIcon,
                    index = topCode,
                    startIndex = nextIndex,
                    withMuiltLevel = false,
                    subTypeCollection = subTypes
                )
            )
            nextIndex += symbolGroups.last().subTypeCollection.size
        }
        // 数字运算符
        run {
            // 更新二级菜单，由于只相对于一级菜单只有一项，所以数据简单处理
            val subName = DensityUtil.getString(context, StringIds.ime_symbol_type_math)
            val subIco = DrawableIds.icon_symbol_math
            val topType = DensityUtil.getString(context, StringIds.ime_symbol_type_math)
            val itemType = "math"
            val topIcon = DrawableIds.icon_symbol_math
            val topCode = 5

            val subTypes = listOf(
                ImeSymbolSubTypeData(
                    typeShowName = subName,
                    typeName = itemType,
                    typeIcon = subIco,
                    index = 0
                )
            )
            symbolGroups.add(
                ImeSymbolParentTypeData(
                    typeShowName = topType,
                    typeName = itemType,
                    icon = topIcon,
                    index = topCode,
                    startIndex = nextIndex,
                    withMuiltLevel = false,
                    subTypeCollection = subTypes
                )
            )
            nextIndex += symbolGroups.last().subTypeCollection.size
        }
        // 序号
        run {
            val topType = DensityUtil.getString(
                context,
                StringIds.ime_symbol_type_sequence_number
            )
            val itemType = "sequence_number"
            val topIcon = DrawableIds.icon_symbol_sequence_1
            val topCode = 6

            // Each page's typeName also names the asset file that loadSymbolsByType reads for it.
            val subTypes = ArrayList<ImeSymbolSubTypeData>(3).apply {
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(
                            context,
                            StringIds.ime_symbol_type_sequence_number
                        ),
                        typeName = "sequence_number_1",
                        typeIcon = DrawableIds.icon_symbol_sequence_1,
                        index = 0
                    )
                )
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(
                            context,
                            StringIds.ime_symbol_type_sequence_number
                        ),
                        typeName = "sequence_number_2",
                        typeIcon = DrawableIds.icon_symbol_sequence_2,
                        index = 1
                    )
                )
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(
                            context,
                            StringIds.ime_symbol_type_sequence_number
                        ),
                        typeName = "sequence_number_3",
                        typeIcon = DrawableIds.icon_symbol_sequence_3,
                        index = 2
                    )
                )
            }
            // withMuiltLevel is true exactly for the groups that carry more than one subtype.
            symbolGroups.add(
                ImeSymbolParentTypeData(
                    typeShowName = topType,
                    typeName = itemType,
                    icon = topIcon,
                    index = topCode,
                    startIndex = nextIndex,
                    withMuiltLevel = true,
                    subTypeCollection = subTypes
                )
            )
            nextIndex += symbolGroups.last().subTypeCollection.size
        }
        // 拼音
        run {
            // 更新二级菜单，由于只相对于一级菜单只有一项，所以数据简单处理
            val subName = DensityUtil.getString(context, StringIds.ime_symbol_type_pinyin)
            val subIco = DrawableIds.icon_symbol_pingyin
            val topType = DensityUtil.getString(context, StringIds.ime_symbol_type_pinyin)
            val itemType = "pinyin"
            val topIcon = DrawableIds.icon_symbol_pingyin
            val topCode = 7

            val subTypes = listOf(
                ImeSymbolSubTypeData(
                    typeShowName = subName,
                    typeName = itemType,
                    typeIcon = subIco,
                    index = 0
                )
            )
            symbolGroups.add(
                ImeSymbolParentTypeData(
                    typeShowName = topType,
                    typeName = itemType,
                    icon = topIcon,
                    index = topCode,
                    startIndex = nextIndex,
                    withMuiltLevel = false,
                    subTypeCollection = subTypes
                )
            )
            nextIndex += symbolGroups.last().subTypeCollection.size
        }
        // 日文
        run {
            val topType =
                DensityUtil.getString(context, StringIds.ime_symbol_type_sequence_number_second)
            val itemType = "japanese"
            val topIcon = DrawableIds.icon_symbol_japanese
            val topCode = 8

            // Six pages, hiragana then katakana; index 0 to 5 gives the order within the group.
            val subTypes = ArrayList<ImeSymbolSubTypeData>(6).apply {
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(
                            context,
                            StringIds.ime_symbol_type_japanese_hiragana
                        ),
                        typeName = "japanese_hiragana_1",
                        typeIcon = DrawableIds.icon_symbol_japanese_hiragana_1,
                        index = 0
                    )
                )
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(
                            context,
                            StringIds.ime_symbol_type_japanese_hiragana
                        ),
                        typeName = "japanese_hiragana_2",
                        typeIcon = DrawableIds.icon_symbol_japanese_hiragana_2,
                        index = 1
                    )
                )
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(
                            context,
                            StringIds.ime_symbol_type_japanese_hiragana
                        ),
                        typeName = "japanese_hiragana_3",
                        typeIcon = DrawableIds.icon_symbol_japanese_hiragana_3,
                        index = 2
                    )
                )
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(
                            context,
                            StringIds.ime_symbol_type_japanese_hiragana
                        ),
                        typeName = "japanese_katakana_1",
                        typeIcon = DrawableIds.icon_symbol_japanese_katakana_1,
                        index = 3
                    )
                )
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(
                            context,
                            StringIds.ime_symbol_type_japanese_hiragana
                        ),
                        typeName = "japanese_katakana_2",
                        typeIcon = DrawableIds.icon_symbol_japanese_katakana_2,
                        index = 4
                    )
                )
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(
                            context,
                            StringIds.ime_symbol_type_japanese_hiragana
                        ),
                        typeName = "japanese_katakana_3",
                        typeIcon = DrawableIds.icon_symbol_japanese_katakana_3,
                        index = 5
                    )
                )
            }
            symbolGroups.add(
                ImeSymbolParentTypeData(
                    typeShowName = topType,
                    typeName = itemType,
                    icon = topIcon,
                    index = topCode,
                    startIndex = nextIndex,
                    withMuiltLevel = true,
                    subTypeCollection = subTypes
                )
            )
            nextIndex += symbolGroups.last().subTypeCollection.size
        }
        // 希腊语
        run {
            val topType = DensityUtil.getString(context, StringIds.ime_symbol_type_greek)
            val itemType = "greek"
            val topIcon = DrawableIds.icon_symbol_greece_1
            val topCode = 9

            val subTypes = ArrayList<ImeSymbolSubTypeData>(2).apply {
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(context, StringIds.ime_symbol_type_greek),
                        typeName = "greek_1",
                        typeIcon = DrawableIds.icon_symbol_greece_1,
                        index = 0
                    )
                )
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(context, StringIds.ime_symbol_type_greek),
                        typeName = "greek_2",
                        typeIcon = DrawableIds.icon_symbol_greece_2,
                        index = 1
                    )
                )
            }

            symbolGroups.add(
                ImeSymbolParentTypeData(
                    typeShowName = topType,
                    typeName = itemType,
                    icon = topIcon,
                    index = topCode,
                    startIndex = nextIndex,
                    withMuiltLevel = true,
                    subTypeCollection = subTypes
                )
            )
            nextIndex += symbolGroups.last().subTypeCollection.size
        }
        // 拉丁语
        run {
            val topType = DensityUtil.getString(context, StringIds.ime_symbol_type_latin)
            val itemType = "latin"
            val topIcon = DrawableIds.icon_symbol_latin_1
            val topCode = 10

            val subTypes = ArrayList<ImeSymbolSubTypeData>(3).apply {
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(context, StringIds.ime_symbol_type_latin),
                        typeName = "latin_1",
                        typeIcon = DrawableIds.icon_symbol_latin_1,
                        index = 0
                    )
                )
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(context, StringIds.ime_symbol_type_latin),
                        typeName = "latin_2",
                        typeIcon = DrawableIds.icon_symbol_latin_2,
                        index = 1
                    )
                )
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(context, StringIds.ime_symbol_type_latin),
                        typeName = "latin_3",
                        typeIcon = DrawableIds.icon_symbol_latin_3,
                        index = 2
                    )
                )
            }
            symbolGroups.add(
                ImeSymbolParentTypeData(
                    typeShowName = topType,
                    typeName = itemType,
                    icon = topIcon,
                    index = topCode,
                    startIndex = nextIndex,
                    withMuiltLevel = true,
                    subTypeCollection = subTypes
                )
            )
            nextIndex += symbolGroups.last().subTypeCollection.size
        }
        // 音标
        run {
            val topType = DensityUtil.getString(context, StringIds.ime_symbol_type_phonetic)
            val itemType = "phonetic"
            val topIcon = DrawableIds.icon_symbol_phonetic_1
            val topCode = 11

            val subTypes = ArrayList<ImeSymbolSubTypeData>(2).apply {
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(
                            context,
                            StringIds.ime_symbol_type_phonetic
                        ),
                        typeName = "phonetica_1",
                        typeIcon = DrawableIds.icon_symbol_phonetic_1,
                        index = 0
                    )
                )
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(
                            context,
                            StringIds.ime_symbol_type_phonetic
                        ),
                        typeName = "phonetica_2",
                        typeIcon = DrawableIds.icon_symbol_phonetic_2,
                        index = 1
                    )
                )
            }
            symbolGroups.add(
                ImeSymbolParentTypeData(
                    typeShowName = topType,
                    typeName = itemType,
                    icon = topIcon,
                    index = topCode,
                    startIndex = nextIndex,
                    withMuiltLevel = true,
                    subTypeCollection = subTypes
                )
            )
            nextIndex += symbolGroups.last().subTypeCollection.size
        }
        // 部首
        run {
            val topType = DensityUtil.getString(context, StringIds.ime_symbol_type_radical)
            val itemType = "radical"
            val topIcon = DrawableIds.icon_symbol_radical_1
            val topCode = 12

            val subTypes = ArrayList<ImeSymbolSubTypeData>(3).apply {
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(context, StringIds.ime_symbol_type_radical),
                        typeName = "radical_1",
                        typeIcon = DrawableIds.icon_symbol_radical_1,
                        index = 0
                    )
                )
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(context, StringIds.ime_symbol_type_radical),
                        typeName = "radical_2",
                        typeIcon = DrawableIds.icon_symbol_radical_2,
                        index = 1
                    )
                )
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(context, StringIds.ime_symbol_type_radical),
                        typeName = "radical_3",
                        typeIcon = DrawableIds.icon_symbol_radical_3,
                        index = 2
                    )
                )
            }
            symbolGroups.add(
                ImeSymbolParentTypeData(
                    typeShowName = topType,
                    typeName = itemType,
                    icon = topIcon,
                    index = topCode,
                    startIndex = nextIndex,
                    withMuiltLevel = true,
                    subTypeCollection = subTypes
                )
            )
            nextIndex += symbolGroups.last().subTypeCollection.size
        }
        // 特殊符号
        run {
            val topType = DensityUtil.getString(context, StringIds.ime_symbol_type_special)
            val itemType = "special"
            val topIcon = DrawableIds.icon_symbol_special_1
            val topCode = 13

            val subTypes = ArrayList<ImeSymbolSubTypeData>(5).apply {
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(context, StringIds.ime_symbol_type_special),
                        typeName = "special_1",
                        typeIcon = DrawableIds.icon_symbol_special_1,
                        index = 0
                    )
                )
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(context, StringIds.ime_symbol_type_special),
                        typeName = "special_2",
                        typeIcon = DrawableIds.icon_symbol_special_2,
                        index = 1
                    )
                )
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(context, StringIds.ime_symbol_type_special),
                        typeName = "special_3",
                        typeIcon = DrawableIds.icon_symbol_special_3,
                        index = 2
                    )
                )
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(context, StringIds.ime_symbol_type_special),
                        typeName = "special_4",
                        typeIcon = DrawableIds.icon_symbol_special_4,
                        index = 3
                    )
                )
                this.add(
                    ImeSymbolSubTypeData(
                        typeShowName = DensityUtil.getString(context, StringIds.ime_symbol_type_special),
                        typeName = "special_5",
                        typeIcon = DrawableIds.icon_symbol_special_5,
                        index = 4
                    )
                )
            }
            // This is the last group, so nextIndex is not advanced after it.
            symbolGroups.add(
                ImeSymbolParentTypeData(
                    typeShowName = topType,
                    typeName = itemType,
                    icon = topIcon,
                    index = topCode,
                    startIndex = nextIndex,
                    withMuiltLevel = true,
                    subTypeCollection = subTypes
                )
            )
        }
        // Returns the cached list itself, which a later forced call clears and refills in place.
        return symbolGroups
    }

    /**
     * 要求下次获取常用符号候选时重新加载
     */
    fun requestForceRefresh() {
        // Only getCommonCandidates reads this flag; the group tree and allSymbols are not
        // affected.
        forceRefresh = true
    }

    @Synchronized
    fun getAllSymbols(
        context: Context,
        forceRefresh: Boolean = false
    ): ArrayList<LanguageConfig> {
        // The scope is resolved on every call, because the common section's file depends on it.
        val currentScope = SymbolKeyboardType.Companion.resolve()
        if (isScopeChanged(forceRefresh, currentScope)) {
            allSymbols.clear()
            lastScope = currentScope
        }

        if (allSymbols.isEmpty()) {
            var nextIndex = 0
            // Reuses the cached group tree and never forces it.
            getSymbolGroups(context, false).forEach { groups ->
                groups.subTypeCollection.forEach { type ->
                    val section = buildSymbolSection(context, type.typeName)
                    // buildSymbolSection always returns one section, so allSymbols[i] belongs to
                    // the i-th subtype. Example: i = 20 (latin_3) maps to the latin startIndex 18.
                    if (section.isNotEmpty()) {
                        allSymbols.addAll(section)
                        // On a rebuild the keys are overwritten, not cleared. The subtype list is
                        // fixed, so the same keys are written again.
                        groupTypeByIndex[nextIndex] = groups.startIndex
                        nextIndex++
                    }
                }
            }
        }

        Logger2.logInfo("WxIme.ImeSymbolUtil", "getAllSymbols size:" + allSymbols.size)
        Logger2.logInfo(
            "WxIme.ImeSymbolUtil",
            "getAllSymbols candidate common symbol num: " + commonCandidates.size
        )
        return allSymbols
    }

    /**
     * Turning this on makes the next reload request in getCommonCandidates rebuild
     * unconditionally.
     */
    fun setCommonSymbolCacheEnabled(enabled: Boolean) {
        commonSymbolCacheEnabled = enabled
    }

    fun applyAssociationState(precedingText: CharSequence?, symbol: String) {
        // The association-keep flag is set to true here, and the branches below set the same value
        // again before switching.
        val bundle = Bundle()
        bundle.putBoolean("ime_symbol_association_keep", true)

        val currentMode = ImeKeyboardSwitch.currentKeyboardValue()
        // Acts only while Symbols or a number/symbol keyboard is visible; otherwise it returns
        // without switching.
        val isCurrentValidKeyboard = currentMode == KeyboardType.Symbols.value ||
                ImeKeyboardSwitch.isNumberOrSymbolKeyboard(currentMode)

        if (!isCurrentValidKeyboard) return

        // Branch order matters: radical first, then a math operator after a number, then any
        // additive operator, then the fallback.
        val hasMathContext = matchesNumericContext(symbol, precedingText, true)
        val isSpecialSymbol = isSpecialSymbol(symbol)
        // This tests the back keyboard, not the visible one.
        val isNumberKeyboard = ImeKeyboardSwitch.isNumberOrSymbolKeyboard(ImeKeyboardSwitch.backKeyboardValue())

        when {
            isSpecialSymbol -> {
                bundle.putBoolean("ime_symbol_association_keep", true)
                ImeKeyboardSwitch.goNumberSymbolsKeyboard(bundle)
            }

            // With numeric context but a back keyboard that is not number/symbol, nothing
            // switches.
            hasMathContext -> {
                if (isNumberKeyboard) {
                    bundle.putBoolean("ime_symbol_association_keep", true)
                    ImeKeyboardSwitch.goNumberSymbolsKeyboard(bundle)
                }
            }

            // An additive operator without numeric context, for example after letters, keeps the
            // current keyboard.
            matchesNumericContext(symbol, precedingText, false) -> {
                // 保持当前键盘
            }

            else -> {
                // With a pinyin or handwriting main keyboard and a number/symbol back keyboard,
                // the Number keyboard opens. Otherwise the previous main keyboard returns.
                val currentKeyboardValue = ImeKeyboardSwitch.currentMainKeyboard()
                val isChinesePinyinKeyboard = ImeKeyboardSwitch.isPinyinKeyboard(currentKeyboardValue)
                val isHandWriteKeyboard = ImeKeyboardSwitch.isHandWriteKeyboard(currentKeyboardValue)

                if ((isChinesePinyinKeyboard || isHandWriteKeyboard) && isNumberKeyboard) {
                    bundle.putBoolean("ime_symbol_association_keep", true)
                    ImeKeyboardSwitch.openKeyboard(KeyboardType.Number, bundle)
                } else {
                    ImeKeyboardSwitch.switchKeyboard(
                        ImeKeyboardSwitch.previousMainKeyboard(),
                        bundle
                    )
                }
            }
        }
    }

    /**
     * Example: "- item" parses as ARITHMETIC with middle "-" and right " ". The right part is
     * present and the type is not emoji, so the result is "- ".
     */
    fun getAutoCompletionSymbol(symbol: String?, nextRemainText: String?): String {
        val currentCompletion = parseSymbolParts(symbol)
        // Rejects the OTHER type and a marker with no successor.
        if (currentCompletion.type == 1 || currentCompletion.middle.isEmpty()) {
            return ""
        }

        // For the types KeyboardPaddingManager reports as needing a terminator, no completion is
        // offered when no end symbol was found.
        if (KeyboardPaddingManager.CompletionTypes.requiresEndSymbol(currentCompletion.type) && currentCompletion.right.isEmpty()) {
            return ""
        }

        // 已有结尾符号且不是表情时直接补全
        if (currentCompletion.right.isNotEmpty() && currentCompletion.type != 6) {
            return currentCompletion.toString()
        }

        // 带圈数字和形状符号直接补全
        if (currentCompletion.type == 8 || currentCompletion.type == 7) {
            return currentCompletion.toString()
        }

        // In the remaining cases, the text after the cursor must start with a marker of the same
        // type, which confirms that a list is being typed.
        val nextCompletion = parseSymbolParts(nextRemainText)
        if (nextCompletion.middle.isNotEmpty() && nextCompletion.type == currentCompletion.type) {
            return currentCompletion.toString()
        }
        return ""
    }

    fun parseSymbolParts(symbol: String?): AutoCompletionSymbol {
        // Example: "(3) x" gives left "(", then NUMBER "3" with middle parseIndex("3") = 4, then
        // right ")" plus the trailing space, and stops at 'x', so the completion text is "(4) ".
        if (symbol.isNullOrEmpty()) return emptyCompletion

        var index = 0
        if (symbol[index] == '\u200B' || symbol[index] == '\uFE0E') { // 忽略零宽空格和变体选择符
            index++
        }

        // A string that holds only the skipped character gives the empty result.
        if (index >= symbol.length) return emptyCompletion

        // 提取开头括号(开)
        var startBracket = ""
        val ch = symbol[index]
        if (isOpenBracket(ch)) {
            startBracket = ch.toString()
            index++
        }

        if (index >= symbol.length) return emptyCompletion

        // 提取中间符号
        val firstCh = symbol[index]
        val type: Int
        val middleLength: Int
        // The emoji test runs first, so a keycap digit such as "1️⃣" is typed EMOJI and not
        // NUMBER.
        val emojiLength = emojiLengthAt(symbol, index)

        if (emojiLength != 0) {
            type = PunctuationType.EMOJI
            middleLength = emojiLength
        } else when {
            isDigit(firstCh) -> {
                type = PunctuationType.NUMBER
                middleLength = 1
            }

            isLetter(firstCh) -> {
                type = PunctuationType.ENGLISH
                middleLength = 1
            }

            isChineseNumeral(firstCh) -> {
                type = PunctuationType.CHINESE_NUMBER
                middleLength = 1
            }

            isArithmeticOperator(firstCh) -> {
                type = PunctuationType.ARITHMETIC
                middleLength = 1
            }

            isShapeMarker(firstCh) -> {
                type = PunctuationType.SHAPE
                middleLength = 1
            }

            isCircledNumber(firstCh) -> {
                type = PunctuationType.CIRCLED_NUMBER
                middleLength = 1
            }

            else -> {
                type = PunctuationType.OTHER
                middleLength = 1
            }
        }

        WxElroDex.logDebug("WxIme.ImeSymbolUtil") { LogMessages.AutoCompletionLine(symbol, type) }
        // A first character outside every class, such as a Chinese character or '#', stops parsing
        // here.
        if (type == PunctuationType.OTHER) return emptyCompletion

        val middleStart = index
        // Only NUMBER and CHINESE_NUMBER extend past their first character; every other type keeps
        // the fixed length set above.
        index += middleLength
        when (type) {
            PunctuationType.NUMBER -> {
                while (index < symbol.length && isDigit(symbol[index])) {
                    index++
                }
            }

            PunctuationType.CHINESE_NUMBER -> {
                while (index < symbol.length && isChineseNumeral(symbol[index])) {
                    index++
                }
            }
        }
        if (index == middleStart) return emptyCompletion

        val middle = when (type) {
            PunctuationType.ENGLISH -> {
                // Example: 'a' gives "b", while 'z' gives "" and therefore the empty result.
                val item = symbol[middleStart]
                val next = nextLetter(item)
                WxElroDex.logDebug("WxIme.ImeSymbolUtil") { LogMessages.SymbolLetterLog(item, next) }
                next
            }

            PunctuationType.NUMBER -> {
                // Example: "199" gives "200", while "200" or "012" give "", which ends in the
                // empty result.
                val ret = parseIndex(symbol.substring(middleStart, index))
                if (ret == -1) {
                    ""
                } else {
                    ret.toString()
                }
            }

            PunctuationType.CHINESE_NUMBER -> {
                val key = symbol.substring(middleStart, index)
                // A run of three or more numerals ends here with no completion.
                if (!isShortChineseNumber(key)) return emptyCompletion
                val ret = parseChineseNumber(key)
                WxElroDex.logUserClickData("WxIme.ImeSymbolUtil") {
                    LogMessages.AutoCompletionNumberLog(key, ret)
                }
                // Only values 0 to 19 continue. For example, 3 becomes parseIndex("3") = 4, which
                // numberLabel formats.
                if (ret < 20 && ret > -1) {
                    val retVal = parseIndex(ret.toString())
                    numberLabel(retVal)
                } else {
                    return emptyCompletion
                }
            }

            PunctuationType.ARITHMETIC -> {
                // Arithmetic and shape markers repeat the same character instead of stepping.
                symbol[middleStart].toString()
            }

            PunctuationType.SHAPE -> {
                symbol[middleStart].toString()
            }

            PunctuationType.EMOJI -> {
                val emoji = symbol.substring(middleStart, index)
                // Example: "3️⃣" maps to 3 and gives "4️⃣". "🔟" gives keycapForNumber(11) = "" and
                // so no completion. Any other emoji repeats itself.
                val number = keycapNumbers[emoji]
                if (number != null) {
                    keycapForNumber(number + 1)
                } else {
                    emoji
                }
            }

            PunctuationType.CIRCLED_NUMBER -> {
                // Uses the circled-number successor, including the ❿ → ⓫ jump.
                nextCircledNumber(symbol[middleStart])
            }

            else -> ""
        }
        // Every failed successor ends here with the shared empty result.
        if (middle.isEmpty()) return emptyCompletion

        // Input that ends right after the marker gets an empty right part, for example "a" gives
        // middle "b" and right "".
        if (index >= symbol.length) {
            return AutoCompletionSymbol(type, startBracket, middle, "")
        }

        // 提取结束符号
        var endSymbol = ""
        val end = symbol[index]
        // Arithmetic markers accept only a space as terminator. The other types accept closing
        // brackets, list punctuation or separators, so "1," keeps ',' while "-," has no end
        // symbol.
        if (type == PunctuationType.ARITHMETIC) {
            if (isSpaceChar(end)) {
                endSymbol = end.toString()
            }
        } else {
            if (isCloseBracket(end) || isSeparator(end)) {
                endSymbol = end.toString()
            }
        }

        // 提取结束符号后的空白符
        if (endSymbol.isNotEmpty()) {
            for (i in index + 1 until symbol.length) {
                val trailingChar = symbol[i]
                // A number followed by '.' and then a digit, as in "3.14", is a decimal, not a
                // marker, so it gives no completion. "3." at the end of the text still keeps "."
                // as its right part.
                if (i == index + 1 && type == PunctuationType.NUMBER && end == '.' && isDigit(
                        trailingChar
                    )
                ) return emptyCompletion
                // Only ASCII spaces are appended; the first other character ends the loop.
                if (isWhitespace(trailingChar)) {
                    endSymbol += trailingChar
                } else {
                    break
                }
            }
        }

        return AutoCompletionSymbol(type, startBracket, middle, endSymbol)
    }


    /**
     * 获得默认类型符号
     * @return 默认类型符号
     */
    fun getDefaultCategory(): String {
        // Always returns "chinese". Before that, it loads the current scope's common file into the
        // per-type cache.
        val context = AppContext2.getContext()
        loadSymbolsByType(context, "common").isEmpty()
        return "chinese"
    }

    /**
     * 获得常用符号候选字
     * @param shouldReload 是否重新加载
     * @param context 上下文
     * @return 常用符号候选字列表
     */
    @Synchronized
    fun getCommonCandidates(
        shouldReload: Boolean,
        context: Context
    ): List<CandidateWithExtra> {

        // The filter comes from the main keyboard together with the visible one, and the scope is
        // resolved again on each call.
        val keyboardMode = ImeKeyboardSwitch.currentMainKeyboard()
        val isQwertyMode = keyboardMode == KeyboardType.EnglishQwerty.value
        val nextMode = ImeKeyboardSwitch.currentKeyboardValue()
        val filtering: PeerState = resolveFilterType(keyboardMode, nextMode)
        val scope = SymbolKeyboardType.resolve()

        // After the first build, a reload request with the same filter and scope does not rebuild,
        // because the cache flag is now false. A pending forceRefresh rebuilds even without a
        // reload request.
        val reloadNeed = (shouldReload
                && (commonSymbolCacheEnabled || (currentFilter != filtering) || (cachedScope != scope)))
                || (forceRefresh)
        if (reloadNeed) {
            commonCandidates.clear()
            forceRefresh = false
            commonSymbolCacheEnabled = false
            currentFilter = filtering
            cachedScope = scope
        }
        // A non-empty cache is returned at once. If a previous build produced an empty list, it is
        // rebuilt on every call.
        if (commonCandidates.isNotEmpty()) {
            return commonCandidates
        }
        // Excluded symbols drop out of the engine suggestions and the ranked list, but not out of
        // the seeded punctuation.
        val commonFilter = getCommonSymbolSet()
        Logger2.logInfo("WxIme.ImeSymbolUtil", "filter common symbol $filtering")
        val prepend = ArrayList<LanguageItem>()
        val isEnglishQwerty = ImeKeyboardSwitch.isEnglishQwertyActive()
        // This cap bounds the seed plus the first suggestion pass: 4 normally, or the seed size
        // plus 2 for the two T9 number filters, so at most two engine suggestions follow the seed.
        var maxCandidates = 4
        if (filtering == PeerState.CHINESE_NUMBER_T9_FILTER) {
            maxCandidates =
                KeyboardPaddingManager.PunctuationLists.chineseSentenceEndPunctuation.size + 2
        } else if (filtering == PeerState.ENGLISH_NUMBER_T9_FILTER) {
            maxCandidates = KeyboardPaddingManager.PunctuationLists.commaLikePunctuation.size + 2
        }
        if (filtering == PeerState.CHINESE_NUMBER_T9_FILTER) {
            for (item in KeyboardPaddingManager.PunctuationLists.chineseSentenceEndPunctuation) {
                prepend.add(LanguageItem(item))
            }
        } else if (filtering == PeerState.ENGLISH_NUMBER_T9_FILTER) {
            for (item in KeyboardPaddingManager.PunctuationLists.commaLikePunctuation) {
                prepend.add(LanguageItem(item))
            }
        }

        // First suggestion pass: blank and excluded entries are skipped, and the loop stops once
        // the cap is reached. processedCandidates drops any repeats during conversion below.
        for (suggestion in WxEngineMgr.getSuggestions(isQwertyMode, 1) ?: emptyArray()) {
            val item = LanguageItem(suggestion)
            if (prepend.size < maxCandidates) {
                if (!StringUtils.isBlankText(suggestion) && !commonFilter.contains(item)) {
                    prepend.add(item)
                }
            } else {
                break
            }
        }
        // Second pass: fills up to 20 entries, skipping blank, excluded and already present items.
        for (suggestion in WxEngineMgr.getSuggestions(isQwertyMode, 0) ?: emptyArray()) {
            val item = LanguageItem(suggestion)
            if (prepend.size < 20) {
                if (!StringUtils.isBlankText(suggestion) && (!commonFilter.contains(item)) && !prepend.contains(
                        item
                    )
                ) {
                    prepend.add(item)
                }
            } else {
                break
            }
        }
        // The ranked fixed list for the current filter tops the pool up to 20, with the same
        // exclusion and duplicate checks.
        val rankedCandidates = getFilterSymbols(filtering)
        if (prepend.size < 20) {
            for (item in rankedCandidates) {
                if (prepend.size < 20) {
                    if (!commonFilter.contains(item) && !prepend.contains(item)) {
                        prepend.add(item)
                    }
                } else {
                    break
                }
            }
        }
        // Tracks texts already emitted, including pair partners, so each symbol enters
        // commonCandidates once.
        val processedCandidates: MutableSet<String> = HashSet(30)
        for (item in prepend) {
            val basic = CandidateWithExtra.newBasicCandidate(item.text, item.text)
            // 标记全角/半角标点
            if (isEnglishQwerty) {
                basic.setSelectedFirst(containsFullWidthPunctuation(basic.emitText))
            } else {
                basic.setSelectedLast(containsAsciiPunctuation(basic.emitText))
            }

            // Example: if pair.txt maps "（" to "）" and both are in the pool, "（" is emitted
            // followed by "）". When "）" is reached later, it is skipped.
            if (!processedCandidates.contains(item.text)) {
                val pair = findPairSymbol(context, item.text)
                if (pair != null) {
                    val isSuffix = pair.second

                    // 预构建成对符号
                    val relatedCandidate = CandidateWithExtra.newBasicCandidate(pair.first, pair.first)
                    // 标记全角/半角标点
                    if (isEnglishQwerty) {
                        relatedCandidate.setSelectedFirst(
                            containsFullWidthPunctuation(relatedCandidate.emitText)
                        )
                    } else {
                        relatedCandidate.setSelectedLast(
                            containsAsciiPunctuation(relatedCandidate.emitText)
                        )
                    }

                    // 配对符号与自身相同时只添加一次
                    if (basic.emitText == relatedCandidate.emitText) {
                        // A symbol paired with itself is added once, and its partner text is not
                        // recorded separately.
                        commonCandidates.add(basic)
                    } else {
                        // 输入的是右侧符号时，配对的左侧符号放在前面
                        if (isSuffix) {
                            commonCandidates.add(relatedCandidate)
                            commonCandidates.add(basic)
                        } else {
                            commonCandidates.add(basic)
                            commonCandidates.add(relatedCandidate)
                        }
                        // 已配对的加入集合，防止重复
                        processedCandidates.add(pair.first)
                    }
                } else {
                    commonCandidates.add(basic)
                }
                processedCandidates.add(item.text)
            }
        }

        Logger2.logInfo(
            "WxIme.ImeSymbolUtil",
            "initCommonSymbol commonSymbolSize:" + commonCandidates.size
        )
        // Because partners are inserted next to their symbols, the list can hold more than 20
        // entries.
        return commonCandidates
    }

    /**
     * 根据指定字符获取对应的配对符号
     * @param context 安卓上下文
     * @param symbol 指定字符
     * @return 对应的配对符号
     */
    @Synchronized
    fun getPairSymbol(context: Context, symbol: String): String? {
        //初始化变量
        val pairSymbols = pairSymbolMap
        // If no valid line is loaded, the map stays empty and loading runs again on the next call,
        // which adds nothing.
        if (pairSymbols.isEmpty()) {
            loadPairSymbols(context)
        }
        //开始匹配过程
        return if (pairSymbols.containsKey(symbol)) pairSymbols[symbol] else null
    }

    /**
     * 加载配对符号数据
     */
    private fun loadPairSymbols(context: Context) {
        // The open call is outside the try, so a missing file raises IOException to the caller of
        // getPairSymbol or getReversePairSymbol.
        val inputStream = context.assets.open("symbol/pair.txt")
        val reader = BufferedReader(InputStreamReader(inputStream))
        try {
            var line = reader.readLine()
            while (line != null) {
                try {
                    // Each line is "left right" separated by one space. Extra tokens are ignored.
                    // A line with no space throws an index error, which is logged, and the line is
                    // skipped. A repeated left symbol keeps the last line's partner.
                    val tokens = line.split(" ").toTypedArray()
                    pairSymbolMap[tokens[0]] = tokens[1]
                } catch (e: Exception) {
                    Logger2.logWarning("WxIme.ImeSymbolUtil", "getPairSymbol " + e.message)
                }
                line = reader.readLine()
            }
        } catch (e: IOException) {
            Logger2.logWarning("WxIme.ImeSymbolUtil", "getPairSymbol " + e.message)
        } finally {
            try {
                // Closing happens in finally, so the reader is released even when reading stops
                // with an error.
                reader.close()
            } catch (e: IOException) {
                Logger2.logWarning("WxIme.ImeSymbolUtil", "getPairSymbol " + e.message)
            }
        }
    }

    private fun hasSymbolInAnyGroup(content: String, context: Context): Boolean {
        // Sets the shared probe to the content, then walks the subtypes in tree order and returns
        // on the first match. The fixed categories are skipped, and each dynamic page's set is
        // loaded on its first query.
        emptySymbol.setKey(content)
        emptySymbol.setCode(content)
        getSymbolGroups(context, false).forEach { groupType ->
            groupType.subTypeCollection.forEach { type ->
                if (isDynamicGroup(type.typeName)) {
                    val set = getSymbolSetByType(context, type.typeName)
                    if (set.contains(emptySymbol)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 表示预处理后符号的结构化内容
     *
     * @property type 符号的基础类型，参见 [PunctuationType]
     * @property left 开头的补全括号；否则为空字符串
     * @property middle 补全符号
     * @property right 结尾的空白符和结束符号
     */
    class AutoCompletionSymbol(val type: Int = 1, private val left: String = "", val middle:String = "", val right: String = "") {

        /**
         * Compares all four parts, including the private left part; hashCode combines the same
         * four fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AutoCompletionSymbol) return false
            if (type != other.type) return false
            if (left != other.left) return false
            if (middle != other.middle) return false
            if (right != other.right) return false
            return true
        }

        override fun hashCode(): Int {
            var result = type
            result = 31 * result + left.hashCode()
            result = 31 * result + middle.hashCode()
            result = 31 * result + right.hashCode()
            return result
        }
        
        /**
         * This is the text offered as the completion, for example left "(", middle "4" and right
         * ") " give "(4) ".
         */
        override fun toString(): String {
            return "$left$middle$right"
        }
    }
    
    /**
     * 自动补全符号的类型
     */
    private object PunctuationType
    {
        /**
         * 其他类型，不进行补全
         */
        const val OTHER: Int = 1
        
        /**
         * 形状符号（●、■ 等）
         */
        const val SHAPE: Int = 7
        
        /**
         * 中文数字
         */
        const val CHINESE_NUMBER: Int = 3
        
        /**
         * 阿拉伯数字
         */
        const val NUMBER: Int = 2
        
        /**
         * 列表标记符号（-、·、*、+）
         */
        const val ARITHMETIC: Int = 5

        /**
         * 带框/圈数字（①, ②, ③, ...）
         */
        const val CIRCLED_NUMBER: Int = 8
        
        /**
         * 表情
         */
        const val EMOJI: Int = 6
        
        /**
         * 英文字母
         */
        const val ENGLISH: Int = 4
    }

    /**
     * Builds the message strings that parseSymbolParts passes inside lambdas to WxElroDex.logDebug
     * and logUserClickData.
     */
    private object LogMessages
    {
        @JvmStatic
        fun AutoCompletionLine(line: String, type: Int): String {
            return "[AutoCompletion] symbol: $line, type: $type"
        }

        @JvmStatic
        fun SymbolLetterLog(pre: Char, next: String): String {
            return "[AutoCompletionSymbolLog] pre: $pre, next: $next"
        }

        @JvmStatic
        fun AutoCompletionNumberLog(pre: String, next: Int): String {
            return "[AutoCompletionNumberLog] pre: $pre, next: $next"
        }

    }


}
