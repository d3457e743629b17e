/*
 * The base for rules that turn a theme attribute into a drawable. applyResource resolves the
 * drawable in the view's context and passes it on to the subclass's applyDrawable.
 */
package skin.handler

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.AttrRes
import com.tencent.wetype.skin.utils.ThemeResolver
import skin.SkinManager

abstract class DrawableSkinRule : ResourceSkinRule {

    override fun applyResource(skinManager: SkinManager, view: View, theme: Resources.Theme, name: String, @AttrRes attr: Int) {
        val drawable = ThemeResolver.resolveDrawable(view.context, theme, attr)
        applyDrawable(view, name, drawable)
    }

    /**
     * Returns false unless a subclass overrides it to handle particular view types itself.
     */
    open fun tryApplyDrawable(view: View, name: String, drawable: Drawable?): Boolean {
        return false
    }

    /**
     * The drawable is nullable, so subclasses must handle an attribute that did not resolve.
     */
    protected abstract fun applyDrawable(view: View, name: String, drawable: Drawable?)
}
