/*
 * Holds one correction session over the text around the cursor: the items built from a cloud
 * result, the current text and cursor position, and each item's state. Callers feed editor changes
 * through updateFromText and item actions through select, deselect, markCorrected and markIgnored.
 * Each of these sets a dirty flag, so showIndex works out again on its next read which item to
 * display. matchesText and canApply decide whether the stored items still fit the editor text, and
 * correctedText builds the output from items whose isSelect is set. After invalidate, showIndex
 * returns -1 and the counting checks report nothing.
 */
package com.tencent.wetype.plugin.hld.correct

import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wxhld.info.CloudTextCorrectDetail

/**
 * 1 个候选词基础上的智能纠错会话
 */
class CorrectSession private constructor(
    /**
     * 随机 ID
     */
    private val randomId: Long = 0,
    originText: String,
    private val correctText: String,
    cursorPos: Int,
    /**
     * 原文初始句子中的纠错体
     */
    val items: List<CorrectItem> = emptyList(),
    /**
     * 是否自动应用
     */
    val autoApply: Boolean,
    val preText: String = ImeLogReporter.generateSessionId(),
    val postText: String = ImeLogReporter.generateSessionId()
) {

    /**
     * 当前原文
     */
    var originText = originText
        private set

    /**
     * 当前光标位置
     */
    var cursorPos = cursorPos
        private set

    /**
     * 当前会话是否可用
     */
    var valid = true
        private set

    /**
     * 当前应该显示的 item 下标，找不到返回 -1
     * 优先取第一个用户选中的 item，否则取包含光标或离光标最近的可展示 item
     */
    val showIndex: Int
        get() {
            // Recomputed only after invalidate, select, deselect, markCorrected, markIgnored or a
            // text update sets dirty.
            if (dirty) {
                // The flag is cleared before computing; computeShowIndex only reads session state
                // and never sets dirty again.
                dirty = false
                cachedShowIndex = computeShowIndex()
            }
            return cachedShowIndex
        }

    /**
     * [showIndex] 的缓存值，[dirty] 时重新计算
     */
    private var cachedShowIndex: Int = 0

    /**
     * items 更新时，标记要重新计算并输出 [showIndex]
     */
    private var dirty = true

    /**
     * Only deselect calls notifyListeners; select, markCorrected and markIgnored change state
     * without notifying.
     */
    val listeners: ArrayList<CorrectionListener> = ArrayList()

    private fun computeShowIndex(): Int {
        if (!valid) return -1
        return when {
            items.isEmpty() -> -1
            items.size == 1 -> {
                val item = items.first()
                // 仅有一个 item 时，高置信且未处理或已选中才展示
                if (item.isHighConfidence() && (item.state == CorrectStatus.Unhandled || item.selected)) {
                    0
                } else {
                    -1
                }
            }

            else -> {
                // 选择第一个用户已选择的候选
                items.indexOfFirst { it.isHighConfidence() && it.selected }.takeIf {
                    it != -1
                } ?: run {
                    // 结合光标进行展示
                    var diff = Int.MAX_VALUE
                    var showIndex = -1
                    val cursor = cursorPos
                    // Example: candidates at [2,4) and [10,12) with cursor 7 are both 3 away, and
                    // the strict comparison below keeps the earlier one, index 0. The end bound is
                    // inclusive, so a cursor at 4, right after the first item, counts as inside.
                    items.forEachIndexed { index, item ->
                        if (item.isHighConfidence() && (item.state == CorrectStatus.Unhandled || item.selected)) {
                            val itemCursorStart = item.charIndex
                            val itemCursorEnd = item.charIndex + item.originText.length
                            // 光标落在 item 区间内则直接返回
                            if (itemCursorStart <= cursor && cursor <= itemCursorEnd) return index
                            // 否则 diff
                            val d = if (cursor < itemCursorStart) {
                                itemCursorStart - cursor
                            } else {
                                cursor - itemCursorEnd
                            }
                            if (d < diff) {
                                diff = d
                                showIndex = index
                            }
                        }
                    }
                    showIndex
                }
            }
        }
    }

    private fun notifyListeners() {
        listeners.forEach { listener -> listener.onCorrect() }
    }

    /**
     * 纠错后文字
     */
    val correctedText: String
        get() {
            var result = originText
            // Uses the isSelect flag rather than selected, with positions from charIndex applied
            // from the last position back to the first.
            items.sortedByDescending { it.charIndex }.forEach { item ->
                // 只替换 isSelect 的项
                if (item.isSelect) {
                    val startIndex = item.charIndex
                    val endIndex = item.charIndex + item.originText.length
                    result = result.replaceRange(
                        startIndex,
                        endIndex,
                        item.correctText
                    )
                }
            }
            return result
        }

    /**
     * 统计可展示的纠错项个数（内部会过滤掉不可用的 [CorrectItem]）
     * 仅计算 selected 或者 Unhandled 状态
     */
    fun getSelectedCount(): Int {
        // 仅计算 valid 的个数
        if (!valid) return 0
        // Uses the same filter as the candidate check in computeShowIndex: high confidence, and
        // either unhandled or selected.
        return items.count { it.isHighConfidence() && (it.state == CorrectStatus.Unhandled || it.selected) }
    }

    /**
     * 当前会话内是否存在用户选中的纠正体
     */
    fun hasSelected(): Boolean = items.any { it.selected }

    /**
     * 当前会话是否包含未处理、已忽略或者用户选中的纠正体
     */
    fun hasPendingItems(): Boolean = items.any {
        // Unlike hasUnresolved, this ignores both valid and confidence.
        it.state == CorrectStatus.Unhandled || it.state == CorrectStatus.Ignored || it.selected
    }

    /**
     * 当前是否有些 item 未处理
     */
    fun hasUnresolved(): Boolean =
        if (!valid) false else items.any { it.isHighConfidence() && (it.state == CorrectStatus.Unhandled || it.selected) }

    /**
     * 将当前会话标记为不可用
     */
    fun invalidate() {
        valid = false
        dirty = true
    }

    /**
     * 取消选中项
     */
    fun deselect(item: CorrectItem) {
        item.selected = false
        dirty = true
        notifyListeners()
    }

    /**
     * 判断当前纠错数据是否能应用到最新的环境 [currentText] 上
     */
    fun matchesText(currentText: ImeAroundText, includeIgnored: Boolean): Boolean {
        if (!currentText.isValid()) return false
        val aroundText = currentText.getFullText()
        var hasCheckedItem = false
        // Each item's range is taken from charIndex within the full editor text.
        items.forEach { item ->
            val start = item.charIndex
            val end = item.charIndex + item.originText.length
            // The false returns leave matchesText at once, while return@forEach below only skips
            // an ignored item when includeIgnored is false.
            if (start < 0 || end > aroundText.length) return false
            val text = aroundText.substring(start, end)
            when (item.state) {
                CorrectStatus.Unhandled, CorrectStatus.Ignored -> {
                    if (item.state == CorrectStatus.Ignored && !includeIgnored) return@forEach
                    if (text != item.originText) {
                        return false
                    }
                    hasCheckedItem = true
                }
                CorrectStatus.Corrected -> {
                    if (text != item.correctText) return false
                }
            }
        }
        // True only if at least one unhandled item (or ignored item, when included) matched. Empty
        // items, or items that are all corrected, give false.
        return hasCheckedItem
    }

    /**
     * 会话是否可应用：[includeIgnored] 时存在未处理或已忽略的项，或者存在用户选中的项
     */
    fun canApply(includeIgnored: Boolean): Boolean {
        if (!valid) return false
        // Ignored and unhandled items count here without any confidence check.
        if (includeIgnored && items.any { it.state == CorrectStatus.Unhandled || it.state == CorrectStatus.Ignored }) {
            return true
        }
        return hasSelected()
    }

    /**
     * 标记为 [CorrectStatus.Corrected]
     */
    fun markCorrected(item: CorrectItem): Boolean {
        // Returning false on a repeat lets callers skip duplicate work. Setting isSelect makes
        // correctedText apply this item.
        if (item.state == CorrectStatus.Corrected) return false
        item.state = CorrectStatus.Corrected
        item.isSelect = true
        dirty = true
        return true
    }

    /**
     * 标记为 [CorrectStatus.Ignored]
     */
    fun markIgnored(item: CorrectItem): Boolean {
        if (item.state == CorrectStatus.Ignored) return false
        item.state = CorrectStatus.Ignored
        // Clearing isSelect keeps this item out of correctedText.
        item.isSelect = false
        dirty = true
        return true
    }

    /**
     * 显式选中
     */
    fun select(item: CorrectItem) {
        item.selected = true
        dirty = true
    }

    /**
     * 更新当前文字
     */
    fun updateFromText(around: ImeAroundText) {
        // The cursor position is taken as the length of the text before the cursor. dirty is set
        // only when the text or the cursor actually changed.
        val newOrigin = around.getFullText()
        var dirtyFlag = false

        // The text is replaced whenever its content changes.
        if (originText != newOrigin) {
            originText = newOrigin
            dirtyFlag = true
        }

        if (cursorPos != around.getBefore().length) {
            cursorPos = around.getBefore().length
            dirtyFlag = true
        }

        // 脏数据处理
        if (dirtyFlag)  {
            dirty = true
        }
    }

    /**
     * Reading showIndex here may recompute it and clear dirty.
     */
    override fun toString(): String = "correct" +
            "(hash=${hashCode()}, randomId=$randomId, ori=${originText.substring(0, cursorPos)}|${
                originText.substring(
                    cursorPos
                )
            }, details(${items.size})=${items.joinToString(",")}, showIndex:$showIndex, isValid:$valid)"

    companion object SessionFactory {
        /**
         * 构建一个纠错 session，注意此处最多只保留前 1000 个纠错体
         */
        fun create(
            randomId: Long,
            originText: String,
            correctText: String,
            cursorPos: Int,
            details: Array<CloudTextCorrectDetail>,
            autoApplyFlag: Int = -1
        ): CorrectSession {
            // The text is encoded once, so every item decodes its prefix from the same bytes its
            // byte_offset refers to.
            val oriUTF8Text = originText.toByteArray(Charsets.UTF_8)
            return CorrectSession(
                randomId,
                originText,
                correctText,
                cursorPos,
                details.take(1000).mapIndexed { index, item ->
                    CorrectItem.create(
                        item,
                        randomId,
                        index,
                        oriUTF8Text
                    )
                },
                autoApplyFlag == 1
            )
        }
    }
}
