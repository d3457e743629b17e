/*
 * Tells DiffUtil how two candidate list snapshots differ, so the RecyclerView moves or rebinds
 * only changed rows. DiffUtil pairs rows with areItemsTheSame, using equality of whole
 * CandidateWithExtra objects, then asks areContentsTheSame for each pair to decide whether to
 * rebind. Both lists are read by index throughout the diff. A candidate with isTypeSeven set is
 * never paired, so it is always treated as removed and inserted.
 */
package com.tencent.wetype.plugin.ime.alternative

import androidx.recyclerview.widget.DiffUtil
import app.log.Logger2
import app.log.StringUtils
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra

// callback for recycle view
class CandidateDiffCallback(
    old: List<CandidateWithExtra>,
    new: List<CandidateWithExtra>
) : DiffUtil.Callback() {

    private val oldList: List<CandidateWithExtra> = old
    private val newList: List<CandidateWithExtra> = new
    private val logTag = "WxIme.ImeCandidateDiffCallback"
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A position past the end counts as no match; oldListSize is Kotlin's property form of
        // getOldListSize().
        if (oldItemPosition >= oldListSize) {
            return false
        }
        if (newItemPosition >= newListSize) {
            return false
        }
        // An isTypeSeven entry on either side never counts as the same item, so its old row is not
        // kept.
        if (oldList[oldItemPosition].isTypeSeven || newList[newItemPosition].isTypeSeven) {
            return false
        }
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (oldItemPosition >= oldListSize) {
            return false
        }
        if (newItemPosition >= newListSize) {
            return false
        }
        if (oldList[oldItemPosition].isTypeSeven || newList[newItemPosition].isTypeSeven) {
            return false
        }
        // This stays false if any comparison throws, so a failed comparison leads DiffUtil to
        // rebind the row.
        var areContentsTheSame = false
        try {
            areContentsTheSame = StringUtils.equalsText(oldList[oldItemPosition].text, newList[newItemPosition].text)
                    && StringUtils.equalsText(oldList[oldItemPosition].comment, newList[newItemPosition].comment)
                    && oldList[oldItemPosition].kind == newList[newItemPosition].kind
                    && oldList[oldItemPosition].countRepeatedInfo() == newList[newItemPosition].countRepeatedInfo()
        } catch (e: Exception) {
            // Logs the exception type and message first, then both list sizes and positions so an
            // index mismatch can be traced.
            Logger2.error(
                logTag,
                "areContentsTheSame exception:" + e.javaClass.simpleName + ", " + e.message
            )
            Logger2.error(
                logTag,
                "areContentsTheSame exception, oldListSize:${oldListSize}, oldItemPosition:$oldItemPosition, old_size:${oldList.size}," +
                        " newListSize:${newListSize}, newItemPosition:$newItemPosition, new_size:${newList.size}"
            )
        }
        return areContentsTheSame
    }
}
