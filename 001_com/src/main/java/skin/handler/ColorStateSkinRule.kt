/*
 * The base for rules that turn a theme attribute into a ColorStateList. applyResource resolves the
 * list and hands it to the subclass's applyColor, which usually calls tryApplyColor first and
 * falls back when that returns false.
 */
package skin.handler

import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.View
import androidx.annotation.AttrRes
import com.tencent.wetype.skin.utils.ThemeResolver
import skin.SkinManager

abstract class ColorStateSkinRule : ResourceSkinRule {

    override fun applyResource(
        skinManager: SkinManager,
        view: View,
        theme: Resources.Theme,
        name: String,
        @AttrRes attr: Int,
    ) {
        val colorStateList = ThemeResolver.resolveColorStateList(view.context, theme, attr)
        applyColor(view, name, colorStateList)
    }

    /**
     * Subclasses override this for view types they know, and return true once they have applied
     * the colour.
     */
    open fun tryApplyColor(view: View, name: String, list: ColorStateList?): Boolean {
        return false
    }

    /**
     * The list may be null when the attribute did not resolve.
     */
    protected abstract fun applyColor(view: View, name: String, list: ColorStateList?)
}
