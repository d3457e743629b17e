/*
 * Applies a resolved color list as an ImageView's image tint when tryApplyColor returns false. Any
 * other view is reported to SkinHelper as unsupported.
 */
package skin.handler

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import skin.SkinHelper

open class IconTintSkinRule : ColorStateSkinRule() {

    override fun applyColor(view: View, name: String, list: ColorStateList?) {
        if (!tryApplyColor(view, name, list)) {
            // A null list clears the tint.
            if (view is ImageView) {
                view.imageTintList = list
            } else {
                SkinHelper.reportUnsupported(view, name)
            }
        }
    }

    override val TAG = "WTSkinRuleTintColorHandler"
}
