/*
 * Supplies a container Drawable by calling WxImeUIUtil.createSkinDrawable on each invoke. It
 * passes the keyboard, ime_skin_color_11_Alpha_60, 80 and true, the same arguments
 * ButtonAlphaDrawable passes.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.graphics.drawable.Drawable
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import kotlin.jvm.internal.Lambda

internal class ContainerAlphaDrawable(
    private val keyboard: S35RequestAIKeyboard
) : Lambda<Drawable>(0), Function0<Drawable> {
    private fun invokeImpl(): Drawable {
        return WxImeUIUtil.createSkinDrawable(
            keyboard,
            ColorResourceIds.ime_skin_color_11_Alpha_60,
            80,
            true
        )
    }

    override fun invoke(): Drawable = invokeImpl()
}
