/*
 * Resolves a drawable from a theme attribute and sets it as the view's foreground, which replaces
 * any existing one.
 */
package skin.handler

import android.content.res.Resources
import android.view.View
import androidx.annotation.AttrRes
import com.tencent.wetype.skin.utils.ThemeResolver
import skin.SkinManager

class ForegroundSkinRule : ResourceSkinRule {

    override fun applyResource(skinManager: SkinManager, view: View, theme: Resources.Theme, name: String, @AttrRes attr: Int) {
        view.foreground = ThemeResolver.resolveDrawable(view.context, theme, attr)
    }
}
