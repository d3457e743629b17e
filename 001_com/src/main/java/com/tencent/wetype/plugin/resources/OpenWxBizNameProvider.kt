/*
 * A () -> String that always returns the fixed label openWxBiz.
 */
package com.tencent.wetype.plugin.resources

internal object OpenWxBizNameProvider : () -> String {
    override fun invoke(): String = "openWxBiz"
}
