package skin

import android.content.res.Resources
import android.view.View

/**
 * Told, per view, that the skin changed; set on a view with SkinHelper.setSkinChangeListener.
 */
interface SkinListener {
    fun onSkinChanged(view: View, skinManager: SkinManager?, skinId: Int, prevSkinId: Int, currentTheme: Resources.Theme)
}
