/*
 * Derives a pair of spacing values for one item of a row spread across a RecyclerView width.
 * getDecorationSize returns the map entry for the position if one exists. Otherwise it computes
 * the pair from the business list size, the configured item size and the width. clear empties the
 * map.
 */
package com.tencent.wetype.plugin.ime.emoji

import app.log.AppContext2
import keyboard.layout.AppConfig
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.utils.DictStore
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import java.util.concurrent.ConcurrentHashMap

object EmojiDecorationSizeCache {
    private const val TAG = "WxIme.ImeEmojiTypeItemDecorationUtil"
    private val decorationCache = ConcurrentHashMap<Int, Pair<Int, Int>>(10) // 预分配缓存大小
    fun clear() {
        decorationCache.clear()
    }

    fun getDecorationSize(position: Int, lastPosition: Int, recyclerviewWidth: Int): Pair<Int, Int> {
        return decorationCache[position] ?: run {
            // 缓存中没有时计算间距
            val context = AppContext2.getContext()
            val num = DictStore.getBusinessList(context, false).size
            // With zero or one item there is no gap to share, and returning here also keeps the
            // division below from dividing by zero.
            if (num <= 1) {
                return Pair(0, 0)
            }
            // The width left after all items is split over num - 1 gaps in integer math: a width
            // of 1000 with 5 items of 100 px gives (1000 - 500) / 4 = 125.
            var rightWidth = (recyclerviewWidth - num * DpUtil.toPx(AppConfig.getItemSize()) ) / (num -1)
            WxElroDex.logDebug(TAG) {
                "item:" + num + " width:" +  recyclerviewWidth + " right:" + rightWidth + " item:" +
                        (DpUtil.toPx(AppConfig.getItemSize()) * KeyboardLayoutHelper.getMappedIndex(0, 0, KeyboardType.Emoji) )
            }
            val min = DpUtil.minPx(0)
            if (rightWidth < min) {
                rightWidth = min
            }
            // Each gap is halved between neighbours, so 125 gives 62. The first item gets 0 in the
            // first slot and the last item gets 0 in the second. If position and lastPosition are
            // both 0, the first branch wins.
            val newVal = if (position == 0 ) {
                Pair(0,rightWidth / 2)
            } else if (position == lastPosition) {
                Pair(rightWidth/2,  0)
            } else {
                Pair(rightWidth/ 2, rightWidth/2)
            }
            newVal
        }
    }

}
