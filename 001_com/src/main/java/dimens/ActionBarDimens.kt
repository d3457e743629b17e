package dimens

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Sizes of a page's own action bar, in px: the side paddings and the square back icon.
 */
object ActionBarDimens {
    private fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).roundToInt()

    fun getLeftPadding(): Int = dp(4)

    fun getRightPadding(): Int = dp(16)

    fun getIconSize(): Int = dp(48)
}
