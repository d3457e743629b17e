/*
 * Collects the skin entries for one view and hands out and takes back instances through a small
 * shared pool. Every named setter and alias ends in set(), which stores under one of the
 * companion's name constants. build() copies the map out. recycle() and release() clear it, so
 * build() has to come before the scope is given back. create() and recycle() lock the pool, so any
 * thread may take or return scopes.
 */
package skin

import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import ui.colorfilter.ColorFilterModel

/**
 * Collects skin values for one view: each entry maps a rule name (see SkinManager.registerSkinRule)
 * to its value, mostly a theme attribute id. Instances are pooled: take one with create(), give it
 * back with recycle() or release() once build() has copied the values out.
 */
class SkinScope private constructor() {

    /**
     * Holds one value per name, so a later setter under the same name replaces an earlier one:
     * background(a) followed by setAttr(b) leaves only b under "background".
     */
    private val values = HashMap<String, Any>()

    fun set(name: String, value: Any) {
        values[name] = value
    }

    fun remove(name: String) {
        values.remove(name)
    }

    /**
     * background and backgroundColor use different names, so a scope can hold both at once.
     */
    fun background(@AttrRes attr: Int) = set(BACKGROUND, attr)

    fun backgroundColor(@AttrRes attr: Int) = set(BACKGROUND_COLOR, attr)

    fun alpha(@AttrRes attr: Int) = set(ALPHA, attr)

    fun textColor(@AttrRes color: Int) = set(TEXT_COLOR, color)

    fun secondTextColor(@AttrRes attr: Int) = set(SECOND_TEXT_COLOR, attr)

    fun src(@AttrRes attr: Int) = set(SRC, attr)

    fun tintColor(@AttrRes attr: Int) = set(TINT_COLOR, attr)

    fun bgTintColor(@AttrRes attr: Int) = set(BG_TINT_COLOR, attr)

    fun hintColor(@AttrRes attr: Int) = set(HINT_COLOR, attr)

    fun textCompoundTintColor(@AttrRes attr: Int) = set(TEXT_COMPOUND_TINT_COLOR, attr)

    fun textCompoundSrcLeft(@AttrRes attr: Int) = set(TEXT_COMPOUND_SRC_LEFT, attr)

    fun textCompoundSrcTop(@AttrRes attr: Int) = set(TEXT_COMPOUND_SRC_TOP, attr)

    fun textCompoundSrcRight(@AttrRes attr: Int) = set(TEXT_COMPOUND_SRC_RIGHT, attr)

    fun textCompoundSrcBottom(@AttrRes attr: Int) = set(TEXT_COMPOUND_SRC_BOTTOM, attr)

    fun borderColor(@AttrRes attr: Int) = set(BORDER_COLOR, attr)

    fun textCursorDrawable(@AttrRes attr: Int) = set(TEXT_CURSOR_DRAWABLE, attr)

    fun foreground(@AttrRes attr: Int) = set(FOREGROUND, attr)

    fun outlineSpotShadowColor(@AttrRes attr: Int) = set(OUTLINE_SPOT_SHADOW_COLOR, attr)

    /**
     * Unlike the other setters, this one stores a ColorFilterModel object rather than an attribute
     * id.
     */
    fun colorFilter(model: ColorFilterModel) = set(COLOR_FILTER, model)

    /**
     * The view's one color: text for a TextView, image tint for an ImageView, else background.
     */
    fun color(@AttrRes attr: Int) = set(COLOR, attr)

