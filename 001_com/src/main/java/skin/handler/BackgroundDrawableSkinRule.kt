/*
 * Resolves a drawable from a theme attribute in the view's context and installs it as the view's
 * background.
 */
package skin.handler

import android.content.res.Resources
import android.view.View
import androidx.annotation.AttrRes
import com.tencent.wetype.skin.utils.ThemeResolver
import skin.SkinManager

class BackgroundDrawableSkinRule : ResourceSkinRule {

    override fun applyResource(skinManager: SkinManager, view: View, theme: Resources.Theme, name: String, @AttrRes attr: Int) {
        val drawable = ThemeResolver.resolveDrawable(view.context, theme, attr)
        // Assigning the drawable replaces any background the view already had.
        view.background = drawable
    }
}
