/*
 * A () -> String that always returns the fixed label updateAroundTextImp.
 */
package com.tencent.wetype.plugin.resources

internal object UpdateAroundTextNameProvider : () -> String {
    override fun invoke(): String = "updateAroundTextImp"
}
