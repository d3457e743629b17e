/*
 * Maps platform names to constants and matches strings case-insensitively using Locale.ROOT.
 */
package com.tencent.wetype.plugin.hld.model.migration

import java.util.Locale

enum class MigrationPlatform(val value: String) {
    ANDROID("Android"),
    IOS("iOS");

    companion object {
        fun isAndroid(value: String): Boolean {
            return value.lowercase(Locale.ROOT) == ANDROID.value.lowercase(Locale.ROOT)
        }

        fun isIos(value: String): Boolean {
            return value.lowercase(Locale.ROOT) == IOS.value.lowercase(Locale.ROOT)
        }

        fun isSupported(value: String): Boolean {
            // For example, "IOS" and "ios" both lowercase to "ios" and match IOS. Any other
            // string, including an empty one, is unsupported.
            return entries.any { it.value.lowercase(Locale.ROOT) == value.lowercase(Locale.ROOT) }
        }

        /**
         * A platform this app does not know sends no tools of its own.
         */
        fun hasNoExclusiveTools(value: String): Boolean = !isSupported(value)
    }
}
