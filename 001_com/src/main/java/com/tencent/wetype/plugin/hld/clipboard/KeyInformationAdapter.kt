/*
 * Lists key information strings taken from one clipboard record. Every row uses the same view type
 * and layout. All rows share the same recordItem, so each holder gets the record together with its
 * own string and position. The attached RecyclerView is kept only while attached, from
 * onAttachedToRecyclerView until onDetachedFromRecyclerView.
 */
package com.tencent.wetype.plugin.hld.clipboard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.R

class KeyInformationAdapter(
        private var recordItem: ClipboardItem,
        private val keyInformationList: ArrayList<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var recyclerView: RecyclerView? = null

    override fun getItemCount(): Int = keyInformationList.size

    /**
     * A single view type is used, so every row is created by onCreateViewHolder as a
     * KeyInformationViewHolder.
     */
    override fun getItemViewType(position: Int): Int = 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        Logger2.info(TAG, "onBindViewHolder $position")
        // The type check keeps bind from being called on any other holder. A holder of another
        // type is left unbound.
        if (viewHolder is KeyInformationViewHolder) {
            viewHolder.bind(recordItem, keyInformationList[position], position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflaterHelper.getInflater(viewGroup.context)
        // The item is inflated with the parent passed in but attachToRoot false, so RecyclerView
        // adds it itself while the parent's layout params still apply.
        val itemView = layoutInflater.inflate(R.layout.ime_clipboard_key_information_item, viewGroup, false)
        return KeyInformationViewHolder(itemView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    companion object {
        private const val TAG = "WxIme.ImeClipboardKeyInformationAdapter"
    }
}
