/*
 * Each invoke looks up the root ConstraintLayout inside the given board view.
 */
package com.tencent.wetype.plugin.ime.emoji

import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.resources.HldResourceIds

class RootViewFinder(private val imeEmojiBoardView: ImeEmojiBoardView) :
    Function0<ConstraintLayout> by {
        imeEmojiBoardView.findViewById(HldResourceIds.root)
    }
