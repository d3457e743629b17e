/*
 * Sends the text-correction records through ImeLogReporter. reportCorrectAction puts the session
 * and item texts into a JSON remark under the content log id. reportCorrection puts counts and
 * flags into a key=value label and sends the A/B string as the remark. The five functions at the
 * end map their parameters onto one of these two, and reportCorrectionDetail also picks the shown
 * item from the session. Each record is built inside the launchReport block, which supplies the
 * timestamp passed to getRequest.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.CorrectionAction
import app.beltalio.CorrectionScene
import app.beltalio.InputConfig
import com.tencent.wetype.plugin.hld.correct.CorrectItem
import com.tencent.wetype.plugin.hld.correct.CorrectSession
import org.json.JSONObject

/*
 * The text-correction records of ImeLogReporter. They take the correction session types, so they
 * stand apart from the object and its other callers.
 */

/** A correction with its texts, sent under the session's report id as the content record. */
fun ImeLogReporter.reportCorrectAction(
    action: CorrectionAction,
    reportId: String?,
    session: CorrectSession?,
    item: CorrectItem?,
    state: Int? = null,
    scene: CorrectionScene? = null,
) {
    val logId = "wt_stat_correction_content_report"
    // A null session or item gives empty strings, not missing keys, so the remark always holds all
    // four keys. With reportId, state and scene all null, the label reads
    // action=NAME&scene=&report_id=&state=-1.
    launchReport { timestamp ->
        val texts = JSONObject()
            .put("origin", session?.originText.orEmpty())
            .put("corrected", session?.correctedText.orEmpty())
            .put("item_origin", item?.originText.orEmpty())
            .put("item_correct", item?.correctText.orEmpty())
        sendReport(logId, InputConfig.newBuilder()
            .setSettings(getRequest(logId, true, timestamp = timestamp))
            .setKeyboardType(getSceneConfig())
            .setLabel("action=${action.name}&scene=${scene?.name.orEmpty()}&report_id=${reportId.orEmpty()}&state=${state ?: -1}")
            .setRemark(texts.toString()))
    }
}

/** A correction without texts: how many items, the shown one, its state and the A/B params. */
fun ImeLogReporter.reportCorrection(
    action: CorrectionAction,
    session: CorrectSession?,
    item: CorrectItem?,
    state: Int? = null,
    scene: CorrectionScene? = null,
    testId: String = "",
) {
    val logId = "wt_stat_correction_user_action_report"
    // With a null session the counts read items=0&selected=0&auto=0&show_index=-1, and a null item
    // adds flag=0&item_selected=0; booleans go out as 1 or 0.
    launchReport { timestamp ->
        val detail = "action=${action.name}&scene=${scene?.name.orEmpty()}&state=${state ?: -1}" +
            "&items=${session?.items?.size ?: 0}&selected=${session?.getSelectedCount() ?: 0}" +
            "&auto=${if (session?.autoApply == true) 1 else 0}&show_index=${session?.showIndex ?: -1}" +
            "&flag=${item?.flag ?: 0}&item_selected=${if (item?.selected == true) 1 else 0}"
        sendReport(logId, InputConfig.newBuilder()
            .setSettings(getRequest(logId, timestamp = timestamp))
            .setKeyboardType(getSceneConfig())
            .setLabel(detail)
            .setRemark(testId))
    }
}

fun ImeLogReporter.reportCorrectionAction(action: CorrectionAction, reportId: String?, correct: CorrectSession?, detail: CorrectItem?, state: Int? = null) =
    reportCorrectAction(action, reportId, correct, detail, state)

/**
 * scene is skipped in the call, so testId has to be passed by name.
 */
fun ImeLogReporter.reportCorrectionExtra(action: CorrectionAction, correct: CorrectSession?, detail: CorrectItem? = null, state: Int? = null, abTestParam: String = "") =
    reportCorrection(action, correct, detail, state, testId = abTestParam)

/**
 * getOrNull returns null when showIndex falls outside items, for example -1, and the item texts
 * are then sent as empty strings.
 */
fun ImeLogReporter.reportCorrectionDetail(action: CorrectionAction, reportId: String?, correct: CorrectSession?) =
    reportCorrectAction(action, reportId, correct, correct?.items?.getOrNull(correct.showIndex))

fun ImeLogReporter.reportCorrectionWindow(action: CorrectionAction, reportId: String?, correctResult: CorrectSession?, currentDetail: CorrectItem?) =
    reportCorrectAction(action, reportId, correctResult, currentDetail)

fun ImeLogReporter.reportCorrectionWindowLog(action: CorrectionAction, correctResult: CorrectSession?, currentDetail: CorrectItem?, abTestParamStr: String) =
    reportCorrection(action, correctResult, currentDetail, testId = abTestParamStr)
