/*
 * Runs a configuration migration by handing both configs to a merger, whose field rules apply each
 * merged value themselves. Success or failure is reported only through the callback, which runs on
 * the caller's thread before migrate returns.
 */
package migration

import android.content.Context
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import com.tencent.wetype.plugin.hld.model.migration.bean.MigrationConfig

/**
 * 迁移服务类，负责执行配置迁移
 */
class MigrationConfigService {
    /**
     * The merger holds no state of its own, so one instance is reused for every migration run by
     * this service.
     */
    private val merger = MigrationConfigMerger()

    /**
     * 执行迁移操作
     * @param context 应用上下文
     * @param currentConfig 当前配置
     * @param fromSetting 来源配置
     * @param callback 完成回调
     */
    fun migrate(
        context: Context,
        currentConfig: MigrationConfig,
        fromSetting: MigrationConfig,
        callback: (success: Boolean, error: String?) -> Unit
    ) {
        try {
            MigrationLogger.logInfo("MigrationConfigService", "========== 开始执行迁移 ==========")
            MigrationLogger.logInfo("MigrationConfigService", "当前配置平台: ${currentConfig.platform}")
            MigrationLogger.logInfo("MigrationConfigService", "来源配置平台: ${fromSetting.platform}")

            // 合并配置
            MigrationLogger.logInfo("MigrationConfigService", "开始调用字段规则框架进行配置合并...")
            // mergeConfigs catches errors per field, so individual field failures still end in a
            // success callback.
            merger.mergeConfigs(currentConfig, fromSetting)
            MigrationLogger.logInfo("MigrationConfigService", "✅ 配置合并完成")

            MigrationLogger.logInfo("MigrationConfigService", "注意: 每个字段的合并结果已在各自的规则中直接应用到系统设置")
            MigrationLogger.logInfo("MigrationConfigService", "========== 迁移执行完成 ==========")

            callback.invoke(true, null)

        } catch (e: Exception) {
            MigrationLogger.logError("MigrationConfigService", "❌ 迁移执行失败: ${e.message}")
            // Reached only when an exception escapes mergeConfigs or the logging around it; the
            // error message is prefixed before being passed on.
            callback.invoke(false, "迁移执行失败: ${e.message}")
        }
    }

    companion object {
    }
}
