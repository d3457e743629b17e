/*
 * A do-nothing callback type for ImeRadiusFrameLayout and its shared no-op instance.
 */
package com.tencent.wetype.plugin.hld.ai

import com.tencent.wetype.plugin.ime.view.ImeRadiusFrameLayout

typealias EmptyRadiusFrameLayoutAction = (ImeRadiusFrameLayout) -> Unit

val emptyRadiusFrameLayoutAction: EmptyRadiusFrameLayoutAction = {}
