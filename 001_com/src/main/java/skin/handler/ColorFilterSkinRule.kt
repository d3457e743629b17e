/*
 * Sets a colour filter on an ImageView, using a colour taken from the theme attribute in a
 * ColorFilterModel. Other value types are ignored, other views are reported as unsupported, and
 * exceptions are logged.
 */
package skin.handler

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import com.tencent.wetype.skin.utils.ThemeResolver
import skin.SkinHelper
import skin.SkinManager
import ui.colorfilter.ColorFilterModel
import logging.LogUtil

class ColorFilterSkinRule : SkinRule {

    override fun applyAny(skinManager: SkinManager, view: View, theme: Resources.Theme, name: String, any: Any) {
        runCatching {
            // runCatching is inline, so this return exits applyAny itself without logging
            // anything.
            if (any !is ColorFilterModel) {
                return
            }
            // Prefer the explicit attribute id, else look it up by its name.
            val attr = any.run {
                when {
                    // For example, an attr of 0 with an attrName that is not blank falls through
                    // to a lookup by name, while a blank name gives 0.
                    this.attr > 0 -> this.attr
                    attrName.isNotBlank() -> skinManager.getResourceId(attrName)
                    else -> 0
                }
            }
            // An id of 0 or less means nothing resolved, so the view is left as it is.
            if (attr > 0) {
                val color = ThemeResolver.resolveAttrValue(theme, attr)
                when (view) {
                    is ImageView -> view.setColorFilter(color, any.mode)
                    else -> SkinHelper.reportUnsupported(view, name)
                }
            }
        }.onFailure {
            LogUtil.error(this, "handle error = $it")
        }
    }

    override val TAG = "WTSkinRuleColorFilterHandler"
}
