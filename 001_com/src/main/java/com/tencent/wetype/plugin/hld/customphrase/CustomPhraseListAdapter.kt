/*
 * Backs a RecyclerView list of user hot-word phrases kept in the caller's hotWordList, with a
 * footer row at position 0 and phrase i at position i + 1. Each view holder receives the same
 * lazily built UserHotWordListener. Its callbacks record which row is expanded and in what style,
 * pass pick, top and action requests to the outer PhraseActionListener, and then notify the
 * affected rows. onBindViewHolder reads the expansion state when a row is rebound. reloadData
 * refills the list from WxEngineMgr and rebinds everything.
 */
package com.tencent.wetype.plugin.hld.customphrase

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wxhld.info.UserHotWordInfo
import keyboard.layout.AppConfig
import app.log.Logger2

/**
 * hotWordList is cleared and refilled in place by reloadData, so the caller's list object changes
 * with it.
 */
class CustomPhraseListAdapter(private val context: Context, private val hotWordList: ArrayList<UserHotWordInfo>, private val listener: CustomPhraseViewHolder.PhraseActionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var recyclerView: RecyclerView? = null

    private val density: Float by lazy { AppConfig.getDensity().toFloat() }
    /**
     * -1 means no expanded row; otherwise this is an adapter position, which is the phrase index
     * plus 1.
     */
    private var expandedPosition: Int = -1
    private var expandedStyle: Int = RANGE_FIRST_TYPE
    /**
     * These two flags are passed to every bind. onRangeChanged sets them to true/false, and
     * resetExpansion sets them back to false/true.
     */
    private var animateEnabled = true
    private var expandFlag = true

    private val callback: UserHotWordListener by lazy {
        object : UserHotWordListener {
            override fun onRangeChanged(position: Int, style: Int) {
                Logger2.info(TAG, "onExpandChanged:" + position + "," + style)
                val oldExpandedPosition = expandedPosition
                // A style that PhraseTypeHelper reports as first type collapses the row. Any other
                // style makes this row the single expanded one.
                expandedPosition = if (PhraseTypeHelper.INSTANCE.isFirstType(style)) -1 else position
                expandedStyle = style
                // Only one row stays expanded. Moving from row 3 to row 5 rebinds row 3, now
                // collapsed because 3 != expandedPosition, and then row 5.
                if (oldExpandedPosition != -1 && oldExpandedPosition != position) {
                    notifyItemChanged(oldExpandedPosition)
                }
                notifyItemChanged(position)
                animateEnabled = true
                expandFlag = false
            }

            override fun onAdd(position: Int, customPhrase: UserHotWordInfo) {
                Logger2.info(TAG, "onDelete:$position")
                // On success, the rows from position onward (itemCount - position of them) are
                // rebound so their stored positions match again. The rebind is skipped when no
                // rows remain after it.
                if (listener.onPhrasePick(position, customPhrase)) {
                    resetExpansion()
                    notifyItemRemoved(position)
                    if (itemCount - position > 0) {
                        notifyItemRangeChanged(position, itemCount - position)
                    }
                } else {
                    Logger2.error(TAG, "onDelete fail " + position + ", " + customPhrase.key + ", " + customPhrase.words)
                    Toast.makeText(context, "删除失败，请重试", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onUpdate(position: Int, customPhrase: UserHotWordInfo) {
                Logger2.info(TAG, "onTop:$position")
                // On success the whole list is reloaded from the engine. On failure the toast text
                // depends on isPinned().
                if (listener.isPhraseTop(customPhrase)) {
                    resetExpansion()
                    reloadData()
                } else {
                    Logger2.error(TAG, "onTop fail " + position + ", " + customPhrase.key + ", " + customPhrase.words)
                    var text = if (customPhrase.isPinned()) "取消置顶失败，请重试" else "置顶失败，请重试"
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onDelete(position: Int, customPhrase: UserHotWordInfo) {
                Logger2.info(TAG, "onEdit:$position")
                // The action is always forwarded, and the row is collapsed and rebound whatever
                // happens.
                listener.onPhraseAction(customPhrase)
                resetExpansion()
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Every holder gets this same lazy instance, so they all share one set of expansion state.
     */
    private val actionCallback: UserHotWordListener
        get() {
            return callback
        }

    companion object {
        private const val TAG = "WxIme.ImeCustomPhraseListAdapter"
        private const val VIEW_FOOTER = 1
        private const val RANGE_FIRST_TYPE = 1
    }

    override fun getItemCount(): Int {
        // Plus one for the footer row.
        return hotWordList.size + 1
    }

    // Position 0 holds the footer view; phrases follow from position 1
    override fun getItemViewType(position: Int): Int {
        return if (position >= 1) 0 else VIEW_FOOTER
    }

    /**
     * onRangeChanged runs first: it notifies the rows and sets animateEnabled true. The fields are
     * then overwritten so the pending rebinds collapse without animation. Swapping the order would
     * leave animateEnabled true.
     */
    fun resetExpansion() {
        actionCallback.onRangeChanged(0, RANGE_FIRST_TYPE)
        expandedPosition = -1
        expandedStyle = RANGE_FIRST_TYPE
        animateEnabled = false
        expandFlag = true
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        Logger2.info(TAG, "onBindViewHolder $position")
        if (viewHolder is CustomPhraseViewHolder) {
            // Only the expanded row gets the stored style, and every other row binds as
            // RANGE_FIRST_TYPE. The data index is position - 1 because the footer takes position
            // 0.
            val expandStyle = if (position == expandedPosition) expandedStyle else RANGE_FIRST_TYPE
            viewHolder.fillContent(hotWordList[position - 1], position, density, expandStyle, animateEnabled, expandFlag)
            viewHolder.applyLayout(hotWordList[position - 1])
        } else if (viewHolder is FooterViewHolder) {
            viewHolder.applyStyle()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_FOOTER) {
            val view =
                LayoutInflaterHelper.getInflater(viewGroup.context)
                    .inflate(LayoutRes.ime_custom_phrase_item_footer, viewGroup, false)
            return FooterViewHolder(view, actionCallback)
        } else {
            val view =
                LayoutInflaterHelper.getInflater(viewGroup.context)
                    .inflate(LayoutRes.ime_custom_phrase_item_new, viewGroup, false)
            return CustomPhraseViewHolder(view, listener, actionCallback)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun reloadData() {
        // Every row may change, so the list is rebuilt and fully rebound rather than diffed.
        hotWordList.clear()
        for (phrase in WxEngineMgr.getUserHotWord()) {
            hotWordList.add(phrase)
        }
        notifyDataSetChanged()
    }
}
