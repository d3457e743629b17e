package ip

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * 时间单位转换工具
 */
internal object e_2 {

    /**
     * 将值从原单位转换到目标单位
     * @param value 原始值
     * @param sourceUnit 源时间单位
     * @param targetUnit 目标时间单位
     * @return 转换后的值
     */
    @JvmStatic
    fun a(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        // Converts from sourceUnit to targetUnit; b has the identical body, so the two are
        // interchangeable.
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }

    /**
     * 将值从原单位转换到目标单位
     * @param value 原始值
     * @param sourceUnit 源时间单位
     * @param targetUnit 目标时间单位
     * @return 转换后的值
     */
    @JvmStatic
    fun b(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }
}
