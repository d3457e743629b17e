/*
 * Packs a count with a unit bit for a_2.h by shifting it left one place and adding the bit; h
 * picks nanoseconds when the value fits a bound, else clamped milliseconds.
 */
@file:JvmName("c_2")

package ip

import kotlin.time.DurationUnit

fun a(packedInfo: Long, flag: Int): Long = d(packedInfo, flag)

fun b(packedInfo: Long): Long = e(packedInfo)

fun c(packedInfo: Long): Long = g(packedInfo)

// 最低位标记单位：偶数为纳秒值，奇数为毫秒值
private fun d(packedInfo: Long, flag: Int): Long = a_2.h((packedInfo shl 1) + flag)

private fun e(packedInfo: Long): Long = a_2.h((packedInfo shl 1) + 1)

private fun f(packedInfo: Long): Long = a_2.h(packedInfo shl 1)

/**
 * Only multiplies, with no bit packing: c(5) returns 5000000.
 */
private fun g(packedInfo: Long): Long = packedInfo * 1000000

fun h(packedInfo: Long, unit: DurationUnit): Long {
    val maxNanos = e_2.b(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
    if (-maxNanos <= packedInfo && packedInfo <= maxNanos) {
        return f(e_2.b(packedInfo, unit, DurationUnit.NANOSECONDS))
    }
    return e(e_2.a(packedInfo, unit, DurationUnit.MILLISECONDS).coerceIn(-4611686018427387903L, 4611686018427387903L))
}
