package graphics

import android.graphics.drawable.Drawable

/** Tints a drawable in one colour: its shape stays, its colours become [color]. */
object DrawableTintUtil {
    /** The drawable is mutated first, so other users of the same resource keep their colours. */
    fun tintDrawable(drawable: Drawable, color: Int): Drawable = drawable.mutate().apply { setTint(color) }

    fun tint(drawable: Drawable, color: Int): Drawable = tintDrawable(drawable, color)
}