    // Other names the callers use for the setters above.
    fun setColor(@AttrRes attr: Int) = color(attr)
    fun setColorAttr(@AttrRes attr: Int) = color(attr)
    fun applyColorAttr(@AttrRes attr: Int) = color(attr)
    fun setTextColor(@AttrRes attr: Int) = textColor(attr)
    fun textColorAttr(@AttrRes attr: Int) = textColor(attr)
    fun setTextColorAttr(@AttrRes attr: Int) = textColor(attr)
    fun setTextColorRes(@AttrRes attr: Int) = textColor(attr)
    fun hintTextColor(@AttrRes attr: Int) = hintColor(attr)
    fun setHintColor(@AttrRes attr: Int) = hintColor(attr)
    fun iconColor(@AttrRes attr: Int) = tintColor(attr)
    fun setIconColor(@AttrRes attr: Int) = tintColor(attr)
    fun imageColor(@AttrRes attr: Int) = tintColor(attr)
    fun imageTint(@AttrRes attr: Int) = tintColor(attr)
    fun imageTintColor(@AttrRes attr: Int) = tintColor(attr)
    fun tint(@AttrRes attr: Int) = tintColor(attr)
    fun setTint(@AttrRes attr: Int) = tintColor(attr)
    fun imageSrc(@AttrRes attr: Int) = src(attr)
    fun setBackground(@AttrRes attr: Int) = background(attr)
    fun setBackgroundAttr(@AttrRes attr: Int) = background(attr)
    fun backgroundAttr(@AttrRes attr: Int) = background(attr)
    fun backgroundRes(@AttrRes attr: Int) = background(attr)
    fun setBackgroundRes(@AttrRes attr: Int) = background(attr)
    fun applyAttr(@AttrRes attr: Int) = background(attr)
    fun setAttr(@AttrRes attr: Int) = background(attr)
    fun setBgColor(@AttrRes attr: Int) = backgroundColor(attr)
    fun setBackgroundColor(@AttrRes attr: Int) = backgroundColor(attr)
    fun setSkinColor(@AttrRes attr: Int) = backgroundColor(attr)
    fun cursorColor(@AttrRes attr: Int) = textCursorDrawable(attr)
    fun addFilter(model: ColorFilterModel) = colorFilter(model)
    fun setColorFilter(model: ColorFilterModel) = colorFilter(model)

    /**
     * One background drawable per skin id; the one of the current skin is shown.
     */
    fun setDrawables(drawables: Map<Int, Drawable>) =
        set(DRAWABLES, drawables.mapKeys { SkinManager.skinKey(it.key) })

    /**
     * Also true for a scope just taken from the pool, because recycle clears the values before
     * pooling.
     */
    fun isEmpty(): Boolean = values.isEmpty()

    /**
     * A copy of the values, safe to keep after this scope is recycled.
     */
    fun build(): Map<String, Any> = HashMap(values)

    /**
     * Adds the entries of an earlier build(); non-String keys and null values are skipped.
     */
    fun mergeValues(map: Map<*, *>) {
        // Merged entries replace any value already set under the same name. If textColor(x) was
        // called first and the map also holds "textColor", the map's value remains.
        for ((key, value) in map) {
            if (key is String && value != null) values[key] = value
        }
    }

    /**
     * After this call the scope may be handed to the next create() caller, so the caller must not
     * keep using it.
     */
    fun release() = recycle(this)

    companion object {
        const val BACKGROUND = "background"
        const val BACKGROUND_COLOR = "backgroundColor"
        const val ALPHA = "alpha"
        const val TEXT_COLOR = "textColor"
        const val SECOND_TEXT_COLOR = "secondTextColor"
        const val SRC = "src"
        const val TINT_COLOR = "tintColor"
        const val BG_TINT_COLOR = "bgTintColor"
        const val HINT_COLOR = "hintColor"
        const val TEXT_COMPOUND_TINT_COLOR = "textCompoundTintColor"
        const val TEXT_COMPOUND_SRC_LEFT = "textCompoundSrcLeft"
        const val TEXT_COMPOUND_SRC_TOP = "textCompoundSrcTop"
        const val TEXT_COMPOUND_SRC_RIGHT = "textCompoundSrcRight"
        const val TEXT_COMPOUND_SRC_BOTTOM = "textCompoundSrcBottom"
        const val BORDER_COLOR = "borderColor"
        const val TEXT_CURSOR_DRAWABLE = "textCursorDrawable"
        const val FOREGROUND = "foreground"
        const val OUTLINE_SPOT_SHADOW_COLOR = "outlineSpotShadowColor"
        const val COLOR_FILTER = "colorFilter"
        const val COLOR = "color"
        const val DRAWABLES = "drawables"

        // At most 8 idle scopes are kept. A recycle while 8 are already pooled clears the scope
        // but drops it, leaving it to garbage collection.
        private const val POOL_SIZE = 8
        // Shared by every caller. Both create and recycle lock on this deque before touching it.
        private val pool = ArrayDeque<SkinScope>()

        // Takes the most recently returned scope (last in, first out), or makes a new one when the
        // pool is empty.
        @JvmStatic
        fun create(): SkinScope = synchronized(pool) { pool.removeLastOrNull() } ?: SkinScope()

        @JvmStatic
        fun recycle(scope: SkinScope) {
            // The values are cleared outside the lock and even when the pool is full, so nothing
            // set by the last user survives.
            scope.values.clear()
            synchronized(pool) {
                // The membership check compares by identity, since SkinScope does not override
                // equals. Recycling the same scope twice therefore pools it only once, so two
                // create() calls cannot both get it.
                if (pool.size < POOL_SIZE && scope !in pool) pool.addLast(scope)
            }
        }
    }
}
