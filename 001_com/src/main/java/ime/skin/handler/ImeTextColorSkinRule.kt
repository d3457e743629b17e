/*
 * Applies a resolved text colour to TextColorView instances only, and returns false for a null
 * list or any other view.
 */
package ime.skin.handler

import android.content.res.ColorStateList
import android.view.View
import logging.LogUtil
import widget.TextColorView
import skin.handler.TextColorSkinRule

class ImeTextColorSkinRule : TextColorSkinRule() {

    override fun tryApplyColor(view: View, name: String, list: ColorStateList?): Boolean {
        if (list == null) {
            LogUtil.warn(this, "handle colorStateList is null")
            return false
        }
        if (view is TextColorView) {
            // Only the default colour is applied, so state-specific colours are ignored.
            view.setTextColor(list.defaultColor)
            return true
        }
        return false
    }

    override val TAG = "ImeSkinRuleTextColorHandler"
}
