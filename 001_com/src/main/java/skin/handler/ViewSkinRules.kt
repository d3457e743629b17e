/*
 * Holds the skin rules for color and drawable values. Each rule first offers the resolved value to
 * tryApplyColor or tryApplyDrawable. Only when that returns false does it apply the value by view
 * type, reporting unsupported views through SkinHelper.
 */
package skin.handler

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import skin.SkinHelper

/**
 * One color for whatever the view shows: a TextView's text, an ImageView's image tint, else the
 * background color.
 */
class ColorSkinRule : ColorStateSkinRule() {

    override fun applyColor(view: View, name: String, list: ColorStateList?) {
        // A null list returns silently here, while the other color rules report it or pass it on.
        if (tryApplyColor(view, name, list) || list == null) return
        // TextView is checked before ImageView. The fallback background takes only the list's
        // defaultColor, so any per-state colors are not applied to plain views.
        when (view) {
            is TextView -> view.setTextColor(list)
            is ImageView -> view.imageTintList = list
            else -> view.setBackgroundColor(list.defaultColor)
        }
    }

    override val TAG = "WTSkinRuleColorHandler"
}

class SrcSkinRule : DrawableSkinRule() {

    override fun applyDrawable(view: View, name: String, drawable: Drawable?) {
        if (tryApplyDrawable(view, name, drawable)) return
        // A null drawable is passed on, which clears the ImageView's image.
        if (view is ImageView) view.setImageDrawable(drawable) else SkinHelper.reportUnsupported(view, name)
    }

    override val TAG = "WTSkinRuleSrcHandler"
}

class HintColorSkinRule : ColorStateSkinRule() {

    override fun applyColor(view: View, name: String, list: ColorStateList?) {
        if (tryApplyColor(view, name, list)) return
        if (view is TextView && list != null) view.setHintTextColor(list) else SkinHelper.reportUnsupported(view, name)
    }

    override val TAG = "WTSkinRuleHintColorHandler"
}

class TextCompoundTintSkinRule : ColorStateSkinRule() {

    override fun applyColor(view: View, name: String, list: ColorStateList?) {
        if (tryApplyColor(view, name, list)) return
        // A null list is passed on, which removes the compound drawable tint instead of being
        // reported.
        if (view is TextView) view.compoundDrawableTintList = list else SkinHelper.reportUnsupported(view, name)
    }

    override val TAG = "WTSkinRuleTextCompoundTintHandler"
}

/**
 * Sets one of a TextView's compound drawables: 0 left, 1 top, 2 right, 3 bottom.
 */
class TextCompoundSrcSkinRule(private val side: Int) : DrawableSkinRule() {

    override fun applyDrawable(view: View, name: String, drawable: Drawable?) {
        if (tryApplyDrawable(view, name, drawable)) return
        if (view !is TextView) {
            SkinHelper.reportUnsupported(view, name)
            return
        }
        // The framework returns the four drawables in the order left, top, right, bottom. Only the
        // chosen slot is replaced and all four are set again, so the other sides stay as they
        // were.
        val drawables = view.compoundDrawables
        // setCompoundDrawables uses the drawables' existing bounds, so they are set to the
        // intrinsic size first. A 24x24 icon gets bounds 0, 0, 24, 24.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // side must be 0 to 3, the indices of the returned array.
        drawables[side] = drawable
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
    }

    override val TAG = "WTSkinRuleTextCompoundSrcHandler"
}

class TextCursorSkinRule : DrawableSkinRule() {

    override fun applyDrawable(view: View, name: String, drawable: Drawable?) {
        if (tryApplyDrawable(view, name, drawable)) return
        // Settable only from API 29; older devices keep the default cursor.
        if (view is TextView && drawable != null && Build.VERSION.SDK_INT >= 29) {
            view.textCursorDrawable = drawable
        } else {
            SkinHelper.reportUnsupported(view, name)
        }
    }

    override val TAG = "WTSkinRuleTextCursorHandler"
}
