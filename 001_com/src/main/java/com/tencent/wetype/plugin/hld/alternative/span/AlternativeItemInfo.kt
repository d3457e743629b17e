/*
 * Holds one item together with its row, column, column offset and index.
 */
package com.tencent.wetype.plugin.hld.alternative.span

data class AlternativeItemInfo<W>(
    val row: Int,
    val col: Int,
    val colOffset: Int,
    val item: W,
    val index: Int
)
