/*
 * Shows AnchorData items as CiteCardView cards in a RecyclerView and replaces the whole list on
 * each update. Every holder forwards clicks to the shared callback. bind receives whether the item
 * is last and its 1-based index.
 */
package com.tencent.wetype.plugin.hld.ai

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.beltalio.AiAction

class AnchorAdapter(private val callback: AnchorClickListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val anchors: MutableList<AnchorData> = mutableListOf()

    fun updateAnchors(list: List<AnchorData>?) {
        // A null list simply clears all cards.
        anchors.clear()
        if (list != null) {
            anchors.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return anchors.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AiCitationViewHolder(CiteCardView(parent.context)).apply {
            this.setListener(callback)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull skips binding for an out-of-range position instead of throwing.
        val anchor = anchors.getOrNull(position)
        if (holder is AiCitationViewHolder && anchor != null) {
            holder.bind(anchor, position == itemCount - 1, position + 1)
        }
    }

    interface AnchorClickListener {
        fun onAnchorClick(actionType: AiAction, content: String)
    }
}
