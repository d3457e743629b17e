package widget.icon

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An icon whose colour the skin sets (see ImeTintSkinRule). */
open class IconColorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    fun setIconColor(color: Int) = setColorFilter(color)
}
