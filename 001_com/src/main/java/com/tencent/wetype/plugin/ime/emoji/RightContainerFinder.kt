/*
 * Each invoke looks up the right_container ConstraintLayout inside the given board view.
 */
package com.tencent.wetype.plugin.ime.emoji

import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.resources.HldResourceIds

class RightContainerFinder(private val imeEmojiBoardView: ImeEmojiBoardView) :
    Function0<ConstraintLayout> by {
        imeEmojiBoardView.findViewById(HldResourceIds.right_container)
    }
