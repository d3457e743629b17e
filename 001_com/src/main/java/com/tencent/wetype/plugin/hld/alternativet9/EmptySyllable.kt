package com.tencent.wetype.plugin.hld.alternativet9

import com.tencent.wxhld.info.Syllable

/**
 * A blank row that pads the syllable column to its minimum length: no text, no background, not
 * clickable.
 */
class EmptySyllable : Syllable()
