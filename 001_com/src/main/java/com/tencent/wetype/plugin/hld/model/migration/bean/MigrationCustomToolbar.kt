package com.tencent.wetype.plugin.hld.model.migration.bean

/**
 * 自定义工具栏
 */
data class MigrationCustomToolbar(
    /** 工具列表 */
    val toolList: MigrationToolbar = MigrationToolbar(),
    /** 最近使用工具列表 */
    val recentUseList: MigrationToolbar = MigrationToolbar(),
    /** 最多展示工具使用个数 */
    val maxNum: Int = Int.MAX_VALUE
)
