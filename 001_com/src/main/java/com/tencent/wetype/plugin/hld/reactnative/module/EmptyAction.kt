/*
 * A singleton no-op () -> Unit, passed where a callback is required, such as SaveImageAction's end
 * action.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

object EmptyAction : () -> Unit {

    override fun invoke() {
        // do nothing
    }

}
