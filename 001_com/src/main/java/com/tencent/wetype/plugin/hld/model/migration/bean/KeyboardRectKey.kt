/*
 * Identifies a keyboard layout by type, direction, full-screen flag and the isHandwriteFindWordT9
 * flag; two keys match through isEqual when all four fields agree.
 */
package com.tencent.wetype.plugin.hld.model.migration.bean

data class KeyboardRectKey(
    val type: String?,
    val direction: String?,
    val fullScreen: Boolean,
    val isHandwriteFindWordT9: Boolean   //手写找字九宫格标记
) {
    companion object {
        /**
         * Builds a new instance on each access, with null type and direction.
         */
        val handwriteFindWordT9Key
            get(): KeyboardRectKey {
                return KeyboardRectKey(null, null, false, isHandwriteFindWordT9 = true)
            }
    }

    fun isEqual(key: KeyboardRectKey?): Boolean {
        if (key == null) return false
        return type == key.type
                && direction == key.direction
                && fullScreen == key.fullScreen
                && isHandwriteFindWordT9 == key.isHandwriteFindWordT9
    }
}
