/*
 * Shows a list of Syllable entries as rows and keeps track of at most one selected syllable. Each
 * row's highlight is worked out again on every bind, because holders are recycled. A map from
 * position to bound holder lets a selection change repaint the visible rows without rebinding
 * them. Callers choose a row by text through selectBySyllable, which finds the matching entry and
 * hands it to selectItemByPinyin. The item height is given to each holder when it is created and
 * again on each bind.
 */
package com.tencent.wetype.plugin.hld.alternativet9

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wxhld.info.Syllable
import app.log.Logger2
import app.log.StringUtils

class ImeAlternativePyAdapterT9(
    private val syllableList: ArrayList<Syllable>,
    private var itemHeight: Int,
    private val listener: SyllableViewHolder.SyllableClickListener?,
) : RecyclerView.Adapter<SyllableViewHolder>() {

    companion object

    var selectedSyllable: Syllable? = null
        private set

    /**
     * Maps each bound position to its holder, so a selection change can repaint rows without
     * rebinding. Entries are removed by clearSelection, or when a holder is bound to a new position.
     */
    private val boundViewHolders: MutableMap<Int, SyllableViewHolder> = HashMap()

    override fun onBindViewHolder(holder: SyllableViewHolder, position: Int) {
        holder.bind(syllableList[position], itemHeight)
        selectedSyllable?.apply {
            // Rows are compared by syllable text, not by object, so two entries with the same text
            // are both highlighted.
            holder.setSelectedState(StringUtils.isEqual(syllable, syllableList[position].syllable))
        } ?: kotlin.run {
            holder.setSelectedState(false)
        }
        boundViewHolders.values.remove(holder)
        boundViewHolders[position] = holder // 记录 holder
    }

    override fun getItemCount() = syllableList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyllableViewHolder {
        val inflater = LayoutInflaterHelper.getInflater(parent.context)
        val itemView = inflater.inflate(
                LayoutRes.ime_alternative_py_item,
                parent,
                false
        )
        return SyllableViewHolder(itemView, itemHeight, listener)
    }

    /**
     * 恢复到未选中的状态
     */
    fun clearSelection() {
        selectedSyllable = null
        // Only the map is dropped. Visible rows keep their current highlight until they are bound
        // again, and the null selection then marks them unselected.
        boundViewHolders.clear()
    }

    /**
     * 选中某个拼音，并高亮
     */
    fun selectItemByPinyin(syllable: Syllable?) {
        selectedSyllable = syllable
        // syllableList[position] throws if a recorded position is no longer in the list. The
        // exception is logged, and any rows not yet reached keep their old state.
        try {
            boundViewHolders.keys.forEach { position ->
                if (selectedSyllable == null) {
                    boundViewHolders[position]?.setSelectedState(false)
                } else {
                    boundViewHolders[position]?.setSelectedState(
                        StringUtils.isEqual(selectedSyllable!!.syllable, syllableList[position].syllable ?: "")
                    )
                }
            }
        } catch (e: Exception) {
            Logger2.error("WxIme.ImeAlternativePyAdapterT9", "selectItemByPy ${syllable?.syllable ?: ""} ${e.message}")
        }
    }

    /**
     * 按拼音文本选中对应项，并高亮；找不到或为空时清除选中
     */
    fun selectBySyllable(syllable: String?) {
        if (syllable == null) {
            selectItemByPinyin(null)
            return
        }
        // Matches with == and takes the first hit. If nothing matches, the result is null, which
        // clears every visible highlight.
        val selectedSyllable = syllableList.firstOrNull { it.syllable == syllable }
        selectItemByPinyin(selectedSyllable)
    }

    fun setItemHeight(height: Int) {
        itemHeight = height
        // A full rebind is needed because the new height reaches each holder only through bind.
        notifyDataSetChanged()
    }
}
