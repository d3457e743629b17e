/*
 * Each invoke looks up the emoji_quick_check MMSwitchBtn inside the given board view.
 */
package com.tencent.wetype.plugin.ime.emoji

import com.tencent.mm.ui.widget.MMSwitchBtn
import com.tencent.wetype.plugin.resources.HldResourceIds

class QuickCheckSwitchFinder(private val imeEmojiBoardView: ImeEmojiBoardView) : Function0<MMSwitchBtn> by {
    imeEmojiBoardView.findViewById(HldResourceIds.emoji_quick_check)
}
