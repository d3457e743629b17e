/*
 * Tints icons on three known icon-bearing view types with the default colour of the resolved list.
 * It returns false for a null list or an unknown view, which tells the caller the view was not
 * handled.
 */
package ime.skin.handler

import android.content.res.ColorStateList
import android.view.View
import com.tencent.mm.ui.widget.imageview.WeImageView
import com.tencent.wetype.plugin.ime.view.ImeKeyButton
import logging.LogUtil
import skin.handler.IconTintSkinRule
import widget.icon.IconColorView

class ImeTintSkinRule : IconTintSkinRule() {

    override fun tryApplyColor(view: View, name: String, list: ColorStateList?): Boolean {
        if (list == null) {
            LogUtil.warn(this, "handle colorStateList is null")
            return false
        }
        when {
            // Each branch calls its own type's setIconColor, because the three types share no
            // common tinting interface here.
            view is WeImageView -> view.setIconColor(list.defaultColor)
            view is IconColorView -> view.setIconColor(list.defaultColor)
            view is ImeKeyButton  -> view.setIconColor(list.defaultColor)
            else -> return false
        }
        return true
    }

    override val TAG = "ImeSkinRuleTintColorHandler"
}
