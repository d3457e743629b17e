/*
 * Holds the layout state for the settings pages: item configs and their views, an id-to-index map,
 * and lists of indexes, scales, column counts, side paddings and gap widths, plus one height gap
 * scale. Every field is a var, so the holder can be updated in place.
 */
package com.tencent.wetype.plugin.hld.view.settingkeyboard

import com.tencent.wetype.plugin.hld.settings.TouchGestureConfig

data class SettingRecyclerViewData(
        var count: Int,
        var list: List<TouchGestureConfig>,
        var itemView: List<SettingItem>,
        var idIndexMap: Map<Int, Int>,
        var indexList: List<Int>,
        var scaleList: List<Double>,
        var columnList: List<Int>,
        var leftRightPaddingList: List<Int>,
        var pageGapWidthList: List<Int>,
        var heightGapScale: Double
) {
    /**
     * Copies each field's reference from the other instance. The lists and map become shared, not
     * duplicated, so later changes to either set of collections affect both holders.
     */
    fun copyFrom(viewData: SettingRecyclerViewData) {
        this.count = viewData.count
        this.list = viewData.list
        this.itemView = viewData.itemView
        this.idIndexMap = viewData.idIndexMap
        this.indexList = viewData.indexList
        this.scaleList = viewData.scaleList
        this.columnList = viewData.columnList
        this.leftRightPaddingList = viewData.leftRightPaddingList
        this.pageGapWidthList = viewData.pageGapWidthList
        this.heightGapScale = viewData.heightGapScale
    }

    /**
     * Configs and item views are reported only by their size, while the other lists are joined
     * with commas. heightGapScale follows without a space after its comma.
     */
    override fun toString(): String {
        return "S10SettingRecyclerViewData[count:$count, list:${list.size}, itemView:${itemView.size}," +
                " indexList:${indexList.joinToString(",") { "$it" }}," +
                " scaleList:${scaleList.joinToString(",") { "$it" }}," +
                " columnList:${columnList.joinToString(",") { "$it" }}," +
                " leftRightPaddingList:${leftRightPaddingList.joinToString(",") { "$it" }}," +
                " pageGapWidthList:${pageGapWidthList.joinToString(",") { "$it" }}," +
                "heightGapScale:${heightGapScale}]"
    }
}
