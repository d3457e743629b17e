/*
 * Immutable holder for one parent symbol category: its display and internal names, icon resource,
 * position indexes, multi-level flag and child categories. Its equals, hashCode and toString are
 * written out by hand over all seven properties.
 */
package com.tencent.wetype.plugin.hld.utils

/**
 * 符号父分类下数据类型
 */
class ImeSymbolParentTypeData(
    /** 用于视图展示的分类名称 */
    val typeShowName: String,
    /** 分类名称 */
    val typeName: String,
    /** 父分类的图标 */
    val icon: Int,
    /** 父分类的下标 */
    val index: Int,
    /** 父分类的开始下标 */
    val startIndex: Int,
    /** 该分类是否支持多层级*/
    val withMuiltLevel: Boolean,
    /** 父分类的子分类集合 */
    val subTypeCollection: List<ImeSymbolSubTypeData>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImeSymbolParentTypeData) return false

        if (typeShowName != other.typeShowName) return false
        if (typeName != other.typeName) return false
        if (icon != other.icon) return false
        if (index != other.index) return false
        if (startIndex != other.startIndex) return false
        if (withMuiltLevel != other.withMuiltLevel) return false
        // List equality compares the children element by element, so the result depends on how
        // ImeSymbolSubTypeData defines equals.
        if (subTypeCollection != other.subTypeCollection) return false

        return true
    }

    /**
     * Built from the same seven properties as equals with the usual 31 multiplier, so equal
     * instances hash alike as long as the child type keeps its equals and hashCode consistent.
     */
    override fun hashCode(): Int {
        var result = typeShowName.hashCode()
        result = 31 * result + typeName.hashCode()
        result = 31 * result + icon
        result = 31 * result + index
        result = 31 * result + startIndex
        result = 31 * result + (if (withMuiltLevel) 1 else 0)
        result = 31 * result + subTypeCollection.hashCode()
        return result
    }

    override fun toString(): String =
        "ImeSymbolParentTypeData(typeShowName=$typeShowName, typeName=$typeName, icon=$icon, index=$index, startIndex=$startIndex, withMuiltLevel=$withMuiltLevel, subTypeCollection=$subTypeCollection)"
}
