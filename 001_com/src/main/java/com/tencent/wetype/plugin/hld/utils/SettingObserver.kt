package com.tencent.wetype.plugin.hld.utils

/**
 * A setting's listener that takes the old and the new value as onValueChanged; it registers
 * through ImeSettingUtil's observer calls like any DualValueListener.
 */
interface SettingObserver<T> : DualValueListener<T> {
    fun onValueChanged(oldValue: T, newValue: T)

    override fun onValuesChanged(first: T, second: T) = onValueChanged(first, second)
}
