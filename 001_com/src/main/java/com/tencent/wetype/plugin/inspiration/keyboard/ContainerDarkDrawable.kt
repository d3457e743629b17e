/*
 * Supplies a container Drawable by calling WxImeUIUtil.createSkinDrawable on each invoke. It
 * passes the keyboard, ime_skin_dark_color_16, 80 and true, the same arguments ButtonDarkDrawable
 * passes.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.graphics.drawable.Drawable
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import kotlin.jvm.internal.Lambda

internal class ContainerDarkDrawable(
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
