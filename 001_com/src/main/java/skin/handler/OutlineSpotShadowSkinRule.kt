/*
 * Sets the view's spot-shadow colour to the default colour of the resolved list. tryApplyColor is
 * not overridden here, so it always returns false and control always falls through to this path.
 */
package skin.handler

import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import logging.LogUtil

class OutlineSpotShadowSkinRule : ColorStateSkinRule() {

    override fun applyColor(view: View, name: String, list: ColorStateList?) {
        if (!tryApplyColor(view, name, list)) {
            if (list == null) {
                LogUtil.warn(this, "handle colorStateList is null")
                return
            }
            // outlineSpotShadowColor exists only from API 28, so on older devices nothing happens
            // and no warning is logged.
            if (Build.VERSION.SDK_INT >= 28) {
                view.outlineSpotShadowColor = list.defaultColor
            }
        }
    }

    override val TAG = "WTSkinOutlineSpotShadowColorHandler"
}
