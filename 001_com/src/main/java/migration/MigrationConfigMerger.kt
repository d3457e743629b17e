/*
 * Merges two MigrationConfig objects field by field, using rules looked up by property name in
 * RuleRegistry. mergeConfigs reflects over every member property of MigrationConfig and reads the
 * local and remote values with readField. It hands those values and both platform strings to
 * mergeField, then passes the resulting MergeResult to applyField, which lets the same rule apply
 * it; this class never writes back into either config object itself. A missing rule or a rule that
 * throws falls back to keeping the local value, and failures are logged instead of thrown, so one
 * bad field does not stop the others.
 */
package migration

import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import com.tencent.wetype.plugin.hld.model.migration.bean.MigrationConfig
import app.fieldrules.MergeAction
import app.fieldrules.RuleRegistry
import app.merge.rules.ObjectMergeRule
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.javaField

/**
 * 迁移配置合并器 - 负责配置文件之间的字段合并
 */
class MigrationConfigMerger {
    /**
     * 通过字段规则应用合并结果
     */
    private fun <T> applyField(
        fieldName: String,
        mergeResult: MergeResult<T>
    ) {
        // 直接从字段规则注册表获取规则
        val rule = RuleRegistry.getRule<T>(fieldName)
        // A missing rule is not an error here: the field is skipped with only a log line, and this
        // method applies nothing for it.
        if (rule != null) {
            try {
                MigrationLogger.logInfo(
                    "MigrationConfigMerger",
                    "应用字段设置: $fieldName"
                )
                // 直接调用规则的applyMerged方法，让规则自己决定如何应用值
                rule.applyMerged(fieldName, mergeResult)
                MigrationLogger.logInfo(
                    "MigrationConfigMerger",
                    "✓ 字段设置应用成功: $fieldName"
                )
            } catch (e: Exception) {
                MigrationLogger.logInfo(
                    "MigrationConfigMerger",
                    "✗ 字段设置应用失败: $fieldName, 错误: ${e.message}"
                )
            }
        } else {
            MigrationLogger.logInfo(
                "MigrationConfigMerger",
                "⚠ 未找到字段规则，跳过设置应用: $fieldName"
            )
        }
    }

    /**
     * 将值转换为可读字符串，特别处理复杂对象
     */
    private fun describeValue(value: Any?): String {
        // Collections print only their size to keep logs short; for example, listOf(1, 2, 3) gives
        // "[List with 3 items]" and "abc" gives "\"abc\"".
        return when {
            value == null -> "null"
            value is String -> "\"$value\""
            value is List<*> -> "[List with ${value.size} items]"
            value is Map<*, *> -> "[Map with ${value.size} entries]"
            value is Boolean -> value.toString()
            value is Number -> value.toString()

            else -> value.toString()
        }
    }

    companion object {
        /**
         * 从配置对象中读取字段值
         */
        fun <T> readField(
            property: KProperty1<T, *>,
            config: T,
            fieldName: String
        ): Any? {
            // Reading takes up to two attempts: a direct property get first, then the reflective
            // getter if the get throws.
            return try {
                property.get(config)
            } catch (readError: Exception) {
                try {
                    MigrationLogger.logError(
                        "MigrationConfigMerger",
                        "字段 $fieldName 获取失败: ${readError.message}"
                    )
                    MigrationLogger.logError(
                        "MigrationConfigMerger",
                        "字段 $fieldName 继续尝试 getter"
                    )
                    // If the getter call also throws, null is returned, so callers cannot tell a
                    // failed read from a field whose value really is null.
                    property.getter.call(config)
                } catch (getterError: Exception) {
                    MigrationLogger.logError(
                        "MigrationConfigMerger",
                        "字段 $fieldName 合并失败: ${getterError.message}"
                    )
                    null
                }
            }
        }
    }

