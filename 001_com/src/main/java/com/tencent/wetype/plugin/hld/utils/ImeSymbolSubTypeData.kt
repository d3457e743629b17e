/*
 * Data holder for a symbol subtype: a private show name, a type name, an icon value and an index.
 */
package com.tencent.wetype.plugin.hld.utils

data class ImeSymbolSubTypeData(
    private val typeShowName: String,
    val typeName:String,
    val typeIcon: Int,
    val index: Int
)
