/*
 * Grid adapter variant that adds findInsertIndex, which maps a target column in one line onto an
 * item index in another line. The mapping uses the span layout from itemsByLine.
 */
package com.tencent.wetype.plugin.ime.alternative

import android.content.Context
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra

class ImeAlternativeWordRowAdapter(
    context: Context,
    private var candidateList: ArrayList<CandidateWithExtra>,
    private var itemHeight: Int,
    private var columnCount: Int,
    listener: AlternativeSelectListener?
): ImeAlternativeWordGridAdapter(
    context,
    candidateList,
    itemHeight,
    columnCount,
    listener
) {
    companion object

    /**
     * Returns 0 when shouldNewNeighbourColumn is 0, when there are no lines, when row is absent,
     * or when no item exists at the target position.
     */
    fun findInsertIndex(row:Int,shouldOrderRowNumber:Int,shouldNewNeighbourColumn:Int): Int{
        return if (shouldNewNeighbourColumn == 0) {
            0
        } else {
            var firstElement = itemsByLine()
            when {
                firstElement.isNullOrEmpty() -> {
                    0
                }
                firstElement[row] == null -> {
                    0
                }
                // 获取当前行要插入元素的列索引
                else -> {
                    // 获取当前行要输出元素对应的列索引
                    val currentNum = getSpanItem(shouldOrderRowNumber, shouldNewNeighbourColumn)
                    if(currentNum ==null){
                        return 0
                    }
                    // 从后往前遍历当前行，找到列不大于目标列的索引
                    firstElement[row]?.let {
                        // Scans from the end and returns the last index whose col is at most the
                        // target's col. Example: cols [0, 20, 40] with target col 30 give index 1.
                        // If no item qualifies, the result is 0.
                        for (index in it.size -1 downTo  0) {
                            if(it[index].col <= currentNum.col){
                                return  index
                            }
                        }
                    }
                    return 0
                }
            }
        }
    }
}
