package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import app.beltalio.EmojiQuery
import app.beltalio.EmojiSource

/**
 * What the emoji keyboard was opened with (the entry source, the action context, the custom
 * panel's source) and the emoji type it shows; the emoji reports read it.
 */
class SelfDrawKeyboardInfo {
    private var enterType = 0
    private var actionContext = ""
    private var synthesisStatus = false
    private var panelSource = 0
    private var typeName = ""
    private var subTypeName = ""
    private var typePosition = 0
    private var typeMaxWidth = -1

    fun updateEntryInfo(enterType: Int, actionContext: String, synthesisStatus: Boolean, panelSource: Int) {
        this.enterType = enterType
        this.actionContext = actionContext
        this.synthesisStatus = synthesisStatus
        this.panelSource = panelSource
    }

    fun updateCurrentType(typeName: String, subTypeName: String, position: Int, maxWidth: Int) {
        this.typeName = typeName
        this.subTypeName = subTypeName
        typePosition = position
        typeMaxWidth = maxWidth
    }

    fun getPanelSource(): Int = panelSource

    /** The entry source as the sticker reports' scene (EmojiKeyboardDef.Scene). */
    val type: Int
        get() = enterType

    /** The chat (the field's editor id) the sticker reports pair with the pending scene. */
    var chatId = ""

    fun isSynthesisStatus(): Boolean = synthesisStatus

    /** The entry source, an [EmojiSource] number. */
    fun getEmojiSource(): Int = enterType

    /** Opened from pending input: the query is the pending text. */
    fun getQueryStatus(): Int =
        if (enterType == EmojiSource.wt_emoji_source_pending.number) EmojiQuery.wt_emoji_query_pending.number
        else EmojiQuery.wt_emoji_query_invalid.number

    /** The state the sticker reports pair with the sticker status: the entry source. */
    fun currentState(): Int = enterType

    fun reset() {
        updateEntryInfo(0, "", false, 0)
        updateCurrentType("", "", 0, -1)
    }

    override fun toString() =
        "SelfDrawKeyboardInfo(enter=$enterType, panel=$panelSource, type=$typeName/$subTypeName@$typePosition, context=$actionContext)"
}
