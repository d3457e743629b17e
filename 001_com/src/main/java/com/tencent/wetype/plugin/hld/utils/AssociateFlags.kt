package com.tencent.wetype.plugin.hld.utils

/** The toolbar's self-association switch (its items 4096 and 8192), kept in the settings store. */
object AssociateFlags {
    private const val KEY = "ime_enable_self_association"

    var enabled: Boolean
        get() = ImeSettingUtil.getBooleanSetting(KEY, false)
        set(value) = ImeSettingUtil.setBooleanSetting(KEY, value)

    fun isEnabled(): Boolean = enabled

    fun isAssociateEnabled(): Boolean = enabled

    /** The alternative words panel follows the association while it is on. */
    fun isAssociateActive(): Boolean = enabled
}

/** The same switch under the name the words panel and the toolbar adapter read it by. */
typealias AssociationFlags = AssociateFlags
