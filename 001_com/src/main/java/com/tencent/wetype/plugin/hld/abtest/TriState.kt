/*
 * Three-valued flag with fixed Int codes, convertible from an Int code or a Boolean.
 */
package com.tencent.wetype.plugin.hld.abtest

enum class TriState(val state: Int) {
    Unknown(-100),
    True(1),
    False(-1);

    /**
     * False and Unknown both give false here.
     */
    val isTrue: Boolean
        get() = this == True

    val isUnknown: Boolean
        get() = this == Unknown

    companion object {
        fun fromInt(state: Int): TriState {

            // Any code other than 1 or -1 maps to Unknown, for example 0.
            return when (state) {
                False.state -> False
                True.state -> True
                else -> Unknown
            }
        }

        fun fromBoolean(value: Boolean): TriState {
            return if (value) True else False
        }
    }
}
