/*
 * Stateless skin callback that sets the background color of whatever SkinScope it receives to
 * attribute ime_color_03.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import com.tencent.wetype.plugin.resources.AttrIds
import kotlin.jvm.internal.Lambda
import skin.SkinScope

internal object SkinBgColor03Applier : Lambda<Unit>(1), Function1<SkinScope, Unit> {
    private fun invokeImpl(skin: SkinScope) {
        skin.setBgColor(AttrIds.ime_color_03)
    }

    override fun invoke(p1: SkinScope) = invokeImpl(p1)
}
