package skin

import android.content.res.Resources
import androidx.collection.SimpleArrayMap

/**
 * A view that redraws itself when the skin changes: SkinManager tells it the new skin, that skin's
 * theme and the view's own skin values whose value is an attribute id (value name to attribute);
 * null when it has none.
 */
interface SkinAware {
    fun onSkinChanged(
        manager: SkinManager,
        skinId: Int,
        theme: Resources.Theme,
        skinValue: SimpleArrayMap<String, Int>?
    )
}
