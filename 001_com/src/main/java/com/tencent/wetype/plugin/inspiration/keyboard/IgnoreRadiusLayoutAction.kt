/*
 * A shared, stateless callable for ImeRadiusFrameLayout that does nothing: invoke forwards to
 * accept, whose body is empty.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import com.tencent.wetype.plugin.ime.view.ImeRadiusFrameLayout

object IgnoreRadiusLayoutAction : (ImeRadiusFrameLayout) -> Unit {

    fun accept(it: ImeRadiusFrameLayout) {
        // 空操作
    }

    override operator fun invoke(it: ImeRadiusFrameLayout) {
        accept(it)
    }
}
