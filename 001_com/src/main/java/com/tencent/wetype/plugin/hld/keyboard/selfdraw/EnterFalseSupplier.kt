/*
 * Supplier that always returns false; the keyboard registers it with the enter key's hit
 * rectangle.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

/**
 * Enter按钮配置
 */
object EnterFalseSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
}
