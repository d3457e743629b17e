/*
 * Applies a resolved ColorStateList as the background tint, after first giving tryApplyColor a
 * chance to handle the view.
 */
package skin.handler

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.TintableBackgroundView
import skin.SkinHelper

class BackgroundTintSkinRule : ColorStateSkinRule() {

    override fun applyColor(view: View, name: String, list: ColorStateList?) {
        if (!tryApplyColor(view, name, list)) {
            // Only views that implement TintableBackgroundView keep the full list with all its
            // states, and a null list is passed on unchanged.
            if (view is TintableBackgroundView) {
                view.supportBackgroundTintList = list
            } else {
                SkinHelper.reportUnsupported(view, name)
            }
        }
    }
}
