/*
 * Builds the float view's item container as a new ConstraintLayout on the view's own context, so
 * subclasses only supply the data and view-holder types.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

abstract class ConstraintFloatView<T, U : BaseFloatViewHolder>
constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FloatView<T, U, ConstraintLayout>(context, attrs, defStyleAttr) {

    override fun createContainer(): ConstraintLayout {
        return ConstraintLayout(context)
    }

    companion object
}
