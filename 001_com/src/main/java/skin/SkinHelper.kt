/*
 * Applies skins to views through view tags. applySkinValues and setSkinValueTag store a built
 * value map under SkinIds.wt_skin_value and then call applySkin, which asks SkinManager for the
 * view's skin info and applies the named skin with its values.
 */
package skin

import android.view.View
import logging.LogUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider as SkinTagProvider

object SkinHelper : SkinTagProvider {
    private var defaultSkinBuilder: SkinScope = SkinScope.create()

    fun applySkin(view: View) {
        SkinManager.findSkinInfo(view)?.let {
            // Nothing happens when no skin info is found for the view.
            SkinManager.getSkin(it.skinName(), view.context).applyTo(view, it.skinValue())
        }
    }

    fun applySkinValues(view: View, skinValueBuilder: SkinScope) {
        setSkinValueTag(view, skinValueBuilder.build())
    }

    fun setSkinValueTag(view: View, skinValue: Map<String, Any>?) {
        view.setTag(SkinIds.wt_skin_value, skinValue)
        applySkin(view)
    }

    fun setSkinChangeListener(view: View, skinChangeListener: SkinListener?) {
        view.setTag(SkinIds.wt_skin_change_listener_for_view, skinChangeListener)
    }

    fun reportUnsupported(view: View, skinName: String) {
        LogUtil.info(this, "view:${view.javaClass.simpleName}, doesn't support $skinName")
    }

    override val TAG: String
        get() = "WTSkinHelper"
}
