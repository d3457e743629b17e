/*
 * Each invoke looks up the emoji_quick_check_normal WeImageView inside the given board view.
 */
package com.tencent.wetype.plugin.ime.emoji

import com.tencent.mm.ui.widget.imageview.WeImageView
import com.tencent.wetype.plugin.resources.HldResourceIds

class QuickCheckNormalFinder(private val imeEmojiBoardView: ImeEmojiBoardView) : Function0<WeImageView> by {
    imeEmojiBoardView.findViewById(HldResourceIds.emoji_quick_check_normal)
}
