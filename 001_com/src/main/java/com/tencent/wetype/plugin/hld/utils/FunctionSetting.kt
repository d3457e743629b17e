package com.tencent.wetype.plugin.hld.utils

import com.tencent.wetype.plugin.hld.vibrate.VibrateLevel
import ime.storage.ImeKvStore

/**
 * Flags of the feature entries (group, file transfer, PC guide), kept in the keyboard store
 * without the settings caches or change notices.
 */
object FunctionSetting {
    fun getBoolean(key: String, defValue: Boolean): Boolean = ImeKvStore.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = ImeKvStore.putBoolean(key, value)

    fun getInt(key: String, defValue: Int): Int = ImeKvStore.getInt(key, defValue)

    fun putInt(key: String, value: Int) = ImeKvStore.putInt(key = key, value = value)

    fun getLong(key: String, defValue: Long): Long = ImeKvStore.getLong(key, defValue)

    fun putLong(key: String, value: Long) = ImeKvStore.putLong(key, value)

    /** The user left the vibration strength at its default level. */
    fun useDefaultVibrate(): Boolean =
        ImeKvStore.getInt("ime_vibrate_level_setting", VibrateLevel.DEFAULT.value) == VibrateLevel.DEFAULT.value
}
