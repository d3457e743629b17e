/*
 * View and ViewGroup extensions for skinning, layout and hit testing. Every skin entry point
 * funnels into View.skin. On the main thread, skin builds a SkinScope and can seed it with the
 * values already stored in the view's wt_skin_value tag. It then lets the caller's block set
 * values, hands the scope to SkinHelper to apply and releases it. The listener helpers wrap a
 * lambda in a SkinListener and register it through SkinHelper.
 */
package com.tencent.wetype.skin.utils

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import skin.SkinHelper
import skin.SkinIds
import skin.SkinListener
import skin.SkinManager
import skin.SkinScope

fun ViewGroup.addViewSafely(view: View?, position: Int, params: ViewGroup.LayoutParams) {
    // Positions past the end are clamped so the view is appended: with 3 children, position 7
    // becomes 3. Smaller values, including -1, reach addView unchanged.
    val newPosition = if (position > childCount) childCount else position
    addView(view, newPosition, params)
}

/**
 * Nulling the skin value tag drops the stored values that an incremental skin call would otherwise
 * merge.
 */
fun View.clearSkin() = SkinHelper.setSkinValueTag(this, null)

fun View.containsPoint(x: Float, y: Float): Boolean {
    // Bounds are in the parent's coordinates, so x and y must be too, and points on an edge count
    // as inside.
    return x >= left && x <= right && y >= top && y <= bottom
}

fun View.setSkinListener(
    listener: (view: View, skinManager: SkinManager?, skinId: Int, prevSkinId: Int, currentTheme: Resources.Theme) -> Unit
) {
    registerSkinListener(object : SkinListener {
        override fun onSkinChanged(
            view: View,
            skinManager: SkinManager?,
            skinId: Int, 
            prevSkinId: Int,
            currentTheme: Resources.Theme
        ) {
            listener(view, skinManager, skinId, prevSkinId, currentTheme)
        }
    })
}

fun View.registerSkinListener(listener: SkinListener?) = SkinHelper.setSkinChangeListener(this, listener)

fun View.setSkinCallback(listener: () -> Unit) {
    registerSkinListener(object : SkinListener {
        override fun onSkinChanged(
            view: View,
            skinManager: SkinManager?,
            skinId: Int,
            prevSkinId: Int,
            currentTheme: Resources.Theme
        ) {
            listener()
        }
    })
}

@JvmName("setSkinCallbackOf")
fun setSkinCallback(view: View, listener: () -> Unit) = view.setSkinCallback(listener)

/**
 * 应用皮肤变换
 * @param block 需要修改的操作，以scope调用
 * @param increment 是否基于原值进行操作，默认为true
 */
fun View.skin(
    increment: Boolean = true,
    block: SkinScope.() -> Unit
) {
    // Because of Main.immediate, the block runs inline when already on the main thread. Exceptions
    // go to AppScope's handler, not to the caller.
    AppScope.getScope().launch(Dispatchers.Main.immediate) {
        val scope = SkinScope.create()
        // Only the merge is guarded: a stored tag that fails to merge is skipped, and the block
        // starts from an empty scope.
        runCatching {
            if (increment) getTag(SkinIds.wt_skin_value)?.let { value ->
                if (value is Map<*, *>) scope.mergeValues(value)
            }
        }
        block(scope)
        SkinHelper.applySkinValues(this@skin, scope)
        scope.release()
    }
}

/**
 * Same as skin, for a block that calls the scope's setters directly (the scope is its receiver).
 */
fun View.applySkin(increment: Boolean, block: SkinScope.() -> Unit) = skin(increment, block)

fun View.applySkin(block: SkinScope.() -> Unit) = skin(true, block)

/** The call form `applySkin(view) { ... }`, for blocks written inside the view's own scope. */
@JvmName("applySkinOf") fun applySkin(view: View, block: SkinScope.() -> Unit) = view.skin(true, block)

/** [View.skin] with the view as the first argument. */
@JvmName("skinOf")
fun skin(view: View, increment: Boolean, block: SkinScope.() -> Unit) = view.skin(increment, block)

fun View.skinnable(block: SkinScope.() -> Unit) = skin(true, block)

fun View.setSkinAction(block: SkinScope.() -> Unit) = skin(true, block)

/** Applies a reusable applier (an object that fills a SkinScope) to the view's skin values. */
fun View.setSkinApplier(increment: Boolean = true, applier: (SkinScope) -> Unit) = skin(increment, applier)

fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null, reuse: Boolean = false) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        // A null argument keeps the existing margin, and left and right write the start and end
        // margins.
        left?.let { marginStart = it }
        top?.let { topMargin = it }
        right?.let { marginEnd = it }
        bottom?.let { bottomMargin = it }
        // Reassigning layoutParams makes the view request a new layout with the changed margins.
        layoutParams = this
    }
}

fun View.setPaddings(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    // A null side keeps the view's current padding on that side.
    setPadding(
        left ?: paddingLeft,
        top ?: paddingTop,
        right ?: paddingRight,
        bottom ?: paddingBottom
    )
}
