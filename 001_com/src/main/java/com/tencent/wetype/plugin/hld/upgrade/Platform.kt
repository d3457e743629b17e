/*
 * Maps the integer platform codes used in upgrade data to enum constants, names and display
 * labels. fromValue and nameOf both fall back to Unknown when a code has no match, so callers
 * never get null.
 */
package com.tencent.wetype.plugin.hld.upgrade

enum class Platform(val value: Int) {
    Unknown(0),

    Android(1),

    iOS(2),

    MiniProgram(3),

    H5(4),

    macOS(5),

    Windows(6),

    HarmonyMobile(7);

    companion object {
        /**
         * A null input or a code no constant carries returns Unknown; for example 9 matches
         * nothing and gives Unknown, while 7 gives HarmonyMobile.
         */
        fun fromValue(integer: Int?): Platform {
            if (integer == null) {
                return Unknown
            }
            return values().firstOrNull { it.value == integer } ?: Unknown
        }

        /**
         * Returns the constant's name as a String rather than the constant. Code 0 and any
         * unmatched code both reach the else branch, so nameOf(0) and nameOf(42) both return
         * "Unknown".
         */
        fun nameOf(i: Int): String {
            return when(i) {
                Android.value -> {
                    Android.name
                }
                iOS.value -> {
                    iOS.name
                }
                MiniProgram.value -> {
                    MiniProgram.name
                }
                H5.value -> {
                    H5.name
                }
                macOS.value -> {
                    macOS.name
                }
                Windows.value -> {
                    Windows.name
                }
                HarmonyMobile.value -> {
                    HarmonyMobile.name
                }
                else -> {
                    Unknown.name
                }
            }
        }
    }


    /**
     * The when is exhaustive with no else, so adding a constant fails to compile until a label is
     * added here.
     */
    fun getDisplayName(): String {
        return when (this) {
            Unknown -> "未知设备"
            Android -> "Android 设备"
            iOS -> "iOS 设备"
            MiniProgram -> "小程序"
            H5 -> "H5"
            macOS -> "macOS 设备"
            Windows -> "Windows 设备"
            HarmonyMobile -> "鸿蒙设备"
        }
    }
}
