/*
 * Splits a corrected text into alternating runs of unchanged and changed characters, stored as
 * boundary indexes. diff builds the split either by comparing the two strings position by position
 * or from a list of corrected positions. startsChanged says whether the first run is a changed
 * one, and each later boundary flips that state.
 */
package com.tencent.wetype.plugin.hld.correct

import app.log.Logger2

class TextDiffParts(
    val splitIndexes: Array<Int>,
    val startsChanged: Boolean
) {

    companion object {
        /**
         * Has no boundaries, unlike any result of diff, which always ends with the text length.
         */
        val EMPTY = TextDiffParts(arrayOf(), false)

        /*
        * createType=0，直接比较newText和oriText, i分割片段
        * createType=1，以纠错索引和候选索引为依据, i分割片段
        * */
        fun diff(oriText: String, dstText: String, createType: Int, correctIndexes: IntArray?): TextDiffParts {
            // A length mismatch is only logged. The comparison below stops at the shorter text,
            // but the final boundary still uses dstText's length.
            if (oriText.length != dstText.length) {
                Logger2.log("TextDiffParts", "length not equals: $oriText, $dstText")
            }
            val indexes = ArrayList<Int>()
            val diffChars = dstText.toCharArray()
            var startsChanged = false
            //if true， 比较newText oriText生成分段组合
            if (createType == 0) {
                val correctChars = oriText.toCharArray()
                var lastCompareResult = false
                for (i in correctChars.indices) {
                    if (i >= diffChars.size) {
                        break
                    }
                    val currCompareResult = correctChars[i] == diffChars[i]
                    if (i == 0) {
                        startsChanged = !currCompareResult
                    }
                    if (i != 0) {
                        // A boundary is added wherever equality flips. For example, "abcd" against
                        // "axyd" gives 1 and 3, then 4 at the end, with startsChanged false.
                        if (currCompareResult xor lastCompareResult) {
                            indexes.add(i)
                        }
                    }
                    lastCompareResult = currCompareResult
                }
            } else if (correctIndexes != null && correctIndexes.isNotEmpty()) {
                // createType=1，以纠错索引和候选索引为依据
                startsChanged = correctIndexes[0] == 0
                // The position pointer advances only when i reaches the current position, so
                // positions are matched in ascending order. A null or empty list leaves just the
                // final boundary, with startsChanged false.
                var correctIndex = 0;
                var lastCompareResult: Boolean = false
                for (i in diffChars.indices) {
                    if (correctIndex >= correctIndexes.size) {
                        break
                    }
                    // True means unchanged here. With positions [1,2] in a five-character text,
                    // the boundaries are 1, then 3 when the list runs out, then 5.
                    val currCompareResult = i != correctIndexes[correctIndex]
                    if (i != 0) {
                        if (currCompareResult xor lastCompareResult) {
                            indexes.add(i)
                        }
                    }
                    lastCompareResult = currCompareResult
                    if (i == correctIndexes[correctIndex]) {
                        correctIndex++
                        if (correctIndex == correctIndexes.size) {
                            indexes.add(i + 1)
                        }
                    }

                }

            }

            indexes.add(diffChars.size)
            return TextDiffParts(indexes.toTypedArray(), startsChanged)
        }
    }

}
