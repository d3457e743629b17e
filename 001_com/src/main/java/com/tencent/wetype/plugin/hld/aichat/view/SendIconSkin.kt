/*
 * A skin callback that tints the send and pause icon white on the colored send button.
 */
package com.tencent.wetype.plugin.hld.aichat.view

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

object SendIconSkin : (SkinScope) -> Unit {
    override fun invoke(target: SkinScope) {
        target.apply {
            tintColor(AttrIds.White)
        }
    }
}
