/*
 * Copies the float that FloatSkinRule resolved from the theme straight into the view's alpha.
 */
package skin.handler

import android.view.View

class AlphaSkinRule : FloatSkinRule() {

    override fun applyAlpha(view: View, name: String, alpha: Float) {
        view.alpha = alpha
    }
}
