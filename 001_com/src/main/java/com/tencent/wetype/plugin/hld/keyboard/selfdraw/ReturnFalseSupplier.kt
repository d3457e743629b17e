/*
 * Supplier that always returns false; the keyboard registers it with the return key's hit
 * rectangle.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

/**
 * 后退按钮配置
 */
object ReturnFalseSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
}