    /**
     * 合并单个字段
     * @param fieldName 字段名称
     * @param localValue 本地值
     * @param remoteValue 远程值
     * @param oldPlatform 本地配置的平台信息
     * @param newPlatform 远程配置的平台信息
     * @return 合并后的值和操作类型
     */
    private fun <T> mergeField(
        fieldName: String,
        localValue: T,
        remoteValue: T,
        oldPlatform: String,
        newPlatform: String
    ): MergeResult<T> {
        // 直接从字段规则注册表获取规则
        val rule = RuleRegistry.getRule<T>(fieldName)

        // A rule found here handles the whole merge, and its result is returned directly,
        // including its own action.
        if (rule != null) {
            val simpleName = rule::class.simpleName

            MigrationLogger.logInfo(
                "MigrationConfigMerger",
                "✓ 找到字段规则: $fieldName -> $simpleName"
            )

            // 使用找到的规则进行合并
            @Suppress("UNCHECKED_CAST")
            return try {
                // 如果是复杂对象规则，记录类型信息
                if (rule is ObjectMergeRule<*>) {
                    MigrationLogger.logInfo(
                        "MigrationConfigMerger",
                        "  → 使用嵌套规则处理复杂对象"
                    )
                }

                // The rule's default is fetched before merging and passed to mergeValues together
                // with both values, so the rule itself decides how to use it.
                val defaultValue = rule.defaultValue()
                MigrationLogger.logInfo(
                    "MigrationConfigMerger",
                    "规则提供的默认值: ${describeValue(defaultValue)}"
                )

                // Only the mergeValues call is timed, using wall-clock milliseconds; for example,
                // a start of 1000 and an end of 1012 logs 12ms.
                val startTime = System.currentTimeMillis()
                val mergeResult = rule.mergeValues(
                    oldValue = localValue,
                    newValue = remoteValue,
                    defaultValue = defaultValue,
                    localPlatform = oldPlatform,
                    remotePlatform = newPlatform
                )
                val costTime = System.currentTimeMillis() - startTime

                MigrationLogger.logInfo(
                    "MigrationConfigMerger",
                    "✓ 字段规则执行成功: $fieldName (耗时: ${costTime}ms)"
                )

                mergeResult
            } catch (e: Exception) {
                MigrationLogger.logError(
                    "MigrationConfigMerger",
                    "✗ 字段规则执行失败: $fieldName, 错误: ${e.message}"
                )
                MigrationLogger.logError(
                    "MigrationConfigMerger",
                    "  → 回退到默认合并逻辑"
                )
                // A rule failure degrades to the same outcome as having no rule: the local value
                // is kept, so a broken rule never replaces current data.
                MergeResult(localValue, MergeAction.KEEP)
            }
        }

        // 没有找到字段规则时记录日志
        MigrationLogger.logInfo(
            "MigrationConfigMerger",
            "⚠ 未找到字段规则: $fieldName, 使用默认合并逻辑"
        )

        // 默认逻辑
        return MergeResult(localValue, MergeAction.KEEP)
    }

    /**
     * 合并两个配置文件
     */
    fun mergeConfigs(currentConfig: MigrationConfig, remoteConfig: MigrationConfig) {
        MigrationLogger.logInfo("MigrationConfigMerger", "========== 开始合并配置 ==========")
        // Every member property is visited, read-only ones included; there is no filter, so each
        // one needs a registry rule to have any effect.
        val configProperties = MigrationConfig::class.memberProperties
        MigrationLogger
            .logInfo("MigrationConfigMerger", "发现 ${configProperties.size} 个字段需要合并")

        var successCount = 0
        var failureCount = 0
        var fieldIndex = 0

        // 遍历所有字段进行合并
        for (property in configProperties) {
            // 设置字段可访问性
            if (property is KMutableProperty<*> || property.javaField != null) {
                // Only a real backing field is made accessible; a property without one makes this
                // a no-op and depends on readField's getter fallback.
                property.javaField?.isAccessible = true
            }

            val fieldName = property.name
            // Incremented before the try, so every property is counted once, and the final total
            // always equals successCount plus failureCount.
            fieldIndex++

            try {
                // Reads never throw: a failed read becomes null and still goes through mergeField,
                // so a rule may see null on either side.
                val oldValue = readField(property, currentConfig, fieldName)
                val newValue = readField(property, remoteConfig, fieldName)

                MigrationLogger
                    .logInfo("MigrationConfigMerger", "---------- 字段 [$fieldIndex/${configProperties.size}]: $fieldName ----------")
                MigrationLogger
                    .logInfo("MigrationConfigMerger", "LocalValue: ${describeValue(oldValue)}")
                MigrationLogger
                    .logInfo("MigrationConfigMerger", "RemoteValue: ${describeValue(newValue)}")

                // 合并字段值
                val mergeResult = mergeField(
                    fieldName = fieldName,
                    localValue = oldValue,
                    remoteValue = newValue,
                    oldPlatform = currentConfig.platform,
                    newPlatform = remoteConfig.platform
                )

                // A MergeResult matches no special branch in describeValue, so the data class
                // toString prints both the result and the rule.
                MigrationLogger
                    .logInfo("MigrationConfigMerger", "合并结果: ${describeValue(mergeResult)}")
                // 将合并结果应用到字段上
                applyField(fieldName, mergeResult)
                // Reached whenever readField, mergeField and applyField return normally; errors
                // they catch internally are only logged and do not count as failures.
                successCount++
            } catch (e: Exception) {
                MigrationLogger.logError(
                    "MigrationConfigMerger",
                    "字段 $fieldName 合并失败: ${e.message}"
                )
                e.printStackTrace()
                // Only exceptions that escape the helpers land here, for example ones thrown by
                // the logger or by reading the platform strings.
                failureCount++
            }
        }

        MigrationLogger
            .logInfo("MigrationConfigMerger", "========== 合并完成 ==========")
        // The summary always satisfies the rule that the total equals success plus failure,
        // because both counters move once per iteration.
        MigrationLogger
            .logInfo("MigrationConfigMerger", "总字段数: $fieldIndex, 成功: $successCount, 失败: $failureCount")
    }
}
