/*
 * Extension helpers for strings and characters used across the app: text comparison that ignores
 * punctuation, counting of line breaks, digits, Chinese characters, words and graphemes, escaping,
 * file-path and extension handling, and parsing that falls back to a default instead of throwing.
 * Most helpers stand alone. takeLastWords relies on containsLatinLetters and splitTokens, diffText
 * relies on stripPunctuation, and isVideoFile relies on getFileExtension. The Chinese checks all
 * use the range U+4E00 to U+9FA5. Several helpers write their results to the tagged log.
 */
package app.ext

import com.tencent.wetype.plugin.hld.utils.FileIntentHelper
import com.tencent.wetype.plugin.hld.utils.GraphemeCounter
import com.tencent.wetype.plugin.hld.utils.debugTag
import com.tencent.wetype.plugin.hld.utils.infoTag
import com.tencent.wetype.plugin.hld.utils.verboseTag
import java.io.File
import java.net.URLEncoder
import java.util.regex.Matcher
import java.util.regex.Pattern

fun String.toFile(): File = File(this)

/**
 * True when the string holds at least one ASCII letter; the pattern must match the whole string,
 * so it is wrapped in .* on both sides.
 */
fun String.containsLatinLetters(): Boolean {
    val chinesePattern = Pattern.compile(".*[a-zA-Z]+.*");
    val matcher = chinesePattern.matcher(this)
    return matcher.matches()
}

fun String.truncate(length: Int): String {
    return if (this.length > length) {
        substring(0, length)
    } else {
        this
    }
}

/** [String.truncate] with the text as the first argument. */
@JvmName("truncateOf")
fun truncate(text: String, length: Int): String = text.truncate(length)

/**
 * 剔除标点符号后是否相同
 */
fun String.diffText(diffString: String): DiffResult {
    // Identical strings return Exact before any stripping; otherwise both sides are stripped. For
    // example, "你好。" against "你好" gives OnlySymbolicDifference.
    if (this == diffString) {
        infoTag("StringEx", "isDiff Exact")
        return DiffResult.Exact
    }
    val textAfterRemove = this.stripPunctuation
    val diffTextAfterRemove = diffString.stripPunctuation
    return if (textAfterRemove == diffTextAfterRemove) {
        infoTag("StringEx",
            "isDiff OnlySymbolicDifference this: $this, diffString: $diffString, textAfterRemove: $textAfterRemove, diffTextAfterRemove: $diffTextAfterRemove")
        DiffResult.OnlySymbolicDifference
    } else {
        infoTag("StringEx",
            "isDiff HaveTextDifferences this: $this, diffString: $diffString, textAfterRemove: $textAfterRemove, diffTextAfterRemove: $diffTextAfterRemove")
        DiffResult.HaveTextDifferences
    }
}

/**
 * Removes the listed Chinese and ASCII sentence marks and every whitespace run, so "a, b" becomes
 * "ab".
 */
val String.stripPunctuation
    get() = replace("[，。、？！；;,.?!\\s]+".toRegex(), "")

/**
 * 是否存在分行的情况
 */
fun String.hasTwoLineBreaks(): Boolean {
    var lineBreakCount = 0
    for (char in this) {
        // \r and \n are counted separately, so a single "\r\n" already reaches two and returns
        // true.
        if (char == '\n' || char == '\r') {
            lineBreakCount++
            if (lineBreakCount >= 2) {
                return true
            }
        }
    }
    return false
}

fun CharSequence.hasMultipleLines() = toString().hasTwoLineBreaks()

/**
 * Java's \p{Punct} covers ASCII punctuation only, so full-width marks such as '，' return false
 * here.
 */
fun Char.isPunctuationChar(): Boolean {
    val text = this.toString()
    return text.matches(Regex("[\\p{Punct}]"))
}

/**
 * 是否是标点符号
 */
fun Char.isPunctuationOrSpace(): Boolean {
    // Only the plain space counts; tabs and newlines fall through to the mark list and return
    // false.
    if (this == ' ') return true
    val text = this.toString()
    return text.matches(Regex("[，。、？！；;,.?!]"))
}

