/*
 * A reusable skin action that sets a view's background to skin color ime_color_10.
 */
package com.tencent.wetype.plugin.hld.ai

import com.tencent.wetype.plugin.resources.AttrIds
import skin.SkinScope

typealias SkinBackgroundTenAction = SkinScope.() -> Unit

val skinBackgroundTenAction: SkinBackgroundTenAction = { backgroundColor(AttrIds.ime_color_10) }
