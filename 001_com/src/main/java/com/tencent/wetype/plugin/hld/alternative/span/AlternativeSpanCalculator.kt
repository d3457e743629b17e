/*
 * Packs a list of candidates into lines that are getSpanCount() spans wide, using the span the
 * subclass gives each item. When an item does not fit, the line it would have joined is first
 * widened until it is exactly full, and the item then opens the next line. layoutItems clears and
 * refills the three maps that the getters return and findLineStartIndex reads, so those maps
 * describe only the last list laid out.
 */
package com.tencent.wetype.plugin.hld.alternative.span

import app.log.Logger2 as Logger
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.WxElroDex

abstract class AlternativeSpanCalculator<W> {
    companion object {
        const val TAG = "WxIme.AlternativeSpanSizeAbs"
    }

    /**
     * Span per list index. distributeRemainingSpans widens entries in place, so after layout these
     * are the final widths.
     */
    private val spanSizeArr: HashMap<Int, Int>
    private val lineMap: HashMap<Int, ArrayList<AlternativeItemInfo<W>>>
    private val itemMap: HashMap<Int, AlternativeItemInfo<W>>

    init {
        spanSizeArr = HashMap<Int, Int>()
        itemMap = HashMap<Int, AlternativeItemInfo<W>>()
        lineMap = HashMap<Int, ArrayList<AlternativeItemInfo<W>>>()
    }

    /**
     * span每次增加的长度
     */
    abstract fun getSpanStep(): Int

    /**
     * 获取item的span
     */
    fun getItemSpan(i: Int, word: W, size: Int): Int = getSpanSize(i, word, size)

    /**
     * The span of item [index]; items before [breakIndex] are measured with their bracketed text.
     * A null [candidate] takes a whole row.
     */
    abstract fun getSpanSize(index: Int, candidate: W?, breakIndex: Int): Int

    /**
     * span数量
     */
    abstract fun getSpanCount(): Int

    /**
     * 获取break的index
     */
    abstract fun getBreakIndex(dataList: List<W>, spanCount: Int): Int

    /**
     * Hands out the live map, not a copy, so its contents change on the next layoutItems.
     */
    fun getSpanSizes(): HashMap<Int, Int> {
        return spanSizeArr
    }

    fun getLineMap(): HashMap<Int, ArrayList<AlternativeItemInfo<W>>> {
        return lineMap
    }

    fun getItemMap(): HashMap<Int, AlternativeItemInfo<W>> {
        return itemMap
    }

    /**
     * 判断是否支持span特性
     */
    fun isSpanEnabled(): Boolean {
        // Only English QWERTY qualifies. isExpandedSpanMode also accepts pending text, stroke and
        // WuBi QWERTY.
        val keyboardType = ImeKeyboardSwitch
        if (keyboardType.isEnglishQwertyCurrent()) {
            return true
        }
        return false
    }

    /**
     * 是否是变宽候选词状态
     */
    fun isExpandedSpanMode(): Boolean {
        val keyboardType = ImeKeyboardSwitch
        return keyboardType.isEnglishQwertyCurrent() || WxEngineMgr.canShowPendingText() ||
                keyboardType.isKeyboardType(KeyboardType.Stroke) ||
                keyboardType.isKeyboardType(KeyboardType.WuBiQwerty)
    }

    fun layoutItems(dataList: List<W>) {
        val spanCount = getSpanCount()
        spanSizeArr.clear()
        itemMap.clear()
        lineMap.clear()
        for (i in 0 until dataList.size) {
            // The list size goes in as the third argument, so every index is below it.
            spanSizeArr.put(i, getItemSpan(i, dataList[i], dataList.size))
        }

        var lineSpan = 0
        var line = 0
        var itemIndex = 0
        val spanList = ArrayList<Int>()
        for (index in 0 until dataList.size) {
            val itemSpanSize = spanSizeArr[index]
            if (itemSpanSize != null) {
                if (itemSpanSize + lineSpan == spanCount) {
                    val item = AlternativeItemInfo<W>(line, itemIndex, lineSpan, dataList[index], index)
                    itemMap[index] = item
                    getOrCreateLineItems(line)?.add(item)
                    itemIndex = 0
                    lineSpan = 0
                    line++
                    spanList.clear()
                } else if (itemSpanSize + lineSpan < spanCount) {
                    val item = AlternativeItemInfo<W>(line, itemIndex++, lineSpan, dataList[index], index)
                    itemMap[index] = item
                    getOrCreateLineItems(line)?.add(item)
                    lineSpan += itemSpanSize
                    spanList.add(itemSpanSize)
                } else {
                    // 向后计算每个span应该增加的space，整体
                    distributeRemainingSpans(spanSizeArr, spanCount, spanList, lineSpan, index)
                    // The line was widened just above. The item takes position 0 on the next line,
                    // so the next position is 1 and the running span is its own width.
                    val item = AlternativeItemInfo<W>(++line, 0, 0, dataList[index], index)
                    itemMap[index] = item
                    getOrCreateLineItems(line)?.add(item)
                    itemIndex = 1
                    lineSpan = itemSpanSize
                    spanList.clear()
                    spanList.add(itemSpanSize)
                }
            }
            Logger.debug(TAG, "i:$index, ${itemMap[index]}")
        }
    }

    private fun getOrCreateLineItems(line: Int): ArrayList<AlternativeItemInfo<W>>? {
        if (lineMap[line] == null) {
            lineMap[line] = ArrayList<AlternativeItemInfo<W>>(10)
        }
        return lineMap[line]
    }

    fun findLineStartIndex(candidateList: List<W>, line: Int): Int {
        var lineStartIndex = 0
        val spanCount = getSpanCount()
        // 计算gridItem的位置和大小
        layoutItems(candidateList)
        // 遍历查找匹配项
        for (i in 0 until candidateList.size) {
            if (lineStartIndex >= line * spanCount) {
                return i
            }
            lineStartIndex += spanSizeArr[i] ?: 0
        }
        return candidateList.size
    }

    private fun distributeRemainingSpans(
        spanSizeArr: HashMap<Int, Int>,
        spanCount: Int,
        spanList: List<Int>,
        lineSpan: Int,
        endIndex: Int
    ) {
        val listSize = spanList.size
        var remainSpanCount = spanCount - lineSpan
        WxElroDex.logDebug(TAG) { "start spanCount:$spanCount ${spanList.size} $lineSpan $endIndex remainSpanCount:$remainSpanCount " }
        // Each pass adds one step to the narrowest item of the line, the rightmost one on a tie,
        // until the spare count reaches zero or below.
        while (remainSpanCount > 0) {
            var index = endIndex - 1
            for (i in 0 until listSize) {
                // 计算每个span应该增加的space，整体
                val spanSize = spanSizeArr[index] ?: spanCount
                val itemSpanSize = spanSizeArr[endIndex - i - 1] ?: spanCount
                if (spanSize > itemSpanSize) {
                    index = endIndex - i - 1
                }
            }
            spanSizeArr[index] = spanSizeArr[index]?.plus(getSpanStep()) ?: spanCount
            remainSpanCount -= getSpanStep()
        }
    }
}