fun String.isPunctuationOnly(): Boolean {
    // An empty string has no characters to reject, so it returns true.
    for (char in this) {
        if (char.isPunctuationOrSpace()) {
            continue
        }
        return false
    }
    return true
}

/**
 * 是否包含至少 count 个数字
 */
fun String.hasEnoughDigits(count: Int): Boolean {
    var digitCount = 0
    // A string shorter than count cannot hold enough digits, so it returns early.
    if (length < count) return false
    for (char in this) {
        if (char.isDigit()) {
            digitCount++
        }
        if (digitCount >= count) return true
    }
    return false
}

/**
 * 是否包含超过 max 个中文字符
 */
fun String.isChineseCountExceeded(max: Int): Boolean {
    check(max > 0)
    // If the string is at least twice as long as max, all matches are counted with the regex;
    // otherwise the loop below can stop at max + 1. For example, length 10 and max 3 give avg 3
    // and use the regex, while length 5 and max 3 give avg 1 and use the loop.
    val avg = length / max
    if (avg >= 2) {
        return countChineseChars() > max
    }

    var chineseCount = 0
    for (char in this) {
        if (char.isChineseChar()) {
            infoTag("StringEx", "chineseCharsMoreThan char = $char")
            chineseCount++
            if (chineseCount > max) return true
        }
    }
    return false
}

/**
 * 是否为中文
 */
fun Char.isChineseChar() = this.code in 0x4e00..0x9fa5

fun String.countChineseChars(): Int {
    val regex = "[\\u4e00-\\u9fa5]".toRegex()
    val count = regex.findAll(this).count()
    infoTag("StringEx", "countChineseChars count = $count")
    return count
}

fun String.countWords(): Int {
    // Every character that is not an ASCII letter or a space becomes a space, so "it's 2 go"
    // becomes "it s   go" and counts 3 words.
    val text = this.replace(Regex("[^a-zA-Z ]"), " ")
    val words = text.split("\\s+".toRegex())
    return words.count { it.trim().isNotEmpty() }
}

fun String.countChar(target: Char): Int {
    var count = 0
    for (i in indices) {
        if (this[i] == target) {
            count++
        }
    }
    return count
}

/**
 * 转义字符串
 */
fun String.escapeString(): String {
    // Blank input is returned unchanged, so whitespace-only text keeps its raw newlines and tabs.
    if (this.isBlank()) return this

    return this
        .replace("\\", "\\\\")
        .replace("\"", "\\\"")
        .replace("'", "\\'")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
        .replace("\t", "\\t")
}

/**
 * 获取 UTF-8 编码下的字节数
 */
fun String?.utf8ByteLength(): Int {
    if (this == null) return 0
    // Counts encoded bytes rather than chars; "中" gives 3.
    return toByteArray(Charsets.UTF_8).size
}

fun concat(charSeq1: CharSequence, charSeq2: CharSequence): CharSequence {
    return "$charSeq1$charSeq2"
}

fun String.removeFilePrefix() = if (startsWith("file://", ignoreCase = true)) replace("file://", "", ignoreCase = true) else this

fun String.addFilePrefix() = if (!startsWith("file://", ignoreCase = true)) "file://$this" else this

fun String.isVideoFile(): Boolean {
    val fileType = FileIntentHelper.getMimeType(getFileExtension())
    debugTag("StringEx", "isVideo fileType=$fileType")
    return fileType.startsWith("video/")
}

fun CharSequence.clampedSubSequence(start: Int, end: Int): CharSequence {
    // Both bounds are clamped into the text; on "hello", (-2, 10) becomes (0, 5), and crossed
    // bounds give "".
    val safeStart = start.coerceAtLeast(minimumValue = 0)
    val safeEnd = end.coerceAtMost(maximumValue = length)
    if (safeEnd <= safeStart) return ""
    return subSequence(safeStart, safeEnd)
}

fun String.computeCode(): Int {
    return GraphemeCounter.countGraphemes(this)
}

/**
 * 保留英文单词 取倒数 n 个英文单词
 */
