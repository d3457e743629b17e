/*
 * Resolves a colour from a theme attribute and paints it as the view's solid background.
 */
package skin.handler

import android.content.res.Resources
import android.view.View
import androidx.annotation.AttrRes
import com.tencent.wetype.skin.utils.ThemeResolver
import skin.SkinManager

class BackgroundColorSkinRule : ResourceSkinRule {

    override fun applyResource(skinManager: SkinManager, view: View, theme: Resources.Theme, name: String, @AttrRes attr: Int) {
        // The attribute must resolve to a plain colour value, because only a single colour is
        // passed on.
        val color = ThemeResolver.resolveAttrValue(theme, attr)
        view.setBackgroundColor(color)
    }
}
