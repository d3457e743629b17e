/*
 * Merges a local and a remote instance of a nested object field by field, using two rule tables
 * kept in the companion: pre rules and regular rules, each keyed first by the object's KClass and
 * then by property name. Rules must be registered before mergeNested runs. mergeNested walks every
 * member property of the class, reads the field from each side through
 * MigrationConfigMerger.readField, and passes both values with the rule's own default to
 * mergeValues. The MergeResult then goes to applyNestedField, which looks the rule up again, pre
 * rule first, and calls its applyMerged. A failure on one field is logged, and the walk moves on
 * to the next property.
 */
package app.fieldrules

import app.merge.rules.MergeRule
import com.tencent.wetype.plugin.hld.model.migration.MigrationLogger
import migration.MergeResult
import migration.MigrationConfigMerger
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.javaField

/**
 * 嵌套字段规则注册表 - 嵌套对象专用
 * 用于注册和管理嵌套对象内部字段的合并规则
 *
 * 特性：
 * 1. 规则注册：提供registerRule/registerPreRule方法注册字段规则
 * 2. 规则查找：提供getRule/findPreRule方法查找规则
 * 3. 嵌套合并：处理复杂的嵌套对象合并
 * 4. 默认值：合并时使用规则提供的默认值
 * 5. 设置应用：通过规则应用合并结果
 *
 * 优先级：预处理嵌套规则 > 普通嵌套规则
 */
class NestedFieldRegistry {

