/*
 * Builds a Drawable on demand. Each time it is invoked, it asks WxImeUIUtil.createSkinDrawable for
 * one made on the keyboard with ime_skin_dark_color_16 and the same 80 and true arguments the
 * alpha variant uses.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.graphics.drawable.Drawable
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import kotlin.jvm.internal.Lambda

internal class ButtonDarkDrawable(
    private val keyboard: S35RequestAIKeyboard
) : Lambda<Drawable>(0), Function0<Drawable> {
    private fun invokeImpl(): Drawable {
        return WxImeUIUtil.createSkinDrawable(
            keyboard,
            ColorResourceIds.ime_skin_dark_color_16,
            80,
            true
        )
    }

    override fun invoke(): Drawable = invokeImpl()
}
