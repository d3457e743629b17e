package display

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.log.AppContext2
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Screen density conversions and resource reads on a context. The DensityUtil of the other
 * packages name this same object. dp to px rounds to the nearest pixel.
 */
object DensityUtil {
    @JvmStatic
    fun getDensityScale(context: Context): Float = context.resources.displayMetrics.density

    fun dpToPx(context: Context, dp: Int): Int = (dp * getDensityScale(context)).roundToInt()
    fun dpToPx(context: Context, dp: Float): Int = (dp * getDensityScale(context)).roundToInt()
    fun dpToPxFloat(context: Context, dp: Float): Float = dp * getDensityScale(context)
    fun dp2px(context: Context, dp: Int): Int = dpToPx(context, dp)
    /**
     * Section.fromBaseValue's rounding to whole pixels: its value is already in pixels there (it
     * reverses toBaseValue), so no density is applied.
     */
    @JvmStatic
    fun dp2Px(dp: Double): Int = dp.roundToInt()
    fun toPx(context: Context, dp: Int): Int = dpToPx(context, dp)
    fun px2dp(context: Context, px: Int): Int = (px / getDensityScale(context)).roundToInt()
    fun spToPx(context: Context, sp: Int): Float = sp * context.resources.displayMetrics.scaledDensity

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun round(value: Double): Int = value.roundToInt()
    @JvmStatic
    fun round(value: Float): Int = value.roundToInt()
    fun roundToLong(value: Double): Long = value.roundToLong()
    fun toInt(value: Double): Int = value.roundToInt()
    fun toInt(value: Float): Int = value.roundToInt()

    fun getString(context: Context, id: Int): String = context.getString(id)
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
    fun getDimension(context: Context, id: Int): Float = context.resources.getDimension(id)
    @JvmStatic
    fun getDimensionPixelSize(context: Context, id: Int): Int = context.resources.getDimensionPixelSize(id)
}
