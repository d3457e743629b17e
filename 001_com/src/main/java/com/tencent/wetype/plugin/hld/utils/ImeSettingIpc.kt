package com.tencent.wetype.plugin.hld.utils

import android.os.Bundle

/** Bundle keys of a setting-change notice sent between the main and IME processes. */
enum class IpcKey(val value: String) {
    KEY("ipc_setting_key"),
    VALUE("ipc_setting_value"),
    OLD_VALUE("ipc_setting_old_value"),
    TYPE("ipc_setting_type"),
}

/** Value types of a setting-change notice; the code travels as the TYPE int. */
enum class IpcValueType(val value: Int) {
    INT(1),
    LONG(2),
    STRING(3),
    BOOLEAN(4),
    FLOAT(5),
    BYTEARRAY(6),
}

/** Reads a value put by putIpcValue; null when the key is absent. */
fun Bundle.readIpcValue(key: IpcKey, type: IpcValueType): Any? {
    if (!containsKey(key.value)) return null
    return when (type) {
        IpcValueType.INT -> getInt(key.value)
        IpcValueType.LONG -> getLong(key.value)
        IpcValueType.STRING -> getString(key.value)
        IpcValueType.BOOLEAN -> getBoolean(key.value)
        IpcValueType.FLOAT -> getFloat(key.value)
        IpcValueType.BYTEARRAY -> getByteArray(key.value)
    }
}