    /**
     * Both tables live in the companion, so they are shared by every caller. They are independent
     * of each other: the same class and property name can hold one pre rule and one regular rule
     * at once.
     */
    companion object {

        // 存储常规合并规则的映射表
        // Key: KClass（嵌套对象类型），Value: Map<Field名称, MergeRule（合并规则）>
        private val ruleMap = mutableMapOf<KClass<*>, MutableMap<String, MergeRule<*>>>()

        // 存储预处理合并规则的映射表（优先级更高）
        // Key: KClass（嵌套对象类型），Value: Map<Field名称, MergeRule（合并规则）>
        private val preRuleMap = mutableMapOf<KClass<*>, MutableMap<String, MergeRule<*>>>()


        /**
         * 注册常规合并规则
         *
         * 为嵌套对象内部的特定字段注册合并规则
         *
         * @param clazz 嵌套对象的类型引用
         * @param fieldName 字段名称（用于唯一标识）
         * @param rule 字段合并规则
         * @throws IllegalArgumentException 当fieldName与rule.tagName不匹配时抛出异常
         */
        fun <T : Any> registerRule(clazz: KClass<T>, fieldName: String, rule: MergeRule<*>) {
            // Throws IllegalArgumentException when fieldName differs from rule.getTagName(), so a rule
            // is only ever stored under its own tag.
            require(fieldName == rule.getTagName()) { "字段名不匹配" }
            // getOrPut creates the inner map the first time a class is registered. Registering the
            // same property name again silently replaces the earlier rule.
            val fieldRules = ruleMap.getOrPut(clazz) { mutableMapOf() }
            fieldRules[fieldName] = rule
            MigrationLogger.logInfo(
                "NestedFieldRuleRegistry", "注册嵌套字段规则: ${clazz.simpleName}.$fieldName")
        }

        /**
         * 注册预处理合并规则
         *
         * 为嵌套对象内部的特定字段注册预处理合并规则（优先级更高）
         * 预处理规则在常规规则之前执行
         *
         * @param clazz 嵌套对象的类型引用
         * @param fieldName 字段名称（用于唯一标识）
         * @param rule 字段预处理合并规则
         * @throws IllegalArgumentException 当fieldName与rule.tagName不匹配时抛出异常
         */
        fun <T : Any> registerPreRule(clazz: KClass<T>, fieldName: String, rule: MergeRule<*>) {
            // A name mismatch throws IllegalArgumentException before anything is stored, so a
            // failed call leaves preRuleMap unchanged.
            require(fieldName == rule.getTagName()) { "字段名不匹配" }
            val fieldRules = preRuleMap.getOrPut(clazz) { mutableMapOf() }
            fieldRules[fieldName] = rule
            MigrationLogger.logInfo("NestedFieldRuleRegistry", "注册嵌套字段规则: ${clazz.simpleName}.$fieldName")
        }

        /**
         * 查询嵌套字段合并规则
         *
         * 根据嵌套类型和字段名查找对应的常规合并规则
         *
         * @param clazz 嵌套对象的类型引用
         * @param fieldName 字段名称
         * @return 返回对应的字段合并规则，如果未找到返回null
         */
        fun <T : Any> getRule(clazz: KClass<T>, fieldName: String): MergeRule<Any?>? {
            // Because of type erasure, the safe cast succeeds for any stored rule. The result is
            // null only when the class has no entry or the name is not registered.
            return ruleMap[clazz]?.get(fieldName) as? MergeRule<Any?>
        }

        // ==================== 合并功能 ====================

        /**
         * 用于各个类型MigrationLogger的value打印
         */
        private fun valueToString(value: Any?): String {
            // Collections are logged only by size, so a three-element list prints as "[List with 3
            // items]" and large settings stay out of the log. Every other value, MergeResult
            // included, uses its toString.
            return when (value) {
                null -> "null"
                is String -> "\"$value\""
                is Boolean -> value.toString()
                is Number -> value.toString()
                is List<*> -> "[List with ${value.size} items]"
                is Map<*, *> -> "[Map with ${value.size} entries]"
                is MergeResult<*> -> value.toString()
                else -> value.toString()
            }
        }

        /**
         * 解析字段值（确保字段已初始化）
         *
         * @param fieldRef 字段引用
         * @param obj 嵌套对象实例
         * @param fieldName 字段名称（用于解析字段值）
         * @return 字段值（如果已初始化）
         *
         * @see migration.MigrationConfigMerger.readField
         */
        private fun <T : Any> resolveValue(
            fieldRef: KProperty1<T, *>,
            obj: T,
            fieldName: String
        ): Any? {
            // Whatever readField returns is passed unchanged as value1 or value2 into the rule's
            // mergeValues.
            return MigrationConfigMerger.readField(fieldRef, obj, fieldName)
        }

        /**
         * 合并嵌套对象
         *
         * 遍历嵌套类的所有字段，应用相应的合并规则
         * 支持预处理规则优先执行，并正确解析字段值
         *
         * @param clazz 嵌套对象的类型引用
         * @param localValue 本地嵌套对象值
         * @param remoteValue 远程嵌套对象值
         * @param defaultValue 默认嵌套对象值
         * @param localPlatform 本地平台标识
         * @param remotePlatform 远程平台标识
         * @return 合并后的嵌套对象
         *
         * 算法流程:
         * 1. 如果两个对象都为null返回默认值
         * 2. 扫描嵌套类的所有字段
         * 3. 遍历每个字段，先按预处理规则、再按常规规则查找
         * 4. 如果找到规则，解析字段值并调用合并方法
         * 5. 通过规则应用合并结果
         */
        fun <T : Any> mergeNested(
            clazz: KClass<T>,
            localValue: T?,
            remoteValue: T?,
            defaultValue: T?,
            localPlatform: String,
            remotePlatform: String
        ): MergeResult<T> {
            // These lines log only whether each argument is present, never its field contents.
            MigrationLogger.logInfo("NestedFieldRuleRegistry", "========== 开始嵌套对象合并 ==========")
            MigrationLogger.logInfo("NestedFieldRuleRegistry", "嵌套类型: ${clazz.simpleName}")
            MigrationLogger.logInfo("NestedFieldRuleRegistry", "localValue: ${if (localValue != null) "存在" else "null"}")
            MigrationLogger.logInfo("NestedFieldRuleRegistry", "remoteValue: ${if (remoteValue != null) "存在" else "null"}")
            MigrationLogger.logInfo("NestedFieldRuleRegistry", "defaultValue: ${if (defaultValue != null) "存在" else "null"}")

            // 处理空值情况
            // 如果远程和本地对象都为空，返回默认对象
            if (localValue == null && remoteValue == null) {
                MigrationLogger.logInfo("NestedFieldRuleRegistry", "两个对象都为空，返回默认对象")
                // This is the only place the defaultValue parameter is used. Per-field defaults
                // come from each rule's defaultValue() instead.
                return MergeResult(defaultValue, MergeAction.KEEP)
            }

            // When both sides are present, the local instance is the one returned. This method
            // never writes merged values into it; they leave only through the rules' applyMerged.
            val resultObj = localValue ?: remoteValue

            if (resultObj == null) {
                return MergeResult(defaultValue, MergeAction.KEEP)
            }

            // 扫描嵌套类的所有字段引用
            val fieldRefs = clazz.memberProperties

            MigrationLogger.logInfo("NestedFieldRuleRegistry", "发现 ${fieldRefs.size} 个嵌套字段需要合并")

            // The counters keep running across both passes. For a class with 4 properties and pre
            // rules registered, the labels go [1/4] through [8/4], and the summary reports 8
            // fields in total.
            var processedCount = 0
            var hasRuleCount = 0
            var noRuleCount = 0

            // 如果该类型有预处理规则，先执行预处理规则
            if (preRuleMap.isNotEmpty() && preRuleMap.containsKey(clazz)) {
                // This pass runs only when clazz has an entry in preRuleMap. It still visits every
                // property, so a property without a pre rule adds to noRuleCount here. If the
                // property has a backing Java field, that field is made accessible before it is
                // read. A property with no backing field (javaField null) is left untouched.
                fieldRefs.forEach { fieldRef ->
                    // 如果是可变属性或有Java字段引用，需要设置可访问性
                    if (fieldRef is KMutableProperty<*> || fieldRef.javaField != null) {
                        // 设置字段可访问性
                        fieldRef.javaField?.isAccessible = true
                    }
                    // 获取字段名称
                    val fieldName = fieldRef.name

                    // 查询预处理规则
                    val resultRule = preRuleMap[clazz]?.get(fieldName) as? MergeRule<Any?>?

                    processedCount++

                    MigrationLogger.logInfo(
                        "NestedFieldRuleRegistry",
                        "--- 嵌套字段 [$processedCount/${fieldRefs.size}]: ${clazz.simpleName}.$fieldName ---"
                    )

                    // A property with no pre rule is only counted and logged here. The regular
                    // pass below still gets its own chance at it.
                    if (resultRule != null) {
                        hasRuleCount++
                        val resultRuleName = "${resultRule.getTagName()}Rule"
                        MigrationLogger.logInfo("NestedFieldRuleRegistry", "✓ 找到预处理嵌套字段规则: $resultRuleName")
                        // One try block covers reading, merging and applying. Any Exception is
                        // caught, including one rethrown by applyNestedField, so a single bad
                        // field cannot abort the merge of the rest.
                        try {
                            // 解析字段值
                            val value1 = localValue?.let {
                                // A side is read only when its object is non-null. If local is
                                // present and remote is null, mergeValues receives (localField,
                                // null, ruleDefault).
                                resolveValue(fieldRef, it, fieldName)
                            }
                            val value2 = remoteValue?.let {
                                resolveValue(fieldRef, it, fieldName)
                            }

                            // 获取默认值
                            val default = resultRule.defaultValue()

                            // 打印各值
                            MigrationLogger.logInfo("NestedFieldRuleRegistry", "  Value1: ${valueToString(value1)}")
                            MigrationLogger.logInfo("NestedFieldRuleRegistry", "  Value2: ${valueToString(value2)}")
                            MigrationLogger.logInfo("NestedFieldRuleRegistry", "  Default: ${valueToString(default)}")

                            // 调用合并方法
                            val result = resultRule.mergeValues(value1, value2, default, localPlatform, remotePlatform)

                            MigrationLogger.logInfo("NestedFieldRuleRegistry", "✓ 嵌套字段合并成功: ${valueToString(result)}")

                            // 应用合并结果
                            applyNestedField(clazz, fieldName, result)

                        } catch (e: Exception) {
                            // Failures are logged at info level, and the field keeps whatever the
                            // rule left in place.
                            MigrationLogger.logInfo("NestedFieldRuleRegistry", "✗ 嵌套字段合并失败: ${e.message}")
                        }
                    } else {
                        noRuleCount++
                        MigrationLogger.logInfo("NestedFieldRuleRegistry", "⚠ 未找到预处理嵌套字段规则，跳过合并")
                    }
                }
            }

            // 遍历每个嵌套字段，查找对应的规则并执行合并（常规规则）
            fieldRefs.forEach { fieldRef ->
                // 如果是可变属性或有Java字段引用，需要设置可访问性
                if (fieldRef is KMutableProperty<*> || fieldRef.javaField != null) {
                    // 设置字段可访问性
                    fieldRef.javaField?.isAccessible = true
                }
                // 获取字段名称
                val fieldName = fieldRef.name

                // 查询常规规则
                val rule = getRule(
                    clazz,
                    fieldName,
                )

                // This regular pass always runs, after the pre pass. A property with both kinds of
                // rule is therefore merged twice. Because applyNestedField prefers the pre rule,
                // the regular rule's result is also applied through the pre rule's applyMerged.
                processedCount++

                MigrationLogger.logInfo(
                    "NestedFieldRuleRegistry",
                    "--- 嵌套字段 [$processedCount/${fieldRefs.size}]: ${clazz.simpleName}.$fieldName ---"
                )

                if (rule != null) {
                    hasRuleCount++
                    val ruleName = "${rule.getTagName()}Rule"
                    MigrationLogger.logInfo("NestedFieldRuleRegistry", "✓ 找到嵌套字段规则: $ruleName")

                    // A failure here is handled as in the pre pass: it is logged at 298, and
                    // iteration continues with the next property.
                    try {
                        // 解析字段值
                        val value1 = localValue?.let {
                            resolveValue(fieldRef, it, fieldName)
                        }
                        val value2 = remoteValue?.let {
                            resolveValue(fieldRef, it, fieldName)
                        }

                        // 获取默认值
                        val default = rule.defaultValue()

                        // 打印各值
                        MigrationLogger.logInfo("NestedFieldRuleRegistry", "  Value1: ${valueToString(value1)}")
                        MigrationLogger.logInfo("NestedFieldRuleRegistry", "  Value2: ${valueToString(value2)}")
                        MigrationLogger.logInfo("NestedFieldRuleRegistry", "  Default: ${valueToString(default)}")

                        // 调用合并方法
                        val result = rule.mergeValues(value1, value2, default, localPlatform, remotePlatform)

                        MigrationLogger.logInfo("NestedFieldRuleRegistry", "✓ 嵌套字段合并成功: ${valueToString(result)}")

                        // 应用合并结果
                        applyNestedField(clazz, fieldName, result)

                    } catch (e: Exception) {
                        MigrationLogger.logInfo("NestedFieldRuleRegistry", "✗ 嵌套字段合并失败: ${e.message}")
                    }
                } else {
                    noRuleCount++
                    MigrationLogger.logInfo("NestedFieldRuleRegistry", "⚠ 未找到嵌套字段规则，跳过合并")
                }
            }

            MigrationLogger.logInfo("NestedFieldRuleRegistry", "========== 嵌套对象合并完成 ==========")
            // The three counts cover both passes together, so a field can be counted twice, once
            // in each pass.
            MigrationLogger.logInfo("NestedFieldRuleRegistry", "总字段: $processedCount, 有规则: $hasRuleCount, 无规则: $noRuleCount")

            // The result is KEEP, with the chosen instance, no matter how many fields merged,
            // failed or had no rule.
            return MergeResult(resultObj, MergeAction.KEEP)
        }

        /**
         * 应用嵌套字段设置
         *
         * @param clazz 嵌套对象的类型引用
         * @param fieldName 字段名称
         * @param fieldValue 要设置的字段值
         *
         * 注意:
         * - 先查询预处理规则，如果没有则回退到常规规则
         * - 应用失败时记录错误并重新抛出异常
         */
        fun <T : Any> applyNestedField(
            clazz: KClass<T>,
            fieldName: String,
            fieldValue: MergeResult<Any?>
        ) {
            // No object instance is passed in. Where the value ends up is decided entirely by the
            // rule's applyMerged, which gets a label such as "Foo.bar" and the MergeResult.
            MigrationLogger.logInfo("NestedFieldRuleRegistry", "应用嵌套字段设置: ${clazz.simpleName}.$fieldName")
            MigrationLogger.logInfo("NestedFieldRuleRegistry", "字段值: ${valueToString(fieldValue)}")

            // 首先尝试从预处理规则中获取规则
            val destinationPreRule = findPreRule(clazz, fieldName)

            // 如果预处理规则不存在，尝试从常规规则中获取
            val destinationRule = destinationPreRule ?: getRule(clazz, fieldName)

            // When no rule exists in either table, nothing is applied and only a log line is
            // written.
            destinationRule?.let { rule ->
                try {
                    rule.applyMerged(
                        "${clazz.simpleName}.$fieldName",
                        fieldValue,
                    )
                    MigrationLogger.logInfo("NestedFieldRuleRegistry", "✓ 嵌套字段设置应用成功: ${clazz.simpleName}.$fieldName")
                } catch (e: Exception) {
                    // The exception is logged as an error and rethrown. Inside mergeNested it is
                    // caught again by the per-field try.
                    MigrationLogger.logError("NestedFieldRuleRegistry", "✗ 嵌套字段设置应用失败: ${clazz.simpleName}.$fieldName, 错误: ${e.message}")
                    throw e
                }
            } ?: run {
                // 当规则未找到时，跳过设置字段
                MigrationLogger.logInfo("NestedFieldRuleRegistry", "⚠ 未找到嵌套字段规则，跳过设置应用: ${clazz.simpleName}.$fieldName")
            }
        }

        /**
         * 查询预处理嵌套字段合并规则（优先级更高）
         *
         * @param clazz 嵌套对象的类型引用
         * @param fieldName 字段名称
         * @return 返回对应的预处理字段合并规则，如果未找到返回null
         */
        fun <T : Any> findPreRule(clazz: KClass<T>, fieldName: String): MergeRule<Any?>? {
            // Like getRule, this returns null only when the class or name is absent; erasure lets
            // the cast pass for any stored rule.
            return preRuleMap[clazz]?.get(fieldName) as? MergeRule<Any?>?
        }
    }
}
