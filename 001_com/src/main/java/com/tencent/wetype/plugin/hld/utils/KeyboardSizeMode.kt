/*
 * Chooses between normal and large keyboard sizing from the floating, orientation and fold state,
 * and exposes the integer code through getValue2.
 */
package com.tencent.wetype.plugin.hld.utils

import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardStore

//键盘size Mode
enum class KeyboardSizeMode(private val value: Int) {
    /**
     * 常规键盘
     * */
    NORMAL(0),

    /**
     * 大号键盘
     * */
    LARGE(1);

    fun getValue2() = value

    companion object {

        /**
         * 根据悬浮键盘、横屏、折叠屏等状态获取size
         * */
        fun resolveSize(): KeyboardSizeMode {
            // The checks run in order, so an enabled floating keyboard gives NORMAL even in
            // landscape or on an unfolded device.
            return when {
                //悬浮键盘打开->常规键盘
                FloatingKeyboardStore.enabledFlow.value -> NORMAL
                // 横屏->大号键盘
                KeyboardLayoutHelper.isLandscape2() -> LARGE
                // 折叠屏展开 or 折叠屏半折叠->大号键盘
                KeyboardLayoutHelper.isFoldDeviceAndFoldState() -> LARGE

                else -> NORMAL
            }
        }
    }
}
