/*
 * Swaps the settings back icon between the filled back drawable when true and the toolbar
 * logo-back drawable when false.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.skin.utils.setSkinApplier

/** 视图状态或显示值发生变化时更新视图. */
internal class LogoBackToggler(
    private val view: ImeCandidateView,
) {
    suspend fun onLogoToggle(v: Boolean) {
        view.getSettingBackIv().run {
            setImageResource(if (v) DrawableIds.icons_filled_back else DrawableIds.icon_toolbar_logoback)
            // The tint applier is set again on every toggle, after the new image resource.
            setSkinApplier(applier = ImeColor02SkinApplier)
        }
    }
}
