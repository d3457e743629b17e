package skin.handler

import android.content.res.Resources
import android.view.View
import com.tencent.wetype.plugin.hld.utils.TagProvider
import skin.SkinManager

/**
 * Applies one named skin value (usually a theme attribute id) to a view, resolved against the
 * theme of the current skin.
 */
interface SkinRule : TagProvider {

    override val TAG: String

    fun applyAny(skinManager: SkinManager, view: View, theme: Resources.Theme, name: String, any: Any)
}
