package com.tencent.wetype.plugin.hld.candidate

import android.content.Context
import android.view.ViewGroup
import com.tencent.wetype.plugin.hld.candidate.selfdraw.scrollview.SelfDrawScrollView
import com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview.SelfApngView
import com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview.SelfImageView
import com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview.SelfTextView
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.resources.R

/**
 * The candidate row of the candidate bar (layout mode 1) and of the hardware keyboard's bar (mode
 * 2, numbered, with a selection moved by the arrow keys). It shows the list its owner fills in
 * place and hands each pick to [candidateResultListener].
 */
class ImeCandidateAdapter(
    val candidates: ArrayList<CandidateWithExtra>,
    private var candidateResultListener: CharClassifier.CandidateListener?,
    private val layoutMode: Int
) : SelfDrawScrollView.Adapter<SelfDrawScrollView.ViewHolder>() {

    private var selectedPosition = 0
    private var inputMode = 0

    override val itemCount2: Int
        get() = candidates.size

    override fun getItemViewType(position: Int): Int = layoutMode

    /** One cell: a container holding the order label, the text, the source mark and icons. */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): CharClassifier {
        val itemView = SelfDrawScrollView.ItemView(context)
        // The cell is as high as the row (-2), its children centred in it.
        val container = CandidateItemView(context).apply {
            setViewId(R.id.candidate_item_container_rl)
            setPadding(null, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        listOf(
            SelfTextView(context) to R.id.candidate_item_order_iv,
            SelfApngView(context) to R.id.candidate_item_recommend_type_iv,
            SelfTextView(context) to R.id.candidate_item_text,
            SelfTextView(context) to R.id.candidate_item_source_type_tv,
            SelfImageView(context) to R.id.candidate_item_source_type_iv,
        ).forEach { (child, id) ->
            child.setViewId(id)
            container.addChild(child)
        }
        itemView.addChild(container)
        return CharClassifier(itemView, candidateResultListener, viewType)
    }

    override fun onBindViewHolder(holder: SelfDrawScrollView.ViewHolder, position: Int) {
        val candidate = candidates.getOrNull(position) ?: return
        if (holder !is CharClassifier) return
        // Only the numbered row marks a selection; its colour makes the bound text take priority.
        holder.itemView.setColorEnabled(layoutMode == 2 && position == selectedPosition)
        holder.bind(
            candidate, position,
            CandidateSettings.scaleBySize(TEXT_SIZE).toFloat(),
            CandidateSettings.scaleBySize(ORDER_TEXT_SIZE).toFloat(),
            CandidateSettings.scaleBySize(ICON_PADDING),
            CandidateSettings.getAlternativeWordMaxWidth().toFloat(),
            false, false, false
        )
    }

    fun getCandidate(position: Int): CandidateWithExtra? = candidates.getOrNull(position)

    /** The engine's input mode of the list shown; a new mode starts the selection again at 0. */
    fun setInputMode(mode: Int) {
        if (mode != inputMode) selectedPosition = 0
        inputMode = mode
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun updateSelection(position: Int, notify: Boolean) {
        selectedPosition = position
        if (notify) notifyDataSetChanged()
    }

    fun notifyDataChanged() = notifyDataSetChanged()

    /** Drops the pick listener, so a released row hands nothing on. */
    fun release() {
        candidateResultListener = null
    }

    private companion object {
        const val TEXT_SIZE = 50
        const val ORDER_TEXT_SIZE = 30
        const val ICON_PADDING = 6
    }
}
