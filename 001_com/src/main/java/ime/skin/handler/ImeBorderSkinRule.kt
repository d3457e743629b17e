/*
 * Sets the border colour on the IME's rounded image, constraint and frame views. It returns false
 * for a null list or any other view type, so BorderSkinRule.applyColor reports that view as
 * unsupported.
 */
package ime.skin.handler

import android.content.res.ColorStateList
import android.view.View
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.plugin.ime.view.ImeRadiusFrameLayout
import com.tencent.wetype.plugin.ime.view.ImeRadiusImageView
import logging.LogUtil
import skin.handler.BorderSkinRule

class ImeBorderSkinRule : BorderSkinRule() {

    override fun tryApplyColor(view: View, name: String, list: ColorStateList?): Boolean {
        // A null list means the attribute resolved to nothing, so the view is left untouched.
        if (list == null) {
            LogUtil.warn(this, "handle colorStateList is null")
            return false
        }
        when {
            // Only the list's default colour is used, so colours for pressed or other states are
            // dropped.
            view is ImeRadiusImageView -> view.borderColor = list.defaultColor
            view is ImeRadiusConstraintLayout -> view.borderColor = list.defaultColor
            view is ImeRadiusFrameLayout -> view.borderColor = list.defaultColor
            else -> return false
        }
        return true
    }

    override val TAG = "ImeSkinRuleBorderHandler"
}
