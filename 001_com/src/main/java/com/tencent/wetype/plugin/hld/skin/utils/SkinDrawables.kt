/*
 * Binds one Drawable per skin value on a SkinScope: callers supply white and dark drawables, view
 * backgrounds built from two color resources, or plain colors. All routes end in setSkinDrawables,
 * which hands a map of both drawables to setDrawables. The SkinDrawables object repeats these
 * calls with the scope passed as a parameter.
 */
package com.tencent.wetype.plugin.hld.skin.utils

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.tencent.wetype.plugin.hld.skin.SkinType
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import skin.SkinScope

/**
 * 皮肤作用域扩展函数
 * 
 * 提供皮肤绑定相关的 SkinScope 扩展方法
 */

/**
 * 为指定皮肤类型绑定背景 Drawable
 * 
 * @param drawable 白色皮肤Drawable提供者
 * @param darkDrawable 深色皮肤Drawable提供者
 */
fun SkinScope.setSkinDrawables(
    drawable: () -> Drawable,
    darkDrawable: () -> Drawable
) {
    // Both factories run here, once each, at binding time; the map keeps the two built drawables,
    // not the lambdas.
    setDrawables(
        hashMapOf(
            SkinType.SKIN_WHITE.value to drawable(),
            SkinType.SKIN_DARK.value to darkDrawable()
        )
    )
}

/**
 * 为View设置皮肤背景
 * 会为不同皮肤创建不同颜色的背景
 */
fun SkinScope.setSkinBackground(
    view: View,
    colorResId: Int,
    darkColorResId: Int,
    cornerSize: Int,
    fromCandidate: Boolean
) {
    // Only the color resource differs between skins; the view, corner size and fromCandidate are
    // shared.
    setSkinDrawables(
        { KeyboardLayoutHelper.buildDrawable(view, colorResId, cornerSize, fromCandidate) },
        { KeyboardLayoutHelper.buildDrawable(view, darkColorResId, cornerSize, fromCandidate) }
    )
}

/**
 * 为白色/深色皮肤绑定纯色背景
 */
fun SkinScope.setBackgroundSkin(
    color: () -> Int,
    darkColor: () -> Int
) {
    // The color lambdas are also read only once, when binding, so a later color change needs a new
    // call.
    setSkinDrawables({ ColorDrawable(color()) }, { ColorDrawable(darkColor()) })
}

/**
 * The same bindings for callers that hand the scope in rather than calling on it.
 */
object SkinDrawables {
    fun setSkinDrawables(scope: SkinScope, normalSkinDrawable: () -> Drawable, darkSkinDrawable: () -> Drawable) =
        scope.setSkinDrawables(normalSkinDrawable, darkSkinDrawable)

    fun setBackgroundDrawable(scope: SkinScope, drawable: () -> Drawable, darkDrawable: () -> Drawable) =
        scope.setSkinDrawables(drawable, darkDrawable)

    fun background(scope: SkinScope, lightDrawableFactory: () -> Drawable, darkDrawableFactory: () -> Drawable) =
        scope.setSkinDrawables(lightDrawableFactory, darkDrawableFactory)

    /**
     * applyBackground is passed through as fromCandidate.
     */
    fun setSkinBackground(skin: SkinScope, view: View, colorRes: Int, darkColorRes: Int, radius: Int, applyBackground: Boolean) =
        skin.setSkinBackground(view, colorRes, darkColorRes, radius, applyBackground)
}
