package drawable

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet

/**
 * Backgrounds built in code: rounded fills, strokes, gradients and pressed-state selectors. A
 * radius may be given as Int or Float pixels.
 */
object DrawableFactory {

    fun createRoundRect(color: Int, radius: Number): GradientDrawable = GradientDrawable().apply {
        setColor(color)
        cornerRadius = radius.toFloat()
    }

    fun createDrawable(color: Int, radius: Number) = createRoundRect(color, radius)
    fun create(color: Int, radius: Number) = createRoundRect(color, radius)
    fun createRoundedDrawable(color: Int, radius: Number) = createRoundRect(color, radius)
    fun createRoundDrawable(color: Int, radius: Number) = createRoundRect(color, radius)
    fun createRoundRectDrawable(color: Int, radius: Number) = createRoundRect(color, radius)
    fun roundedDrawable(color: Int, radius: Number) = createRoundRect(color, radius)

    /** A rounded fill with a border; a strokeWidth of 0 draws none. */
    fun roundedDrawable(color: Int, strokeWidth: Number, radius: Number, strokeColor: Int): GradientDrawable =
        createRoundRect(color, radius).apply { if (strokeWidth.toInt() > 0) setStroke(strokeWidth.toInt(), strokeColor) }

    /** A fill with a border, as an oval or as a rectangle. */
    fun createStrokeShape(strokeColor: Int, strokeWidth: Int, solidColor: Int, isOval: Boolean): GradientDrawable =
        GradientDrawable().apply {
            shape = if (isOval) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
            setColor(solidColor)
            setStroke(strokeWidth, strokeColor)
        }

    /** The pressed colour while pressed, the colour otherwise; without isStateful only the colour. */
    fun createSelector(color: Int, radius: Number, pressedColor: Int, isStateful: Boolean): Drawable {
        if (!isStateful) return createRoundRect(color, radius)
        return StateListDrawable().apply {
            addState(StateColors.pressedStates(), createRoundRect(pressedColor, radius))
            addState(StateSet.WILD_CARD, createRoundRect(color, radius))
        }
    }

    fun createGradient(startColor: Int, endColor: Int, radius: Number, orientation: GradientDrawable.Orientation): GradientDrawable =
        GradientDrawable(orientation, intArrayOf(startColor, endColor)).apply { cornerRadius = radius.toFloat() }

    /**
     * Rounds the given corners of a colour background. A drawable that is neither a shape nor a
     * plain colour has no corners to set and comes back as it is.
     */
    fun roundDrawable(
        drawable: Drawable?,
        topLeftRadius: Number = 0,
        topRightRadius: Number = 0,
        bottomRightRadius: Number = 0,
        bottomLeftRadius: Number = 0
    ): Drawable? {
        val shape = when (drawable) {
            is GradientDrawable -> drawable.mutate() as GradientDrawable
            is ColorDrawable -> GradientDrawable().apply { setColor(drawable.color) }
            else -> return drawable
        }
        shape.cornerRadii = cornerRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
        return shape
    }

    internal fun cornerRadii(topLeft: Number, topRight: Number, bottomRight: Number, bottomLeft: Number): FloatArray =
        listOf(topLeft, topRight, bottomRight, bottomLeft).flatMap { listOf(it.toFloat(), it.toFloat()) }.toFloatArray()
}

/** State sets for StateListDrawable entries; the first matching entry wins, so add these before StateSet.WILD_CARD. */
object StateColors {
    fun pressedStates(): IntArray = intArrayOf(android.R.attr.state_pressed)
    fun pressedState(): IntArray = pressedStates()
    fun selectedStates(): IntArray = intArrayOf(android.R.attr.state_selected)
    fun highlightStates(): IntArray = intArrayOf(android.R.attr.state_pressed)

    /** Every state. */
    fun stateSet(): IntArray = StateSet.WILD_CARD
}

typealias DrawableStates = StateColors

fun createDrawable(color: Int, radius: Number): GradientDrawable = DrawableFactory.createRoundRect(color, radius)

fun roundRectDrawable(color: Int, radius: Number): GradientDrawable = DrawableFactory.createRoundRect(color, radius)

fun createStrokedDrawable(color: Int, strokeWidth: Number, radius: Number, strokeColor: Int): GradientDrawable =
    DrawableFactory.roundedDrawable(color, strokeWidth, radius, strokeColor)

/** A colour fill whose corners are rounded top-left, top-right, bottom-right, bottom-left. */
fun createGradientDrawable(color: Int, topLeft: Number, topRight: Number, bottomRight: Number, bottomLeft: Number): GradientDrawable =
    GradientDrawable().apply {
        setColor(color)
        cornerRadii = DrawableFactory.cornerRadii(topLeft, topRight, bottomRight, bottomLeft)
    }
