package com.tencent.wetype.plugin.keyboard.model.report

/**
 * What the emoji, sticker and recommendation records read from the report session: the A/B
 * parameters and the report ids of the current and the last send.
 */
object EmojiLogUtils {
    @get:JvmName("currentAbTestParam")
    val abTestParam: String
        get() = ImeLogReportMgr.getAbTestParam()

    fun getAbTestParam(): String = ImeLogReportMgr.getAbTestParam()

    fun getReportId(): String = ImeLogReportMgr.getReportId()

    fun getLastReportId(): String = ImeLogReportMgr.getLastReportId()
}
