/*
 * Supplier that always returns false; the keyboard registers it with the delete key's hit
 * rectangle.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

/**
 * DEL按钮配置
 */
object DeleteFalseSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
}
