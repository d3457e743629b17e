/*
 * Holds one snapshot of settings for migration: a platform tag (Android by default), the main
 * settings, the number and Chinese sidebar lists of the nine-grid keyboard, keyboard settings and
 * the custom toolbar. Every field but the platform is nullable and defaults to null. The companion
 * factory fills every field but the platform.
 */
package com.tencent.wetype.plugin.hld.model.migration.bean

import com.tencent.wetype.plugin.hld.model.migration.MigrationPlatform
import com.tencent.wetype.plugin.hld.reactnative.model.MainSettingInfo
import app.migration.keyboards.MigrationKeyboardsSettingInfoRule
import sidebar.NineGridSidebarChineseRule
import sidebar.NineGridSidebarNumRule
import app.migration.CustomToolbarRule
import java.io.IOException

/**
 * 配置迁移
 */
data class MigrationConfig(
    /** 平台 */
    val platform: String = MigrationPlatform.ANDROID.value,
    /** 主设置信息 */
    val mainSettingInfo: MainSettingInfo? = null,
    /** 手机键盘侧边栏_数字侧 */
    val nineGridKeyboardSidebarNumConfig: List<String?>? = null,
    /** 手机键盘侧边栏_中文侧 */
    val nineGridKeyboardSidebarChineseConfig: List<String?>? = null,
    /** 键盘设置 */
    val keyboardsSettingInfo: MigrationKeyboardsSettingInfo? = null,
    /** 自定义工具栏 */
    val customToolbar: MigrationCustomToolbar? = null
) {
    /**
     * The factory catches nothing, so if any current() call throws, no instance is built and the
     * exception reaches the caller.
     */
    companion object {
        /**
         * 从当前客户端的设置中获取迁移配置
         */
        @Throws(IOException::class)
        fun fromCurrentSettings(): MigrationConfig = MigrationConfig(
            mainSettingInfo = MainSettingInfo(),
            nineGridKeyboardSidebarNumConfig = NineGridSidebarNumRule.current(),
            nineGridKeyboardSidebarChineseConfig = NineGridSidebarChineseRule.current(),
            keyboardsSettingInfo = MigrationKeyboardsSettingInfoRule.current(),
            customToolbar = CustomToolbarRule.current()
        )
    }
}
