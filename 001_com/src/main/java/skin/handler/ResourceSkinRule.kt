/*
 * A rule whose value is a theme attribute id. applyAny casts the value to Int and forwards it to
 * applyResource, and any failure is logged instead of thrown.
 */
package skin.handler

import android.content.res.Resources
import android.view.View
import androidx.annotation.AttrRes
import logging.LogUtil
import skin.SkinManager

interface ResourceSkinRule : SkinRule {

    fun applyResource(skinManager: SkinManager, view: View, theme: Resources.Theme, name: String, @AttrRes attr: Int)

    // The value handed in is a theme attribute id.
    override fun applyAny(
        skinManager: SkinManager, view: View, theme: Resources.Theme, name: String, any: Any
    ) {
        runCatching {
            // A value that is not an Int throws ClassCastException here, and onFailure catches and
            // logs it together with any error thrown by applyResource.
            applyResource(skinManager, view, theme, name, any as Int)
        }.onFailure {
            LogUtil.error(this, "handle error = $it")
        }
    }

    /**
     * Subclasses that do not override TAG log under this shared default.
     */
    override val TAG: String get() = "IWTSkinRuleHandler"
}
