/*
 * Four-valued flag like TriState, with an extra Default state coded -99; fromInt converts a stored
 * code back.
 */
package com.tencent.wetype.plugin.hld.abtest

enum class TriStateWithDefault(val state: Int) {
    Unknown(-100),
    Default(-99),
    True(1),
    False(-1);

    val isDefault: Boolean
        get() = this == Default

    val isFalse: Boolean
        get() = this == False

    val isTrue: Boolean
        get() = this == True

    val isUnknown: Boolean
        get() = this == Unknown

    companion object {
        fun fromInt(state: Int): TriStateWithDefault {

            // Unmatched codes, such as 0 or 2, fall back to Unknown and not to Default.
            return when (state) {
                False.state -> False
                Default.state -> Default
                True.state -> True
                else -> Unknown
            }
        }
    }
}
