/*
 * Extension helpers that sort a CandidateWithExtra by type, index, kind and flags, and measure its
 * length for display, reporting and handwriting strokes. Several helpers fetch attached info
 * records through findInfo by numeric type and cast them to the needed class. The length helpers
 * fall back to the plain text length when no replacement record exists or when the report
 * computation fails.
 */
package com.tencent.wetype.plugin.hld.candidate

import app.ext.computeCode
import app.ext.countChar
import com.tencent.wxhld.info.CandidateEmojiReplacementWord
import com.tencent.wxhld.info.CandidateHWStrokeLengthInfo
import com.tencent.wxhld.info.CandidateIconInfo
import kotlinx.coroutines.withTimeout

/**
 * 判断候选项类型是否相同
 */
fun CandidateWithExtra.isSameType(other: CandidateWithExtra): Boolean {
    // Types 0 and 1 count as one group, so 0 against 1 returns true, while 0 against 2 returns
    // false.
    if (candidateType == other.candidateType) {
        return true
    }
    if (candidateType == 0 || candidateType == 1) {
        if (other.candidateType == 0 || other.candidateType == 1) {
            return true
        }
    }
    return false
}

/**
 * 判断候选项是否为相同的icon候选项
 */
fun CandidateWithExtra.isSameIconCandidate(other: CandidateWithExtra): Boolean {
    // Texts must be equal and the type-6 icon ids must be equal; if neither candidate has that
    // info, both ids are null and the pair still matches.
    return this.text == other.text &&
            findInfo<CandidateIconInfo>(6)?.id == other.findInfo<CandidateIconInfo>(
        6
    )?.id
}

/**
 * 查找候选项信息
 *
 * @param type 信息类型
 */
inline fun <reified T> CandidateWithExtra.findInfo(type: Int): T? {
    // Returns on the first info whose type matches; if that info is not a T, the result is null
    // even when a later entry would cast.
    this.candidateInfos?.forEach {
        if (it.type() == type) return it as? T
    }
    return null
}

fun CandidateWithExtra.getDisplayLength(): Int {
    val candidateEmojiReplacementWord =
        findInfo<CandidateEmojiReplacementWord?>(7)
    // If any of these four flags is set, the type-7 replacement word's text is measured, and the
    // candidate text is used when that record is absent.
    val itemContentLength = if (hasFlag19()
        || hasEmojiFlag()
        || hasFlagTwo()
        || hasFlag23Bit()
    ) {
        (candidateEmojiReplacementWord?.text ?: text).length
    } else {
        text.length
    }
    return itemContentLength
}

suspend fun CandidateWithExtra.forReportCandidateLengthPerfect(): Int {
    val realCandidateText = this.text
    // Any exception, including the timeout after 2000 ms around computeCode, yields the plain text
    // length.
    return runCatching {
        // Branches are tried in order, so the bracket count under hasFlagFour wins over the later
        // cases.
        when {
            hasFlagFour() -> {
                realCandidateText.countChar('[')
            }

            isSyllableNotFlagged() -> {
                withTimeout(2000L) {
                    realCandidateText.computeCode()
                }
            }

            hasMultipleRepeats() -> this.countRepeatedInfo()
            else -> realCandidateText.length
        }
    }.getOrElse { realCandidateText.length }
}

fun CandidateWithExtra.getStrokeLength(): Int {
    // A candidate with no type-8 stroke info reports 0.
    this.findInfo<CandidateHWStrokeLengthInfo>(8)?.let {
        return it.stroke_len
    }
    return 0
}

/**
 * 判断是否是特殊候选项
 */
fun CandidateWithExtra.isSpecialKind(): Boolean {
    return isFromUserDict() ||
            kind == 65533 ||
            kind == 65531
}

/**
 * 判断是否为普通候选项
 */
fun CandidateWithExtra.isNormalType() = candidateType == 0

/**
 * 判断 index 是否为1或3
 */
fun isTypeOneOrThree(index: Int) = index == 1 || index == 3

/**
 * Checks the candidate's index field, not its candidateType.
 */
fun CandidateWithExtra.hasOneOrThreeType() = isTypeOneOrThree(this.index)

/**
 * 判断是否非中文文本候选项
 */
fun CandidateWithExtra.isNonChineseText(): Boolean {
    if (hasFlag16()) {
        // The anchored pattern accepts only text made wholly of characters outside U+4E00 to
        // U+9FA5, so "abc" passes and "a中" fails; null text gives false.
        val englishPattern = Regex("^[^\\u4e00-\\u9fa5]+$")
        return this.text?.let {
            englishPattern.containsMatchIn(it)
        } ?: false
    }
    return false
}

/**
 * 判断是否为纯文本候选项
 */
fun CandidateWithExtra.isPlainText(): Boolean {
    return !hasFlag19() &&
            !hasEmojiFlag() &&
            (candidateType == 0 || candidateType == 1)
}

/**
 * 判断 index 是否为0或2
 */
fun isTypeZeroOrTwo(index: Int) = index == 0 || index == 2

fun CandidateWithExtra.isLevelZeroOrTwo() = isTypeZeroOrTwo(this.index)
