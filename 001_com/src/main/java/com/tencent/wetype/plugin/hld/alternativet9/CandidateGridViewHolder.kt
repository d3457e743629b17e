/*
 * Wraps AlternativeWordGridViewHolder as the row holder for T9 candidate grids.
 */
package com.tencent.wetype.plugin.hld.alternativet9

import android.view.View
import com.tencent.wetype.plugin.ime.alternative.AlternativeSelectListener
import com.tencent.wetype.plugin.ime.alternative.AlternativeWordGridViewHolder

/**
 * Passes every constructor argument, in the same order, to AlternativeWordGridViewHolder and adds
 * no fields or methods of its own.
 */
class CandidateGridViewHolder(itemView: View, private val minTextSize2: Float, private val maxTextSize: Float,
                              private val lineSpacing: Float, private val columnCount: Int,
                              private val clickAction: (View) -> Unit,
                              private val mode: Int, private val spanProvider: AlternativeSelectListener?
) : AlternativeWordGridViewHolder(itemView, minTextSize2, maxTextSize, lineSpacing,
        columnCount, clickAction, mode, spanProvider)
