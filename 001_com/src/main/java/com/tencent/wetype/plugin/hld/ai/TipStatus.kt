/*
 * Maps tip status strings to enum values. fromType needs an exact, case-sensitive match, so a
 * value such as "Info" returns null.
 */
package com.tencent.wetype.plugin.hld.ai

/**
 * 支持的状态: info / loading / success / error
 */
enum class TipStatus(val type: String) {
    Info("info"),
    Loading("loading"),
    Success("success"),
    Error("error");
    companion object {
        fun fromType(type: String): TipStatus? {
            return when (type) {
                Info.type -> Info
                Loading.type -> Loading
                Success.type -> Success
                Error.type -> Error
                else -> null   // 其他情况返回 null
            }
        }
    }

}
