/*
 * Compares two lists of local expression candidates for DiffUtil. It keeps references to both
 * lists and judges items by their content alone.
 */
package app.sticker

import androidx.recyclerview.widget.DiffUtil

import com.tencent.wetype.plugin.hld.sticker.LocalExpressionCandidate

class StickerDiffCallback(
    old: ArrayList<LocalExpressionCandidate>,
    new: ArrayList<LocalExpressionCandidate>
) : DiffUtil.Callback() {
    private val oldList = old
    private val newList = new
    private val logTag = "WxIme.ImeStickerDiffCallback"

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * 判断是否是同一个条目
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Every position pair counts as the same item, so DiffUtil decides only through
        // areContentsTheSame.
        return true
    }

    /**
     * 判断条目内容是否相同
     * areItemsTheSame 返回false,则不走当前函数
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Out-of-range positions compare as different instead of throwing.
        if (oldItemPosition >= oldListSize) {
            return false
        }
        if (newItemPosition >= newListSize) {
            return false
        }
        // Contents match only when id, text, resource, placeholder flag and md5 are all equal. One
        // differing field marks the item as changed.
        if (oldList[oldItemPosition].id == newList[newItemPosition].id
            && oldList[oldItemPosition].text == newList[newItemPosition].text
            && oldList[oldItemPosition].resource == newList[newItemPosition].resource
            && oldList[oldItemPosition].isPlaceholder == newList[newItemPosition].isPlaceholder
            && oldList[oldItemPosition].md5 == newList[newItemPosition].md5
        ) {
            return true
        }
        return false
    }

}