fun String.takeLastWords(offset: Int): String {
    // Text with no ASCII letters keeps its last offset characters, or the whole string if it is
    // shorter.
    if (!containsLatinLetters()) {
        return if (length >= offset) substring(length - offset, length) else this
    }

    val tokens = splitTokens()
    val result = if (offset <= tokens.size) {
        // tokens 中应当至少有　offset 个单词，offset 可能是英文单词，可能是标点或空格切分的部分
        var result = ""
        var count = 0
        for (token in tokens.reversed()) {
            if (count >= offset) break
            if (token != " ") {
                count++
            }
            result = "${token}${result}"
        }
        result
    } else {
        // tokens 中不足　offset 个单词 直接返回
        tokens.joinToString("")
    }
    infoTag("StringEx", "subStringWithWord result=$result")
    return result
}

fun String.splitTokens(): List<String> {
    if (this.isBlank()) return emptyList()
    val result = mutableListOf<String>()
    var currentWord = ""

    // A run of ASCII letters becomes one token, and each other character becomes its own token;
    // "Hi, yo" gives ["Hi", ",", " ", "yo"].
    this.forEach {
        if (it.isAsciiLetter()) {
            currentWord += it
        } else {
            if (currentWord.isNotBlank()) {
                result.add(currentWord)
                currentWord = ""
            }
            result.add("$it")
        }
    }
    if (currentWord.isNotBlank()) {
        result.add(currentWord)
    }
    return result
}

fun Char.isAsciiLetter(): Boolean {
    return when (this) {
        in 'a'..'z' -> true
        in 'A'..'Z' -> true
        else -> false
    }
}

fun String.containsSentencePunctuation(): Boolean {
    val punctuationRegex = Regex("[，。、？！；;,.?!]")
    return punctuationRegex.containsMatchIn(this)
}

fun String.containsPunctuation(): Boolean {
    val punctuationRegex = Regex("[，。、？！；;,.?! ]")
    return punctuationRegex.containsMatchIn(this)
}

fun String?.containsBracketTag(): Boolean {
    if (this == null) {
        return false
    }
    // Needs at least one non-whitespace character between the brackets, so "[smile]" matches but
    // "[]" and "[ a]" do not.
    val pattern = Pattern.compile("\\[[^\\s]+\\]")
    val matcher: Matcher = pattern.matcher(this)
    return matcher.find()
}

fun String?.isChineseText(): Boolean {
    if (isNullOrBlank()) return false
    // The whole string must be CJK characters in the range, so any space, digit or mark makes it
    // false.
    val chinesePattern = Pattern.compile("[\\u4e00-\\u9fa5]+")
    val matcher = chinesePattern.matcher(this)
    return matcher.matches()
}

fun String?.getFileExtension(): String {
    if (isNullOrBlank()) {
        return ""
    }
    val lastDotIndex = lastIndexOf('.')
    // The index must be above 0, so a leading-dot name such as ".bashrc" or a name with no dot
    // yields "", while "a.mp4" yields "mp4".
    return if (lastDotIndex > 0) {
        substring(lastDotIndex + 1)
    } else {
        ""
    }
}

fun String?.toBooleanSafe(): Boolean {
    if (this == null) {
        return false
    }

    if (isBlank()) {
        return false
    }

    // Numeric text is judged by ValueUtil.isNonZeroInt; any other text goes to toBoolean, which is
    // true only for "true" in any case.
    return try {
        val int = toInt()
        ValueUtil.isNonZeroInt(int)
    } catch (e: Throwable) {
        this.toBoolean()
    }
}

fun String.safeUrlEncode(): String {
    return runCatching {
        // If encoding throws, the original string is returned unencoded.
        URLEncoder.encode(this, "UTF-8")
    }.getOrElse { this }
}

fun String.safeToLong(): Long {
    // Unparseable text gives 0L, the same result as the text "0".
    return runCatching { this.toLong() }
        .onFailure { verboseTag("StringEx", "safeToLong error = $it") }
        .getOrElse { 0L }
}

fun String.safeToInt(): Int {
    return runCatching { this.toInt() }
        .onFailure { verboseTag("StringEx", "safeToInt error = $it") }
        .getOrElse { 0 }
}
