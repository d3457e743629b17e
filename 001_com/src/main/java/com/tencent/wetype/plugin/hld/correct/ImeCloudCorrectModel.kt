/*
 * Turns cloud correction results into CorrectSession objects and builds corrected text from the
 * high-confidence items only. An item counts as high confidence when the lowest bit of its flag is
 * set. The two report functions are complementary: one fires when at least one high-confidence
 * item exists, the other when none do. Each sends its reports from a coroutine on the app scope,
 * off the caller's thread.
 */
package com.tencent.wetype.plugin.hld.correct

import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.keyboard.model.report.EmojiLogUtils
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.keyboard.model.report.reportCorrectAction
import com.tencent.wetype.plugin.keyboard.model.report.reportCorrection
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wxhld.info.CloudTextCorrectCandidate
import com.tencent.wxhld.info.CloudTextCorrectDetail
import app.beltalio.CorrectionAction
import app.beltalio.CorrectionScene
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.Logger2
import kotlin.random.Random

/**
 * The cloud cursor is a UTF-8 byte offset. The code decodes the first cursorPosition bytes and
 * counts the characters. For example, with "你好a" (3+3+1 bytes) and cursorPosition 6, it decodes
 * "你好" and returns 2. The random id is non-negative.
 */
fun CloudTextCorrectCandidate.toCorrectCandidateModel(): CorrectSession {
    // Missing details become an empty array, so the session never holds null details.
    val correctBeginInfoList = details ?: emptyArray()
    return CorrectSession.create(
        randomId = Random.nextLong(Long.MAX_VALUE),
        originText = originText,
        correctText = correctText,
        cursorPos = originText.toByteArray()
            .copyInto(ByteArray(cursorPosition), startIndex = 0, endIndex = cursorPosition)
            .toString(Charsets.UTF_8).length,
        details = correctBeginInfoList,
    )
}


/**
 * 获取高置信度的改错文字
 */
fun CorrectSession.getCorrectTextWithHighConfidence(
    sourceOriginText: String,
): String {
    // originText 获取的时候，与传递的 originText 已经发生了变更
    if (originText != sourceOriginText) {
        // The session was built for different text, so no items are applied and the current text
        // comes back unchanged.
        WxElroDex.logUserClickData("getCorrectTextWithHighConfidence") {
            "originText=$originText != sourceOriginText=$sourceOriginText "
        }
        Logger2.log("getCorrectTextWithHighConfidence", "originText != sourceOriginText")
        return sourceOriginText
    }

    // Items are sorted by ascending offset, so the copy position only moves forward through the
    // source text.
    val highConfidenceDetail = items.filter {
        // 判断最抵位是否为1
        it.isHighConfidence()
    }.sortedWith { o1, o2 -> compareValues(o1.offset, o2.offset) }

    // With no high-confidence items, the source text is returned as is.
    if (highConfidenceDetail.isEmpty()) {
        Logger2.log("getCorrectTextWithHighConfidence", "highConfidenceDetail is null")
        return sourceOriginText
    }
    val sb = StringBuilder()

    var tempOffset = 0
    highConfidenceDetail.forEach { detail ->
        val detailCorrectText = detail.correctText
        val detailOriginText = detail.originText
        val detailOffset = detail.offset
        // Copies the untouched text between the previous item and this one. If an item overlaps
        // the previous one, nothing is copied here.
        if (detailOffset > tempOffset) {
            sb.append(sourceOriginText.substring(tempOffset, detailOffset))
        }

        // 从 originText 提取出和 detailOriginText 一样长度的长度，检测在这个位置上是否发生了改变
        val originText = sourceOriginText.substring(detailOffset, detailOffset + detailOriginText.length)
        if (originText == detailOriginText) {
            // 没有发生变化，可以替换
            sb.append(detailCorrectText)
        } else {
            // 发生了变化，使用原来的内容返回
            sb.append(originText)
        }

        tempOffset = detailOffset + originText.length

        WxElroDex.logUserClickData("getCorrectTextWithHighConfidence") {
            "detailCorrectText=$detailCorrectText, detailOriginText=$detailOriginText" +
                "detailOffset=$detailOffset, originText=${originText}, tempOffset=$tempOffset"
        }
        Logger2.log("getCorrectTextWithHighConfidence", "detailOffset=$detailOffset, tempOffset=$tempOffset")
    }

    // Appends whatever follows the last item, or the whole text from the last position if nothing
    // follows.
    val lastOriginText = sourceOriginText.substring(tempOffset, sourceOriginText.length)
    sb.append(lastOriginText)
    val correctResult = sb.toString()
    WxElroDex.logUserClickData("getCorrectTextWithHighConfidence") {
        "correct result=$correctResult"
    }
    Logger2.log("getCorrectTextWithHighConfidence", "correct length=${correctResult.length}")
    return correctResult
}

fun CloudTextCorrectDetail.isHighConfidence(): Boolean {
    // Infix `and` binds tighter than `==`, so this tests bit 0. A flag of 3 is high confidence and
    // 2 is not.
    return flag and 1 == 1
}

/**
 * 当是自动改写的情况下，进行上报
 */
fun CorrectSession.reportCorrectionWhenAutoCorrection(scene: CorrectionScene) {
    // Both reports use the auto-correction action. The A/B test parameter is read inside the
    // coroutine.
    if (items.any { it.isHighConfidence() }) {
        ViewScopes.appScope.launch(Dispatchers.Default) {
            val testId = EmojiLogUtils.getAbTestParam()
            ImeLogReporter.reportCorrectAction(
                CorrectionAction.wt_correction_auto_correction,
                postText,
                this@reportCorrectionWhenAutoCorrection,
                null,
                null,
                scene,
            )
            ImeLogReporter.reportCorrection(
                CorrectionAction.wt_correction_auto_correction,
                this@reportCorrectionWhenAutoCorrection,
                null,
                null,
                scene,
                testId
            )
        }
    }
}

fun CorrectSession.reportCorrectionWhenLowLevel(scene: CorrectionScene) {
    // Reports the low-level action only when no item is high confidence, which is the exact
    // opposite of the auto-correction case.
    if (!items.any { it.isHighConfidence() }) {
        ViewScopes.appScope.launch(Dispatchers.Default) {
            val testId = EmojiLogUtils.getAbTestParam()
            ImeLogReporter.reportCorrectAction(
                CorrectionAction.wt_correction_low_level_fetched,
                postText,
                this@reportCorrectionWhenLowLevel,
                null,
                null,
                scene
            )
            ImeLogReporter.reportCorrection(
                CorrectionAction.wt_correction_low_level_fetched,
                this@reportCorrectionWhenLowLevel,
                null,
                null,
                scene,
                testId
            )
        }
    }}
