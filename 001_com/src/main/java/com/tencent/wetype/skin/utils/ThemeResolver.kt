/*
 * Resolves theme attributes to concrete ints, color state lists, drawables and floats. Each
 * resolver asks the theme with reference resolution on. When the result is still an attribute
 * reference, the resolver calls itself with that attribute id until a concrete value appears. A
 * null theme, a failed lookup or an id of 0 yields 0 or null. Most resolvers share one TypedValue
 * field, so its contents hold only until the next resolve call.
 */
package com.tencent.wetype.skin.utils

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat

object ThemeResolver {
    @Volatile
    private var tempValue = null as TypedValue?

    /**
     * 获取实际的主题资源
     */
    fun resolveAttrValue(theme: Resources.Theme?, skinValue: Int): Int {
        if (skinValue == 0) return 0
        if (tempValue == null) {
            tempValue = TypedValue()
        }
        val resolved = theme?.resolveAttribute(skinValue, tempValue, true) == true
        return if (resolved) {
            // Example: attribute A pointing at ?attr/B comes back as TYPE_ATTRIBUTE with data
            // equal to B's id, so the call repeats for B and returns whatever B resolves to.
            if (tempValue!!.type == TypedValue.TYPE_ATTRIBUTE) {
                resolveAttrValue(theme, tempValue!!.data)
            } else {
                tempValue!!.data
            }
        } else {
            0
        }
    }

    fun resolveIntAttr(theme: Resources.Theme?, attrId: Int): Int {
        if (attrId == 0) return 0
        // Uses its own TypedValue rather than the shared field, so its result does not depend on
        // other resolve calls.
        val typedValue = TypedValue()
        val resolved = theme?.resolveAttribute(attrId, typedValue, true) == true
        if (resolved) {
            return if (typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                resolveIntAttr(theme, typedValue.data)
            } else {
                typedValue.data
            }
        }
        return 0
    }

    fun resolveColorStateList(context: Context, theme: Resources.Theme?, skinValue: Int): ColorStateList? {
        if (skinValue == 0) return null
        if (tempValue == null) {
            tempValue = TypedValue()
        }
        val resolved = theme?.resolveAttribute(skinValue, tempValue, true) == true
        return if (resolved) {
            // An inline color in the theme falls in the color-int type range and is wrapped as a
            // single-color list. A reference to a color resource leaves a non-zero resourceId to
            // load instead.
            if (tempValue!!.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
                ColorStateList.valueOf(tempValue!!.data)
            } else if (tempValue!!.type == TypedValue.TYPE_ATTRIBUTE) {
                resolveColorStateList(context, theme, tempValue!!.data)
            } else if (tempValue!!.resourceId != 0) {
                ContextCompat.getColorStateList(context, tempValue!!.resourceId)
            } else {
                null
            }
        } else {
            null
        }
    }

    fun resolveDrawable(context: Context, theme: Resources.Theme?, skinValue: Int): Drawable? {
        if (skinValue == 0) return null
        if (tempValue == null) {
            tempValue = TypedValue()
        }
        val resolved = theme?.resolveAttribute(skinValue, tempValue, true) == true
        return if (resolved) {
            // Inline colors become a ColorDrawable. Other resource references go through
            // DrawableHelper, which returns null on failure.
            if (tempValue!!.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
                ColorDrawable(tempValue!!.data)
            } else if (tempValue!!.type == TypedValue.TYPE_ATTRIBUTE) {
                resolveDrawable(context, theme, tempValue!!.data)
            } else if (tempValue!!.resourceId != 0) {
                DrawableHelper.getVectorDrawable(context, tempValue!!.resourceId)
            } else {
                null
            }
        } else {
            null
        }
    }

    fun resolveFloat(theme: Resources.Theme, skinValue: Int): Float {
        if (tempValue == null) {
            tempValue = TypedValue()
        }
        // There is no zero-id shortcut here, and the stored data is read as float bits whatever
        // the resolved type.
        return if (theme.resolveAttribute(skinValue, tempValue, true)) {
            tempValue!!.float
        } else {
            0f
        }
    }
}
