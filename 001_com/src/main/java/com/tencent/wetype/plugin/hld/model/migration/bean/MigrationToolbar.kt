/*
 * Data holder for three integer tool lists, each defaulting to empty.
 */
package com.tencent.wetype.plugin.hld.model.migration.bean

data class MigrationToolbar(
    val toolList: List<Int> = emptyList(),
    val androidExclusiveTools: List<Int> = emptyList(),
    val iosExclusiveTools: List<Int> = emptyList(),
)
