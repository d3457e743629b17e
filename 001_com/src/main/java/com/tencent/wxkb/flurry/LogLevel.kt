/*
 * Maps integer log levels 0 through 4 to names. Any unknown value, such as 9, becomes Debug.
 */
package com.tencent.wxkb.flurry

enum class LogLevel(val value: Int) {
    Debug(0),
    Info(1),
    Warning(2),
    Error(3),
    Fatal(4);

    companion object {
        @JvmStatic
        fun fromValue(value: Int) = values().find { it.value == value } ?: Debug
    }
}
