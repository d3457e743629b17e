/*
 * A border-colour rule that only subclasses can make work: the base tryApplyColor returns false,
 * so this class alone reports every view as unsupported.
 */
package skin.handler

import android.content.res.ColorStateList
import android.view.View
import skin.SkinHelper

open class BorderSkinRule : ColorStateSkinRule() {

    override fun applyColor(view: View, name: String, list: ColorStateList?) {
        if (!tryApplyColor(view, name, list)) {
            SkinHelper.reportUnsupported(view, name)
        }
    }

    override val TAG = "WTSkinRuleBorderHandler"
}
