/*
 * Builds candidates with fixed layout arguments. createIconCandidate fills IconCandidate's size,
 * padding and text-size slots from a literal, resource ids and KeyLayoutValues, and passes through
 * the caller's title, icon, duration, colour, enabled flag and click handler.
 * createCallbackCandidate always puts its result at index 3.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.graphics.drawable.Drawable
import com.tencent.wetype.plugin.resources.R
import keyboard.layout.KeyLayoutValues

/**
 * 通知型候选词
 */
fun createIconCandidate(
    index: Int = 1,
    title: CharSequence,
    icon: Drawable? = null,
    duration: Long = 0L,
    color: Int = 0,
    enabled: Boolean = false,
    onClick: (() -> Unit)? = null
): IconCandidate = IconCandidate(
    title,
    icon,
    iconWidth = R.color.ime_candidate_tip_toast_bg,
    iconHeight = 36,
    paddingLeft = R.color.black,
    paddingRight = KeyLayoutValues.getLayoutValueG(),
    textSize = KeyLayoutValues.getLayoutValueF(),
    duration,
    color,
    enabled,
    onClick,
    index = index
)

/**
 * Unlike the CallbackCandidate constructor, enabled has no default here and must be given.
 */
fun createCallbackCandidate(
    title: CharSequence,
    duration: Long,
    enabled: Boolean,
    callback: () -> Unit
): CallbackCandidate = CallbackCandidate(title, duration, enabled, callback, 3)
