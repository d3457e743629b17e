/*
 * Chooses a background drawable for the active skin from a map handed in as the rule's value.
 * Values that are not maps are ignored, and any exception is logged rather than thrown.
 */
package skin.handler

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import logging.LogUtil
import skin.SkinManager

class AnyDrawableSkinRule : SkinRule {

    // The value maps each skin key to the background drawable for that skin.
    override fun applyAny(skinManager: SkinManager, view: View, theme: Resources.Theme, name: String, any: Any) {
        runCatching {
            if (any is Map<*, *>) {
                val currentSkin = skinManager.currentSkinKey()
                @Suppress("UNCHECKED_CAST")
                view.background = (any as Map<String, Any>)[currentSkin] as? Drawable
            }
        }.onFailure {
            LogUtil.error(this, "handle error = $it")
        }
    }

    override val TAG = "WTSkinRuleAnyDrawableHandler"
}
