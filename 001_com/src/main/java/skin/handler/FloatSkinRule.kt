/*
 * The base for rules whose value is a float read from a theme attribute. The float is resolved
 * first and then handed to applyAlpha.
 */
package skin.handler

import android.content.res.Resources
import android.view.View
import androidx.annotation.AttrRes
import com.tencent.wetype.skin.utils.ThemeResolver
import skin.SkinManager

abstract class FloatSkinRule : ResourceSkinRule {

    override fun applyResource(skinManager: SkinManager, view: View, theme: Resources.Theme, name: String, @AttrRes attr: Int) {
        val alpha = ThemeResolver.resolveFloat(theme, attr)
        applyAlpha(view, name, alpha)
    }

    /**
     * AlphaSkinRule uses the float as view alpha, where 0 means transparent and 1 means opaque.
     */
    protected abstract fun applyAlpha(view: View, name: String, alpha: Float)
}
