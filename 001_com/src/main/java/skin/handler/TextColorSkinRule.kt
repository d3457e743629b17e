/*
 * Sets a TextView's text color when tryApplyColor returns false. A null list, or a view that is
 * not a TextView, is reported as unsupported and the current color is kept.
 */
package skin.handler

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import skin.SkinHelper

open class TextColorSkinRule : ColorStateSkinRule() {

    override fun applyColor(view: View, name: String, list: ColorStateList?) {
        if (!tryApplyColor(view, name, list)) {
            if (view is TextView && list != null) {
                view.setTextColor(list)
            } else {
                SkinHelper.reportUnsupported(view, name)
            }
        }
    }

    override val TAG = "WTSkinRuleTextColorHandler"
}
