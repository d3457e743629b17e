/*
 * Supplies the constant tag "openWxAppBrand" through a no-argument function object.
 */
package com.tencent.wetype.plugin.resources

object OpenWxAppBrandTag : Function0<String> {
    override fun invoke(): String {
        return "openWxAppBrand"
    }
}
